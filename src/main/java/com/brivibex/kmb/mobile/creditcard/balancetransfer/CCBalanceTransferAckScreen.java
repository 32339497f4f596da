/*
 * Shows the success acknowledgement after a credit card balance transfer, filling the shared
 * acknowledge layout with labels and the date. It sets the card account overview cache flag on
 * AccountDetails and persists it.
 */
package com.brivibex.kmb.mobile.creditcard.balancetransfer;

import android.os.Bundle;

import com.brivibex.kmb.login.AccountDetails;
import com.brivibex.kmb.mobile.bank.common.AcknowledgeScreen;

/**
 * The success acknowledge screen of the CCBalanceTransferScreen.
 * 
 */
public class CCBalanceTransferAckScreen extends AcknowledgeScreen {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setMenuKey("CC_BALANCE_TRANSFER_ACKNOWLEDGEMENT");
		bindViews();
		AccountDetails.getInstance(activityContext).setCcAccOvrCache(true);
		AccountDetails.getInstance(activityContext).persist();
	}

	private void bindViews() {
		setTitleText(getLabel("CCBALTFR_HEADING_LBL"));
		setMessage(getLabel("CCBALTFR_ACK_SUCCESS_LBL"));
		setBriefText(getLabel("CCBALTFR_ACK_INFO_MSG_LBL"));
		setLeftButtonText(getLabel("CCBALTFR_ACK_BALANCE_TRANSFER_BTN"));
		setRightButtonText(getLabel("CCBALTFR_ACK_HOME_BTN"));
		showDate();
	}

	@Override
	protected void onLeftButtonClick() {
		// Sends result code 20 back to the activity that started this screen, which is
		// CCBalanceTransferConfirmScreen after a successful transfer.
		finishWithResult(20);
		finish();
	}
}
