/*
 * Sends the MFGetFunds call of the MFSearch group, version 1.0.0, asking for the funds in the one
 * category named by fundCategoryID; the reply is parsed as an MFSearchMFGetFundsResponse. Each
 * sendRequest overload ends in the JSONObject form. That form builds a ServiceRequest, attaches
 * any pending echo parameters, sets the response class and route, and hands the request and the
 * listener to DataManager.
 */
package com.brivibex.kmb.model.mfsearchmfgetfunds;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class MFSearchMFGetFundsRequest  implements MSFReqModel, MSFResModel {
    public static final String SERVICE_GROUP = "MFSearch";
    public static final String SERVICE_NAME = "MFGetFunds";
    public static final String SERVICE_VERSION = "1.0.0";
    /**
     * Static, so echo values added by any caller go with the next request of this class, whichever
     * instance that request came from.
     */
    private static JSONObject echoParams;
    private String fundCategoryID;

    static {
        echoParams = null;
    }

    public static void addEchoParam(String key, String value) {
        try {
            if (echoParams == null) {
                echoParams = new JSONObject();
            }
            echoParams.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * A JSONException while building the body is printed and swallowed, and the request is then
     * not sent.
     */
    public static void sendRequest(MFSearchMFGetFundsRequest request, Context context, ResponseListener repsonseListener) {
        try {
            sendRequest(request.toJSONObject(), context, repsonseListener);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Deprecated
    public static void sendRequest(String fundCategoryID, Context context, ResponseListener repsonseListener) {
        MFSearchMFGetFundsRequest request = new MFSearchMFGetFundsRequest();
        request.setFundCategoryID(fundCategoryID);
        try {
            sendRequest(request.toJSONObject(), context, repsonseListener);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void sendRequest(JSONObject jsonObject, Context context, ResponseListener repsonseListener) throws JSONException {
        ServiceRequest serviceRequest = new ServiceRequest(context, jsonObject);
        // Echo parameters are attached and cleared before the route is set, so they belong to this
        // one request only.
        if (echoParams != null) {
            serviceRequest.setEchoObject(echoParams);
            echoParams = null;
        }
        serviceRequest.setResponseClass(MFSearchMFGetFundsResponse.class);
        serviceRequest.setServiceRoute(SERVICE_GROUP, SERVICE_NAME, SERVICE_VERSION);
        DataManager.getInstance(context).execute(serviceRequest, repsonseListener);
    }

    public MSFResModel fromJSON(JSONObject jsonObject) {
        this.fundCategoryID = jsonObject.optString("fundCategoryID");
        return this;
    }

    public String getFundCategoryID() {
        return this.fundCategoryID;
    }

    public void setFundCategoryID(String str) {
        this.fundCategoryID = str;
    }

    /**
     * With fundCategoryID null the body is an empty object, because put drops a null value.
     */
    public JSONObject toJSONObject() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("fundCategoryID", this.fundCategoryID);
        return jsonObject;
    }

}
