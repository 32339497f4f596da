/*
 * Builds the JSON body for the MFSearch/MFGetSchemes service call and dispatches it through
 * DataManager, and also serves as a plain model with a fund ID and a fund category ID. Every
 * sendRequest overload ends in the JSONObject variant. That variant wraps the body in a
 * ServiceRequest, attaches any pending echo parameters, names MFSearchMFGetSchemesResponse as the
 * class to parse the reply into, and sets the route from the three constants. Echo parameters live
 * in a static object shared by all callers, so they must be added before the send that should
 * carry them.
 */
package com.brivibex.kmb.model.mfsearchmfgetschemes;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class MFSearchMFGetSchemesRequest implements MSFReqModel, MSFResModel {
    
    public static final String SERVICE_GROUP = "MFSearch";

    public static final String SERVICE_NAME = "MFGetSchemes";

    public static final String SERVICE_VERSION = "1.0.0";

    /**
     * Pending echo parameters: created lazily by addEchoParam and set back to null once one
     * request has taken them.
     */
    private static JSONObject echoParams = null;

    /**
     * Repeated calls accumulate keys, and a repeated key overwrites its earlier value. If put
     * throws a JSONException, it is printed and the pair is dropped.
     */
    public static void addEchoParam(String pKey, String pValue)
    {
        try {
            if (echoParams == null) { echoParams = new JSONObject(); }
            echoParams.put(pKey, pValue);
        } catch (JSONException e) { e.printStackTrace(); }
    }

    public static void sendRequest(MFSearchMFGetSchemesRequest pRequest, Context pContext, ResponseListener pListener)
    {
        // If serialization throws, the stack trace is printed, nothing is sent, and the listener
        // gets nothing from this call.
        try { sendRequest(pRequest.toJSONObject(), pContext, pListener); } catch (JSONException e) { e.printStackTrace(); }
    }

    private String fundID;

    private String fundCategoryID;


    /**
     * Takes the category ID before the fund ID, the reverse of the order the keys are written in
     * the body.
     */
    @Deprecated
    public static void sendRequest(String pFundCategoryID, String pFundID, Context pContext, ResponseListener pListener) 
    {
        MFSearchMFGetSchemesRequest request  = new MFSearchMFGetSchemesRequest();
        request.setFundCategoryID(pFundCategoryID);
        request.setFundID(pFundID);
        try { sendRequest(request.toJSONObject(), pContext, pListener); } catch (JSONException e) { e.printStackTrace(); }
    }

    public static void sendRequest(JSONObject pRequestBody, Context pContext, ResponseListener pListener) throws JSONException
    {
        ServiceRequest serviceRequest = new ServiceRequest(pContext, pRequestBody);
        // Clearing the static right after attaching means the echo parameters reach this request
        // only; the next send carries none unless addEchoParam is called again.
        if (echoParams != null) { serviceRequest.setEchoObject(echoParams); echoParams = null; }
        serviceRequest.setResponseClass(MFSearchMFGetSchemesResponse.class);
        serviceRequest.setServiceRoute(SERVICE_GROUP, SERVICE_NAME, SERVICE_VERSION);
        DataManager.getInstance(pContext).execute(serviceRequest, pListener);
    }

    @Override
    public MSFResModel fromJSON(JSONObject pJSONObject)
    {
        // optString yields an empty string for a missing key, so parsing never leaves these fields
        // null.
        this.fundID = pJSONObject.optString("fundID");
        this.fundCategoryID = pJSONObject.optString("fundCategoryID");

        return this;
    }

    public String getFundCategoryID()
    {
        return this.fundCategoryID;
    }

    public String getFundID()
    {
        return this.fundID;
    }

    public void setFundCategoryID(String pFundCategoryID)
    {
        this.fundCategoryID = pFundCategoryID;
    }

    public void setFundID(String pFundID)
    {
        this.fundID = pFundID;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException
    {
        JSONObject thisJSONObject = new JSONObject();
        // A null field leaves its key out of the body, because put with a null value removes the
        // mapping.
        thisJSONObject.put("fundID", this.fundID);
        thisJSONObject.put("fundCategoryID", this.fundCategoryID);

        return thisJSONObject;
    }
}
