/*
 * Empty reply model for the rating service: fromJSON reads no fields and returns itself, and
 * toJSONObject always returns an empty object.
 */
package com.brivibex.kmb.model.appraterratemyapp;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONObject;

public class AppRaterRateMyAppResponse implements MSFReqModel, MSFResModel {

	@Override
	public MSFResModel fromJSON(JSONObject jsonObject) {
		return this;
	}

	@Override
	public JSONObject toJSONObject() {
		return new JSONObject();
	}
}
