/*
 * Shows the redemption details built on the redeem screen as confirmation rows. When the user
 * confirms, it submits the redemption through RedemptionService. The rows come from two parallel
 * string lists in the intent, and the RedeemData to submit is read from the same intent. The reply
 * arrives in onResponseValid. Only an Investments/DoRedemption reply whose redeem status is true
 * opens the acknowledgement screen, carrying the reference number and the process date.
 */
package com.brivibex.kmb.mobile.iv.redemption;

import android.content.Intent;
import android.os.Bundle;

import com.brivibex.kmb.iv.redemption.RedeemData;
import com.brivibex.kmb.iv.redemption.RedemptionService;
import com.brivibex.kmb.mobile.bank.common.ConfirmScreen;
import com.brivibex.kmb.model.investmentsdoredemption.InvestmentsDoRedemptionResponse;
import com.brivibex.request.JSONResponse;

import java.util.ArrayList;

/**
 * Confirmation screen where the user confirms the redemption details before submitting them
 */

public class IVRedemptionConfirmScreen extends ConfirmScreen {

    /**
     * Created in onCreate, so it exists before any confirm click can reach setupDefaults.
     */
    private RedemptionService redemptionService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setScreenName("INV_REDEMPTION_CONFIRMATION");

        // The two lists pair up by index, so the key at position i labels the value at position i
        // in the rows that populateRows builds.
        ArrayList<String> keyList = getIntent().getStringArrayListExtra("CONFIRM_KEY_ARRAYLIST");
        ArrayList<String> valueList = getIntent().getStringArrayListExtra("CONFIRM_VALUE_ARRAYLIST");

        setTitleText(getLabel("IV_REDREQ_SCREEN_HEADING"));
        setButtonText(getLabel("IV_REDREQ_CONFIRM_BTN"));


        // Responses come back through helper to onResponseValid below.
        redemptionService = new RedemptionService(this, helper);
        populateRows(keyList, valueList);
    }

    @Override
    protected void onConfirmClick() {
        setupDefaults();
    }

    private void setupDefaults() {
        // This is the same RedeemData that the redeem screen put in the intent from index 2 of its
        // confirmation data.
        RedeemData redeemData = (RedeemData) getIntent().getSerializableExtra("IV_REDEMPTION_REDEEM_DATA");
        showProgress(getLabel("IV_REDREQ_REQUEST_LOADING_MSG"), false);
        redemptionService.submitRedemption(redeemData);
    }

    @Override
    public void onResponseValid(Object data) {
        super.onResponseValid(data);
        JSONResponse inputJsonObj = (JSONResponse) data;
        // Both the service name and the group must match, ignoring case. Replies for other
        // services are left to the superclass call above.
        if (inputJsonObj.getServiceName().equalsIgnoreCase("DoRedemption") && inputJsonObj.getServiceGroup().equalsIgnoreCase("Investments")) {
            try {
                InvestmentsDoRedemptionResponse investmentRedeemResponse = (InvestmentsDoRedemptionResponse) inputJsonObj.getResponse();
                // When the status is false, no screen opens and the user stays on confirmation. A
                // failed cast or a null field is printed and swallowed by the catch.
                if(investmentRedeemResponse.getRedeemStatus()) {
                Intent acknowledgementScreenIntent = new Intent(this, IVRedemptionAcknowledgementScreen.class);
                    acknowledgementScreenIntent.putExtra("CommonRefNumber", investmentRedeemResponse.getRefNo());
                    acknowledgementScreenIntent.putExtra("CommonData", investmentRedeemResponse.getProcessDate());
                startActivityForResult(acknowledgementScreenIntent, 1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
