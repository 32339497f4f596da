/*
 * Holds the reply of the 1.0.0 GetMCGroceryParams call as one requestString value, which is read
 * from and written back to JSON under that same key.
 */
package com.brivibex.kmb.model.mstoregetmcgroceryparams;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

public class MStoreGetMCGroceryParamsResponse implements MSFReqModel, MSFResModel {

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
		// optString yields an empty string, not null, when the key is absent.
		requestString = json.optString("requestString");
		
		return this;
	}
}
