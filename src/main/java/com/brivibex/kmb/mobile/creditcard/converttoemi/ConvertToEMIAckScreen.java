package com.brivibex.kmb.mobile.creditcard.converttoemi;

import android.os.Bundle;

import com.brivibex.kmb.mobile.bank.common.AcknowledgeScreen;

public class ConvertToEMIAckScreen extends AcknowledgeScreen {	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		bindViews();
		setMenuKey("CC_CONVERT_TO_EMI_ACKNOWLEDGEMENT");
	}

	private void bindViews() {
		setMessage(getLabel("CC_CCEMI_ACK_SUCCESS_LBL"));
		showDate();
		setTitleText(getLabel("CC_CCEMI_CONVERT_TO_EMI_HEADING"));
		setLeftButtonText(getLabel("CC_CCEMI_NEW_REQ_BTN"));
		setRightButtonText(getLabel("CC_CCEMI_HOME_BTN"));
		setBriefText(getLabel("CC_CCEMI_ACK_INFO_MSG_LBL"));
	}

	@Override
	protected void onLeftButtonClick() {
		// Hands result code 31 back to the calling screen and closes this one. The inherited
		// (empty) handler is never called here.
		finishWithResult(31);
		finish();
	}
}
