/*
 * Holds one account entry from the account overview reply in sixteen fields: four Boolean flags
 * and twelve strings, each tied to a JSON key by the constants below. fromJSON fills every field
 * from a JSONObject and returns the same instance. toJSONObject writes the fields back under the
 * same keys, so the two methods mirror each other as long as they share the key constants.
 * BankingAccountOverviewResponse builds one instance for each object element of its AccountList
 * array.
 */
package com.brivibex.kmb.model.bankingaccountoverview;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountList implements MSFReqModel, MSFResModel {
	private String freezeCode;
	/**
	 * Kept as text exactly as received; nothing in this class parses or formats it as a number.
	 */
	private String balance;
	private Boolean MMIDStatus;
	private String fullNames;
	private String productType;
	private Boolean primaryFlag;
	private String branchName;
	private String accountStatus;
	private String branchCode;
	private Boolean paymentEnabled;
	/**
	 * currency and accCurr are read from separate keys, "currency" and "accCurr", and neither is
	 * derived from the other.
	 */
	private String currency;
	private String shortName;
	private String accCurr;
	private String relationCode;
	private Boolean isImpsEnabled;
	private String apac;

	/**
	 * Each constant is the exact, case-sensitive JSON key for one field and is used by both
	 * fromJSON and toJSONObject. Renaming a value changes parsing and output together.
	 */
	private static final String MMID_STATUS = "MMIDStatus";
	private static final String IS_IMPS_ENABLED = "isImpsEnabled";
	private static final String FREEZECODE = "freezeCode";
	private static final String BALANCE = "balance";
	private static final String FULLNAMES = "fullNames";
	private static final String PRODUCTTYPE = "productType";
	private static final String PRIMARYFLAG = "primaryFlag";
	private static final String BRANCHNAME = "branchName";
	private static final String ACCCURR = "accCurr";
	private static final String ACCOUNTSTATUS = "accountStatus";
	private static final String BRANCHCODE = "branchCode";
	private static final String PAYMENTENABLED = "paymentEnabled";
	private static final String CURRENCY = "currency";
	private static final String SHORTNAME = "shortName";
	private static final String RELATION_CODE = "relationCode";
	private static final String APAC = "apac";
	
	public String getAccCurr() {
		return accCurr;
	}

	public String getAccountStatus() {
		return accountStatus;
	}

	public String getApac() {
		return apac;
	}

	public String getBalance() {
		return balance;
	}

	public String getBranchCode() {
		return branchCode;
	}

	public String getBranchName() {
		return branchName;
	}

	public String getCurrency() {
		return currency;
	}

	public String getFreezeCode() {
		return freezeCode;
	}

	public String getFullNames() {
		return fullNames;
	}

	/**
	 * Null only if the field was never parsed or was set to null. After fromJSON it is always true
	 * or false.
	 */
	public Boolean getIsImpsEnabled() {
		return isImpsEnabled;
	}

	public Boolean getMMIDStatus() {
		return MMIDStatus;
	}

	public Boolean getPaymentEnabled() {
		return paymentEnabled;
	}

	public Boolean getPrimaryFlag() {
		return primaryFlag;
	}

	public String getProductType() {
		return productType;
	}

	public String getRelationCode() {
		return relationCode;
	}

	public String getShortName() {
		return shortName;
	}

	public void setAccCurr(String accCurr) {
		this.accCurr = accCurr;
	}

	public void setAccountStatus(String accountStatus) {
		this.accountStatus = accountStatus;
	}

	public void setApac(String apac) {
		this.apac = apac;
	}

	public void setBalance(String balance) {
		this.balance = balance;
	}

	public void setBranchCode(String branchCode) {
		this.branchCode = branchCode;
	}

	public void setBranchName(String branchName) {
		this.branchName = branchName;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public void setFreezeCode(String freezeCode) {
		this.freezeCode = freezeCode;
	}

	public void setFullNames(String fullNames) {
		this.fullNames = fullNames;
	}

	public void setIsImpsEnabled(Boolean isImpsEnabled) {
		this.isImpsEnabled = isImpsEnabled;
	}

	public void setMMIDStatus(Boolean mMIDStatus) {
		MMIDStatus = mMIDStatus;
	}

	public void setPaymentEnabled(Boolean paymentEnabled) {
		this.paymentEnabled = paymentEnabled;
	}

	public void setPrimaryFlag(Boolean primaryFlag) {
		this.primaryFlag = primaryFlag;
	}

	public void setProductType(String productType) {
		this.productType = productType;
	}

	public void setRelationCode(String relationCode) {
		this.relationCode = relationCode;
	}

	public void setShortName(String shortName) {
		this.shortName = shortName;
	}

	/**
	 * Overwrites every field on each call. A missing key gives an empty string for String fields
	 * and false for Boolean fields, so after this call no field is null and an absent flag looks
	 * the same as an explicit false. optBoolean also accepts the strings "true" and "false".
	 * Returns this so the call can be chained.
	 */
	@Override
	public MSFResModel fromJSON(JSONObject jsonObject) {
		this.freezeCode=jsonObject.optString(FREEZECODE);
		this.balance=jsonObject.optString(BALANCE);
		this.MMIDStatus=jsonObject.optBoolean(MMID_STATUS);
		this.fullNames=jsonObject.optString(FULLNAMES);	
		this.productType=jsonObject.optString(PRODUCTTYPE);
		this.primaryFlag=jsonObject.optBoolean(PRIMARYFLAG);
		this.branchName=jsonObject.optString(BRANCHNAME);
		this.accountStatus=jsonObject.optString(ACCOUNTSTATUS);
		this.branchCode=jsonObject.optString(BRANCHCODE);
		this.paymentEnabled=jsonObject.optBoolean(PAYMENTENABLED);
		this.currency=jsonObject.optString(CURRENCY);
		this.shortName=jsonObject.optString(SHORTNAME);
		this.accCurr=jsonObject.optString(ACCCURR);
		this.relationCode=jsonObject.optString(RELATION_CODE);
		this.isImpsEnabled=jsonObject.optBoolean(IS_IMPS_ENABLED);
		this.apac=jsonObject.optString(APAC);
		return this;
	}

	/**
	 * Builds a new object on each call. The Boolean fields are boxed, so they go through
	 * put(String, Object). A null field, like a null string, therefore removes the key instead of
	 * writing JSON null. An instance filled by fromJSON and left unchanged emits all sixteen keys.
	 */
	@Override
	public JSONObject toJSONObject() throws JSONException {
		JSONObject jsonObject=new JSONObject();
		jsonObject.put(FREEZECODE, this.freezeCode);
		jsonObject.put(BALANCE, this.balance);
		jsonObject.put(MMID_STATUS, this.MMIDStatus);
		jsonObject.put(FULLNAMES, this.fullNames);
		jsonObject.put(PRODUCTTYPE, this.productType);
		jsonObject.put(PRIMARYFLAG, this.primaryFlag);
		jsonObject.put(BRANCHNAME, this.branchName);
		jsonObject.put(ACCOUNTSTATUS, this.accountStatus);
		jsonObject.put(BRANCHCODE, this.branchCode);
		jsonObject.put(PAYMENTENABLED, this.paymentEnabled);
		jsonObject.put(CURRENCY, this.currency);
		jsonObject.put(SHORTNAME, this.shortName);
		jsonObject.put(ACCCURR, this.accCurr);
		jsonObject.put(RELATION_CODE, this.relationCode);
		jsonObject.put(IS_IMPS_ENABLED, this.isImpsEnabled);
		jsonObject.put(APAC, this.apac);
		return jsonObject;
	}

}
