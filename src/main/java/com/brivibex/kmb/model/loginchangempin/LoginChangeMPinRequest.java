/*
 * Builds and sends the Login/ChangeMPin service call, carrying four strings: the current value,
 * the new value, its confirmation and a CRN. Values reach the body either through the setters or
 * through the deprecated positional overload. Both paths serialise with toJSONObject and then take
 * the JSONObject overload. That overload wraps the body in a ServiceRequest, attaches queued echo
 * values, sets LoginChangeMPinResponse as the reply type and routes the request to the
 * DataManager. All four strings are sent exactly as set, with no check between them.
 */
package com.brivibex.kmb.model.loginchangempin;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginChangeMPinRequest implements MSFReqModel, MSFResModel {

    public static final String SERVICE_GROUP = "Login";
    public static final String SERVICE_NAME = "ChangeMPin";
    public static final String SERVICE_VERSION = "1.0.0";
    private String currMpin;
    private String mPin;
    private String CRN;
    private String confirmMpin;

    /**
     * Shared across all callers. Queued entries ride on the next send from any overload and are
     * then cleared.
     */
    private static JSONObject echoParams = null;

    public LoginChangeMPinRequest() {
    }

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

    public static void sendRequest(LoginChangeMPinRequest req, Context context,
                                   ResponseListener responseListener) {

        try {
            sendRequest(req.toJSONObject(), context, responseListener);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes four strings of the same type in a fixed order: crn, confirmMpin, currMpin, mPin. A
     * swapped pair compiles and is sent under the wrong keys.
     */
    @Deprecated
    public static void sendRequest(String crn, String confirmMpin, String currMpin, String mPin,
                                   Context context, ResponseListener responseListener) {

        LoginChangeMPinRequest model = new LoginChangeMPinRequest();


        model.setCRN(crn);


        model.setConfirmMpin(confirmMpin);


        model.setCurrMpin(currMpin);


        model.setMPin(mPin);


        try {
            sendRequest(model.toJSONObject(), context, responseListener);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void sendRequest(JSONObject jsonObject, Context context,
                                   ResponseListener responseListener) throws JSONException {
        ServiceRequest requestContainer = new ServiceRequest(context, jsonObject);
        if (echoParams != null) {
            requestContainer.setEchoObject(echoParams);
            // Reset happens only after attaching. If toJSONObject throws earlier, the queued
            // values wait for the following request.
            echoParams = null;
        }
        requestContainer.setResponseClass(LoginChangeMPinResponse.class);
        requestContainer.setServiceRoute(SERVICE_GROUP, SERVICE_NAME, SERVICE_VERSION);
        DataManager.getInstance(context).execute(requestContainer, responseListener);
    }

    @Override
    public MSFResModel fromJSON(JSONObject jsonObject) {

        currMpin = jsonObject.optString("currMpin");

        mPin = jsonObject.optString("mPin");

        CRN = jsonObject.optString("CRN");

        confirmMpin = jsonObject.optString("confirmMpin");

        return this;
    }

    public String getCRN() {
        return CRN;
    }

    public String getConfirmMpin() {
        return confirmMpin;
    }

    public String getCurrMpin() {
        return currMpin;
    }

    public String getMPin() {
        return mPin;
    }

    public void setCRN(String param) {
        this.CRN = param;
    }

    public void setConfirmMpin(String param) {
        this.confirmMpin = param;
    }

    public void setCurrMpin(String param) {
        this.currMpin = param;
    }

    public void setMPin(String param) {
        this.mPin = param;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject object = new JSONObject();

        // Unset fields are left out, since put drops a key whose value is null. fromJSON on that
        // body would read them back as empty strings.
        object.put("currMpin", currMpin);

        object.put("mPin", mPin);

        object.put("CRN", CRN);

        object.put("confirmMpin", confirmMpin);

        return object;
    }

}
