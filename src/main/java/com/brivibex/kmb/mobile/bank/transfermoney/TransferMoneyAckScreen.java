/*
 * Shows the acknowledgement after a fund transfer and sets up the path back from it. bindViews
 * picks the title, message, info text, menu key and detail rows from intent extras, according to
 * the "CommonData" value: imps, NEFTSCHEDULED, NEFTCANCEL, or anything else, including null. Each
 * time it opens, it also sets the banking account overview cache flag and persists AccountDetails.
 * The left button returns result code 38 when MENU_KEY is "IMPSFT" and 16 otherwise.
 */
package com.brivibex.kmb.mobile.bank.transfermoney;

import android.content.Intent;
import android.os.Bundle;

import com.localytics.android.Localytics;
import com.brivibex.kmb.login.AccountDetails;
import com.brivibex.kmb.mobile.bank.common.AcknowledgeScreen;

public class TransferMoneyAckScreen extends AcknowledgeScreen {
	/**
	 * Holds the "MENU_KEY" extra; it must be read before bindViews, which checks it.
	 */
	private String menuKey6;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setMenuKey("BA_TRANSFER_MONEY_ACKNOWLEDGEMENT");
		Localytics.tagEvent("FUND_TRANSFER_ACK_SCREEN");
		Intent getIntent = getIntent();
		menuKey6 = getIntent.getStringExtra("MENU_KEY");
		bindViews();
		AccountDetails.getInstance(activityContext).setBankingAccOvrCache(true);
		AccountDetails.getInstance(activityContext).persist();
	}
	private void bindViews() {
		String id = getIntent().getStringExtra("FUNDTRANSFERCOMMONMSG");
		String textToDisplay = getIntent().getStringExtra("CommonData");
		String date = getIntent().getStringExtra("commonmsg");
		String accNo = null;
		String mobile = null;
		String mmid = null;
		String destAccNo = null;
		String ifsc = null;
		String transferType = null;
		String amount = null;
		String payMsg = null;
		// The "commonmsg" extra, when present, is shown as the processing date row; otherwise
		// showDate supplies the date.
		if (date != null) {
			addDetailRow(getLabel("IV_CANREQ_PROCESS_DATE_LBL"), date);
		} else {
			showDate();
		}
		if (textToDisplay != null
				&& (textToDisplay.equalsIgnoreCase("imps"))) {
			// Any non-null MENU_KEY switches to the IMPS title and menu key here, while
			// onLeftButtonClick treats only "IMPSFT" specially.
			if(menuKey6==null) {
				setTitleText(getLabel("BA_FNDTR_HEADING"));
			} else {
				setTitleText(getLabel("IMPSFT"));
				setMenuKey("BA_IMPS_TRANSFER_ACKNOWLEDGEMENT");
			}
			accNo = getIntent().getStringExtra("COMMONACCNO");
			if (getIntent().getStringExtra("COMMONMOBILE") != null) {
				mobile = getIntent().getStringExtra("COMMONMOBILE");
			}
			if (getIntent().getStringExtra("COMMONMMID") != null) {
				mmid = getIntent().getStringExtra("COMMONMMID");
			}
			if (getIntent().getStringExtra("COMMONDESTACCNO") != null) {
				destAccNo = getIntent().getStringExtra("COMMONDESTACCNO");
			}
			if (getIntent().getStringExtra("COMMONIFSC") != null) {
				ifsc = getIntent().getStringExtra("COMMONIFSC");
			}
			transferType=getIntent().getStringExtra("IMPS_TRANSFER_TYPE");
			amount = getIntent().getStringExtra("COMMONAMOUNT");
			payMsg = getIntent().getStringExtra("COMMONPAYREF");
			setMessage(getLabel("BA_IMPSMP_SUCCESS_MSG_LBL"));
			setBriefText(getLabel("BA_FNDTR_ACK_INFO_MSG_LBL"));
			// IMPS_TRANSFER_TYPE must be present for imps. "P2P" shows mobile number and MMID
			// rows; any other type shows destination account and IFSC rows.
			if(transferType.equalsIgnoreCase("P2P")){
				addDetailRow(getLabel("BA_IMPSFT_ACK_IMPSREF_NO"), id);
				addDetailRow(getLabel("BA_IMPSFT_ACK_SRC_ACCOUNT"), accNo);
				addDetailRow(getLabel("BA_IMPSFT_ACK_MOB_NO"), mobile);
				addDetailRow(getLabel("BA_IMPSFT_ACK_MMID"), mmid);
				addDetailRow(getLabel("BA_IMPSFT_ACK_AMT"), amount);
				addDetailRow(getLabel("BA_IMPS_REMARKS_LBL"), payMsg);
			}else{
				addDetailRow(getLabel("BA_IMPSFT_ACK_IMPSREF_NO"), id);
				addDetailRow(getLabel("BA_IMPSFT_ACK_SRC_ACCOUNT"), accNo);
				addDetailRow(getLabel("BA_FNDTR_DES_ACC_LBL"), destAccNo);
				addDetailRow(getLabel("BA_FNDTR_IFSC_CODE"), ifsc);
				addDetailRow(getLabel("BA_IMPSFT_ACK_AMT"), amount);
				addDetailRow(getLabel("BA_IMPS_REMARKS_LBL"), payMsg);

			}
		} else if (textToDisplay != null
				&& (textToDisplay.equalsIgnoreCase("NEFTSCHEDULED"))) {
			// The NEFTSCHEDULED and NEFTCANCEL cases add no reference-number row, only the date
			// row above.
			setTitleText(getLabel("BA_FNDTR_HEADING"));
			setMessage(getLabel("BA_FNDTR_SUCCESS_MSG_LBL"));
			setBriefText(getLabel("BA_NEFT_ACK_INFO_MSG"));
			setMenuKey("BA_NEFT_SCHEDULED_PAYMENTS_ACKNOWLEDGEMENT");
		} else if (textToDisplay != null
				&& (textToDisplay.equalsIgnoreCase("NEFTCANCEL"))) {
			setTitleText(getLabel("BA_CANCEL_SCH_TRANSACTION_LBL"));
			setMessage(getLabel("BA_FNDTR_SUCCESS_MSG_LBL"));
			setBriefText(getLabel("BA_NEFT_ACK_INFO_MSG"));
			setMenuKey("BA_CANCEL_SCHEDULED_PAYMENTS_ACKNOWLEDGEMENT");
		}else {
			// Every other CommonData value shows the FUNDTRANSFERCOMMONMSG reference row, and only
			// "TM_NEFT" gets the NEFT info text.
			setTitleText(getLabel("BA_FNDTR_HEADING"));
			setMessage(getLabel("BA_FNDTR_SUCCESS_MSG_LBL"));
			addDetailRow(getLabel("BA_FNDTR_REF_NUMBER_LBL"), id);
			if (textToDisplay != null&& (textToDisplay.equalsIgnoreCase("TM_NEFT"))) {
				setBriefText(getLabel("BA_NEFT_ACK_INFO_MSG"));
			} else {
				setBriefText(getLabel("BA_FNDTR_ACK_INFO_MSG_LBL"));
			}
		}

		setRightButtonText(getLabel("BA_FNDTR_HOME_BTN"));
		setLeftButtonText(getLabel("BA_FNDTR_ANOTHER_TRANSFER_BTN"));

	}
	@Override
	protected void onLeftButtonClick() {
		// Only an exact, case-insensitive "IMPSFT" menu key returns 38; a null or any other key
		// returns 16.
		if (menuKey6!=null && menuKey6.equalsIgnoreCase("IMPSFT")) {
			finishWithResult(38);
			finish();
		}else{
			finishWithResult(16);
			finish();
		}
	}
}
