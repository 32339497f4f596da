/*
 * Holds the RechargePayment reply, a status flag, a message and a reference number, filled by
 * fromJSON and written back out by toJSONObject.
 */
package com.brivibex.kmb.model.rechargerechargepayment101;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

public class RechargeRechargePayment101Response implements MSFReqModel, MSFResModel {

	private Boolean transStatus;
	private String message;
	private String refNo;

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
	public JSONObject toJSONObject() throws JSONException {
		JSONObject resObj = new JSONObject();
		resObj.put("transStatus", transStatus);
		resObj.put("message", message);
		resObj.put("refNo", refNo);
		return resObj;
	}

	@Override
	public MSFResModel fromJSON(JSONObject resObj) {
		// optBoolean gives false when the key is missing or not a boolean, so the Boolean is never
		// null after parsing, though the setter can still make it null.
		transStatus = resObj.optBoolean("transStatus");
		message = resObj.optString("message");
		refNo = resObj.optString("refNo");
		return this;
	}

}
