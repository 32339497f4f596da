/*
 * Builds and sends a request to version 1.0.1 of the Login group's VerifyNBPwd operation, with
 * password, CRN and type carried as strings. Each sendRequest overload turns its input into a
 * JSONObject and passes it to the JSONObject overload. That overload wraps the body in a
 * ServiceRequest, attaches pending echo parameters, sets LoginVerifyNBPwd101Response as the reply
 * class and hands the request to the context's DataManager. The echo parameters are a static field
 * that this class's requests share, so callers must add them immediately before the send that
 * should carry them.
 */
package com.brivibex.kmb.model.loginverifynbpwd101;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginVerifyNBPwd101Request implements MSFReqModel, MSFResModel {

    public static final String SERVICE_GROUP = "Login";
    public static final String SERVICE_VERSION = "1.0.1";
    public static final String SERVICE_NAME = "VerifyNBPwd";

    /**
     * Echo values waiting for the next send from this class; null means none, and sendRequest
     * empties it after use.
     */
    private static JSONObject echoParams = null;

    private String password;
    private String CRN;
    private String type;

    /**
     * Lazily creates the holder; repeating a key replaces its value rather than keeping both.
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
     * When toJSONObject throws, the exception is only printed, so the request is dropped and the
     * listener is never called through DataManager.
     */
    public static void sendRequest(LoginVerifyNBPwd101Request request, Context context, ResponseListener listener) {
        try {
            sendRequest(request.toJSONObject(), context, listener);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Deprecated
    public static void sendRequest(String CRN, String password, String type, Context context,
                                   ResponseListener listener) {
        LoginVerifyNBPwd101Request request = new LoginVerifyNBPwd101Request();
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

        // The field is cleared once attached, so the same echo values are not repeated on
        // following requests.
        if (echoParams != null) {
            request.setEchoObject(echoParams);
            echoParams = null;
        }
        request.setResponseClass(LoginVerifyNBPwd101Response.class);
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

        // A missing key becomes an empty string through optString, so none of the fields is null
        // after this.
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

        // Null fields are dropped by put, so only values that were set appear in the request body.
        jsonObject.put("password", password);
        jsonObject.put("CRN", CRN);
        jsonObject.put("type", type);
        return jsonObject;
    }

}
