/*
 * Holds the GetNewCRN reply, a single string read from and written to the lowercase key "crn".
 * optString leaves it as an empty string when the reply lacks that key, and toJSONObject writes it
 * back under the same key.
 */
package com.brivibex.kmb.model.logingetnewcrn;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginGetNewCRNResponse implements MSFReqModel ,MSFResModel
{
								
	private String crn;

	@Override
	public MSFResModel fromJSON(JSONObject jsonResponse)
	{
		setCrn(jsonResponse.optString("crn"));
		return this;
	}
								
	public String getCrn() {
		return crn;
	}
								
	public void setCrn(String crn) {
		this.crn = crn;
	}
								
	@Override
	public JSONObject toJSONObject() throws JSONException {
		JSONObject jsonResponse = new JSONObject();
					
		jsonResponse.put("crn", crn);							
	
		return jsonResponse;
	}
	
}
