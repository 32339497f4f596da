/*
 * Builds and sends the Login/ResetMPin 1.0.0 call, whose body carries four strings: mPin, CRN,
 * confirmMpin and auth. toJSONObject serialises either a filled model or the same four values
 * given to the deprecated overload. The result goes to the JSONObject overload, which wraps it in
 * a ServiceRequest and attaches and clears the class-wide echo entries. It then sets the route and
 * LoginResetMPinResponse as the response class, and lets DataManager execute it. Values go out as
 * given; no field is checked or compared here.
 */
package com.brivibex.kmb.model.loginresetmpin;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginResetMPinRequest implements MSFReqModel, MSFResModel {

    public static final String SERVICE_GROUP = "Login";
    public static final String SERVICE_NAME = "ResetMPin";
    public static final String SERVICE_VERSION = "1.0.0";

    /**
     * Shared by all callers of this class until the next send consumes it.
     */
    private static JSONObject echoParams = null;
    private String CRN;
    private String auth;
    private String confirmMpin;
    private String mPin;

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
     * A JSONException while serialising is printed and swallowed, so nothing is sent and
     * responseListener is not called from here.
     */
    public static void sendRequest(LoginResetMPinRequest request, Context context, ResponseListener responseListener) {
        try {
            JSONObject jsonObject = request.toJSONObject();
            sendRequest(jsonObject, context, responseListener);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Deprecated
    public static void sendRequest(String CRN, String auth, String confirmMpin, String mPin, Context context, ResponseListener responseListener) { 
        LoginResetMPinRequest reqModel = new LoginResetMPinRequest();
        LoginResetMPinRequest requestModel = reqModel;
        requestModel.setCRN(CRN);
        requestModel.setAuth(auth);
        requestModel.setConfirmMpin(confirmMpin);
        requestModel.setMPin(mPin);
        try {
            sendRequest(reqModel.toJSONObject() , context , responseListener);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void sendRequest(JSONObject jsonObject, Context context, ResponseListener responseListener) throws JSONException {
        ServiceRequest request = new ServiceRequest(context, jsonObject);

        // Echo entries are attached before execute and then dropped, so each batch travels with
        // exactly one request.
        if (echoParams != null) {
            request.setEchoObject(echoParams);
            echoParams = null;
        }
        
        request.setResponseClass(LoginResetMPinResponse.class);
        request.setServiceRoute(SERVICE_GROUP, SERVICE_NAME, SERVICE_VERSION);
        DataManager.getInstance(context).execute(request, responseListener);
    }


    @Override
    public MSFResModel fromJSON(JSONObject jsonObject) {
        // Each absent key becomes an empty string rather than null, so a parsed model never holds
        // null fields.
        mPin = jsonObject.optString("mPin");
        CRN = jsonObject.optString("CRN");
        confirmMpin = jsonObject.optString("confirmMpin");
        auth = jsonObject.optString("auth");
        return this;
    }

    public String getAuth() {
        return auth;
    }

    public String getCRN() {
        return CRN;
    }

    public String getConfirmMpin() {
        return confirmMpin;
    }

    public String getMPin() {
        return mPin;
    }

    public void setAuth(String auth) {
        this.auth = auth;
    }

    public void setCRN(String CRN) {
        this.CRN = CRN;
    }

    public void setConfirmMpin(String confirmMpin) {
        this.confirmMpin = confirmMpin;
    }

    public void setMPin(String mPin) {
        this.mPin = mPin;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        
        // Null fields are left out of the body, because JSONObject.put removes the key for a null
        // value. For example, setting only CRN and mPin yields a body with just those two keys.
        jsonObject.put("mPin",mPin);
        jsonObject.put("CRN",CRN);
        jsonObject.put("confirmMpin",confirmMpin);
        jsonObject.put("auth",auth);
        return jsonObject;
    }

}
