package com.brivibex.kmb.model.bankinggetaccountname;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply of Banking/GetAccountName: the short name of the account holder. A missing name reads
 * as "".
 */
public class BankingGetAccountNameResponse implements MSFReqModel, MSFResModel {

	private String shortName;

	@Override
	public MSFResModel fromJSON(JSONObject json) throws JSONException {
		shortName = json.optString("shortName");
		return this;
	}

	public String getShortName() {
		return shortName;
	}

	@Override
	public JSONObject toJSONObject() throws JSONException {
		JSONObject json = new JSONObject();
		json.put("shortName", shortName);
		return json;
	}
}
