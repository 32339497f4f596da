/*
 * Holds one row of the recent-transactions list as twenty string fields, each read from and
 * written to the JSON key that carries the field's own name. BankingGetRecentTransactionsResponse
 * creates one instance per object in its transList array and calls fromJSON on it, and calls
 * toJSONObject on each row when serializing the whole reply. Every value, including amount,
 * daysAgo and excutionDate, is kept as the raw string from the payload; nothing is parsed into
 * numbers or dates, and nothing is checked. Callers that need numeric or date values must convert
 * the strings themselves and handle text that does not convert.
 */
package com.brivibex.kmb.model.bankinggetrecenttransactions;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

public class TransList implements MSFReqModel, MSFResModel{

	/**
	 * Each field is null until fromJSON or its setter runs; after fromJSON none is null, since
	 * optString returns a string even for a missing key.
	 */
	private String senderName;

	private String benefProductType;

	private String mmid;

	private String transferType;

	private String benefNickName;

	private String CRN;

	private String amount;

	private String daysAgo;

	private String benefRecID;

	private String ifscCode;

	private String benefAccNo;

	private String fromAccNo;

	private String benefMobileNum;

	private String narration;

	private String senderMobileNum;

	private String status;

	private String benefDetailRecID;

	/**
	 * Stored and read under the key excutionDate in both directions; changing the key on one side
	 * only would break the round trip between toJSONObject and fromJSON.
	 */
	private String excutionDate;

	private String benefProductTypeID;

	private String benefName;

	/* (non-Javadoc)
	 * @see com.brivibex.model.MSFResModel#fromJSON(org.json.JSONObject)
	 */
	@Override
	public MSFResModel fromJSON(JSONObject jsonObject) {
		 
		 	// Every field is read with optString, so a missing key does not throw; that is why
		 	// this method declares no JSONException, unlike the response classes. Each call
		 	// overwrites all twenty fields, so no value from an earlier parse survives.
		 	senderName = jsonObject.optString("senderName");
		 
		 	benefProductType = jsonObject.optString("benefProductType");
		 
		 	mmid = jsonObject.optString("mmid");
		 
		 	transferType = jsonObject.optString("transferType");
		 
		 	benefNickName = jsonObject.optString("benefNickName");
		 
		 	CRN = jsonObject.optString("CRN");
		 
		 	// Kept as text exactly as sent, so whatever number formatting the server uses passes
		 	// through unchanged.
		 	amount = jsonObject.optString("amount");
		 
		 	daysAgo = jsonObject.optString("daysAgo");
		 
		 	benefRecID = jsonObject.optString("benefRecID");
		 
		 	ifscCode = jsonObject.optString("ifscCode");
		 
		 	benefAccNo = jsonObject.optString("benefAccNo");
		 
		 	fromAccNo = jsonObject.optString("fromAccNo");
		 
		 	benefMobileNum = jsonObject.optString("benefMobileNum");
		 
		 	senderMobileNum = jsonObject.optString("senderMobileNum");
		 
		 	narration = jsonObject.optString("narration");
		 
		 	status = jsonObject.optString("status");
		 
		 	benefDetailRecID = jsonObject.optString("benefDetailRecID");
		 
		 	excutionDate = jsonObject.optString("excutionDate");
		 
		 	benefProductTypeID = jsonObject.optString("benefProductTypeID");
		 
		 	benefName = jsonObject.optString("benefName");
		 
		 	// Returns this for chaining; the response class ignores the return value and keeps its
		 	// own reference to the same object.
		 	return this;
	}

	/**
	 * The accessors below only read or assign fields, with no copying, trimming or validation;
	 * setting a field to null drops its key from the next toJSONObject result.
	 */
	public String getAmount() {
		 return amount;
	}

	public String getBenefAccNo() {
		 return benefAccNo;
	}

	public String getBenefDetailRecID() {
		 return benefDetailRecID;
	}

	public String getBenefMobileNum() {
		 return benefMobileNum;
	}

	public String getBenefName() {
		 return benefName;
	}

	public String getBenefNickName() {
		 return benefNickName;
	}

	public String getBenefProductType() {
		 return benefProductType;
	}

	public String getBenefProductTypeID() {
		 return benefProductTypeID;
	}

	public String getBenefRecID() {
		 return benefRecID;
	}

	public String getCRN() {
		 return CRN;
	}

	public String getDaysAgo() {
		 return daysAgo;
	}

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

	public String getSenderMobileNum() {
		 return senderMobileNum;
	}

	public String getSenderName() {
		 return senderName;
	}

	public String getStatus() {
		 return status;
	}

	public String getTransferType() {
		 return transferType;
	}

	public void setAmount(String amount) {
		 this.amount = amount;
	}

	public void setBenefAccNo(String benefAccNo) {
		 this.benefAccNo = benefAccNo;
	}

	public void setBenefDetailRecID(String benefDetailRecID) {
		 this.benefDetailRecID = benefDetailRecID;
	}

	public void setBenefMobileNum(String benefMobileNum) {
		 this.benefMobileNum = benefMobileNum;
	}

	public void setBenefName(String benefName) {
		 this.benefName = benefName;
	}

	public void setBenefNickName(String benefNickName) {
		 this.benefNickName = benefNickName;
	}

	public void setBenefProductType(String benefProductType) {
		 this.benefProductType = benefProductType;
	}

	public void setBenefProductTypeID(String benefProductTypeID) {
		 this.benefProductTypeID = benefProductTypeID;
	}

	public void setBenefRecID(String benefRecID) {
		 this.benefRecID = benefRecID;
	}

	public void setCRN(String CRN) {
		 this.CRN = CRN;
	}

	public void setDaysAgo(String daysAgo) {
		 this.daysAgo = daysAgo;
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

	public void setSenderMobileNum(String senderMobileNum) {
		 this.senderMobileNum = senderMobileNum;
	}

	public void setSenderName(String senderName) {
		 this.senderName = senderName;
	}

	public void setStatus(String status) {
		 this.status = status;
	}

	public void setTransferType(String transferType) {
		 this.transferType = transferType;
	}

	/* (non-Javadoc)
	 * @see com.brivibex.model.MSFReqModel#toJSONObject()
	 */
	@Override
	public JSONObject toJSONObject() throws JSONException {
		// Writes the same twenty keys that fromJSON reads, so a serialized row parses back to
		// equal strings. Keys for null fields are left out because put removes them, while a row
		// filled by fromJSON has no nulls and writes all twenty keys.
		JSONObject jsonObject = new JSONObject();
		
		 jsonObject.put("senderName", senderName);
		 jsonObject.put("benefProductType", benefProductType);
		 jsonObject.put("mmid", mmid);
		 jsonObject.put("transferType", transferType);
		 jsonObject.put("benefNickName", benefNickName);
		 jsonObject.put("CRN", CRN);
		 jsonObject.put("amount", amount);
		 jsonObject.put("daysAgo", daysAgo);
		 jsonObject.put("benefRecID", benefRecID);
		 jsonObject.put("ifscCode", ifscCode);
		 jsonObject.put("benefAccNo", benefAccNo);
		 jsonObject.put("fromAccNo", fromAccNo);
		 jsonObject.put("benefMobileNum", benefMobileNum);
		 jsonObject.put("senderMobileNum", senderMobileNum);
		 jsonObject.put("narration", narration);
		 jsonObject.put("status", status);
		 jsonObject.put("benefDetailRecID", benefDetailRecID);
		 jsonObject.put("excutionDate", excutionDate);
		 jsonObject.put("benefProductTypeID", benefProductTypeID);
		 jsonObject.put("benefName", benefName);
		// A new JSONObject is built on each call, so later changes to the returned object do not
		// affect this row.
		return jsonObject;
	}

}
