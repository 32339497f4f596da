/*
 * Wraps a single acceptanceStatus string as the request body for the Push/PushTAndCStatus service,
 * version 1.0.0, and sends it. Every sendRequest overload ends in the JSONObject overload, which
 * builds a ServiceRequest, attaches any pending echo parameters, names PushPushTAndCStatusResponse
 * as the type to parse the reply into, sets the route and hands everything to DataManager. Echo
 * parameters live in one static object shared by all callers of this class. They must be added
 * before the send they belong to, because each send takes and clears them.
 */
package com.brivibex.kmb.model.pushpushtandcstatus;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class PushPushTAndCStatusRequest implements MSFReqModel, MSFResModel {
    public static final String SERVICE_GROUP = "Push";
    public static final String SERVICE_NAME = "PushTAndCStatus";
    public static final String SERVICE_VERSION = "1.0.0";

    /**
     * Holds echo parameters until the next send; null means none are pending, and it is shared by
     * every caller in the process.
     */
    private static JSONObject echoParams = null;

    /**
     * Creates the echo object lazily on the first key, so adding the same key twice keeps only the
     * later value.
     */
    public static void addEchoParam(String key, String value) {
        try {
            if (null == echoParams) {
                echoParams = new JSONObject();
            }
            echoParams.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * JSON errors from serialising the model are printed and swallowed, so the listener gets no
     * callback in that case.
     */
    public static void sendRequest(PushPushTAndCStatusRequest model, Context context, ResponseListener listener) {
        try {
            sendRequest(model.toJSONObject(), context, listener);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Deprecated
    public static void sendRequest(String acceptanceStatus, Context context, ResponseListener listener) {
        PushPushTAndCStatusRequest model = new PushPushTAndCStatusRequest();
        model.setAcceptanceStatus(acceptanceStatus);
        try {
            sendRequest(model.toJSONObject(), context, listener);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * All other overloads funnel through here, and this is the only one that lets a JSONException
     * reach the caller.
     */
    public static void sendRequest(JSONObject jsonObject, Context context, ResponseListener listener) throws JSONException {
        ServiceRequest request = new ServiceRequest(context, jsonObject);
        if (null != echoParams) {
            request.setEchoObject(echoParams);
            // Clearing the field after attaching it means echo parameters go out with exactly one
            // request; a second send without new addEchoParam calls carries none.
            echoParams = null;
        }
        // Tells the request which model class to build from the reply, here
        // PushPushTAndCStatusResponse.
        request.setResponseClass(PushPushTAndCStatusResponse.class);
        request.setServiceRoute(SERVICE_GROUP, SERVICE_NAME, SERVICE_VERSION);
        DataManager.getInstance(context).sendRequest(request, listener);
    }

    private String acceptanceStatus;


    /**
     * @return The acceptanceStatus
     */
    public String getAcceptanceStatus() {
        return acceptanceStatus;
    }

    /**
     * @param acceptanceStatus The acceptanceStatus
     */
    public void setAcceptanceStatus(String acceptanceStatus) {
        this.acceptanceStatus = acceptanceStatus;
    }

    @Override
    public MSFResModel fromJSON(JSONObject jsonObject) {
        // optString yields an empty string when the key is missing, so after this call the field
        // is never null.
        this.acceptanceStatus = jsonObject.optString("acceptanceStatus");
        return this;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        // Putting a null value removes the key in org.json, so an unset status leaves the body as
        // an empty object.
        jsonObject.put("acceptanceStatus", acceptanceStatus);
        return jsonObject;
    }
}
