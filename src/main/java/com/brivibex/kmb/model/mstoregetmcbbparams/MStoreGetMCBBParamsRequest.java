/*
 * Sends the MStore/GetMCBBParams call at version 1.0.0 with a CRN in the body, and models that
 * body for parsing and serializing. The sendRequest overloads all end in the JSONObject variant.
 * It builds a ServiceRequest, attaches any echo parameters gathered by addEchoParam, registers
 * MStoreGetMCBBParamsResponse as the reply type, sets the route, and hands the request to
 * DataManager with the listener. The echo parameters are static, shared by all callers of this
 * class, and used up by the first send after they are added.
 */
package com.brivibex.kmb.model.mstoregetmcbbparams;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class MStoreGetMCBBParamsRequest implements MSFReqModel, MSFResModel {
    
    public static final String SERVICE_GROUP = "MStore";

    public static final String SERVICE_NAME = "GetMCBBParams";

    public static final String SERVICE_VERSION = "1.0.0";

    /**
     * Null until addEchoParam first runs; reset to null once a request takes it.
     */
    private static JSONObject echoParams = null;

    public static void addEchoParam(String pKey, String pValue)
    {
        try {
            if (echoParams == null) { echoParams = new JSONObject(); }
            echoParams.put(pKey, pValue);
        } catch (JSONException e) { e.printStackTrace(); }
    }

    public static void sendRequest(MStoreGetMCBBParamsRequest pRequest, Context pContext, ResponseListener pListener)
    {
        // If serialization throws, the exception is printed and the request is skipped, so the
        // listener gets nothing from this call.
        try { sendRequest(pRequest.toJSONObject(), pContext, pListener); } catch (JSONException e) { e.printStackTrace(); }
    }

    private String CRN;


    @Deprecated
    public static void sendRequest(String pCRN, Context pContext, ResponseListener pListener) 
    {
        MStoreGetMCBBParamsRequest request  = new MStoreGetMCBBParamsRequest();
        request.setCRN(pCRN);
        try { sendRequest(request.toJSONObject(), pContext, pListener); } catch (JSONException e) { e.printStackTrace(); }
    }

    public static void sendRequest(JSONObject pRequestBody, Context pContext, ResponseListener pListener) throws JSONException
    {
        ServiceRequest serviceRequest = new ServiceRequest(pContext, pRequestBody);
        // Consumes the pending echo parameters so they reach only this request.
        if (echoParams != null) { serviceRequest.setEchoObject(echoParams); echoParams = null; }
        serviceRequest.setResponseClass(MStoreGetMCBBParamsResponse.class);
        serviceRequest.setServiceRoute(SERVICE_GROUP, SERVICE_NAME, SERVICE_VERSION);
        DataManager.getInstance(pContext).execute(serviceRequest, pListener);
    }

    @Override
    public MSFResModel fromJSON(JSONObject pJSONObject)
    {
        // A missing "CRN" key gives an empty string.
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
        // A null CRN leaves the key out of the body.
        thisJSONObject.put("CRN", this.CRN);

        return thisJSONObject;
    }
}
