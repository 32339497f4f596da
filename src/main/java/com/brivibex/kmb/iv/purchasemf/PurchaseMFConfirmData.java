/*
 * Holds the values of a mutual fund purchase as a serializable bean of plain getters and setters.
 * Every field except the EUIN flag and the dividend type list is a String, so amounts, counts and
 * dates keep whatever text format the caller supplied. No setter checks or converts its input.
 */
package com.brivibex.kmb.iv.purchasemf;

import java.io.Serializable;
import java.util.List;

/**
 * Because no serial version is declared, one is computed from the class shape, so adding or
 * renaming fields stops instances serialized before the change from being read back.
 */
public class PurchaseMFConfirmData implements Serializable{
	private String fundName;
	private String schemeName;
	private String fundCategory;
	private String schemeOption;
	private String schemeID;
	private String fundID;
	private String accountType;
	/**
	 * Kept as text; callers must parse it before any arithmetic.
	 */
	private String amount;
	/**
	 * Unlike the rest, the two account number fields start with a capital letter, and their
	 * setters assign them without this.
	 */
	private String InvAccno;
	private String BankAccno;
	private String installment;
	private String frequency;
	private String startDate;
	private String endDate;
	private String suitabilty;
	private String transactionType;
	private String folioNo;
	private String crn;
	private String dividendOption;
	private String cutOffTime;
	/**
	 * A count kept as text, like the other numeric fields.
	 */
	private String noOfSip;
	private String fundCategoryId;
	private String requestFromDate;
	private String requestToDate;
	/**
	 * Its accessors are isEuinEnabled and setEuinEnabled, so bean tools see the property as
	 * euinEnabled.
	 */
	private boolean isEuinEnabled;
	private String validateType;
	/**
	 * Whatever List is stored here must itself be serializable for this object to serialize.
	 */
	private List<String> dividendType;
	
	
	
	
	public boolean isEuinEnabled() {
		return isEuinEnabled;
	}
	public void setEuinEnabled(boolean isEuinEnabled) {
		this.isEuinEnabled = isEuinEnabled;
	}
	/**
	 * Declared among the methods rather than with the other fields, but it is an ordinary instance
	 * field like them.
	 */
	private String currentDate;
	 
	
	
	
	
		
	
	public String getCurrentDate() {
		return currentDate;
	}
	public void setCurrentDate(String currentDate) {
		this.currentDate = currentDate;
	}
	public List<String> getDividendType() {
		return dividendType;
	}
	/**
	 * Stores the caller's list reference, so later changes to that list are seen through
	 * getDividendType.
	 */
	public void setDividendType(List<String> dividendType) {
		this.dividendType = dividendType;
	}
	public String getRequestFromDate() {
		return requestFromDate;
	}
	public void setRequestFromDate(String requestFromDate) {
		this.requestFromDate = requestFromDate;
	}
	public String getRequestToDate() {
		return requestToDate;
	}
	public void setRequestToDate(String requestToDate) {
		this.requestToDate = requestToDate;
	}
	/**
	 * Constructor
	 */
	public PurchaseMFConfirmData() {
		
	}
	
	public String getInstallment() {
		return installment;
	}
	public void setInstallment(String installment) {
		this.installment = installment;
	}
	public String getFrequency() {
		return frequency;
	}
	public void setFrequency(String frequency) {
		this.frequency = frequency;
	}
	public String getStartDate() {
		return startDate;
	}
	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}
	public String getEndDate() {
		return endDate;
	}
	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}
	public String getSchemeName() {
		return schemeName;
	}
	public void setSchemeName(String schemeName) {
		this.schemeName = schemeName;
	}
	public String getFundName() {
		return fundName;
	}
	public void setFundName(String fundName) {
		this.fundName = fundName;
	}
	public String getFundCategory() {
		return fundCategory;
	}
	public void setFundCategory(String fundCategory) {
		this.fundCategory = fundCategory;
	}
	public String getAccountType() {
		return accountType;
	}
	public void setAccountType(String accountType) {
		this.accountType = accountType;
	}
	
	public String getSchemeOption() {
		return schemeOption;
	}
	public void setSchemeOption(String schemeOption) {
		this.schemeOption = schemeOption;
	}
	public String getSchemeID() {
		return schemeID;
	}
	public void setSchemeID(String schemeID) {
		this.schemeID = schemeID;
	}
	public String getFundID() {
		return fundID;
	}
	public void setFundID(String fundID) {
		this.fundID = fundID;
	}
	public String getAmount() {
		return amount;
	}
	public void setAmount(String amount) {
		this.amount = amount;
	}
	public String getInvAccno() {
		return InvAccno;
	}
	/**
	 * Assigns the capitalised field directly; the parameter name differs only in case, so no this
	 * qualifier is needed.
	 */
	public void setInvAccno(String invAccno) {
		InvAccno = invAccno;
	}
	public String getBankAccno() {
		return BankAccno;
	}
	public void setBankAccno(String bankAccno) {
		BankAccno = bankAccno;
	}
	public String getSuitabilty() {
		return suitabilty;
	}
	public void setSuitabilty(String suitabilty) {
		this.suitabilty = suitabilty;
	}
	public String getTransactionType() {
		return transactionType;
	}
	public void setTransactionType(String transactionType) {
		this.transactionType = transactionType;
	}
	public String getFolioNo() {
		return folioNo;
	}
	public void setFolioNo(String folioNo) {
		this.folioNo = folioNo;
	}
	public String getCrn() {
		return crn;
	}
	public void setCrn(String crn) {
		this.crn = crn;
	}
	public String getDividendOption() {
		return dividendOption;
	}
	public void setDividendOption(String dividendOption) {
		this.dividendOption = dividendOption;
	}
	public String getCutOffTime() {
		return cutOffTime;
	}
	public void setCutOffTime(String cutOffTime) {
		this.cutOffTime = cutOffTime;
	}
	

	public String getNoOfSip() {
		return noOfSip;
	}
	public void setNoOfSip(String noOfSip) {
		this.noOfSip = noOfSip;
	}
	public String getFundCategoryId() {
		return fundCategoryId;
	}
	public void setFundCategoryId(String fundCategoryId) {
		this.fundCategoryId = fundCategoryId;
	}
	/**
	 * Stores the given value as validateType; the parameter is named string but holds the validate
	 * type itself.
	 */
	public void setValidateType(String string) {
		this.validateType=string;
	}
	
	public String getValidateType() {
		return validateType;
		
	}

}
