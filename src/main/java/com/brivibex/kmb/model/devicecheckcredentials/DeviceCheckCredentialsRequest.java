/*
 * Builds and sends the Device CheckCredentials request, whose payload is a single user string. A
 * model filled through setUser, or the deprecated overload taking the user directly, is turned
 * into JSON and passed to the JSONObject overload. That overload attaches pending echo parameters,
 * sets DeviceCheckCredentialsResponse as the reply class and the Device/CheckCredentials/1.0.0
 * route, and hands the request to DataManager with the listener.
 */
package com.brivibex.kmb.model.devicecheckcredentials;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceCheckCredentialsRequest implements MSFReqModel, MSFResModel
{
    public static final String SERVICE_GROUP = "Device";
    public static final String SERVICE_NAME = "CheckCredentials";
    public static final String SERVICE_VERSION = "1.0.0";
    private String user;

    /**
     * Static and consumed by the next send, so echo parameters set before one credentials check
     * are not repeated on the next.
     */
    private static JSONObject echoParams = null;

    public static void addEchoParam(String key, String value) {
        try {
            if (echoParams == null) echoParams = new JSONObject();
            echoParams.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * If serialization fails, the exception is only printed and no request reaches DataManager, so
     * the listener receives nothing.
     */
    public static void sendRequest(DeviceCheckCredentialsRequest model, Context context, ResponseListener responseListener) {
        try {
            sendRequest(model.toJSONObject(), context, responseListener);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void sendRequest(JSONObject jsonObject, Context context, ResponseListener responseListener) throws JSONException {
        ServiceRequest serviceRequest = new ServiceRequest(context, jsonObject);

        if (echoParams != null) {
            serviceRequest.setEchoObject(echoParams);
            echoParams = null;
        }

        serviceRequest.setResponseClass(DeviceCheckCredentialsResponse.class);
        serviceRequest.setServiceRoute(SERVICE_GROUP, SERVICE_NAME, SERVICE_VERSION);

        DataManager.getInstance(context).execute(serviceRequest, responseListener);
    }

    /**
     * @deprecated Use {@link #sendRequest(DeviceCheckCredentialsRequest,
     *                   Context, ResponseListener)} instead.
     */
    @Deprecated
    public static void sendRequest(String user, Context context,
        ResponseListener responseListener) {

        // This path goes straight to the JSONObject overload, so it gets the same route and echo
        // handling as the model-based one.
        DeviceCheckCredentialsRequest model = new DeviceCheckCredentialsRequest();

        model.setUser(user);

        try {
            sendRequest(model.toJSONObject(), context, responseListener);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public JSONObject toJSONObject() throws JSONException
    {
        JSONObject dataMap = new JSONObject();
        // With user null, put removes the key and the request is sent as an empty JSON object.
        dataMap.put("user", user);
        return dataMap;
    }

    @Override
    public MSFResModel fromJSON(JSONObject jsonObject)
    {
        // A missing user key becomes an empty string, not null.
        user = jsonObject.optString("user");
        return this;
    }

    public String getUser()
    {
        return user;
    }

    public void setUser(String user)
    {
        this.user = user;
    }
}
