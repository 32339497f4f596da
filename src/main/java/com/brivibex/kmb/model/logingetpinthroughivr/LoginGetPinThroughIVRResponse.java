/*
 * Holds the GetPinThroughIVR reply flag read from "reqStatus". Before fromJSON the field is null.
 * After it, optBoolean makes it false when the key is missing or cannot be read as a boolean, so a
 * missing flag and an explicit false look the same.
 */
package com.brivibex.kmb.model.logingetpinthroughivr;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginGetPinThroughIVRResponse implements MSFReqModel ,MSFResModel
{
								
	private Boolean reqStatus;

	@Override
	public MSFResModel fromJSON(JSONObject jsonResponse)
	{
		setReqStatus(jsonResponse.optBoolean("reqStatus"));
		return this;
	}
								
	public Boolean getReqStatus() {
		return reqStatus;
	}
								
	public void setReqStatus(Boolean reqStatus) {
		this.reqStatus = reqStatus;
	}
								
	@Override
	public JSONObject toJSONObject() throws JSONException {
		JSONObject jsonResponse = new JSONObject();
					
		jsonResponse.put("reqStatus", reqStatus);							
	
		return jsonResponse;
	}
	
}
