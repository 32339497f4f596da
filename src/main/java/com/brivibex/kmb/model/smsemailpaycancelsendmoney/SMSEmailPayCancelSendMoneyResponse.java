/*
 * Holds the CancelSendMoney reply, a single reference number, read by fromJSON and written by
 * toJSONObject.
 */
package com.brivibex.kmb.model.smsemailpaycancelsendmoney;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

public class SMSEmailPayCancelSendMoneyResponse implements MSFReqModel, MSFResModel {

	private String refNo;

	public String getRefNo() {
		return refNo;
	}
	public void setRefNo(String refNo) {
		this.refNo = refNo;
	}

	@Override
	public JSONObject toJSONObject() throws JSONException {
		JSONObject resObj = new JSONObject();
		resObj.put("refNo", refNo);
		return resObj;
	}

	@Override
	public MSFResModel fromJSON(JSONObject resObj) {
		// A missing key yields an empty string, not null.
		refNo = resObj.optString("refNo");
		return this;
	}

}
