/*
 * Holds the reply of the redemption account list service. fromJSON turns the reply's accountList
 * array into AccountList entries, and toJSONObject writes them back as an array of objects. The
 * list starts empty, so a new instance that parses a reply without the key still returns an empty
 * list.
 */
package com.brivibex.kmb.model.investmentsredemptionaccountlist;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InvestmentsRedemptionAccountListResponse implements MSFReqModel, MSFResModel {

	private List<AccountList> accountList = new ArrayList<AccountList>();

    /**
    * Construct the object from JSONObject.
    */
	@Override
	public MSFResModel fromJSON(JSONObject parser) throws JSONException {
		// Without the key the previous list stays. getJSONArray throws JSONException if the value
		// is not an array, and fromJSON passes that exception on.
		if (parser.has("accountList")) {
			JSONArray array = parser.getJSONArray("accountList");
			// A fresh list sized to the array replaces the old one, so parsing twice does not
			// append to the earlier entries.
			accountList = new ArrayList<AccountList>(array.length());
			for (int index = 0; index < array.length(); index++) {
				Object object = array.get(index);
				if (object instanceof JSONObject) {
					// Each JSON object becomes its own AccountList, which reads only invAccNo.
					AccountList model = new AccountList();
					model.fromJSON((JSONObject) object);
					accountList.add(model);
				} else {
					accountList.add((AccountList) object);
				}
			}
		}
		return this;
	}

	/**
	 * Getter for accountList
	 * @return accountList
	 */
	public List<AccountList> getAccountList() {
		return accountList;
	}

	/**
	 * Setter for accountList
	 * @param accountList accountList
	 */
	public void setAccountList(List<AccountList> accountList) {
		this.accountList = accountList;
	}

	/**
    * Convert object into JSONObject.
    */
	@Override
	public JSONObject toJSONObject() throws JSONException {
		JSONObject parser = new JSONObject();
		JSONArray array = new JSONArray();
		// AccountList implements MSFReqModel, so each entry is written through its own
		// toJSONObject. For example, two entries give
		// {"accountList":[{"invAccNo":...},{"invAccNo":...}]}.
		for (Object object : accountList ) {
			if (object instanceof MSFReqModel) {
				array.put(((MSFReqModel) object).toJSONObject());
			} else {
				array.put(object);
			}
		}
		// The key is written even when the list is empty, giving "accountList":[].
		parser.put("accountList", array);
		return parser;
	}
}
