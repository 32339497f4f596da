/*
 * Holds the transaction entries of a filtered transactions response, read from and written back to
 * the "MFTransactionsList" JSON array. fromJSON turns each JSON object element into an
 * MFTransactionsList through that class's own fromJSON, and toJSONObject reverses this by
 * serializing each entry through toJSONObject. A fresh instance whose JSON lacks the key keeps its
 * initial empty list.
 */
package com.brivibex.kmb.model.investmentsgetfilteredtransactions;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InvestmentsGetFilteredTransactionsResponse implements MSFReqModel, MSFResModel {

	// Members of InvestmentsGetFilteredTransactions
	private List<MFTransactionsList> MFTransactionsList = new ArrayList<MFTransactionsList>();


	@Override
	public MSFResModel fromJSON(JSONObject json) throws JSONException {

		// If the key is absent, the current list is left as it is rather than cleared.
		if ( json.has("MFTransactionsList") ) {
			JSONArray tempMFTransactionsList = json.getJSONArray("MFTransactionsList");
			this.MFTransactionsList = new ArrayList<MFTransactionsList>(tempMFTransactionsList.length());
			for ( int i = 0 ; i < tempMFTransactionsList.length() ; i++ ) {
				Object o = tempMFTransactionsList.get(i);
				if (o instanceof JSONObject) {
					MFTransactionsList temp = new MFTransactionsList();
					temp.fromJSON((JSONObject) o);
					this.MFTransactionsList.add(temp);
				}
				else {
					this.MFTransactionsList.add((MFTransactionsList) o);
				}
			}
		}
		return this;
	}

	public List<MFTransactionsList> getMFTransactionsList() {
		return this.MFTransactionsList;
	}

	public void setMFTransactionsList(List<MFTransactionsList> MFTransactionsList) {
		this.MFTransactionsList = MFTransactionsList;
	}

	@Override
	public JSONObject toJSONObject() throws JSONException {

		JSONObject json = new JSONObject();

		JSONArray jsonMFTransactionsList = new JSONArray();
		// Entries implementing MSFReqModel, as MFTransactionsList does, become nested JSON
		// objects; any other value is put into the array unchanged.
		for (Object o : this.MFTransactionsList) {
			if (o instanceof MSFReqModel) {
				jsonMFTransactionsList.put(((MSFReqModel) o).toJSONObject());
			}
			else {
				jsonMFTransactionsList.put(o);
			}
		}
		json.put("MFTransactionsList", jsonMFTransactionsList);


		return json;
	}

}
