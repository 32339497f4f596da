/*
 * Shows the result of a submitted redemption, with heading, status and info labels and two
 * buttons. It adds two detail rows: the reference number from the CommonRefNumber extra, and the
 * process date from the CommonData extra, reformatted through DateFormatter.
 */
package com.brivibex.kmb.mobile.iv.redemption;

import android.os.Bundle;

import com.brivibex.kmb.mobile.bank.common.AcknowledgeScreen;
import com.brivibex.util.date.DateFormatter;

/**
 * Acknowledgement screen shown after a redemption request has been submitted
 */
public class IVRedemptionAcknowledgementScreen extends AcknowledgeScreen {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setScreenName("INV_REDEMPTION_ACKNOWLEDGEMENT");
        setTitleText(getLabel("IV_REDREQ_SCREEN_HEADING"));
        setMessage(getLabel("IV_REDREQ_STATUS_LBL"));
        setBriefText(getLabel("IV_REDREQ_INFO_LBL"));
        setLeftButtonText(getLabel("IV_REDREQ_REDEEM_ANOTHER_BTN_TXT"));
        setRightButtonText(getLabel("IV_REDREQ_HOME_BTN_TXT"));
        addDetailRow(getLabel("IV_REDREQ_REF_NO_LBL"), getIntent().getStringExtra("CommonRefNumber"));
        addDetailRow(getLabel("IV_REDREQ_PROCESS_DATE_LBL"), DateFormatter.formatDateString(getIntent().getStringExtra("CommonData"), "dd MMM yyyy"));
    }

    @Override
    protected void onLeftButtonClick() {
        // The left button passes result code 9 through finishWithResult and then closes this
        // screen. The right button keeps its inherited behaviour.
        finishWithResult(9);
        finish();
    }
}
