package com.brivibex.kmb.model.creditcardccautodebit;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <pre>
 * Description   : Model class For CreditCard/CCAutoDebit Service
 * </pre>
 */
public class CreditCardCCAutoDebitResponse implements MSFReqModel, MSFResModel {

	private Boolean svcReqStatus;
	private String refNo;

	@Override
	public MSFResModel fromJSON(JSONObject json) {

		// optBoolean yields false for a missing or non-boolean value, so the field is never null
		// after this. A missing refNo becomes an empty string.
		this.svcReqStatus = json.optBoolean("svcReqStatus");
		this.refNo = json.optString("refNo");

		return this;
	}

	/**
	 * @return the refNo
	 */
	public String getRefNo() {
		return refNo;
	}

	/**
	 * @param refNo
	 *            the refNo to set
	 */
	public void setRefNo(String refNo) {
		this.refNo = refNo;
	}

	/**
	 * @return the svcReqStatus
	 */
	public Boolean getSvcReqStatus() {
		return svcReqStatus;
	}

	/**
	 * @param svcReqStatus
	 *            the svcReqStatus to set
	 */
	public void setSvcReqStatus(Boolean svcReqStatus) {
		this.svcReqStatus = svcReqStatus;
	}

	@Override
	public JSONObject toJSONObject() throws JSONException {
		JSONObject json = new JSONObject();
		// A null field, such as one never set, is left out of the JSON.
		json.put("svcReqStatus", this.svcReqStatus);
		json.put("refNo", this.refNo);
		return json;
	}

}
