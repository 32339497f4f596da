/*
 * Holds the result that the VerifyDCPin 1.0.1 request parses into: a validity flag and a message.
 */
package com.brivibex.kmb.model.loginverifydcpin101;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Response model for the VerifyDCPin service.
 */
public class LoginVerifyDCPin101Response implements MSFReqModel, MSFResModel {

	private Boolean isValidDCPin;
	private String message;

	/* GETTERS & SETTERS START */
	public Boolean getIsValidDCPin() {
		return isValidDCPin;
	}

	public void setIsValidDCPin(Boolean isValidDCPin) {
		this.isValidDCPin = isValidDCPin;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String msg) {
		this.message = msg;
	}

	/* GETTERS & SETTERS END */

	@Override
	public JSONObject toJSONObject() throws JSONException {
		JSONObject jo = new JSONObject();
		// A null isValidDCPin removes the key, because put(String, Object) is chosen for a
		// Boolean.
		jo.put("isValidDCPin", isValidDCPin);
		jo.put("message", message);
		return jo;
	}

	@Override
	public MSFResModel fromJSON(JSONObject JO) {
		// optBoolean yields false for a missing key, so a missing flag parses as false, not null.
		isValidDCPin = JO.optBoolean("isValidDCPin");
		message = JO.optString("message");
		return this;
	}

}
