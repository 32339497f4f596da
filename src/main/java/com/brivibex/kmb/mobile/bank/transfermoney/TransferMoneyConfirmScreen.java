/*
 * Runs the confirmation step of a money transfer. The screen reads paired label and value lists
 * from the launching intent and displays them. When the user confirms, it sends one banking
 * request built from those rows plus extra intent values. The first non-null list, checked in the
 * same fixed order in setupDefaults and onConfirmClick, decides both the rows shown and the
 * request type. Fields such as sourceAccount, currency and impsMenuKey are written before the
 * request and read again in onResponseValid. Each successful response opens TransferMoneyAckScreen
 * with extras suited to that service.
 */
package com.brivibex.kmb.mobile.bank.transfermoney;

import android.content.Intent;
import android.os.Bundle;

import com.brivibex.kmb.banking.DoubleDebitKeyUtil;
import com.brivibex.kmb.banking.transfer.BankingTransferService;
import com.brivibex.kmb.login.AccountDetails;
import com.brivibex.kmb.mobile.bank.common.ConfirmScreen;
import com.brivibex.kmb.model.bankingcanceltransaction.BankingCancelTransactionResponse;
import com.brivibex.kmb.model.bankingfundtransfer101.BankingFundTransfer101Response;
import com.brivibex.kmb.model.bankingimpstransfer102.BankingIMPSTransfer102Response;
import com.brivibex.kmb.model.bankingneftrtgsfundtransfer101.BankingNEFTRTGSFundTransfer101Response;
import com.brivibex.kmb.model.bankingscheduletransaction101.BankingScheduleTransaction101Response;
import com.brivibex.network.NetworkRequest;
import com.brivibex.request.JSONResponse;
import com.brivibex.request.ServiceRequest;
import com.brivibex.util.date.DateFormatter;

import java.util.ArrayList;

/**
 * Builds on ConfirmScreen by overriding its hooks: onConfirmClick for the button, and onFailure
 * and onResponseValid for the results of requests started through transferService.
 */
public class TransferMoneyConfirmScreen extends ConfirmScreen {

    /**
     * Each key list pairs with the value list after it, so the label at index i describes the
     * value at the same index. setupDefaults replaces these empty lists with intent extras, which
     * are null when the caller did not send them, and that null is what selects the transfer kind.
     */
    private ArrayList<String> withinKeys = new ArrayList<String>();
    private ArrayList<String> withinValues = new ArrayList<String>();
    private ArrayList<String> payeeKeys = new ArrayList<String>();
    private ArrayList<String> payeeValues = new ArrayList<String>();
    private ArrayList<String> neftKeys = new ArrayList<String>();
    private ArrayList<String> neftValues = new ArrayList<String>();
    private ArrayList<String> impsKeys = new ArrayList<String>();
    private ArrayList<String> impsValues = new ArrayList<String>();
    private ArrayList<String> rtgsKeys = new ArrayList<String>();
    private ArrayList<String> rtgsValues = new ArrayList<String>();
    private ArrayList<String> schNeftKeys = new ArrayList<String>();
    private ArrayList<String> schNeftValues = new ArrayList<String>();
    /**
     * Rebuilt for every successful response, so it only ever holds the intent of the latest
     * acknowledgement.
     */
    private Intent ackIntent;
    private BankingTransferService transferService;
    /**
     * Read from the MENU_KEY extra in onCreate before setupDefaults, because setupDefaults checks
     * it to pick the IMPS title and menu key.
     */
    private String menuKey;
    /**
     * Set only when MENU_KEY equals IMPSFT ignoring case. Otherwise it stays null, and null is
     * what the IMPS acknowledgement receives as MENU_KEY.
     */
    private String impsMenuKey;
    /**
     * Passed unchanged to cancelTransaction when the scheduled-cancel rows are shown. No other
     * path reads it.
     */
    private String commonData;
    /**
     * Filled by submitImpsTransfer from the source-account row and read later in onResponseValid
     * for the IMPS acknowledgement. It keeps "" if no such row matched.
     */
    private String sourceAccount = "";
    /**
     * Set from the COMMONCURRENCY extra in submitImpsTransfer. onResponseValid forwards it and
     * puts it in front of the amount, so currency "X" and amount "500" give "X 500".
     */
    private String currency = "";
	/**
	 * Resolved once in setupDefaults and passed as the last argument of every transfer and
	 * schedule call. cancelTransaction does not receive it.
	 */
	private String doubleDebitKey = "";
	/**
	 * The amount row as shown on screen; the request sends AMOUNT_TO_CONFIRMATION instead.
	 */
	private String shownAmount = "";

	/**
	 * Each row-extraction loop calls this when a row matches the amount label. A later matching
	 * row overwrites an earlier one.
	 */
	private void setAmount(String amount) {
		shownAmount = amount;
	}
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The default menu key. setupDefaults overrides it for the IMPSFT and scheduled-cancel
        // cases.
        setMenuKey("BA_TRANSFER_MONEY_CONFIRMATION");
        menuKey = getIntent().getStringExtra("MENU_KEY");
        commonData = getIntent().getStringExtra("CommonData");
        if (menuKey != null) {
            if (menuKey.equalsIgnoreCase("IMPSFT")) {
                impsMenuKey = menuKey;
            }
        }
        // Must run after menuKey is read above, and before any confirm click, because it creates
        // transferService and loads the key lists that onConfirmClick dispatches on.
        setupDefaults();
    }

    /**
     * Set up default data
     */
    private void setupDefaults() {
        // The default title and button text. The IMPS and scheduled-cancel branches below replace
        // the title.
        setTitleText(getLabel("BA_FNDTR_HEADING"));
        setButtonText(getLabel("BA_FNDTR_CONFIRM_BTN"));
        // The only place transferService is created. Every submit method depends on this line
        // having run.
        transferService = new BankingTransferService(activityContext, helper);
		doubleDebitKey = DoubleDebitKeyUtil.resolve(getIntent().getStringExtra("DOUBLE_DEBIT_KEY"));

        // getStringArrayListExtra returns null for a missing extra. In the usual case only one key
        // list is non-null, and the branch chain below picks the first non-null list anyway.
        withinKeys = getIntent().getStringArrayListExtra("TransferMoneyWithInKeyArray");
        withinValues = getIntent().getStringArrayListExtra("TransferMoneyWithInValueArray");
        payeeKeys = getIntent().getStringArrayListExtra("TransferMoneySomeOneKeyArray");
        payeeValues = getIntent().getStringArrayListExtra("TransferMoneySomeOneValueArray");
        neftKeys = getIntent().getStringArrayListExtra("TransferMoneyNeftKeyArray");
        neftValues = getIntent().getStringArrayListExtra("TransferMoneyNeftValueArray");
        impsKeys = getIntent().getStringArrayListExtra("TransferMoneyImpsKeyArray");
        impsValues = getIntent().getStringArrayListExtra("TransferMoneyImpsValueArray");
        rtgsKeys = getIntent().getStringArrayListExtra("TransferMoneyRtgsKeyArray");
        rtgsValues = getIntent().getStringArrayListExtra("TransferMoneyRtgsValueArray");
        schNeftKeys = getIntent().getStringArrayListExtra("TransferMoneySchNeftKeyArray");
        schNeftValues = getIntent().getStringArrayListExtra("TransferMoneySchNeftValueArray");
        // Which transfer kind this screen handles depends on which key list the caller put in the
        // intent. The lists are checked in a fixed order and the first non-null one wins.
        // onConfirmClick must keep this same order so the request sent matches the rows
        // displayed.
        if (withinKeys != null) {
            populateRows(withinKeys, withinValues);
        }
        else if (payeeKeys != null) {
            populateRows(payeeKeys, payeeValues);
        }
        else if (neftKeys != null) {
            populateRows(neftKeys, neftValues);
        }
        else if (impsKeys != null) {
            // The IMPS title and menu key change only when the screen was opened with MENU_KEY
            // IMPSFT. Other IMPS entries keep the fund-transfer defaults.
            if (menuKey != null) {
                if (menuKey.equalsIgnoreCase("IMPSFT")) {
                    setTitleText(getLabel("IMPSFT"));
                    setMenuKey("BA_IMPS_TRANSFER_CONFIRMATION");
                }
            }
            populateRows(impsKeys, impsValues);
        }
        else if (rtgsKeys != null) {
            populateRows(rtgsKeys, rtgsValues);
        }
        else if (schNeftKeys != null) {
            // These rows describe an existing scheduled transaction to cancel rather than a new
            // transfer, so the title and menu key switch to the cancel variants.
            setTitleText(getLabel("BA_CANCEL_SCH_TRANSACTION_LBL"));
            setMenuKey("BA_CANCEL_SCHEDULED_PAYMENTS_CONFIRMATION");
            populateRows(schNeftKeys, schNeftValues);
        }
    }

    /**
     * Called when user click OK button in this screen
     */
    @Override
    protected void onConfirmClick() {
        // Repeats the order of setupDefaults so the request matches the displayed rows. For
        // example, if both withinKeys and neftKeys were sent, the within rows are shown and the
        // within transfer is submitted.
        if (withinKeys != null) {
            setupAdapter();
        }
        else if (payeeKeys != null) {
            submitPayeeTransfer();
        }
        else if (neftKeys != null) {
            submitNeftTransfer();
        }
        else if (impsKeys != null) {
            submitImpsTransfer();
        }
        else if (rtgsKeys != null) {
            submitRtgsTransfer();
        }
        else if (rtgsKeys != null) {
            submitRtgsTransfer();
        }
        else if (schNeftKeys != null) {
            // The scheduled-cancel branch sends a cancel request instead of a transfer.
            setupDefaultsValues();
        }
    }

    /**
     * Shows the processing dialog and cancels the scheduled transaction
     */
    private void setupDefaultsValues() {
        showProgressDialog(getLabel("KMB_PROCESSING_REQUEST"), false);
        // Only the customer number and commonData go into the cancel request. No row values are
        // read, and the response comes back to onResponseValid as CancelTransaction.
        transferService.cancelTransaction(getCrn2(), commonData);
    }

    /**
     * This Method used call the FundTransfer Service.
     */
    private void setupAdapter() {
        // Sends the transfer for the withinKeys rows with type code FTOFT. Description,
        // destination account and source account come from rows whose keys match the labels. Any
        // label with no matching row stays "".
        String description = "";
        String amount = "";
        String desAcc = "";
        String sourceAcc = "";
        // Keys are compared ignoring case against the localized label text from getLabel, so the
        // caller must build the rows with the same labels. Rows that match none of the labels are
        // skipped.
        for (int i = 0; i < withinKeys.size(); i++) {
            if (withinKeys.get(i).equalsIgnoreCase(getLabel("BA_FNDTR_DESCRIPTION_LBL"))) {
                description = withinValues.get(i);
            }
            if (withinKeys.get(i).equalsIgnoreCase(getLabel("BA_FNDTR_AMOUNT_LBL"))) {
            	setAmount(withinValues.get(i));
            }
            if (withinKeys.get(i).equalsIgnoreCase(getLabel("BA_FNDTR_DES_ACC_LBL"))) {
                desAcc = withinValues.get(i);
            }
            if (withinKeys.get(i).equalsIgnoreCase(getLabel("BA_FNDTR_SOURCE_ACC_LBL"))) {
                sourceAcc = withinValues.get(i);
            }
        }
        // The amount sent comes from the AMOUNT_TO_CONFIRMATION extra, not from the amount row. It
        // is null if that extra is absent.
        amount = getIntent().getStringExtra("AMOUNT_TO_CONFIRMATION");
        showProgressDialog(getLabel("BA_FNDTR_LOADING_MSG"), false);
        // The four nulls fill the beneficiary id and name slots, which this transfer type does not
        // use.
        transferService.fundTransfer(getCrn2(), description, amount, desAcc, sourceAcc, "FTOFT", null, null, null, null, doubleDebitKey);
    }

    /**
     * This Method used call the Fund Transfer service to payeeTransfer.
     */
    private void submitPayeeTransfer() {
        // Sends a third-party fund transfer. Which label set is read depends on whether the rows
        // include a beneficiary-account label or only a destination-account label.
        String description = "";
        String amount = "";
        String desAcc = "";
        String sourceAcc = "";
        String benefName = "";
        for (int i = 0; i < payeeKeys.size(); i++) {
            // The contains checks give the same answer on every pass. If the list has neither
            // label, no row is read, and the request is sent with "" for each row field.
            if (payeeKeys.contains(getLabel("BA_FNDTR_BENEFICIARY_ACC_LBL"))) {
                if (payeeKeys.get(i).equalsIgnoreCase(getLabel("BA_FNDTR_DESCRIPTION_LBL"))) {
                    description = payeeValues.get(i);
                }
                if (payeeKeys.get(i).equalsIgnoreCase(getLabel("BA_FNDTR_AMOUNT_LBL"))) {
                	setAmount(payeeValues.get(i));
                }
                // In the beneficiary-account layout, the destination account is read from the
                // beneficiary-account row, and the beneficiary name row is also collected.
                if (payeeKeys.get(i).equalsIgnoreCase(getLabel("BA_FNDTR_BENEFICIARY_ACC_LBL"))) {
                    desAcc = payeeValues.get(i);
                }
                if (payeeKeys.get(i).equalsIgnoreCase(getLabel("BA_FNDTR_SOURCE_ACC_LBL"))) {
                    sourceAcc = payeeValues.get(i);
                }
                if (payeeKeys.get(i).equalsIgnoreCase(getLabel("BA_FNDTR_BENEFICIARY_NAME_LBL"))) {
                    benefName = payeeValues.get(i);
                }
            }
            else if (payeeKeys.contains(getLabel("BA_FNDTR_DES_ACC_LBL"))) {
                if (payeeKeys.get(i).equalsIgnoreCase(getLabel("BA_FNDTR_DESCRIPTION_LBL"))) {
                    description = payeeValues.get(i);
                }
                if (payeeKeys.get(i).equalsIgnoreCase(getLabel("BA_FNDTR_AMOUNT_LBL"))) {
                    setAmount(payeeValues.get(i));
                }
                if (payeeKeys.get(i).equalsIgnoreCase(getLabel("BA_FNDTR_DES_ACC_LBL"))) {
                    desAcc = payeeValues.get(i);
                }
                if (payeeKeys.get(i).equalsIgnoreCase(getLabel("BA_FNDTR_SOURCE_ACC_LBL"))) {
                    sourceAcc = payeeValues.get(i);
                }
            }
        }
        amount = getIntent().getStringExtra("AMOUNT_TO_CONFIRMATION");
        // The full beneficiary name from the extras is sent on both paths, even though only the
        // beneficiary-account layout reads the short name row.
        String benef_fullName = getIntent().getStringExtra("BENEF_FULLNAME");
        // Beneficiary-account layout: type FTTPT, with the beneficiary record ids from the extras
        // and both names. Otherwise the type is FTTPTOT, the ids and short name are null, and only
        // the full name is sent.
        if (payeeKeys.contains(getLabel("BA_FNDTR_BENEFICIARY_ACC_LBL"))) {
            String benId = getIntent().getStringExtra("BEN_REC_ID");
            String benficaryDetailrecid = getIntent().getStringExtra("BEN_DETAILS_REC_ID");
            showProgressDialog(getLabel("BA_FNDTR_LOADING_MSG"), false);
            transferService.fundTransfer(getCrn2(), description, amount, desAcc, sourceAcc, "FTTPT", benId, benficaryDetailrecid, benef_fullName, benefName, doubleDebitKey);
        }
        else {
            showProgressDialog(getLabel("BA_FNDTR_LOADING_MSG"), false);
            transferService.fundTransfer(getCrn2(), description, amount, desAcc, sourceAcc, "FTTPTOT", null, null, benef_fullName, null, doubleDebitKey);
        }
    }

    /**
     * This Method used call the Fund Transfer service to ImpsTransfer.
     */
    private void submitImpsTransfer() {
        // Sends an IMPS transfer. Its label set is chosen by a marker entry in impsKeys, and its
        // call shape depends on whether a destination-account row exists.
        String amount = "";
        String benIFSC = "";
        String benMobile = "";
        String benMMID = "";
        String desAcc = "";
        String remarks = "";
        // Stored in a field rather than a local, because the acknowledgement built in
        // onResponseValid needs it after the response arrives.
        currency = getIntent().getStringExtra("COMMONCURRENCY");
        // The markers are the literal strings "IMPS" and "IMPSMMID" inside the key list, not
        // labels from getLabel. "IMPS" is checked first.
        if (impsKeys.contains("IMPS")) {
            for (int i = 0; i < impsKeys.size(); i++) {
                if (impsKeys.get(i).equalsIgnoreCase(getLabel("BA_FNDTR_SOURCE_ACC_LBL"))) {
                    sourceAccount = impsValues.get(i);
                }
                // The else-if pairs mean that one row fills either the MMID or the IFSC, and
                // either the mobile or the destination account. Which of each pair is filled
                // depends on the row labels.
                if (impsKeys.get(i).equalsIgnoreCase(getLabel("BA_FNDTR_BENEFICIARY_MMID_LBL"))) {
                    benMMID = impsValues.get(i);
                }
                else if (impsKeys.get(i).equalsIgnoreCase(getLabel("BA_FNDTR_IFSC_CODE"))) {
                    benIFSC = impsValues.get(i);
                }
                if (impsKeys.get(i).equalsIgnoreCase(getLabel("BA_FNDTR_BENEFICIARY_MOBILE_LBL"))) {
                    benMobile = impsValues.get(i);
                }
                else if (impsKeys.get(i).equalsIgnoreCase(getLabel("BA_FNDTR_DES_ACC_LBL"))) {
                    desAcc = impsValues.get(i);
                }
                if (impsKeys.get(i).equalsIgnoreCase(getLabel("BA_FNDTR_AMOUNT_LBL"))) {
                    setAmount(impsValues.get(i));
                }
                if (impsKeys.get(i).equalsIgnoreCase(getLabel("BA_IMPS_REMARKS_LBL"))) {
                    remarks = impsValues.get(i);
                }
            }
        }
        else if (impsKeys.contains("IMPSMMID")) {
            // The IMPSMMID variant matches the one-time MMID and mobile labels instead of the
            // beneficiary ones. The remaining labels are the same as in the block above.
            for (int i = 0; i < impsKeys.size(); i++) {
                if (impsKeys.get(i).equalsIgnoreCase(getLabel("BA_FNDTR_SOURCE_ACC_LBL"))) {
                    sourceAccount = impsValues.get(i);
                }
                if (impsKeys.get(i).equalsIgnoreCase(getLabel("BA_FNDTR_ONETIME_IMPS_MMID_MMID_LBL"))) {
                    benMMID = impsValues.get(i);
                }
                else if (impsKeys.get(i).equalsIgnoreCase(getLabel("BA_FNDTR_IFSC_CODE"))) {
                    benIFSC = impsValues.get(i);
                }
                if (impsKeys.get(i).equalsIgnoreCase(getLabel("BA_FNDTR_ONETIME_IMPS_MMID_MOBILE_LBL"))) {
                    benMobile = impsValues.get(i);
                }
                else if (impsKeys.get(i).equalsIgnoreCase(getLabel("BA_FNDTR_DES_ACC_LBL"))) {
                    desAcc = impsValues.get(i);
                }
                if (impsKeys.get(i).equalsIgnoreCase(getLabel("BA_FNDTR_AMOUNT_LBL"))) {
                    setAmount(impsValues.get(i));
                }
                if (impsKeys.get(i).equalsIgnoreCase(getLabel("BA_IMPS_REMARKS_LBL"))) {
                    remarks = impsValues.get(i);
                }
            }
        }
        else {
            // Without either marker the method returns before showing the progress dialog, so the
            // confirm click sends nothing.
            return;

        }

        // As in the other transfers, the amount comes from AMOUNT_TO_CONFIRMATION, not from the
        // amount row.
        amount = getIntent().getStringExtra("AMOUNT_TO_CONFIRMATION");
        String AliasName = "";
        String MobileNo = "";
        String EmailId = "";

        // Alias, mobile and email come from the logged-in account details, and each becomes ""
        // when the getter returns null.
        if (AccountDetails.getInstance(activityContext).getAliasName() != null) {
            AliasName = AccountDetails.getInstance(activityContext).getAliasName();
        }
        if (AccountDetails.getInstance(activityContext).getMobileNo() != null) {
            MobileNo = AccountDetails.getInstance(activityContext).getMobileNo();
        }
        if (AccountDetails.getInstance(activityContext).getEmailId() != null) {
            EmailId = AccountDetails.getInstance(activityContext).getEmailId();
        }

        showProgressDialog(getLabel("BA_FNDTR_LOADING_MSG"), false);
        String beneficaryproductType = getIntent().getStringExtra("BEN_PROD_TYPE");
        String beneficaryRecId = getIntent().getStringExtra("BEN_REC_ID");
        String benficaryDetailrecid = getIntent().getStringExtra("BEN_DETAILS_REC_ID");
        String benefName = getIntent().getStringExtra("BENEF_FULLNAME");
        // Empty extras are turned into null so the service receives null rather than "". An absent
        // extra is already null.
        if (benefName != null && benefName.equalsIgnoreCase("")) {
            benefName = null;
        }
        if (beneficaryRecId != null && beneficaryRecId.equalsIgnoreCase("")) {
            beneficaryRecId = null;
        }
        if (benficaryDetailrecid != null && benficaryDetailrecid.equalsIgnoreCase("")) {
            benficaryDetailrecid = null;
        }
        if (beneficaryproductType != null && beneficaryproductType.equalsIgnoreCase("")) {
            beneficaryproductType = null;
        }

		// IMPSMMID requests never carry the beneficiary name or record ids. With a
		// destination-account row they send account, IFSC and product type. Without one they send
		// MMID and mobile.
		if (impsKeys.contains("IMPSMMID")) {
			if (impsKeys.contains(getLabel("BA_FNDTR_DES_ACC_LBL"))) {
				transferService.impsTransfer(getCrn2(), sourceAccount, AliasName, MobileNo, EmailId, null, null, amount, remarks, desAcc, benIFSC, null, null, null, beneficaryproductType, doubleDebitKey);
			} else {
				transferService.impsTransfer(getCrn2(), sourceAccount, AliasName, MobileNo, EmailId, benMMID, benMobile, amount, remarks, null, null, null, null, null, null, doubleDebitKey);
			}
		}
		// IMPS requests carry the beneficiary name and record ids but no product type. The
		// destination-account row again chooses between account plus IFSC and MMID plus mobile.
		if (impsKeys.contains("IMPS")) {
			if (impsKeys.contains(getLabel("BA_FNDTR_DES_ACC_LBL"))) {
				transferService.impsTransfer(getCrn2(), sourceAccount, AliasName, MobileNo, EmailId, null, null, amount, remarks, desAcc, benIFSC, benefName, beneficaryRecId, benficaryDetailrecid, null, doubleDebitKey);
			} else {
				transferService.impsTransfer(getCrn2(), sourceAccount, AliasName, MobileNo, EmailId, benMMID, benMobile, amount, remarks, null, null, benefName, beneficaryRecId, benficaryDetailrecid, null, doubleDebitKey);
			}
		}

    }

    /**
     * This Method used call the Fund Transfer service to NeftTransfer.
     */
    private void submitNeftTransfer() {
        // Sends a NEFT transfer, or schedules one when NEFTSCHEDULED is set. The transfer type
        // code comes from the TRANSFER_TYPE extra rather than a fixed string.
        String sourceAcc = "";
        String desAcc = "";
        String amount = "";
        String benefName = "";
        String ifsccode = "";
        String description = "";
        String desBankname = "";
        String desBranchname = "";

        try {
            for (int i = 0; i < neftKeys.size(); i++) {
                if (neftKeys.get(i).equalsIgnoreCase(getLabel("BA_FNDTR_SOURCE_ACC_LBL"))) {
                    sourceAcc = neftValues.get(i);
                }
                // The destination account can arrive under either label. The destination-account
                // label is matched first for each row.
                if (neftKeys.get(i).equalsIgnoreCase(getLabel("BA_FNDTR_DES_ACC_LBL"))) {
                    desAcc = neftValues.get(i);
                }
                else if (neftKeys.get(i).equalsIgnoreCase(getLabel("BA_FNDTR_BENEFICIARY_ACC_LBL"))) {
                    desAcc = neftValues.get(i);
                }
                if (neftKeys.get(i).equalsIgnoreCase(getLabel("BA_FNDTR_AMOUNT_LBL"))) {
                    setAmount(neftValues.get(i));
                }
                if (neftKeys.get(i).equalsIgnoreCase(getLabel("BA_FNDTR_BENEFICIARY_NAME_LBL"))) {
                    benefName = neftValues.get(i);
                }
                if (neftKeys.get(i).equalsIgnoreCase(getLabel("BA_FNDTR_IFSC_CODE"))) {
                    ifsccode = neftValues.get(i);
                }
                if (neftKeys.get(i).equalsIgnoreCase(getLabel("BA_FNDTR_DESCRIPTION_LBL"))) {
                    description = neftValues.get(i);
                }
                // If a one-time bank-name row exists, the bank and branch come from the one-time
                // labels. Otherwise they come from the beneficiary bank and branch labels. If
                // neither exists, both stay "".
                if (neftKeys.contains(getLabel("BA_FNDTR_ONE_TIME_BANK_NAME_LBL"))) {
                    if (neftKeys.get(i).equalsIgnoreCase(getLabel("BA_FNDTR_ONE_TIME_BANK_NAME_LBL"))) {
                        desBankname = neftValues.get(i);
                    }
                    if (neftKeys.get(i).equalsIgnoreCase(getLabel("BA_FNDTR_ONE_TIME_BRANCH_NAME_LBL"))) {
                        desBranchname = neftValues.get(i);
                    }
                }
                else if (neftKeys.contains(getLabel("BA_FNDTR_BENEFICIARY_BANK_NAME_LBL"))) {
                    if (neftKeys.get(i).equalsIgnoreCase(getLabel("BA_FNDTR_BENEFICIARY_BANK_NAME_LBL"))) {
                        desBankname = neftValues.get(i);
                    }
                    if (neftKeys.get(i).equalsIgnoreCase(getLabel("BA_FNDTR_BENEFICIARY_BRANCH_NAME_LBL"))) {
                        desBranchname = neftValues.get(i);
                    }
                }
            }

            String cardType = getIntent().getStringExtra("TRANSFER_TYPE");
            String beneficaryproductType = getIntent().getStringExtra("BEN_PROD_TYPE");
            String beneficaryRecId = getIntent().getStringExtra("BEN_REC_ID");
            String benficaryDetailrecid = getIntent().getStringExtra("BEN_DETAILS_REC_ID");
            String benefName_full = getIntent().getStringExtra("BENEF_FULLNAME");
            String branchSortCode = getIntent().getStringExtra("BRANCH_CODE");
            String beneficiaryCity = getIntent().getStringExtra("BENEF_CITY");
            // Defaults to false when the extra is missing, which makes the transfer immediate.
            boolean neftscheduled = getIntent().getBooleanExtra("NEFTSCHEDULED", false);
            if (beneficaryproductType != null && beneficaryproductType.equalsIgnoreCase("")) {
                beneficaryproductType = null;
            }
            if (beneficaryRecId != null && beneficaryRecId.equalsIgnoreCase("")) {
                beneficaryRecId = null;
            }
            if (benficaryDetailrecid != null && benficaryDetailrecid.equalsIgnoreCase("")) {
                benficaryDetailrecid = null;
            }
            // Only the city, product type and the two record ids get the empty-to-null step. The
            // full name and branch code are passed as received.
            if (beneficiaryCity != null && beneficiaryCity.equalsIgnoreCase("")) {
                beneficiaryCity = null;
            }

            amount = getIntent().getStringExtra("AMOUNT_TO_CONFIRMATION");
            showProgressDialog(getLabel("BA_FNDTR_LOADING_MSG"), false);
            // Scheduling sends no bank name, branch name, branch code or city. With the
            // beneficiary-account row it includes the detail record id, short name and record id.
            // Otherwise those three are null.
            if (neftscheduled) {
                if (neftKeys.contains(getLabel("BA_FNDTR_BENEFICIARY_ACC_LBL"))) {
                    transferService.scheduleTransaction(cardType, benficaryDetailrecid, sourceAcc, desAcc, amount, ifsccode, benefName, benefName_full, getCrn2(), description, beneficaryproductType, beneficaryRecId, doubleDebitKey);
                }
                else {
                    transferService.scheduleTransaction(cardType, null, sourceAcc, desAcc, amount, ifsccode, null, benefName_full, getCrn2(), description, beneficaryproductType, null, doubleDebitKey);
                }
            }
            else {
                // The immediate path always passes the record ids from the extras. Only the
                // one-time layout, which has no beneficiary-account row, nulls the short name and
                // city.
                if (neftKeys.contains(getLabel("BA_FNDTR_BENEFICIARY_ACC_LBL"))) {
                    transferService.neftRtgsTransfer(getCrn2(), cardType, sourceAcc, desAcc, amount, benefName_full, ifsccode, beneficaryproductType, beneficaryRecId, benficaryDetailrecid, description, benefName, desBankname, desBranchname, branchSortCode, beneficiaryCity, doubleDebitKey);
                }
                else {
                    transferService.neftRtgsTransfer(getCrn2(), cardType, sourceAcc, desAcc, amount, benefName_full, ifsccode, beneficaryproductType, beneficaryRecId, benficaryDetailrecid, description, null, desBankname, desBranchname, branchSortCode, null, doubleDebitKey);
                }
            }
        }
        catch (Exception e) {

        }
    }

    /**
     * This Method used call the Fund Transfer service to RtgsTransfer.
     */
    private void submitRtgsTransfer() {
        // Follows the same pattern as the NEFT path, but the type code is fixed to FTRTGS, the
        // destination account is read only from the beneficiary-account row, and the bank and
        // branch labels are always the beneficiary ones.
        String sourceAcc = "";
        String desAcc = "";
        String amount = "";
        String benefName = "";
        String ifsccode = "";
        String description = "";
        String desBankname = "";
        String desBranchname = "";
        for (int i = 0; i < rtgsKeys.size(); i++) {
            if (rtgsKeys.get(i).equalsIgnoreCase(getLabel("BA_FNDTR_SOURCE_ACC_LBL"))) {
                sourceAcc = rtgsValues.get(i);
            }
            if (rtgsKeys.get(i).equalsIgnoreCase(getLabel("BA_FNDTR_BENEFICIARY_ACC_LBL"))) {
                desAcc = rtgsValues.get(i);
            }
            if (rtgsKeys.get(i).equalsIgnoreCase(getLabel("BA_FNDTR_AMOUNT_LBL"))) {
                setAmount(rtgsValues.get(i));
            }
            if (rtgsKeys.get(i).equalsIgnoreCase(getLabel("BA_FNDTR_BENEFICIARY_NAME_LBL"))) {
                benefName = rtgsValues.get(i);
            }
            if (rtgsKeys.get(i).equalsIgnoreCase(getLabel("BA_FNDTR_IFSC_CODE"))) {
                ifsccode = rtgsValues.get(i);
            }
            if (rtgsKeys.get(i).equalsIgnoreCase(getLabel("BA_FNDTR_DESCRIPTION_LBL"))) {
                description = rtgsValues.get(i);
            }
            if (rtgsKeys.get(i).equalsIgnoreCase(getLabel("BA_FNDTR_BENEFICIARY_BANK_NAME_LBL"))) {
                desBankname = rtgsValues.get(i);
            }
            if (rtgsKeys.get(i).equalsIgnoreCase(getLabel("BA_FNDTR_BENEFICIARY_BRANCH_NAME_LBL"))) {
                desBranchname = rtgsValues.get(i);
            }

        }
        String beneficaryproductType = getIntent().getStringExtra("BEN_PROD_TYPE");
        String beneficaryRecId = getIntent().getStringExtra("BEN_REC_ID");
        String benficaryDetailrecid = getIntent().getStringExtra("BEN_DETAILS_REC_ID");
        String benefName_full = getIntent().getStringExtra("BENEF_FULLNAME");
        String branchSortCode = getIntent().getStringExtra("BRANCH_CODE");
        String beneficiaryCity = getIntent().getStringExtra("BENEF_CITY");
        // RTGS reads the same NEFTSCHEDULED extra to decide between scheduling and immediate
        // transfer.
        boolean rtgsscheduled = getIntent().getBooleanExtra("NEFTSCHEDULED", false);
        if (beneficaryproductType != null && beneficaryproductType.equalsIgnoreCase("")) {
            beneficaryproductType = null;
        }
        if (beneficaryRecId != null && beneficaryRecId.equalsIgnoreCase("")) {
            beneficaryRecId = null;
        }
        if (benficaryDetailrecid != null && benficaryDetailrecid.equalsIgnoreCase("")) {
            benficaryDetailrecid = null;
        }
        if (beneficiaryCity != null && beneficiaryCity.equalsIgnoreCase("")) {
            beneficiaryCity = null;
        }

        amount = getIntent().getStringExtra("AMOUNT_TO_CONFIRMATION");
        showProgressDialog(getLabel("BA_FNDTR_LOADING_MSG"), false);
        if (rtgsscheduled) {
            // The scheduled RTGS call always sends the beneficiary ids and short name. Its success
            // comes back as ScheduleTransaction.
            transferService.scheduleTransaction("FTRTGS", benficaryDetailrecid, sourceAcc, desAcc, amount, ifsccode, benefName, benefName_full, getCrn2(), description, beneficaryproductType, beneficaryRecId, doubleDebitKey);
        }
        else {
            // RTGS goes through the same NEFTRTGSFundTransfer service as NEFT, so its
            // acknowledgement is also tagged TM_NEFT in onResponseValid.
            transferService.neftRtgsTransfer(getCrn2(), "FTRTGS", sourceAcc, desAcc, amount, benefName_full, ifsccode, beneficaryproductType, beneficaryRecId, benficaryDetailrecid, description, benefName, desBankname, desBranchname, branchSortCode, beneficiaryCity, doubleDebitKey);
        }
    }

    /**
     * For the IMPSTransfer, NEFTRTGSFundTransfer and FundTransfer services, the message is
     * replaced with a fixed text unless the error code is 11 or 16. For example, FundTransfer with
     * code 5 shows the fixed text, while code 11 keeps the original. CancelTransaction and
     * ScheduleTransaction failures always keep their message.
     */
    @Override
    public void onFailure(int errorCode, String message, Object response, NetworkRequest request) {
        // The cast requires every request reaching this screen to be a ServiceRequest. Any other
        // type throws ClassCastException before super is called.
        boolean imps = ((ServiceRequest) request).getServiceName().equals("IMPSTransfer");
        boolean neft = ((ServiceRequest) request).getServiceName().equals("NEFTRTGSFundTransfer");
        boolean fndTrnsfr = ((ServiceRequest) request).getServiceName().equals("FundTransfer");
        boolean flag = imps || neft || fndTrnsfr;
        if ((flag && (errorCode != 11)) && errorCode != 16) {
            message = "Please check your Account activity to know the status of this transaction. If the transaction is not shown in the Account Activity, you will have to re-initiate the same. Sorry for the inconvenience";
        }
        super.onFailure(errorCode, message, response, request);
    }

    @Override
    public void onResponseValid(Object response) {
        // The parent handles the response first. This method then only opens acknowledgements,
        // matching on service name ignoring case and on the Banking group. Other services get no
        // extra handling here.
        super.onResponseValid(response);
        JSONResponse res = ((JSONResponse) response);
        if (res.getServiceName().equalsIgnoreCase("FundTransfer") && res.getServiceGroup().equalsIgnoreCase("Banking")) {
            try {
                BankingFundTransfer101Response fundTranfManager = (BankingFundTransfer101Response) res.getResponse();
                // An acknowledgement opens only when the status is true. A false status gets
                // nothing further from this method.
                if (fundTranfManager.getTransStatus()) {
                    ackIntent = new Intent(this, TransferMoneyAckScreen.class);
                    ackIntent.putExtra("FUNDTRANSFERCOMMONMSG", fundTranfManager.getRefNo());
                    // Every acknowledgement uses request code 1.
                    startActivityForResult(ackIntent, 1);
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
        else if (res.getServiceName().equalsIgnoreCase("NEFTRTGSFundTransfer") && res.getServiceGroup().equalsIgnoreCase("Banking")) {
            try {
                BankingNEFTRTGSFundTransfer101Response neft2NeftfundTranfManager = (BankingNEFTRTGSFundTransfer101Response) res.getResponse();
                if (neft2NeftfundTranfManager.getTransStatus()) {
                    ackIntent = new Intent(this, TransferMoneyAckScreen.class);
                    ackIntent.putExtra("FUNDTRANSFERCOMMONMSG", neft2NeftfundTranfManager.getRefNo());
                    ackIntent.putExtra("CommonData", "TM_NEFT");
                    startActivityForResult(ackIntent, 1);
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
        else if (res.getServiceName().equalsIgnoreCase("IMPSTransfer") && res.getServiceGroup().equalsIgnoreCase("Banking")) {
            try {
                // Account and currency come from fields set in submitImpsTransfer. The other
                // acknowledgement details come from the response itself.
                BankingIMPSTransfer102Response impsfundTranfManager = (BankingIMPSTransfer102Response) res.getResponse();
                if (impsfundTranfManager.getTransStatus()) {
                    ackIntent = new Intent(this, TransferMoneyAckScreen.class);
                    ackIntent.putExtra("CommonData", "imps");
                    ackIntent.putExtra("FUNDTRANSFERCOMMONMSG", impsfundTranfManager.getRefNo());
                    ackIntent.putExtra("COMMONACCNO", sourceAccount);
                    ackIntent.putExtra("COMMONMOBILE", impsfundTranfManager.getBenMobile());
                    ackIntent.putExtra("COMMONMMID", impsfundTranfManager.getBenMMID());
                    ackIntent.putExtra("COMMONAMOUNT", currency + " " + impsfundTranfManager.getAmount());
                    ackIntent.putExtra("COMMONPAYREF", impsfundTranfManager.getNarration());
                    ackIntent.putExtra("COMMONDESTACCNO", impsfundTranfManager.getBenefAccNo());
                    ackIntent.putExtra("COMMONIFSC", impsfundTranfManager.getIfscCode());
                    ackIntent.putExtra("IMPS_TRANSFER_TYPE", impsfundTranfManager.getIMPSType());
                    ackIntent.putExtra("COMMONCURRENCY", currency);
                    // This is null unless the screen was opened with MENU_KEY IMPSFT.
                    ackIntent.putExtra("MENU_KEY", impsMenuKey);
                    startActivityForResult(ackIntent, 1);
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
        else if (res.getServiceName().equalsIgnoreCase("CancelTransaction") && res.getServiceGroup().equalsIgnoreCase("Banking")) {
            try {
                BankingCancelTransactionResponse cancelTrnsfe = (BankingCancelTransactionResponse) res.getResponse();
                // Cancel and schedule responses report success through getRequestStatus, while the
                // transfer responses use getTransStatus.
                if (cancelTrnsfe.getRequestStatus()) {
                    ackIntent = new Intent(this, TransferMoneyAckScreen.class);
                    ackIntent.putExtra("CommonData", "NEFTCANCEL");
                    startActivityForResult(ackIntent, 1);
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
        else if (res.getServiceName().equalsIgnoreCase("ScheduleTransaction") && res.getServiceGroup().equalsIgnoreCase("Banking")) {
            try {
                // Both scheduled NEFT and scheduled RTGS requests end here, and both are tagged
                // NEFTSCHEDULED.
                BankingScheduleTransaction101Response scheduleTranManager = (BankingScheduleTransaction101Response) res.getResponse();
                if (scheduleTranManager.getRequestStatus()) {
                    ackIntent = new Intent(this, TransferMoneyAckScreen.class);
                    String rawDate = scheduleTranManager.getProcessDate();
                    // The process date from the response is formatted with the pattern "dd MMM
                    // yyyy" and shown on the acknowledgement in place of a reference number.
                    String formattedDate = DateFormatter.format(rawDate, "dd MMM yyyy");
                    ackIntent.putExtra("commonmsg", formattedDate);
                    ackIntent.putExtra("CommonData", "NEFTSCHEDULED");
                    startActivityForResult(ackIntent, 1);
                }

            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
