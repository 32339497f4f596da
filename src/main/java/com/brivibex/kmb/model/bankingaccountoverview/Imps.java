/*
 * Holds the imps status object of the overview reply: a Boolean status and an innerInfoID string.
 * fromJSON reads both fields, so a missing status becomes false and a missing innerInfoID becomes
 * an empty string. toJSONObject writes them back and omits a null field, because put removes the
 * key instead of storing JSON null.
 */
package com.brivibex.kmb.model.bankingaccountoverview;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

public class Imps implements MSFReqModel, MSFResModel {
	private Boolean status;
	private String innerInfoID;

	private static final String STATUS = "status";
	private static final String INNERINFOID = "innerInfoID";

	public String getInnerInfoID() {
		return innerInfoID;
	}

	public Boolean getStatus() {
		return status;
	}

	public void setInnerInfoID(String innerInfoID) {
		this.innerInfoID = innerInfoID;
	}

	public void setStatus(Boolean status) {
		this.status = status;
	}

	@Override
	public MSFResModel fromJSON(JSONObject jsonObject) {
		this.status = jsonObject.optBoolean(STATUS);
		this.innerInfoID = jsonObject.optString(INNERINFOID);
		return this;
	}

	@Override
	public JSONObject toJSONObject() throws JSONException {
		JSONObject jsonObject = new JSONObject();
		jsonObject.put(STATUS, this.status);
		jsonObject.put(INNERINFOID, this.innerInfoID);
		return jsonObject;
	}

}
