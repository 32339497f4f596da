package com.brivibex.kmb.model.investmentsgetfilteredtransactions;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One transaction row. Every value, including amounts, dates and units, is kept as the string the
 * service sent; nothing is parsed or checked here.
 */
public class MFTransactionsList implements MSFReqModel, MSFResModel {


	// Members of MFTransactionsList
	private String amount;
	private String bankAccNo;
	private String folioNo;
	private String invAccNo;
	/**
	 * Its JSON key is "NAV" in capitals, and key lookups are case-sensitive.
	 */
	private String NAV;
	private String processDate;
	private String refNo;
	private String requestDate;
	private String schemeName;
	private String status;
	private String transactionType;
	private String units;

	/**
	 * optString maps each missing key to an empty string, so after this call no field is null, and
	 * fields absent from the reply cannot be told apart from empty ones.
	 */
	@Override
	public MSFResModel fromJSON(JSONObject json) {

		// Retrieve the value of requestDate from the json
		this.requestDate = json.optString("requestDate");

		// Retrieve the value of invAccNo from the json
		this.invAccNo = json.optString("invAccNo");

		// Retrieve the value of transactionType from the json
		this.transactionType = json.optString("transactionType");

		// Retrieve the value of schemeName from the json
		this.schemeName = json.optString("schemeName");

		// Retrieve the value of status from the json
		this.status = json.optString("status");

		// Retrieve the value of amount from the json
		this.amount = json.optString("amount");

		// Retrieve the value of processDate from the json
		this.processDate = json.optString("processDate");

		// Retrieve the value of NAV from the json
		this.NAV = json.optString("NAV");

		// Retrieve the value of units from the json
		this.units = json.optString("units");

		// Retrieve the value of bankAccNo from the json
		this.bankAccNo = json.optString("bankAccNo");

		// Retrieve the value of folioNo from the json
		this.folioNo = json.optString("folioNo");

		// Retrieve the value of refNo from the json
		this.refNo = json.optString("refNo");
		return this;
	}

	public String getAmount() {
		return this.amount;
	}

	public String getBankAccNo() {
		return this.bankAccNo;
	}

	public String getFolioNo() {
		return this.folioNo;
	}

	public String getInvAccNo() {
		return this.invAccNo;
	}

	public String getNAV() {
		return this.NAV;
	}

	public String getProcessDate() {
		return this.processDate;
	}

	public String getRefNo() {
		return this.refNo;
	}

	public String getRequestDate() {
		return this.requestDate;
	}

	public String getSchemeName() {
		return this.schemeName;
	}

	public String getStatus() {
		return this.status;
	}

	public String getTransactionType() {
		return this.transactionType;
	}

	public String getUnits() {
		return this.units;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public void setBankAccNo(String bankAccNo) {
		this.bankAccNo = bankAccNo;
	}

	public void setFolioNo(String folioNo) {
		this.folioNo = folioNo;
	}

	public void setInvAccNo(String invAccNo) {
		this.invAccNo = invAccNo;
	}

	public void setNAV(String NAV) {
		this.NAV = NAV;
	}

	public void setProcessDate(String processDate) {
		this.processDate = processDate;
	}

	public void setRefNo(String refNo) {
		this.refNo = refNo;
	}

	public void setRequestDate(String requestDate) {
		this.requestDate = requestDate;
	}

	public void setSchemeName(String schemeName) {
		this.schemeName = schemeName;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setTransactionType(String transactionType) {
		this.transactionType = transactionType;
	}

	public void setUnits(String units) {
		this.units = units;
	}

	/**
	 * A field that is null, whether never set or set to null, is left out of the output because
	 * put removes the key. Fields filled by fromJSON always appear, possibly as empty strings.
	 */
	@Override
	public JSONObject toJSONObject() throws JSONException {

		JSONObject json = new JSONObject();

		// Keys here must stay identical to those read in fromJSON, or values are lost on a round
		// trip.
		json.put("requestDate", this.requestDate);

		json.put("invAccNo", this.invAccNo);

		json.put("transactionType", this.transactionType);

		json.put("schemeName", this.schemeName);

		json.put("status", this.status);

		json.put("amount", this.amount);

		json.put("processDate", this.processDate);

		json.put("NAV", this.NAV);

		json.put("units", this.units);

		json.put("bankAccNo", this.bankAccNo);

		json.put("folioNo", this.folioNo);

		json.put("refNo", this.refNo);


		return json;
	}

}
