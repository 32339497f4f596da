package com.brivibex.kmb.model.deviceregister;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON request object for 'Device' service, 'Register' action. Used services of
 * {@link DataManager} and create a request object based on this and
 * {@link ServiceRequest}.
 * 
 */
@SuppressWarnings("deprecation")
public class DeviceRegisterRequest implements MSFReqModel, MSFResModel {

    /**
     * Group, name and version together form the service route set on every request this class
     * sends.
     */
    public static final String SERVICE_GROUP = "Device", SERVICE_NAME = "Register", SERVICE_VERSION = "1.0.0";
    /**
     * These are pending echo values shared by all callers. The next sendRequest attaches them and
     * then clears them, so they apply to exactly one request.
     */
    private static JSONObject echoParams = null;

    private String authCode;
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
            if ((DeviceRegisterRequest.echoParams) == null) {
                DeviceRegisterRequest.echoParams = new JSONObject();
            }
            // A null value removes the key instead of storing it. A JSONException is only logged,
            // and the pair is dropped.
            DeviceRegisterRequest.echoParams.put(key, value);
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
    public static void sendRequest(DeviceRegisterRequest reqObj, Context context, ResponseListener listener) {
        try {
            // If serialization fails, nothing is sent and the listener is never called. Pending
            // echo params then stay for the next send.
            DeviceRegisterRequest.sendRequest(reqObj.toJSONObject(), context, listener);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * @deprecated
     * 
     * @param authCode
     * @param user
     * @param context
     * @param listener
     */
    @Deprecated
    public static void sendRequest(String authCode, String user, Context context, ResponseListener listener) {
        // This builds the same model the typed overload takes, so both paths produce the same
        // JSON.
        DeviceRegisterRequest request = new DeviceRegisterRequest();
        request.setAuthCode(authCode);
        request.setUser(user);
        try {
            DeviceRegisterRequest.sendRequest(request.toJSONObject(), context, listener);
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
        if ((DeviceRegisterRequest.echoParams) != null) {
            request.setEchoObject(DeviceRegisterRequest.echoParams);
            // Cleared after attaching, so a later send with no new addEchoParam calls carries no
            // echo object.
            DeviceRegisterRequest.echoParams = null;
        }

        request.setResponseClass(DeviceRegisterResponse.class);

        // Call the DataManager service and send the request
        request.setServiceRoute(DeviceRegisterRequest.SERVICE_GROUP, DeviceRegisterRequest.SERVICE_NAME,
                DeviceRegisterRequest.SERVICE_VERSION);
        DataManager.getInstance(context).sendRequest(request, listener);

    }

    /*
     * (non-Javadoc)
     * 
     * @see com.brivibex.model.MSFResModel#fromJSON(org.json.JSONObject)
     */
    @Override
    public MSFResModel fromJSON(JSONObject value) {
        // optString yields "" for a missing key, so a null field left out by toJSONObject comes
        // back as "".
        this.user = value.optString("user");
        this.authCode = value.optString("authCode");
        return this;
    }

    public String getAuthCode() {
        return this.authCode;
    }

    public String getUser() {
        return this.user;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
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
        // A null field removes the key, so "user" or "authCode" is left out of the request rather
        // than sent as null.
        value.put("user", this.user);
        value.put("authCode", this.authCode);
        return value;
    }

}
