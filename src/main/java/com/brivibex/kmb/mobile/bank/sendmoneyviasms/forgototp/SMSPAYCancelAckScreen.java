/*
 * Shows the outcome of a successful cancellation. onCreate reads the reference number and two
 * parallel key/value lists from the launching intent, lists every pair except the reference-number
 * row, and puts the reference number into a formatted success message. The left button calls
 * finishWithResult with 114 and then closes the screen.
 */
package com.brivibex.kmb.mobile.bank.sendmoneyviasms.forgototp;

import android.os.Bundle;

import com.brivibex.kmb.R;
import com.brivibex.kmb.mobile.bank.common.AcknowledgeScreen;

import java.util.ArrayList;

public class SMSPAYCancelAckScreen extends AcknowledgeScreen {

    private ArrayList<String> confirmKeys = new ArrayList<String>();
    private ArrayList<String> confirmValues = new ArrayList<String>();
    private String refNo = "";

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // bindViews must run before setListeners, which reads both lists, so both list extras have
        // to be present in the intent.
        bindViews();
        setListeners();
        setMenuKey("BA_MESSAGE_MONEY_CANCEL_ACKNOWLEDGEMENT");
    }

    private void bindViews() {
        refNo = getIntent().getStringExtra("SMSPAYSNDMNY_ACK_REFNO_LBL");
        confirmKeys = getIntent().getStringArrayListExtra("CONFIRM_KEY_ARRAYLIST");
        confirmValues = getIntent().getStringArrayListExtra("CONFIRM_VALUE_ARRAYLIST");
    }

    private void setListeners() {
        setTitleText(getLabel("SMSPAYUPDATEOTP"));
        // If the two lists differ in length, no detail rows are added at all.
        if (confirmKeys.size() == confirmValues.size()) {
            for (int i = 0; i < confirmKeys.size(); i++) {
                // The reference-number row is skipped because its value already appears in the
                // success message; the case-insensitive match uses the same localized label the
                // list fragment used as that row's key.
                if (!confirmKeys.get(i).equalsIgnoreCase(getLabel("SMSPAYSNDMNY_ACK_REFNO_LBL"))) {
                    addDetailRow(confirmKeys.get(i), confirmValues.get(i));
                }
            }
        }
        setMessage(buildSuccessMessage(
                getIntent().getStringExtra("SMSPAYSNDMNY_ACK_REFNO_LBL")));
        setRightButtonText(getLabel("BA_FNDTR_HOME_BTN"));
        setLeftButtonText(getLabel("DMANOTHERREQ"));
    }

    private String buildSuccessMessage(String refNo) {
        return String.format(getResources().getString(R.string.SMSPAYSNDMNY_CANCEL_SUCCESS_MESSAGE), refNo);
    }

    @Override
    protected void onLeftButtonClick() {
        finishWithResult(114);
        finish();
    }

}
