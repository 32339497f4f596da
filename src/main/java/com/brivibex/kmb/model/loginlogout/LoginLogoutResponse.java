/*
 * Holds the logout reply: a flag from "logoutStatus" and a text from "message". fromJSON uses
 * optBoolean and optString, so a reply missing either key yields false or an empty string rather
 * than null. toJSONObject writes both fields back under the same keys.
 */
package com.brivibex.kmb.model.loginlogout;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginLogoutResponse implements MSFReqModel ,MSFResModel
{
								
	private Boolean logoutStatus;
	private String message;

	@Override
	public MSFResModel fromJSON(JSONObject jsonResponse)
	{
		setLogoutStatus(jsonResponse.optBoolean("logoutStatus"));
		setMessage(jsonResponse.optString("message"));
		return this;
	}
								
	public Boolean getLogoutStatus() {
		return logoutStatus;
	}
								
	public void setLogoutStatus(Boolean logoutStatus) {
		this.logoutStatus = logoutStatus;
	}
								
	public String getMessage() {
		return message;
	}
								
	public void setMessage(String message) {
		this.message = message;
	}
								
	@Override
	public JSONObject toJSONObject() throws JSONException {
		JSONObject jsonResponse = new JSONObject();
					
		jsonResponse.put("logoutStatus", logoutStatus);							
	
		jsonResponse.put("message", message);							
	
		return jsonResponse;
	}
	
}
