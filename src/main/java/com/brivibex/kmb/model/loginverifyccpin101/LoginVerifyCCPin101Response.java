/*
 * Holds the 1.0.1 VerifyCCPin reply, a message and an isValidCCPin flag, mapped to and from JSON.
 */
package com.brivibex.kmb.model.loginverifyccpin101;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginVerifyCCPin101Response implements MSFReqModel, MSFResModel {

	private String message;

	private Boolean isValidCCPin;

	@Override
	public MSFResModel fromJSON(JSONObject json) {
		// A missing message parses as an empty string, and optBoolean turns a missing or
		// unreadable flag into false.
		message = json.optString("message");

		isValidCCPin = json.optBoolean("isValidCCPin");

		return this;

	}

	public Boolean getIsValidCCPin() {
		return isValidCCPin;
	}

	public String getMessage() {
		return message;
	}

	public void setIsValidCCPin(Boolean isValidCCPin) {
		this.isValidCCPin = isValidCCPin;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	@Override
	public JSONObject toJSONObject() throws JSONException {
		JSONObject json = new JSONObject();

		json.put("message", message);
		// An unset flag is left out, as put removes keys given null.
		json.put("isValidCCPin", isValidCCPin);
		return json;
	}

}
