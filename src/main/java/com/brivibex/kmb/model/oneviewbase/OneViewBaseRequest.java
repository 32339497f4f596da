/*
 * Builds the body of the OneView Base service call, a CRN and an isRefresh flag, and hands it to
 * DataManager as a ServiceRequest. The request is routed to group OneView, service Base, version
 * 1.0.0, with OneViewBaseResponse as the expected response type. Every sendRequest overload ends
 * in the JSONObject one. Echo parameters collected by addEchoParam live in a static object shared
 * by all callers and are taken by the next request sent.
 */
package com.brivibex.kmb.model.oneviewbase;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class OneViewBaseRequest implements MSFReqModel, MSFResModel {

    public static final String SERVICE_GROUP = "OneView";
    public static final String SERVICE_NAME = "Base";
    public static final String SERVICE_VERSION = "1.0.0";
    /**
     * Stays null until addEchoParam is first called, and is reset to null each time a request
     * takes it, so its parameters go with one request only.
     */
    private static JSONObject echoParams = null;
    private String CRN;
    private Boolean isRefresh;

    /**
     * A repeated key overwrites the earlier value; keys accumulate until the next sendRequest
     * takes them.
     */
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
     * A JSONException from serializing is printed and swallowed; in that case no request reaches
     * DataManager and the listener is never handed on.
     */
    public static void sendRequest(OneViewBaseRequest OneViewBaseRequest, Context context, ResponseListener requestListener) {
        try {
            sendRequest(OneViewBaseRequest.toJSONObject(), context, requestListener);
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Deprecated
    public static void sendRequest(String crn, Boolean isRefresh, Context context, ResponseListener requestListener) {
        OneViewBaseRequest oneViewBaseRequest = new OneViewBaseRequest();
        oneViewBaseRequest.setCRN(crn);
        oneViewBaseRequest.setIsRefresh(isRefresh);
        try {
            sendRequest(oneViewBaseRequest.toJSONObject(), context, requestListener);
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void sendRequest(JSONObject object, Context context, ResponseListener requestListener)
            throws JSONException {
        ServiceRequest request = new ServiceRequest(context, object);
        // Pending echo parameters are attached to this request only
        if (echoParams != null) {
            request.setEchoObject(echoParams);
            echoParams = null;
        }
        request.setResponseClass(OneViewBaseResponse.class);
        request.setServiceRoute(SERVICE_GROUP, SERVICE_NAME, SERVICE_VERSION);
        DataManager.getInstance(context).sendRequest(request, requestListener);
    }

    @Override
    public MSFResModel fromJSON(JSONObject object) {
        CRN = object.optString("CRN");
        // optBoolean gives false when the key is missing, so isRefresh is never null after
        // parsing.
        isRefresh = Boolean.valueOf(object.optBoolean("isRefresh"));
        return this;
    }

    public String getCRN() {
        return CRN;
    }

    public Boolean getIsRefresh() {
        return isRefresh;
    }

    public void setCRN(String value) {
        CRN = value;
    }

    public void setIsRefresh(Boolean isRefresh) {
        this.isRefresh = isRefresh;
    }

    @Override
    public JSONObject toJSONObject()
            throws JSONException {
        JSONObject object = new JSONObject();
        object.put("CRN", CRN);
        // put drops a key whose value is null, so an unset CRN or isRefresh is left out of the
        // body rather than sent as null.
        object.put("isRefresh", isRefresh);
        return object;
    }
}
