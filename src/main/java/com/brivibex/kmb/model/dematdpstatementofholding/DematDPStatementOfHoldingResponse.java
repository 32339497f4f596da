/*
 * Holds the reply of the Demat DPStatementOfHolding service, a reference number and a request
 * status, which fromJSON fills and toJSONObject writes back as JSON.
 */
package com.brivibex.kmb.model.dematdpstatementofholding;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

public class DematDPStatementOfHoldingResponse implements MSFReqModel, MSFResModel {
	
	// Instance Variables
	private String refNo = null;
	private Boolean requestStatus = null;
	

	//============================================== Construction / Initilisation ==========================================//
	public DematDPStatementOfHoldingResponse() {}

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
	 * Once parsed, neither field is null. A missing refNo gives "", and a missing requestStatus
	 * gives false, matching an explicit false. getRequestStatus can return null only on an
	 * instance that was never parsed or set.
	 */
	@Override
	public MSFResModel fromJSON(JSONObject jsonObject) {
		this.refNo = jsonObject.optString("refNo");
		this.requestStatus = jsonObject.optBoolean("requestStatus");
		return this;
	}


}
