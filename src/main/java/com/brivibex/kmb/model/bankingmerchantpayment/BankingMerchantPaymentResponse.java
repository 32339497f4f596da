/*
 * Holds the reply model named by the 1.0.0 merchant payment request: amount, merchant MMID and
 * mobile, refNo, a paymentRefNo and a transStatus flag. fromJSON reads these keys and toJSONObject
 * writes them back under the same names.
 */
package com.brivibex.kmb.model.bankingmerchantpayment;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

public class BankingMerchantPaymentResponse implements MSFReqModel, MSFResModel {
    private String amount;
    private String merMMID;
    private String merMobile;
    private String paymentRefNo;
    private String refNo;
    /**
     * Boxed, so a setter can make it null, but fromJSON never does: optBoolean gives false when
     * the key is missing or cannot be read as a boolean, so a reply without transStatus reads as
     * false.
     */
    private Boolean transStatus;

    @Override
    public MSFResModel fromJSON(JSONObject jsonObject) {
        this.paymentRefNo = jsonObject.optString("paymentRefNo");
        this.merMobile = jsonObject.optString("merMobile");
        this.merMMID = jsonObject.optString("merMMID");
        this.transStatus = jsonObject.optBoolean("transStatus");
        this.amount = jsonObject.optString("amount");
        this.refNo = jsonObject.optString("refNo");
        return this;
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

    public String getPaymentRefNo() {
        return this.paymentRefNo;
    }

    public String getRefNo() {
        return this.refNo;
    }

    public Boolean getTransStatus() {
        return this.transStatus;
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

    public void setPaymentRefNo(String paymentRefNo) {
        this.paymentRefNo = paymentRefNo;
    }

    public void setRefNo(String refNo) {
        this.refNo = refNo;
    }

    public void setTransStatus(Boolean transStatus) {
        this.transStatus = transStatus;
    }

    /**
     * After fromJSON every key is present, with "" or false for absent ones; only a null stored
     * through a setter is left out here, since put with null removes the key.
     */
    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("paymentRefNo", this.paymentRefNo);
        jsonObject.put("merMobile", this.merMobile);
        jsonObject.put("merMMID", this.merMMID);
        jsonObject.put("transStatus", this.transStatus);
        jsonObject.put("amount", this.amount);
        jsonObject.put("refNo", this.refNo);
        return jsonObject;
    }
}
