/*
 * Models the GetURLParams reply that MenuGetURLParamsRequest registers as its response class: a
 * method string, a backAction flag and a list of RequestParam entries. fromJSON parses nested JSON
 * objects into RequestParam instances and returns the same object; toJSONObject rebuilds the JSON,
 * turning each entry that implements MSFReqModel back into a JSON object.
 */
package com.brivibex.kmb.model.menugeturlparams;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MenuGetURLParamsResponse implements MSFReqModel, MSFResModel { 

	private Boolean backAction;
	private String method;
	private List<RequestParam> requestParam = new ArrayList<RequestParam>();
	@Override
	public MSFResModel fromJSON(JSONObject json) throws JSONException {
		// A missing requestParam key keeps the current list, empty for a fresh instance; a present
		// value that is not an array makes getJSONArray throw JSONException, which ends parsing
		// before backAction and method are read.
		if (json.has("requestParam")) {
			JSONArray jArray = json.getJSONArray("requestParam");
			requestParam = new ArrayList<RequestParam>(jArray.length());
			for (int i = 0; i < jArray.length(); ++i) {
				Object jsonObject = jArray.get(i);
				if (jsonObject instanceof JSONObject) {
					RequestParam obj = new RequestParam();
					obj.fromJSON((JSONObject)jsonObject);
					requestParam.add(obj);
				}
				else
					requestParam.add((RequestParam)jsonObject);
			}
		}

		// An absent backAction reads as false and an absent method as an empty string.
		backAction = json.optBoolean("backAction");
		method = json.optString("method");

		return this;
	}


	public Boolean getBackAction() {
		return this.backAction;
	}

	public String getMethod() {
		return this.method;
	}

	public java.util.List<RequestParam> getRequestParam() {
		return this.requestParam;
	}



	public void setBackAction(Boolean backAction) {
		this.backAction = backAction;
	}

	public void setMethod(String method) {
		this.method = method;
	}

	public void setRequestParam(java.util.List<RequestParam> requestParam) {
		this.requestParam = requestParam;
	}


	@Override
	public JSONObject toJSONObject() throws JSONException {
		JSONObject jsonObj = new JSONObject();
		JSONArray jrequestParam = new JSONArray();
		for (Object obj : requestParam) {
			if (obj instanceof MSFReqModel)
				jrequestParam.put(((MSFReqModel)obj).toJSONObject());
			else
				jrequestParam.put(obj);
		}
		jsonObj.put("requestParam", jrequestParam);
		jsonObj.put("backAction", backAction);
		jsonObj.put("method", method);

		return jsonObj;
	}
}
