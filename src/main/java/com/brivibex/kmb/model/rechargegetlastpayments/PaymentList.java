/*
 * Holds one past payment entry as sixteen text fields and converts it to and from org.json objects
 * under keys that match the field names. fromJSON fills every field and returns the same instance,
 * and toJSONObject writes the fields back. RechargeGetLastPaymentsResponse creates one instance
 * for each object in its paymentList array. The class implements both the request and the response
 * model interface, so the same object can be parsed from a reply or written into a body.
 */
package com.brivibex.kmb.model.rechargegetlastpayments;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentList implements MSFReqModel, MSFResModel {

    /**
     * Every field is a String, including amount, dateInMillis and daysAgo, so callers must parse
     * numbers themselves. A field stays null until fromJSON or its setter assigns it.
     */
    private String operatorID;
    private String circleID;
    private String CCNo;
    private String circleName;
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
    private String paymentType;
    private String daysAgo;

    /**
     * fromJson
     */
    @Override
    public MSFResModel fromJSON(JSONObject json) {
            // optString never yields null here: a missing key gives an empty string and a
            // non-string value gives its text, so {"amount": 150} stores "150". Fields the input
            // lacks are overwritten with empty strings rather than keeping earlier values.
            this.operatorID =json.optString("operatorID");
            this.circleID =json.optString("circleID");
            this.CCNo =json.optString("CCNo");
            this.circleName =json.optString("circleName");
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
            this.paymentType =json.optString("paymentType");
            this.daysAgo =json.optString("daysAgo");
        // Returns this rather than a new object, so the caller's instance is the one that was
        // filled.
        return this;
    }

    /**
     * Getters return the stored text as is. After fromJSON they give an empty string for keys the
     * input lacked, and they give null only when neither fromJSON nor the setter has run.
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

    public String getCircleID() {
        return this.circleID;
    }

    public String getCircleName() {
        return this.circleName;
    }

    public String getDateInMillis() {
        return this.dateInMillis;
    }

    public String getDaysAgo() {
        return this.daysAgo;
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
    public void setAccNo(String accNo) {
        this.accNo = accNo;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setBillerID(String billerID) {
        this.billerID = billerID;
    }

    public void setCCNo(String CCNo) {
        this.CCNo = CCNo;
    }

    public void setCircleID(String circleID) {
        this.circleID = circleID;
    }

    public void setCircleName(String circleName) {
        this.circleName = circleName;
    }

    public void setDateInMillis(String dateInMillis) {
        this.dateInMillis = dateInMillis;
    }

    public void setDaysAgo(String daysAgo) {
        this.daysAgo = daysAgo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public void setNarration(String narration) {
        this.narration = narration;
    }

    public void setOperatorID(String operatorID) {
        this.operatorID = operatorID;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSubID(String subID) {
        this.subID = subID;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * toJsonObj
     */
    @Override
    public JSONObject toJSONObject() throws JSONException {
        // JSONObject.put with a null value removes the key instead of storing it, so unassigned
        // fields are missing from the result, while the empty strings stored by fromJSON are
        // written out. A fromJSON call followed by toJSONObject therefore produces all sixteen
        // keys.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("operatorID", operatorID);
        jsonObject.put("circleID", circleID);
        jsonObject.put("CCNo", CCNo);
        jsonObject.put("circleName", circleName);
        jsonObject.put("dateInMillis", dateInMillis);
        jsonObject.put("billerID", billerID);
        jsonObject.put("accNo", accNo);
        jsonObject.put("mobileNo", mobileNo);
        jsonObject.put("status", status);
        jsonObject.put("subID", subID);
        jsonObject.put("amount", amount);
        jsonObject.put("narration", narration);
        jsonObject.put("type", type);
        jsonObject.put("operatorName", operatorName);
        jsonObject.put("paymentType", paymentType);
        jsonObject.put("daysAgo", daysAgo);

        return jsonObject;
    }
}
