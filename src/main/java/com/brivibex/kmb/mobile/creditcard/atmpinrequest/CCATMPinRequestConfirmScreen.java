/*
 * Confirmation step of the forgot-PIN request: it shows the rows built by the request screen and,
 * on confirm, sends the card number, expiry month and year, CVV and new PIN through ForgotPinTask,
 * taking every value but the card number from intent extras. When a CCChangePin or CCForgotPin
 * reply with a true status arrives, it opens the acknowledgement screen, and it passes the
 * reference number only for CCForgotPin.
 */
package com.brivibex.kmb.mobile.creditcard.atmpinrequest;

import android.content.Intent;
import android.os.Bundle;

import com.brivibex.kmb.creditcard.pin.ForgotPinTask;
import com.brivibex.kmb.mobile.bank.common.ConfirmScreen;
import com.brivibex.kmb.model.creditcardccchangepin.CreditCardCCChangePinResponse;
import com.brivibex.kmb.model.creditcardccforgotpin.CreditCardCCForgotPinResponse;
import com.brivibex.request.JSONResponse;

import java.util.ArrayList;

public class CCATMPinRequestConfirmScreen extends ConfirmScreen{

	private ArrayList<String> keyList = new ArrayList<String>();
	private ArrayList<String> valueList = new ArrayList<String>();
	private ForgotPinTask pinService;
	private Intent intent; 
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Assigned before super.onCreate, so the value is already in place while the base screen's
		// own onCreate runs.
		lastColumnWeight = 5;
		super.onCreate(savedInstanceState);
		// The lists must be read here before setupDefaultsValues hands them to populateRows.
		setupDefaults();
		setupDefaultsValues();
		setMenuKey("CC_ATM_PIN_REQUEST_CONFIRMATION");

	}

	private void setupDefaults()
	{
		keyList = this.getIntent().getStringArrayListExtra(
				"CONFIRM_KEY_ARRAYLIST");

		valueList = this.getIntent().getStringArrayListExtra(
				"CONFIRM_VALUE_ARRAYLIST");

	}

	private void setupDefaultsValues()
	{
		setTitleText(getLabel("CCPINREQ_FORGOTPIN_HEADING"));
		setButtonText(getLabel("CCPINREQ_CONFIRM_BTN"));
		populateRows(keyList, valueList);
		pinService=new ForgotPinTask(activityContext, helper);
	}

	@Override
	protected void onConfirmClick() {
		// This override sends the forgot-PIN request.
		setupAdapter();

	}

	private void setupAdapter()
	{
		String mm=getIntent().getStringExtra("MONTH");
		String yy=getIntent().getStringExtra("YEAR");
		String crn2=getCrn2();
		// Row 0 of the value list holds the selected card number, which the request screen puts
		// first.
		String acctNo=valueList.get(0);
		String cvv=getIntent().getStringExtra("CVV");
		String newPinString=getIntent().getStringExtra("NEWPINSTRING");

		showProgressDialog(getLabel("LG_AUTHENTICATE_LD_MSG"),true);
		// The year is the two-digit form and the CVV is the three boxes joined, both prepared by
		// the request screen; the argument order puts the year before the month.
		pinService.forgotPin(crn2, acctNo, yy, mm, cvv, newPinString);

	}
	
	@Override
	public void onResponseValid(Object result)
	{
		super.onResponseValid(result);
		JSONResponse response=(JSONResponse)result;
		
		if(response.getServiceName().equalsIgnoreCase("CCChangePin") && response.getServiceGroup().equalsIgnoreCase("CreditCard"))
		{
			try
			{
				CreditCardCCChangePinResponse changePinResponse=(CreditCardCCChangePinResponse)response.getResponse();

				if(changePinResponse.getSvcReqStatus())
				{
					
					intent=new Intent(this, CCATMPinRequestAckScreen.class);
					startActivityForResult(intent, 1);
				}
			}
			catch(Exception ex)
			{
				ex.printStackTrace();
			}
		}
		
		else if(response.getServiceName().equalsIgnoreCase("CCForgotPin") && response.getServiceGroup().equalsIgnoreCase("CreditCard"))
		{
			try
			{
				CreditCardCCForgotPinResponse forgotPinResponse=(CreditCardCCForgotPinResponse)response.getResponse();

				if(forgotPinResponse.getSvcReqStatus())
				{
					
					intent=new Intent(this, CCATMPinRequestAckScreen.class);
					intent.putExtra("CommonRefNumber", forgotPinResponse.getRefNo());
					startActivityForResult(intent, 1);
				}
			}
			catch(Exception ex)
			{
				ex.printStackTrace();
			}
		}
	}

}
