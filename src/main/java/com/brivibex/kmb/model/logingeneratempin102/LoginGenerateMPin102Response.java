/*
 * Empty reply model for GenerateMPin: toJSONObject always returns an empty object, and fromJSON
 * keeps nothing and returns the same instance.
 */
package com.brivibex.kmb.model.logingeneratempin102;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONObject;

public class LoginGenerateMPin102Response implements MSFReqModel,MSFResModel{

	public JSONObject toJSONObject() {
		JSONObject jsonObject = new JSONObject();
		return jsonObject;
	}

	@Override
	public MSFResModel fromJSON(JSONObject jsonObject) {

		return this;
	}
}
