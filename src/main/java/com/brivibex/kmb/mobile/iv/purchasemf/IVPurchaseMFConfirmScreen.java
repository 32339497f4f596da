/*
 * Shows the purchase details gathered on earlier screens and submits the purchase once the user
 * confirms. onCreate reads the label/value rows, the purchase type code and a serialized
 * PurchaseMFConfirmData from the intent, and creates the presenter. A confirm click sends that
 * data through presenter.doPurchase. onResponseValid picks out the Investments/DoPurchase reply,
 * and when its transaction status is true it opens the acknowledgement screen with the reference
 * number, process date and the same type code. The click depends on setupDefaults having already
 * set presenter and confirmData during onCreate.
 */
package com.brivibex.kmb.mobile.iv.purchasemf;

import android.content.Intent;
import android.os.Bundle;

import com.brivibex.kmb.iv.purchasemf.PurchaseMFConfirmData;
import com.brivibex.kmb.iv.purchasemf.PurchaseMFPresenter;
import com.brivibex.kmb.mobile.bank.common.ConfirmScreen;
import com.brivibex.kmb.model.investmentsdopurchase.InvestmentsDoPurchaseResponse;
import com.brivibex.request.JSONResponse;

import java.util.ArrayList;

/**
 * Screen displaying the details of the transaction entered by the user for Purchase MF feature
 */
public class IVPurchaseMFConfirmScreen extends ConfirmScreen {

    private PurchaseMFPresenter presenter;

    /**
     * Purchase type code (P, SI or SIP) from the "screenname" extra. It selects the title and is
     * forwarded unchanged to the acknowledgement screen.
     */
    private String screenName;

    /**
     * Request payload that doPurchase sends, deserialized from the RESPONSE_DATA extra.
     */
    private PurchaseMFConfirmData confirmData;

    /**
     * (non-Javadoc)
     *
     * @see com.brivibex.kmb.mobile.bank.common.ConfirmScreen#onCreate(android.os.Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceBundle) {
        super.onCreate(savedInstanceBundle);
        setupDefaults();
        setMenuKey("INV_PURCHASE_CONFIRMATION");
    }

    private void setupDefaults() {
        presenter = new PurchaseMFPresenter(activityContext, helper);
        ArrayList<String> confirmKeys = getIntent().getStringArrayListExtra("CONFIRM_KEY_ARRAYLIST");
        ArrayList<String> confirmValues = getIntent().getStringArrayListExtra("CONFIRM_VALUE_ARRAYLIST");
        screenName = getIntent().getStringExtra("screenname");
        confirmData = (PurchaseMFConfirmData) getIntent().getSerializableExtra("RESPONSE_DATA");

        // A null screenName throws here. A code other than P, SI or SIP leaves the title unset.
        if (screenName.equalsIgnoreCase("P")) {
            setTitleText(getLabel("IV_PURREQ_HEADER_LABEL"));
        } else if (screenName.equalsIgnoreCase("SI")) {
            setTitleText(getLabel("IV_PURREQ_SI_HEADER_LBL"));
        } else if (screenName.equalsIgnoreCase("SIP")) {
            setTitleText(getLabel("IV_PURREQ_SIP_HEADER_LBL"));
        }

        setButtonText(getLabel("BA_IMPSMP_CONFIRM_BTN"));
        // Rows are built from two parallel lists, so label i is paired with value i.
        populateRows(confirmKeys, confirmValues);
    }

    /**
     * (non-Javadoc)
     *
     * @see com.brivibex.kmb.mobile.bank.common.ConfirmScreen#onConfirmClick()
     */
    @Override
    protected void onConfirmClick() {
        setupDefaultsValues();
    }

    private void setupDefaultsValues() {
        // Shows a loading message before the request goes out so the user sees that the purchase
        // is in progress.
        showProgressDialog(getLabel("IV_PURREQ_OT_LOADING_MSG"), false);
        presenter.doPurchase(confirmData);
    }

    /*
     * (non-Javadoc)
     *
     * @see com.brivibex.kmb.mobile.bank.common.ConfirmScreen#onResponseValid(java.lang.Object)
     */
    @Override
    public void onResponseValid(Object response) {
        super.onResponseValid(response);
        JSONResponse jresponse = (JSONResponse) response;
        // Only the Investments group's DoPurchase reply is handled here, and every other reply
        // stops after the superclass call.
        if (jresponse.getServiceName().equalsIgnoreCase("DoPurchase") && jresponse.getServiceGroup().equalsIgnoreCase("Investments")) {
            try {
                InvestmentsDoPurchaseResponse purchaseResponse = (InvestmentsDoPurchaseResponse) jresponse.getResponse();
                // A false status opens nothing and the screen stays as it is. A failed cast or
                // lookup is caught and only logged.
                if (purchaseResponse.getTransStatus()) {
                    Intent intent = new Intent(this, IVPurchaseMFAckScreen.class);
                    intent.putExtra("CommonRefNumber", purchaseResponse.getRefNo());
                    intent.putExtra("CommonData", purchaseResponse.getProcessDate());
                    intent.putExtra("IV_PURCHASE_MF_TYPE", screenName);
                    // The type code is forwarded so the acknowledgement screen can show the
                    // matching title. It is started with request code 1.
                    startActivityForResult(intent, 1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

}
