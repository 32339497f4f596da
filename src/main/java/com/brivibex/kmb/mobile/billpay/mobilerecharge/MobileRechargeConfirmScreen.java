/*
 * Shows recharge details passed in as parallel key and value lists and, on confirm, submits a
 * mobile recharge. onCreate reads the lists and the payment type, operator and special-recharge
 * extras from the launching intent, then renders the rows. onConfirmClick scans the rows by their
 * localized labels to pick out the account or card, amount, mobile number and narration, then
 * calls the recharge service. onResponseValid opens the acknowledgement screen only when a
 * RechargePayment reply reports success.
 */
package com.brivibex.kmb.mobile.billpay.mobilerecharge;

import android.content.Intent;
import android.os.Bundle;

import com.brivibex.kmb.banking.billpay.MobileRechargeService;
import com.brivibex.kmb.mobile.bank.common.ConfirmScreen;
import com.brivibex.kmb.model.rechargerechargepayment101.RechargeRechargePayment101Response;
import com.brivibex.request.JSONResponse;

import java.util.ArrayList;

public class MobileRechargeConfirmScreen extends ConfirmScreen {

    private MobileRechargeService billPayRequester;
    private ArrayList<String> confirmKeys = new ArrayList();
    private ArrayList<String> confirmValues = new ArrayList();
    String accountNumber = "";
    String amount = "";
    String narration = "";
    String mobileNumber = "";
    private String paymentType;
    private String operatorId;
    private boolean specialRecharge = false;
    private String specialRechargeId;
    String creditCardNumber = "";

    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        // The two lists are read as a pair: the key at index i labels the value at index i. Both
        // setupDefaults and onResponseValid depend on this pairing.
        confirmKeys = getIntent().getStringArrayListExtra("CONFIRM_KEY_ARRAYLIST");
        confirmValues = getIntent().getStringArrayListExtra("CONFIRM_VALUE_ARRAYLIST");
        // PAYMENTTYPE must be present because setupDefaults calls equalsIgnoreCase on it. "CASA"
        // makes the account row an account number, and any other value makes it a credit card
        // number.
        paymentType = getIntent().getStringExtra("PAYMENTTYPE");
        operatorId = getIntent().getStringExtra("MOB_OPERATORID");
        specialRecharge = getIntent().getBooleanExtra("SPECIAL_RECHARGE", false);
        specialRechargeId = getIntent().getStringExtra("SPECIAL_RECHARGE_ID");
        setTitleText(getLabel("BPMOBRC"));
        setButtonText(getLabel("BPMOBRC_CNF_CONFIRM_BTN"));
        this.billPayRequester = new MobileRechargeService(this, this.helper);
        populateRows(this.confirmKeys, this.confirmValues);
        setMenuKey("BP_MOBILE_RECHARGE_CONFIRMATION");
    }

    @Override
    protected void onConfirmClick() {
        setupDefaults();
    }

    private void setupDefaults() {

        // Rows are matched by their localized label text, ignoring case, so these label keys must
        // be the ones used to build the key list. A field whose row never matches keeps its ""
        // default.
        for (int i = 0; i < this.confirmKeys.size(); i++) {
            if (((String) this.confirmKeys.get(i)).equalsIgnoreCase(getLabel("BPMOBRC_CNF_ACC_NO_LBL"))) {
                if (paymentType.equalsIgnoreCase("CASA")) {
                    creditCardNumber = null;
                    this.accountNumber = ((String) this.confirmValues.get(i));
                } else {
                    this.accountNumber = null;
                    creditCardNumber = ((String) this.confirmValues.get(i));
                }
            }
            if (((String) this.confirmKeys.get(i)).equalsIgnoreCase(getLabel("BPMOBRC_CNF_AMT_LBL"))) {
                this.amount = stripCommas(((String) this.confirmValues.get(i)));
            }
            if (((String) this.confirmKeys.get(i)).equalsIgnoreCase(getLabel("BPMOBRC_CNF_MOB_NO_LBL"))) {
                this.mobileNumber = ((String) this.confirmValues.get(i));
            }
            if (((String) this.confirmKeys.get(i)).equalsIgnoreCase(getLabel("BPMOBRC_CNF_DESC_LBL"))) {
                this.narration = ((String) this.confirmValues.get(i));
            }
        }

        // This check is repeated after the loop because the account row may be missing. It still
        // nulls whichever of account number or card number the payment type does not use,
        // replacing its "" default.
        if (paymentType.equalsIgnoreCase("CASA")) {
            creditCardNumber = null;
        } else {
            accountNumber = null;
        }

        // The amount is shown as "<currency> <value>"
        String[] value = this.amount.split(" ");

        showProgressDialog(getLabel("BPMOBRC_MOB_REQ_LD_MSG"), false);
        // value[1] is the text after the first space, so an amount of "INR 150" sends "150" to the
        // service. An amount with no space would make value[1] throw
        // ArrayIndexOutOfBoundsException. The channel is fixed as "Mobile", and the special
        // recharge flag and id pass through unchanged.
        this.billPayRequester.rechargeMobile(operatorId, value[1], this.accountNumber, "Mobile", this.mobileNumber, getCrn2(), this.narration, paymentType, creditCardNumber, specialRecharge, specialRechargeId);
    }

    @Override
    public void onResponseValid(Object response) {
        super.onResponseValid(response);
        JSONResponse jsonResponse = (JSONResponse) response;
        String serviceName = jsonResponse.getServiceName();
        String serviceGroup = jsonResponse.getServiceGroup();
        // Replies for any other service or group get only the base class handling above.
        if ((serviceName.equalsIgnoreCase("RechargePayment")) && (serviceGroup.equalsIgnoreCase("Recharge")))
            try {
                RechargeRechargePayment101Response rechargeRechargePayment101Response = (RechargeRechargePayment101Response) jsonResponse.getResponse();
                // A false status leaves the user on this screen. An exception from the cast or the
                // getters is caught and printed.
                if (rechargeRechargePayment101Response.getTransStatus()) {
                    Intent myIntent = new Intent(this, MobileRechargeAckScreen.class);
                    myIntent.putExtra("CommonRefNumber", rechargeRechargePayment101Response.getRefNo());
                    myIntent.putExtra("commonmsg", rechargeRechargePayment101Response.getMessage());
                    // Rows 0 and 1 of the confirm values are taken by position as the account and
                    // the operator name, so the caller's row order matters.
                    myIntent.putExtra("ACCOUNT_NUMBER", ((String) this.confirmValues.get(0)));
                    myIntent.putExtra("MOB_OPERATORNAME", ((String) this.confirmValues.get(1)));
                    myIntent.putExtra("MOB_MOBILENO", this.mobileNumber);
                    // BILLER_CCNO is forwarded only when the launching intent carried a non-empty
                    // value.
                    if ((getIntent().getStringExtra("BILLER_CCNO") != null) && !(getIntent().getStringExtra("BILLER_CCNO").equals("")))
                        myIntent.putExtra("BILLER_CCNO", getIntent().getStringExtra("BILLER_CCNO"));
                    // This is the amount as stored by setupDefaults, with its currency prefix
                    // still attached, unlike the number sent to the service.
                    myIntent.putExtra("AMOUNT", amount);
                    // An empty narration is left out of the acknowledgement intent.
                    if(!this.narration.equalsIgnoreCase("")) {
                        myIntent.putExtra("NARRATION", narration);
                    }
                    startActivityForResult(myIntent, 1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
    }
}
