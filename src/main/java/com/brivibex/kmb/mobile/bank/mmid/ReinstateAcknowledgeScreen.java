/*
 * Shows the outcome of an MMID reinstate request. The activity fills the inherited acknowledgement
 * layout with reinstate labels and the server message passed in the "commonmsg" extra, shows the
 * date, and its left button closes the screen with a result code.
 */
package com.brivibex.kmb.mobile.bank.mmid;

import android.content.Intent;
import android.os.Bundle;

import com.brivibex.kmb.mobile.bank.common.AcknowledgeScreen;

/**
 * This activity will show acknowledge screen for action performed on MMID
 */
public class ReinstateAcknowledgeScreen extends AcknowledgeScreen {

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.brivibex.kmb.mobile.bank.common.AcknowledgeScreen#onCreate(android.os
	 * .Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		bindViews();
		setScreenName("BA_IMPS_REINSTATE_MMID_ACKNOWLEDGEMENT");
	}

	private void bindViews() {
		Intent intent = getIntent();
		// ReinstateMMIDConfirmScreen puts this from the reinstate response message. If the extra
		// is absent, getStringExtra returns null and setMessage receives null.
		String commonmsg = intent.getStringExtra("commonmsg");
		
		setTitleText(getLabel("BA_IMPSMMID_REINSTATE_MMID_HEADING"));
		setLeftButtonText(getLabel("BA_IMPSMMID_REINSTATE_IMPS_BTN"));
		setRightButtonText(getLabel("BA_IMPSMMID_REINSTATE_HOME_BTN"));
		setMessage(commonmsg);
		setBriefText(getLabel("BA_IMPSMMID_REINSTATE_ACK_INFO_MSG_LBL"));
		showDate();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.brivibex.kmb.mobile.bank.common.AcknowledgeScreen#onLeftButtonClick()
	 */
	@Override
	protected void onLeftButtonClick() {
		finishWithResult(28);
		finish();
	}
}
