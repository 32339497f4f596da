/*
 * Builds the payload for the Demat DPStatementOfTransaction service and sends it. Callers either
 * fill a model through its setters or pass the four values to the deprecated overload. Every send
 * path ends in the JSONObject overload, which wraps the payload in a ServiceRequest, attaches any
 * pending echo parameters and names DematDPStatementOfTransactionResponse as the reply class. It
 * then sets the group, name and version route and hands the request to DataManager with the
 * caller's listener. Echo parameters are class-wide, so addEchoParam must be called before the
 * send they belong to, because that send consumes and clears them.
 */
package com.brivibex.kmb.model.dematdpstatementoftransaction;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class DematDPStatementOfTransactionRequest implements MSFReqModel, MSFResModel
{
    public static final String SERVICE_GROUP = "Demat";
    public static final String SERVICE_NAME = "DPStatementOfTransaction";
    public static final String SERVICE_VERSION = "1.0.0";
    private String CRN;
    private String clientID;
    private String fromDate;
    private String toDate;

    /**
     * Shared by every send made through this class; null means no echo parameters are waiting.
     */
    private static JSONObject echoParams = null;

    public static void addEchoParam(String key, String value) {
        try {
            // Created lazily, so the first call after a send starts a fresh object. A repeated key
            // overwrites the earlier value, and a JSONException from put is only printed.
            if (echoParams == null) echoParams = new JSONObject();
            echoParams.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * If serialization fails, the exception is printed and swallowed, so no request is executed
     * and the listener is never handed to DataManager.
     */
    public static void sendRequest(DematDPStatementOfTransactionRequest model, Context context, ResponseListener responseListener) {
        try {
            sendRequest(model.toJSONObject(), context, responseListener);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void sendRequest(JSONObject jsonObject, Context context, ResponseListener responseListener) throws JSONException {
        ServiceRequest serviceRequest = new ServiceRequest(context, jsonObject);

        if (echoParams != null) {
            serviceRequest.setEchoObject(echoParams);
            // Cleared right after attaching, so these echo values are not repeated on the next
            // request.
            echoParams = null;
        }

        serviceRequest.setResponseClass(DematDPStatementOfTransactionResponse.class);
        serviceRequest.setServiceRoute(SERVICE_GROUP, SERVICE_NAME, SERVICE_VERSION);

        DataManager.getInstance(context).execute(serviceRequest, responseListener);
    }

    /**
     * @deprecated Use {@link #sendRequest(DematDPStatementOfTransactionRequest,
     *                   Context, ResponseListener)} instead.
     */
    @Deprecated
    public static void sendRequest(String CRN, String clientID, String fromDate,
        String toDate, Context context, ResponseListener responseListener) {

        DematDPStatementOfTransactionRequest model = new DematDPStatementOfTransactionRequest();

        model.setCRN(CRN);
        model.setClientID(clientID);
        model.setFromDate(fromDate);
        model.setToDate(toDate);

        try {
            sendRequest(model.toJSONObject(), context, responseListener);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject dataMap = new JSONObject();
        // The org.json put removes the key when the value is null, so unset fields are left out of
        // the payload instead of being sent as null.
        dataMap.put("toDate", toDate);
        dataMap.put("fromDate", fromDate);
        dataMap.put("CRN", CRN);
        dataMap.put("clientID", clientID);
        return dataMap;
    }

    @Override
    public MSFResModel fromJSON(JSONObject jsonObject) {
        // optString gives an empty string for a missing key, so after fromJSON no field is null,
        // unlike a freshly constructed model.
        toDate = jsonObject.optString("toDate");
        fromDate = jsonObject.optString("fromDate");
        CRN = jsonObject.optString("CRN");
        clientID = jsonObject.optString("clientID");
        return this;
    }

    public String getCRN() {
        return CRN;
    }

    public String getClientID() {
        return clientID;
    }

    public String getFromDate() {
        return fromDate;
    }

    public String getToDate() {
        return toDate;
    }

    public void setCRN(String CRN) {
        this.CRN = CRN;
    }

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }
}
