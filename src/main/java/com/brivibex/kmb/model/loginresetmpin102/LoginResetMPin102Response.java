/*
 * Holds the reply of version 1.0.2 of the Login ResetMPin service, which LoginResetMPin102Request
 * names as its response class. fromJSON reads the single flag, and toJSONObject writes it back
 * under the same key.
 */
package com.brivibex.kmb.model.loginresetmpin102;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginResetMPin102Response implements MSFReqModel, MSFResModel
{
	
	/*
	 * Attributes of the model.
	 */
	private Boolean mPinResetFlag;
	


	@Override
	public MSFResModel fromJSON(JSONObject json) 
	{
		// optBoolean gives false for a missing or unreadable value, so the field is never null
		// after this call.
		setMPinResetFlag(json.optBoolean("mPinResetFlag"));
		
		return this;
	}

	@Override
	public JSONObject toJSONObject() throws JSONException 
	{
		JSONObject json = new JSONObject();
		
		json.put("mPinResetFlag", getMPinResetFlag());
		
		return json;
	}



	/*
	 * Getters of the model attributes.
	 */
	public Boolean getMPinResetFlag()
	{
		return mPinResetFlag;
	}
	


	/*
	 * Setters of the model attributes.
	 */
	public void setMPinResetFlag(Boolean p)
	{
		this.mPinResetFlag = p;
	}
	


}
