package com.brivibex.kmb.cc.makepayment;

import java.io.Serializable;

/**
 * The payment entered on the make-payment screen, handed to the confirm screen as the
 * "CCPAYMENT_DATA" extra and sent by CCPaymentRequester.
 */
public class CCPaymentData implements Serializable {

	private static final long serialVersionUID = 1L;

	private String accNo;
	private String ccNo;
	private String amount;
	private String narrative;

	public String getAccNo() {
		return accNo;
	}

	public void setAccNo(String accNo) {
		this.accNo = accNo;
	}

	public String getCcNo() {
		return ccNo;
	}

	public void setCcNo(String ccNo) {
		this.ccNo = ccNo;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getNarrative() {
		return narrative;
	}

	public void setNarrative(String narrative) {
		this.narrative = narrative;
	}
}
