/*
 * Holds the reply's isPayment object: a status flag and an innerInfoID string, read from and
 * written to the keys status and innerInfoID. fromJSON turns missing keys into false and an empty
 * string, and toJSONObject leaves out a field that is still null on a new instance.
 */
package com.brivibex.kmb.model.creditcardccaccountsummary;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

public class IsPayment implements MSFReqModel, MSFResModel {
	private String innerInfoID;

	private Boolean status;

	public IsPayment() {
		super();
	}

	@Override
	public MSFResModel fromJSON(JSONObject incoming) {
		this.status = incoming.optBoolean("status");
		this.innerInfoID = incoming.optString("innerInfoID");
		return this;
	}

	public String getInnerInfoID() {
		return this.innerInfoID;
	}

	public Boolean getStatus() {
		return this.status;
	}

	public void setInnerInfoID(String innerInfoID) {
		this.innerInfoID = innerInfoID;
	}

	public void setStatus(Boolean status) {
		this.status = status;
	}

	@Override
	public JSONObject toJSONObject() throws JSONException {
		JSONObject object = new JSONObject();
		object.put("status", this.status);
		object.put("innerInfoID", this.innerInfoID);
        return object;
	}
}
