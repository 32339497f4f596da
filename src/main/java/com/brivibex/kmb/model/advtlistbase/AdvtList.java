package com.brivibex.kmb.model.advtlistbase;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One entry of the AdvtList/Base reply. Nothing in the app reads its fields.
 */
public class AdvtList implements MSFReqModel, MSFResModel {

	@Override
	public MSFResModel fromJSON(JSONObject json) throws JSONException {
		return this;
	}

	@Override
	public JSONObject toJSONObject() throws JSONException {
		JSONObject json = new JSONObject();
		return json;
	}
}
