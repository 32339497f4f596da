/*
 * One payout option, an ID plus a display name, read from and written to JSON under the keys
 * "payoutID" and "payoutName".
 */
package com.brivibex.kmb.model.bankingtdpayouttypes;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

public class PayoutType implements MSFReqModel, MSFResModel {
	private String payoutID;
	private String payoutName;

	@Override
	public MSFResModel fromJSON(final JSONObject mJSONObject) {
		// optString yields an empty string for an absent key, so parsed fields are never null.
		payoutName = mJSONObject.optString("payoutName");
		payoutID = mJSONObject.optString("payoutID");
		return this;
	}

	public String getPayoutID() {
		return payoutID;
	}

	public String getPayoutName() {
		return payoutName;
	}

	public void setPayoutID(final String payoutID) {
		this.payoutID = payoutID;
	}

	public void setPayoutName(final String payoutName) {
		this.payoutName = payoutName;
	}

	@Override
	public JSONObject toJSONObject() throws JSONException {
		JSONObject mJSONObject = new JSONObject();
		mJSONObject.put("payoutName", payoutName);
		mJSONObject.put("payoutID", payoutID);
		return mJSONObject;
	}
}
