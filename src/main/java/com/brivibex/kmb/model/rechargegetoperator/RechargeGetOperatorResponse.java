/*
 * Holds the reply to the GetOperator call, a single operator string, read from and written to the
 * "operator" key.
 */
package com.brivibex.kmb.model.rechargegetoperator;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

public class RechargeGetOperatorResponse implements MSFReqModel, MSFResModel
{
	private String operator;

	@Override
	public MSFResModel fromJSON(JSONObject jsObj) 
	{
		// optString yields an empty string, not null, when the reply lacks the key.
		this.operator = jsObj.optString("operator");
		return this;
	}

	public String getOperator() {
		return operator;
	}

	public void setOperator(String operator) {
		this.operator = operator;
	}

	@Override
	public JSONObject toJSONObject() throws JSONException 
	{
		JSONObject jsObj = new JSONObject();
		jsObj.put("operator", this.operator);
		return jsObj;
	}

	
}
