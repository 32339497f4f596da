/*
 * Holds the reply of the 1.0.0 GetMCHBParams call as a single requestString, which is mapped to
 * and from JSON under the same key.
 */
package com.brivibex.kmb.model.mstoregetmchbparams;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

public class MStoreGetMCHBParamsResponse implements MSFReqModel, MSFResModel {

	private String requestString;
	
	public String getRequestString() { return requestString; }
	public void setRequestString(String _requestString) { requestString = _requestString; }

	@Override
	public JSONObject toJSONObject() throws JSONException {
		JSONObject json = new JSONObject();		
		json.put("requestString", requestString);
		
		return json;
	}

	@Override
	public MSFResModel fromJSON(JSONObject json) {
		// A missing key gives an empty string rather than null.
		requestString = json.optString("requestString");
		
		return this;
	}
}
