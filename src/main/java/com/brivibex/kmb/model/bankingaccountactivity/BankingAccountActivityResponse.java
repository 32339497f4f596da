/*
 * Turns the account activity reply into a list of TransactionList entries plus a closing balance
 * string, and can write the same shape back out. Parsing replaces the list wholesale rather than
 * appending, so calling fromJSON twice keeps only the second payload.
 */
package com.brivibex.kmb.model.bankingaccountactivity;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings({ "UnusedDeclaration", "unused" })
public class BankingAccountActivityResponse implements MSFReqModel, MSFResModel {
	// Starts empty, so a reply without a transactionList key leaves an empty list rather than
	// null.
	private List<TransactionList> transactionList = new ArrayList<TransactionList>();
	private String closingBal;
	public BankingAccountActivityResponse() {
	}

	@Override
	public MSFResModel fromJSON(JSONObject object) throws JSONException {
		
		if(object.has("transactionList")) {
			// getJSONArray throws JSONException if the key holds something other than an array,
			// and that exception propagates out of fromJSON.
			final JSONArray transactionListArray = object.getJSONArray("transactionList");
			final int transactionListCount = transactionListArray.length();
			// Example: a three-element array gives a list presized to 3, holding three parsed
			// entries in array order.
			this.transactionList = new ArrayList<TransactionList>(transactionListCount);
			
			for (int i = 0; i < transactionListCount; i++) {
				final Object json = transactionListArray.get(i);
				if (json instanceof JSONObject) {
					final TransactionList transactionListObj = new TransactionList();
					transactionListObj.fromJSON((JSONObject) json);
					this.transactionList.add(transactionListObj);
				} else {
					this.transactionList.add((TransactionList) json);
				}
			}

		}
		
		this.closingBal = object.optString("closingBal");
		return this;
	}
	
	public String getClosingBal() {
		return closingBal;
	}

	public List<TransactionList> getTransactionList() {
		return transactionList;
	}

	public void setClosingBal(String closingBal) {
		this.closingBal = closingBal;
	}

	public void setTransactionList(List<TransactionList> transactionList) {
		this.transactionList = transactionList;
	}

	@Override
	public JSONObject toJSONObject() throws JSONException {
		JSONObject retObj = new JSONObject();
		JSONArray transactionListJson = new JSONArray();
		// Iterates the current list, so a null passed to setTransactionList makes this throw.
		// Entries implementing MSFReqModel are expanded through their own toJSONObject.
		for (Object obj : this.transactionList) {
			if (obj instanceof MSFReqModel) {
				transactionListJson.put(((MSFReqModel) obj).toJSONObject());
			} else {
				transactionListJson.put(obj);
			}
		}
		retObj.put("transactionList", transactionListJson);
		retObj.put("closingBal", closingBal);
		return retObj;
	}
}
