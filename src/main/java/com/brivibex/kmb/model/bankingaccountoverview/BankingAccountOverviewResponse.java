/*
 * Top-level model of the account overview reply. It holds three status objects (isINR, isPayment,
 * imps) that share a status/innerInfoID shape, plus the AccountList and currList arrays. fromJSON
 * reads only the keys that are present and passes each nested object and array element to that
 * type's own fromJSON. toJSONObject reverses this through each child's toJSONObject. Both lists
 * start empty, so their getters return a usable list even when the reply has no such array.
 */
package com.brivibex.kmb.model.bankingaccountoverview;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BankingAccountOverviewResponse implements MSFReqModel, MSFResModel {
	private IsINR isINR;
	/**
	 * This field has the same name as the AccountList type. Java tells them apart by context: the
	 * name is the type in declarations and generics, and the field in expressions.
	 */
	private List<AccountList> AccountList = new ArrayList<AccountList>();
	private List<CurrList> currList = new ArrayList<CurrList>();
	private IsPayment isPayment;
	private Imps imps;

	private static final String ISINR = "isINR";
	private static final String CURR_LIST = "currList";
	private static final String ACCOUNT_LIST = "AccountList";
	private static final String IS_PAYEMENT = "isPayment";
	private static final String IMPS = "imps";

	/**
	 * An absent key leaves the current value untouched, so a reused instance keeps earlier data
	 * for that key. A key that is present but holds no object or array makes getJSONObject or
	 * getJSONArray throw a JSONException, which reaches the caller.
	 */
	@Override
	public MSFResModel fromJSON(JSONObject jsonObject) throws JSONException {
		if (jsonObject.has(ISINR)) {
			this.isINR = new IsINR();
			this.isINR.fromJSON(jsonObject.getJSONObject(ISINR));
		}
		if (jsonObject.has(ACCOUNT_LIST)) {
			JSONArray jsonArray = jsonObject.getJSONArray(ACCOUNT_LIST);
			// Replaces the list rather than appending to it, so entries from an earlier parse are
			// dropped. For example, an array of three objects gives a new list of three
			// AccountList entries in array order.
			AccountList = new ArrayList<AccountList>(jsonArray.length());
			for (int i = 0; i < jsonArray.length(); i++) {
				Object value = jsonArray.get(i);
				if (value instanceof JSONObject) {
					AccountList model = new AccountList();
					model.fromJSON((JSONObject) value);
					AccountList.add(model);
				} else {
					AccountList.add((AccountList) value);
				}
			}
		}
		if (jsonObject.has(CURR_LIST)) {
			JSONArray jsonArray = jsonObject.getJSONArray(CURR_LIST);
			currList = new ArrayList<CurrList>(jsonArray.length());
			for (int i = 0; i < jsonArray.length(); i++) {
				Object value = jsonArray.get(i);
				if (value instanceof JSONObject) {
					CurrList model = new CurrList();
					model.fromJSON((JSONObject) value);
					currList.add(model);
				} else {
					currList.add((CurrList) value);
				}
			}
		}
		if (jsonObject.has(IS_PAYEMENT)) {
			this.isPayment = new IsPayment();
			this.isPayment.fromJSON(jsonObject.getJSONObject(IS_PAYEMENT));
		}
		if (jsonObject.has(IMPS)) {
			this.imps = new Imps();
			this.imps.fromJSON(jsonObject.getJSONObject(IMPS));
		}
		return this;
	}

	public List<AccountList> getAccountList() {
		return AccountList;
	}

	public List<CurrList> getCurrList() {
		return currList;
	}

	public Imps getImps() {
		return imps;
	}

	public IsINR getIsINR() {
		return isINR;
	}

	public IsPayment getIsPayment() {
		return isPayment;
	}

	public void setAccountList(List<AccountList> accountList) {
		AccountList = accountList;
	}

	public void setCurrList(List<CurrList> currList) {
		this.currList = currList;
	}

	public void setImps(Imps imps) {
		this.imps = imps;
	}

	public void setIsINR(IsINR isINR) {
		this.isINR = isINR;
	}

	public void setIsPayment(IsPayment isPayment) {
		this.isPayment = isPayment;
	}

	/**
	 * Both arrays are always written, even when empty. Each status object is written only when it
	 * is non-null: instanceof is false for null and true for any set value, because every one of
	 * these types implements MSFReqModel. Both lists must be non-null here, or the for-each loops
	 * throw a NullPointerException.
	 */
	@Override
	public JSONObject toJSONObject() throws JSONException {
		JSONObject jsonObject = new JSONObject();
		if (this.isINR instanceof MSFReqModel) {
			jsonObject.put(ISINR, this.isINR.toJSONObject());
		}

		JSONArray arrayRead = new JSONArray();
		for (Object value : this.AccountList) {
			if (value instanceof MSFReqModel) {
				MSFReqModel req = (MSFReqModel) value;
				arrayRead.put(req.toJSONObject());
			} else {
				arrayRead.put(value);
			}
		}
		jsonObject.put(ACCOUNT_LIST, arrayRead);

		JSONArray arrayRead2 = new JSONArray();
		for (Object value : this.currList) {
			if (value instanceof MSFReqModel) {
				MSFReqModel req = (MSFReqModel) value;
				arrayRead2.put(req.toJSONObject());
			} else {
				arrayRead2.put(value);
			}
		}
		jsonObject.put(CURR_LIST, arrayRead2);

		if (this.isPayment instanceof MSFReqModel) {
			jsonObject.put(IS_PAYEMENT, this.isPayment.toJSONObject());
		}

		if (this.imps instanceof MSFReqModel) {
			jsonObject.put(IMPS, this.imps.toJSONObject());
		}
		return jsonObject;
	}
}
