/*
 * Shows the result of a submitted statement request, using the message and reference number that
 * StatementRequestConfirmScreen puts in the intent extras, with fixed labels for the title,
 * buttons and note.
 */
package com.brivibex.kmb.mobile.bank.statementrequest;

import android.os.Bundle;

import com.brivibex.kmb.mobile.bank.common.AcknowledgeScreen;

public class StatementRequestAcknowledgeScreen extends AcknowledgeScreen {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		bindViews();
		setMenuKey("BA_STATEMENT_REQUEST_ACKNOWLEDGEMENT");
	}

	private void bindViews() {
		String msg = getIntent().getStringExtra("commonmsg");
		String refNo = getIntent().getStringExtra("CommonRefNumber");
		
		setTitleText(getLabel("BA_STREQ_SCREEN_HEADING"));
		setLeftButtonText(getLabel("BA_STREQ_ACK_ANOTHER_STATEMENT"));
		setRightButtonText(getLabel("BA_STREQ_ACK_HOME"));
		setLeftButtonPadding(10, 10, 10, 15);
		setRightButtonPadding(10, 10, 10, 15);
		setMessage(msg);
		setBriefText(getLabel("BA_STREQ_ACK_NOTE"));
		
		showDate();
		
		addDetailRow(getLabel("IV_REDREQ_REF_NO_LBL"), refNo);
	}

	@Override  
	protected void onLeftButtonClick() {
		// The left button, labelled for requesting another statement, passes result code 13 to
		// finishWithResult and then closes this screen.
		finishWithResult(13);
		finish();
	}
}
