package com.brivibex.kmb.model.creditcardccbanklist;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One bank that a credit card balance can be transferred from. A missing name reads as "".
 */
public class BankList implements MSFReqModel, MSFResModel {

	private String bankName;

	@Override
	public MSFResModel fromJSON(JSONObject json) throws JSONException {
		bankName = json.optString("bankName");
		return this;
	}

	public String getBankName() {
		return bankName;
	}

	@Override
	public JSONObject toJSONObject() throws JSONException {
		JSONObject json = new JSONObject();
		json.put("bankName", bankName);
		return json;
	}
}
