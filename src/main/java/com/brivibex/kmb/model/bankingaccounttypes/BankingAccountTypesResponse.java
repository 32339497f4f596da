/*
 * Parses the accountTypes array of an account-types reply into AccountType objects and can write
 * the list back as JSON. fromJSON replaces the list only when the key is present; otherwise it
 * keeps the current list, which starts empty.
 */
package com.brivibex.kmb.model.bankingaccounttypes;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BankingAccountTypesResponse implements MSFReqModel, MSFResModel
{
	private List<AccountType> accountTypes = new ArrayList<>();

	@Override
	public MSFResModel fromJSON(JSONObject jsonObject) throws JSONException
	{
		// getJSONArray throws JSONException if the value is not an array. For example,
		// [{"id":"1","accountTypes":"X"}] yields one AccountType whose id is "1".
		if (jsonObject.has("accountTypes")) {
			JSONArray jsonArray = jsonObject.getJSONArray("accountTypes");
			this.accountTypes = new ArrayList<>(jsonArray.length());
			for (int i = 0; i < jsonArray.length(); i++) {
				Object object = jsonArray.get(i);
				if (object instanceof JSONObject) {
					AccountType jsonToModelObject = new AccountType();
					jsonToModelObject.fromJSON((JSONObject) object);
					this.accountTypes.add(jsonToModelObject);
				} else {
					this.accountTypes.add((AccountType) object);
				}
			}
		}

		return this;
	}

	public List<AccountType> getAccountTypes()
	{
		return this.accountTypes;
	}

	public void setAccountTypes(List<AccountType> accountTypes)
	{
		this.accountTypes = accountTypes;
	}

	@Override
	public JSONObject toJSONObject() throws JSONException
	{
		JSONObject jsonObject = new JSONObject();
		JSONArray jsonArray = new JSONArray();

		// AccountType implements MSFReqModel, so each such element is written through its own
		// toJSONObject. An empty list gives an empty array under the key.
		for (Object object : this.accountTypes) {
			if (object instanceof MSFReqModel) {
				jsonArray.put(((MSFReqModel) object).toJSONObject());
			} else {
				jsonArray.put(object);
			}
		}
		jsonObject.put("accountTypes", jsonArray);
		return jsonObject;
	}
}
