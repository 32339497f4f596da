/*
 * Holds the reply to a cancel request, a reference number and a transaction status flag, and maps
 * both to and from JSON.
 */
package com.brivibex.kmb.model.investmentscancelresponse;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Response POJO
 */
public class InvestmentsCancelRequestResponse implements MSFReqModel, MSFResModel {

	/** refNo is reference no **/
	private String refNo;
	public String getRefNo() {
		return refNo;
	}
	public void setRefNo(String refNo) {
		this.refNo = refNo;
	}

	/** TransStatus is the status of the transaction **/
	private Boolean transStatus;
	public Boolean getTransStatus() {
		return transStatus;
	}
	public void setTransStatus(Boolean transStatus) {
		this.transStatus = transStatus;
	}



	public JSONObject toJSONObject()throws JSONException {
		JSONObject jSonRequest = new JSONObject();
		// A null transStatus or refNo is left out of the output, because put with null removes the
		// key.
		jSonRequest.put("transStatus", transStatus);
		jSonRequest.put("refNo", refNo);
		return jSonRequest ;
	}

	public MSFResModel fromJSON(JSONObject jSonRequest) {
		// optBoolean gives false and optString gives "" when the key is missing. So after parsing,
		// transStatus is never null and an absent flag reads as false.
		transStatus=jSonRequest.optBoolean("transStatus");
		refNo=jSonRequest.optString("refNo");
		return this;
	}

}
