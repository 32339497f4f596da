/*
 * Top-level reply of the AccountInfo service, made of an AccountDetails part and an
 * AccountActivity part that their own classes parse and write.
 */
package com.brivibex.kmb.model.bankingaccountinfo;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

public class BankingAccountInfoResponse implements MSFReqModel, MSFResModel {
	private AccountActivity accountActivity;
	private AccountDetails accountDetails;

	@Override
	public MSFResModel fromJSON(JSONObject input) throws JSONException {
		// Each part is built only when its key is present, so a missing part leaves the field
		// null. getJSONObject throws JSONException if the value is not an object.
		if(input.has("accountDetails")) {
			accountDetails = new AccountDetails();
			accountDetails.fromJSON(input.getJSONObject("accountDetails"));
		}
		if(input.has("accountActivity")) {
			accountActivity = new AccountActivity();
			accountActivity.fromJSON(input.getJSONObject("accountActivity"));
		}
		return this;
	}

	public AccountActivity getAccountActivity() {
		return accountActivity;
	}

	public AccountDetails getAccountDetails() {
		return accountDetails;
	}

	public void setAccountActivity(final AccountActivity accountActivity) {
		this.accountActivity = accountActivity;
	}

	public void setAccountDetails(final AccountDetails accountDetails) {
		this.accountDetails = accountDetails;
	}

	@Override
	public JSONObject toJSONObject() throws JSONException {
		final JSONObject object = new JSONObject();
		// instanceof is false for null, so parts that were never set are left out of the output
		// instead of failing.
		if(accountDetails instanceof MSFReqModel) {
			object.put("accountDetails", ((MSFReqModel)accountDetails).toJSONObject());
		}
		if(accountActivity instanceof MSFReqModel) {
			object.put("accountActivity", ((MSFReqModel)accountActivity).toJSONObject());
		}
		return object;
	}
}
