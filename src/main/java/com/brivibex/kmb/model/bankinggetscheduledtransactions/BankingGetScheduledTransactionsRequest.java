/*
 * Builds and sends the Banking/GetScheduledTransactions call, whose body carries only a CRN. Every
 * sendRequest overload funnels into the JSONObject one. That overload attaches and then clears any
 * echo parameters, names BankingGetScheduledTransactionsResponse as the reply type, and passes the
 * request to DataManager with the listener. Echo values apply only to the one send that follows
 * addEchoParam.
 */
package com.brivibex.kmb.model.bankinggetscheduledtransactions;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class BankingGetScheduledTransactionsRequest implements MSFReqModel, MSFResModel {
    public static final String SERVICE_GROUP  = "Banking";
    public static final String SERVICE_NAME   = "GetScheduledTransactions";
    public static final String SERVICE_VERSION = "1.0.0";

    // Echo parameters attached to the next request only, then cleared.
    private static JSONObject echoParams = null;

    private String CRN;

    /**
     * Kept in a field separate from the scheduled-bills request, so echo values added here do not
     * reach that service. A repeated key replaces its earlier value.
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
     * A JSONException here is printed and not rethrown. In that case nothing is sent and the
     * listener is never handed to DataManager.
     */
    public static void sendRequest(BankingGetScheduledTransactionsRequest model, Context context, ResponseListener listener) {
        try {
            sendRequest(model.toJSONObject(), context, listener);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Same as building a model with setCRN and passing it to the model overload.
     */
    @Deprecated
    public static void sendRequest(String CRN, Context context, ResponseListener listener) {
        BankingGetScheduledTransactionsRequest model = new BankingGetScheduledTransactionsRequest();
        model.setCRN(CRN);
        try {
            sendRequest(model.toJSONObject(), context, listener);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void sendRequest(JSONObject json, Context context, ResponseListener listener) throws JSONException {
        ServiceRequest request = new ServiceRequest(context, json);
        if (echoParams != null) {
            request.setEchoObject(echoParams);
            // Cleared after attaching so later sends do not repeat these values.
            echoParams = null;
        }
        request.setResponseClass(BankingGetScheduledTransactionsResponse.class);
        request.setServiceRoute(SERVICE_GROUP, SERVICE_NAME, SERVICE_VERSION);
        DataManager.getInstance(context).sendRequest(request, listener);
    }

    @Override
    public MSFResModel fromJSON(JSONObject json) {
        this.CRN = json.optString("CRN");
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
        JSONObject json = new JSONObject();
        // A null CRN produces an empty body, since put with null removes the key. fromJSON turns a
        // missing CRN into an empty string, not null.
        json.put("CRN", this.CRN);
        return json;
    }

}
