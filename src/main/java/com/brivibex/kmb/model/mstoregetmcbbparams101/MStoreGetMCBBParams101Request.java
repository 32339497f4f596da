/*
 * Sends the same MStore/GetMCBBParams call as the 1.0.0 request class, but with version 1.0.1 in
 * the route and MStoreGetMCBBParams101Response as the reply type; the body still carries only a
 * CRN. All sendRequest overloads end in the JSONObject variant. It wraps the body in a
 * ServiceRequest, attaches and clears any echo parameters, sets the route, and passes the request
 * to DataManager with the listener. Its echo parameters are held in a static separate from the
 * 1.0.0 class, so values added there do not reach this request.
 */
package com.brivibex.kmb.model.mstoregetmcbbparams101;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class MStoreGetMCBBParams101Request implements MSFReqModel, MSFResModel {
    
    public static final String SERVICE_GROUP = "MStore";

    public static final String SERVICE_NAME = "GetMCBBParams";

    public static final String SERVICE_VERSION = "1.0.1";

    private static JSONObject echoParams = null;

    /**
     * Values pile up across calls until the next send, and a key given twice keeps its last value.
     */
    public static void addEchoParam(String pKey, String pValue)
    {
        try {
            if (echoParams == null) { echoParams = new JSONObject(); }
            echoParams.put(pKey, pValue);
        } catch (JSONException e) { e.printStackTrace(); }
    }

    public static void sendRequest(MStoreGetMCBBParams101Request pRequest, Context pContext, ResponseListener pListener)
    {
        try { sendRequest(pRequest.toJSONObject(), pContext, pListener); } catch (JSONException e) { e.printStackTrace(); }
    }

    private String CRN;


    @Deprecated
    public static void sendRequest(String pCRN, Context pContext, ResponseListener pListener) 
    {
        MStoreGetMCBBParams101Request request  = new MStoreGetMCBBParams101Request();
        request.setCRN(pCRN);
        // If serialization throws, the exception is printed and nothing is sent.
        try { sendRequest(request.toJSONObject(), pContext, pListener); } catch (JSONException e) { e.printStackTrace(); }
    }

    public static void sendRequest(JSONObject pRequestBody, Context pContext, ResponseListener pListener) throws JSONException
    {
        ServiceRequest serviceRequest = new ServiceRequest(pContext, pRequestBody);
        // Cleared right after attaching, so the parameters apply to one request only.
        if (echoParams != null) { serviceRequest.setEchoObject(echoParams); echoParams = null; }
        serviceRequest.setResponseClass(MStoreGetMCBBParams101Response.class);
        serviceRequest.setServiceRoute(SERVICE_GROUP, SERVICE_NAME, SERVICE_VERSION);
        DataManager.getInstance(pContext).execute(serviceRequest, pListener);
    }

    @Override
    public MSFResModel fromJSON(JSONObject pJSONObject)
    {
        // An absent key gives an empty string.
        this.CRN = pJSONObject.optString("CRN");

        return this;
    }

    public String getCRN()
    {
        return this.CRN;
    }

    public void setCRN(String pCRN)
    {
        this.CRN = pCRN;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException
    {
        JSONObject thisJSONObject = new JSONObject();
        thisJSONObject.put("CRN", this.CRN);

        return thisJSONObject;
    }
}
