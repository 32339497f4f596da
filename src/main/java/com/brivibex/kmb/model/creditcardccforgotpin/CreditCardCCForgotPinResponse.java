/*
 * Holds the reference number and status flag from the forgot-PIN reply, and converts both to and
 * from JSON.
 */
package com.brivibex.kmb.model.creditcardccforgotpin;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

public class CreditCardCCForgotPinResponse implements MSFReqModel, MSFResModel {


	/** 
	 * reference no.
	 */
	private String refNo;
	/** 
	 * true – success otherwise false
	 */
	private Boolean svcReqStatus;

	@Override
	public MSFResModel fromJSON (JSONObject json) {


		// A missing or unreadable status becomes false rather than null, and a missing refNo
		// becomes an empty string.
		svcReqStatus = json.optBoolean("svcReqStatus");
		refNo = json.optString("refNo");

		return this;
	}

	public String getRefNo() {
		return this.refNo;
	}
	public Boolean getSvcReqStatus() {
		return this.svcReqStatus;
	}
	public void setRefNo(String refNo) {
		this.refNo = refNo;
	}
	public void setSvcReqStatus(Boolean svcReqStatus) {
		this.svcReqStatus = svcReqStatus;
	}



	@Override
	public JSONObject toJSONObject() throws JSONException {

		JSONObject json = new JSONObject();

		// put with a null value removes the key, so unset fields are left out instead of being
		// written as null.
		json.put("svcReqStatus", svcReqStatus);
		json.put("refNo", refNo);

		return json;
	}
}
