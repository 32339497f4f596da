/*
 * Holds the reply of the IMPSTransfer 1.0.0 service: the returned amount, ben and narration
 * values, a reference number and a transStatus flag. fromJSON fills it from a parsed reply, and
 * toJSONObject writes the same six keys back.
 */
package com.brivibex.kmb.model.bankingimpstransfer;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

public class BankingIMPSTransferResponse implements MSFReqModel, MSFResModel{
	private String amount;
	private String benMMID;
	private String benMobile;
	private String narration;
	private String refNo;
	/**
	 * This is a boxed Boolean, so it is null on a new instance. fromJSON always stores a non-null
	 * value in it.
	 */
	private Boolean transStatus;
	@Override
	public MSFResModel fromJSON(JSONObject jsonObject) {

		this.narration = jsonObject.optString("narration");
		this.benMMID = jsonObject.optString("benMMID");
		// optBoolean yields false when transStatus is missing or cannot be read as a boolean, so a
		// reply lacking the key reads as false rather than null.
		this.transStatus = jsonObject.optBoolean("transStatus");
		this.amount = jsonObject.optString("amount");
		this.refNo = jsonObject.optString("refNo");
		this.benMobile = jsonObject.optString("benMobile");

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
		jsonObject.put("narration",this.narration);
		jsonObject.put("benMMID",this.benMMID);
		// A null transStatus, which happens only before any fill or after setTransStatus(null),
		// leaves the key out entirely.
		jsonObject.put("transStatus",this.transStatus);
		jsonObject.put("amount",this.amount);
		jsonObject.put("refNo",this.refNo);
		jsonObject.put("benMobile",this.benMobile);
		return jsonObject;
	}

}
