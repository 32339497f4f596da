/*
 * Acknowledgement screen shown after a successful merchant payment. onCreate fills the title, the
 * buttons and the detail rows from intent extras put by MerchantPaymentConfirmationScreen. It then
 * calls setBankingAccOvrCache(true) and persists the account details.
 */
package com.brivibex.kmb.mobile.bank.merchantpayment;

import android.os.Bundle;

import com.brivibex.kmb.login.AccountDetails;
import com.brivibex.kmb.mobile.bank.common.AcknowledgeScreen;

public class MerchantPaymentAcknowledgeScreen extends AcknowledgeScreen {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setMenuKey("BA_IMPS_MERCHANT_PAYMENT_ACKNOWLEDGEMENT");
		bindViews();
		
		AccountDetails.getInstance(activityContext).setBankingAccOvrCache(true);
		AccountDetails.getInstance(activityContext).persist();
		
	}

	private void bindViews() {
		// These extra keys must match the ones MerchantPaymentConfirmationScreen puts; a missing
		// extra reads as null and is passed to addDetailRow as null.
		String commonRef = getIntent().getStringExtra("CommonRefNumber");
		String merMobile = getIntent().getStringExtra("COMMONMOBILE");
		String merMmid = getIntent().getStringExtra("COMMONMMID");
		String merAmount = getIntent().getStringExtra("COMMONAMOUNT");
		String payRef = getIntent().getStringExtra("COMMONPAYREF");
		String fromAccount = getIntent().getStringExtra("COMMONACCNO");

		setTitleText(getLabel("BA_IMPSMP_HEADING"));
		setLeftButtonText(getLabel("BA_FNDTR_ANOTHER_TRANSFER_BTN"));
		setRightButtonText(getLabel("BA_IMPSMP_HOME_BTN"));
		setBriefText(getLabel("BA_IMPSMP_ACK_INFO_MSG_LBL"));
		setMessage(getLabel("BA_IMPSMP_SUCCESS_MSG_LBL"));
		showDate();
		addDetailRow(getLabel("BA_IMPSMP_ACK_IMPSREF_NO"), commonRef);
		addDetailRow(getLabel("BA_IMPSMP_ACK_SRC_ACCOUNT"), fromAccount);
		addDetailRow(getLabel("BA_IMPSMP_ACK_MOB_NO"), merMobile);
		addDetailRow(getLabel("BA_IMPSMP_ACK_MMID"), merMmid);
		addDetailRow(getLabel("BA_IMPSMP_ACK_AMT"), merAmount);
		addDetailRow(getLabel("BA_IMPSMP_DESC_LBL"), payRef);
	}

	@Override
	protected void onLeftButtonClick() {
		// The left button, labelled from BA_FNDTR_ANOTHER_TRANSFER_BTN, passes 28 to
		// finishWithResult before the screen closes.
		finishWithResult(28);
		finish();
	}
}
