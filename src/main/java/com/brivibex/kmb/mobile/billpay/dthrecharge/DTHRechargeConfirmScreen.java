/*
 * Shows the DTH recharge details collected on an earlier screen as label/value rows, then sends
 * the recharge when the user confirms. submitRecharge maps the rows back to fields by comparing
 * each key with the localized labels and picks the account or card number by PAYMENTTYPE. It then
 * calls DthRechargeService, and the reply arrives in onResponseValid. When a RechargePayment reply
 * reports a successful transaction, the details go to DTHRechargeAckScreen. The fields hold state
 * between the submit and the reply, so the acknowledgement shows the values that were sent.
 */
package com.brivibex.kmb.mobile.billpay.dthrecharge;

import android.content.Intent;
import android.os.Bundle;

import com.brivibex.kmb.banking.billpay.DthRechargeService;
import com.brivibex.kmb.mobile.bank.common.ConfirmScreen;
import com.brivibex.kmb.model.rechargerechargepayment.RechargeRechargePaymentResponse;
import com.brivibex.request.JSONResponse;

import java.util.ArrayList;

/**
 * @info Confirm data for DTHRechargeService service
 */
public class DTHRechargeConfirmScreen extends ConfirmScreen {
    /**
     * @info Reference to the DTHRechargeService service
     */
    private DthRechargeService billPayService;
    /**
     * @info Confirm labels
     */
    private ArrayList<String> confirmKeys = new ArrayList<String>();
    /**
     * @info Confirm values
     */
    private ArrayList<String> confirmValues = new ArrayList<String>();
    /**
     * @info Recharge details read from the confirm values
     */
    String accountNumber = "";
    /**
     * These fields start as "" rather than null, so a field whose label is absent from the rows
     * keeps "", and the reply handler can call equalsIgnoreCase on narration.
     */
    String amount = "";
    String narration = "";
    String mobNumber = "";
    String ccNumber = "";
    String subID = "";
    private String paymentType;
    private String operatorId;
    private String billerId;

    /*---------------------------------------------- Overridden methods ---------------------------------------------*/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMenuKey("BP_DTH_RECHARGE_CONFIRMATION");
        // Keys and values are parallel lists: the label at index i describes the value at index i,
        // and submitRecharge relies on that pairing.
        confirmKeys = getIntent().getStringArrayListExtra("CONFIRM_KEY_ARRAYLIST");
        confirmValues = getIntent().getStringArrayListExtra("CONFIRM_VALUE_ARRAYLIST");
        paymentType = getIntent().getStringExtra("PAYMENTTYPE");
        operatorId = getIntent().getStringExtra("DTH_OPERATORID");
        billerId = getIntent().getStringExtra("MOB_BILLERID");
        setTitleText(getLabel("BPDTHRC"));
        setButtonText(getLabel("BPDTHRC_CNF_CONFIRM_BTN"));
        billPayService = new DthRechargeService(this, helper);
        populateRows(confirmKeys, confirmValues);
    }

    /**
     * On this screen onConfirmClick sends the recharge request instead of leaving the screen.
     */
    @Override
    protected void onConfirmClick() {
        submitRecharge();
    }
    /*------------------------------------------ Service request handling -------------------------------------------*/
    /**
     * @info Initiates top up request
     */
    private void submitRecharge(){
        // Keys are matched against the same localized labels used to build the rows, ignoring
        // case, so a key with no matching label leaves its field unchanged.
        for (int i = 0; i < confirmKeys.size(); i++) {
            if (confirmKeys.get(i).equalsIgnoreCase(getLabel("BPDTHRC_CNF_ACC_NO_LBL"))) {
                // For "CASA" in any case the row holds a bank account number; any other payment
                // type treats the same row as a card number.
                if (paymentType.equalsIgnoreCase("CASA")){
                    ccNumber = null;
                    accountNumber = confirmValues.get(i);
                }else{
                    accountNumber = null;
                    ccNumber = confirmValues.get(i);
                }
            }
            if (confirmKeys.get(i).equalsIgnoreCase(getLabel("BPDTHRC_CNF_AMT_LBL"))) {
                amount = stripCommas(confirmValues.get(i));
            }
            if (confirmKeys.get(i).equalsIgnoreCase(getLabel("BPDTHRC_CNF_MOB_NO_LBL"))) {
                mobNumber = confirmValues.get(i);
            }
            if (confirmKeys.get(i).equalsIgnoreCase(getLabel("BPDTHRC_CNF_DESC_LBL"))) {
                narration = confirmValues.get(i);
            }
            if (confirmKeys.get(i).equalsIgnoreCase(getLabel("BPDTHRC_CNF_SUB_NO_LBL"))) {
                subID = confirmValues.get(i);
            }
        }
        // This is repeated after the loop so the unused number is null even when no account row
        // matched.
        if (paymentType.equalsIgnoreCase("CASA")){
            ccNumber = null;
        }else{
            accountNumber = null;
        }

        // The amount is read as space-separated text with the figure in the second token; for
        // example "INR 500" splits into ["INR", "500"] and "500" is sent.
        String[] rdTimes = amount.split(" ");
        showProgressDialog(getLabel("BPDTHRC_DTH_REQ_LD_MSG"), false);

        // Only one of accountNumber and ccNumber is non-null here, and the product type passed is
        // always "DTH".
        billPayService.rechargeDth(operatorId, rdTimes[1], billerId, accountNumber,
                "DTH", subID, getCrn2(), narration, paymentType, ccNumber,mobNumber);
    }
    @Override
    public void onResponseValid(Object obj) {
        super.onResponseValid(obj);
        JSONResponse response = (JSONResponse) obj;

        // Any other reply reaching this screen is left to the superclass call above.
        if (response.getServiceName().equalsIgnoreCase("RechargePayment") && response.getServiceGroup().equalsIgnoreCase("Recharge")){
            try {
                RechargeRechargePaymentResponse rechargePayResponse = (RechargeRechargePaymentResponse) response.getResponse();

                // A reply whose transStatus is false starts nothing here, so the user stays on the
                // confirm screen.
                if (rechargePayResponse.getTransStatus()) {
                    Intent intent = new Intent(this, DTHRechargeAckScreen.class);
                    // attaching data to forward screen(AcknowledgeScreen)
                    intent.putExtra("CommonRefNumber", rechargePayResponse.getRefNo());
                    intent.putExtra("commonmsg", rechargePayResponse.getMessage());
                    if ((getIntent().getStringExtra("BILLER_CCNO")!= null) && !getIntent().getStringExtra("BILLER_CCNO").equals(""))
                        intent.putExtra("BILLER_CCNO", getIntent().getStringExtra("BILLER_CCNO"));
                    // Indices 0 and 1 are read by position, so the confirm rows must list the
                    // account number first and the operator name second.
                    intent.putExtra("ACCOUNT_NUMBER", confirmValues.get(0));
                    intent.putExtra("MOB_OPERATORNAME", confirmValues.get(1));
                    intent.putExtra("SUB_ID", subID);
                    intent.putExtra("MOB_MOBILENO", mobNumber);
                    intent.putExtra("AMOUNT", amount);
                    // narration stays "" unless a description row matched, so NARRATION is sent
                    // only for a real description.
                    if (!narration.equalsIgnoreCase(""))
                        intent.putExtra("NARRATION", narration);

                    startActivityForResult(intent, 1);
                }
            } catch (Exception e) {
                // Any cast or read failure is printed, and the screen stays open with no
                // acknowledgement.
                e.printStackTrace();
            }
        }
    }

}
