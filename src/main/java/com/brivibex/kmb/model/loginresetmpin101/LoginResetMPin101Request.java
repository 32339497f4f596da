/*
 * Builds and sends the Login/ResetMPin call at version 1.0.1, with the same four-string body
 * (mPin, CRN, confirmMpin, auth) as LoginResetMPinRequest. Group and name match that class, so
 * SERVICE_VERSION alone selects this route, and LoginResetMPin101Response is registered as the
 * reply type. The model overload and the deprecated four-string overload both serialise through
 * toJSONObject and end in the JSONObject overload. That overload attaches and clears the
 * class-wide echo entries before DataManager executes the request. This class's echo object is
 * separate from LoginResetMPinRequest's.
 */
package com.brivibex.kmb.model.loginresetmpin101;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginResetMPin101Request implements MSFReqModel, MSFResModel {

    public static final String SERVICE_GROUP = "Login";
    public static final String SERVICE_NAME = "ResetMPin";
    public static final String SERVICE_VERSION = "1.0.1";

    /**
     * Echo entries pending for the next 1.0.1 send; null when none have been added since the last
     * send.
     */
    private static JSONObject echoParams = null;
    private String CRN;
    private String auth;
    private String confirmMpin;
    private String mPin;

    /**
     * Lazily creates the echo object; if put fails, the error is printed and the entry is lost.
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

    public static void sendRequest(LoginResetMPin101Request request, Context context, ResponseListener responseListener) {
        try {
            JSONObject jsonObject = request.toJSONObject();
            sendRequest(jsonObject, context, responseListener);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Deprecated
    public static void sendRequest(String CRN, String auth, String confirmMpin, String mPin, Context context, ResponseListener responseListener) { 
        LoginResetMPin101Request reqModel = new LoginResetMPin101Request();
        LoginResetMPin101Request requestModel = reqModel;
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

        // Clearing after attaching keeps a batch of echo entries from being resent with a later
        // request.
        if (echoParams != null) {
            request.setEchoObject(echoParams);
            echoParams = null;
        }
        
        request.setResponseClass(LoginResetMPin101Response.class);
        request.setServiceRoute(SERVICE_GROUP, SERVICE_NAME, SERVICE_VERSION);
        DataManager.getInstance(context).execute(request, responseListener);
    }


    @Override
    public MSFResModel fromJSON(JSONObject jsonObject) {
        // optString turns each absent key into an empty string. Round-tripping a partial body
        // therefore fills the gaps with empty strings rather than nulls.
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
        
        // Keys whose field is null are not written, since put with a null value removes the
        // mapping.
        jsonObject.put("mPin",mPin);
        jsonObject.put("CRN",CRN);
        jsonObject.put("confirmMpin",confirmMpin);
        jsonObject.put("auth",auth);
        return jsonObject;
    }

}
