/*
 * Carries the eight string fields of a merchant payment request for the ApptoApp
 * GetMSMerchantPayment service and converts them to and from a flat JSON object keyed by the field
 * names. toJSONObject and fromJSON use the same keys, so an object written by one is read back by
 * the other. Static constants identify the service group, name and version, and one static JSON
 * object collects echo parameters for all instances.
 */
package com.brivibex.kbank.apptoapp.model.apptoappgetmsmerchantpayment100;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

public class ApptoAppGetMSMerchantPayment100Request implements MSFReqModel, MSFResModel {

    private String narration;
    public String getNarration() {
        return narration;
    }

    public void setNarration(String narration) {
        this.narration = narration;
    }

    /**
     * The amount is kept and sent as a JSON string, so no number parsing or formatting happens
     * here.
     */
    private String amount;
    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    private String CRN;
    public String getCRN() {
        return CRN;
    }

    public void setCRN(String CRN) {
        this.CRN = CRN;
    }

    private String CCNo;
    public String getCCNo() {
        return CCNo;
    }

    public void setCCNo(String CCNo) {
        this.CCNo = CCNo;
    }

    private String paymentType;
    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    private String merchantPaymentRefNo;
    public String getMerchantPaymentRefNo() {
        return merchantPaymentRefNo;
    }

    public void setMerchantPaymentRefNo(String merchantPaymentRefNo) {
        this.merchantPaymentRefNo = merchantPaymentRefNo;
    }

    private String merchantID;
    public String getMerchantID() {
        return merchantID;
    }

    public void setMerchantID(String merchantID) {
        this.merchantID = merchantID;
    }

    private String accNo;
    public String getAccNo() {
        return accNo;
    }

    public void setAccNo(String accNo) {
        this.accNo = accNo;
    }

    public static final String SERVICE_GROUP = "ApptoApp";
    public static final String SERVICE_NAME = "GetMSMerchantPayment";
    public static final String SERVICE_VERSION = "1.0.0";
    private static JSONObject echoParams = null;

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        // org.json removes a key when its value is null, so an unset field is left out of the
        // output instead of being written as null.
        jsonObject.put("narration",narration);
        jsonObject.put("amount",amount);
        jsonObject.put("CRN",CRN);
        jsonObject.put("CCNo",CCNo);
        jsonObject.put("paymentType",paymentType);
        jsonObject.put("merchantPaymentRefNo",merchantPaymentRefNo);
        jsonObject.put("merchantID",merchantID);
        jsonObject.put("accNo",accNo);
        return jsonObject;
    }

    @Override
    public MSFResModel fromJSON(JSONObject object) {
        // optString returns "" for an absent key, so after this call no field is null; an unset
        // field that goes through a round trip comes back as "".
        narration = object.optString("narration");
        amount = object.optString("amount");
        CRN = object.optString("CRN");
        CCNo = object.optString("CCNo");
        paymentType = object.optString("paymentType");
        merchantPaymentRefNo = object.optString("merchantPaymentRefNo");
        merchantID = object.optString("merchantID");
        accNo = object.optString("accNo");
        return this;
    }

    /**
     * Creates the shared echo object on first use and stores the pair in it; a JSONException is
     * printed and swallowed, so the caller gets no signal.
     */
    public static void addEchoParam(String name, String value) {
        try {
            if (echoParams == null) {
                echoParams = new JSONObject();
            }
            echoParams.put(name, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
