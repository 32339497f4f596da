/*
 * Carries the reply of the Demat DPPledgeForm service, a reference number and a request status,
 * read by fromJSON and written back by toJSONObject.
 */
package com.brivibex.kmb.model.dematdppledgeform;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

public class DematDPPledgeFormResponse implements MSFReqModel, MSFResModel {
	
	// Instance Variables
	private String refNo = null;
	private Boolean requestStatus = null;
	

	//============================================== Construction / Initilisation ==========================================//
	public DematDPPledgeFormResponse() {}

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
	 * After this call neither field is null. An absent refNo becomes "", and an absent
	 * requestStatus becomes false, the same value as an explicit false. getRequestStatus returns
	 * null only before any parse or set.
	 */
	@Override
	public MSFResModel fromJSON(JSONObject jsonObject) {
		this.refNo = jsonObject.optString("refNo");
		this.requestStatus = jsonObject.optBoolean("requestStatus");
		return this;
	}


}
