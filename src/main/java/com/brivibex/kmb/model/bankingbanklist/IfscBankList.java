/*
 * Reads bankName and ifscCode from one JSON object into fields and writes the same two keys back
 * out, so toJSONObject after fromJSON yields the keys it read.
 */
package com.brivibex.kmb.model.bankingbanklist;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One bank of the Banking/BankList reply: its name and IFSC code. Missing keys read as "".
 */
public class IfscBankList implements MSFReqModel, MSFResModel {

	private String bankName;
	private String ifscCode;

	@Override
	public MSFResModel fromJSON(JSONObject json) throws JSONException {
		bankName = json.optString("bankName");
		ifscCode = json.optString("ifscCode");
		return this;
	}

	public String getBankName() {
		return bankName;
	}

	public String getIfscCode() {
		return ifscCode;
	}

	@Override
	public JSONObject toJSONObject() throws JSONException {
		JSONObject json = new JSONObject();
		// JSONObject.put with a null value removes the key, so before fromJSON both keys are
		// absent.
		json.put("bankName", bankName);
		json.put("ifscCode", ifscCode);
		return json;
	}
}
