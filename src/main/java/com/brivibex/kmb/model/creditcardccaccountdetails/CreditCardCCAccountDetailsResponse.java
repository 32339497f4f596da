package com.brivibex.kmb.model.creditcardccaccountdetails;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class represents service ( CCAccountDetails ) response data.
 */
public class CreditCardCCAccountDetailsResponse implements MSFReqModel, MSFResModel {
	/**
	 * Every value, amounts and dates included, is kept as text exactly as received. Nothing here
	 * parses, formats, compares or checks them, so any arithmetic or date handling is left to
	 * callers. CCNo uses the same key that CreditCardCCAccountDetailsRequest sends.
	 */
	private String dueDateMillis = null;
	private String availCreditLimit = null;
	private String CCNo = null;
	private String minAmtDue = null;
	private String remainingDue = null;
	private String currStmtPay = null;
	private String transLimit = null;
	private String availCashLimit = null;
	private String totalOutstanding = null;
	private String lastStmtDue = null;
	private String dueDate = null;

	/**
	 * Every one of the eleven fields is reassigned on each call. An instance reused for a second
	 * reply keeps nothing from the first.
	 */
	@Override
	public MSFResModel fromJSON(JSONObject json) {
		// optString turns a missing key into an empty string and a JSON number into its text form.
		// For example, 1500.5 becomes "1500.5" and 1500 becomes "1500". Once this method returns,
		// no field is null.
		CCNo = json.optString("CCNo");
		currStmtPay = json.optString("currStmtPay");
		// dueDateMillis and dueDate are read independently. Nothing here keeps the two in
		// agreement, and neither is derived from the other.
		dueDateMillis = json.optString("dueDateMillis");
		remainingDue = json.optString("remainingDue");
		availCreditLimit = json.optString("availCreditLimit");
		minAmtDue = json.optString("minAmtDue");
		transLimit = json.optString("transLimit");
		totalOutstanding = json.optString("totalOutstanding");
		dueDate = json.optString("dueDate");
		lastStmtDue = json.optString("lastStmtDue");
		availCashLimit = json.optString("availCashLimit");
		return this;
	}

	/**
	 * @return Returns availCashLimit field value
	 * @see #setAvailCashLimit(String) Method to set availCashLimit field value,
	 *      <p>
	 *      <b>Data Type: </b>string
	 */
	public String getAvailCashLimit() {
		return availCashLimit;
	}

	/**
	 * Use this method to set <b>availCashLimit</b> field value,
	 * 
	 * @see #getAvailCashLimit() Method to get <b>availCashLimit</b> field value,
	 * @param availCashLimit
	 *            - use this parameter to set value for <b>availCashLimit</b>
	 * 
	 *            <p>
	 *            <b>Data Type: </b>string
	 */
	public void setAvailCashLimit(String availCashLimit) {
		this.availCashLimit = availCashLimit;
	}

	/**
	 * @return Returns availCreditLimit field value
	 * @see #setAvailCreditLimit(String) Method to set availCreditLimit field
	 *      value,
	 *      <p>
	 *      <b>Data Type: </b>string
	 */
	public String getAvailCreditLimit() {
		return availCreditLimit;
	}

	/**
	 * Use this method to set <b>availCreditLimit</b> field value,
	 * 
	 * @see #getAvailCreditLimit() Method to get <b>availCreditLimit</b> field
	 *      value,
	 * @param availCreditLimit
	 *            - use this parameter to set value for <b>availCreditLimit</b>
	 * 
	 *            <p>
	 *            <b>Data Type: </b>string
	 */
	public void setAvailCreditLimit(String availCreditLimit) {
		this.availCreditLimit = availCreditLimit;
	}

	/**
	 * @return Returns CCNo field value
	 * @see #setCCNo(String) Method to set CCNo field value,
	 *      <p>
	 *      <b>Data Type: </b>string
	 */
	public String getCCNo() {
		return CCNo;
	}

	/**
	 * Use this method to set <b>CCNo</b> field value,
	 * 
	 * @see #getCCNo() Method to get <b>CCNo</b> field value,
	 * @param CCNo
	 *            - use this parameter to set value for <b>CCNo</b>
	 * 
	 *            <p>
	 *            <b>Data Type: </b>string
	 */
	public void setCCNo(String CCNo) {
		this.CCNo = CCNo;
	}

	/**
	 * @return Returns currStmtPay field value
	 * @see #setCurrStmtPay(String) Method to set currStmtPay field value,
	 *      <p>
	 *      <b>Data Type: </b>string
	 */
	public String getCurrStmtPay() {
		return currStmtPay;
	}

	/**
	 * Use this method to set <b>currStmtPay</b> field value,
	 * 
	 * @see #getCurrStmtPay() Method to get <b>currStmtPay</b> field value,
	 * @param currStmtPay
	 *            - use this parameter to set value for <b>currStmtPay</b>
	 * 
	 *            <p>
	 *            <b>Data Type: </b>string
	 */
	public void setCurrStmtPay(String currStmtPay) {
		this.currStmtPay = currStmtPay;
	}

	/**
	 * @return Returns dueDate field value
	 * @see #setDueDate(String) Method to set dueDate field value,
	 *      <p>
	 *      <b>Data Type: </b>string
	 */
	public String getDueDate() {
		return dueDate;
	}

	/**
	 * Use this method to set <b>dueDate</b> field value,
	 * 
	 * @see #getDueDate() Method to get <b>dueDate</b> field value,
	 * @param dueDate
	 *            - use this parameter to set value for <b>dueDate</b>
	 * 
	 *            <p>
	 *            <b>Data Type: </b>string
	 */
	public void setDueDate(String dueDate) {
		this.dueDate = dueDate;
	}

	/**
	 * @return Returns dueDateMillis field value
	 * @see #setDueDateMillis(String) Method to set dueDateMillis field value,
	 *      <p>
	 *      <b>Data Type: </b>string
	 */
	public String getDueDateMillis() {
		return dueDateMillis;
	}

	/**
	 * Use this method to set <b>dueDateMillis</b> field value,
	 * 
	 * @see #getDueDateMillis() Method to get <b>dueDateMillis</b> field value,
	 * @param dueDateMillis
	 *            - use this parameter to set value for <b>dueDateMillis</b>
	 * 
	 *            <p>
	 *            <b>Data Type: </b>string
	 */
	public void setDueDateMillis(String dueDateMillis) {
		this.dueDateMillis = dueDateMillis;
	}

	/**
	 * @return Returns lastStmtDue field value
	 * @see #setLastStmtDue(String) Method to set lastStmtDue field value,
	 *      <p>
	 *      <b>Data Type: </b>string
	 */
	public String getLastStmtDue() {
		return lastStmtDue;
	}

	/**
	 * Use this method to set <b>lastStmtDue</b> field value,
	 * 
	 * @see #getLastStmtDue() Method to get <b>lastStmtDue</b> field value,
	 * @param lastStmtDue
	 *            - use this parameter to set value for <b>lastStmtDue</b>
	 * 
	 *            <p>
	 *            <b>Data Type: </b>string
	 */
	public void setLastStmtDue(String lastStmtDue) {
		this.lastStmtDue = lastStmtDue;
	}

	/**
	 * @return Returns minAmtDue field value
	 * @see #setMinAmtDue(String) Method to set minAmtDue field value,
	 *      <p>
	 *      <b>Data Type: </b>string
	 */
	public String getMinAmtDue() {
		return minAmtDue;
	}

	/**
	 * Use this method to set <b>minAmtDue</b> field value,
	 * 
	 * @see #getMinAmtDue() Method to get <b>minAmtDue</b> field value,
	 * @param minAmtDue
	 *            - use this parameter to set value for <b>minAmtDue</b>
	 * 
	 *            <p>
	 *            <b>Data Type: </b>string
	 */
	public void setMinAmtDue(String minAmtDue) {
		this.minAmtDue = minAmtDue;
	}

	/**
	 * @return Returns remainingDue field value
	 * @see #setRemainingDue(String) Method to set remainingDue field value,
	 *      <p>
	 *      <b>Data Type: </b>string
	 */
	public String getRemainingDue() {
		return remainingDue;
	}

	/**
	 * Use this method to set <b>remainingDue</b> field value,
	 * 
	 * @see #getRemainingDue() Method to get <b>remainingDue</b> field value,
	 * @param remainingDue
	 *            - use this parameter to set value for <b>remainingDue</b>
	 * 
	 *            <p>
	 *            <b>Data Type: </b>string
	 */
	public void setRemainingDue(String remainingDue) {
		this.remainingDue = remainingDue;
	}

	/**
	 * @return Returns totalOutstanding field value
	 * @see #setTotalOutstanding(String) Method to set totalOutstanding field
	 *      value,
	 *      <p>
	 *      <b>Data Type: </b>string
	 */
	public String getTotalOutstanding() {
		return totalOutstanding;
	}

	/**
	 * Use this method to set <b>totalOutstanding</b> field value,
	 * 
	 * @see #getTotalOutstanding() Method to get <b>totalOutstanding</b> field
	 *      value,
	 * @param totalOutstanding
	 *            - use this parameter to set value for <b>totalOutstanding</b>
	 * 
	 *            <p>
	 *            <b>Data Type: </b>string
	 */
	public void setTotalOutstanding(String totalOutstanding) {
		this.totalOutstanding = totalOutstanding;
	}

	/**
	 * @return Returns transLimit field value
	 * @see #setTransLimit(String) Method to set transLimit field value,
	 *      <p>
	 *      <b>Data Type: </b>string
	 */
	public String getTransLimit() {
		return transLimit;
	}

	/**
	 * Use this method to set <b>transLimit</b> field value,
	 * 
	 * @see #getTransLimit() Method to get <b>transLimit</b> field value,
	 * @param transLimit
	 *            - use this parameter to set value for <b>transLimit</b>
	 * 
	 *            <p>
	 *            <b>Data Type: </b>string
	 */
	public void setTransLimit(String transLimit) {
		this.transLimit = transLimit;
	}

	/**
	 * This writes the same eleven keys that fromJSON reads, so parsing the output back restores
	 * the same values. A field that is still null is dropped by org.json. That happens only before
	 * fromJSON runs or after a setter is given null. For example, parsing {"CCNo":"X"} and then
	 * calling this writes CCNo as "X" and the other ten keys as empty strings, because parsing
	 * already replaced their nulls.
	 */
	@Override
	public JSONObject toJSONObject() throws JSONException {
		JSONObject jsonObj = new JSONObject();
		jsonObj.put("CCNo", CCNo);
		jsonObj.put("currStmtPay", currStmtPay);
		jsonObj.put("dueDateMillis", dueDateMillis);
		jsonObj.put("remainingDue", remainingDue);
		jsonObj.put("availCreditLimit", availCreditLimit);
		jsonObj.put("minAmtDue", minAmtDue);
		jsonObj.put("transLimit", transLimit);
		jsonObj.put("totalOutstanding", totalOutstanding);
		jsonObj.put("dueDate", dueDate);
		jsonObj.put("lastStmtDue", lastStmtDue);
		jsonObj.put("availCashLimit", availCashLimit);
		return jsonObj;
	}
}
