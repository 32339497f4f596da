/*
 * Holds the filter values of a mutual fund transaction enquiry as plain strings, with no parsing
 * or checks; MFTransactionEnquiryService.fetchTransactions copies all six into the
 * filtered-transactions request unchanged, so a null field is passed on as null.
 */
package com.brivibex.kmb.iv.mftrnenq;

import java.io.Serializable;

public class MFTransactionEnquiryData implements Serializable{
	private String schemeId;
	/**
	 * Dates are kept as text in whatever format the caller sets, and are handed to the request as
	 * they are.
	 */
	private String toDate;
	private String fromDate;
	private String invAccNo;
	private String folioNo;
	private String status;
	
	public MFTransactionEnquiryData() {
		
	}

	public String getSchemeId() {
		return schemeId;
	}

	public void setSchemeId(String schemeId) {
		this.schemeId = schemeId;
	}

	public String getToDate() {
		return toDate;
	}

	public void setToDate(String toDate) {
		this.toDate = toDate;
	}

	public String getFromDate() {
		return fromDate;
	}

	public void setFromDate(String fromDate) {
		this.fromDate = fromDate;
	}

	public String getInvAccNo() {
		return invAccNo;
	}

	public void setInvAccNo(String invAccNo) {
		this.invAccNo = invAccNo;
	}

	public String getFolioNo() {
		return folioNo;
	}

	public void setFolioNo(String folioNo) {
		this.folioNo = folioNo;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

}
