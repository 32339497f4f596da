/*
 * Builds and sends the Login/CheckCRNStatus service call, whose body holds just a CRN string. The
 * request-object overload and the positional overload both serialise to JSON and defer to the
 * JSONObject overload. That overload adds any queued echo values, sets LoginCheckCRNStatusResponse
 * as the reply type, sets the route and hands the request to the DataManager for the context.
 */
package com.brivibex.kmb.model.logincheckcrnstatus;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginCheckCRNStatusRequest implements MSFReqModel, MSFResModel {

    public static final String SERVICE_GROUP = "Login";
    public static final String SERVICE_NAME = "CheckCRNStatus";
    public static final String SERVICE_VERSION = "1.0.0";
    private String CRN;

    private static JSONObject echoParams = null;

    public LoginCheckCRNStatusRequest() {
    }

    /**
     * Queues a key/value pair into the static echo object, creating the object on first use. The
     * pairs accumulate until the next send.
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

    public static void sendRequest(LoginCheckCRNStatusRequest req, Context context,
                                   ResponseListener responseListener) {

        try {
            // A JSONException here is printed and swallowed. The listener is never passed on, and
            // the caller gets no signal.
            sendRequest(req.toJSONObject(), context, responseListener);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Deprecated
    public static void sendRequest(String crn, Context context,
                                   ResponseListener responseListener) {

        LoginCheckCRNStatusRequest model = new LoginCheckCRNStatusRequest();


        model.setCRN(crn);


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
        requestContainer.setResponseClass(LoginCheckCRNStatusResponse.class);
        requestContainer.setServiceRoute(SERVICE_GROUP, SERVICE_NAME, SERVICE_VERSION);
        DataManager.getInstance(context).execute(requestContainer, responseListener);
    }

    @Override
    public MSFResModel fromJSON(JSONObject jsonObject) {

        // A body without CRN leaves the field as an empty string rather than null.
        CRN = jsonObject.optString("CRN");

        return this;
    }

    public String getCRN() {
        return CRN;
    }

    public void setCRN(String param) {
        this.CRN = param;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject object = new JSONObject();

        // With CRN unset, put removes the key and the body is an empty object.
        object.put("CRN", CRN);

        return object;
    }

}
