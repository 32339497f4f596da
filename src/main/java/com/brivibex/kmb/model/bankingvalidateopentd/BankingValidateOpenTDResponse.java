/*
 * Carries the ValidateOpenTD reply, a name and a boolean status, and converts them to and from
 * JSON under the keys "name" and "tdStatus".
 */
package com.brivibex.kmb.model.bankingvalidateopentd;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

public class BankingValidateOpenTDResponse implements MSFReqModel, MSFResModel {
	private String name;
	/**
	 * Boxed, so the status is null until it is set or parsed; fromJSON always stores a non-null
	 * value.
	 */
	private Boolean tdStatus;

	@Override
	public MSFResModel fromJSON(final JSONObject mJSONObject) {
		name = mJSONObject.optString("name");
		// optBoolean gives false when the key is absent or cannot be read as a boolean, so a
		// missing status looks the same as false.
		tdStatus = mJSONObject.optBoolean("tdStatus");
		return this;
	}

	public String getName() {
		return name;
	}

	public Boolean getTdStatus() {
		return tdStatus;
	}

	public void setName(final String name) {
		this.name = name;
	}

	public void setTdStatus(final Boolean tdStatus) {
		this.tdStatus = tdStatus;
	}

	@Override
	public JSONObject toJSONObject() throws JSONException {
		JSONObject mJSONObject = new JSONObject();
		mJSONObject.put("name", name);
		mJSONObject.put("tdStatus", tdStatus);
		return mJSONObject;
	}
}
