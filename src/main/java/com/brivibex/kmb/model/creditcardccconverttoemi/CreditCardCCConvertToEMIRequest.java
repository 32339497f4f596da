/*
 * Request body and sender for the CreditCard/CCConvertToEMI route at version 1.0.0, carrying nine
 * string fields. A caller either fills an instance through the setters or passes the values to the
 * positional overload. Both paths serialize with toJSONObject and end in the JSONObject overload.
 * That overload wraps the body in a ServiceRequest, names the route and the reply class, and hands
 * it to DataManager with the listener. Optional echo parameters collect in class-wide static state
 * and are consumed by the next send from this class.
 */
package com.brivibex.kmb.model.creditcardccconverttoemi;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class CreditCardCCConvertToEMIRequest implements MSFReqModel, MSFResModel {

    public static final String SERVICE_GROUP = "CreditCard";
    public static final String SERVICE_NAME = "CCConvertToEMI";
    public static final String SERVICE_VERSION = "1.0.0";

    /**
     * Shared by every caller of this class rather than per instance; it stays null until
     * addEchoParam runs and goes back to null once a send attaches it.
     */
    private static JSONObject echoParams = null;
    private String CCNo;
    private String CRN;
    private String amount;
    private String authCode;
    private String fee;
    private String interestRate;
    private String refNo;
    private String tenure;
    private String txnDate;

    /**
     * Queues one pair for the next send. A repeated key overwrites, so adding ("a","1") and then
     * ("a","2") leaves {"a":"2"}. A JSONException from put is only printed, and that pair is lost.
     */
    public static void addEchoParam(String key, String val) {
        try {

            if (echoParams == null)
                echoParams = new JSONObject();

            echoParams.put(key, val);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * If toJSONObject throws, the error is only printed and DataManager is never reached. Queued
     * echo parameters then stay pending and ride on the next successful send.
     */
    public static void sendRequest(CreditCardCCConvertToEMIRequest model, Context context, ResponseListener listener) {
        JSONObject jsonObject = null;

        try {
            jsonObject = model.toJSONObject();
            sendRequest(jsonObject, context, listener);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * All nine parameters are Strings, so a swapped pair still compiles. Their order here (CCNo,
     * CRN, amount, authCode, fee, interestRate, refNo, tenure, txnDate) differs from the key order
     * toJSONObject writes.
     */
    @Deprecated
    public static void sendRequest(String CCNo, String CRN, String amount, String authCode, String fee, String interestRate, String refNo, String tenure, String txnDate, Context context, ResponseListener listener) {
        JSONObject jsonObject = null;

        CreditCardCCConvertToEMIRequest model = new CreditCardCCConvertToEMIRequest();
        model.setCCNo(CCNo);
        model.setCRN(CRN);
        model.setAmount(amount);
        model.setAuthCode(authCode);
        model.setFee(fee);
        model.setInterestRate(interestRate);
        model.setRefNo(refNo);
        model.setTenure(tenure);
        model.setTxnDate(txnDate);
        try {
            jsonObject = model.toJSONObject();
            sendRequest(jsonObject, context, listener);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Echo parameters are attached and cleared before the route is set, so they go out with
     * exactly this request and the next send starts without them.
     */
    public static void sendRequest(JSONObject jsonObject, Context context, ResponseListener listener) throws JSONException {
        ServiceRequest serviceRequest = new ServiceRequest(context, jsonObject);

        if (echoParams != null) {
            serviceRequest.setEchoObject(echoParams);
            echoParams = null;
        }

        serviceRequest.setResponseClass(CreditCardCCConvertToEMIResponse.class);
        serviceRequest.setServiceRoute(SERVICE_GROUP, SERVICE_NAME, SERVICE_VERSION);
        DataManager.getInstance(context).sendRequest(serviceRequest, listener);
    }

    /**
     * Reads back the keys toJSONObject writes and returns this same instance. optString yields ""
     * for a missing key, so a field that was null comes back as "", not null: fee null is left out
     * by put, then read as "".
     */
    @Override
    public MSFResModel fromJSON(JSONObject jsonObject) {
        authCode = jsonObject.optString("authCode");
        CCNo = jsonObject.optString("CCNo");
        tenure = jsonObject.optString("tenure");
        amount = jsonObject.optString("amount");
        CRN = jsonObject.optString("CRN");
        fee = jsonObject.optString("fee");
        txnDate = jsonObject.optString("txnDate");
        refNo = jsonObject.optString("refNo");
        interestRate = jsonObject.optString("interestRate");
        return this;
    }

    public String getAmount() {
        return amount;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getCCNo() {
        return CCNo;
    }

    public String getCRN() {
        return CRN;
    }

    public String getFee() {
        return fee;
    }

    public String getInterestRate() {
        return interestRate;
    }

    public String getRefNo() {
        return refNo;
    }

    public String getTenure() {
        return tenure;
    }

    public String getTxnDate() {
        return txnDate;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public void setCCNo(String CCNo) {
        this.CCNo = CCNo;
    }

    public void setCRN(String CRN) {
        this.CRN = CRN;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public void setInterestRate(String interestRate) {
        this.interestRate = interestRate;
    }

    public void setRefNo(String refNo) {
        this.refNo = refNo;
    }

    public void setTenure(String tenure) {
        this.tenure = tenure;
    }

    public void setTxnDate(String txnDate) {
        this.txnDate = txnDate;
    }

    /**
     * A new object is built on every call. org.json's put removes the mapping for a null value, so
     * unset fields are absent from the body rather than sent as JSON null.
     */
    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("authCode", authCode);
        jsonObject.put("CCNo", CCNo);
        jsonObject.put("tenure", tenure);
        jsonObject.put("amount", amount);
        jsonObject.put("CRN", CRN);
        jsonObject.put("fee", fee);
        jsonObject.put("txnDate", txnDate);
        jsonObject.put("refNo", refNo);
        jsonObject.put("interestRate", interestRate);
        return jsonObject;
    }
}
