/*
 * Builds and sends a request to version 1.0.0 of the Login group's VerifyRegistrationPin
 * operation, carrying CRN, callMePressed, smsInterception and regPIN as strings. The overloads
 * that take a request object or loose values convert them to JSON and delegate to the JSONObject
 * overload. That overload wraps the body in a ServiceRequest, attaches any pending echo parameters
 * and sets LoginVerifyRegistrationPinResponse as the reply class. It then sends the request
 * through the DataManager for the context. The echo parameters are held in a static field across
 * calls, so they must be added just before the send they belong to.
 */
package com.brivibex.kmb.model.loginverifyregistrationpin;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginVerifyRegistrationPinRequest implements MSFReqModel, MSFResModel {

    public static final String SERVICE_GROUP = "Login";
    public static final String SERVICE_VERSION = "1.0.0";
    public static final String SERVICE_NAME = "VerifyRegistrationPin";

    /**
     * Echo values queued for the next request this class sends; null means none are pending.
     */
    private static JSONObject echoParams = null;

    private String CRN;
    private String callMePressed;
    private String smsInterception;
    private String regPIN;

    /**
     * The first call creates the holder, and adding a key that is already present overwrites its
     * value.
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
     * A JSONException from building the body is printed and not rethrown, so no request goes out
     * and the listener is not passed on.
     */
    public static void sendRequest(LoginVerifyRegistrationPinRequest request, Context context,
                                   ResponseListener listener) {
        try {
            sendRequest(request.toJSONObject(), context, listener);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The parameters come in the order CRN, callMePressed, regPIN, smsInterception, which differs
     * from the order of the setter calls and JSON keys. Each value still lands in the field of the
     * same name.
     */
    @Deprecated
    public static void sendRequest(String CRN, String callMePressed, String regPIN, String smsInterception,
                                   Context context, ResponseListener listener) {
        LoginVerifyRegistrationPinRequest request = new LoginVerifyRegistrationPinRequest();
        request.setCRN(CRN);
        request.setCallMePressed(callMePressed);
        request.setSmsInterception(smsInterception);
        request.setRegPIN(regPIN);
        try {
            sendRequest(request.toJSONObject(), context, listener);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void sendRequest(JSONObject requestObject, Context context, ResponseListener listener)
            throws JSONException {

        ServiceRequest request = new ServiceRequest(context, requestObject);

        // The echo values are attached and the field reset in one step, so each batch added
        // through addEchoParam goes out with exactly one request.
        if (echoParams != null) {
            request.setEchoObject(echoParams);
            echoParams = null;
        }
        request.setResponseClass(LoginVerifyRegistrationPinResponse.class);
        request.setServiceRoute(SERVICE_GROUP, SERVICE_NAME, SERVICE_VERSION);
        DataManager manager = DataManager.getInstance(context);
        manager.sendRequest(request, listener);
    }

    public String getCRN() {
        return CRN;
    }

    public String getCallMePressed() {
        return callMePressed;
    }

    public String getRegPIN() {
        return regPIN;
    }

    public String getSmsInterception() {
        return smsInterception;
    }

    @Override
    public MSFResModel fromJSON(JSONObject jsonObject) {

        // optString returns an empty string for any absent key, so all four fields are non-null
        // after parsing.
        CRN = jsonObject.optString("CRN");
        callMePressed = jsonObject.optString("callMePressed");
        smsInterception = jsonObject.optString("smsInterception");
        regPIN = jsonObject.optString("regPIN");
        return this;
    }

    public void setCRN(String cRN) {
        CRN = cRN;
    }

    public void setCallMePressed(String callMePressed) {
        this.callMePressed = callMePressed;
    }

    public void setRegPIN(String regPIN) {
        this.regPIN = regPIN;
    }

    public void setSmsInterception(String smsInterception) {
        this.smsInterception = smsInterception;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject jsonObject = new JSONObject();

        // put drops keys whose value is null, so fields that were never set are missing from the
        // body rather than present as JSON null.
        jsonObject.put("CRN", CRN);
        jsonObject.put("callMePressed", callMePressed);
        jsonObject.put("smsInterception", smsInterception);
        jsonObject.put("regPIN", regPIN);
        return jsonObject;
    }

}
