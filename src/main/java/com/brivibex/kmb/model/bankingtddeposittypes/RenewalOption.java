package com.brivibex.kmb.model.bankingtddeposittypes;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One renewal choice of a deposit type: the key is shown, the value goes to the confirm screen.
 * Missing keys read as "".
 */
public class RenewalOption implements MSFReqModel, MSFResModel {

	private String key;
	private String value;

	@Override
	public MSFResModel fromJSON(JSONObject json) throws JSONException {
		key = json.optString("key");
		value = json.optString("value");
		return this;
	}

	public String getKey() {
		return key;
	}

	public String getValue() {
		return value;
	}

	@Override
	public JSONObject toJSONObject() throws JSONException {
		JSONObject json = new JSONObject();
		json.put("key", key);
		json.put("value", value);
		return json;
	}
}
