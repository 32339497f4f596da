/*
 * Shows the result of a cheque request, using intent extras that ChequeRequestsConfirmScreen sets:
 * message, title, request type and reference number. It fills the AcknowledgeScreen fields from
 * them, and its left button closes the screen with a result code chosen by the request type.
 */
package com.brivibex.kmb.mobile.bank.chequerequests;

import android.os.Bundle;

import com.brivibex.kmb.mobile.bank.common.AcknowledgeScreen;

public class ChequeRequestsAckScreen extends AcknowledgeScreen {

	private String requestType;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		bindViews();
		setMenuKey("SR_CHEQUE_REQUESTS_ACKNOWLEDGEMENT");
	}

	/**
	 * Function to bind layout views with their respective corresponding values
	 */
	private void bindViews() {
		String commonMsg = getIntent().getStringExtra("commonmsg");
		requestType = getIntent().getStringExtra("commonclickmenu");
		String title = getIntent().getStringExtra("head");
		String refNumber  = getIntent().getStringExtra("CommonRefNumber"); 

		setMessage(commonMsg);
		if(commonMsg != null){
			setTitleText(title);

			// The same "SRCQREQ" test is used in onLeftButtonClick, so the left button label and
			// the result code it returns stay in step.
			if (requestType != null && requestType.equals("SRCQREQ")) {
				setLeftButtonText(getLabel("BA_DCREQ_NPACK_SERREQ_BTN"));
			}else {
				setLeftButtonText(getLabel("BA_CQREQ_ACK_NEW_REQ_BTN"));
			}

			setRightButtonText(getLabel("BA_DCREQ_NPACK_HOME_BTN"));

			setBriefText(getLabel("BA_CQREQ_ACK_INFO"));
		}

		// This runs after the block above, so its brief text replaces the one set there; only the
		// cheque book title gets the ACK_INFO_MSG text.
		if(title.equalsIgnoreCase(getLabel("BA_CQREQ_CHQ_BOOK_REQ"))){
			setBriefText(getLabel("BA_CQREQ_ACK_INFO_MSG"));
		}else{
			setBriefText(getLabel("BA_CQREQ_ACK_INFO"));
		}

		showDate();

		addDetailRow(getLabel("BA_CQREQ_ACK_REFERENCE_NO"), refNumber);
	}

	@Override
	protected void onLeftButtonClick() {
		// The caller receives 36 for an "SRCQREQ" request and 12 for any other type, including a
		// missing one.
		if(requestType != null && requestType.equals("SRCQREQ")){
			finishWithResult(36);
			finish();
		}else{
			finishWithResult(12);
			finish();
		}

	}

}
