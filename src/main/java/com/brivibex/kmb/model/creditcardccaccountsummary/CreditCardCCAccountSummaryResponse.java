/*
 * Parses the account summary reply: a list of CcAccountList entries, three status objects
 * (IsGoGreen, IsPayment, IsPrimary), a current date and a total outstanding sum. fromJSON reads
 * each part if present and delegates nested objects to their own fromJSON, and toJSONObject
 * rebuilds the same structure by calling toJSONObject on each nested model. The list starts empty
 * in the constructor, so callers and toJSONObject can iterate it even when the reply had no
 * ccAccountList key.
 */
package com.brivibex.kmb.model.creditcardccaccountsummary;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CreditCardCCAccountSummaryResponse implements MSFReqModel, MSFResModel {
	private List<CcAccountList> ccAccountList;

	private String currDate;

	private IsGoGreen isGoGreen;

	private IsPayment isPayment;

	private IsPrimary isPrimary;

	private String totalOutstandingSum;

	public CreditCardCCAccountSummaryResponse() {
		super();
		this.ccAccountList = new ArrayList<CcAccountList>();
	}

	@Override
	public MSFResModel fromJSON(JSONObject incoming) throws JSONException {
		if (incoming.has("isGoGreen")) {
			this.isGoGreen = new IsGoGreen();
			this.isGoGreen.fromJSON(incoming.getJSONObject("isGoGreen"));
		}
		if (incoming.has("isPayment")) {
			this.isPayment = new IsPayment();
			this.isPayment.fromJSON(incoming.getJSONObject("isPayment"));
		}
		if (incoming.has("ccAccountList")) {
			JSONArray entries = incoming.getJSONArray("ccAccountList");
			// The list is replaced, not appended to, and sized to the array length; for an array
			// of two objects it ends with two parsed entries in array order.
			this.ccAccountList = new ArrayList<CcAccountList>(entries.length());
			for (int i = 0; i < entries.length(); i += 1) {
				Object item = entries.get(i);
				if (item instanceof JSONObject) {
					CcAccountList newItem = new CcAccountList();
					newItem.fromJSON((JSONObject) item);
					this.ccAccountList.add(newItem);
				} else {
					this.ccAccountList.add((CcAccountList) item);
				}
			}
		}
		// A missing currDate or totalOutstandingSum becomes an empty string, not null.
		this.currDate = incoming.optString("currDate");
		if (incoming.has("isPrimary")) {
			this.isPrimary = new IsPrimary();
			this.isPrimary.fromJSON(incoming.getJSONObject("isPrimary"));
		}
		this.totalOutstandingSum = incoming.optString("totalOutstandingSum");
		return this;
	}

	public List<CcAccountList> getCcAccountList() {
		return this.ccAccountList;
	}

	public String getCurrDate() {
		return this.currDate;
	}

	public IsGoGreen getIsGoGreen() {
		return this.isGoGreen;
	}

	public IsPayment getIsPayment() {
		return this.isPayment;
	}

	public IsPrimary getIsPrimary() {
		return this.isPrimary;
	}

	public String getTotalOutstandingSum() {
		return this.totalOutstandingSum;
	}

	public void setCcAccountList(List<CcAccountList> ccAccountList) {
		this.ccAccountList = ccAccountList;
	}

	public void setCurrDate(String currDate) {
		this.currDate = currDate;
	}

	public void setIsGoGreen(IsGoGreen isGoGreen) {
		this.isGoGreen = isGoGreen;
	}

	public void setIsPayment(IsPayment isPayment) {
		this.isPayment = isPayment;
	}

	public void setIsPrimary(IsPrimary isPrimary) {
		this.isPrimary = isPrimary;
	}

	public void setTotalOutstandingSum(String totalOutstandingSum) {
		this.totalOutstandingSum = totalOutstandingSum;
	}

	@Override
	public JSONObject toJSONObject() throws JSONException {
		JSONObject object = new JSONObject();
		// instanceof is false for null, so a status object that was never parsed or set is left
		// out of the output instead of causing a NullPointerException.
		if (this.isGoGreen instanceof MSFReqModel) {
			object.put("isGoGreen", this.isGoGreen.toJSONObject());
		}
		if (this.isPayment instanceof MSFReqModel) {
			object.put("isPayment", this.isPayment.toJSONObject());
		}
		JSONArray entries = new JSONArray();
		for (Object item : this.ccAccountList) {
			if (item instanceof MSFReqModel) {
				entries.put(((MSFReqModel) item).toJSONObject());
			} else {
				entries.put(item);
			}
		}
		// ccAccountList is always written, as an empty array when the list has no entries.
		object.put("ccAccountList", entries);
		object.put("currDate", this.currDate);
		if (this.isPrimary instanceof MSFReqModel) {
			object.put("isPrimary", this.isPrimary.toJSONObject());
		}
		object.put("totalOutstandingSum", this.totalOutstandingSum);
        return object;
	}
}
