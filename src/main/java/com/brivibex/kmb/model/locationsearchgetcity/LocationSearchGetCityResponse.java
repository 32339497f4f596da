/*
 * Holds no data: fromJSON returns this without reading any key, and toJSONObject returns an object
 * with no keys.
 */
package com.brivibex.kmb.model.locationsearchgetcity;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply of LocationSearch/GetCity. Nothing in the app reads its fields.
 */
public class LocationSearchGetCityResponse implements MSFReqModel, MSFResModel {

	@Override
	public MSFResModel fromJSON(JSONObject json) throws JSONException {
		return this;
	}

	@Override
	public JSONObject toJSONObject() throws JSONException {
		// A new empty object is made on each call, so results from separate calls never share
		// state.
		JSONObject json = new JSONObject();
		return json;
	}
}
