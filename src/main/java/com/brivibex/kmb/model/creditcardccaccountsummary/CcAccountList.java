/*
 * Holds one card account entry from the account summary reply, with each value kept as a string
 * except three flags kept as Boolean. fromJSON fills every field from the key of the same name and
 * returns the same instance, and toJSONObject writes the same keys back, so a parsed object can be
 * serialized again with the same key set. CreditCardCCAccountSummaryResponse creates one instance
 * per JSON object in its ccAccountList array and calls fromJSON on it. Getters and setters let
 * callers read or change fields between those two steps.
 */
package com.brivibex.kmb.model.creditcardccaccountsummary;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements both model interfaces, so the same class serves as parsed reply data and as JSON that
 * can be sent.
 */
public class CcAccountList implements MSFReqModel, MSFResModel {
	/**
	 * Amounts, limits, dates and counts are all stored as the raw strings from JSON; nothing here
	 * parses or checks them, so callers must convert them themselves.
	 */
	private String lastBillingDate;
	
	/**
	 * The three Boolean fields (this one, primaryFlag and isGoGreen) are null on a new instance
	 * until fromJSON or a setter runs, so unboxing them into boolean before then throws
	 * NullPointerException.
	 */
	private Boolean paymentEnabled;

	
	
	private String autoDebit;
	
	
	
	private String CCNo;

	
	
	private String availCashLimit;
	
	
	
	private String transLimit;

	
	
	private String shortName;
	
	
	
	private String availCreditLimit;
	
	
	
	private String minAmtDue;
	
	
	
	private Boolean primaryFlag;
	
	
	
	private String remainingDue;
	
	
	
	private String daysLeft;
	
	
	
	private String cardName;
	
	
	
	private String availLimit4Trans;
	
	
	
	private Boolean isGoGreen;
	
	
	
	/**
	 * dueDateInMillis and dueDateMillis are read from two different keys and kept apart; neither
	 * is derived from dueDate.
	 */
	private String dueDateInMillis;
	
	
	
	private String cardAccNo;
	
	
	
	private String dueDateMillis;
	
	
	
	private String currStmtPay;
	
	
	
	private String dueDate;
	
	
	
	private String lastStmtDue;
	
	
	
	private String totalOutstanding;
	
	
	
	private String totalAmtDue;
	
	
	
	private String name;

	public CcAccountList() {
		super();
	}

	@Override
	public MSFResModel fromJSON(JSONObject incoming) {
		this.lastBillingDate = incoming.optString("lastBillingDate");
		// optBoolean returns a primitive that is boxed here, so after fromJSON the Boolean fields
		// are never null.
		this.paymentEnabled = incoming.optBoolean("paymentEnabled");
		this.autoDebit = incoming.optString("autoDebit");
		this.CCNo = incoming.optString("CCNo");
		this.availCashLimit = incoming.optString("availCashLimit");
		this.transLimit = incoming.optString("transLimit");
		this.shortName = incoming.optString("shortName");
		this.availCreditLimit = incoming.optString("availCreditLimit");
		this.minAmtDue = incoming.optString("minAmtDue");
		this.primaryFlag = incoming.optBoolean("primaryFlag");
		this.remainingDue = incoming.optString("remainingDue");
		this.daysLeft = incoming.optString("daysLeft");
		this.cardName = incoming.optString("cardName");
		this.availLimit4Trans = incoming.optString("availLimit4Trans");
		this.isGoGreen = incoming.optBoolean("isGoGreen");
		this.dueDateInMillis = incoming.optString("dueDateInMillis");
		this.cardAccNo = incoming.optString("cardAccNo");
		this.dueDateMillis = incoming.optString("dueDateMillis");
		this.currStmtPay = incoming.optString("currStmtPay");
		this.dueDate = incoming.optString("dueDate");
		this.lastStmtDue = incoming.optString("lastStmtDue");
		this.totalOutstanding = incoming.optString("totalOutstanding");
		this.totalAmtDue = incoming.optString("totalAmtDue");
		this.name = incoming.optString("name");
		return this;
	}

	public String getAutoDebit() {
		return autoDebit;
	}

	public String getAvailCashLimit() {
		return availCashLimit;
	}

	public String getAvailCreditLimit() {
		return availCreditLimit;
	}

	public String getAvailLimit4Trans() {
		return availLimit4Trans;
	}

	public String getCCNo() {
		return CCNo;
	}

	public String getCardAccNo() {
		return cardAccNo;
	}

	public String getCardName() {
		return cardName;
	}

	public String getCurrStmtPay() {
		return currStmtPay;
	}

	public String getDaysLeft() {
		return daysLeft;
	}

	public String getDueDate() {
		return dueDate;
	}

	public String getDueDateInMillis() {
		return dueDateInMillis;
	}

	public String getDueDateMillis() {
		return dueDateMillis;
	}

	public Boolean getIsGoGreen() {
		return isGoGreen;
	}

	public String getLastBillingDate() {
		return lastBillingDate;
	}

	public String getLastStmtDue() {
		return lastStmtDue;
	}

	public String getMinAmtDue() {
		return minAmtDue;
	}

	public String getName() {
		return name;
	}

	public Boolean getPaymentEnabled() {
		return paymentEnabled;
	}

	public Boolean getPrimaryFlag() {
		return primaryFlag;
	}

	public String getRemainingDue() {
		return remainingDue;
	}

	public String getShortName() {
		return shortName;
	}

	public String getTotalAmtDue() {
		return totalAmtDue;
	}

	public String getTotalOutstanding() {
		return totalOutstanding;
	}

	public String getTransLimit() {
		return transLimit;
	}

	public void setAutoDebit(String autoDebit) {
		this.autoDebit = autoDebit;
	}

	public void setAvailCashLimit(String availCashLimit) {
		this.availCashLimit = availCashLimit;
	}

	public void setAvailCreditLimit(String availCreditLimit) {
		this.availCreditLimit = availCreditLimit;
	}

	public void setAvailLimit4Trans(String availLimit4Trans) {
		this.availLimit4Trans = availLimit4Trans;
	}

	public void setCCNo(String cCNo) {
		// The parameter is spelled cCNo, so the field is assigned without this. and the two names
		// must stay different for that to work.
		CCNo = cCNo;
	}

	public void setCardAccNo(String cardAccNo) {
		this.cardAccNo = cardAccNo;
	}

	public void setCardName(String cardName) {
		this.cardName = cardName;
	}

	public void setCurrStmtPay(String currStmtPay) {
		this.currStmtPay = currStmtPay;
	}

	public void setDaysLeft(String daysLeft) {
		this.daysLeft = daysLeft;
	}

	public void setDueDate(String dueDate) {
		this.dueDate = dueDate;
	}

	public void setDueDateInMillis(String dueDateInMillis) {
		this.dueDateInMillis = dueDateInMillis;
	}

	public void setDueDateMillis(String dueDateMillis) {
		this.dueDateMillis = dueDateMillis;
	}

	public void setIsGoGreen(Boolean isGoGreen) {
		this.isGoGreen = isGoGreen;
	}

	public void setLastBillingDate(String lastBillingDate) {
		this.lastBillingDate = lastBillingDate;
	}

	public void setLastStmtDue(String lastStmtDue) {
		this.lastStmtDue = lastStmtDue;
	}

	public void setMinAmtDue(String minAmtDue) {
		this.minAmtDue = minAmtDue;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPaymentEnabled(Boolean paymentEnabled) {
		this.paymentEnabled = paymentEnabled;
	}

	public void setPrimaryFlag(Boolean primaryFlag) {
		this.primaryFlag = primaryFlag;
	}

	public void setRemainingDue(String remainingDue) {
		this.remainingDue = remainingDue;
	}

	public void setShortName(String shortName) {
		this.shortName = shortName;
	}

	public void setTotalAmtDue(String totalAmtDue) {
		this.totalAmtDue = totalAmtDue;
	}

	public void setTotalOutstanding(String totalOutstanding) {
		this.totalOutstanding = totalOutstanding;
	}

	public void setTransLimit(String transLimit) {
		this.transLimit = transLimit;
	}

	@Override
	public JSONObject toJSONObject() throws JSONException {
		JSONObject object = new JSONObject();
		object.put("lastBillingDate", this.lastBillingDate);
		object.put("paymentEnabled", this.paymentEnabled);
		object.put("autoDebit", this.autoDebit);
		object.put("CCNo", this.CCNo);
		object.put("availCashLimit", this.availCashLimit);
		object.put("transLimit", this.transLimit);
		object.put("shortName", this.shortName);
		object.put("availCreditLimit", this.availCreditLimit);
		object.put("minAmtDue", this.minAmtDue);
		object.put("primaryFlag", this.primaryFlag);
		object.put("remainingDue", this.remainingDue);
		object.put("daysLeft", this.daysLeft);
		object.put("cardName", this.cardName);
		object.put("availLimit4Trans", this.availLimit4Trans);
		object.put("isGoGreen", this.isGoGreen);
		object.put("dueDateInMillis", this.dueDateInMillis);
		object.put("cardAccNo", this.cardAccNo);
		object.put("dueDateMillis", this.dueDateMillis);
		object.put("currStmtPay", this.currStmtPay);
		object.put("dueDate", this.dueDate);
		object.put("lastStmtDue", this.lastStmtDue);
		object.put("totalOutstanding", this.totalOutstanding);
		object.put("totalAmtDue", this.totalAmtDue);
		object.put("name", this.name);
        return object;
	}
}
