/*
 * Holds the reply of the 1.0.1 GetMCHBParams call: a method string and an ordered list of
 * RequestParam entries, converted to and from the JSON keys method and requestParam.
 */
package com.brivibex.kmb.model.mstoregetmchbparams101;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MStoreGetMCHBParams101Response implements MSFReqModel, MSFResModel {

	private String method;
	/**
	 * The list begins empty so serialising a fresh instance writes an empty array rather than
	 * failing.
	 */
	private List<RequestParam> requestParam = new ArrayList<RequestParam>();

	public String getMethod() { return method; }
	public List<RequestParam> getRequestParam() { return requestParam; }
	public void setMethod(String _method) { method = _method; }
	public void setRequestParam(List<RequestParam>  _requestParam) { requestParam = _requestParam; }
	
	@Override
	public JSONObject toJSONObject() throws JSONException {
		JSONObject json = new JSONObject();
		int index = 0;
		JSONArray requestParamArray = new JSONArray();
		while (index < requestParam.size()) {
			Object object = requestParam.get(index);
			// Entries that can serialise themselves become nested objects; others are placed into
			// the array unchanged.
			if (object instanceof MSFReqModel) {
				requestParamArray.put(((MSFReqModel)object).toJSONObject());
			} else {
				requestParamArray.put(object);
			}
			index++;
		}
		json.put("requestParam", requestParamArray);
		json.put("method", method);
		
		return json;
	}

	@Override
	public MSFResModel fromJSON(JSONObject json) throws JSONException {
		// Without the key the existing list stays as it was; with it, a non-array value makes
		// getJSONArray throw. Three objects in the array become three RequestParam entries in the
		// same order.
		if (json.has("requestParam")) {
			JSONArray requestParamArray = json.getJSONArray("requestParam");
			requestParam = new ArrayList<RequestParam>(requestParamArray.length());
			int index = 0;
			while (index < requestParamArray.length()) {
				Object object = requestParamArray.get(index);
				if (object instanceof JSONObject) {
					RequestParam childRequestParam = new RequestParam();
					childRequestParam.fromJSON((JSONObject)object);
					requestParam.add(childRequestParam);
				} else {
					requestParam.add((RequestParam)object);
				}
				index++;
			}
		}
		method = json.optString("method");
		
		return this;
	}
}
