/*
 * Shows the success page after an add-on card request has been sent, filling the title, both
 * button captions, the message and the brief text from label keys and stamping the date, while the
 * left button hands a result back to the screen that opened it.
 */
package com.brivibex.kmb.mobile.creditcard.addoncard;

import android.os.Bundle;

import com.brivibex.kmb.mobile.bank.common.AcknowledgeScreen;

/**
 * Success screen for an add-on card request. Its left button passes 21 to
 * finishWithResult and then closes.
 */
public class CCAddonCardAcknowledgeScreen extends AcknowledgeScreen{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setMenuKey("CC_ADD_ON_CARD_ACKNOWLEDGEMENT");
		bindViews();
		
	}
	
	private void bindViews()
	{
		setTitleText(getLabel("CCADDON_HEADING"));
		setLeftButtonText(getLabel("CCADDON_ACK_SERVICE_REQUEST_BTN"));
		setRightButtonText(getLabel("CCADDON_ACK_HOME_BTN"));
		setMessage(getLabel("CCADDON_ACK_SUCCESS_LBL"));
		setBriefText(getLabel("CCADDON_ACK_INFO_MSG_LBL"));
		showDate();
	}

	@Override
	protected void onLeftButtonClick() {
		finishWithResult(21);
		finish();
	}

}
