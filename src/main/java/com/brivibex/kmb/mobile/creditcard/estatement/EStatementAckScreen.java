/*
 * Shows the confirmation after an e-statement request. onCreate sets the menu key, then fills the
 * inherited acknowledgement layout with labels, a date row and the reference number passed in by
 * the caller.
 */
package com.brivibex.kmb.mobile.creditcard.estatement;

import android.os.Bundle;
import android.view.View;

import com.brivibex.kmb.mobile.bank.common.AcknowledgeScreen;

/**
 * Acknowledgement Screen for e-Statement Screen
 * 
 * 
 */
public class EStatementAckScreen extends AcknowledgeScreen {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setMenuKey("CC_ESTATEMENT_ACKNOWLEDGEMENT");
		bindViews();
	}

	/**
	 * Bind views with layout
	 */
	private void bindViews() {
		// The reference number arrives as the CommonRefNumber extra that EStatementRegistration
		// puts on the intent, so a missing extra gives null here.
		String refNum = getIntent().getStringExtra("CommonRefNumber");
		setTitleText(getLabel("CCESTMT_HEADING"));
		setLeftButtonVisibility(View.INVISIBLE);
		setRightButtonText(getLabel("CC_SERREQ_CCAUTODBT_ACK_HOME_BTN_TXT"));
		setMessage(getLabel("CCESTMT_SUCCESS_MSG_LBL"));
		setBriefText(getLabel("CCESTMT_ACK_LBL"));
		showDate();
		addDetailRow(getLabel("KMB_REFERENCE_NUMBER"), refNum);
	}
}
