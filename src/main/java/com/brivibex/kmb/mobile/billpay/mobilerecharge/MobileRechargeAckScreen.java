/*
 * Shows the outcome of a completed mobile recharge from intent extras. It then flags either the
 * credit-card or the banking-account overview cache in AccountDetails and persists it, choosing
 * the card cache only when BILLER_CCNO is non-empty. The left button closes the screen with result
 * code 51.
 */
package com.brivibex.kmb.mobile.billpay.mobilerecharge;

import android.os.Bundle;

import com.localytics.android.Localytics;
import com.brivibex.kmb.login.AccountDetails;
import com.brivibex.kmb.mobile.bank.common.AcknowledgeScreen;

/**
 * @info ACK screen for MobileRechargeService service
 */
public class MobileRechargeAckScreen extends AcknowledgeScreen {
    /*---------------------------------------------- Overridden methods ---------------------------------------------*/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMenuKey("BP_MOBILE_RECHARGE_ACKNOWLEDGEMENT");
        Localytics.tagEvent("MOBILE_RECHARGE_ACK_SCREEN");
        bindViews();
        // A null BILLER_CCNO and an empty one both take the banking-account branch, and persist
        // follows the flag in each branch.
        if ((getIntent().getStringExtra("BILLER_CCNO") != null) && !getIntent().getStringExtra("BILLER_CCNO").equals("")){
            AccountDetails.getInstance(activityContext).setCcAccOvrCache(true);
            AccountDetails.getInstance(activityContext).persist();
        }else{
            AccountDetails.getInstance(activityContext).setBankingAccOvrCache(true);
            AccountDetails.getInstance(activityContext).persist();
        }

    }
    /**
     * @info Displays the recharge details passed in the intent
     */
    private void bindViews() {
        String refNumber = getIntent().getStringExtra("CommonRefNumber");
        String accountNumber = getIntent().getStringExtra("ACCOUNT_NUMBER");
        String mobOperator = getIntent().getStringExtra("MOB_OPERATORNAME");
        String mobNumber = getIntent().getStringExtra("MOB_MOBILENO");
        String amount = getIntent().getStringExtra("AMOUNT");
        String narration = getIntent().getStringExtra("NARRATION");

        setTitleText(getLabel("BPMOBRC"));
        setLeftButtonText(getLabel("BA_BLPAY_IP_BILL_PAY"));
        setRightButtonText(getLabel("BA_BLPAY_IP_HOME"));

        setMessage(getIntent().getStringExtra("commonmsg"));
        setBriefText(getLabel("BPMOBRC_SUCCESS_ACK_LBL"));

        addDetailRow(getLabel("BPMOBRC_CNF_ACC_NO_LBL"), accountNumber);
        addDetailRow(getLabel("BPMOBRC_CNF_MOB_OPERATOR_LBL"), mobOperator);
        addDetailRow(getLabel("BPMOBRC_CNF_MOB_NO_LBL"), mobNumber);
        addDetailRow(getLabel("BPMOBRC_CNF_AMT_LBL"), amount);
        // A row is added only when NARRATION was sent, so a recharge without a description shows
        // no empty row.
        if (narration != null) {
            addDetailRow(getLabel("BPMOBRC_CNF_DESC_LBL"), narration);
        }
        // Rows keep call order: the recharge details, then the date, then the reference number
        // last.
        showDate();
        addDetailRow(getLabel("IV_REDREQ_REF_NO_LBL"), refNumber);
    }
    @Override
    protected void onLeftButtonClick() {
        // Code 51 goes to finishWithResult before finish closes the activity.
        finishWithResult(51);
        finish();
    }
}
