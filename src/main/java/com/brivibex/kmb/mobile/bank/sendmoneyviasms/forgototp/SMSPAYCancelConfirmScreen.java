/*
 * Confirms the cancellation of one SMS send-money transaction. onCreate reads the key/value lists,
 * record id and title key from the intent and shows the rows. The submit tap finds the reference
 * number among those rows, shows a progress dialog and calls cancelSendMoney. When a
 * CancelSendMoney reply carries a reference number, the acknowledgement screen opens with the same
 * lists plus that number, under request code 1.
 */
package com.brivibex.kmb.mobile.bank.sendmoneyviasms.forgototp;

import android.content.Intent;
import android.os.Bundle;

import com.brivibex.kmb.banking.transactions.SmsEmailPayService;
import com.brivibex.kmb.mobile.bank.common.ConfirmScreen;
import com.brivibex.kmb.model.smsemailpaycancelsendmoney.SMSEmailPayCancelSendMoneyResponse;
import com.brivibex.request.JSONResponse;

import java.util.ArrayList;

public class SMSPAYCancelConfirmScreen extends ConfirmScreen {
    private ArrayList<String> confirmKeys = new ArrayList<String>();
    private ArrayList<String> confirmValues = new ArrayList<String>();
    private String refNo = "";
    private String benefFromScreen;
    private SmsEmailPayService cancelRequester;
    private String recordId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupDefaults();
        // The title and button text set here are replaced by the calls just below, so the visible
        // labels are SMSPAYUPDATEOTP and KMB_SUBMIT.
        setTitleText(getLabel(benefFromScreen));
        setButtonText(getLabel("BPMOBRC_CNF_CONFIRM_BTN"));
        // The requester is built once here and reused by every submit tap.
        cancelRequester = new SmsEmailPayService(this, helper);
        setTitleText(getLabel("SMSPAYUPDATEOTP"));
        setButtonText(getLabel("KMB_SUBMIT"));
        populateRows(confirmKeys, confirmValues);
        setMenuKey("BA_MESSAGE_MONEY_CANCEL_CONFIRMATION");

    }

    private void setupDefaults() {
        benefFromScreen = getIntent().getStringExtra("SMS_BENEF_FROM_SCREEN");
        confirmKeys = getIntent().getStringArrayListExtra("CONFIRM_KEY_ARRAYLIST");
        confirmValues = getIntent().getStringArrayListExtra("CONFIRM_VALUE_ARRAYLIST");
        recordId = getIntent().getStringExtra("SMS_BENEF_RECORD_ID");
    }

    /**
     * Here onConfirmClick sends the cancel request; it does not close the screen.
     */
    @Override
    protected void onConfirmClick() {
        setupAdapter();
    }

    /**
     * Scans the keys for the reference-number label, ignoring case, and returns the matching value
     * after stripCommas; if no key matches, the empty string is returned and sent as the
     * reference.
     */
    private String setupDefaultsValues() {
        String refNo = "";
        for (int k = 0; k < confirmKeys.size(); k++) {
            if (confirmKeys.get(k).equalsIgnoreCase(getLabel("SMSPAYSNDMNY_ACK_REFNO_LBL"))) {
                refNo = stripCommas(confirmValues.get(k));
                break;
            }
        }
        return refNo;
    }


    private void setupAdapter() {
        refNo = setupDefaultsValues();
        showProgressDialog(getLabel("SMSPAYSNDMNY_CANCELLING_TRANSACTIONS"), false);
        cancelRequester.cancelSendMoney(refNo, getCrn2(), recordId);
    }


    @Override
    public void onResponseValid(Object response) {
        super.onResponseValid(response);
        try {
            JSONResponse resp = (JSONResponse)response;
            // Only the CancelSendMoney reply of the SMSEmailPay group leads on; a null reference
            // number in that reply leaves the user on this screen.
            if (resp.getServiceName().equalsIgnoreCase("CancelSendMoney")
                    && resp.getServiceGroup().equalsIgnoreCase("SMSEmailPay")) {
                SMSEmailPayCancelSendMoneyResponse cancelResponse = (SMSEmailPayCancelSendMoneyResponse)resp.getResponse();
                if (cancelResponse.getRefNo() != null) {
                    Intent i = new Intent(this, SMSPAYCancelAckScreen.class);
                    i.putStringArrayListExtra("CONFIRM_KEY_ARRAYLIST", confirmKeys);
                    i.putStringArrayListExtra("CONFIRM_VALUE_ARRAYLIST", confirmValues);
                    i.putExtra("SMSPAYSNDMNY_ACK_REFNO_LBL", cancelResponse.getRefNo());
                    startActivityForResult(i, 1);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
