package com.brivibex.kmb.model.fatcagetfatcaquestions;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One entry of a FATCA reply's questions list. Nothing in the app reads its fields.
 */
public class Question implements MSFReqModel, MSFResModel {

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
