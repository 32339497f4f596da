/*
 * Shows the outcome of a completed DTH recharge. onCreate fills the acknowledgement layout from
 * intent extras written by the confirm screen. It then marks one cached account overview in
 * AccountDetails and persists it: a non-empty BILLER_CCNO extra selects the credit-card cache,
 * otherwise the banking-account cache is used. The left button closes the screen with result code
 * 52.
 */
package com.brivibex.kmb.mobile.billpay.dthrecharge;

import android.os.Bundle;

import com.localytics.android.Localytics;
import com.brivibex.kmb.login.AccountDetails;
import com.brivibex.kmb.mobile.bank.common.AcknowledgeScreen;

/**
 * @info ACK screen for DTHRechargeService service
 */
public class DTHRechargeAckScreen extends AcknowledgeScreen {
    /*---------------------------------------------- Overridden methods ---------------------------------------------*/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindViews();
        setMenuKey("BP_DTH_RECHARGE_ACKNOWLEDGEMENT");
        Localytics.tagEvent("DTH_RECHARGE_ACK_SCREEN");
        // A null BILLER_CCNO and an empty one both fall through to the banking-account branch, and
        // persist is called in each branch so the flag outlives this screen.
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
        String subID = getIntent().getStringExtra("SUB_ID");
        String mobNumber = getIntent().getStringExtra("MOB_MOBILENO");
        String amount = getIntent().getStringExtra("AMOUNT");
        String narration = getIntent().getStringExtra("NARRATION");

        setTitleText(getLabel("BPDTHRC"));
        setLeftButtonText(getLabel("BA_BLPAY_IP_BILL_PAY"));
        setRightButtonText(getLabel("BA_BLPAY_IP_HOME"));

        setMessage(getIntent().getStringExtra("commonmsg"));
        setBriefText(getLabel("BPDTHRC_ACK_MSG_LBL"));

        addDetailRow(getLabel("BPDTHRC_CNF_ACC_NO_LBL"), accountNumber);
        addDetailRow(getLabel("BPDTHRC_CNF_DTH_OPERATOR_LBL"), mobOperator);
        addDetailRow(getLabel("BPDTHRC_CNF_SUB_NO_LBL"), subID);
        addDetailRow(getLabel("BPDTHRC_CNF_MOB_NO_LBL"), mobNumber);
        addDetailRow(getLabel("BPDTHRC_CNF_AMT_LBL"), amount);
        // The confirm screen sends NARRATION only when a description was entered, so a missing
        // extra means no description row is shown.
        if (narration != null) {
            addDetailRow(getLabel("BPDTHRC_CNF_DESC_LBL"), narration);
        }
        // Rows appear in call order, so the date comes after the recharge details and just before
        // the reference number.
        showDate();
        addDetailRow(getLabel("IV_REDREQ_REF_NO_LBL"), refNumber);
    }
    @Override
    protected void onLeftButtonClick() {
        // Result code 52 is handed to finishWithResult before finish closes this activity.
        finishWithResult(52);
        finish();
    }
}
