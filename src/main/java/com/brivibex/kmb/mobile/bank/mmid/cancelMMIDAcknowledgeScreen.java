/*
 * Shows the outcome of an MMID cancellation: the message passed in the "commonmsg" extra, an info
 * text, the date and two buttons. The left button finishes with result code 28.
 */
package com.brivibex.kmb.mobile.bank.mmid;

import android.os.Bundle;

import com.brivibex.kmb.mobile.bank.common.AcknowledgeScreen;

public class cancelMMIDAcknowledgeScreen extends AcknowledgeScreen {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setMenuKey("BA_CANCEL_MMID_ACKNOWLEDGEMENT");
        bindViews();

    }

    private void bindViews() {
        String message = getIntent().getStringExtra("commonmsg");
        setTitleText(getLabel("BA_IMPSMMID_CANCEL_MMID_HEADING"));

        setLeftButtonText(getLabel("BA_IMPSMMID_CANCEL_IMPS_BTN"));
        setRightButtonText(getLabel("BA_IMPSMMID_CANCEL_HOME_BTN"));

        setMessage(message);
        setBriefText(getLabel("BA_IMPSMMID_CANCEL_ACK_INFO_MSG_LBL"));
        showDate();
    }

    @Override
    protected void onLeftButtonClick() {
        finishWithResult(28);
        finish();
    }
}
