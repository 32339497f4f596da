/*
 * Sends a Recharge/GetDTHOperator request, version 1.0.0, whose body is always an empty JSON
 * object. The first two sendRequest overloads serialise a model and pass the result to the
 * JSONObject overload, which attaches pending echo parameters, names
 * RechargeGetDTHOperatorResponse as the reply type, sets the route and hands everything to
 * DataManager. Echo parameters are held in a static object shared by every caller, and the next
 * send consumes them.
 */
package com.brivibex.kmb.model.rechargegetdthoperator;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class RechargeGetDTHOperatorRequest implements MSFReqModel, MSFResModel {

    public static final String SERVICE_GROUP = "Recharge";
    public static final String SERVICE_NAME = "GetDTHOperator";
    public static final String SERVICE_VERSION = "1.0.0";

    /**
     * The object stays null until addEchoParam runs, and the next send resets it to null.
     */
    private static JSONObject echoParams = null;

    /**
     * A repeated key overwrites its earlier value in the same pending echo object.
     */
    public static void addEchoParam(String key, String value) {
        try {
            if (null == echoParams) {
                echoParams = new JSONObject();
            }
            echoParams.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Deprecated
    public static void sendRequest(Context context, ResponseListener listener) {
        RechargeGetDTHOperatorRequest model = new RechargeGetDTHOperatorRequest();
        try {
            sendRequest(model.toJSONObject(), context, listener);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Exceptions from serialising the model are printed and not rethrown, so the listener is not
     * called for them.
     */
    public static void sendRequest(RechargeGetDTHOperatorRequest model, Context context, ResponseListener listener) {
        try {
            sendRequest(model.toJSONObject(), context, listener);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Every other overload ends here, and only this one lets a JSONException reach the caller.
     */
    public static void sendRequest(JSONObject jsonObject, Context context, ResponseListener listener) throws JSONException {
        ServiceRequest request = new ServiceRequest(context, jsonObject);
        if (null != echoParams) {
            request.setEchoObject(echoParams);
            // Clearing the field makes the echo parameters apply only to this one request.
            echoParams = null;
        }
        // The reply is turned into RechargeGetDTHOperatorResponse, which parses the
        // DTHOperatorList array.
        request.setResponseClass(RechargeGetDTHOperatorResponse.class);
        request.setServiceRoute(SERVICE_GROUP, SERVICE_NAME, SERVICE_VERSION);
        DataManager.getInstance(context).sendRequest(request, listener);
    }

    public RechargeGetDTHOperatorRequest() {
    }

    @Override
    public MSFResModel fromJSON(JSONObject jsonObject) {
        return this;
    }

    @Override
    public JSONObject toJSONObject() {
        // A new empty object is returned on each call.
        return new JSONObject();
    }
}
