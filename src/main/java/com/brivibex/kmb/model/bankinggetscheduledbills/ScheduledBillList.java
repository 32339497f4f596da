/*
 * Maps one scheduled bill between its JSON form and typed fields. fromJSON copies eleven keys into
 * nine strings and two Booleans, and toJSONObject writes the same eleven keys back. Each key
 * literal appears once in each method, so a key renamed in one must be renamed in the other or the
 * round trip loses that value. Amounts, dates and day counts stay strings, and no parsing or
 * arithmetic happens here.
 */
package com.brivibex.kmb.model.bankinggetscheduledbills;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

public class ScheduledBillList implements MSFReqModel, MSFResModel {
    private String daysLeft;
    /**
     * Boxed so it can be null on an object filled through setters. After fromJSON it is always
     * true or false.
     */
    private Boolean isAutoPay;
    private String billerName;
    private String scheduledDate;
    private Boolean isShowPayableDate;
    private String billPayableDateInMillis;
    private String dueDateInMillis;
    private String shortName;
    private String debitAccNo;
    private String billAmt;
    private String billDateInMillis;

    @Override
    public MSFResModel fromJSON(JSONObject json) {
        // optString turns a missing key into an empty string and a number into its text, so a
        // billAmt of 250 becomes "250".
        this.daysLeft = json.optString("daysLeft");
        // optBoolean gives false for a missing key or a value it cannot read as a boolean, so a
        // reply without isAutoPay reads as false.
        this.isAutoPay = json.optBoolean("isAutoPay");
        this.billerName = json.optString("billerName");
        this.scheduledDate = json.optString("scheduledDate");
        this.isShowPayableDate = json.optBoolean("isShowPayableDate");
        this.billPayableDateInMillis = json.optString("billPayableDateInMillis");
        this.dueDateInMillis = json.optString("dueDateInMillis");
        this.shortName = json.optString("shortName");
        this.debitAccNo = json.optString("debitAccNo");
        this.billAmt = json.optString("billAmt");
        this.billDateInMillis = json.optString("billDateInMillis");
        return this;
    }

    public String getBillAmt() {
        return billAmt;
    }

    public String getBillDateInMillis() {
        return billDateInMillis;
    }

    public String getBillPayableDateInMillis() {
        return billPayableDateInMillis;
    }

    public String getBillerName() {
        return billerName;
    }

    public String getDaysLeft() {
        return daysLeft;
    }

    public String getDebitAccNo() {
        return debitAccNo;
    }

    public String getDueDateInMillis() {
        return dueDateInMillis;
    }

    /**
     * Returns null only when neither fromJSON nor the setter has set the field.
     */
    public Boolean getIsAutoPay() {
        return isAutoPay;
    }

    public Boolean getIsShowPayableDate() {
        return isShowPayableDate;
    }

    public String getScheduledDate() {
        return scheduledDate;
    }

    public String getShortName() {
        return shortName;
    }

    public void setBillAmt(String billAmt) {
        this.billAmt = billAmt;
    }

    public void setBillDateInMillis(String billDateInMillis) {
        this.billDateInMillis = billDateInMillis;
    }

    public void setBillPayableDateInMillis(String billPayableDateInMillis) {
        this.billPayableDateInMillis = billPayableDateInMillis;
    }

    public void setBillerName(String billerName) {
        this.billerName = billerName;
    }

    public void setDaysLeft(String daysLeft) {
        this.daysLeft = daysLeft;
    }

    public void setDebitAccNo(String debitAccNo) {
        this.debitAccNo = debitAccNo;
    }

    public void setDueDateInMillis(String dueDateInMillis) {
        this.dueDateInMillis = dueDateInMillis;
    }

    public void setIsAutoPay(Boolean isAutoPay) {
        this.isAutoPay = isAutoPay;
    }

    public void setIsShowPayableDate(Boolean isShowPayableDate) {
        this.isShowPayableDate = isShowPayableDate;
    }

    public void setScheduledDate(String scheduledDate) {
        this.scheduledDate = scheduledDate;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("daysLeft", this.daysLeft);
        // A null Boolean or String is dropped from the output, because JSONObject.put removes the
        // key for a null value. Fields filled by fromJSON are never null, so in that case all
        // eleven keys are written.
        json.put("isAutoPay", this.isAutoPay);
        json.put("billerName", this.billerName);
        json.put("scheduledDate", this.scheduledDate);
        json.put("isShowPayableDate", this.isShowPayableDate);
        json.put("billPayableDateInMillis", this.billPayableDateInMillis);
        json.put("dueDateInMillis", this.dueDateInMillis);
        json.put("shortName", this.shortName);
        json.put("debitAccNo", this.debitAccNo);
        json.put("billAmt", this.billAmt);
        json.put("billDateInMillis", this.billDateInMillis);
        return json;
    }

}
