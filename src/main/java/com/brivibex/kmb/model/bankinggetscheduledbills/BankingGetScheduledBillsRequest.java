/*
 * Builds and sends the Banking/GetScheduledBills service call. A CRN and a type go into a JSON
 * body, which is wrapped in a ServiceRequest routed by group, name and version and handed to
 * DataManager with the caller's listener. Every sendRequest overload ends in the JSONObject one,
 * and that is the only place the static echo parameters are read. Echo values must be added with
 * addEchoParam before the send they belong to, and that send clears them.
 */
package com.brivibex.kmb.model.bankinggetscheduledbills;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class BankingGetScheduledBillsRequest implements MSFReqModel, MSFResModel {
    public static final String SERVICE_GROUP  = "Banking";
    public static final String SERVICE_NAME   = "GetScheduledBills";
    public static final String SERVICE_VERSION = "1.0.0";

    // Echo parameters attached to the next request only, then cleared.
    private static JSONObject echoParams = null;

    private String CRN;
    private String type;

    /**
     * Creates the holder on first use. Adding the same key again overwrites the earlier value.
     */
    public static void addEchoParam(String key, String value) {
        try {
            if (echoParams == null)
                echoParams = new JSONObject();
            echoParams.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * A JSONException from toJSONObject is printed and swallowed. In that case nothing is sent and
     * the listener is never handed to DataManager.
     */
    public static void sendRequest(BankingGetScheduledBillsRequest model, Context context, ResponseListener listener) {
        try {
            sendRequest(model.toJSONObject(), context, listener);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds a model from the two arguments and then behaves exactly like the model overload.
     */
    @Deprecated
    public static void sendRequest(String CRN, String type, Context context, ResponseListener listener) {
        BankingGetScheduledBillsRequest model = new BankingGetScheduledBillsRequest();
        model.setCRN(CRN);
        model.setType(type);
        try {
            sendRequest(model.toJSONObject(), context, listener);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the other two overloads, this one passes JSONException on to its caller.
     */
    public static void sendRequest(JSONObject json, Context context, ResponseListener listener) throws JSONException {
        ServiceRequest request = new ServiceRequest(context, json);
        if (echoParams != null) {
            request.setEchoObject(echoParams);
            // Cleared right after being attached, so the values ride on this request only and the
            // next send starts with none.
            echoParams = null;
        }
        request.setResponseClass(BankingGetScheduledBillsResponse.class);
        request.setServiceRoute(SERVICE_GROUP, SERVICE_NAME, SERVICE_VERSION);
        DataManager.getInstance(context).sendRequest(request, listener);
    }

    @Override
    public MSFResModel fromJSON(JSONObject json) {
        // optString gives an empty string for a missing key, so parsing never leaves these fields
        // null.
        this.CRN = json.optString("CRN");
        this.type = json.optString("type");
        return this;
    }

    public String getCRN() {
        return CRN;
    }

    public String getType() {
        return type;
    }

    public void setCRN(String CRN) {
        this.CRN = CRN;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = new JSONObject();
        // A null field is left out of the body, because JSONObject.put with a null value removes
        // the key.
        json.put("CRN", this.CRN);
        json.put("type", this.type);
        return json;
    }

}
