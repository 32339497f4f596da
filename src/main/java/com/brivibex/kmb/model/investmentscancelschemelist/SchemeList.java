/*
 * Holds one scheme request row from the cancel scheme list reply, seventeen text fields covering
 * scheme, dates, amounts, status and account details. It maps each field to and from JSON under a
 * key spelled exactly like the field. Dates, amount and units are all kept as plain strings, so no
 * parsing, formatting or numeric checks happen here. The list response creates one instance per
 * array element through fromJSON.
 */
package com.brivibex.kmb.model.investmentscancelschemelist;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Response POJO
 */
public class SchemeList implements MSFReqModel, MSFResModel {

	/** SchemeOption is the scheme option **/
	private String schemeOption;
	public String getSchemeOption() {
		return schemeOption;
	}
	public void setSchemeOption(String schemeOption) {
		this.schemeOption = schemeOption;
	}

	/** RequestDate is request Date **/
	private String requestDate;
	public String getRequestDate() {
		return requestDate;
	}
	public void setRequestDate(String requestDate) {
		this.requestDate = requestDate;
	}

	/** TransactionType is type of transaction **/
	private String transactionType;
	public String getTransactionType() {
		return transactionType;
	}
	public void setTransactionType(String transactionType) {
		this.transactionType = transactionType;
	}

	/** StartDate is start date **/
	private String startDate;
	public String getStartDate() {
		return startDate;
	}
	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	/** SchemeName is name of the scheme **/
	private String schemeName;
	public String getSchemeName() {
		return schemeName;
	}
	public void setSchemeName(String schemeName) {
		this.schemeName = schemeName;
	}

	/** Status represents status of request **/
	private String status;
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}

	/** SchduledDate is scheduled date **/
	private String schduledDate;
	public String getSchduledDate() {
		return schduledDate;
	}
	public void setSchduledDate(String schduledDate) {
		this.schduledDate = schduledDate;
	}

	/** Amount is request Amount **/
	private String amount;
	public String getAmount() {
		return amount;
	}
	public void setAmount(String amount) {
		this.amount = amount;
	}

	/** EndDate is end date **/
	private String endDate;
	public String getEndDate() {
		return endDate;
	}
	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	/** RequestSource denotes source of request **/
	private String requestSource;
	public String getRequestSource() {
		return requestSource;
	}
	public void setRequestSource(String requestSource) {
		this.requestSource = requestSource;
	}

	/** ProcessDate is process Date of request **/
	private String processDate;
	public String getProcessDate() {
		return processDate;
	}
	public void setProcessDate(String processDate) {
		this.processDate = processDate;
	}

	/** RequestType represents the type of request **/
	private String requestType;
	public String getRequestType() {
		return requestType;
	}
	public void setRequestType(String requestType) {
		this.requestType = requestType;
	}

	/** Units is amount of units **/
	private String units;
	public String getUnits() {
		return units;
	}
	public void setUnits(String units) {
		this.units = units;
	}

	/** BankAccNo is bank Account Number **/
	private String bankAccNo;
	public String getBankAccNo() {
		return bankAccNo;
	}
	public void setBankAccNo(String bankAccNo) {
		this.bankAccNo = bankAccNo;
	}

	/** Frequency is request frequency **/
	private String frequency;
	public String getFrequency() {
		return frequency;
	}
	public void setFrequency(String frequency) {
		this.frequency = frequency;
	}

	/** FolioNo is folio Number **/
	private String folioNo;
	public String getFolioNo() {
		return folioNo;
	}
	public void setFolioNo(String folioNo) {
		this.folioNo = folioNo;
	}

	/** RefNo is Reference Number **/
	private String refNo;
	public String getRefNo() {
		return refNo;
	}
	public void setRefNo(String refNo) {
		this.refNo = refNo;
	}


	/**
	 * Fields still null are dropped from the output, because put with null removes the key. A
	 * fresh instance serializes as {}, and one with only refNo set yields a one-key object.
	 */
	public JSONObject toJSONObject() throws JSONException{
		JSONObject jSonRequest = new JSONObject();
		jSonRequest.put("schemeOption", schemeOption);
		jSonRequest.put("requestDate", requestDate);
		jSonRequest.put("transactionType", transactionType);
		jSonRequest.put("startDate", startDate);
		jSonRequest.put("schemeName", schemeName);
		jSonRequest.put("status", status);
		jSonRequest.put("schduledDate", schduledDate);
		jSonRequest.put("amount", amount);
		jSonRequest.put("endDate", endDate);
		jSonRequest.put("requestSource", requestSource);
		jSonRequest.put("processDate", processDate);
		jSonRequest.put("requestType", requestType);
		jSonRequest.put("units", units);
		jSonRequest.put("bankAccNo", bankAccNo);
		jSonRequest.put("frequency", frequency);
		jSonRequest.put("folioNo", folioNo);
		jSonRequest.put("refNo", refNo);
		return jSonRequest ;
	}

	/**
	 * Each field is overwritten with optString, which returns "" for a missing key. So every field
	 * is non-null after parsing, and a row lacking, say, endDate reports it as an empty string
	 * rather than null.
	 */
	public MSFResModel fromJSON(JSONObject jSonRequest){
		schemeOption=jSonRequest.optString("schemeOption");
		requestDate=jSonRequest.optString("requestDate");
		transactionType=jSonRequest.optString("transactionType");
		startDate=jSonRequest.optString("startDate");
		schemeName=jSonRequest.optString("schemeName");
		status=jSonRequest.optString("status");
		schduledDate=jSonRequest.optString("schduledDate");
		amount=jSonRequest.optString("amount");
		endDate=jSonRequest.optString("endDate");
		requestSource=jSonRequest.optString("requestSource");
		processDate=jSonRequest.optString("processDate");
		requestType=jSonRequest.optString("requestType");
		units=jSonRequest.optString("units");
		bankAccNo=jSonRequest.optString("bankAccNo");
		frequency=jSonRequest.optString("frequency");
		folioNo=jSonRequest.optString("folioNo");
		refNo=jSonRequest.optString("refNo");
		return this;
	}

}
