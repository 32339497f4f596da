/*
 * Builds and sends the Login/CallUsData service call with a screen string and a CRN string. Every
 * sendRequest overload leads into the JSONObject one. That overload attaches any queued echo
 * values, sets LoginCallUsDataResponse as the reply type and sets the service route, then passes
 * the request to the DataManager for the given context. The same class can also be filled back
 * from JSON through fromJSON.
 */
package com.brivibex.kmb.model.logincallusdata;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginCallUsDataRequest implements MSFReqModel, MSFResModel {

    public static final String SERVICE_GROUP = "Login";
    public static final String SERVICE_NAME = "CallUsData";
    public static final String SERVICE_VERSION = "1.0.0";
    private String screen;
    private String CRN;

    /**
     * This is static, so echo values queued by any caller go out with whichever LoginCallUsData
     * request is sent next, and are then dropped.
     */
    private static JSONObject echoParams = null;

    public LoginCallUsDataRequest() {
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

    public static void sendRequest(LoginCallUsDataRequest req, Context context,
                                   ResponseListener responseListener) {

        try {
            sendRequest(req.toJSONObject(), context, responseListener);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * In this positional form the CRN comes before the screen. Both go through the setters, so the
     * body matches what the request-object path would build.
     */
    @Deprecated
    public static void sendRequest(String crn, String screen, Context context,
                                   ResponseListener responseListener) {

        LoginCallUsDataRequest model = new LoginCallUsDataRequest();


        model.setCRN(crn);


        model.setScreen(screen);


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
            echoParams = null;
        }
        requestContainer.setResponseClass(LoginCallUsDataResponse.class);
        requestContainer.setServiceRoute(SERVICE_GROUP, SERVICE_NAME, SERVICE_VERSION);
        DataManager.getInstance(context).execute(requestContainer, responseListener);
    }

    @Override
    public MSFResModel fromJSON(JSONObject jsonObject) {

        // optString yields an empty string for a missing key, so neither field is null after this
        // call.
        screen = jsonObject.optString("screen");

        CRN = jsonObject.optString("CRN");

        return this;
    }

    public String getCRN() {
        return CRN;
    }

    public String getScreen() {
        return screen;
    }

    public void setCRN(String param) {
        this.CRN = param;
    }

    public void setScreen(String param) {
        this.screen = param;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject object = new JSONObject();

        // A null field is not written, because JSONObject.put removes the key for a null value.
        // With only the CRN set, the body holds the CRN key alone.
        object.put("screen", screen);

        object.put("CRN", CRN);

        return object;
    }

}
