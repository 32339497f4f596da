/*
 * Holds the two flags returned by the ValidateInvAccNo call and converts them to and from JSON
 * under the same keys.
 */
package com.brivibex.kmb.model.investmentsvalidateinvaccno;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

public class InvestmentsValidateInvAccNoResponse implements MSFReqModel,MSFResModel {
	/**
	 * Boxed, so a fresh instance reports null until fromJSON or a setter runs.
	 */
	private Boolean isEuinEnabled;
	private Boolean validateStatus;
	
	@Override
	public MSFResModel fromJSON(JSONObject json) {
		// optBoolean yields false for an absent key, so after parsing neither flag is null and a
		// missing flag reads as false.
		isEuinEnabled = json.optBoolean("isEuinEnabled");
		validateStatus = json.optBoolean("validateStatus");
		return this;
	}
	
	/**
	 * @return the isEuinEnabled
	 */
	public Boolean getIsEuinEnabled() {
		return isEuinEnabled;
	}

	/**
	 * @return the validateStatus
	 */
	public Boolean getValidateStatus() {
		return validateStatus;
	}

	/**
	 * @param isEuinEnabled the isEuinEnabled to set
	 */
	public void setIsEuinEnabled(Boolean isEuinEnabled) {
		this.isEuinEnabled = isEuinEnabled;
	}

	/**
	 * @param validateStatus the validateStatus to set
	 */
	public void setValidateStatus(Boolean validateStatus) {
		this.validateStatus = validateStatus;
	}

	@Override
	public JSONObject toJSONObject() throws JSONException {
		JSONObject json = new JSONObject();
		json.put("isEuinEnabled",isEuinEnabled);
		json.put("validateStatus",validateStatus);
		return json;
	}
 }
