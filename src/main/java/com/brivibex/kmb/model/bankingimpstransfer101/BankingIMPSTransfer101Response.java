/*
 * Holds the reply of the IMPSTransfer 1.0.1 service, adding IMPSType, ifscCode and benefAccNo to
 * the values the 1.0.0 reply returns. fromJSON fills it from a parsed reply, and toJSONObject
 * writes the same nine keys back.
 */
package com.brivibex.kmb.model.bankingimpstransfer101;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

public class BankingIMPSTransfer101Response implements MSFReqModel, MSFResModel{
	private String IMPSType;
	private String amount;
	private String benMMID;
	private String benMobile;
	private String benefAccNo;
	private String ifscCode;
	private String narration;
	private String refNo;
	/**
	 * This is a boxed Boolean that is null on a new instance. After fromJSON it always holds true
	 * or false.
	 */
	private Boolean transStatus;
	@Override
	public MSFResModel fromJSON(JSONObject jsonObject) {

		// Each string field falls back to an empty string when its key is missing. The "IMPSType"
		// key is spelled the same way in toJSONObject, so changing only one side breaks the round
		// trip.
		this.IMPSType = jsonObject.optString("IMPSType");
		this.benMobile = jsonObject.optString("benMobile");
		this.benefAccNo = jsonObject.optString("benefAccNo");
		this.amount = jsonObject.optString("amount");
		this.ifscCode = jsonObject.optString("ifscCode");
		// optBoolean returns false for a missing or unreadable transStatus, so a reply without the
		// flag cannot be told apart from one that sent false.
		this.transStatus = jsonObject.optBoolean("transStatus");
		this.narration = jsonObject.optString("narration");
		this.benMMID = jsonObject.optString("benMMID");
		this.refNo = jsonObject.optString("refNo");

		return this;
	}

	public String getAmount() {
		return this.amount;
	}
	public String getBenMMID() {
		return this.benMMID;
	}
	public String getBenMobile() {
		return this.benMobile;
	}
	public String getBenefAccNo() {
		return this.benefAccNo;
	}
	public String getIMPSType() {
		return this.IMPSType;
	}
	public String getIfscCode() {
		return this.ifscCode;
	}
	public String getNarration() {
		return this.narration;
	}
	public String getRefNo() {
		return this.refNo;
	}
	public Boolean getTransStatus() {
		return this.transStatus;
	}

	public void setAmount(String sAmount) {
		this.amount = sAmount;
	}
	public void setBenMMID(String sBenMMID) {
		this.benMMID = sBenMMID;
	}
	public void setBenMobile(String sBenMobile) {
		this.benMobile = sBenMobile;
	}
	public void setBenefAccNo(String sBenefAccNo) {
		this.benefAccNo = sBenefAccNo;
	}
	public void setIMPSType(String sIMPSType) {
		this.IMPSType = sIMPSType;
	}
	public void setIfscCode(String sIfscCode) {
		this.ifscCode = sIfscCode;
	}
	public void setNarration(String sNarration) {
		this.narration = sNarration;
	}
	public void setRefNo(String sRefNo) {
		this.refNo = sRefNo;
	}
	public void setTransStatus(Boolean sTransStatus) {
		this.transStatus = sTransStatus;
	}
	@Override
	public JSONObject toJSONObject() throws JSONException {
		JSONObject jsonObject =  new JSONObject();
		jsonObject.put("IMPSType",this.IMPSType);
		jsonObject.put("benMobile",this.benMobile);
		jsonObject.put("benefAccNo",this.benefAccNo);
		jsonObject.put("amount",this.amount);
		jsonObject.put("ifscCode",this.ifscCode);
		// Putting a null transStatus removes the key instead of writing JSON null.
		jsonObject.put("transStatus",this.transStatus);
		jsonObject.put("narration",this.narration);
		jsonObject.put("benMMID",this.benMMID);
		jsonObject.put("refNo",this.refNo);
		return jsonObject;
	}

}
