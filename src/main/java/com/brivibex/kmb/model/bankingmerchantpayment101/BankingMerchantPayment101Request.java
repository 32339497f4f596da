/*
 * Builds the JSON body for the 1.0.1 merchant payment call and sends it on the
 * Banking/MerchantPayment route. It carries the same fields as the 1.0.0 request plus CRN and
 * doubleDebitValidationKey, eleven strings in all, set through setters or the deprecated
 * positional overload. Every sendRequest overload funnels into the JSONObject one, which wraps the
 * body in a ServiceRequest, attaches any queued echo parameters, names
 * BankingMerchantPayment101Response as the reply model and hands the request to the DataManager
 * for the given Context. Echo parameters sit in one static object, so addEchoParam must run before
 * the send it is meant for.
 */
package com.brivibex.kmb.model.bankingmerchantpayment101;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class BankingMerchantPayment101Request implements MSFReqModel, MSFResModel {
    public static final String SERVICE_GROUP = "Banking";
    public static final String SERVICE_NAME = "MerchantPayment";
    /**
     * Group and name match BankingMerchantPaymentRequest; this version string is the only part of
     * the route that tells the two calls apart.
     */
    public static final String SERVICE_VERSION = "1.0.1";
    /**
     * Echo values queued for the next send of this class only; null means none are queued. Values
     * added through BankingMerchantPaymentRequest.addEchoParam live in a different field and never
     * reach a 1.0.1 request.
     */
    private static JSONObject echoParams = null;
    private String CRN;
    private String accNo;
    private String amount;
    private String doubleDebitValidationKey;
    private String merMMID;
    private String merMobile;
    private String merName;
    private String refNo;
    private String senderEmail;
    private String senderMobile;
    private String senderName;

    /**
     * Creates the echo object on first use, then adds one key. A repeated key replaces the earlier
     * value, so adding "a"="1" and then "a"="2" sends only a=2. A JSONException is printed and
     * dropped, and earlier entries stay.
     */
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

    /**
     * If toJSONObject throws, the trace is printed and nothing is sent, so the listener gets
     * nothing from this call and any queued echo values wait for the next send.
     */
    public static void sendRequest(BankingMerchantPayment101Request request, Context context, ResponseListener listener) {
        try {
            sendRequest(request.toJSONObject(), context, listener);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies each positional argument into its matching setter, giving the same JSON as the model
     * overload. CRN comes first and doubleDebitValidationKey fourth; since all eleven are strings,
     * swapped arguments land under the wrong keys without any error.
     */
    @Deprecated
    public static void sendRequest(String CRN, String accNo, String amount, String doubleDebitValidationKey, String merMMID, String merMobile, String merName, String refNo, String senderEmail, String senderMobile, String senderName, Context context, ResponseListener listener) {
        BankingMerchantPayment101Request request = new BankingMerchantPayment101Request();
        request.setCRN(CRN);
        request.setAccNo(accNo);
        request.setAmount(amount);
        request.setDoubleDebitValidationKey(doubleDebitValidationKey);
        request.setMerMMID(merMMID);
        request.setMerMobile(merMobile);
        request.setMerName(merName);
        request.setRefNo(refNo);
        request.setSenderEmail(senderEmail);
        request.setSenderMobile(senderMobile);
        request.setSenderName(senderName);
        try {
            sendRequest(request.toJSONObject(), context, listener);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void sendRequest(JSONObject modelObj, Context context, ResponseListener listener) throws JSONException {
        ServiceRequest request = new ServiceRequest(context, modelObj);
        // Attaching and then resetting to null means echo values travel with exactly one request;
        // a later send with no new addEchoParam calls carries none.
        if (echoParams != null) {
            request.setEchoObject(echoParams);
            echoParams = null;
        }
        // The reply model differs from the 1.0.0 path, so a listener shared by both calls receives
        // two distinct response types.
        request.setResponseClass(BankingMerchantPayment101Response.class);
        request.setServiceRoute(SERVICE_GROUP, SERVICE_NAME, SERVICE_VERSION);
        DataManager.getInstance(context).execute(request, listener);
    }

    /**
     * Fills this instance and returns it; optString yields "" for any absent key, including CRN
     * and doubleDebitValidationKey, so a body without them reads back as "", not null.
     */
    @Override
    public MSFResModel fromJSON(JSONObject jsonObject) {
        this.merMobile = jsonObject.optString("merMobile");
        this.senderEmail = jsonObject.optString("senderEmail");
        this.accNo = jsonObject.optString("accNo");
        this.amount = jsonObject.optString("amount");
        this.merMMID = jsonObject.optString("merMMID");
        this.CRN = jsonObject.optString("CRN");
        this.merName = jsonObject.optString("merName");
        this.senderMobile = jsonObject.optString("senderMobile");
        this.doubleDebitValidationKey = jsonObject.optString("doubleDebitValidationKey");
        this.senderName = jsonObject.optString("senderName");
        this.refNo = jsonObject.optString("refNo");
        return this;
    }

    public String getAccNo() {
        return this.accNo;
    }

    public String getAmount() {
        return this.amount;
    }

    public String getCRN() {
        return this.CRN;
    }

    public String getDoubleDebitValidationKey() {
        return this.doubleDebitValidationKey;
    }

    public String getMerMMID() {
        return this.merMMID;
    }

    public String getMerMobile() {
        return this.merMobile;
    }

    public String getMerName() {
        return this.merName;
    }

    public String getRefNo() {
        return this.refNo;
    }

    public String getSenderEmail() {
        return this.senderEmail;
    }

    public String getSenderMobile() {
        return this.senderMobile;
    }

    public String getSenderName() {
        return this.senderName;
    }

    public void setAccNo(String accNo) {
        this.accNo = accNo;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCRN(String CRN) {
        this.CRN = CRN;
    }

    public void setDoubleDebitValidationKey(String doubleDebitValidationKey) {
        this.doubleDebitValidationKey = doubleDebitValidationKey;
    }

    public void setMerMMID(String merMMID) {
        this.merMMID = merMMID;
    }

    public void setMerMobile(String merMobile) {
        this.merMobile = merMobile;
    }

    public void setMerName(String merName) {
        this.merName = merName;
    }

    public void setRefNo(String refNo) {
        this.refNo = refNo;
    }

    public void setSenderEmail(String senderEmail) {
        this.senderEmail = senderEmail;
    }

    public void setSenderMobile(String senderMobile) {
        this.senderMobile = senderMobile;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    /**
     * Writes the eleven fields under the same keys fromJSON reads. A null field is left out,
     * because put with a null value removes the key, while "" is sent as an empty string; so a
     * model built only through setters with no CRN omits CRN, but one parsed from a body lacking
     * CRN sends CRN as "".
     */
    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("merMobile", this.merMobile);
        jsonObject.put("senderEmail", this.senderEmail);
        jsonObject.put("accNo", this.accNo);
        jsonObject.put("amount", this.amount);
        jsonObject.put("merMMID", this.merMMID);
        jsonObject.put("CRN", this.CRN);
        jsonObject.put("merName", this.merName);
        jsonObject.put("senderMobile", this.senderMobile);
        jsonObject.put("doubleDebitValidationKey", this.doubleDebitValidationKey);
        jsonObject.put("senderName", this.senderName);
        jsonObject.put("refNo", this.refNo);
        return jsonObject;
    }
}
