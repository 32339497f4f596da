/*
 * Confirmation step of the add-on card request: it lists the key/value rows passed in by the
 * previous screen, sends the request when the user confirms, and opens the acknowledgement screen
 * once the service reports success. The value list also supplies the request data, so its order
 * must match the positions read in setupDefaults.
 */
package com.brivibex.kmb.mobile.creditcard.addoncard;

import android.content.Intent;
import android.os.Bundle;

import com.brivibex.kmb.creditcard.service.AddOnCardTask;
import com.brivibex.kmb.login.AccountDetails;
import com.brivibex.kmb.mobile.bank.common.ConfirmScreen;
import com.brivibex.kmb.model.creditcardccaddoncardresponse.CreditCardCCRequestAddOnCardResponse;
import com.brivibex.request.JSONResponse;

import java.util.ArrayList;

public class CCAddonCardConfirmScreen extends ConfirmScreen{

	private AddOnCardTask addCardService;
	private String accountIndex;
	private ArrayList<String> keyList = new ArrayList<String>();
	private ArrayList<String> valueList = new ArrayList<String>();
	private String selectedDate;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Both lists come from the launching screen, and populateRows pairs them by position.
		keyList = this.getIntent().getStringArrayListExtra("CONFIRM_KEY_ARRAYLIST");
        valueList = this.getIntent().getStringArrayListExtra("CONFIRM_VALUE_ARRAYLIST");
		setMenuKey("CC_ADD_ON_CARD_CONFIRMATION");
		
		accountIndex = getIntent().getStringExtra("CC_ACCNO_INDEX");
		selectedDate = getIntent().getStringExtra("SELECTED_DATE");
        setTitleText(getLabel("CCADDON_HEADING"));
        setButtonText(getLabel("CCADDON_CONFIRM_BTN"));
        addCardService = new AddOnCardTask(this, helper);
		populateRows(keyList, valueList);
		
	}
	
	/**
	 * This override sends the add-on card request.
	 */
	@Override
	protected void onConfirmClick() {
		setupDefaults();
	}

	private void setupDefaults()
    {
		String emailId = AccountDetails.getInstance(activityContext).getEmailId();
		String mobileNo = AccountDetails.getInstance(activityContext).getMobileNo();
		
		showProgressDialog(getLabel("CCADDON_LOADING_MSG"),false);
		// Positions 0, 1, 2, 4 and 5 of the value list feed the request and position 3 is not
		// sent, so reordering the rows on the previous screen changes what is submitted.
		addCardService.addOnCard(getCrn2(), accountIndex, valueList.get(0), valueList.get(1), selectedDate, valueList.get(2), valueList.get(4), valueList.get(5), emailId,mobileNo);
	}
	
	@Override
	public void onResponseValid(Object result)
	{
		super.onResponseValid(result);
		
		JSONResponse response=(JSONResponse)result;
		
		// Replies for other services fall through untouched, and a reply with a false status opens
		// nothing, leaving the user on this screen.
		if(response.getServiceName().equalsIgnoreCase("CCRequestAddOnCard") && response.getServiceGroup().equalsIgnoreCase("CreditCard"))
		{
			try
			{
				CreditCardCCRequestAddOnCardResponse addOnCardResponse=(CreditCardCCRequestAddOnCardResponse)response.getResponse();

				if(addOnCardResponse.getSvcReqStatus())
				{
					Intent intent=null;
					intent=new Intent(this, CCAddonCardAcknowledgeScreen.class);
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
