/*
 * Holds one mobile operator entry (an ID and a name) and converts it to and from JSON under the
 * same two keys, so an entry survives a round trip. RechargeGetMobileOperatorResponse builds one
 * of these for each object in its reply array.
 */
package com.brivibex.kmb.model.rechargegetmobileoperator;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

public class MobOperatorList implements MSFReqModel, MSFResModel
{
	private String operatorID;
	private String operatorName;
	
	

	/**
	 * A missing key becomes an empty string rather than null, because optString falls back to "".
	 */
	@Override
	public MSFResModel fromJSON(JSONObject jsObj)
	{
		this.operatorID = jsObj.optString("operatorID");
		this.operatorName = jsObj.optString("operatorName");	
		return this;
	}

	public String getOperatorID() {
		return operatorID;
	}

	public String getOperatorName() {
		return operatorName;
	}

	public void setOperatorID(String operatorID) {
		this.operatorID = operatorID;
	}

	public void setOperatorName(String operatorName) {
		this.operatorName = operatorName;
	}

	@Override
	public JSONObject toJSONObject() throws JSONException
	{
		JSONObject jsObj = new JSONObject();
		jsObj.put("operatorID", this.operatorID);
		jsObj.put("operatorName", this.operatorName);
		return jsObj;
	}
	
	
	
}
