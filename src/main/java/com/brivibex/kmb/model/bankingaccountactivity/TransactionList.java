/*
 * Holds one transaction row from the account activity reply as nine string fields. fromJSON fills
 * them from a JSON object, and toJSONObject writes them back under the same key names, so a parse
 * followed by a serialize reproduces the keys it read. BankingAccountActivityResponse creates one
 * instance per array element and calls fromJSON on it.
 */
package com.brivibex.kmb.model.bankingaccountactivity;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings({ "UnusedDeclaration", "unused" })
public class TransactionList implements MSFReqModel, MSFResModel {
	private String transType;
	// Stored as text, and nothing here converts it to a number or date.
	private String dateInMillis;
	private String balance;
	private String transAmt;
	private String transCurr;
	// transDate and dateInMillis are independent fields, and neither is derived from the other in
	// this class.
	private String transDate;
	private String accCurr;
	private String refNo;
	private String transDesc;
	
	@Override
	public MSFResModel fromJSON(JSONObject object) {
		// Every field goes through optString, so a missing key yields an empty string and a
		// numeric value arrives in its string form.
		this.transType = object.optString("transType");
		this.dateInMillis = object.optString("dateInMillis");
		this.balance = object.optString("balance");
		this.transAmt = object.optString("transAmt");
		this.transCurr = object.optString("transCurr");
		this.transDate = object.optString("transDate");
		this.accCurr = object.optString("accCurr");
		this.refNo = object.optString("refNo");
		this.transDesc = object.optString("transDesc");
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
	public void setAccCurr(String accCurr) {
		this.accCurr = accCurr;
	}
	public void setBalance(String balance) {
		this.balance = balance;
	}
	public void setDateInMillis(String dateInMillis) {
		this.dateInMillis = dateInMillis;
	}
	public void setRefNo(String refNo) {
		this.refNo = refNo;
	}
	public void setTransAmt(String transAmt) {
		this.transAmt = transAmt;
	}
	public void setTransCurr(String transCurr) {
		this.transCurr = transCurr;
	}
	public void setTransDate(String transDate) {
		this.transDate = transDate;
	}
	public void setTransDesc(String transDesc) {
		this.transDesc = transDesc;
	}
	public void setTransType(String transType) {
		this.transType = transType;
	}
	
	@Override
	public JSONObject toJSONObject() throws JSONException {
		// The keys written here must stay in step with the names read in fromJSON, or values will
		// not survive a round trip.
		JSONObject retObj = new JSONObject();
		retObj.put("transType", transType);
		retObj.put("dateInMillis", dateInMillis);
		retObj.put("balance", balance);
		retObj.put("transAmt", transAmt);
		retObj.put("transCurr", transCurr);
		retObj.put("transDate", transDate);
		retObj.put("accCurr", accCurr);
		retObj.put("refNo", refNo);
		retObj.put("transDesc", transDesc);
		return retObj;
	}
}
