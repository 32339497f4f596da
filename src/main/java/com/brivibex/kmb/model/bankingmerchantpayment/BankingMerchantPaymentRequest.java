/*
 * Builds the JSON body for a merchant payment call and sends it on the Banking/MerchantPayment
 * route at version 1.0.0. Callers fill the nine string fields through setters or the deprecated
 * positional overload. Every sendRequest overload funnels into the JSONObject one, which wraps the
 * body in a ServiceRequest, attaches any queued echo parameters, names
 * BankingMerchantPaymentResponse as the reply model and hands the request to the DataManager for
 * the given Context. Echo parameters sit in one static object shared by all callers of this class,
 * so addEchoParam must run before the send it is meant for.
 */
package com.brivibex.kmb.model.bankingmerchantpayment;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class BankingMerchantPaymentRequest implements MSFReqModel, MSFResModel {
    public static final String SERVICE_GROUP = "Banking";
    public static final String SERVICE_NAME = "MerchantPayment";
    public static final String SERVICE_VERSION = "1.0.0";
    /**
     * Echo values queued for the next send only; null means none are queued. Being static, it is
     * shared by every caller of this class and is separate from the one in
     * BankingMerchantPayment101Request.
     */
    private static JSONObject echoParams = null;
    private String accNo;
    private String amount;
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
     * dropped, and earlier entries stay in place.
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
    public static void sendRequest(BankingMerchantPaymentRequest request, Context context, ResponseListener listener) {
        try {
            sendRequest(request.toJSONObject(), context, listener);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies each positional argument into its matching setter, giving the same JSON as the model
     * overload; since all are strings, swapped arguments land under the wrong keys without any
     * error.
     */
    @Deprecated
    public static void sendRequest(String accNo, String amount, String merMMID, String merMobile, String merName, String refNo, String senderEmail, String senderMobile, String senderName, Context context, ResponseListener listener) {
        BankingMerchantPaymentRequest request = new BankingMerchantPaymentRequest();
        request.setAccNo(accNo);
        request.setAmount(amount);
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
        // Attaching and then resetting to null means values from addEchoParam travel with exactly
        // one request; a second send with no new addEchoParam calls carries no echo object.
        if (echoParams != null) {
            request.setEchoObject(echoParams);
            echoParams = null;
        }
        request.setResponseClass(BankingMerchantPaymentResponse.class);
        request.setServiceRoute(SERVICE_GROUP, SERVICE_NAME, SERVICE_VERSION);
        DataManager.getInstance(context).execute(request, listener);
    }

    /**
     * Fills this instance and returns it; optString yields "" for an absent key, so a body without
     * refNo reads back as "", not null.
     */
    @Override
    public MSFResModel fromJSON(JSONObject jsonObject) {
        this.merMobile = jsonObject.optString("merMobile");
        this.senderEmail = jsonObject.optString("senderEmail");
        this.accNo = jsonObject.optString("accNo");
        this.amount = jsonObject.optString("amount");
        this.merMMID = jsonObject.optString("merMMID");
        this.merName = jsonObject.optString("merName");
        this.senderMobile = jsonObject.optString("senderMobile");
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
     * Writes the nine fields under the same keys fromJSON reads. A null field is left out, because
     * put with a null value removes the key, while "" is sent as an empty string; so parsing a
     * body that lacks refNo and serialising it again produces refNo as "".
     */
    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("merMobile", this.merMobile);
        jsonObject.put("senderEmail", this.senderEmail);
        jsonObject.put("accNo", this.accNo);
        jsonObject.put("amount", this.amount);
        jsonObject.put("merMMID", this.merMMID);
        jsonObject.put("merName", this.merName);
        jsonObject.put("senderMobile", this.senderMobile);
        jsonObject.put("senderName", this.senderName);
        jsonObject.put("refNo", this.refNo);
        return jsonObject;
    }
}
