package com.brivibex.kmb.model.deviceupdateregistration;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON request object for 'Device' service, 'Update Registration' action. Used
 * services of {@link DataManager} and create a request object based on this and
 * {@link ServiceRequest}.
 * 
 */
@SuppressWarnings("deprecation")
public class DeviceUpdateRegistrationRequest implements MSFReqModel, MSFResModel {

    /**
     * Group, name and version together form the service route set on every request this class
     * sends.
     */
    public static final String SERVICE_GROUP = "Device", SERVICE_NAME = "UpdateRegistration",
            SERVICE_VERSION = "1.0.0";
    /**
     * These are pending echo values shared by all callers. The next sendRequest attaches them and
     * then clears them, so they apply to exactly one request.
     */
    private static JSONObject echoParams = null;

    private String user;

    /**
     * @param key
     *            - Key for the map
     * @param value
     *            - Value for the key
     */
    public static void addEchoParam(String key, String value) {
        try {
            // The object is created lazily, so the first pair added after a send starts a fresh
            // object.
            if ((DeviceUpdateRegistrationRequest.echoParams) == null) {
                DeviceUpdateRegistrationRequest.echoParams = new JSONObject();
            }
            // A null value removes the key instead of storing it. A JSONException is only logged,
            // and the pair is dropped.
            DeviceUpdateRegistrationRequest.echoParams.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 
     * @param reqObj
     *            - Request object for the service
     * @param context
     *            - Context of the caller
     * @param listener
     *            - {@link ResponseListener} to be notified of the request
     *            result
     */
    public static void sendRequest(DeviceUpdateRegistrationRequest reqObj, Context context, ResponseListener listener) {
        try {
            // If serialization fails, nothing is sent and the listener is never called. Pending
            // echo params then stay for the next send.
            DeviceUpdateRegistrationRequest.sendRequest(reqObj.toJSONObject(), context, listener);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * @deprecated
     * 
     * @param user
     * @param context
     * @param listener
     */
    @Deprecated
    public static void sendRequest(String user, Context context, ResponseListener listener) {
        // This builds the same model the typed overload takes, so both paths produce the same
        // JSON.
        DeviceUpdateRegistrationRequest request = new DeviceUpdateRegistrationRequest();
        request.setUser(user);
        try {
            DeviceUpdateRegistrationRequest.sendRequest(request.toJSONObject(), context, listener);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 
     * @param data
     * @param context
     * @param listener
     * @throws JSONException
     */
    public static void sendRequest(JSONObject data, Context context, ResponseListener listener) throws JSONException {
        ServiceRequest request = new ServiceRequest(context, data);

        // Add the echoParams to the request and reset the echo object
        if ((DeviceUpdateRegistrationRequest.echoParams) != null) {
            request.setEchoObject(DeviceUpdateRegistrationRequest.echoParams);
            // Cleared after attaching, so a later send with no new addEchoParam calls carries no
            // echo object.
            DeviceUpdateRegistrationRequest.echoParams = null;
        }

        request.setResponseClass(DeviceUpdateRegistrationResponse.class);

        // Call the DataManager service and send the request
        request.setServiceRoute(DeviceUpdateRegistrationRequest.SERVICE_GROUP,
                DeviceUpdateRegistrationRequest.SERVICE_NAME, DeviceUpdateRegistrationRequest.SERVICE_VERSION);
        DataManager.getInstance(context).sendRequest(request, listener);

    }

    /*
     * (non-Javadoc)
     * 
     * @see com.brivibex.model.MSFResModel#fromJSON(org.json.JSONObject)
     */
    @Override
    public MSFResModel fromJSON(JSONObject value) {
        // optString yields "" for a missing key, so a null user left out by toJSONObject comes
        // back as "".
        this.user = value.optString("user");
        return this;
    }

    public String getUser() {
        return this.user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.brivibex.model.MSFReqModel#toJSONObject()
     */
    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject value = new JSONObject();
        // A null user removes the key, so "user" is left out of the request rather than sent as
        // null.
        value.put("user", this.user);
        return value;
    }

}
