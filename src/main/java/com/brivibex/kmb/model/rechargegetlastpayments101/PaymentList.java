/*
 * Holds one past payment entry of the 1.0.1 reply as sixteen text fields and converts it to and
 * from org.json objects under keys that match the field names. Unlike the PaymentList in the
 * rechargegetlastpayments package, it carries rechargeID and isSpecial and has no circleID or
 * circleName. RechargeGetLastPayments101Response builds one instance for each object in its
 * paymentList array by calling fromJSON, and toJSONObject writes the same sixteen keys back.
 */
package com.brivibex.kmb.model.rechargegetlastpayments101;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentList implements MSFReqModel, MSFResModel {

    /**
     * Each field is a String, including amount, dateInMillis and daysAgo, and stays null until
     * fromJSON or a setter assigns it.
     */
    private String operatorID;
    private String CCNo;
    private String dateInMillis;
    private String billerID;
    private String accNo;
    private String mobileNo;
    private String status;
    private String subID;
    private String amount;
    private String narration;
    private String type;
    private String operatorName;
    private String rechargeID;
    private String paymentType;
    /**
     * isSpecial is kept as text, so a JSON true arrives as "true". Callers must compare strings
     * rather than read a boolean.
     */
    private String isSpecial;
    private String daysAgo;

    /**
     * fromJson
     */
    @Override
    public MSFResModel fromJSON(JSONObject json) {
            // optString falls back to an empty string for a missing key, so every field is
            // non-null after this method. Earlier values are overwritten even when the input omits
            // them. A numeric amount such as 99.5 is stored as "99.5".
            this.operatorID =json.optString("operatorID");
            this.CCNo =json.optString("CCNo");
            this.dateInMillis =json.optString("dateInMillis");
            this.billerID =json.optString("billerID");
            this.accNo =json.optString("accNo");
            this.mobileNo =json.optString("mobileNo");
            this.status =json.optString("status");
            this.subID =json.optString("subID");
            this.amount =json.optString("amount");
            this.narration =json.optString("narration");
            this.type =json.optString("type");
            this.operatorName =json.optString("operatorName");
            this.rechargeID =json.optString("rechargeID");
            this.paymentType =json.optString("paymentType");
            this.isSpecial =json.optString("isSpecial");
            this.daysAgo =json.optString("daysAgo");
        // Returns this instance, so the caller can parse and use the same object in one
        // expression.
        return this;
    }

    /**
     * Getters hand back the stored text unchanged: an empty string after fromJSON for keys the
     * input lacked, and null only when no fromJSON call or setter has assigned the field.
     */
    public String getAccNo() {
        return this.accNo;
    }

    public String getAmount() {
        return this.amount;
    }

    public String getBillerID() {
        return this.billerID;
    }

    public String getCCNo() {
        return this.CCNo;
    }

    public String getDateInMillis() {
        return this.dateInMillis;
    }

    public String getDaysAgo() {
        return this.daysAgo;
    }

    public String getIsSpecial() {
        return this.isSpecial;
    }

    public String getMobileNo() {
        return this.mobileNo;
    }

    public String getNarration() {
        return this.narration;
    }

    public String getOperatorID() {
        return this.operatorID;
    }

    public String getOperatorName() {
        return this.operatorName;
    }

    public String getPaymentType() {
        return this.paymentType;
    }

    public String getRechargeID() {
        return this.rechargeID;
    }

    public String getStatus() {
        return this.status;
    }

    public String getSubID() {
        return this.subID;
    }

    public String getType() {
        return this.type;
    }

    /**
     * Setters store the value without checks, and a null set here makes toJSONObject leave that
     * key out.
     */
    public void setAccNo(String newAccNo) {
        this.accNo = newAccNo;
    }

    public void setAmount(String newAmount) {
        this.amount = newAmount;
    }

    public void setBillerID(String newBillerID) {
        this.billerID = newBillerID;
    }

    public void setCCNo(String newCCNo) {
        this.CCNo = newCCNo;
    }

    public void setDateInMillis(String newDateInMillis) {
        this.dateInMillis = newDateInMillis;
    }

    public void setDaysAgo(String newDaysAgo) {
        this.daysAgo = newDaysAgo;
    }

    public void setIsSpecial(String newIsSpecial) {
        this.isSpecial = newIsSpecial;
    }

    public void setMobileNo(String newMobileNo) {
        this.mobileNo = newMobileNo;
    }

    public void setNarration(String newNarration) {
        this.narration = newNarration;
    }

    public void setOperatorID(String newOperatorID) {
        this.operatorID = newOperatorID;
    }

    public void setOperatorName(String newOperatorName) {
        this.operatorName = newOperatorName;
    }

    public void setPaymentType(String newPaymentType) {
        this.paymentType = newPaymentType;
    }

    public void setRechargeID(String newRechargeID) {
        this.rechargeID = newRechargeID;
    }

    public void setStatus(String newStatus) {
        this.status = newStatus;
    }

    public void setSubID(String newSubID) {
        this.subID = newSubID;
    }

    public  void setType(String newType) {
        this.type = newType;
    }

    /**
     * toJsonObj
     */
    @Override
    public JSONObject toJSONObject() throws JSONException {
        // JSONObject.put removes a key whose value is null, so only assigned fields appear. After
        // fromJSON all sixteen keys are present, with empty strings for those the input lacked.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("operatorID", this.operatorID);
        jsonObject.put("CCNo", this.CCNo);
        jsonObject.put("dateInMillis", this.dateInMillis);
        jsonObject.put("billerID", this.billerID);
        jsonObject.put("accNo", this.accNo);
        jsonObject.put("mobileNo", this.mobileNo);
        jsonObject.put("status", this.status);
        jsonObject.put("subID", this.subID);
        jsonObject.put("amount", this.amount);
        jsonObject.put("narration", this.narration);
        jsonObject.put("type", this.type);
        jsonObject.put("operatorName", this.operatorName);
        jsonObject.put("rechargeID", this.rechargeID);
        jsonObject.put("paymentType", this.paymentType);
        jsonObject.put("isSpecial", this.isSpecial);
        jsonObject.put("daysAgo", this.daysAgo);

        return jsonObject;
    }
}
