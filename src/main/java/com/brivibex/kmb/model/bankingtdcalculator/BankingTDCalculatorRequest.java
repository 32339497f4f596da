/*
 * Builds and sends a term-deposit calculation call that carries the amount, days, months, deposit
 * type and flow type as strings. Each sendRequest overload ends in the JSON overload. That
 * overload wraps the body in a ServiceRequest, routes it to Banking/TDCalculator 1.0.0, names
 * BankingTDCalculatorResponse as the reply type and passes it to the DataManager with the caller's
 * listener. Pairs queued through addEchoParam stay in static state shared by every caller until
 * the next send picks them up and clears them.
 */
package com.brivibex.kmb.model.bankingtdcalculator;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class BankingTDCalculatorRequest implements MSFReqModel, MSFResModel {

    private java.lang.String amount;
    public static final String SERVICE_GROUP = "Banking";
    public static final String SERVICE_NAME = "TDCalculator";
    public static final String SERVICE_VERSION = "1.0.0";
    /**
     * Held per class, not per instance: null means nothing is queued, and the JSON sendRequest
     * overload resets it to null after giving it to one request.
     */
    private static JSONObject echoParams = null;

    private java.lang.String days;
    private java.lang.String depositType;
    private java.lang.String flowType;
    private java.lang.String months;

    public java.lang.String getAmount() {
        return amount;
    }

    public java.lang.String getDays() {
        return days;
    }

    public java.lang.String getDepositType() {
        return depositType;
    }

    public java.lang.String getFlowType() {
        return flowType;
    }

    public java.lang.String getMonths() {
        return months;
    }

    public void setAmount(java.lang.String amount) {
        this.amount = amount;
    }

    public void setDays(java.lang.String days) {
        this.days = days;
    }

    public void setDepositType(java.lang.String depositType) {
        this.depositType = depositType;
    }

    public void setFlowType(java.lang.String flowType) {
        this.flowType = flowType;
    }

    public void setMonths(java.lang.String months) {
        this.months = months;
    }

    @Override
    public MSFResModel fromJSON(JSONObject objModel) {
        months = objModel.optString("months");
        flowType = objModel.optString("flowType");
        amount = objModel.optString("amount");
        depositType = objModel.optString("depositType");
        days = objModel.optString("days");
        return this;
    }

    @Deprecated
    public static void sendRequest(java.lang.String amount, java.lang.String days, java.lang.String depositType, java.lang.String flowType, java.lang.String months, Context context, ResponseListener responseListener) {
        BankingTDCalculatorRequest req = new BankingTDCalculatorRequest();
        req.setAmount(amount);
        req.setDays(days);
        req.setDepositType(depositType);
        req.setFlowType(flowType);
        req.setMonths(months);

        try {
            BankingTDCalculatorRequest.sendRequest(req.toJSONObject(), context, responseListener);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject obj = new JSONObject();

        obj.put("months", months);
        obj.put("flowType", flowType);
        obj.put("amount", amount);
        obj.put("depositType", depositType);
        obj.put("days", days);
        return obj;
    }


    public static void sendRequest(final BankingTDCalculatorRequest request, Context context, ResponseListener responseListener) {
        try {
            BankingTDCalculatorRequest.sendRequest(request.toJSONObject(), context, responseListener);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Echo pairs must be queued with addEchoParam before this call. The pending set is attached
     * and then cleared here, so a second call sends none unless more are added.
     */
    public static void sendRequest(JSONObject requestJSON, Context context, ResponseListener responseListener) throws JSONException {
        ServiceRequest request = new ServiceRequest(context, requestJSON);

        // pending echo params are attached to this request only
        if (echoParams != null) {
            request.setEchoObject(echoParams);
            echoParams = null;
        }
        request.setResponseClass(BankingTDCalculatorResponse.class);
        request.setServiceRoute(SERVICE_GROUP, SERVICE_NAME, SERVICE_VERSION);
        DataManager.getInstance(context).executeRequest(request, responseListener);
    }

    /**
     * Creates the holder on first use. A repeated key overwrites the earlier value, and the pairs
     * wait for the next sendRequest of this class.
     */
    public static void addEchoParam(String key, String data) {
        try {
            if (echoParams == null) {
                echoParams = new JSONObject();
            }
            echoParams.put(key, data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
