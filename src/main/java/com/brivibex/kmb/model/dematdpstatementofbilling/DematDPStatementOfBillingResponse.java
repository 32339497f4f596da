/*
 * Represents the reply of the Demat DPStatementOfBilling service, a reference number and a request
 * status, parsed by fromJSON and written back out by toJSONObject.
 */
package com.brivibex.kmb.model.dematdpstatementofbilling;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

public class DematDPStatementOfBillingResponse implements MSFReqModel, MSFResModel {
	
	// Instance Variables
	private String refNo = null;
	private Boolean requestStatus = null;
	

	//============================================== Construction / Initilisation ==========================================//
	public DematDPStatementOfBillingResponse() {}

	//================================================ Setters/Getters ====================================================//
	public String getRefNo() {
		return this.refNo;
	}

	public void setRefNo(String refNo) {
		this.refNo = refNo;
	}
	public Boolean getRequestStatus() {
		return this.requestStatus;
	}

	public void setRequestStatus(Boolean requestStatus) {
		this.requestStatus = requestStatus;
	}



	//================================================ MSFModel Interface Methods ====================================================//
	@Override
	public JSONObject toJSONObject() throws JSONException {
		JSONObject object = new JSONObject();
		object.put("refNo", this.refNo);
		object.put("requestStatus", this.requestStatus);

		return object;
	}

	/**
	 * fromJSON leaves neither field null. A missing refNo reads as "", and a missing requestStatus
	 * reads as false, so an omitted flag looks the same as an explicit false. Only an unparsed,
	 * unset instance returns null from getRequestStatus.
	 */
	@Override
	public MSFResModel fromJSON(JSONObject jsonObject) {
		this.refNo = jsonObject.optString("refNo");
		this.requestStatus = jsonObject.optBoolean("requestStatus");
		return this;
	}


}
