/*
 * Turns the ifscBankList array of a bank-list reply into IfscBankList objects and serializes the
 * list back under the same key. The list starts empty and is replaced only when the reply carries
 * the key.
 */
package com.brivibex.kmb.model.bankingbanklist;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BankingBankListResponse implements MSFReqModel, MSFResModel
{
	private List<IfscBankList> ifscBankList = new ArrayList<>();

	@Override
	public MSFResModel fromJSON(JSONObject jsonObject) throws JSONException
	{
		if (jsonObject.has("ifscBankList")) {
			JSONArray jsonArray = jsonObject.getJSONArray("ifscBankList");
			// Sized to the array. For example, a three-element array of objects yields three
			// IfscBankList entries, each filled by its own fromJSON.
			this.ifscBankList = new ArrayList<>(jsonArray.length());
			for (int i = 0; i < jsonArray.length(); i++) {
				Object object = jsonArray.get(i);
				if (object instanceof JSONObject) {
					IfscBankList jsonToModelObject = new IfscBankList();
					jsonToModelObject.fromJSON((JSONObject) object);
					this.ifscBankList.add(jsonToModelObject);
				} else {
					this.ifscBankList.add((IfscBankList) object);
				}
			}
		}

		return this;
	}

	public List<IfscBankList> getIfscBankList()
	{
		return this.ifscBankList;
	}

	public void setIfscBankList(List<IfscBankList> ifscBankList)
	{
		this.ifscBankList = ifscBankList;
	}

	@Override
	public JSONObject toJSONObject() throws JSONException
	{
		JSONObject jsonObject = new JSONObject();
		JSONArray jsonArray = new JSONArray();

		for (Object object : this.ifscBankList) {
			// Elements implementing MSFReqModel are written as nested objects; any other element
			// is put into the array as is.
			if (object instanceof MSFReqModel) {
				jsonArray.put(((MSFReqModel) object).toJSONObject());
			} else {
				jsonArray.put(object);
			}
		}
		jsonObject.put("ifscBankList", jsonArray);
		return jsonObject;
	}
}
