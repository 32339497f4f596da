/*
 * Holds the reply of version 1.0.1 of the Login ValidateCRN service, which
 * LoginValidateCRN101Request names as its response class. It reads the same five flag keys as the
 * 1.0.0 model. fromJSON fills the fields, and toJSONObject writes them back under identical key
 * names, so a parsed reply round-trips unchanged.
 */
package com.brivibex.kmb.model.loginvalidatecrn101;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginValidateCRN101Response implements MSFReqModel, MSFResModel
{
	
	/*
	 * Attributes of the model.
	 */
	private Boolean isPBEnabled;
	private Boolean isNBEnabled;
	private Boolean isMBEnabled;
	private Boolean isBoth;
	private Boolean isDCEnabled;
	


	@Override
	public MSFResModel fromJSON(JSONObject json) 
	{
		// optBoolean yields false when a key is absent or not readable as a boolean, so every
		// field is non-null after this method; until then, the getters return null.
		setIsPBEnabled(json.optBoolean("isPBEnabled"));
		setIsNBEnabled(json.optBoolean("isNBEnabled"));
		setIsMBEnabled(json.optBoolean("isMBEnabled"));
		setIsBoth(json.optBoolean("isBoth"));
		setIsDCEnabled(json.optBoolean("isDCEnabled"));
		
		return this;
	}

	@Override
	public JSONObject toJSONObject() throws JSONException 
	{
		JSONObject json = new JSONObject();
		
		// Each Boolean goes through put(String, Object), so any field left null, because the
		// object was never parsed, is omitted from the output.
		json.put("isPBEnabled", getIsPBEnabled());
		json.put("isNBEnabled", getIsNBEnabled());
		json.put("isMBEnabled", getIsMBEnabled());
		json.put("isBoth", getIsBoth());
		json.put("isDCEnabled", getIsDCEnabled());
		
		return json;
	}



	/*
	 * Getters of the model attributes.
	 */
	public Boolean getIsPBEnabled()
	{
		return isPBEnabled;
	}
	
	public Boolean getIsNBEnabled()
	{
		return isNBEnabled;
	}
	
	public Boolean getIsMBEnabled()
	{
		return isMBEnabled;
	}
	
	public Boolean getIsBoth()
	{
		return isBoth;
	}
	
	public Boolean getIsDCEnabled()
	{
		return isDCEnabled;
	}
	


	/*
	 * Setters of the model attributes.
	 */
	public void setIsPBEnabled(Boolean p)
	{
		this.isPBEnabled = p;
	}
	
	public void setIsNBEnabled(Boolean p)
	{
		this.isNBEnabled = p;
	}
	
	public void setIsMBEnabled(Boolean p)
	{
		this.isMBEnabled = p;
	}
	
	public void setIsBoth(Boolean p)
	{
		this.isBoth = p;
	}
	
	public void setIsDCEnabled(Boolean p)
	{
		this.isDCEnabled = p;
	}
	


}
