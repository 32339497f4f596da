package com.brivibex.kmb.model.apptoappgetmsaccountdetails;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One card of a GetMSAccountDetails reply: its number (key) and its balance or limit
 * (value), kept as the strings received. Missing keys read as "".
 */
public class CardDetail implements MSFReqModel, MSFResModel {

	private String key;
	private String value;

	@Override
	public MSFResModel fromJSON(JSONObject json) throws JSONException {
		key = json.optString("key");
		value = json.optString("value");
		return this;
	}

	@Override
	public JSONObject toJSONObject() throws JSONException {
		JSONObject json = new JSONObject();
		json.put("key", key);
		json.put("value", value);
		return json;
	}

	public String getKey() {
		return key;
	}

	public String getValue() {
		return value;
	}
}
