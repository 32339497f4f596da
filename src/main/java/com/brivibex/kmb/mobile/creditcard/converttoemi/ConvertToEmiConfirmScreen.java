/*
 * Shows the label and value lists built by the tenure screen and, on confirm, recovers each value
 * by matching its label, then sends the convert-to-EMI request with auth code, transaction date
 * and reference number from the intent. A valid response for service CCConvertToEMI in group
 * CreditCard with a successful status opens the acknowledgement screen.
 */
package com.brivibex.kmb.mobile.creditcard.converttoemi;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.brivibex.kbank.mobile.R;
import com.brivibex.kmb.cc.convertemi.ConvertToEmiRequester;
import com.brivibex.kmb.mobile.bank.common.ConfirmScreen;
import com.brivibex.kmb.model.creditcardccconverttoemi.CreditCardCCConvertToEMIResponse;
import com.brivibex.kmb.view.KMBTextView;
import com.brivibex.request.JSONResponse;

import java.util.ArrayList;

public class ConvertToEmiConfirmScreen extends ConfirmScreen {

	private KMBTextView noteText;

	/**
	 * These empty lists are replaced by the intent extras in setupDefaults and become null when
	 * those extras are missing.
	 */
	private ArrayList<String> keys = new ArrayList<String>();
	private ArrayList<String> values = new ArrayList<String>();

	private ConvertToEmiRequester conversionService;
	private Intent ackIntent;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setupDefaults();
		noteText = (KMBTextView) findViewById(R.id.convertToEmiNoteTxt);

		// The note view may be absent from the inflated layout, so it is shown only when found.
		if (noteText != null) {
			noteText.setVisibility(View.VISIBLE);
		}
		setMenuKey("CC_CONVERT_TO_EMI_CONFIRMATION");
	}

	private void setupDefaults() {
		conversionService = new ConvertToEmiRequester(activityContext, this.helper);
		keys = getIntent().getStringArrayListExtra("CONFIRM_KEY_ARRAYLIST");
		values = getIntent().getStringArrayListExtra("CONFIRM_VALUE_ARRAYLIST");

		setTitleText(getLabel("CC_CCEMI_CONVERT_TO_EMI_HEADING"));

		// With no key list, neither the button text nor the rows are set, and onConfirmClick
		// sends nothing.
		if (keys != null) {
			setButtonText(getLabel("CC_CCEMI_CONFIRM_REQUEST_BTN"));
			populateRows(keys, values);
		}
	}

	@Override
	protected void onConfirmClick() {
		if (keys != null) {
			setupDefaultsValues();
		}
	}

	private void setupDefaultsValues() {

		// Each value defaults to an empty string, which is what gets sent when no key matches its
		// label.
		String processingFee = "", interestRate = "", amount = "", cardNumber = "", scheme = "";
		// Every key is checked against every label, so when a label appears twice the later value
		// wins.
		for (int i = 0; i < keys.size(); i++) {

			processingFee = keys.get(i).equalsIgnoreCase(getLabel("CC_CCEMI_EMI_PROCESSING_FEE")) ? values.get(i) : processingFee;

			if (keys.get(i).equalsIgnoreCase(getLabel("CC_CCEMI_EMI_INTEREST_LBL"))) {
				// Percent signs are removed, so "13.5%" is sent as "13.5".
				interestRate = values.get(i).replaceAll("%", "");
			}
			amount = keys.get(i).equalsIgnoreCase(getLabel("CC_CCEMI_AMT_TO_CONVERT_LBL")) ? values.get(i) : amount;

			cardNumber = keys.get(i).equalsIgnoreCase(getLabel("CC_CCEMI_CREDIT_CARD_NO_LBL")) ? values.get(i) : cardNumber;

			scheme = keys.get(i).equalsIgnoreCase(getLabel("CC_CCEMI_EMI_SCHEME_LBL")) ? values.get(i) : scheme;

		}

		final String authCode = getIntent().getStringExtra("CC_CCEMI_AUTH_CODE_LBL");
		final String transDate = getIntent().getStringExtra("CC_CCEMI_TRANS_DATE_LBL");
		// A missing reference number becomes an empty string, while auth code and transaction date
		// are passed on as they are, possibly null.
		final String refNo = getIntent().getStringExtra("CCCONVERTTOEMIREFNO") != null ? getIntent().getStringExtra("CCCONVERTTOEMIREFNO") : "";
		showProgressDialog(getLabel("CC_CCEMI_REQ_LOADING_MSG"), false);
		conversionService.convertToEmi(processingFee, interestRate, amount, cardNumber, getCrn2(), scheme, refNo, authCode, transDate);
	}

	@Override
	public void onResponseValid(final Object response) {

		super.onResponseValid(response);
		final JSONResponse jsonResponse = (JSONResponse) response;

		// Only the convert-to-EMI service response is acted on here, matched case-insensitively.
		// Other responses get only the base class handling.
		if (jsonResponse.getServiceName().equalsIgnoreCase("CCConvertToEMI")
				&& jsonResponse.getServiceGroup().equalsIgnoreCase("CreditCard")) {
			try {
				final CreditCardCCConvertToEMIResponse resp = (CreditCardCCConvertToEMIResponse) jsonResponse.getResponse();

				// Only a successful status opens the acknowledgement screen. A failed status does
				// nothing here, and a failed cast is printed.
				if (resp.getSvcReqStatus()) {

					ackIntent = new Intent(ConvertToEmiConfirmScreen.this, ConvertToEMIAckScreen.class);
					ConvertToEmiConfirmScreen.this.startActivityForResult(ackIntent, 1);
				}
			} catch (final Exception e) {
				e.printStackTrace();
			}
		}
	}

}
