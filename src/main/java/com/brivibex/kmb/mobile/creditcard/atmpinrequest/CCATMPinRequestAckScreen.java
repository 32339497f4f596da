/*
 * Success page for a forgot-PIN request, showing the title, message, brief text, the date and a
 * row with the service reference number read from the launching intent.
 */
package com.brivibex.kmb.mobile.creditcard.atmpinrequest;

import android.os.Bundle;

import com.brivibex.kmb.mobile.bank.common.AcknowledgeScreen;

public class CCATMPinRequestAckScreen extends AcknowledgeScreen{
	
	private String refNumber;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		bindViews();
		setMenuKey("CC_ATM_PIN_REQUEST_ACKNOWLEDGEMENT");
	};
	
	private void bindViews()
	{
		// The confirm screen's CCChangePin branch starts this screen without the CommonRefNumber
		// extra, so refNumber is null on that path.
		refNumber=getIntent().getStringExtra("CommonRefNumber");
		
		setTitleText(getLabel("CCPINREQ_FORGOTPIN_HEADING"));
		setMessage(getLabel("CCPINREQ_ACK_SUCCESS_LBL"));
		setBriefText(getLabel("CCPINREQ_ACK_INFO_MSG_LBL"));
		
		setLeftButtonText(getLabel("CCPINREQ_ACK_SERVICE_REQUEST_BTN"));
		setRightButtonText(getLabel("CCPINREQ_ACK_HOME_BTN"));
		
		showDate();
		
		addDetailRow(getLabel("BA_DCREQ_ACTDCACK_REF_NUM_LBL"), refNumber);
		
	}

	@Override
	protected void onLeftButtonClick() {
		// Handles the left button in the same way as the add-on acknowledgement: result
		// 21, then finish.
		finishWithResult(21);
		finish();
	}

}
