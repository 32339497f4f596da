/*
 * Shows the success acknowledgement after an auto-debit request. Its text comes from labels plus
 * the card number passed in the "creditcardnumber" extra, and the left button hands a result back
 * to the caller.
 */
package com.brivibex.kmb.mobile.creditcard.autodebit;

import android.os.Bundle;

import com.brivibex.kmb.mobile.bank.common.AcknowledgeScreen;

public class CCAutoDebitAcknowledgeScreen extends AcknowledgeScreen {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setMenuKey("CC_AUTO_DEBIT_ACKNOWLEDGEMENT");
		bindViews();
	}

	private void bindViews() {
		
		String creditCardNumber = getIntent().getStringExtra("creditcardnumber");

		setTitleText(getLabel("CC_SERREQ_CCAUTODBT_HEADING_LBL"));
		setLeftButtonText(getLabel("CC_SERREQ_CCAUTODBT_ACK_SERVICE_REQ_BTN_TXT"));
		setRightButtonText(getLabel("CC_SERREQ_CCAUTODBT_ACK_HOME_BTN_TXT"));
		setMessage(getLabel("CC_SERREQ_CCAUTODBT_ACK_STATUS_LBL"));
		// The text is the first info label, the card number and the second info label, joined by
		// single spaces; a missing extra appears as the text null through string concatenation.
		setBriefText(getLabel("CC_SERREQ_CCAUTODBT_ACK_INFO_ONE_LBL")
				+ " "
				+ creditCardNumber + " "
				+ getLabel("CC_SERREQ_CCAUTODBT_ACK_INFO_TWO_LBL"));
		showDate();
	}

	@Override
	protected void onLeftButtonClick() {
		// This returns result code 21 to the caller and closes.
		finishWithResult(21);
		finish();
	}
}
