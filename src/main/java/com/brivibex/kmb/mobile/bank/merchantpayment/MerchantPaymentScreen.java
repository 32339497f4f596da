/*
 * Merchant payment entry screen where the user picks a source account and enters the merchant
 * mobile, MMID, amount and payment reference. onCreate binds and configures the views, then
 * fetches the IMPS account overview. Its reply fills the account selector and triggers a balance
 * request for the selected account, and every selection change sends another. Pay Now, or Done on
 * the reference field, runs validateAndPay, which checks the inputs in a fixed order, builds
 * parallel confirmation key and value lists, and sends a validate-transfer request. All three
 * server replies arrive through onResponseValid, which tells them apart by service name and group.
 */
package com.brivibex.kmb.mobile.bank.merchantpayment;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.method.NumberKeyListener;
import android.view.View;
import android.widget.LinearLayout;

import com.brivibex.kbank.mobile.R;
import com.brivibex.kmb.banking.accountoverview.AccountOverviewFetcher;
import com.brivibex.kmb.drum.HorizontalTabSelector;
import com.brivibex.kmb.drum.TabSelectionListener;
import com.brivibex.kmb.login.AccountDetails;
import com.brivibex.kmb.mobile.MoreMenuActivity;
import com.brivibex.kmb.model.bankingaccountoverview.AccountList;
import com.brivibex.kmb.model.bankingaccountoverview.BankingAccountOverviewResponse;
import com.brivibex.kmb.model.bankinggetbalance.BankingGetBalanceRequest;
import com.brivibex.kmb.model.bankinggetbalance.BankingGetBalanceResponse;
import com.brivibex.kmb.model.bankingvalidatetransfer101.BankingValidateTransfer101Response;
import com.brivibex.kmb.parser.MSFConfig;
import com.brivibex.kmb.view.KMBButton;
import com.brivibex.kmb.view.KMBEditText;
import com.brivibex.kmb.view.KMBTextView;
import com.brivibex.request.JSONResponse;
import com.brivibex.ui.MSFDialog;
import com.brivibex.ui.scrollview.MSFHorizontalScrollView;
import com.brivibex.util.filter.DecimalFilter;
import com.brivibex.util.operation.AmountUtils;

import java.util.ArrayList;
import java.util.List;

public class MerchantPaymentScreen extends MoreMenuActivity implements
        View.OnClickListener, TabSelectionListener {

    // views
    private MSFHorizontalScrollView accountScrollView;
    // menu labels and account data
    private ArrayList<String> accountLabels = new ArrayList<String>();
    /**
     * accountNumbers and accountBalances are parallel to the selector items, so index i in each
     * refers to the same account, as filled by showAccounts.
     */
    private ArrayList<String> accountNumbers = new ArrayList<String>();
    private ArrayList<String> accountBalances = new ArrayList<String>();
    /**
     * Label and value pairs for MerchantPaymentConfirmationScreen, rebuilt on each validation that
     * passes every check; the keys are the labels that screen matches.
     */
    private ArrayList<String> confirmKeys = new ArrayList<String>();
    private ArrayList<String> confirmValues = new ArrayList<String>();
    // input fields
    private String mobile, mmid, amount, refNo;
    /**
     * This intent is shared by the validation reply and menu navigation; prepareAccountIntent
     * replaces it before the account menu entries are opened.
     */
    private Intent intent;
    // service
    private com.brivibex.kmb.banking.transfer.BankingTransferService validateTransferRequest;
    private AccountOverviewFetcher accountOverviewRequest;
    // data
    private BankingAccountOverviewResponse accountOverviewResponse;
    // widgets
    private HorizontalTabSelector accountSelector;
    private KMBTextView balanceText;
    private LinearLayout balanceLayout;
    private KMBTextView balanceValue;
    private KMBEditText mobileInput;
    private KMBEditText mmidInput;
    private KMBEditText amountInput;
    private KMBTextView amountLabel;
    private KMBEditText refNoInput;
    private KMBButton leftButton;
    private KMBButton rightButton;
    private KMBButton centerButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_layout);
        // Order matters here. The layout is set first, then the views are inflated and looked up.
        // setupViews needs those views, and loadAccounts needs the services that setupViews
        // creates.
        bindViews();
        setMenuKey("BA_IMPS_MERCHANT_PAYMENT");
        setupViews();
        loadAccounts();
    }

    /*
     * Purpose : Initialize menu and get the required UI components
     */
    private void bindViews() {
        inflateLayout(R.layout.merchant);
        initMenuItems();

        // The menu entries come from accountLabels, which initMenuItems has just filled.
        setupMenu(accountLabels, null);

        rightButton = (KMBButton) findViewById(R.id.commonRightButton);
        leftButton = (KMBButton) findViewById(R.id.commonLeftButton);
        centerButton = (KMBButton) findViewById(R.id.commonCenterButton);
        accountScrollView = (MSFHorizontalScrollView) findViewById(com.brivibex.kmb.R.id.accOVHorizontalScrollView);
        balanceText = (KMBTextView) findViewById(R.id.BalanceText);
        balanceValue = (KMBTextView) findViewById(R.id.valueText);
        amountLabel = (KMBTextView) findViewById(R.id.BA_IMPSMP_AMOUNT_TXT);
        mobileInput = (KMBEditText) findViewById(R.id.BA_IMPSMP_MERCHANT_MOBILE_LBL);
        mmidInput = (KMBEditText) findViewById(R.id.BA_IMPSMP_MERCHANT_MMID_LBL);
        amountInput = (KMBEditText) findViewById(R.id.BA_IMPSMP_AMOUNT_LBL);
        refNoInput = (KMBEditText) findViewById(R.id.BA_IMPSMP_PAYMENT_REFNO_LBL);
        balanceLayout = (LinearLayout) findViewById(R.id.commonBalanceLayout);
    }

    /*
     * Purpose : Defines the menu order here
     */
    private void initMenuItems() {
        accountLabels.add(getLabel("ACCACT"));
        accountLabels.add(getLabel("ACCOVR"));
        accountLabels.add(getLabel("IMPSMMID"));
    }

    /*
     * Purpose : Initializes the required components for the screen
     */
    private void setupViews() {
        // services
        validateTransferRequest = new com.brivibex.kmb.banking.transfer.BankingTransferService(
                MerchantPaymentScreen.this, helper);
        accountOverviewRequest = new AccountOverviewFetcher(
                MerchantPaymentScreen.this, helper);
        // The selector wraps accountScrollView, so bindViews must already have looked it up.
        accountSelector = new HorizontalTabSelector(
                MerchantPaymentScreen.this, accountScrollView,
                MerchantPaymentScreen.this);
        rightButton.setVisibility(View.GONE);
        leftButton.setVisibility(View.GONE);
        centerButton.setVisibility(View.VISIBLE);
        centerButton.setOnClickListener(MerchantPaymentScreen.this);
        centerButton.setBackgroundResource(com.brivibex.kmb.R.drawable.btn_green);
        centerButton.setTextColor(getResources().getColor(
                com.brivibex.kmb.R.drawable.btn_textcolor));
        centerButton.setPadding(0, 6, 0, 6);
        // //////setting text/////////////////////////
        centerButton.setText(getLabel("BA_IMPSMP_PAY_NOW_BTN"));
        setTitleText(getLabel("BA_IMPSMP_HEADING"));
        balanceText.setText(getLabel("BA_IMPSMP_AVL_BAL_LBL"));
        balanceLayout.setBackgroundColor(getResources().getColor(
                com.brivibex.kmb.R.color.bottom_bar));
        amountLabel.setText(getLabel("BA_IMPSMP_AMOUNT_LBL") + "("
                + getLabel("KMB_INR") + ")");
        amountInput
                .setFilters(new InputFilter[] { new DecimalFilter(amountInput,
                        16, 2), });
        balanceValue.setTextColor(getResources().getColor(com.brivibex.kmb.R.color.navyblue));
        accountSelector.setArrowViews(com.brivibex.kmb.R.id.drum_lt_arrow, com.brivibex.kmb.R.id.drum_rt_arrow);

        // The reference field accepts only the characters in this string plus any configured under
        // IMPS_CHARS, through the NumberKeyListener below.
        final String keysAccepted = "iopasdfghjklzxqwertyucvbnmIOPASDFGHJKLZXQWERTYUCVBNM 1234567890"
                + MSFConfig.getConfigValue(activityContext, "IMPS_CHARS");
        refNoInput.setKeyListener(new NumberKeyListener() {
            @Override
            protected char[] getAcceptedChars() {
                return keysAccepted.toCharArray();
            }

            @Override
            public int getInputType() {
                return 4080;
            }
        });
        setDoneAction(refNoInput);
    }

    /*
     * Load accounts Purpose : Load all the accounts
     */
    private void loadAccounts() {
        showProgressDialog(getLabel("BA_ACCOVR_ALL_ACCTS_LOADING_MSG"), false);
        // Overview type "imps" with cache key CACHE_ACCOVR_TYPE_IMPS; the reply comes back in
        // onResponseValid as service AccountOverview.
        accountOverviewRequest
                .fetchOverview(getCrn2(), "imps", null,
                        "CACHE_ACCOVR_TYPE_IMPS");
    }

    /*
     * On response validity Purpose : Accepts the response from server and
     * processes it Process : For account overview the accounts are shown,
     * for validate transfer the confirmation screen is opened and for get
     * balance the balance of the selected account is updated and shown
     */
    @Override
    public void onResponseValid(Object genericResponse) {
        // The superclass sees every reply first, and then the branches below pick the reply by
        // service name within the Banking group.
        super.onResponseValid(genericResponse);
        JSONResponse jsonResponse = (JSONResponse) genericResponse;
        if (jsonResponse.getServiceName().equalsIgnoreCase("AccountOverview")
                && jsonResponse.getServiceGroup().equalsIgnoreCase("Banking")) {
            try {
                accountOverviewResponse = (BankingAccountOverviewResponse) jsonResponse
                        .getResponse();
                // The response is kept in a field, and its account list rebuilds the selector and
                // the parallel lists.
                showAccounts(accountOverviewResponse.getAccountList());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (jsonResponse.getServiceName().equalsIgnoreCase(
                "ValidateTransfer")
                && jsonResponse.getServiceGroup().equalsIgnoreCase("Banking")) {
            try {
                BankingValidateTransfer101Response res = (BankingValidateTransfer101Response) jsonResponse
                        .getResponse();
                String doubleDebitKey = res.getDoubleDebitValidationKey();
                boolean validateStatus = res.getValidateStatus();

                // Only a true status opens the confirmation screen, passing the lists
                // validateAndPay filled just before sending the request.
                if (validateStatus) {
                    intent = new Intent(MerchantPaymentScreen.this,
                            MerchantPaymentConfirmationScreen.class);
                    intent.putStringArrayListExtra("CONFIRM_KEY_ARRAYLIST",
                            confirmKeys);
                    intent.putStringArrayListExtra("CONFIRM_VALUE_ARRAYLIST",
                            confirmValues);
                    intent.putExtra("DOUBLE_DEBIT_KEY", doubleDebitKey);
                    startActivityForResult(intent, 1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (jsonResponse.getServiceName().equalsIgnoreCase("GetBalance")
                && jsonResponse.getServiceGroup().equalsIgnoreCase("Banking")) {
            try {
                BankingGetBalanceResponse resMessage = (BankingGetBalanceResponse) jsonResponse
                        .getResponse();
                // The returned balance replaces the entry at the index selected when the reply
                // arrives, so the displayed balance follows the current selection.
                accountBalances.set(accountSelector.getSelectedIndex(),
                        resMessage.getBalance());
                showBalance();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /*
     * Show accounts Purpose : Fills the account selector with the accounts
     * Process : Stores account numbers and balances, sets the items to the
     * selector and refreshes the balance
     */
    private void showAccounts(List<AccountList> accounts) {
        // Each selector item is the product type and the account number on two lines; for example,
        // type "Savings" and number "123" give "Savings\n123".
        ArrayList<String> items = new ArrayList<String>();
        // Clearing first keeps the parallel lists aligned with the new items when another overview
        // reply arrives.
        accountNumbers.clear();
        accountBalances.clear();

        for (AccountList account : accounts) {
            items.add(account.getProductType() + "\n" + account.getApac());
            accountNumbers.add(account.getApac());
            accountBalances.add(account.getBalance());
        }
        accountSelector.setItems(items);
        // The overview balance is shown at once, and refreshBalance then requests a current one
        // for the same account.
        showBalance();
        refreshBalance();
    }

    /*
     * onClick Purpose : Respond to button clicked
     */
    @Override
    public void onClick(View v) {
        // Only the center button registers this listener, and ids other than commonCenterButton
        // are ignored.
        switch (v.getId()) {
            case R.id.commonCenterButton:
                validateAndPay();
                break;
        }
    }

    /*
     * Validate and pay Purpose : Validates the inputs and requests validation
     * of the transfer
     */
    private void validateAndPay() {
        // The checks run in order and only the first failure is shown. For example, mobile
        // "0123456789" passes the blank and length checks but stops at the leading-zero check.
        readInputs();
        if (isBlank(mobile)) {
            MSFDialog.showNeutralDialog(activityContext,
                    getLabel("DIALOG_HEADER"),
                    getLabel("BA_IMPSMP_EMPTY_MERCHANT_MOBILE"),
                    getLabel("KMB_OK"));
        } else if (mobile.length() != 10) {
            MSFDialog.showNeutralDialog(activityContext,
                    getLabel("DIALOG_HEADER"),
                    getLabel("BA_FNDTR_INVALID_BENEFICIARY_MOBILE"),
                    getLabel("KMB_OK"));
        } else if (mobile.startsWith("0")) {
            MSFDialog.showNeutralDialog(activityContext,
                    getLabel("DIALOG_HEADER"),
                    getLabel("BPDTHRC_MOBILE_NO_STARTS_WITH_ZERO_ERR_MSG"),
                    getLabel("KMB_OK"));
        } else if (!isDigitsOnly(mobile)) {
            MSFDialog.showNeutralDialog(activityContext,
                    getLabel("DIALOG_HEADER"),
                    getLabel("BPMOBRC_MOB_CONTAINS_SPECIAL_CHAR_ERR_MSG"),
                    getLabel("KMB_OK"));
        } else if (isBlank(mmid)) {
            MSFDialog.showNeutralDialog(activityContext,
                    getLabel("DIALOG_HEADER"),
                    getLabel("BA_IMPSMP_EMPTY_MERCHANT_MMID"),
                    getLabel("KMB_OK"));
        } else if (isShorterThan(mmid, 7)) {
            MSFDialog.showNeutralDialog(activityContext,
                    getLabel("DIALOG_HEADER"),
                    getLabel("BA_IMPSMP_INVALID_MMID"), getLabel("KMB_OK"));
        } else if (isBlank(amount)) {
            MSFDialog.showNeutralDialog(activityContext,
                    getLabel("DIALOG_HEADER"),
                    getLabel("BA_IMPSMP_EMPTY_AMOUNT"), getLabel("KMB_OK"));
        } else if (amount.equalsIgnoreCase(".")) {
            MSFDialog.showNeutralDialog(activityContext,
                    getLabel("DIALOG_HEADER"),
                    getLabel("BA_IMPSMP_INVALID_AMOUNT"), getLabel("KMB_OK"));
        } else if (!isAmountAtMost(amount,
                stripCommas(balanceValue.getText().toString().trim()))) {
            MSFDialog.showNeutralDialog(activityContext,
                    getLabel("DIALOG_HEADER"),
                    getLabel("KMB_INSUFFICIENT_FUND_ERROR_MSG"),
                    getLabel("KMB_OK"));
        } else if (isAmountNotPositive(amount)) {
            MSFDialog.showNeutralDialog(activityContext,
                    getLabel("DIALOG_HEADER"),
                    getLabel("KMB_AMOUNT_GREATER_THAN_ZERO_ERROR_MSG"),
                    getLabel("KMB_OK"));
        } else {
            int selectedAccountIndex = accountSelector.getSelectedIndex();
            // With a negative index, nothing is built or sent and no dialog appears.
            if (selectedAccountIndex >= 0) {
                confirmKeys.clear();
                confirmValues.clear();

                // The row order here is the order shown on the confirmation screen, and the key
                // labels must match those MerchantPaymentConfirmationScreen compares.
                confirmKeys.add(getLabel("BA_IMPSMP_SOURCE_ACC_LBL"));
                confirmValues.add(accountNumbers.get(selectedAccountIndex));
                confirmKeys
                        .add(getLabel("BA_IMPSMP_BENEFICIARY_MOBILE_NO_LBL"));
                confirmValues.add(mobile);
                confirmKeys.add(getLabel("BA_IMPSMP_BENEFICIARY_MMID_LBL"));
                confirmValues.add(mmid);
                confirmKeys.add(getLabel("BA_IMPSMP_AMOUNT_INR_LBL"));
                // Only the displayed amount is normalized and formatted; the request below sends
                // the raw amount text.
                confirmValues.add(formatAmount(AmountUtils
                        .normalizeAmount(amount)));
                confirmKeys.add(getLabel("BA_IMPSMP_DESC_LBL"));
                confirmValues.add(refNo);

                // These default to null here, so absent profile values reach
                // validateMerchantTransfer as null.
                String aliasName = null;
                String mobileNo = null;
                String emailId = null;
                if (AccountDetails.getInstance(activityContext)
                        .getAliasName() != null) {
                    aliasName = AccountDetails.getInstance(
                            activityContext).getAliasName();
                }
                if (AccountDetails.getInstance(activityContext)
                        .getMobileNo() != null) {
                    mobileNo = AccountDetails.getInstance(
                            activityContext).getMobileNo();
                }
                if (AccountDetails.getInstance(activityContext)
                        .getEmailId() != null) {
                    emailId = AccountDetails.getInstance(
                            activityContext).getEmailId();
                }

                showProgressDialog(getLabel("BA_FNDTR_VALIDATE_LD_MSG"), false);
                // The reply comes back in onResponseValid as service ValidateTransfer.
                validateTransferRequest
                        .validateMerchantTransfer(
                                accountNumbers.get(selectedAccountIndex),
                                amount, aliasName, mobile, refNo, mobileNo,
                                emailId, mmid, "MER");
            }
        }
    }

    @Override
    protected void onDoneAction(KMBEditText row) {
        // Done on the reference field runs the same validation and request as the Pay Now button.
        validateAndPay();
    }

    /*
     * Read inputs Purpose : Reading views values to local variables
     */
    private void readInputs() {
        // Values are trimmed, so leading or trailing spaces do not count toward the 10-character
        // mobile length.
        mobile = mobileInput.getText().toString().trim();
        mmid = mmidInput.getText().toString().trim();
        amount = amountInput.getText().toString().trim();
        refNo = refNoInput.getText().toString().trim();
    }

    /*
     * Purpose : Refreshes the balance when another account is selected
     */
    @Override
    public void onItemSelected2(int index, String indexLabel, KMBTextView text) {
        // Each change of account sends a fresh balance request.
        refreshBalance();
    }

    /*
     * Refresh balance Purpose : To fetch the balance from server
     */
    private void refreshBalance() {
        // This guard keeps a balance request from being sent before the overview has filled
        // accountNumbers.
        if (accountNumbers != null && accountNumbers.size() > 0) {
            refreshBalance(accountNumbers.get(accountSelector
                    .getSelectedIndex()));
        }
    }

    /*
     * Purpose : Creates request and sends to server
     */
    private void refreshBalance(String accNumber) {
        // The reply comes back in onResponseValid as service GetBalance and updates
        // accountBalances.
        showProgressDialog(getLabel("KMB_BAL_REFRESH_LOADING_MSG"), false);
        BankingGetBalanceRequest request = new BankingGetBalanceRequest();
        request.setCRN(getCrn2());
        request.setAccNo(accNumber);
        BankingGetBalanceRequest.sendRequest(request, activityContext,
                helper);
    }

    /*
     * Show balance Purpose : To show balance amount
     */
    private void showBalance() {
        // This reads accountBalances at the selected index, so it needs showAccounts to have
        // filled the lists first.
        AccountOverviewFetcher.setStyledText(balanceValue, AmountUtils
                .normalizeAmount(accountBalances.get(accountSelector.getSelectedIndex())),
                20, 13);
    }

    /*
     * On Menu Item Selected Purpose : On menu item is selected it shows up
     * account activity, account overview or the MMID screen
     */
    @Override
    public void onMenuItemSelected(int menuIndex) {
        super.onMenuItemSelected(menuIndex);
        // These indexes follow the label order set in initMenuItems: account activity, then
        // overview, then MMID.
        if (menuIndex == 0) {
            prepareAccountIntent();
            navigateToMenu2("ACCACT", intent);
        }
        if (menuIndex == 1) {
            prepareAccountIntent();
            navigateToMenu2("ACCOVR", intent);
        }
        // Index 2 reuses the current intent field without adding an account number.
        if (menuIndex == 2) {
            navigateToMenu2("IMPSMMID", intent);
        }

    }

    private void prepareAccountIntent() {
        // A new intent each time keeps extras from an earlier navigation from carrying over.
        intent = new Intent();
        int selectedAccountIndex = accountSelector.getSelectedIndex();
        intent.putExtra("ACCOUNT_NUMBER",
                accountNumbers.get(selectedAccountIndex));
    }
}
