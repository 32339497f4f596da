/*
 * Holds one transaction record from the GetTransactions reply as sixteen string fields. Dates,
 * amounts and daysToExpire are kept as raw text and never parsed. fromJSON reads each field from
 * the key of the same name and toJSONObject writes it back under that key, so renaming a key in
 * one method and not the other breaks the round trip.
 */
package com.brivibex.kmb.model.smsemailpaygettransactions;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

public class TranList implements MSFReqModel, MSFResModel {

	/**
	 * The fields are listed in the same order as the keys read in fromJSON and written in
	 * toJSONObject, so a key left out of one of the three lists is easy to spot.
	 */
	private String requestDate;
	private String benefEmailID;
	/**
	 * The spelling chennel is used by both the field and the JSON key; changing it in only one
	 * place stops the value from being read or written.
	 */
	private String chennel;
	private String claimDate;
	private String expiryDate;
	private String failReason;
	private String status;
	private String amount;
	private String fromAccNo;
	private String benefName;
	private String recordID;
	private String cancelDate;
	private String benefMobileNo;
	private String daysToExpire;
	/**
	 * The field and key start with a capital T, unlike the other fields, while the getter and
	 * setter are named getTransDate and setTransDate.
	 */
	private String TransDate;
	private String refNo;

    /**
     * Each missing key gives an empty string, not null. For example, parsing {"status":"X"} leaves
     * status as X and the other fifteen fields empty. Writing that record back gives all sixteen
     * keys, fifteen of them with empty values.
     */
    @Override
    public MSFResModel fromJSON(JSONObject jsonObject) {
        requestDate = jsonObject.optString("requestDate");
        benefEmailID = jsonObject.optString("benefEmailID");
        chennel = jsonObject.optString("chennel");
        claimDate = jsonObject.optString("claimDate");
        expiryDate = jsonObject.optString("expiryDate");
        failReason = jsonObject.optString("failReason");
        status = jsonObject.optString("status");
        amount = jsonObject.optString("amount");
        fromAccNo = jsonObject.optString("fromAccNo");
        benefName = jsonObject.optString("benefName");
        recordID = jsonObject.optString("recordID");
        cancelDate = jsonObject.optString("cancelDate");
        benefMobileNo = jsonObject.optString("benefMobileNo");
        daysToExpire = jsonObject.optString("daysToExpire");
        TransDate = jsonObject.optString("TransDate");
        refNo = jsonObject.optString("refNo");
        return this;
    }

    public String getAmount() {
        return amount;
    }

    public String getBenefEmailID() {
        return benefEmailID;
    }

    public String getBenefMobileNo() {
        return benefMobileNo;
    }

    public String getBenefName() {
        return benefName;
    }

    public String getCancelDate() {
        return cancelDate;
    }

    public String getChennel() {
        return chennel;
    }

    public String getClaimDate() {
        return claimDate;
    }

    public String getDaysToExpire() {
        return daysToExpire;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public String getFailReason() {
        return failReason;
    }

    public String getFromAccNo() {
        return fromAccNo;
    }

    public String getRecordID() {
        return recordID;
    }

    public String getRefNo() {
        return refNo;
    }

    public String getRequestDate() {
        return requestDate;
    }

    public String getStatus() {
        return status;
    }

    public String getTransDate() {
        return TransDate;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setBenefEmailID(String benefEmailID) {
        this.benefEmailID = benefEmailID;
    }

    public void setBenefMobileNo(String benefMobileNo) {
        this.benefMobileNo = benefMobileNo;
    }

    public void setBenefName(String benefName) {
        this.benefName = benefName;
    }

    public void setCancelDate(String cancelDate) {
        this.cancelDate = cancelDate;
    }

    public void setChennel(String chennel) {
        this.chennel = chennel;
    }

    public void setClaimDate(String claimDate) {
        this.claimDate = claimDate;
    }

    public void setDaysToExpire(String daysToExpire) {
        this.daysToExpire = daysToExpire;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public void setFailReason(String failReason) {
        this.failReason = failReason;
    }

    public void setFromAccNo(String fromAccNo) {
        this.fromAccNo = fromAccNo;
    }

    public void setRecordID(String recordID) {
        this.recordID = recordID;
    }

    public void setRefNo(String refNo) {
        this.refNo = refNo;
    }

    public void setRequestDate(String requestDate) {
        this.requestDate = requestDate;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTransDate(String transDate) {
        TransDate = transDate;
    }

    /**
     * A field set to null through its setter is left out of the output, because org.json drops
     * null values on put. Fields filled by fromJSON are never null, so a parsed record always
     * writes all sixteen keys.
     */
    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("requestDate", requestDate);
        jsonObject.put("benefEmailID", benefEmailID);
        jsonObject.put("chennel", chennel);
        jsonObject.put("claimDate", claimDate);
        jsonObject.put("expiryDate", expiryDate);
        jsonObject.put("failReason", failReason);
        jsonObject.put("status", status);
        jsonObject.put("amount", amount);
        jsonObject.put("fromAccNo", fromAccNo);
        jsonObject.put("benefName", benefName);
        jsonObject.put("recordID", recordID);
        jsonObject.put("cancelDate", cancelDate);
        jsonObject.put("benefMobileNo", benefMobileNo);
        jsonObject.put("daysToExpire", daysToExpire);
        jsonObject.put("TransDate", TransDate);
        jsonObject.put("refNo", refNo);
        return jsonObject;
    }

}
