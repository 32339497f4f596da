/*
 * Shows the outcome of a completed mutual fund purchase. It reads the reference number, process
 * date and purchase type code from the starting intent, picks the title from that code, and fills
 * the shared acknowledgement layout with fixed labels and two detail rows. The left button hands
 * result code 55 back to the screen that started this one.
 */
package com.brivibex.kmb.mobile.iv.purchasemf;

import android.os.Bundle;

import com.brivibex.kmb.mobile.bank.common.AcknowledgeScreen;
import com.brivibex.util.date.DateFormatter;

/**
 * Acknowledge Screen for Purchase MF feature.
 */
public class IVPurchaseMFAckScreen extends AcknowledgeScreen {
    /**
     * (non-Javadoc)
     *
     * @see com.brivibex.kmb.mobile.bank.common.AcknowledgeScreen#onCreate()
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setMenuKey("INV_PURCHASE_ACKNOWLEDGEMENT");

        bindViews();
    }

    /**
     * bindViews
     * Fills the screen with the title, buttons, messages and acknowledgement details
     */
    private void bindViews() {

        String commonDetailsValue1 = getIntent().getStringExtra("CommonRefNumber");

        String type = getIntent().getStringExtra("IV_PURCHASE_MF_TYPE");

        // The caller must pass IV_PURCHASE_MF_TYPE, because a null type throws here. A code other
        // than P, SI or SIP leaves the title unset.
        if (type.equalsIgnoreCase("P")) {
            setTitleText(getLabel("IV_PURREQ_HEADER_LABEL"));
        } else if (type.equalsIgnoreCase("SI")) {
            setTitleText(getLabel("IV_PURREQ_SI_HEADER_LBL"));
        } else if (type.equalsIgnoreCase("SIP")) {
            setTitleText(getLabel("IV_PURREQ_SIP_HEADER_LBL"));
        }

        setLeftButtonText(getLabel("IV_PURREQ_ACK_LEFTBTN_LBL"));
        setRightButtonText(getLabel("CC_CCPYMT_ACK_HOME_BTN_TXT"));
        setMessage(getLabel("IV_PURREQ_ACK_MSG_LBL"));

        setBriefText(getLabel("IV_PURREQ_ACK_INFO_LBL"));

        addDetailRow(getLabel("BA_FNDTR_REF_NUMBER_LBL"), commonDetailsValue1);
        final String date = getIntent().getStringExtra("CommonData");
        // The process date is shown as day, abbreviated month and four-digit year.
        addDetailRow(getLabel("IV_CANREQ_PROCESS_DATE_LBL"), DateFormatter.format(date, "dd MMM yyyy"));
    }

    /**
     * (non-Javadoc)
     *
     * @see com.brivibex.kmb.mobile.bank.common.AcknowledgeScreen#onLeftButtonClick()
     */
    @Override
    protected void onLeftButtonClick() {
        // finishWithResult passes code 55 to the calling activity, and finish then closes this
        // screen.
        finishWithResult(55);
        finish();
    }
}
