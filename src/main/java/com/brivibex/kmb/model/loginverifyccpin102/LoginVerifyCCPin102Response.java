/*
 * Holds the VerifyCCPin result, a message and a validity flag, and maps it to and from JSON.
 */
package com.brivibex.kmb.model.loginverifyccpin102;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Response model for the VerifyCCPin service.
 */
public class LoginVerifyCCPin102Response implements MSFReqModel, MSFResModel {

	private String message;
	private Boolean isValidCCPin;

	/* GETTERS & SETTERS START */
	public String getMessage() {
		return message;
	}

	public void setMessage(String msg) {
		this.message = msg;
	}

	public Boolean getIsValidCCPin() {
		return isValidCCPin;
	}

	public void setIsValidCCPin(Boolean isValidCCPin) {
		this.isValidCCPin = isValidCCPin;
	}

	/* GETTERS & SETTERS END */

	@Override
	public JSONObject toJSONObject() throws JSONException {
		JSONObject jo = new JSONObject();
		jo.put("message", message);
		// A null isValidCCPin binds to put(String, Object), which removes the key instead of
		// writing null.
		jo.put("isValidCCPin", isValidCCPin);
		return jo;
	}

	@Override
	public MSFResModel fromJSON(JSONObject JO) {
		message = JO.optString("message");
		// optBoolean gives false when the key is missing or cannot be read as a boolean, so after
		// parsing the flag is never null.
		isValidCCPin = JO.optBoolean("isValidCCPin");
		return this;
	}

}
