/*
 * Wraps the list of PurchaseFundList entries returned by the fund-list service. fromJSON turns
 * each JSON object in the purchaseFundList array into a PurchaseFundList, and toJSONObject writes
 * them back as an array under the same key.
 */
package com.brivibex.kmb.model.investmentspurchasefundlist;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InvestmentsPurchaseFundListResponse implements MSFReqModel, MSFResModel {

	private List<PurchaseFundList> purchaseFundList = new ArrayList<PurchaseFundList>();

	@Override
	public MSFResModel fromJSON(JSONObject jsonObject) throws JSONException {

		// Without the key the current list, empty by default, stays in place.
		if (jsonObject.has("purchaseFundList")) {
			JSONArray arrayG = jsonObject.getJSONArray("purchaseFundList");
			// A new list replaces the old one, so a second fromJSON call does not add to entries
			// from the first.
			setPurchaseFundList(new ArrayList<PurchaseFundList>(arrayG.length()));
			for (int i = 0; i < arrayG.length(); i++) {
				Object obj = arrayG.get(i);
				// JSON objects are parsed into new entries; anything else is cast directly and
				// throws ClassCastException unless it is already a PurchaseFundList.
				if (obj instanceof JSONObject) {
					PurchaseFundList purchaseFundListVal = new PurchaseFundList();
					purchaseFundListVal.fromJSON((JSONObject) obj);
					this.getPurchaseFundList().add(purchaseFundListVal);
				} else
					this.getPurchaseFundList().add((PurchaseFundList) obj);
			}
		}
		return this;
	}

	public List<PurchaseFundList> getPurchaseFundList() {
		return purchaseFundList;
	}

	public void setPurchaseFundList(List<PurchaseFundList> purchaseFundList) {
		this.purchaseFundList = purchaseFundList;
	}

	@Override
	public JSONObject toJSONObject() throws JSONException {

		JSONObject jsonObject = new JSONObject();
		JSONArray purchaseFundListArr = new JSONArray();
		for (Object arrayObj : this.purchaseFundList) {
			// PurchaseFundList implements MSFReqModel, so each non-null entry is serialized
			// through its own toJSONObject.
			if (arrayObj instanceof MSFReqModel) {

				purchaseFundListArr.put(((MSFReqModel) arrayObj).toJSONObject());
			} else {

				purchaseFundListArr.put(arrayObj);
			}
		}

		jsonObject.put("purchaseFundList", purchaseFundListArr);
		return jsonObject;
	}

}
