/*
 * Builds and sends the Login/ResendRegistrationPin 1.0.0 service call, whose body is a single CRN
 * field. Callers either fill a model and pass it, or pass CRN to the deprecated overload. Both
 * paths turn the model into JSON and end in the JSONObject overload. That overload wraps the JSON
 * in a ServiceRequest, attaches any pending echo entries, sets the route and response class, and
 * hands the request to DataManager. The static echo object is shared by every caller of this class
 * and is cleared after each send.
 */
package com.brivibex.kmb.model.loginresendregistrationpin;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginResendRegistrationPinRequest implements MSFReqModel, MSFResModel {

    public static final String SERVICE_GROUP = "Login";
    public static final String SERVICE_NAME = "ResendRegistrationPin";
    public static final String SERVICE_VERSION = "1.0.0";

    /**
     * Pending echo entries; null means none. Because the field is static, entries added by any
     * caller go with whichever send of this class comes next.
     */
    private static JSONObject echoParams = null;
    private String CRN;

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

    public static void sendRequest(LoginResendRegistrationPinRequest request, Context context, ResponseListener responseListener) {
        try {
            JSONObject jsonObject = request.toJSONObject();
            sendRequest(jsonObject, context, responseListener);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Deprecated
    public static void sendRequest(String CRN, Context context, ResponseListener responseListener) { 
        LoginResendRegistrationPinRequest reqModel = new LoginResendRegistrationPinRequest();
        LoginResendRegistrationPinRequest requestModel = reqModel;
        requestModel.setCRN(CRN);
        try {
            sendRequest(reqModel.toJSONObject() , context , responseListener);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void sendRequest(JSONObject jsonObject, Context context, ResponseListener responseListener) throws JSONException {
        ServiceRequest request = new ServiceRequest(context, jsonObject);

        // Echo entries attach to one request only. Clearing the field here means a later send
        // starts without them unless addEchoParam is called again.
        if (echoParams != null) {
            request.setEchoObject(echoParams);
            echoParams = null;
        }
        
        request.setResponseClass(LoginResendRegistrationPinResponse.class);
        request.setServiceRoute(SERVICE_GROUP, SERVICE_NAME, SERVICE_VERSION);
        DataManager.getInstance(context).execute(request, responseListener);
    }


    @Override
    public MSFResModel fromJSON(JSONObject jsonObject) {
        // optString yields an empty string, not null, when CRN is absent.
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
        
        // A null CRN leaves the key out of the body rather than sending a JSON null.
        jsonObject.put("CRN",CRN);
        return jsonObject;
    }

}
