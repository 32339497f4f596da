/*
 * Holds the GenerateMPin 1.0.1 reply, which carries only a registration key; fromJSON and
 * toJSONObject both use that single key.
 */
package com.brivibex.kmb.model.logingeneratempin101;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginGenerateMPin101Response implements MSFReqModel, MSFResModel {

	private String	registrationKey;

	@Override
	public MSFResModel fromJSON(JSONObject jSONObject) {

		// A missing key gives an empty string rather than null or an exception.
		registrationKey = jSONObject.optString("registrationKey");

		return this;
	}

	public String getRegistrationKey() {

		return registrationKey;
	}

	public void setRegistrationKey(String registrationKey) {

		this.registrationKey = registrationKey;
	}

	@Override
	public JSONObject toJSONObject() throws JSONException {

		JSONObject jSONObject = new JSONObject();

		jSONObject.put("registrationKey", registrationKey);

		return jSONObject;
	}

}
