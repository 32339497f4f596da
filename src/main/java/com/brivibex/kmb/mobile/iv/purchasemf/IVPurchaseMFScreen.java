/*
 * Lets the user pick an investment account, a funding bank account and a purchase type (one-time,
 * or recurring as SI or SIP) before moving on to fund search. onCreate requests the investment
 * account list. Each reply to that request fills the investment drum and starts validating one
 * account. A successful validation enables Next, shows that account's type and risk profile, and
 * requests its bank accounts, whose reply fills the bank drum and balance. Every reply arrives
 * through onResponseValid, which dispatches on service name and fills lists that share indexes
 * with the drums. Next sends the selections and the EUIN flag on to MutualFundSearchScreen.
 */
package com.brivibex.kmb.mobile.iv.purchasemf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.brivibex.kbank.mobile.R;
import com.brivibex.kmb.banking.accountoverview.AccountOverviewFetcher;
import com.brivibex.kmb.drum.HorizontalTabSelector;
import com.brivibex.kmb.drum.TabSelectionListener;
import com.brivibex.kmb.iv.purchasemf.PurchaseMFConfirmData;
import com.brivibex.kmb.iv.purchasemf.PurchaseMFPresenter;
import com.brivibex.kmb.mobile.MoreMenuActivity;
import com.brivibex.kmb.mobile.mutualfunds.MutualFundSearchScreen;
import com.brivibex.kmb.model.investmentspurchasebankaccountlist.InvestmentsPurchaseBankAccountListResponse;
import com.brivibex.kmb.model.investmentspurchaseinvaccountlist.InvestmentsPurchaseInvAccountListResponse;
import com.brivibex.kmb.model.investmentsvalidateinvaccno.InvestmentsValidateInvAccNoResponse;
import com.brivibex.kmb.view.KMBButton;
import com.brivibex.kmb.view.KMBTextView;
import com.brivibex.request.JSONResponse;
import com.brivibex.ui.button.ButtonFocusManager;
import com.brivibex.ui.button.ButtonStyle;
import com.brivibex.ui.scrollview.MSFHorizontalScrollView;
import com.brivibex.util.operation.AmountFormatter;

import java.util.ArrayList;

/**
 * UI screen for IV Purchase MF selection
 */
public class IVPurchaseMFScreen extends MoreMenuActivity implements OnClickListener {
    /**
     * Presenter used by this activity.
     */
    private PurchaseMFPresenter presenter;

    /**
     * Drums using scroll views
     */
    private HorizontalTabSelector ivDrum;
    /**
     * Drum of funding bank accounts. Its positions index bankAccNumbers and bankBalances.
     */
    private HorizontalTabSelector bankDrum;

    private MSFHorizontalScrollView ivAccScroll;

    private MSFHorizontalScrollView bankAccScroll;

    private KMBTextView accTypeLabel;
    private KMBTextView riskProfileLabel;
    private KMBTextView balanceValue;
    private KMBTextView accTypeValue;
    private KMBTextView riskProfileValue;
    private KMBButton nextButton;

    private KMBButton oneTimeButton;
    private KMBButton recurringButton;
    /**
     * Its visibility decides at Next time whether the purchase is one-time (hidden) or recurring
     * (visible).
     */
    private LinearLayout recurringTypeLayout;
    private RadioGroup purchaseTypeGroup;
    private RadioButton siRadio;
    private RadioButton sipRadio;
    private View radioGroupDivider;

    /**
     * Keeps one of the two tab styles focused. Index 0 is one-time and index 1 is recurring.
     */
    private ButtonFocusManager tabGroup;
    private ButtonStyle oneTimeTab;
    private ButtonStyle recurringTab;

    /**
     * Variable which holds amount balance refresh icon
     */
    private ImageButton balanceRefresh;

    private KMBTextView invAccLabel;
    private KMBTextView bankAccLabel;

    /**
     * List of investment account numbers.
     */
    private ArrayList<String> ivAccNumbers;

    /**
     * List of account types corresponding to {@link #ivAccNumbers}.
     */
    private ArrayList<String> accountTypes;

    /**
     * List of risk profiles corresponding to {@link #ivAccNumbers}.
     */
    private ArrayList<String> riskProfiles;

    /**
     * List of available bank balances corresponding to {@link #bankAccNumbers}.
     */
    private ArrayList<String> bankBalances;

    /**
     * Investment account whose details are shown and whose bank accounts are loaded. It is set
     * only after a successful validation.
     */
    private String selectedIvAccNo;

    /**
     * List of bank account numbers.
     */
    private ArrayList<String> bankAccNumbers;

    /**
     * Cleared on every bank reload and set again when a bank account is selected.
     */
    private String selectedBankAccNo;

    /**
     * Interim purchase type. Next recomputes it from the layout visibility and radio state, so
     * only that value reaches the next screen.
     */
    private String purchaseType;

    /**
     * True from a balance refresh click until the bank list reply is handled. While it is set, a
     * bank selection scrolls the drum back to bankAccIndex.
     */
    private boolean bankRefreshPending;

    /**
     * Bank drum position saved at refresh time so the same account can be reselected after the
     * reload.
     */
    private int bankAccIndex;

    /**
     * Menu labels for the side menu.
     */
    private ArrayList<String> accountMenuLabels;

    /**
     * Variable which holds account number
     */
    private String accountNumber;

    /**
     * Whether an account number was passed in the starting intent.
     */
    private boolean hasPresetAccount;

    /**
     * This screen only sets the EUIN flag, taken from the most recent validation reply, and passes
     * it to the next screen.
     */
    private PurchaseMFConfirmData confirmData;

    /**
     * Intent used to navigate from the side menu
     */
    private Intent navIntent;

    /*
     * (non-Javadoc)
     *
     * @see com.brivibex.kmb.mobile.MoreMenuActivity#onCreate(android.os.Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceBundle) {
        // Initialize null fields
        ivAccNumbers = new ArrayList<String>();
        accountTypes = new ArrayList<String>();
        riskProfiles = new ArrayList<String>();
        bankBalances = new ArrayList<String>();
        selectedIvAccNo = "";
        bankAccNumbers = new ArrayList<String>();
        selectedBankAccNo = "";
        // This default matches sipRadio being checked in setupControls.
        purchaseType = "SIP";
        bankRefreshPending = false;
        accountMenuLabels = new ArrayList<String>();
        hasPresetAccount = false;

        super.onCreate(savedInstanceBundle);

        setContentView(R.layout.base_layout);
        // Views must be bound before setupControls, which writes labels into them and attaches
        // drums to the scroll views.
        initViews();

        setupControls();

        // Runs after setupControls because it needs the presenter that setupControls creates, and
        // the reply needs ivDrum.
        loadIvAccounts();
        // Tabs are built after the views are bound because the reset overrides touch
        // recurringTypeLayout and radioGroupDivider.
        setupTabs();
        setMenuKey("INV_PURCHASE");
    }

    /**
     * Inflates the layout and binds the views
     */
    private void initViews() {
        // The screen layout is inflated into the base layout set just before, so every
        // findViewById below resolves against it.
        inflateLayout(R.layout.iv_purchase_mf);
        invAccLabel = (KMBTextView) findViewById(R.id.IV_PURREQ_INVACC_LBL);
        bankAccLabel = (KMBTextView) findViewById(R.id.IV_PURREQ_BANKINGACC_LBL);
        ivAccScroll = (MSFHorizontalScrollView) findViewById(R.id.ivAccHorizontalScrollView);
        bankAccScroll = (MSFHorizontalScrollView) findViewById(R.id.bankAccHorizontalScrollView);
        accTypeLabel = (KMBTextView) findViewById(R.id.IV_PURREQ_ACC_TYPE_LBL);
        riskProfileLabel = (KMBTextView) findViewById(R.id.IV_PURREQ_RISK_PROFILE_LBL);
        accTypeValue = (KMBTextView) findViewById(R.id.accTypeValTxt);
        riskProfileValue = (KMBTextView) findViewById(R.id.riskProfValTxt);
        nextButton = (KMBButton) findViewById(R.id.IV_PURREQ_NEXT_BTN);
        oneTimeButton = (KMBButton) findViewById(R.id.oneTimeBtn);
        recurringButton = (KMBButton) findViewById(R.id.recurringBtn);
        recurringTypeLayout = (LinearLayout) findViewById(R.id.recurringTypeLayout);
        radioGroupDivider = findViewById(R.id.radioGroupDivider);
        purchaseTypeGroup = (RadioGroup) findViewById(R.id.purchaseMFGroup);
        siRadio = (RadioButton) findViewById(R.id.SIBtn);
        sipRadio = (RadioButton) findViewById(R.id.SIPBtn);
        balanceRefresh = (ImageButton) findViewById(R.id.balanceRefresh);
        addMenuLabels();
        // The label order fixes the result ids that onMenuItemSelected receives: 0 account
        // overview, 1 my investments, 2 latest NAV, 3 transaction enquiry.
        setupMenu(accountMenuLabels, null);
        setMenuButtonsVisible(true);
        balanceValue = (KMBTextView) findViewById(R.id.balanceValue);
    }

    private void addMenuLabels() {
        accountMenuLabels.add(getLabel("ACCOVR"));
        accountMenuLabels.add(getLabel("IVMYINV"));
        accountMenuLabels.add(getLabel("IVLSTNAV"));
        accountMenuLabels.add(getLabel("IVMFTRNENQ"));
    }

    /**
     * setupControls
     * Sets up the labels, drums, presenter and listeners of the screen
     */
    private void setupControls() {

        // A preset account makes the first investment list reply scroll to and validate that
        // account instead of the first one.
        if (getIntent().getStringExtra("ACCOUNT_NUMBER") != null) {
            accountNumber = getIntent().getStringExtra("ACCOUNT_NUMBER");
            hasPresetAccount = true;
        }
        setTitleText(getLabel("IV_PURREQ_HEADER_LABEL"));
        invAccLabel.setText(getLabel("IV_PURREQ_INVACC_LBL"));
        bankAccLabel.setText(getLabel("IV_PURREQ_BANKINGACC_LBL"));
        accTypeLabel.setText(getLabel("IV_PURREQ_ACC_TYPE_LBL") + ":");
        riskProfileLabel.setText(getLabel("IV_PURREQ_RISK_PROFILE_LBL") + ":");

        ivDrum = new HorizontalTabSelector(this, ivAccScroll, ivDrumListener);
        ivDrum.setArrowViews(R.id.iv_drum_lt_arrow, R.id.iv_drum_rt_arrow);

        // Created before any request is sent, so the validation reply always has an object to
        // store the EUIN flag in.
        confirmData = new PurchaseMFConfirmData();
        bankDrum = new HorizontalTabSelector(this, bankAccScroll, bankDrumListener);
        bankDrum.setArrowViews(R.id.bank_drum_lt_arrow, R.id.bank_drum_rt_arrow);
        presenter = new PurchaseMFPresenter(this, this.helper);
        balanceRefresh.setOnClickListener(this);
        nextButton.setOnClickListener(nextClickListener);
        nextButton.setText(getLabel("IV_PURREQ_NEXT_BTN"));
        // Next stays disabled until a ValidateInvAccNo reply reports success.
        nextButton.setEnabled(false);
        // Checked before the change listener is attached, so the default selection does not fire
        // it. purchaseType already holds SIP to match.
        sipRadio.setChecked(true);
        siRadio.setText(getLabel("IV_PURREQ_INV_RECURRING_SI_LBL"));
        sipRadio.setText(getLabel("IV_PURREQ_INV_RECURRING_SIP_LBL"));
        purchaseTypeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Two radios only, so anything other than SI checked means SIP.
                if (siRadio.isChecked()) {
                    purchaseType = "SI";
                } else {
                    purchaseType = "SIP";
                }
            }
        });
    }

    /**
     * Initiates fetching investment account list
     */
    private void loadIvAccounts() {
        showProgressDialog(getLabel("IV_PURREQ_INVACC_LOADING_MSG"), false);
        presenter.fetchInvAccountList(getCrn2());
    }

    /**
     * Initiates validating Inv account number
     */
    private void validateIvAccount(String custNo, String index) {
        // Next is turned off while validation runs, so a new selection cannot proceed on the
        // previous account's result. The account number travels in the parameter named index.
        nextButton.setEnabled(false);
        showProgressDialog(getLabel("KMB_VALIDATING_LD_MSG"), false);
        presenter.validateInvAccNo(getCrn2(), index);
    }

    /**
     * Initiates fetching bank account list
     */
    private void loadBankAccounts() {
        // Bank lists, selection, balance text and drum are emptied before the request. Until the
        // reply arrives, nothing from the previous investment account stays on screen.
        bankAccNumbers.clear();
        bankBalances.clear();
        selectedBankAccNo = "";
        balanceValue.setText("");
        bankDrum.setItems(new ArrayList<String>());
        showProgressDialog(getLabel("IV_PURREQ_BANKACC_LOADING_MSG"), false);
        // Bank accounts are requested for the investment account that has just been validated.
        presenter.fetchBankAccountList(getCrn2(), selectedIvAccNo);
    }

    /**
     * Creates tab button style based on the button
     */
    private ButtonStyle createTabButton(final KMBButton tabButton) {
        ButtonStyle tabStyle = new ButtonStyle(tabButton) {
            // The one-time tab hides the recurring options. The recurring tab shows them and sets
            // purchaseType to SI.
            @Override public void reset() {
                if (tabButton == oneTimeButton) {
                    recurringTypeLayout.setVisibility(View.GONE);
                    radioGroupDivider.setVisibility(View.GONE);

                } else {
                    purchaseType = "SI";
                    recurringTypeLayout.setVisibility(View.VISIBLE);
                    radioGroupDivider.setVisibility(View.VISIBLE);
                }
            }
        };
        // Shared look for both tabs. setupTabs then replaces the backgrounds and padding with
        // left- and right-edge variants.
        tabStyle.setNormalBackgroundRes(com.brivibex.kmb.R.drawable.btntab_silver_center);
        tabStyle.setFocusBackgroundRes(com.brivibex.kmb.R.drawable.btntab_blue_center);
        tabStyle.setNormalTextColor(Color.BLACK);
        tabStyle.setFocusTextColor(Color.WHITE);
        tabStyle.setPadding(5, 5, 5, 5);
        return tabStyle;
    }

    /**
     * setupTabs
     * Method to setup tabs like OneTime/Recurring
     */
    private void setupTabs() {
        oneTimeTab = createTabButton(oneTimeButton);
        recurringTab = createTabButton(recurringButton);
        oneTimeTab.setNormalBackgroundRes(com.brivibex.kmb.R.drawable.btntab_silver_left);
        oneTimeTab.setFocusBackgroundRes(com.brivibex.kmb.R.drawable.btntab_blue_left);
        oneTimeTab.setPadding(25, 5, 25, 5);
        recurringTab.setNormalBackgroundRes(com.brivibex.kmb.R.drawable.btntab_silver_rigth);
        recurringTab.setFocusBackgroundRes(com.brivibex.kmb.R.drawable.btntab_blue_rigth);
        recurringTab.setPadding(25, 5, 25, 5);
        // Array order sets the focus manager's indexes, so selectIndex(1) below starts on the
        // recurring tab.
        ButtonStyle[] list = { oneTimeTab, recurringTab };
        tabGroup = new ButtonFocusManager(list);
        tabGroup.selectIndex(1);
    }

    /**
     * Updates account type and risk profile and then initiates fetching of bank account list.
     *
     * @param position
     */
    private void showAccountDetails(int position) {
        // position indexes the three parallel lists that populateInvAccounts filled in drum order.
        accTypeValue.setText(accountTypes.get(position));
        riskProfileValue.setText(riskProfiles.get(position));
        selectedIvAccNo = ivAccNumbers.get(position);
        loadBankAccounts();
    }

    /**
     * Drum listener for Inv acc selection for validation
     */
    TabSelectionListener ivDrumListener = new TabSelectionListener() {
        @Override public void onItemSelected2(int position, String name2, KMBTextView nameView2) {
            // Every selection on the investment drum triggers validation. The account is looked up
            // by the drum's selected index, and the reply then loads details and bank accounts.
            validateIvAccount(getCrn2(), ivAccNumbers.get(ivDrum.getSelectedIndex()));
        }
    };

    /**
     * Drum listener for Bank acc
     */
    TabSelectionListener bankDrumListener = new TabSelectionListener() {
        @Override public void onItemSelected2(int position, String name, KMBTextView nameView) {
            onBankAccountSelected(position);
        }
    };

    /**
     * Stores the selected bank account, updates the balance and restores the drum position after a refresh.
     *
     * @param position
     */
    private void onBankAccountSelected(int position) {
        // position indexes bankAccNumbers, while updateBalance reads the balance at the drum's
        // selected index.
        selectedBankAccNo = bankAccNumbers.get(position);
        updateBalance();
        // During a refresh the drum returns to the saved position. For example, with index 2
        // saved, the reply selects 0 first and then scrolls back to 2.
        if (bankRefreshPending) {
            bankDrum.scrollToIndex(bankAccIndex);
        }
    }

    /**
     * Updates bank balance value.
     */
    private void updateBalance() {
        // bankBalances shares indexes with the bank drum. The balance is formatted by
        // AmountFormatter before it is shown.
        AccountOverviewFetcher.setStyledText(balanceValue, AmountFormatter.format(bankBalances.get(bankDrum.getSelectedIndex())), 20, 13);
    }

    /**
     * Click listener for next button.
     */
    OnClickListener nextClickListener = new OnClickListener() {
        @Override public void onClick(View v) {
            Intent intent = new Intent(activityContext, MutualFundSearchScreen.class);
            intent.putExtra("IV_PURCHASE_MF_SCREEN", true);
            intent.putExtra("IV_PURCHASE_MF_IVACCNO", selectedIvAccNo);
            intent.putExtra("IV_PURCHASE_MF_BANKACCNO", selectedBankAccNo);
            // The type is derived from what is on screen. Hidden recurring options give P; visible
            // options with SI checked give SI; otherwise SIP.
            if (recurringTypeLayout.getVisibility() != View.VISIBLE) {
                purchaseType = "P";
            } else if (siRadio.isChecked()) {
                purchaseType = "SI";
            } else {
                purchaseType = "SIP";
            }
            intent.putExtra("IV_PURCHASE_MF_TYPE", purchaseType);
            // The account type comes from accountTypes at the investment drum's current index.
            intent.putExtra("IV_PURCHASE_MF_ACCOUNTTYPE", accountTypes.get(ivDrum.getSelectedIndex()));
            // Carries the EUIN flag stored by the most recent validation reply.
            intent.putExtra("IV_PURCHASE_EUIN_FLAG", confirmData.isEuinEnabled());
            startActivityForResult(intent, 1);
        }
    };

    /*
     * (non-Javadoc)
     *
     * @see com.brivibex.kmb.mobile.MoreMenuActivity#onResponseValid(java.lang.Object)
     */
    @Override
    public void onResponseValid(Object response) {
        super.onResponseValid(response);
        // The progress dialog is dismissed for every reply, whichever request it answers.
        dismissProgressDialog();
        JSONResponse jresponse = (JSONResponse) response;
        if (jresponse.getServiceGroup().equalsIgnoreCase("Investments")) {
            if (jresponse.getServiceName().equalsIgnoreCase("PurchaseInvAccountList")) {
                try {
                    InvestmentsPurchaseInvAccountListResponse purchaseInvAccountListResponse = (InvestmentsPurchaseInvAccountListResponse) jresponse.getResponse();
                    presenter.populateInvAccounts(purchaseInvAccountListResponse.getAccountList(), ivAccNumbers, accountTypes, riskProfiles, ivDrum);
                    // After every list load, validation starts with the first account, or with the
                    // preset account when it is found. An empty list throws and is only logged, so
                    // Next stays disabled.
                    int validateIndex = 0;

                    // Example: if the preset account is at position 2, the drum scrolls there and
                    // account 2 is validated. If the preset account is not in the list, account 0
                    // is validated and the flag stays set for the next list load.
                    if (hasPresetAccount) {
                        if (ivAccNumbers.contains(accountNumber)) {
                            int index = ivAccNumbers.indexOf(accountNumber);
                            ivDrum.scrollToIndex(index);
                            hasPresetAccount = false;
                            validateIndex = index;
                        }
                    }
                    validateIvAccount(getCrn2(), ivAccNumbers.get(validateIndex));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (jresponse.getServiceName().equalsIgnoreCase("PurchaseBankAccountList")) {
                try {
                    InvestmentsPurchaseBankAccountListResponse purchaseBankAccountListResponse = (InvestmentsPurchaseBankAccountListResponse) jresponse.getResponse();
                    // The first bank account is selected by default. An empty list makes get(0)
                    // throw; the exception is caught and the refresh flag is still cleared.
                    presenter.populateBankAccounts(purchaseBankAccountListResponse.getAccountList(), bankAccNumbers, bankBalances, bankDrum);
                    onBankAccountSelected(0);
                    // The flag is cleared only after selection, so onBankAccountSelected can still
                    // see it and restore the saved position.
                    bankRefreshPending = false;
                } catch (Exception e) {
                    bankRefreshPending = false;
                    e.printStackTrace();
                }
            } else if (jresponse.getServiceName().equalsIgnoreCase("ValidateInvAccNo")) {
                try {
                    InvestmentsValidateInvAccNoResponse validateInvAccNoResponse = (InvestmentsValidateInvAccNoResponse) jresponse.getResponse();
                    // The EUIN flag is stored even when validation fails.
                    confirmData.setEuinEnabled(validateInvAccNoResponse.getIsEuinEnabled());
                    // Only a successful validation enables Next and shows the account details,
                    // which in turn starts the bank account load.
                    if (validateInvAccNoResponse.getValidateStatus()) {
                        nextButton.setEnabled(true);
                        showAccountDetails(ivDrum.getSelectedIndex());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View view) {
        // Saving the current index before the reload lets the reply return the drum to the same
        // bank account.
        if (view == balanceRefresh) {
            bankRefreshPending = true;
            bankAccIndex = bankDrum.getSelectedIndex();
            loadBankAccounts();
        }
    }

    /*
         * (non-Javadoc)
         *
         * @see com.brivibex.kmb.mobile.MoreMenuActivity#onMenuItemSelected(int)
         */
    @Override
    public void onMenuItemSelected(int resultId) {
        super.onMenuItemSelected(resultId);
        // Ids 0 to 2 open their menus with an empty intent. Id 3 carries the selected investment
        // account.
        if (resultId == 0) {
            Intent intent = new Intent();
            navigateToMenu2("ACCOVR", intent);
        }

        if (resultId == 1) {

            Intent intent = new Intent();
            navigateToMenu2("IVMYINV", intent);
        }

        if (resultId == 2) {
            Intent intent = new Intent();
            navigateToMenu2("IVLSTNAV", intent);
        }

        if (resultId == 3) {
            prepareAccountIntent();
            navigateToMenu2("IVMFTRNENQ", navIntent);
        }
    }

    /**
     * prepareAccountIntent
     * Method to prepare account number for intent
     */
    private void prepareAccountIntent() {
        navIntent = new Intent();

        // With an empty account list, no ACCOUNT_NUMBER extra is added and the enquiry screen
        // opens without one.
        if (ivAccNumbers.size() != 0) {
            int j = ivDrum.getSelectedIndex();
            navIntent.putExtra("ACCOUNT_NUMBER", ivAccNumbers.get(j));
        }
    }
}
