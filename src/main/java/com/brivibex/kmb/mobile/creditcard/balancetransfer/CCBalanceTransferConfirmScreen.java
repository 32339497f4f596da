/*
 * Shows the details gathered by CCBalanceTransferScreen for review and, on confirm, sends the
 * transfer request. Keys, values and expiry arrive as intent extras in setupDefaults and are
 * rendered by populateRows. The same value list then supplies the request fields by position. A
 * CreditCard/CCBalanceTransfer response with a true status opens the acknowledge screen with
 * request code 2.
 */
package com.brivibex.kmb.mobile.creditcard.balancetransfer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.brivibex.kbank.mobile.R;
import com.brivibex.kmb.cc.balancetransfer.BalanceTransferRequester;
import com.brivibex.kmb.mobile.bank.common.ConfirmScreen;
import com.brivibex.kmb.model.creditcardccbalancetransfer.CreditCardCCBalanceTransferResponse;
import com.brivibex.kmb.view.KMBTextView;
import com.brivibex.request.JSONResponse;

import java.util.ArrayList;

public class CCBalanceTransferConfirmScreen extends ConfirmScreen {

	private BalanceTransferRequester transferService;
	private ArrayList<String> confirmKeys = new ArrayList<String>();
	private ArrayList<String> confirmValues = new ArrayList<String>();
	private String expiryMonth;
	private String expiryYear;
	private KMBTextView convertToEmiNoteText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		lastColumnWeight = 5;
		compactMode = true;
		super.onCreate(savedInstanceState);
		convertToEmiNoteText = (KMBTextView) findViewById(R.id.convertToEmiNoteTxt);
		if (convertToEmiNoteText != null) {
			convertToEmiNoteText.setVisibility(View.VISIBLE);
		}
		setMenuKey("CC_BALANCE_TRANSFER_CONFIRMATION");
		setupDefaults();
		setupDefaultsValues();
	}

	private void setupDefaults() {
		expiryMonth = getIntent().getStringExtra("CCBALTFR_EXPIRY_MONTH");
		expiryYear = getIntent().getStringExtra("CCBALTFR_EXPIRY_YEAR");
		// Keys and values are parallel lists built by CCBalanceTransferScreen.openConfirmScreen,
		// so row i pairs keys[i] with values[i].
		confirmKeys = getIntent().getStringArrayListExtra("CONFIRM_KEY_ARRAYLIST");
		confirmValues = getIntent().getStringArrayListExtra("CONFIRM_VALUE_ARRAYLIST");
	}

	private void setupDefaultsValues() {
		setTitleText(getLabel("CCBALTFR_HEADING_LBL"));
		setButtonText(getLabel("CCBALTFR_CONFIRM_CONF_REQUEST_BTN"));
		populateRows(confirmKeys, confirmValues);
		transferService = new BalanceTransferRequester(activityContext, helper);
	}

	@Override
	protected void onConfirmClick() {
		setupAdapter();
	}

	private void setupAdapter() {
		showProgressDialog(getLabel("CCBALTFR_REQ_LOADING_MSG"), false);
		// Reads fields by position in the list built in openConfirmScreen: index 1 is the source
		// card, 4 the bank name, 5 the destination card number and 7 the formatted amount, passed
		// through stripCommas. Reordering that list changes what is sent here.
		transferService.transferBalance(getCrn2(), confirmValues.get(1), confirmValues.get(4), confirmValues.get(5),
				expiryMonth, expiryYear, stripCommas(confirmValues.get(7)));

	}

	@Override
	public void onResponseValid(Object data) {
		super.onResponseValid(data);
		JSONResponse response = (JSONResponse) data;
		if (response.getServiceGroup().equalsIgnoreCase("CreditCard")) {
			if (response.getServiceName().equalsIgnoreCase("CCBalanceTransfer")) {
				CreditCardCCBalanceTransferResponse transferResponse = null;

				try {
					// If the cast fails, the stack trace is printed and transferResponse stays
					// null.
					transferResponse = (CreditCardCCBalanceTransferResponse) response.getResponse();
				} catch (Exception e) {
					e.printStackTrace();
				}

				// Only a true service status moves on to the acknowledgement; a false status
				// leaves the user on this screen.
				if (transferResponse.getSvcReqStatus()) {
					Intent intent = new Intent(activityContext, CCBalanceTransferAckScreen.class);
					startActivityForResult(intent, 2);
				}
			}
		}
	}
}
