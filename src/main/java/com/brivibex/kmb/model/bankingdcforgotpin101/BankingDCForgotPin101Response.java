/*
 * Holds the DCForgotPin 1.0.1 reply as a status flag and a reference string. fromJSON and
 * toJSONObject use the same two keys in each direction.
 */
package com.brivibex.kmb.model.bankingdcforgotpin101;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

public class BankingDCForgotPin101Response implements MSFReqModel, MSFResModel {

	/**
	 * @Description: Constructor to instantiate model
	 */
	public BankingDCForgotPin101Response() {

	}

	private Boolean	svcReqStatus;

	private String	refNo;

	@Override
	public MSFResModel fromJSON(JSONObject jsonObj) {

		// A missing or unreadable svcReqStatus parses as false, never null. A missing refNo parses
		// as an empty string.
		this.svcReqStatus = jsonObj.optBoolean("svcReqStatus");

		this.refNo = jsonObj.optString("refNo");

		return this;

	}

	/**
	 * @return the svcReqStatus
	 */
	public Boolean getSvcReqStatus() {
		return this.svcReqStatus;
	}

	/**
	 * @return the refNo
	 */
	public String getRefNo() {
		return this.refNo;
	}

	/**
	 * @param svcReqStatus
	 *            the svcReqStatus to set
	 */
	public void setSvcReqStatus(Boolean svcReqStatus) {
		this.svcReqStatus = svcReqStatus;
	}

	/**
	 * @param refNo
	 *            the refNo to set
	 */
	public void setRefNo(String refNo) {
		this.refNo = refNo;
	}

	@Override
	public JSONObject toJSONObject() throws JSONException {

		JSONObject jsonObject = new JSONObject();

		jsonObject.put("svcReqStatus", this.svcReqStatus);

		jsonObject.put("refNo", this.refNo);

		return jsonObject;

	}
}
