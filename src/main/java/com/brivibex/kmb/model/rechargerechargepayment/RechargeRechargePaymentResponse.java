/*
 * Holds the reply to a RechargePayment call: a transaction status flag, a message and a reference
 * number. They are mapped to and from JSON under the same three keys.
 */
package com.brivibex.kmb.model.rechargerechargepayment;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

public class RechargeRechargePaymentResponse implements MSFReqModel, MSFResModel
{
	private String refNo;
	private Boolean transStatus;
	private String message;

	@Override
	public MSFResModel fromJSON(JSONObject jsObj)
	{
		// optBoolean gives false when transStatus is missing or not a boolean, so the boxed field
		// is never null after parsing. Before any parse it is null, and toJSONObject would then
		// leave the key out.
		this.transStatus = jsObj.optBoolean("transStatus");
		this.message = jsObj.optString("message");
		this.refNo = jsObj.optString("refNo");
		return this;
	}

	public String getMessage() {
		return message;
	}

	public String getRefNo() {
		return refNo;
	}

	public Boolean getTransStatus() {
		return transStatus;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setRefNo(String refNo) {
		this.refNo = refNo;
	}

	public void setTransStatus(Boolean transStatus) {
		this.transStatus = transStatus;
	}

	@Override
	public JSONObject toJSONObject() throws JSONException
	{
		JSONObject jsObj = new JSONObject();
		jsObj.put("transStatus", this.transStatus);
		jsObj.put("message", this.message);
		jsObj.put("refNo", this.refNo);
		
		return jsObj;
	}

	
}
