/*
 * Holds the status flag and reference text returned by the instant payment route, converting both
 * to and from JSON under the keys "transStatus" and "refNo".
 */
package com.brivibex.kmb.model.bankinginstantpayment;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

public class BankingInstantPaymentResponse implements MSFReqModel, MSFResModel{

	private Boolean transStatus;
	private String refNo;
	
	public BankingInstantPaymentResponse() {
		
	}

	@Override
	public JSONObject toJSONObject() throws JSONException {
		
		JSONObject params = new JSONObject();
		params.put("transStatus", transStatus);
		params.put("refNo", refNo);
		return params;
	}

	@Override
	public MSFResModel fromJSON(JSONObject jsonResponse) {
		// A missing or unreadable transStatus becomes false and a missing refNo becomes an empty
		// string, so neither field is null after this call.
		transStatus = jsonResponse.optBoolean("transStatus");
		refNo = jsonResponse.optString("refNo");
		return this;
	}

	public Boolean getTransStatus() {
		return transStatus;
	}

	public void setTransStatus(Boolean transStatus) {
		this.transStatus = transStatus;
	}

	public String getRefNo() {
		return refNo;
	}

	public void setRefNo(String refNo) {
		this.refNo = refNo;
	}
}
