/*
 * Maps the account details reply onto eighteen fields: seventeen strings read with optString and
 * one Boolean, MMIDStatus, read with optBoolean. toJSONObject writes the same eighteen keys back,
 * so the key names in both methods must stay matched for values to survive a round trip. Balance
 * figures such as balance, availBal, withdrawableBal, unclearedBal and effectiveAvailBal are kept
 * as text exactly as received, with no parsing or arithmetic.
 */
package com.brivibex.kmb.model.bankingaccountdetails;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings({ "UnusedDeclaration", "unused" })
public class BankingAccountDetailsResponse implements MSFReqModel, MSFResModel {
	// All balance-like fields stay strings, so any numeric comparison must parse them where they
	// are used.
	private String balance;
	private String IFSCCode;
	private String currency;
	private String apac;
	private String CRN;
	private String shortName;
	private String nomineeFlag;
	private String productType;
	private String MMID;
	private String openingDate;
	private String modeOfOper;
	private String nomineeName;
	private String withdrawableBal;
	private String unclearedBal;
	// This is a boxed Boolean. It is null on a fresh instance or after setMMIDStatus(null), but
	// never null once fromJSON has run.
	private Boolean MMIDStatus;
	private String branchName;
	private String availBal;
	private String effectiveAvailBal;
	// The no-argument constructor leaves every field null until fromJSON or the setters fill them.
	public BankingAccountDetailsResponse() {
	}

	@Override
	public MSFResModel fromJSON(JSONObject object) {
		// Each optString call returns an empty string for a missing key, so after parsing no
		// String field is null.
		this.balance = object.optString("balance");
		this.IFSCCode = object.optString("IFSCCode");
		this.currency = object.optString("currency");
		this.apac = object.optString("apac");
		this.CRN = object.optString("CRN");
		this.shortName = object.optString("shortName");
		this.nomineeFlag = object.optString("nomineeFlag");
		this.productType = object.optString("productType");
		this.MMID = object.optString("MMID");
		this.openingDate = object.optString("openingDate");
		this.modeOfOper = object.optString("modeOfOper");
		this.nomineeName = object.optString("nomineeName");
		this.withdrawableBal = object.optString("withdrawableBal");
		this.unclearedBal = object.optString("unclearedBal");
		// optBoolean returns false when the key is missing, so an absent status and an explicit
		// false look the same afterwards.
		this.MMIDStatus = object.optBoolean("MMIDStatus");
		this.branchName = object.optString("branchName");
		this.availBal = object.optString("availBal");
		this.effectiveAvailBal = object.optString("effectiveAvailBal");
		return this;
	}
	
	public String getApac() {
		return apac;
	}
	public String getAvailBal() {
		return availBal;
	}
	public String getBalance() {
		return balance;
	}
	public String getBranchName() {
		return branchName;
	}
	public String getCRN() {
		return CRN;
	}
	public String getCurrency() {
		return currency;
	}
	public String getEffectiveAvailBal() {
		return effectiveAvailBal;
	}
	public String getIFSCCode() {
		return IFSCCode;
	}
	public String getMMID() {
		return MMID;
	}
	// Returns the boxed value. Unboxing it directly throws NullPointerException if fromJSON has
	// not run and no value was set.
	public Boolean getMMIDStatus() {
		return MMIDStatus;
	}
	public String getModeOfOper() {
		return modeOfOper;
	}
	public String getNomineeFlag() {
		return nomineeFlag;
	}
	public String getNomineeName() {
		return nomineeName;
	}
	public String getOpeningDate() {
		return openingDate;
	}
	public String getProductType() {
		return productType;
	}
	public String getShortName() {
		return shortName;
	}
	public String getUnclearedBal() {
		return unclearedBal;
	}
	public String getWithdrawableBal() {
		return withdrawableBal;
	}
	// Setters store the value as given, without trimming or validation, so toJSONObject emits
	// exactly what was set.
	public void setApac(String apac) {
		this.apac = apac;
	}
	public void setAvailBal(String availBal) {
		this.availBal = availBal;
	}
	public void setBalance(String balance) {
		this.balance = balance;
	}
	public void setBranchName(String branchName) {
		this.branchName = branchName;
	}
	public void setCRN(String CRN) {
		this.CRN = CRN;
	}
	public void setCurrency(String currency) {
		this.currency = currency;
	}
	public void setEffectiveAvailBal(String effectiveAvailBal) {
		this.effectiveAvailBal = effectiveAvailBal;
	}
	public void setIFSCCode(String IFSCCode) {
		this.IFSCCode = IFSCCode;
	}
	public void setMMID(String MMID) {
		this.MMID = MMID;
	}
	public void setMMIDStatus(Boolean MMIDStatus) {
		this.MMIDStatus = MMIDStatus;
	}
	public void setModeOfOper(String modeOfOper) {
		this.modeOfOper = modeOfOper;
	}
	public void setNomineeFlag(String nomineeFlag) {
		this.nomineeFlag = nomineeFlag;
	}
	public void setNomineeName(String nomineeName) {
		this.nomineeName = nomineeName;
	}
	public void setOpeningDate(String openingDate) {
		this.openingDate = openingDate;
	}
	public void setProductType(String productType) {
		this.productType = productType;
	}
	public void setShortName(String shortName) {
		this.shortName = shortName;
	}
	public void setUnclearedBal(String unclearedBal) {
		this.unclearedBal = unclearedBal;
	}
	public void setWithdrawableBal(String withdrawableBal) {
		this.withdrawableBal = withdrawableBal;
	}

	@Override
	public JSONObject toJSONObject() throws JSONException {
		// Builds a new object on each call, so later setter changes do not alter JSON objects
		// already returned.
		JSONObject retObj = new JSONObject();
		retObj.put("balance", balance);
		retObj.put("IFSCCode", IFSCCode);
		retObj.put("currency", currency);
		retObj.put("apac", apac);
		retObj.put("CRN", CRN);
		retObj.put("shortName", shortName);
		retObj.put("nomineeFlag", nomineeFlag);
		retObj.put("productType", productType);
		retObj.put("MMID", MMID);
		retObj.put("openingDate", openingDate);
		retObj.put("modeOfOper", modeOfOper);
		retObj.put("nomineeName", nomineeName);
		retObj.put("withdrawableBal", withdrawableBal);
		retObj.put("unclearedBal", unclearedBal);
		// Written as a JSON boolean, not a string, which matches how fromJSON reads it.
		retObj.put("MMIDStatus", MMIDStatus);
		retObj.put("branchName", branchName);
		retObj.put("availBal", availBal);
		retObj.put("effectiveAvailBal", effectiveAvailBal);
		return retObj;
	}
}
