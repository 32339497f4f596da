/*
 * Builds and sends a request to version 1.0.0 of the VerifyNBPwd operation in the Login service
 * group, and converts its three string fields to and from JSON. Every sendRequest overload ends in
 * the JSONObject overload. That overload wraps the body in a ServiceRequest, attaches any pending
 * echo parameters, and names LoginVerifyNBPwdResponse as the reply type. It then hands the request
 * to the DataManager for the given context. Echo parameters sit in one static field shared by all
 * callers of this class, so addEchoParam must be called before the sendRequest they are meant for.
 */
package com.brivibex.kmb.model.loginverifynbpwd;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginVerifyNBPwdRequest implements MSFReqModel, MSFResModel {

    public static final String SERVICE_GROUP = "Login";
    public static final String SERVICE_VERSION = "1.0.0";
    public static final String SERVICE_NAME = "VerifyNBPwd";

    /**
     * Pending echo values for the next request only, where null means there are none; sendRequest
     * attaches them and then clears the field.
     */
    private static JSONObject echoParams = null;

    private String password;
    private String CRN;
    private String type;

    /**
     * The object is created on the first call; a later call with the same key overwrites the
     * earlier value instead of adding a second one.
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
     * A JSONException while building the body is printed and swallowed, so nothing is sent and the
     * listener never reaches DataManager.
     */
    public static void sendRequest(LoginVerifyNBPwdRequest request, Context context, ResponseListener listener) {
        try {
            sendRequest(request.toJSONObject(), context, listener);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Deprecated
    public static void sendRequest(String CRN, String password, String type, Context context,
                                   ResponseListener listener) {
        LoginVerifyNBPwdRequest request = new LoginVerifyNBPwdRequest();
        request.setPassword(password);
        request.setCRN(CRN);
        request.setType(type);
        try {
            sendRequest(request.toJSONObject(), context, listener);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void sendRequest(JSONObject requestObject, Context context, ResponseListener listener)
            throws JSONException {

        ServiceRequest request = new ServiceRequest(context, requestObject);

        // Resetting to null right after attaching means these echo values ride on this request
        // alone, and later sends start with none.
        if (echoParams != null) {
            request.setEchoObject(echoParams);
            echoParams = null;
        }
        request.setResponseClass(LoginVerifyNBPwdResponse.class);
        request.setServiceRoute(SERVICE_GROUP, SERVICE_NAME, SERVICE_VERSION);
        DataManager manager = DataManager.getInstance(context);
        manager.sendRequest(request, listener);
    }

    public String getCRN() {
        return CRN;
    }

    public String getPassword() {
        return password;
    }

    public String getType() {
        return type;
    }

    @Override
    public MSFResModel fromJSON(JSONObject jsonObject) {

        // optString turns a missing key into an empty string, so no field is null after parsing.
        password = jsonObject.optString("password");
        CRN = jsonObject.optString("CRN");
        type = jsonObject.optString("type");
        return this;
    }

    public void setCRN(String cRN) {
        CRN = cRN;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject jsonObject = new JSONObject();

        // put with a null value drops the key, so unset fields are left out of the body rather
        // than sent as JSON null.
        jsonObject.put("password", password);
        jsonObject.put("CRN", CRN);
        jsonObject.put("type", type);
        return jsonObject;
    }

}
