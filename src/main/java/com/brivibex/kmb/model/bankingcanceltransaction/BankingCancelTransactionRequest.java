/*
 * Builds and sends the Banking CancelTransaction service call, whose payload is a record ID and a
 * CRN. Each sendRequest overload serializes through toJSONObject and ends in the JSONObject
 * overload, which builds a ServiceRequest with this route and response class and passes it to
 * DataManager. A static echo object that all callers share is attached to that next send and then
 * cleared.
 */
package com.brivibex.kmb.model.bankingcanceltransaction;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class BankingCancelTransactionRequest implements MSFReqModel, MSFResModel {
    public static final String SERVICE_GROUP = "Banking";
    public static final String SERVICE_NAME = "CancelTransaction";
    public static final String SERVICE_VERSION = "1.0.0";
    /**
     * Filled by addEchoParam and set back to null when a send attaches it, so each batch of echo
     * values goes with exactly one request. Values added from separate places before one send are
     * merged into that send.
     */
    private static JSONObject echoParams = null;
    private String recordID;
    private String CRN;

    public static void addEchoParam(String paramName, String paramValue) {
        try {
            if (echoParams == null)
                echoParams = new JSONObject();
            echoParams.put(paramName, paramValue);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void sendRequest(BankingCancelTransactionRequest request,
                                   Context context, ResponseListener callback) {
        try {
            sendRequest(request.toJSONObject(), context, callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Deprecated
    public static void sendRequest(String CRN, String recordId, Context context, ResponseListener callback) {
        BankingCancelTransactionRequest request = new BankingCancelTransactionRequest();
        request.setCRN(CRN);
        request.setRecordID(recordId);

        // A JSONException here is only printed; no request reaches DataManager and the callback is
        // not passed on.
        try {
            sendRequest(request.toJSONObject(), context, callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void sendRequest(JSONObject jsonRequest, Context context,
                                   ResponseListener callback) throws JSONException {
        ServiceRequest serviceRequest = new ServiceRequest(context, jsonRequest);
        if (echoParams != null) { //if no parameter was added then don't set it
            serviceRequest.setEchoObject(echoParams);
            echoParams = null;//Cleared after use.
        }
        serviceRequest.setResponseClass(BankingCancelTransactionResponse.class);
        serviceRequest.setServiceRoute(SERVICE_GROUP, SERVICE_NAME,
                SERVICE_VERSION);
        DataManager dataManager = DataManager.getInstance(context);
        dataManager.sendRequest(serviceRequest, callback);
    }

    @Override
    public MSFResModel fromJSON(JSONObject json) {
        // Missing keys become empty strings, not null.
        recordID = json.optString("recordID");

        CRN = json.optString("CRN");
        return this;
    }

    public String getCRN() {
        return CRN;
    }
    public String getRecordID() {
        return recordID;
    }
    public void setCRN(String CRN) {
        this.CRN = CRN;
    }
    public void setRecordID(String recordID) {
        this.recordID = recordID;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = new JSONObject();
        // A null recordID or CRN removes that key from the object rather than writing a JSON null.
        json.put("recordID", recordID);

        json.put("CRN", CRN);

        return json;
    }
}
