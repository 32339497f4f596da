/*
 * Sends the bank list call of the CreditCard service group, whose request carries no fields. Every
 * overload ends in the JSONObject one, which wraps the body, attaches any pending echo params,
 * sets CreditCardCCBankListResponse as the reply type, and routes by group, name and version
 * through DataManager.
 */
package com.brivibex.kmb.model.creditcardccbanklist;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

// request body for CreditCardCCBankList service
public class CreditCardCCBankListRequest implements MSFReqModel, MSFResModel {
    /**
     * Value for SERVICE_GROUP. <i>{@value}</i>
     */
    public static final String SERVICE_GROUP = "CreditCard";

    /**
     * Value for SERVICE_NAME. <i>{@value}</i>
     */
    public static final String SERVICE_NAME = "CCBankList";

    /**
     * Value for SERVICE_VERSION. <i>{@value}</i>
     */
    public static final String SERVICE_VERSION = "1.0.0";

    /**
     * Static and shared by all callers of this class. null means no echo params are pending for
     * the next send, and put replaces a repeated name so the last value wins.
     */
    private static JSONObject echoParams = null;

    /**
     * Add echo param to the request.
     * Collected params are attached to the next request sent and then cleared.
     */
    public static void addEchoParam(String paramName, String paramValue) {
        try {
            if (echoParams == null) echoParams = new JSONObject();
            echoParams.put(paramName, paramValue);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Use method with signature sendRequest(CreditCardCCBankListRequest requestBody,
     * Context context, ResponseListener responseListener)
     */
    @Deprecated
    public static void sendRequest(Context context, ResponseListener responseListener) {
        // A fresh instance always serializes to an empty JSONObject, so this sends the same body
        // as passing any instance to the non-deprecated overload.
        CreditCardCCBankListRequest requestClass = new CreditCardCCBankListRequest();

        try {
            sendRequest(requestClass.toJSONObject(), context, responseListener);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void sendRequest(CreditCardCCBankListRequest requestBody,
                                   Context context, ResponseListener responseListener) {
        try {
            // A JSONException here is only printed, so no request goes out and this method never
            // calls the listener.
            sendRequest(requestBody.toJSONObject(), context, responseListener);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void sendRequest(JSONObject requestBody,
                                   Context context, ResponseListener responseListener) throws JSONException {
        ServiceRequest serviceRequest = new ServiceRequest(context, requestBody);
        if (echoParams != null) {
            serviceRequest.setEchoObject(echoParams);
            // Reset after use so each batch of echo params rides on one request, and later
            // additions build a new object.
            echoParams = null;
        }
        serviceRequest.setResponseClass(CreditCardCCBankListResponse.class);
        serviceRequest.setServiceRoute(SERVICE_GROUP, SERVICE_NAME, SERVICE_VERSION);

        DataManager.getInstance(context).sendRequest(serviceRequest, responseListener);
    }

    @Override
    public MSFResModel fromJSON(JSONObject jObj) {
        // There are no fields to read, so the input is ignored and this instance is returned
        // unchanged.
        return this;
    }

    @Override
    public JSONObject toJSONObject() {
        return new JSONObject();
    }
}
