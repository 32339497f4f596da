/*
 * One entry of the transaction list, holding type, amount, currencies, date, running balance,
 * reference number and description as strings. AccountActivity creates one for each object in its
 * transactionList array and calls fromJSON and toJSONObject on it.
 */
package com.brivibex.kmb.model.bankingaccountinfo;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

public class TransactionList implements MSFReqModel, MSFResModel{
	private String transType;
	/**
	 * dateInMillis is kept as text alongside transDate; neither is parsed, so converting to a
	 * number or date is left to the caller.
	 */
	private String dateInMillis;
	private String balance;
	private String transAmt;
	private String transCurr;
	private String transDate;
	private String accCurr;
	private String refNo;
	private String transDesc;

	/**
	 * optString gives an empty string for each missing key, so an entry with only some keys still
	 * parses without error.
	 */
	@Override
	public MSFResModel fromJSON(JSONObject input) {
		transType = input.optString("transType");
		dateInMillis = input.optString("dateInMillis");
		balance = input.optString("balance");
		transAmt = input.optString("transAmt");
		transCurr = input.optString("transCurr");
		transDate = input.optString("transDate");
		accCurr = input.optString("accCurr");
		refNo = input.optString("refNo");
		transDesc = input.optString("transDesc");
		return this;
	}

	public String getAccCurr() {
		return accCurr;
	}

	public String getBalance() {
		return balance;
	}

	public String getDateInMillis() {
		return dateInMillis;
	}

	public String getRefNo() {
		return refNo;
	}

	public String getTransAmt() {
		return transAmt;
	}

	public String getTransCurr() {
		return transCurr;
	}

	public String getTransDate() {
		return transDate;
	}

	public String getTransDesc() {
		return transDesc;
	}

	public String getTransType() {
		return transType;
	}

	public void setAccCurr(final String accCurr) {
		this.accCurr = accCurr;
	}

	public void setBalance(final String balance) {
		this.balance = balance;
	}

	public void setDateInMillis(final String dateInMillis) {
		this.dateInMillis = dateInMillis;
	}

	public void setRefNo(final String refNo) {
		this.refNo = refNo;
	}

	public void setTransAmt(final String transAmt) {
		this.transAmt = transAmt;
	}

	public void setTransCurr(final String transCurr) {
		this.transCurr = transCurr;
	}

	public void setTransDate(final String transDate) {
		this.transDate = transDate;
	}

	public void setTransDesc(final String transDesc) {
		this.transDesc = transDesc;
	}

	public void setTransType(final String transType) {
		this.transType = transType;
	}

	/**
	 * A field left null through its setter is omitted, because org.json's put removes the key for
	 * a null value. Fields filled by fromJSON are written even when empty.
	 */
	@Override
	public JSONObject toJSONObject() throws JSONException {
		final JSONObject object = new JSONObject();
		object.put("transType", transType);
		object.put("dateInMillis", dateInMillis);
		object.put("balance", balance);
		object.put("transAmt", transAmt);
		object.put("transCurr", transCurr);
		object.put("transDate", transDate);
		object.put("accCurr", accCurr);
		object.put("refNo", refNo);
		object.put("transDesc", transDesc);
		return object;
	}
}
