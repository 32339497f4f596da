/*
 * Builds and sends the Banking CardWhiteList service call, whose payload is a CRN, a card number
 * and a from and to date, all kept as plain strings. Each sendRequest overload passes through
 * toJSONObject into the JSONObject overload. That overload wraps the JSON in a ServiceRequest,
 * attaches and then clears the echo parameters that all callers share, and sets this route and
 * response class before DataManager sends it.
 */
package com.brivibex.kmb.model.bankingcardwhitelist;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class BankingCardWhiteListRequest implements MSFReqModel, MSFResModel {
    public static final String SERVICE_GROUP = "Banking";
    public static final String SERVICE_NAME = "CardWhiteList";
    public static final String SERVICE_VERSION = "1.0.0";
    /**
     * Shared by every caller of this class, and consumed and reset by the next send. Two sends
     * with no addEchoParam call between them carry no echo object on the second one.
     */
    private static JSONObject echoParams = null;
    private String toDate;
    private String fromDate;
    private String CRN;
    private String cardNo;

    public static void addEchoParam(String paramName, String paramValue) {
        try {
            if (echoParams == null)
                echoParams = new JSONObject();
            echoParams.put(paramName, paramValue);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void sendRequest(BankingCardWhiteListRequest request,
                                   Context context, ResponseListener callback) {
        try {
            sendRequest(request.toJSONObject(), context, callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Deprecated
    public static void sendRequest(String CRN, String cardNo, String fromDate, String toDate, Context context, ResponseListener callback) {
        BankingCardWhiteListRequest request = new BankingCardWhiteListRequest();
        request.setCRN(CRN);
        request.setCardNo(cardNo);
        request.setFromDate(fromDate);
        request.setToDate(toDate);

        // If serializing fails, the error is printed and the request is dropped without reaching
        // DataManager.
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
        serviceRequest.setResponseClass(BankingCardWhiteListResponse.class);
        serviceRequest.setServiceRoute(SERVICE_GROUP, SERVICE_NAME,
                SERVICE_VERSION);
        DataManager dataManager = DataManager.getInstance(context);
        dataManager.sendRequest(serviceRequest, callback);
    }

    @Override
    public MSFResModel fromJSON(JSONObject json) {
        // Each absent key becomes an empty string, so a parsed request never holds null fields.
        toDate = json.optString("toDate");

        fromDate = json.optString("fromDate");

        CRN = json.optString("CRN");

        cardNo = json.optString("cardNo");
        return this;
    }

    public String getCRN() {
        return CRN;
    }
    public String getCardNo() {
        return cardNo;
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
    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }
    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }
    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = new JSONObject();
        // Putting a null field removes that key, so only fields that were set appear in the JSON.
        json.put("toDate", toDate);

        json.put("fromDate", fromDate);

        json.put("CRN", CRN);

        json.put("cardNo", cardNo);

        return json;
    }
}
