package com.brivibex.kmb.model.mstoregetmchbparams101;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One parameter of a reply's requestParam list: the key and value that the caller joins into the
 * request it forwards. Both are kept as the strings received; a missing key reads as "".
 */
public class RequestParam implements MSFReqModel, MSFResModel {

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
