/*
 * Holds the reply of the 1.0.2 IMPS transfer route and moves it to and from JSON. fromJSON fills
 * every field from the reply and returns the same object, and toJSONObject writes the fields back
 * under the same keys.
 */
package com.brivibex.kmb.model.bankingimpstransfer102;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

public class BankingIMPSTransfer102Response implements MSFReqModel, MSFResModel{

	private String amount;
	private String IMPSType;
	private String benefAccNo;
	private String ifscCode;
	private String refNo;
	/**
	 * Boxed, so it is null until set or filled. fromJSON uses optBoolean, which gives false when
	 * the key is missing or cannot be read as a boolean.
	 */
	private Boolean transStatus  ;
	private String narration;
	private String benMobile ;
	private String benMMID;
	
	public BankingIMPSTransfer102Response() {
		
	}

	@Override
	public JSONObject toJSONObject() throws JSONException {
		
		// Null fields, including a transStatus that was never set, are left out of the object by
		// JSONObject.put.
		JSONObject params = new JSONObject();
		params.put("IMPSType", IMPSType );
		params.put("benMobile", benMobile);
		params.put("benefAccNo", benefAccNo );
		params.put("amount", amount );
		params.put("ifscCode", ifscCode );
		params.put("transStatus", transStatus);
		params.put("narration", narration);
		params.put("benMMID", benMMID);
		params.put("refNo", refNo);
		return params;
	}

	@Override
	public MSFResModel fromJSON(JSONObject jsonResponse) {
		// Text fields absent from the reply become empty strings, not null.
		IMPSType = jsonResponse.optString("IMPSType");
		benMobile = jsonResponse.optString("benMobile");
		benefAccNo = jsonResponse.optString("benefAccNo");
		amount = jsonResponse.optString("amount");
		ifscCode = jsonResponse.optString("ifscCode");
		transStatus = jsonResponse.optBoolean("transStatus");
		narration = jsonResponse.optString("narration");
		benMMID = jsonResponse.optString("benMMID");
		refNo = jsonResponse.optString("refNo");
		return this;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getIMPSType() {
		return IMPSType;
	}

	public void setIMPSType(String iMPSType) {
		IMPSType = iMPSType;
	}

	public String getBenefAccNo() {
		return benefAccNo;
	}

	public void setBenefAccNo(String benefAccNo) {
		this.benefAccNo = benefAccNo;
	}

	public String getIfscCode() {
		return ifscCode;
	}

	public void setIfscCode(String ifscCode) {
		this.ifscCode = ifscCode;
	}

	/**
	 * Unboxing this before any set or fill throws a NullPointerException, since the field starts
	 * null.
	 */
	public Boolean getTransStatus() {
		return transStatus;
	}

	public void setTransStatus(Boolean transStatus) {
		this.transStatus = transStatus;
	}

	public String getNarration() {
		return narration;
	}

	public void setNarration(String narration) {
		this.narration = narration;
	}

	public String getBenMobile() {
		return benMobile;
	}

	public void setBenMobile(String benMobile) {
		this.benMobile = benMobile;
	}

	public String getBenMMID() {
		return benMMID;
	}

	public void setBenMMID(String benMMID) {
		this.benMMID = benMMID;
	}

	public String getRefNo() {
		return refNo;
	}

	public void setRefNo(String refNo) {
		this.refNo = refNo;
	}

	
	
}
