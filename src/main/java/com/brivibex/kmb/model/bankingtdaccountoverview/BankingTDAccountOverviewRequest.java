/*
 * Builds and sends the Banking / TDAccountOverview / 1.0.0 service call, whose body holds one CRN
 * string, and registers BankingTDAccountOverviewResponse as the class the reply is parsed into.
 * The model and String overloads serialise a model and pass it to the JSONObject overload. That
 * overload builds the ServiceRequest, attaches any queued echo parameters, sets the route and
 * passes the request to the DataManager singleton. Echo parameters sit in one static object shared
 * by all callers, so addEchoParam belongs just before the send it is meant for.
 */
package com.brivibex.kmb.model.bankingtdaccountoverview;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class BankingTDAccountOverviewRequest implements MSFReqModel, MSFResModel {
    public static final String SERVICE_GROUP = "Banking";
    public static final String SERVICE_NAME = "TDAccountOverview";
    public static final String SERVICE_VERSION = "1.0.0";
    /**
     * Echo values queued for the next send only; null means none are queued.
     */
    private static JSONObject echoParams = null;
    private String CRN;

    public static void addEchoParam(String pKey, String pValue) {
        try {
            if (echoParams == null)
                echoParams = new JSONObject();
            // A repeated key overwrites the earlier one, so only the later value is sent.
            echoParams.put(pKey, pValue);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void sendRequest(BankingTDAccountOverviewRequest pModel, Context pContext, ResponseListener pListener) {
        try {
            // On a JSONException the trace is printed and nothing is sent, so the listener hears
            // nothing from this call.
            sendRequest(pModel.toJSONObject(), pContext, pListener);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Deprecated
    public static void sendRequest(String pCRN, Context pContext, ResponseListener pListener) {
        BankingTDAccountOverviewRequest model = new BankingTDAccountOverviewRequest();
        model.setCRN(pCRN);
        try {
            sendRequest(model.toJSONObject(), pContext, pListener);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void sendRequest(JSONObject pJson, Context pContext, ResponseListener pListener) throws JSONException {
        ServiceRequest request = new ServiceRequest(pContext, pJson);
        if (echoParams != null) {
            request.setEchoObject(echoParams);
            // Reset after attaching so the queued values go out with exactly one request.
            echoParams = null;
        }
        request.setResponseClass(BankingTDAccountOverviewResponse.class);
        request.setServiceRoute(SERVICE_GROUP, SERVICE_NAME, SERVICE_VERSION);
        DataManager.getInstance(pContext).sendRequest(request, pListener);
    }

    @Override
    public MSFResModel fromJSON(JSONObject jsonObj) {
        CRN = jsonObj.optString("CRN");

        return this;
    }

    public String getCRN() {
        return CRN;
    }

    public void setCRN(String CRN) {
        this.CRN = CRN;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject jsonObj = new JSONObject();
        // A null CRN is left out of the body, because Android's JSONObject.put removes a key given
        // a null value.
        jsonObj.put("CRN", CRN);

        return jsonObj;
    }
}
