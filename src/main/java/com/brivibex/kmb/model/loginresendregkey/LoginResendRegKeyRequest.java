/*
 * Builds and sends the Login/ResendRegKey 1.0.0 service call with a body of one CRN field. Every
 * send path reaches the JSONObject overload of sendRequest. That overload creates a
 * ServiceRequest, attaches and then clears the static echo entries, routes the request and
 * registers LoginResendRegKeyResponse before DataManager executes it. Call addEchoParam just
 * before sending, since the echo object is class-wide.
 */
package com.brivibex.kmb.model.loginresendregkey;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginResendRegKeyRequest implements MSFReqModel, MSFResModel {

    public static final String SERVICE_GROUP = "Login";
    public static final String SERVICE_NAME = "ResendRegKey";
    public static final String SERVICE_VERSION = "1.0.0";

    private static JSONObject echoParams = null;
    private String CRN;

    /**
     * Creates the echo object on first use. A JSONException from put is printed and the entry is
     * dropped without telling the caller.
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
     * If serialising fails, the exception is printed and no request is made, so responseListener
     * hears nothing from this path.
     */
    public static void sendRequest(LoginResendRegKeyRequest request, Context context, ResponseListener responseListener) {
        try {
            JSONObject jsonObject = request.toJSONObject();
            sendRequest(jsonObject, context, responseListener);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Deprecated
    public static void sendRequest(String CRN, Context context, ResponseListener responseListener) { 
        LoginResendRegKeyRequest reqModel = new LoginResendRegKeyRequest();
        LoginResendRegKeyRequest requestModel = reqModel;
        requestModel.setCRN(CRN);
        try {
            sendRequest(reqModel.toJSONObject() , context , responseListener);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void sendRequest(JSONObject jsonObject, Context context, ResponseListener responseListener) throws JSONException {
        ServiceRequest request = new ServiceRequest(context, jsonObject);

        if (echoParams != null) {
            request.setEchoObject(echoParams);
            echoParams = null;
        }
        
        request.setResponseClass(LoginResendRegKeyResponse.class);
        request.setServiceRoute(SERVICE_GROUP, SERVICE_NAME, SERVICE_VERSION);
        DataManager.getInstance(context).execute(request, responseListener);
    }


    @Override
    public MSFResModel fromJSON(JSONObject jsonObject) {
        // A missing CRN reads as an empty string.
        CRN = jsonObject.optString("CRN");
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
        JSONObject jsonObject = new JSONObject();
        
        // put with a null CRN stores no key, so an unset CRN yields an empty body {}.
        jsonObject.put("CRN",CRN);
        return jsonObject;
    }

}
