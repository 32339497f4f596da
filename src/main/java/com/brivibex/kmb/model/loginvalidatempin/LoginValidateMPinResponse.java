/*
 * Holds the ValidateMPin reply, a single verifyStatus flag read from and written to JSON.
 */
package com.brivibex.kmb.model.loginvalidatempin;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginValidateMPinResponse implements MSFReqModel, MSFResModel {

	private Boolean verifyStatus;

	@Override
	public MSFResModel fromJSON(JSONObject json) {
		// optBoolean yields false when the key is missing or cannot be read as a boolean, so after
		// parsing the field is never null.
		verifyStatus = json.optBoolean("verifyStatus");

		return this;

	}

	public Boolean getVerifyStatus() {
		return verifyStatus;
	}

	public void setVerifyStatus(Boolean verifyStatus) {
		this.verifyStatus = verifyStatus;
	}

	@Override
	public JSONObject toJSONObject() throws JSONException {
		JSONObject json = new JSONObject();

		json.put("verifyStatus", verifyStatus);
		return json;
	}

}
