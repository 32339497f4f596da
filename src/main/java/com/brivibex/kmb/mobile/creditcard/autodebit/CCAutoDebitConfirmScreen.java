/*
 * Shows the rows of labels and values built by CCAutoDebitScreen and, on confirm, sends the
 * auto-debit request through AutoDebitTask. A CCAutoDebit response with a true status opens
 * CCAutoDebitAcknowledgeScreen with the card number. Any other outcome of that service shows an
 * unknown-error alert and leaves this screen open.
 */
package com.brivibex.kmb.mobile.creditcard.autodebit;

import android.content.Intent;
import android.os.Bundle;

import com.brivibex.kmb.creditcard.service.AutoDebitTask;
import com.brivibex.kmb.mobile.bank.common.ConfirmScreen;
import com.brivibex.kmb.model.creditcardccautodebit.CreditCardCCAutoDebitResponse;
import com.brivibex.request.JSONResponse;
import com.brivibex.ui.MSFDialog;

import java.util.ArrayList;

public class CCAutoDebitConfirmScreen extends ConfirmScreen{
	
	private AutoDebitTask debitService;
	private ArrayList<String> confirmKeys = new ArrayList<String>();
	private ArrayList<String> confirmValues = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// These two lists replace the empty ones above and are parallel: card number, source
		// account, amount due, in that order.
		confirmKeys = getIntent().getStringArrayListExtra("CONFIRM_KEY_ARRAYLIST");
		confirmValues = getIntent().getStringArrayListExtra("CONFIRM_VALUE_ARRAYLIST");

		setMenuKey("CC_AUTO_DEBIT_CONFIRMATION");
		setTitleText(getLabel("CC_SERREQ_CCAUTODBT_HEADING_LBL"));
		setButtonText(getLabel("CC_SERREQ_CCAUTODBT_CONFIRM_REQ_BTN_TXT"));
		
		debitService = new AutoDebitTask(this, helper);
				
		populateRows(confirmKeys, confirmValues);
	}

	@Override
	protected void onConfirmClick() {
		setupDefaults();
	}

	private void setupDefaults() {
		showProgressDialog(getLabel("CC_SERREQ_CCAUTODBT_LOADING_MSG"), false);
		// Indexes 0, 1 and 2 are the card number, source account and amount-due label in the order
		// CCAutoDebitScreen adds them; a list with fewer than three values makes get throw.
		debitService.autoDebit(confirmValues.get(0), confirmValues.get(1), confirmValues.get(2), getCrn2());
	}
	
	@Override
	public void onResponseValid(Object response) {
		super.onResponseValid(response);
		JSONResponse jsonResponse = (JSONResponse) response;
		
		// Responses of other services pass through here untouched once the base class has seen
		// them.
		if (jsonResponse.getServiceName().equalsIgnoreCase("CCAutoDebit")
				&& jsonResponse.getServiceGroup().equalsIgnoreCase("CreditCard")) {
			
			try {
				CreditCardCCAutoDebitResponse autoDebitResponse = (CreditCardCCAutoDebitResponse) jsonResponse.getResponse();
				
				// Only a true status opens the acknowledgement. Otherwise this screen stays open and
				// says that the request failed.
				if(autoDebitResponse.getSvcReqStatus()) {
					Intent in = new Intent(this, CCAutoDebitAcknowledgeScreen.class);
					in.putExtra("creditcardnumber", confirmValues.get(0));
					startActivityForResult(in,1);
					return;
				}
			}
			catch(Exception e) {
				e.printStackTrace();
			}
			// Reached when the status is false or when the cast or the status read throws.
			MSFDialog.showAlert(activityContext, getLabel("DIALOG_HEADER"), getLabel("MSF_ERROR_UNKNOWN"), getLabel("KMB_OK"));
		}
	}
}
