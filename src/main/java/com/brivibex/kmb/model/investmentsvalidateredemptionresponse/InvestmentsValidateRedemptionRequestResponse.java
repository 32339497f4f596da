/*
 * Holds the outcome of a redemption validation, a status flag and a transaction type, read by
 * fromJSON and written back under the same keys by toJSONObject.
 */
package com.brivibex.kmb.model.investmentsvalidateredemptionresponse;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

public class InvestmentsValidateRedemptionRequestResponse implements MSFReqModel, MSFResModel {

	private Boolean validateStatus;

	private String transType;

	/**
	 * An absent validateStatus reads as false and an absent transType as an empty string, so
	 * callers cannot tell a missing value from a real one.
	 */
	@Override
	public MSFResModel fromJSON(JSONObject jsonObject) {
		validateStatus = jsonObject.optBoolean("validateStatus");
		transType = jsonObject.optString("transType");
		return this;
	}

	public String getTransType() {
		return transType;
	};

	public Boolean getValidateStatus() {
		return validateStatus;
	};

	public void setTransType(String transType) {
		this.transType = transType;
	};

	public void setValidateStatus(Boolean validateStatus) {
		this.validateStatus = validateStatus;
	};

	@Override
	public JSONObject toJSONObject() throws JSONException {
		JSONObject params = new JSONObject();
		params.put("validateStatus", validateStatus);
		params.put("transType", transType);
		return params;
	}
}
