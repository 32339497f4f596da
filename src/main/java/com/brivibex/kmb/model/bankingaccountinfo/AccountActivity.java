/*
 * Holds an account's closing balance and its list of transactions, read from and written back to
 * JSON. Each JSON object in the array becomes a TransactionList through that class's own fromJSON,
 * and toJSONObject reverses this by calling toJSONObject on each element.
 */
package com.brivibex.kmb.model.bankingaccountinfo;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AccountActivity implements MSFReqModel, MSFResModel{
	private String closingBal;
	private List<TransactionList> transactionList = new ArrayList<TransactionList>();

	@Override
	public MSFResModel fromJSON(JSONObject input) throws JSONException {
		// When the key is absent, the current list is kept; on a fresh instance that is the empty
		// list from the field initializer. getJSONArray throws JSONException if the value is not
		// an array.
		if(input.has("transactionList") ) {
			final JSONArray array = input.getJSONArray("transactionList");
			transactionList = new ArrayList<TransactionList>(array.length());
			for(int i = 0; i < array.length(); i++) {
				final Object object = array.get(i);
				if(object instanceof JSONObject) {
					final TransactionList buffer = new TransactionList();
					buffer.fromJSON((JSONObject)object);
					transactionList.add(buffer);
					continue;
				}
				transactionList.add((TransactionList)object);
			}
		}
		closingBal = input.optString("closingBal");
		return this;
	}

	public String getClosingBal() {
		return closingBal;
	}

	public List<TransactionList> getTransactionList() {
		return transactionList;
	}

	public void setClosingBal(final String closingBal) {
		this.closingBal = closingBal;
	}

	public void setTransactionList(final List<TransactionList> transactionList) {
		this.transactionList = transactionList;
	}

	@Override
	public JSONObject toJSONObject() throws JSONException {
		final JSONObject object = new JSONObject();
		final JSONArray array = new JSONArray();
		// Elements that implement MSFReqModel, as TransactionList does, are written as nested
		// objects rather than put in directly.
		for(Object mTransactionList : transactionList) {
			if(mTransactionList instanceof MSFReqModel) {
				array.put(((MSFReqModel)mTransactionList).toJSONObject());
				continue;
			}
			array.put(mTransactionList);
		}
		object.put("transactionList", array);
		object.put("closingBal", closingBal);
		return object;
	}
}
