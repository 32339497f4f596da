/*
 * Shows the outcome of a finished bill or instant payment, built entirely from extras in the
 * launching intent. onCreate fills the title, buttons, success message and detail rows from those
 * extras. It also sets a cache flag on AccountDetails for either the debit account or the card,
 * and tags an analytics event. The left button ends the screen with result 11 or 44, chosen by the
 * MENU_KEY extra.
 */
package com.brivibex.kmb.mobile.bank.billpay;

import android.os.Bundle;
import android.view.View;

import com.localytics.android.Localytics;
import com.brivibex.kbank.mobile.R;
import com.brivibex.kmb.login.AccountDetails;
import com.brivibex.kmb.mobile.bank.common.AcknowledgeScreen;
import com.brivibex.kmb.view.KMBTextView;

public class BillPayAckScreen extends AcknowledgeScreen {
	private String menuKey;
		
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		
		bindViews();
		setMenuKey("BP_BILL_PAY_ACKNOWLEDGEMENT");
		
		Localytics.tagEvent("PAY_DUE_BILLS_ACK_SCREEN");	
	}
	
	/**
	 * The method will apply the views for labels and respective values. 
	 */
	private void bindViews() {
		// Kept for onLeftButtonClick, which calls equalsIgnoreCase on it, so the intent must carry
		// MENU_KEY.
		menuKey=getIntent().getStringExtra("MENU_KEY");

		String crn = getIntent().getStringExtra("CommonRefNumber");
		String billerName = getIntent().getStringExtra("BILLER_NAME");
		String billerShortName = getIntent().getStringExtra("BILLER_SHORTNAME");
		String billerRef = getIntent().getStringExtra("BILLER_REF");
		String billerAmount = getIntent().getStringExtra("BILLER_AMOUNT");
		String billerAccNo = getIntent().getStringExtra("BILLER_ACCNO");
		String billerCcNo = getIntent().getStringExtra("BILLER_CCNO");
		String billPayHeader = getIntent().getStringExtra("BILLPAYHEADER");
		
		// Setting Left and right buttons
		setTitleText(billPayHeader);
		setLeftButtonText(getLabel("BA_BLPAY_IP_BILL_PAY"));
		setRightButtonText(getLabel("BA_BLPAY_IP_HOME"));
		
		setBriefText(getLabel("BA_BLPAY_IP_NOTE"));
		setMessage(getLabel("BA_BLPAY_IP_REQ_SUCCESS_MSG"));
		addDetailRow(getLabel("BA_BLPAY_IP_NICK_NAME"), billerShortName);
		addDetailRow(getLabel("BA_BLPAY_BILLER_NAME_LBL"), billerName);
		addDetailRow(getLabel("BA_BLPAY_REFERENCE_ONE_LBL"), billerRef);
		addDetailRow(getLabel("BA_BLPAY_BPPAY_CNF_PAYMENT_AMT"), billerAmount);
		// The account number takes precedence over the card number; when both are null or empty,
		// no debit row is added and no cache flag is set.
		if (billerAccNo != null && !billerAccNo.equals("")) {
			addDetailRow(getLabel("BA_BLPAY_DEBIT_ACC_LBL"), billerAccNo);
			// The flag is set before persist is called on the same AccountDetails instance.
			AccountDetails.getInstance
			(activityContext).setBankingAccOvrCache(true);
			AccountDetails.getInstance
				(activityContext).persist();
		} else if (billerCcNo != null && !billerCcNo.equals("")) {
			addDetailRow(getLabel("BA_BLPAY_DEBIT_ACC_LBL"), billerCcNo);
			AccountDetails.getInstance(activityContext).setCcAccOvrCache(true);
			AccountDetails.getInstance(activityContext).persist();
		}
		addDetailRow(getLabel("BA_BLPAY_IP_REFERENCE_NUMBER"), crn);
		// The date row is added after the reference row, so it appears last among the details.
		showDate();

		
		KMBTextView infoMsgTextView = (KMBTextView)findViewById(R.id.infoMsgTextView);
		infoMsgTextView.setVisibility(View.VISIBLE);
		
		
		// billPayHeader must be non-null or contains throws; BillPayConfirmScreen always supplies
		// BILLPAYHEADER. The info text is replaced only when the header lacks the instant-payment
		// label, which in practice means the bill-payment flow.
		if(!(billPayHeader.contains(getLabel("BA_BLPAY_IP_HEADER_LABEL")))){
			infoMsgTextView.setText(getLabel("BA_BILPAY_ACK_INFO_MSG_LBL"));
		}
	}

	/**
	 * The Finish button on the acknowledgement page - call to Finish the activity 
	  * Return Appropriate RESULT_CODE.
	 */
	@Override
	protected void onLeftButtonClick() {
		
		// The comparison ignores case, so "bpinstpay" also yields 11; any other key yields 44.
		if(menuKey.equalsIgnoreCase("BPINSTPAY")){
			// result code for instant payment
			finishWithResult(11);
			finish();
		}else{
			// result code for bill payment
			finishWithResult(44);
			finish();
		}
	}



}
