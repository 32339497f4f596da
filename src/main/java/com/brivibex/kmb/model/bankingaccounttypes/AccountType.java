/*
 * Holds one account-type entry as two strings and converts it to and from a JSON object with the
 * keys accountTypes and id. BankingAccountTypesResponse builds one of these for each object in its
 * array.
 */
package com.brivibex.kmb.model.bankingaccounttypes;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountType implements MSFReqModel, MSFResModel
{
	private String accountTypes;
	private String id;

	@Override
	public MSFResModel fromJSON(JSONObject jsonObject)
	{
		// optString yields an empty string when a key is absent, so neither field is null after
		// parsing.
		accountTypes = jsonObject.optString("accountTypes");
		id = jsonObject.optString("id");

		return this;
	}

	public String getAccountTypes()
	{
		return this.accountTypes;
	}

	public String getId()
	{
		return this.id;
	}

	public void setAccountTypes(String accountTypes)
	{
		this.accountTypes = accountTypes;
	}

	public void setId(String id)
	{
		this.id = id;
	}

	@Override
	public JSONObject toJSONObject() throws JSONException
	{
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("accountTypes", this.accountTypes);
		jsonObject.put("id", this.id);
		return jsonObject;
	}
}
