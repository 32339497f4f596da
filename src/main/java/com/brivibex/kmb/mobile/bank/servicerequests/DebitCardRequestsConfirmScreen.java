/*
 * Shows one debit card service request for the user to confirm and, on confirmation, submits it
 * through DebitCardService. setupDefaults reads parallel key and value string lists from the
 * starting intent; the first non-null key list fixes the request type, the rows shown, and later
 * which submit method onConfirmClick runs and how onBackPressed behaves. Each submit method takes
 * the values it needs by matching row keys against localized labels, shows a progress dialog and
 * calls the service. The reply arrives in onResponseValid, which matches the service name and
 * group and, when the status is true, opens DebitCardRequestAckScreen with the header, and the
 * message and reference number where the reply supplies them.
 */
package com.brivibex.kmb.mobile.bank.servicerequests;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.brivibex.kbank.mobile.R;
import com.brivibex.kmb.banking.debitcard.DebitCardService;
import com.brivibex.kmb.mobile.bank.common.ConfirmScreen;
import com.brivibex.kmb.model.bankingactivatedc.BankingActivateDCResponse;
import com.brivibex.kmb.model.bankingcardwhitelist.BankingCardWhiteListResponse;
import com.brivibex.kmb.model.bankingcardwhitelistwithdrawalreq.BankingCardWhiteListWithdrawalReqResponse;
import com.brivibex.kmb.model.bankingchangeprimaryaccount.BankingChangePrimaryAccountResponse;
import com.brivibex.kmb.model.bankingdcchangepin.BankingDCChangePinResponse;
import com.brivibex.kmb.model.bankingdcforgotpin101.BankingDCForgotPin101Response;
import com.brivibex.kmb.model.bankingnewpinresponse.BankingRequestNewPinResponse;
import com.brivibex.kmb.model.bankingreportlossofcard.BankingReportLossOfCardResponse;
import com.brivibex.kmb.view.KMBTextView;
import com.brivibex.request.JSONResponse;

import java.util.ArrayList;

/**
 * Confirmation screen for debit card service requests; submits the selected
 * request and opens the acknowledgement screen on success.
 */
public class DebitCardRequestsConfirmScreen extends ConfirmScreen {

    /**
     * Each request type arrives as a pair of parallel lists: the key at index i is the row label
     * for the value at index i. setupDefaults replaces these empty defaults with intent extras,
     * which are null when the caller sent no such pair, and that null test is what marks a request
     * type as absent.
     */
    private ArrayList<String> newPinKeys = new ArrayList<String>();
    private ArrayList<String> newPinValues = new ArrayList<String>();
    private ArrayList<String> activateKeys = new ArrayList<String>();
    private ArrayList<String> activateValues = new ArrayList<String>();
    private ArrayList<String> primaryKeys = new ArrayList<String>();
    private ArrayList<String> primaryValues = new ArrayList<String>();
    private ArrayList<String> lossKeys = new ArrayList<String>();
    private ArrayList<String> lossValues = new ArrayList<String>();
    private ArrayList<String> whiteListRemoveKeys = new ArrayList<String>();
    private ArrayList<String> whiteListRemoveValues = new ArrayList<String>();
    private ArrayList<String> whiteListAddKeys = new ArrayList<String>();
    private ArrayList<String> whiteListAddValues = new ArrayList<String>();
    /**
     * Account number from the COMMONACCNO extra; only the activate, primary account and
     * loss-of-card calls send it.
     */
    private String commonAccNo;
    /**
     * Built in setupDefaults before any submit can run; its replies come back through
     * onResponseValid.
     */
    private DebitCardService service;
    /**
     * Each successful branch of onResponseValid builds a fresh Intent into this field before
     * starting the acknowledgement screen.
     */
    private Intent ackIntent;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // setupDefaults sets rows, button text and title through inherited methods, so it follows
        // the base class setup.
        super.onCreate(savedInstanceState);
        setupDefaults();
        setMenuKey("SR_DEBIT_CARD_CONFIRMATION");
    }

    /**
     * Reads every extra from the starting intent and builds the confirmation view; the lists
     * stored here stay unchanged afterwards and drive both onConfirmClick and onBackPressed.
     */
    private void setupDefaults() {
        service = new DebitCardService(activityContext, helper);
        newPinKeys = getIntent().getStringArrayListExtra("DebitCardNewPinKeyArray");
        newPinValues = getIntent().getStringArrayListExtra("DebitCardNewPinValueArray");
        activateKeys = getIntent().getStringArrayListExtra("DebitCardActivateKeyArray");
        activateValues = getIntent().getStringArrayListExtra("DebitCardActivateValueArray");
        primaryKeys = getIntent().getStringArrayListExtra("DebitCardPrimaryKeyArray");
        primaryValues = getIntent().getStringArrayListExtra("DebitCardPrimaryValueArray");
        lossKeys = getIntent().getStringArrayListExtra("DebitCardLossKeyArray");
        lossValues = getIntent().getStringArrayListExtra("DebitCardLossValueArray");
        whiteListRemoveKeys = getIntent().getStringArrayListExtra("DebitCardWhiteListRmvKeyArray");
        whiteListRemoveValues = getIntent().getStringArrayListExtra("DebitCardWhiteListRmvValueArray");
        whiteListAddKeys = getIntent().getStringArrayListExtra("DebitCardWhiteListAddKeyArray");
        whiteListAddValues = getIntent().getStringArrayListExtra("DebitCardWhiteListAddValueArray");
        commonAccNo = getIntent().getStringExtra("COMMONACCNO");

        // The first non-null key list picks the request type, in this order: new PIN, activate,
        // primary account, loss, whitelist remove, whitelist add. onConfirmClick and
        // onBackPressed test in the same order and must stay in step with this chain. If no list
        // is present, no rows or button text are set.
        if (newPinKeys != null) {
            // All six branches set the same confirm label; they differ only in which list pair
            // fills the rows.
            setButtonText(getLabel("KMB_CONFIRM"));
            populateRows(newPinKeys, newPinValues);
        } else if (activateKeys != null) {
            setButtonText(getLabel("KMB_CONFIRM"));
            populateRows(activateKeys, activateValues);
        } else if (primaryKeys != null) {
            setButtonText(getLabel("KMB_CONFIRM"));
            populateRows(primaryKeys, primaryValues);
        } else if (lossKeys != null) {
            setButtonText(getLabel("KMB_CONFIRM"));
            populateRows(lossKeys, lossValues);
            // Only the loss-of-card request shows the optional commonmsg extra; without it the
            // info text view keeps its layout visibility.
            if (getIntent().getStringExtra("commonmsg") != null) {

                ((KMBTextView) findViewById(R.id.infoMsgTextView)).setVisibility(View.VISIBLE);
                ((KMBTextView) findViewById(R.id.infoMsgTextView)).setText(getIntent()
                        .getStringExtra("commonmsg"));
            }
        } else if (whiteListRemoveKeys != null) {
            setButtonText(getLabel("KMB_CONFIRM"));
            populateRows(whiteListRemoveKeys, whiteListRemoveValues);
        } else if (whiteListAddKeys != null) {
            setButtonText(getLabel("KMB_CONFIRM"));
            populateRows(whiteListAddKeys, whiteListAddValues);
        }
        // The title is set in every case, even when no request list was sent; a missing header
        // extra is passed on as null.
        setTitleText(getIntent().getStringExtra("DEBIT_CARD_PAGE_HEADER"));
    }

    /**
     * Sends only the first new PIN value together with the NEWPINSTRING extra, with the three
     * middle arguments null; newPinValues must hold at least one entry, since get(0) on an empty
     * list throws.
     */
    private void submitNewPin() {
        getIntent().getStringExtra("MONTH");
        getIntent().getStringExtra("YEAR");
        getIntent().getStringExtra("CVV");
        String newPin = getIntent().getStringExtra("NEWPINSTRING");
        // This is the one submit that passes true as the second progress dialog argument; every
        // other submit passes false.
        showProgressDialog(getLabel("LG_AUTHENTICATE_LD_MSG"), true);
        service.resetDCPin(getCrn2(), newPinValues.get(0), null, null, null, newPin);
    }

    /**
     * Scans the rows for the card number label, compared case-insensitively with its localized
     * text, and the break makes the first match win. For keys [Card No, Account] where the label
     * reads card no, index 0 matches and activateValues[0] is sent; with no match an empty card
     * number goes to the service.
     */
    private void submitActivate() {
        String dcNumber = "";
        for (int i = 0; i < activateKeys.size(); i++) {
            if (activateKeys.get(i).equalsIgnoreCase(getLabel("BA_DCREQ_ACTDCCNF_DCNUM_LBL"))) {
                dcNumber = activateValues.get(i);
                break;
            }
        }
        showProgressDialog(getLabel("BA_DCREQ_ACTDC_LOADING_MSG"), false);
        service.activateDC(dcNumber, commonAccNo);
    }

    private void submitPrimaryAccount() {
        String dcNumber = "";
        String newAcc = "";

        // Both lookups run over every row without a break, so if a label repeats the last matching
        // row wins; a label that never matches leaves its value as an empty string.
        for (int i = 0; i < primaryKeys.size(); i++) {
            if (primaryKeys.get(i).equalsIgnoreCase(getLabel("BA_DCREQ_SPACNF_DCNUM_LBL"))) {
                dcNumber = primaryValues.get(i);
            }
            if (primaryKeys.get(i).equalsIgnoreCase(getLabel("BA_DCREQ_SPACNF_NEW_ACC_LBL"))) {
                newAcc = primaryValues.get(i);
            }
        }

        showProgressDialog(getLabel("BA_DCREQ_SPA_LOADING_MSG"), false);
        service.changePrimaryAccount(dcNumber, newAcc, commonAccNo);
    }

    private void submitLossOfCard() {
        String dcNumber = "";
        String dcStatus = "";
        boolean replacementReq = false;

        // Collects card number, status and replacement flag in one pass; as in the primary account
        // lookup, a repeated label means the last matching row wins.
        for (int i = 0; i < lossKeys.size(); i++) {
            if (lossKeys.get(i).equalsIgnoreCase(getLabel("BA_DCREQ_RLCCNF_DC_NUMBER_LBL"))) {
                dcNumber = lossValues.get(i);
            }

            if (lossKeys.get(i).equalsIgnoreCase(getLabel("BA_DCREQ_RLCCNF_DC_STATUS_LBL"))) {
                dcStatus = lossValues.get(i);
            }

            if (lossKeys.get(i).equalsIgnoreCase(getLabel("BA_DCREQ_RLCCNF_REPREQ_LBL"))) {
                // Only a value equal to Yes ignoring case sets the flag: Yes or YES give true,
                // while No, an empty string or any other text give false.
                replacementReq = lossValues.get(i).equalsIgnoreCase("Yes");
            }
        }

        showProgressDialog(getLabel("BA_DCREQ_RLC_LOADING_MSG"), false);
        service.reportLossOfCard(dcNumber, dcStatus, replacementReq, commonAccNo);
    }

    /**
     * Submits whichever request this screen was opened for.
     */
    @Override
    protected void onConfirmClick() {
        // The confirm action submits. Exactly one branch runs, chosen the
        // same way setupDefaults chose the rows shown.
        if (newPinKeys != null) {
            submitNewPin();
        } else if (activateKeys != null) {
            submitActivate();
        } else if (primaryKeys != null) {
            submitPrimaryAccount();
        } else if (lossKeys != null) {
            submitLossOfCard();
        } else if (whiteListRemoveKeys != null) {
            submitWhiteListRemove();
        } else if (whiteListAddKeys != null) {
            submitWhiteListAdd();
        }
    }

    private void submitWhiteListAdd() {
        // Finds the card number by the same label the activation request uses, with the last match
        // winning, and sends it with the from and to dates the calling screen put in the intent;
        // either date is null if its extra is missing.
        String dcValue = "";
        for (int i = 0; i < whiteListAddKeys.size(); i++) {
            if (whiteListAddKeys.get(i).equalsIgnoreCase(getLabel("BA_DCREQ_ACTDCCNF_DCNUM_LBL"))) {
                dcValue = whiteListAddValues.get(i);
            }
        }

        String fromDate = getIntent().getStringExtra("FROM_DATE_SELECTED");
        String toDate = getIntent().getStringExtra("TO_DATE_SELECTED");

        showProgressDialog(getLabel("KMB_LOADING"), false);
        service.fetchCardWhiteList(getCrn2(), dcValue, fromDate, toDate);
    }

    private void submitWhiteListRemove() {
        showProgressDialog(getLabel("KMB_LOADING"), false);
        // Removal sends only the first removal value, so whiteListRemoveValues must not be empty.
        service.requestCardWhiteListWithdrawal(getCrn2(), whiteListRemoveValues.get(0));
    }

    @Override
    public void onResponseValid(final Object result) {
        // The base class handles the reply before this class branches on it.
        super.onResponseValid(result);

        JSONResponse responseData = (JSONResponse) result;
        // Requires getServiceName and getServiceGroup to be non-null; a null name would throw
        // here, outside every try block.
        if (responseData.getServiceName().equalsIgnoreCase("RequestNewPin") &&
                responseData.getServiceGroup().equalsIgnoreCase("Banking")) {
            try {
                BankingRequestNewPinResponse response = (BankingRequestNewPinResponse) responseData
                        .getResponse();
                if (response.getSvcReqStatus()) {
                    ackIntent = new Intent(this, DebitCardRequestAckScreen.class);
                    ackIntent.putExtra("DEBIT_CARD_PAGE_HEADER",
                            getIntent().getStringExtra("DEBIT_CARD_PAGE_HEADER"));
                    ackIntent.putExtra("DEBITCARDCOMMONDATA", "DebitCardNewPinKeyArray");
                    ackIntent.putExtra("DEBITCARDCOMMONMSG", response.getMessage());
                    ackIntent.putExtra("CommonRefNumber", response.getRefNo());
                    startActivityForResult(ackIntent, 1);
                }
            } catch (final Exception e) {
                e.printStackTrace();
            }
        } else if (responseData.getServiceName().equalsIgnoreCase("ActivateDC") &&
                responseData.getServiceGroup().equalsIgnoreCase("Banking")) {
            try {
                BankingActivateDCResponse response = (BankingActivateDCResponse) responseData
                        .getResponse();
                if (response.getSvcReqStatus()) {
                    ackIntent = new Intent(this, DebitCardRequestAckScreen.class);
                    ackIntent.putExtra("DEBIT_CARD_PAGE_HEADER",
                            getIntent().getStringExtra("DEBIT_CARD_PAGE_HEADER"));
                    ackIntent.putExtra("DEBITCARDCOMMONDATA", "DebitCardActivateKeyArray");
                    ackIntent.putExtra("DEBITCARDCOMMONMSG", response.getMessage());
                    ackIntent.putExtra("CommonRefNumber", response.getRefNo());
                    startActivityForResult(ackIntent, 1);
                }
            } catch (final Exception e) {
                e.printStackTrace();
            }
        } else if (responseData.getServiceName().equalsIgnoreCase("ChangePrimaryAccount") &&
                responseData.getServiceGroup().equalsIgnoreCase("Banking")) {
            try {
                BankingChangePrimaryAccountResponse response = (BankingChangePrimaryAccountResponse) responseData
                        .getResponse();
                if (response.getSvcReqStatus()) {
                    ackIntent = new Intent(this, DebitCardRequestAckScreen.class);
                    ackIntent.putExtra("DEBIT_CARD_PAGE_HEADER",
                            getIntent().getStringExtra("DEBIT_CARD_PAGE_HEADER"));
                    ackIntent.putExtra("DEBITCARDCOMMONDATA", "DebitCardPrimaryKeyArray");
                    ackIntent.putExtra("DEBITCARDCOMMONMSG", response.getMessage());
                    ackIntent.putExtra("CommonRefNumber", response.getRefNo());
                    startActivityForResult(ackIntent, 1);
                }
            } catch (final Exception e) {
                e.printStackTrace();
            }
        } else if (responseData.getServiceName().equalsIgnoreCase("ReportLossOfCard") &&
                responseData.getServiceGroup().equalsIgnoreCase("Banking")) {
            try {
                BankingReportLossOfCardResponse response = (BankingReportLossOfCardResponse) responseData
                        .getResponse();
                if (response.getSvcReqStatus()) {
                    ackIntent = new Intent(this, DebitCardRequestAckScreen.class);
                    ackIntent.putExtra("DEBIT_CARD_PAGE_HEADER",
                            getIntent().getStringExtra("DEBIT_CARD_PAGE_HEADER"));
                    ackIntent.putExtra("DEBITCARDCOMMONDATA", "DebitCardLossKeyArray");
                    ackIntent.putExtra("DEBITCARDCOMMONMSG", response.getMessage());
                    ackIntent.putExtra("CommonRefNumber", response.getRefNo());
                    startActivityForResult(ackIntent, 1);
                }
            } catch (final Exception e) {
                e.printStackTrace();
            }
        } else if (responseData.getServiceName().equalsIgnoreCase("CardWhiteListWithdrawalReq") &&
                responseData.getServiceGroup().equalsIgnoreCase("Banking")) {
            try {
                BankingCardWhiteListWithdrawalReqResponse response = (BankingCardWhiteListWithdrawalReqResponse) responseData
                        .getResponse();
                if (response.getSvcReqStatus()) {
                    ackIntent = new Intent(this, DebitCardRequestAckScreen.class);
                    ackIntent.putExtra("DEBIT_CARD_PAGE_HEADER",
                            getIntent().getStringExtra("DEBIT_CARD_PAGE_HEADER"));
                    // The two whitelist replies pass the reference number but no message.
                    ackIntent.putExtra("CommonRefNumber", response.getRefNo());
                    ackIntent.putExtra("DEBITCARDCOMMONDATA", "DebitCardWhiteListRmvKeyArray");
                    startActivityForResult(ackIntent, 1);
                }
            } catch (final Exception e) {
                e.printStackTrace();
            }
        } else if (responseData.getServiceName().equalsIgnoreCase("CardWhiteList") &&
                responseData.getServiceGroup().equalsIgnoreCase("Banking")) {
            try {
                BankingCardWhiteListResponse response = (BankingCardWhiteListResponse) responseData
                        .getResponse();
                if (response.getSvcReqStatus()) {
                    ackIntent = new Intent(this, DebitCardRequestAckScreen.class);
                    ackIntent.putExtra("DEBIT_CARD_PAGE_HEADER",
                            getIntent().getStringExtra("DEBIT_CARD_PAGE_HEADER"));
                    ackIntent.putExtra("CommonRefNumber", response.getRefNo());
                    ackIntent.putExtra("DEBITCARDCOMMONDATA", "DebitCardWhiteListAddKeyArray");
                    startActivityForResult(ackIntent, 1);
                }
            } catch (final Exception e) {
                e.printStackTrace();
            }
        } else if (responseData.getServiceName().equalsIgnoreCase("DCChangePin") &&
                responseData.getServiceGroup().equalsIgnoreCase("Banking")) {
            // The change-PIN and forgot-PIN replies take their header from a localized label
            // rather than the incoming DEBIT_CARD_PAGE_HEADER, and both tag the acknowledgement
            // with DebitCardNewPinKeyArray; change-PIN passes no reference number and neither
            // passes a message.
            try {
                BankingDCChangePinResponse response = (BankingDCChangePinResponse) responseData
                        .getResponse();
                if (response.getSvcReqStatus()) {
                    ackIntent = new Intent(this, DebitCardRequestAckScreen.class);
                    ackIntent.putExtra("DEBITCARDCOMMONDATA", "DebitCardNewPinKeyArray");
                    ackIntent.putExtra("DEBIT_CARD_PAGE_HEADER",
                            getLabel("BA_DCREQ_FORGOTPIN_HEADING_LBL"));
                    startActivityForResult(ackIntent, 1);
                }
            } catch (final Exception e) {
                e.printStackTrace();
            }
        } else if (responseData.getServiceName().equalsIgnoreCase("DCForgotPin") &&
                responseData.getServiceGroup().equalsIgnoreCase("Banking")) {
            try {
                BankingDCForgotPin101Response response = (BankingDCForgotPin101Response) responseData
                        .getResponse();
                if (response.getSvcReqStatus()) {
                    ackIntent = new Intent(this, DebitCardRequestAckScreen.class);
                    ackIntent.putExtra("DEBITCARDCOMMONDATA", "DebitCardNewPinKeyArray");
                    ackIntent.putExtra("DEBIT_CARD_PAGE_HEADER",
                            getLabel("BA_DCREQ_NEW_PIN_REQ_SEG_LBL"));
                    ackIntent.putExtra("CommonRefNumber", response.getRefNo());
                    startActivityForResult(ackIntent, 1);
                }
            } catch (final Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Only the new PIN flow returns result code 60 to the caller and then finishes; every other
     * request type uses the default back handling.
     */
    @Override
    public void onBackPressed() {
        if (newPinKeys != null) {
            finishWithResult(60);
            finish();
        } else {
            super.onBackPressed();
        }
    }
}
