/*
 * Reply model for the Login UnlockCRN service, which LoginUnlockCRNRequest names as its response
 * class. It has no fields.
 */
package com.brivibex.kmb.model.loginunlockcrn;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONObject;

public class LoginUnlockCRNResponse implements MSFReqModel, MSFResModel
{
	
	// No attributes in the model.
	


	@Override
	public MSFResModel fromJSON(JSONObject json) 
	{
		
		// The payload is ignored, so any reply yields an unchanged object.
		return this;
	}

	@Override
	public JSONObject toJSONObject() 
	{
		JSONObject json = new JSONObject();
		
		
		return json;
	}



	// No getters/setters required.


}
