/*
 * Holds the two flags returned by the ValidateQuickTransaction call; fromJSON reads them and
 * toJSONObject writes them back under the same keys.
 */
package com.brivibex.kmb.model.investmentsvalidatequicktransaction;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

public class InvestmentsValidateQuickTransactionResponse implements MSFReqModel, MSFResModel {

	private Boolean isEuinEnabled;

	private Boolean transEnabled;

	/**
	 * A key that is absent or not convertible to a boolean reads as false, so a missing flag looks
	 * the same as an explicit false.
	 */
	@Override
	public MSFResModel fromJSON(JSONObject jsonObject) {
		transEnabled = jsonObject.optBoolean("transEnabled");
		isEuinEnabled = jsonObject.optBoolean("isEuinEnabled");
		return this;
	}

	public Boolean getIsEuinEnabled() {
		return isEuinEnabled;
	};

	public Boolean getTransEnabled() {
		return transEnabled;
	};

	public void setIsEuinEnabled(Boolean isEuinEnabled) {
		this.isEuinEnabled = isEuinEnabled;
	};

	public void setTransEnabled(Boolean transEnabled) {
		this.transEnabled = transEnabled;
	};

	@Override
	public JSONObject toJSONObject() throws JSONException {
		JSONObject params = new JSONObject();
		params.put("transEnabled", transEnabled);
		params.put("isEuinEnabled", isEuinEnabled);
		return params;
	}
}
