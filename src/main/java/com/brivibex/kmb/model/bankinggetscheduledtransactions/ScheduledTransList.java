/*
 * Maps one scheduled transfer between JSON and seventeen string fields. fromJSON reads each key
 * with optString, and toJSONObject writes the same keys back. Both methods use identical key
 * literals, including excutionDate and CRN as spelled here, so renaming a key in one without the
 * other drops that value on a round trip. Amounts, dates, IDs and codes are all kept as text;
 * nothing is parsed, validated or formatted.
 */
package com.brivibex.kmb.model.bankinggetscheduledtransactions;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

public class ScheduledTransList implements MSFReqModel, MSFResModel {
    private String transSubType;
    private String transferType;
    private String benefDetailRecID;
    private String benefAccNo;
    private String status;
    private String mmid;
    private String transID;
    /**
     * Held as text. An amount read from the JSON number 1500.50 comes back from optString as
     * "1500.5", while the JSON string "1500.50" is kept exactly.
     */
    private String amount;
    private String ifscCode;
    private String benefName;
    private String fromAccNo;
    private String reqDate;
    private String excutionDate;
    private String recordID;
    private String narration;
    /**
     * Copied per item from the reply. It is separate from the CRN sent in
     * BankingGetScheduledTransactionsRequest, and nothing here compares the two.
     */
    private String CRN;
    private String benefProductType;

    @Override
    public MSFResModel fromJSON(JSONObject json) {
        // optString turns a missing key into an empty string, so after this method no field is
        // null and callers can test for emptiness instead.
        this.transSubType = json.optString("transSubType");
        this.transferType = json.optString("transferType");
        this.benefDetailRecID = json.optString("benefDetailRecID");
        this.benefAccNo = json.optString("benefAccNo");
        this.status = json.optString("status");
        this.mmid = json.optString("mmid");
        this.transID = json.optString("transID");
        this.amount = json.optString("amount");
        this.ifscCode = json.optString("ifscCode");
        this.benefName = json.optString("benefName");
        this.fromAccNo = json.optString("fromAccNo");
        this.reqDate = json.optString("reqDate");
        this.excutionDate = json.optString("excutionDate");
        this.recordID = json.optString("recordID");
        this.narration = json.optString("narration");
        this.CRN = json.optString("CRN");
        this.benefProductType = json.optString("benefProductType");
        // Returns this same object. BankingGetScheduledTransactionsResponse ignores the return
        // value and adds its own reference to the list.
        return this;
    }

    public String getAmount() {
        return amount;
    }

    public String getBenefAccNo() {
        return benefAccNo;
    }

    public String getBenefDetailRecID() {
        return benefDetailRecID;
    }

    public String getBenefName() {
        return benefName;
    }

    public String getBenefProductType() {
        return benefProductType;
    }

    public String getCRN() {
        return CRN;
    }

    /**
     * The getter, field and JSON key all share the excutionDate spelling, so a caller must use
     * this exact name.
     */
    public String getExcutionDate() {
        return excutionDate;
    }

    public String getFromAccNo() {
        return fromAccNo;
    }

    public String getIfscCode() {
        return ifscCode;
    }

    public String getMmid() {
        return mmid;
    }

    public String getNarration() {
        return narration;
    }

    public String getRecordID() {
        return recordID;
    }

    public String getReqDate() {
        return reqDate;
    }

    public String getStatus() {
        return status;
    }

    public String getTransID() {
        return transID;
    }

    public String getTransSubType() {
        return transSubType;
    }

    public String getTransferType() {
        return transferType;
    }

    /**
     * Setters accept null. A field set to null is left out of toJSONObject's output rather than
     * written as a JSON null.
     */
    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setBenefAccNo(String benefAccNo) {
        this.benefAccNo = benefAccNo;
    }

    public void setBenefDetailRecID(String benefDetailRecID) {
        this.benefDetailRecID = benefDetailRecID;
    }

    public void setBenefName(String benefName) {
        this.benefName = benefName;
    }

    public void setBenefProductType(String benefProductType) {
        this.benefProductType = benefProductType;
    }

    public void setCRN(String CRN) {
        this.CRN = CRN;
    }

    public void setExcutionDate(String excutionDate) {
        this.excutionDate = excutionDate;
    }

    public void setFromAccNo(String fromAccNo) {
        this.fromAccNo = fromAccNo;
    }

    public void setIfscCode(String ifscCode) {
        this.ifscCode = ifscCode;
    }

    public void setMmid(String mmid) {
        this.mmid = mmid;
    }

    public void setNarration(String narration) {
        this.narration = narration;
    }

    public void setRecordID(String recordID) {
        this.recordID = recordID;
    }

    public void setReqDate(String reqDate) {
        this.reqDate = reqDate;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTransID(String transID) {
        this.transID = transID;
    }

    public void setTransSubType(String transSubType) {
        this.transSubType = transSubType;
    }

    public void setTransferType(String transferType) {
        this.transferType = transferType;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = new JSONObject();
        // Fields set by fromJSON are never null, so all seventeen keys are written. A key is
        // missing only when a setter has put null in its field.
        json.put("transSubType", this.transSubType);
        json.put("transferType", this.transferType);
        json.put("benefDetailRecID", this.benefDetailRecID);
        json.put("benefAccNo", this.benefAccNo);
        json.put("status", this.status);
        json.put("mmid", this.mmid);
        json.put("transID", this.transID);
        json.put("amount", this.amount);
        json.put("ifscCode", this.ifscCode);
        json.put("benefName", this.benefName);
        json.put("fromAccNo", this.fromAccNo);
        json.put("reqDate", this.reqDate);
        json.put("excutionDate", this.excutionDate);
        json.put("recordID", this.recordID);
        json.put("narration", this.narration);
        json.put("CRN", this.CRN);
        json.put("benefProductType", this.benefProductType);
        return json;
    }

}
