/*
 * Carries the flat set of account attributes (balances, branch and IFSC code, nominee, MMID and
 * similar) as strings. fromJSON fills them from a JSON object and toJSONObject writes them back
 * under the same keys, so the two methods round-trip each other. No value is parsed or checked:
 * balances and dates stay as the text that was received.
 */
package com.brivibex.kmb.model.bankingaccountinfo;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountDetails implements MSFReqModel, MSFResModel{
	/**
	 * Every field is a raw string; amounts such as balance, availBal and withdrawableBal are not
	 * converted to numbers, so callers must parse them.
	 */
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
	private String MMIDStatus;
	private String branchName;
	private String availBal;
	private String effectiveAvailBal;

	/**
	 * Reads each key with optString, so a missing key yields an empty string rather than null and
	 * never throws. The method therefore cannot fail on a partial payload, and it returns this for
	 * chaining.
	 */
	@Override
	public MSFResModel fromJSON(final JSONObject input) {
		balance = input.optString("balance");
		// Key strings are case-sensitive and are written out separately here and in toJSONObject,
		// so renaming a key such as IFSCCode or MMIDStatus means changing both places.
		IFSCCode = input.optString("IFSCCode");
		currency = input.optString("currency");
		apac = input.optString("apac");
		CRN = input.optString("CRN");
		shortName = input.optString("shortName");
		nomineeFlag = input.optString("nomineeFlag");
		productType = input.optString("productType");
		MMID = input.optString("MMID");
		openingDate = input.optString("openingDate");
		modeOfOper = input.optString("modeOfOper");
		nomineeName = input.optString("nomineeName");
		withdrawableBal = input.optString("withdrawableBal");
		unclearedBal = input.optString("unclearedBal");
		MMIDStatus = input.optString("MMIDStatus");
		branchName = input.optString("branchName");
		availBal = input.optString("availBal");
		effectiveAvailBal = input.optString("effectiveAvailBal");
		return this;
	}

	public String getApac() {
		return apac;
	}

	public String getAvailBal() {
		return availBal;
	}

	/**
	 * Getters return the stored string as is: null before any fromJSON or setter call, otherwise
	 * whatever was last assigned.
	 */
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

	public String getMMIDStatus() {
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

	/**
	 * Setters accept any string, including null, without validation; a null value is later left
	 * out by toJSONObject.
	 */
	public void setApac(final String apac) {
		this.apac = apac;
	}

	public void setAvailBal(final String availBal) {
		this.availBal = availBal;
	}

	public void setBalance(final String balance) {
		this.balance = balance;
	}

	public void setBranchName(final String branchName) {
		this.branchName = branchName;
	}

	public void setCRN(final String CRN) {
		this.CRN = CRN;
	}

	public void setCurrency(final String currency) {
		this.currency = currency;
	}

	public void setEffectiveAvailBal(final String effectiveAvailBal) {
		this.effectiveAvailBal = effectiveAvailBal;
	}

	public void setIFSCCode(final String iFSCCode) {
		IFSCCode = iFSCCode;
	}

	public void setMMID(final String mMID) {
		MMID = mMID;
	}

	public void setMMIDStatus(final String mMIDStatus) {
		MMIDStatus = mMIDStatus;
	}

	public void setModeOfOper(final String modeOfOper) {
		this.modeOfOper = modeOfOper;
	}

	public void setNomineeFlag(final String nomineeFlag) {
		this.nomineeFlag = nomineeFlag;
	}

	public void setNomineeName(final String nomineeName) {
		this.nomineeName = nomineeName;
	}

	public void setOpeningDate(final String openingDate) {
		this.openingDate = openingDate;
	}

	public void setProductType(final String productType) {
		this.productType = productType;
	}

	public void setShortName(final String shortName) {
		this.shortName = shortName;
	}

	public void setUnclearedBal(final String unclearedBal) {
		this.unclearedBal = unclearedBal;
	}

	public void setWithdrawableBal(final String withdrawableBal) {
		this.withdrawableBal = withdrawableBal;
	}

	/**
	 * In org.json, put with a null value drops the key, so a field left null by a setter is
	 * omitted from the output. A field filled by fromJSON is at least an empty string and so
	 * always appears.
	 */
	@Override
	public JSONObject toJSONObject() throws JSONException {
		final JSONObject object = new JSONObject();
		object.put("balance", balance);
		object.put("IFSCCode", IFSCCode);
		object.put("currency", currency);
		object.put("apac", apac);
		object.put("CRN", CRN);
		object.put("shortName", shortName);
		object.put("nomineeFlag", nomineeFlag);
		object.put("productType", productType);
		object.put("MMID", MMID);
		object.put("openingDate", openingDate);
		object.put("modeOfOper", modeOfOper);
		object.put("nomineeName", nomineeName);
		object.put("withdrawableBal", withdrawableBal);
		object.put("unclearedBal", unclearedBal);
		object.put("MMIDStatus", MMIDStatus);
		object.put("branchName", branchName);
		object.put("availBal", availBal);
		object.put("effectiveAvailBal", effectiveAvailBal);
		return object;
	}
}
