/*
 * Holds one currency entry from the overview reply: an account currency code and its balance, both
 * kept as strings. fromJSON sets each field from its key and uses an empty string when the key is
 * missing. toJSONObject writes both fields back and leaves out any field that is null, since put
 * with null removes the key.
 */
package com.brivibex.kmb.model.bankingaccountoverview;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

public class CurrList implements MSFReqModel, MSFResModel {
	private String accCurr;
	private String balance;

	private static final String BALANCE = "balance";
	private static final String ACCCURR = "accCurr";

	public String getAccCurr() {
		return accCurr;
	}

	public String getBalance() {
		return balance;
	}

	public void setAccCurr(String accCurr) {
		this.accCurr = accCurr;
	}

	public void setBalance(String balance) {
		this.balance = balance;
	}

	@Override
	public MSFResModel fromJSON(JSONObject jsonObject) {
		this.accCurr = jsonObject.optString(ACCCURR);
		this.balance = jsonObject.optString(BALANCE);
		return this;
	}

	@Override
	public JSONObject toJSONObject() throws JSONException {
		JSONObject jsonObject = new JSONObject();
		jsonObject.put(ACCCURR, this.accCurr);
		jsonObject.put(BALANCE, this.balance);
		return jsonObject;
	}

}
