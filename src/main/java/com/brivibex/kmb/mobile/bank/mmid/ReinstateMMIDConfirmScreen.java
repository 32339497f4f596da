/*
 * Confirms a reinstate request for the MMIDs picked on ReinstateMMIDScreen. onCreate reads two
 * parallel lists from the intent, labels and account numbers, and shows them as rows. The confirm
 * button sends the account-number list with the getCrn2 value through MmidService. A valid Banking
 * ReinstateMMID reply with a true status then opens ReinstateAcknowledgeScreen with the server
 * message.
 */
package com.brivibex.kmb.mobile.bank.mmid;

import android.content.Intent;
import android.os.Bundle;

import com.brivibex.kmb.R;
import com.brivibex.kmb.banking.mmid.MmidService;
import com.brivibex.kmb.mobile.bank.common.ConfirmScreen;
import com.brivibex.kmb.model.bankingreinstatemmid.BankingReinstateMMIDResponse;
import com.brivibex.request.JSONResponse;

import java.util.ArrayList;

public class ReinstateMMIDConfirmScreen extends ConfirmScreen {
	private MmidService mmidService;
	/**
	 * Both lists are replaced in onCreate by the intent extras. Entry i of keys is the label shown
	 * for the account number at entry i of values.
	 */
	private ArrayList<String> keys = new ArrayList<String>();
	private ArrayList<String> values = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		keys = intent.getStringArrayListExtra("CONFIRM_KEY_ARRAYLIST");
		values = intent.getStringArrayListExtra("CONFIRM_VALUE_ARRAYLIST");

		// Customize fields of this screen
		setTitleText(getLabel("BA_IMPSMMID_REINSTATE_MMID_HEADING"));
		setScreenName("BA_IMPS_REINSTATE_MMID_CONFIRMATION");
		setButtonText(getLabel("KMB_CONFIRM"));
		setHeaderColor(getResources().getColor(R.color.accountbal_blue));
		setValueColor(getResources().getColor(R.color.graycolor));
		setValueTextSize(16);
		setValueTextSize(14);
		setSecondColumnWeight(5);
		mmidService = new MmidService(this, helper);
		populateRows(keys, values);
	}

	/*
	 * @see com.brivibex.kmb.mobile.bank.common.ConfirmScreen#onConfirmClick()
	 */
	@Override
	protected void onConfirmClick() {
		requestReinstate();
	}

	/**
	 * Sends the reinstate request for the selected values.
	 */
	private void requestReinstate() {
		showProgressDialog(getLabel("BA_IMPSMMID_REINSTATE_MMID_LOADING_MSG"), true);
		// The list sent holds each selected row's account number, not its MMID. The reply comes
		// back through onResponseValid on this activity, which was passed to the MmidService
		// constructor.
		mmidService.reinstateMmid(getCrn2(),values);
	}

	@Override
	public void onResponseValid(Object response) {
		super.onResponseValid(response);
		JSONResponse jsonResponse = (JSONResponse) response;
		// Only the Banking group ReinstateMMID reply is handled here. A false request status opens
		// nothing and leaves the user on this screen.
		if (jsonResponse.getServiceName().equalsIgnoreCase("ReinstateMMID")
				&& jsonResponse.getServiceGroup().equalsIgnoreCase("Banking")) {
			// A failed cast or a null field lands in the catch below, which only prints the stack
			// trace and leaves the screen as it is.
			try {
				BankingReinstateMMIDResponse data = (BankingReinstateMMIDResponse) jsonResponse.getResponse();
				if(data.getRequestStatus()==true)
				{
					Intent lIntent = new Intent(this, ReinstateAcknowledgeScreen.class);
					lIntent.putExtra("commonmsg", data.getMessage());
					startActivityForResult(lIntent, 1);
				}
				
				
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}
