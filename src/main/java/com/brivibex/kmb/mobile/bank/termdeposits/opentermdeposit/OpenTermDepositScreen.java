/*
 * Collects the details for opening a term deposit from a chosen payment account, and passes them
 * to a confirmation screen once the server has validated them. onCreate builds the views and wires
 * three horizontal drums: source account, interest payout account and repayment account. It then
 * applies any prefill from saved params or calculator extras and requests the account overview.
 * Each server reply comes back through onResponseValid: the account overview leads to a
 * deposit-types request, and balance and validation replies go to their own handlers. The
 * payment-account lists follow the source drum's positions, accountNumbers follows the other two
 * drums, and the deposit-type lists sit one behind the spinner because of its title row.
 */
package com.brivibex.kmb.mobile.bank.termdeposits.opentermdeposit;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.localytics.android.Localytics;
import com.brivibex.kbank.mobile.R;
import com.brivibex.kmb.banking.accountoverview.AccountOverviewFetcher;
import com.brivibex.kmb.banking.termdeposit.TermDepositService;
import com.brivibex.kmb.app.DeviceContactUtils;
import com.brivibex.kmb.drum.HorizontalTabSelector;
import com.brivibex.kmb.drum.TabSelectionListener;
import com.brivibex.kmb.mobile.MoreMenuActivity;
import com.brivibex.kmb.mobile.bank.common.CommonWebViewScreen;
import com.brivibex.kmb.mobile.bank.termdeposits.rates.TDRateSnapshotScreen;
import com.brivibex.kmb.model.bankingaccountoverview.AccountList;
import com.brivibex.kmb.model.bankingaccountoverview.BankingAccountOverviewResponse;
import com.brivibex.kmb.model.bankinggetbalance.BankingGetBalanceRequest;
import com.brivibex.kmb.model.bankinggetbalance.BankingGetBalanceResponse;
import com.brivibex.kmb.model.bankingtddeposittypes.BankingTDDepositTypesResponse;
import com.brivibex.kmb.model.bankingtddeposittypes.DepositType;
import com.brivibex.kmb.model.bankingtddeposittypes.RenewalOption;
import com.brivibex.kmb.model.bankingvalidateopentd101.BankingValidateOpenTD101Response;
import com.brivibex.kmb.parser.MSFConfig;
import com.brivibex.kmb.view.KMBButton;
import com.brivibex.kmb.view.KMBEditText;
import com.brivibex.kmb.view.KMBTextView;
import com.brivibex.network.NetworkRequest;
import com.brivibex.request.JSONResponse;
import com.brivibex.ui.MSFDialog;
import com.brivibex.ui.scrollview.MSFHorizontalScrollView;
import com.brivibex.util.date.DateFormatter;
import com.brivibex.util.filter.DecimalFilter;
import com.brivibex.util.operation.AmountFormatter;
import com.brivibex.util.prefs.PreferenceHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OpenTermDepositScreen extends MoreMenuActivity {
    /**
     * Param fields start as empty strings rather than null because later checks compare them
     * through "".equals, and selectedIndex starts at -1 until handleAccounts or a drum tap sets a
     * real position. The listeners are built here as fields so setupScreen and the adapter setters
     * can attach these same instances. Their bodies only run once they are attached, which happens
     * after initViews has found the views they touch.
     */
    public OpenTermDepositScreen() {
        this.menuItems = new ArrayList<>();
        this.paramAccount = "";
        this.paramDepositType = "";
        this.paramAmount = "";
        this.paramTenure = "";
        this.paramRenewKey = "";
        this.paramPayoutAccount = "";
        this.paramRepayAccount = "";
        this.pendingAccountSelect = false;
        this.paramsPresent = false;
        this.fromTdCalc = false;
        this.tdCalcDepositType = "";
        this.selectedIndex = -1;
        // Compared case-insensitively with the selected renewal key: a match hides the interest
        // payout section and any other key shows it.
        this.renewDefaultLabel = "Renew Interest and Principal";
        this.eventMap = new HashMap<>();
        this.refreshListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refreshes the balance of selectedAccount, so it follows whichever account
                // handleAccounts or selectAccountAtPosition last stored.
                OpenTermDepositScreen.this.refreshBalance(OpenTermDepositScreen.this.selectedAccount);
            }
        };
        this.depositTypeListener = new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
                // Row 0 of the spinner is the title label added by handleDepositTypes, so every
                // per-type list is read at selectedPosition - 1. For example, with types A and B,
                // position 2 reads the code, GL code, pay plan and renewal options at index 1.
                int selectedPosition = OpenTermDepositScreen.this.depositTypeSpinner.getSelectedItemPosition();
				/* Pay plan is based on the type that is selected */
                if (selectedPosition == 0) {
                    // The title row has no type, so the pay plan is blanked and the renewal
                    // spinner is reset to a single empty row and disabled.
                    OpenTermDepositScreen.this.payPlanText.setText("");
                    OpenTermDepositScreen.this.selectedPayPlan = "";
                    OpenTermDepositScreen.this.setRenewalOptions((ArrayList) null);
                    OpenTermDepositScreen.this.renewalSpinner.setEnabled(false);
                } else {
                    OpenTermDepositScreen.this.selectedPayPlan = (String) OpenTermDepositScreen.this.payPlans.get(selectedPosition - 1);
                    OpenTermDepositScreen.this.payPlanText.setText(OpenTermDepositScreen.this.selectedPayPlan);
                    OpenTermDepositScreen.this.renewalSpinner.setEnabled(true);
                    OpenTermDepositScreen.this.setRenewalOptions((ArrayList) OpenTermDepositScreen.this.renewalOptionsByType.get(selectedPosition - 1));
                    // This restores the maturity instruction from the params prefill, when one was
                    // given, only while the renewal spinner is enabled. The key must be one of this
                    // type's keys to match.
                    if (!(OpenTermDepositScreen.this.paramRenewKey == null || !OpenTermDepositScreen.this.renewalSpinner.isEnabled() || "".equals(OpenTermDepositScreen.this.paramRenewKey))) {
                        OpenTermDepositScreen.this.renewalSpinner.setSelection(OpenTermDepositScreen.this.renewalKeys.indexOf(OpenTermDepositScreen.this.paramRenewKey));
                    }
                    // Read from the stored depositTypesResponse, whose list is in the same order
                    // as the lists built in handleDepositTypes, so the same minus-one offset
                    // applies. The flag is later passed to the confirm screen.
                    OpenTermDepositScreen.this.taxSavingTd = ((DepositType) OpenTermDepositScreen.this.depositTypesResponse.getDepositTypes().get(selectedPosition - 1)).getIsTaxSavingTD();
                }
                // depositTypeNames includes the title row, so it is indexed by the raw position;
                // at position 0 the type name becomes the title label.
                OpenTermDepositScreen.this.selectedTypeName = (String) OpenTermDepositScreen.this.depositTypeNames.get(selectedPosition);
                if (!(OpenTermDepositScreen.this.depositTypeSpinner == null || OpenTermDepositScreen.this.depositTypeSpinner.getSelectedItemPosition() <= 0)) {
                    // Only real types are recorded, using the spinner text upper-cased. Selecting
                    // "Regular" adds the key OPEN_TERM_DEPOSIT_TD_TYPE_REGULAR to eventMap, which
                    // is sent in onStop.
                    OpenTermDepositScreen.this.trackEvent("OPEN_TERM_DEPOSIT_TD_TYPE_" + OpenTermDepositScreen.this.depositTypeSpinner.getSelectedItem().toString().toUpperCase());
                }
                if (selectedPosition > 0) {
                    // On the title row the code and GL code keep the last real type's values;
                    // validateInputs refuses position 0, so they are not submitted in that state.
                    OpenTermDepositScreen.this.selectedTypeCode = (String) OpenTermDepositScreen.this.depositTypeCodes.get(selectedPosition - 1);
                    OpenTermDepositScreen.this.selectedGlCode = (String) OpenTermDepositScreen.this.glCodes.get(selectedPosition - 1);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        };
		/* Maturity instruction decides whether the interest payout section is shown */
        this.renewalListener = new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
                // The spinner shows the renewal keys, so the label and the key read here are the
                // same text. The value at the same position in renewalValues is what the confirm
                // screen receives as the renewal option.
                OpenTermDepositScreen.this.selectedRenewLabel = OpenTermDepositScreen.this.renewalSpinner.getSelectedItem().toString();
                OpenTermDepositScreen.this.selectedRenewValue = (String) OpenTermDepositScreen.this.renewalValues.get(OpenTermDepositScreen.this.renewalSpinner.getSelectedItemPosition());
                OpenTermDepositScreen.this.selectedRenewKey = (String) OpenTermDepositScreen.this.renewalKeys.get(OpenTermDepositScreen.this.renewalSpinner.getSelectedItemPosition());
                // Example: the key "renew interest and principal" equals renewDefaultLabel when
                // case is ignored, so the payout section is hidden and submitOpenTd sends no
                // interest payout account.
                if (OpenTermDepositScreen.this.selectedRenewKey.equalsIgnoreCase(OpenTermDepositScreen.this.renewDefaultLabel)) {
                    OpenTermDepositScreen.this.setInterestPayoutVisible(false);
                } else {
                    OpenTermDepositScreen.this.setInterestPayoutVisible(true);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        };
        this.accountTabListener = new TabSelectionListener() {
            @Override
            public void onItemSelected2(int position, String text, KMBTextView textView) {
                // The index is stored first because selectAccountAtPosition reads every payment
                // list at selectedIndex. Then the balance is refetched for the drum's position,
                // the payout and repayment drums move to the new account, and deposit types are
                // reloaded for it.
                OpenTermDepositScreen.this.selectedIndex = position;
                OpenTermDepositScreen.this.fetchBalanceForSelected();
                OpenTermDepositScreen.this.selectAccountAtPosition();
                OpenTermDepositScreen.this.syncSelectedAccount();
                OpenTermDepositScreen.this.loadDepositTypes();
            }
        };
		/* dropdown select event at the middle of open term deposit screen */
        this.interestPayoutTabListener = new TabSelectionListener() {
            @Override
            public void onItemSelected2(int position, String text, KMBTextView textView) {
                // Positions on this drum map straight into accountNumbers, because the drum is
                // filled from displayAccounts, which handleAccounts builds in the same loop and
                // order.
                OpenTermDepositScreen.this.interestPayoutAccount = (String) OpenTermDepositScreen.this.accountNumbers.get(position);
            }
        };
		/*
		 * dropdown select event at the bottom of open term deposit screen
		 */
        this.repaymentTabListener = new TabSelectionListener() {
            @Override
            public void onItemSelected2(int position, String text, KMBTextView textView) {
                // Uses the same position mapping as the payout drum; submitOpenTd sends this value
                // unchanged as the repayment account.
                OpenTermDepositScreen.this.repaymentAccount = (String) OpenTermDepositScreen.this.accountNumbers.get(position);
            }
        };
        this.openClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is tagged after onOpenClicked returns, so the event is recorded
                // whether validation passes or shows an error.
                OpenTermDepositScreen.this.onOpenClicked();
                Localytics.tagEvent("OPEN_TERM_DEPOSIT_OPEN_TERM_DEPOSIT_CLICKED");
            }
        };
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order of these calls matters. initViews must find the views before setupScreen uses
        // them. setupScreen may apply saved params before readIntentExtras runs, so calculator
        // amount and tenure overwrite the param values when both exist. The overview is requested
        // last, once all prefill state is set.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_layout);
        setScreenName("BA_TD_OPEN_TERM_DEPOSITS");
        this.prefs = new PreferenceHelper(this);
        initViews();
        setupScreen();
        readIntentExtras();
        loadAccountOverview();
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        // Only a launch from the TD calculator carries these extras. The type code is kept until
        // handleDepositTypes can map it to a spinner row.
        if (intent.getBooleanExtra("FROM_TDCALC", false)) {
            this.fromTdCalc = true;
            this.tdCalcDepositType = intent.getStringExtra("TDR_CALC_DEPOSITTYPE_CODE");
            setAmountAndTenure(intent.getStringExtra("TDR_CALC_DEPOSITAMT"), intent.getStringExtra("TDR_CALC_TENUREMONTHS"), intent.getStringExtra("TDR_CALC_TENUREDAYS"));
        }
    }

    private void setAmountAndTenure(String amount, String months, String days) {
        this.depositAmountEdit.setText(amount);
        this.tenureMonthEdit.setText(months);
        this.tenureDayEdit.setText(days);
    }

    private void initViews() {
        // The screen layout is inflated into the base layout before any view lookup, and the menu
        // labels are added before setupMenu receives the list.
        inflateLayout(R.layout.open_termdeposit);
        initTabLabels();
        setupMenu(this.menuItems, null);
        setTitleText(getLabel("BA_TDR_OPNACC_HEADING"));
        // The source drum's scroll view and arrow ids come from the com.brivibex.kmb R class,
        // while the other views come from this app's R.
        this.accountScroll = (MSFHorizontalScrollView) findViewById(com.brivibex.kmb.R.id.accOVHorizontalScrollView);
        this.payoutScroll = (MSFHorizontalScrollView) findViewById(R.id.accOVHorizontalScrollViewSec);
        this.thirdScroll = (MSFHorizontalScrollView) findViewById(R.id.accOVHorizontalScrollViewThird);
        this.refreshImage = (ImageView) findViewById(R.id.refreshImg);
        this.availBalanceLabel = (KMBTextView) findViewById(R.id.BA_TDR_OPNACC_AVAIL_BAL);
        this.balanceText = (KMBTextView) findViewById(R.id.avail_accbalance);
        this.tdOptionsLabel = (KMBTextView) findViewById(R.id.BA_TDR_OPNACC_TD_OPTIONS_LABEL);
        this.typeLabel = (KMBTextView) findViewById(R.id.BA_TDR_OPNACC_TYPE_LABEL);
        this.branchLabel = (KMBTextView) findViewById(R.id.BA_TDR_OPNACC_BRANCH_FOR_DEPOSIT_LABEL);
        this.branchNameText = (KMBTextView) findViewById(R.id.tdfromBranchName);
        this.depositAmountLabel = (KMBTextView) findViewById(R.id.BA_TDR_OPNACC_DEPOSIT_AMOUNT_LABEL);
        this.depositTypeSpinner = (Spinner) findViewById(R.id.tdDepositTypeSpinner);
        this.depositAmountEdit = (KMBEditText) findViewById(R.id.tdDepositAmt);
        this.tenureLabel = (KMBTextView) findViewById(R.id.BA_TDR_OPNACC_TENURE_LABEL);
        this.payPlanLabel = (KMBTextView) findViewById(R.id.BA_TDR_OPNACC_INTEREST_PAY_PLAN_LABEL);
        this.payPlanText = (KMBTextView) findViewById(R.id.tdInterestPayPlan);
        this.interestPayoutLayout = (LinearLayout) findViewById(R.id.intr_payout_layout);
        this.payoutLabel = (KMBTextView) findViewById(R.id.BA_TDR_OPNACC_INTEREST_PAYOUT_LABEL);
        this.transferLabel = (KMBTextView) findViewById(R.id.BA_TDR_OPNACC_TRANSFER_FUNDS_TO_LABEL);
        this.maturityLabel = (KMBTextView) findViewById(R.id.BA_TDR_OPNACC_MATURITY_LABEL);
        this.selectInstTitle = (KMBTextView) findViewById(R.id.BA_TDR_OPNACC_SELECT_INST_DROPDOWN_TITLE);
        this.renewalSpinner = (Spinner) findViewById(R.id.tdSelectInstSpinner);
        // Starts disabled and is enabled by depositTypeListener only when a real deposit type is
        // selected.
        this.renewalSpinner.setEnabled(false);
        this.payoutAccountLabel = (KMBTextView) findViewById(R.id.BA_TDR_OPNACC_ACCOUNT_FOR_PAYOUT_LABEL);
        this.monthsLabel = (KMBTextView) findViewById(R.id.BA_TDR_OPNACC_MONTHS_LABEL);
        this.daysLabel = (KMBTextView) findViewById(R.id.BA_TDR_OPNACC_DAYS_LABEL);
        this.tenureMonthEdit = (KMBEditText) findViewById(R.id.tdtenure_month);
        this.tenureDayEdit = (KMBEditText) findViewById(R.id.tdtenure_day);
        this.leftButton = (KMBButton) findViewById(R.id.commonLeftButton);
        this.rightButton = (KMBButton) findViewById(R.id.commonRightButton);
        this.openButton = (KMBButton) findViewById(R.id.commonCenterButton);
        this.termsText = (KMBTextView) findViewById(R.id.termsConditionText);
        this.termsCheckBox = (CheckBox) findViewById(R.id.termsConditionCheckbox);
    }

    private void initTabLabels() {
        // The order sets the menu indexes used by onMenuItemSelected: 0 account overview, 1 TD
        // calculator, 2 latest rates, 3 TD view.
        this.menuItems.add(getLabel("ACCOVR"));
        this.menuItems.add(getLabel("TDCALC"));
        this.menuItems.add(getLabel("BA_TDR_OPNACC_MORE_LATEST_TDR"));
        this.menuItems.add(getLabel("TDVIEW"));
    }

    @Override
    public void onIntentSent(Intent screenIntent, boolean isDataFromRecents) {
        super.onIntentSent(screenIntent, isDataFromRecents);
        // The saved params are a JSON object whose string fields prefill the form: ca is the
        // source account, dt the deposit type name, amt the amount, tnr the tenure, mi the
        // maturity key, ic the payout account and pc the repayment account. A missing key leaves
        // its field as it was, and a parse error is logged.
        String paramsJson = this.prefs.getString("params");
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(paramsJson);
            if (jsonObject.has("ca") && jsonObject.get("ca") != null) {
                this.paramAccount = (String) jsonObject.get("ca");
            }
            if (jsonObject.has("dt") && jsonObject.get("dt") != null) {
                this.paramDepositType = (String) jsonObject.get("dt");
            }
            if (jsonObject.has("amt") && jsonObject.get("amt") != null) {
                this.paramAmount = (String) jsonObject.get("amt");
            }
            if (jsonObject.has("tnr") && jsonObject.get("tnr") != null) {
                this.paramTenure = (String) jsonObject.get("tnr");
            }
            if (jsonObject.has("mi") && jsonObject.get("mi") != null) {
                this.paramRenewKey = (String) jsonObject.get("mi");
            }
            if (jsonObject.has("ic") && jsonObject.get("ic") != null) {
                this.paramPayoutAccount = (String) jsonObject.get("ic");
            }
            if (jsonObject.has("pc") && jsonObject.get("pc") != null) {
                this.paramRepayAccount = (String) jsonObject.get("pc");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Both flags are set even when parsing failed. pendingAccountSelect makes handleAccounts
        // try to preselect savedAccount.
        this.pendingAccountSelect = true;
        this.paramsPresent = true;
        if (this.paramAccount != null) {
            this.savedAccount = this.paramAccount;
        }
        if (this.paramAmount != null) {
            this.depositAmountEdit.setText(this.paramAmount);
        }
        // Tenure takes "months/days" or plain digits. "12/15" fills 12 months and 15 days, "12/"
        // fills only months because split drops the trailing empty part, "6" fills 6 months, and
        // anything else leaves both fields as they are.
        if (!"".equals(this.paramTenure)) {
            if (this.paramTenure.indexOf("/") != -1) {
				/* its month/day format */
                String[] tenureArray = this.paramTenure.split("/");
                this.tenureMonthEdit.setText(tenureArray[0]);
                if (tenureArray.length > 1) {
                    this.tenureDayEdit.setText(tenureArray[1]);
                }
            } else if (isDigitsOnly(this.paramTenure)) {
				/* its month format */
                this.tenureMonthEdit.setText(this.paramTenure);
            }
        }
        // The params are removed after reading, so the same values are not applied again by a
        // later call.
        this.prefs.remove("params");
    }

    private void setupScreen() {
        // An account number passed by the caller also asks for preselection; params read later in
        // onIntentSent replace savedAccount.
        if (getIntent().getStringExtra("ACCOUNT_NUMBER") != null) {
            this.savedAccount = getIntent().getStringExtra("ACCOUNT_NUMBER");
            this.pendingAccountSelect = true;
        }
        // Account overview and term deposit calls go through these two objects, and their replies
        // come back to this activity's onResponseValid. The source drum drives balance and type
        // loading, while the other two drums only record the payout and repayment accounts.
        this.accountFetcher = new AccountOverviewFetcher(this, this.helper);
        this.termDepositService = new TermDepositService(this, this.helper);
		/* dropdown select event at the top of open term deposit screen */
        this.accountDrum = new HorizontalTabSelector(this, this.accountScroll, this.accountTabListener);
        this.secondDrum = new HorizontalTabSelector(this, this.payoutScroll, this.interestPayoutTabListener);
        this.thirdDrum = new HorizontalTabSelector(this, this.thirdScroll, this.repaymentTabListener);
        this.availBalanceLabel.setText(getLabel("BA_TDR_OPNACC_AVAIL_BAL"));
        this.refreshImage.setOnClickListener(this.refreshListener);
        this.tdOptionsLabel.setText(getLabel("BA_TDR_OPNACC_TD_OPTIONS_LABEL"));
        this.typeLabel.setText(getLabel("BA_TDR_OPNACC_TYPE_LABEL"));
        this.branchLabel.setText(getLabel("BA_TDR_OPNACC_BRANCH_FOR_DEPOSIT_LABEL"));
        this.depositAmountLabel.setText(getLabel("BA_TDR_OPNACC_DEPOSIT_AMOUNT_LABEL"));
        this.depositAmountEdit.setFilters(new InputFilter[] {new DecimalFilter(this.depositAmountEdit, 16, 2)});
        this.depositAmountEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView arg0, int actionId, KeyEvent event) {
                boolean flag = false;
                // Action id 5 is EditorInfo.IME_ACTION_NEXT, so Next on the keyboard moves focus
                // from amount to months. Months gets the same IME option below and moves on to
                // days.
                if (actionId == 5) {
                    OpenTermDepositScreen.this.tenureMonthEdit.requestFocus();
                    flag = true;
                }
                return flag;
            }
        });
        this.depositAmountEdit.setHint(MSFConfig.getValue(this.activityContext, "TD_AMOUNT"));
        this.tenureLabel.setText(getLabel("BA_TDR_OPNACC_TENURE_LABEL").trim());
        this.monthsLabel.setText(getLabel("BA_TDR_OPNACC_MONTHS_LABEL"));
        this.daysLabel.setText(getLabel("BA_TDR_OPNACC_DAYS_LABEL"));
        this.tenureMonthEdit.setImeOptions(5);
        this.tenureMonthEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView arg0, int actionId, KeyEvent event) {
                boolean flag = false;
                if (actionId == 5) {
                    OpenTermDepositScreen.this.tenureDayEdit.requestFocus();
                    flag = true;
                }
                return flag;
            }
        });
        this.payoutLabel.setText(getLabel("BA_TDR_OPNACC_INTEREST_PAYOUT_LABEL"));
        this.transferLabel.setText(getLabel("BA_TDR_OPNACC_TRANSFER_FUNDS_TO_LABEL"));
        this.payPlanLabel.setText(getLabel("BA_TDR_OPNACC_INTEREST_PAY_PLAN_LABEL"));
        this.maturityLabel.setText(getLabel("BA_TDR_OPNACC_MATURITY_LABEL"));
        this.selectInstTitle.setText(getLabel("BA_TDR_OPNACC_SELECT_INST_DROPDOWN_TITLE"));
        this.payoutAccountLabel.setText(getLabel("BA_TDR_OPNACC_ACCOUNT_FOR_PAYOUT_LABEL"));
        this.leftButton.setVisibility(View.GONE);
        this.rightButton.setVisibility(View.GONE);
        this.openButton.setVisibility(View.VISIBLE);
        this.openButton.setText(getLabel("BA_TDR_OPNACC_OPENTD_ACC_BTN"));
        this.openButton.setOnClickListener(this.openClickListener);
        // Starts disabled; the checkbox listener below keeps the button's enabled state equal to
        // whether the terms box is ticked.
        this.openButton.setEnabled(false);
		/* Arrow click event */
        this.accountDrum.setArrowViews(com.brivibex.kmb.R.id.drum_lt_arrow, com.brivibex.kmb.R.id.drum_rt_arrow);
        this.secondDrum.setArrowViews(R.id.drum_lt_sec_arrow, R.id.drum_rt_sec_arrow);
        this.thirdDrum.setArrowViews(R.id.drum_lt_third_arrow, R.id.drum_rt_third_arrow);
        setupTermsText();
        this.termsCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    OpenTermDepositScreen.this.openButton.setEnabled(true);
                } else {
                    OpenTermDepositScreen.this.openButton.setEnabled(false);
                }
            }
        });
        // Params left in preferences are applied here, after the views and drums exist, because
        // onIntentSent writes into the edit fields.
        if (this.prefs.hasKey("params") && this.prefs.getString("params") != null) {
            onIntentSent(getIntent(), false);
        }
    }

    private void setupTermsText() {
        String str1 = getLabel("BA_TDR_OPNACC_TERMS_ONE") + " " + getLabel("BA_TDR_OPNACC_TERMS_TWO") + " " + getLabel("BA_TDR_OPNACC_TERMS_THREE");
        String str2 = getLabel("BA_TDR_OPNACC_TERMS_TWO");
        final int termsPoint2Start = str1.indexOf(str2);
        final int termsPoint2End = str2.length() + termsPoint2Start;
        Spannable str = Spannable.Factory.getInstance().newSpannable(str1);
        // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE. The LinkMovementMethod set below is what
        // lets taps reach this ClickableSpan, which opens the terms URL from config in a web view.
        str.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(OpenTermDepositScreen.this, CommonWebViewScreen.class);
                intent.putExtra("TITLE_TXT", OpenTermDepositScreen.this.getLabel("BA_TDR_OPNACC_HEADING"));
                intent.putExtra("WEBURL", MSFConfig.getValue(OpenTermDepositScreen.this.activityContext, "OPENTD_TAC_URL"));
                OpenTermDepositScreen.this.startActivityForResult(intent, 1);
            }
        }, termsPoint2Start, termsPoint2End, 33);
        this.termsText.setText(str);
        this.termsText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void handleDepositTypes(BankingTDDepositTypesResponse response) {
        // Every per-type list is rebuilt on each reply in the response's order, so index i of
        // codes, GL codes, renewal options, payout flags and pay plans all describe type i. Only
        // the names list carries an extra title at index 0.
        this.depositTypeNames = new ArrayList<>();
        this.depositTypeCodes = new ArrayList<>();
        this.glCodes = new ArrayList<>();
        this.renewalOptionsByType = new ArrayList<>();
        this.payoutEnabledFlags = new ArrayList<>();
        this.payPlans = new ArrayList<>();
        List<DepositType> depositTypes = response.getDepositTypes();
        this.depositTypeNames.add(getLabel("BA_TDR_OPNACC_TYPE_DROPDOWN_TITLE"));
        for (int i = 0; i < depositTypes.size(); i++) {
            DepositType type = depositTypes.get(i);
            this.depositTypeNames.add(type.getName());
            this.depositTypeCodes.add(type.getCode());
            this.glCodes.add(type.getGlCode());
            this.renewalOptionsByType.add(type.getRenewalOptions());
            this.payoutEnabledFlags.add(type.getInterestPayoutEnabled());
            this.payPlans.add(type.getInterestPayPlan());
        }
        // Setting the adapter also attaches depositTypeListener, which reads the lists just built.
        setDepositTypeAdapter(this.depositTypeNames);
        // Prefill of type, payout and repayment runs once: only when loadDepositTypes flagged a
        // restore and the source drum still shows the param account. Afterwards paramAccount is
        // cleared, so later type loads skip this block.
        if (this.pendingAccountRestore && this.accountDrum.getSelectedItem().contains(this.paramAccount)) {
            // The param type is matched by display name, and its index in depositTypeNames is the
            // spinner row directly, since both include the title row.
            if (this.paramDepositType != null && this.depositTypeNames.contains(this.paramDepositType)) {
                this.depositTypeSpinner.setSelection(this.depositTypeNames.indexOf(this.paramDepositType));
            }
            // The payout drum is moved only when a payout account was given, it is in
            // accountNumbers, and the payout section is VISIBLE (0).
            if (!("".equals(this.paramPayoutAccount) || !this.accountNumbers.contains(this.paramPayoutAccount) || this.interestPayoutLayout.getVisibility() != 0)) {
                this.secondDrum.scrollToIndex(this.accountNumbers.indexOf(this.paramPayoutAccount));
            }
            if (!"".equals(this.paramRepayAccount)) {
                this.thirdDrum.scrollToIndex(this.accountNumbers.indexOf(this.paramRepayAccount));
            }
            this.paramAccount = "";
            this.pendingAccountRestore = false;
        }
        // A calculator launch maps its type code to a row by adding one for the title row, so a
        // code missing from the list gives -1 + 1 = 0 and leaves the title selected. The flag is
        // cleared so a later reload does not reselect it.
        if (this.fromTdCalc) {
            this.fromTdCalc = false;
            if (!this.tdCalcDepositType.equals("")) {
                this.depositTypeSpinner.setSelection(this.depositTypeCodes.indexOf(this.tdCalcDepositType) + 1);
            }
        }
    }

    private void setDepositTypeAdapter(ArrayList<String> labels) {
        this.depositTypeAdapter = new ArrayAdapter<>(this.activityContext, R.layout.simple_spinner_item, labels);
        this.depositTypeAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        this.depositTypeSpinner.setAdapter(this.depositTypeAdapter);
        this.depositTypeSpinner.setOnItemSelectedListener(this.depositTypeListener);
    }

    /**
     * A null list, passed for the title row, resets the spinner instead. Otherwise keys and values
     * are rebuilt in option order, so one spinner position indexes both lists.
     */
    private void setRenewalOptions(ArrayList<RenewalOption> options) {
        if (options == null) {
            clearRenewalOptions();
            return;
        }
        this.renewalKeys = new ArrayList<>();
        this.renewalValues = new ArrayList<>();
        for (int i = 0; i < options.size(); i++) {
            RenewalOption option = (RenewalOption) options.get(i);
            this.renewalKeys.add(option.getKey());
            this.renewalValues.add(option.getValue());
        }
        this.renewalAdapter = new ArrayAdapter<>(this, R.layout.simple_spinner_item, this.renewalKeys);
        this.renewalAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        this.renewalSpinner.setAdapter(this.renewalAdapter);
        this.renewalSpinner.setOnItemSelectedListener(this.renewalListener);
    }

    private void clearRenewalOptions() {
        // A single empty row keeps the spinner displayable with no options; renewalKeys and
        // renewalValues keep their previous contents.
        this.renewalAdapter = new ArrayAdapter<>(this, R.layout.simple_spinner_item, new String[] {""});
        this.renewalSpinner.setAdapter(this.renewalAdapter);
    }

    private void setInterestPayoutVisible(boolean visible) {
        if (visible) {
            this.interestPayoutLayout.setVisibility(View.VISIBLE);
        } else {
            this.interestPayoutLayout.setVisibility(View.GONE);
        }
    }

    private void loadAccountOverview() {
        // The balance is blanked while the overview loads; the reply is handled in onResponseValid
        // under AccountOverview.
        this.balanceText.setText("");
        showProgressDialog(getLabel("BA_TDR_OPNACC_ALL_ACCTS_LOADING_MSG"), false);
        this.accountFetcher.fetchOverview(getCrn(), "payment", null, "CACHE_ACCOVR_TYPE_PAYMENT");
    }

    private void loadDepositTypes() {
        // Hides any message from an earlier TDDepositTypes info reply and empties both spinners,
        // so no earlier type or renewal option stays selected while types for selectedAccount are
        // fetched.
        hideView(com.brivibex.kmb.R.id.showMsgOnScreenSecondLayout);
        setDepositTypeAdapter(new ArrayList<String>());
        clearRenewalOptions();
        showProgressDialog(getLabel("BA_TDR_OPNACC_TDTYPES_LOADING_MSG"), false);
        this.termDepositService.fetchTDDepositTypes(getCrn(), this.selectedAccount);
        // The restore flag is set only while a param account is pending and the source drum's
        // selected label contains it. Labels read "product\naccount", so a contains check is used.
        if (!("".equals(this.paramAccount) || !this.accountDrum.getSelectedItem().contains(this.paramAccount))) {
            this.pendingAccountRestore = true;
        }
    }

    private void refreshBalance(String account) {
        showProgressDialog(getLabel("KMB_BAL_REFRESH_LOADING_MSG"), false);
        // The reply returns as GetBalance in onResponseValid and is passed to setBalance.
        BankingGetBalanceRequest request = new BankingGetBalanceRequest();
        request.setCRN(getCrn());
        request.setAccNo(account);
        BankingGetBalanceRequest.sendRequest(request, this.activityContext, this.helper);
    }

    private void syncSelectedAccount() {
        // Moves the payout and repayment drums to the source account's position in accountNumbers;
        // neither moves when the account is not found.
        int position = this.accountNumbers.indexOf(this.selectedAccount);
        if (position != -1 && position < this.accountNumbers.size()) {
            this.thirdDrum.scrollToIndex(position);
            this.secondDrum.scrollToIndex(position);
        }
    }

    private void setAmountText(KMBTextView textView, String amount) {
        AccountOverviewFetcher.setStyledText(textView, AmountFormatter.format(amount), 20, 13);
    }

    @Override
    public void onResponseValid(Object responseObj) {
        super.onResponseValid(responseObj);
        // The overview and deposit-types replies are also stored in fields. depositTypeListener
        // reads depositTypesResponse later for the tax-saving flag.
        JSONResponse response = (JSONResponse) responseObj;
        if (response.getServiceGroup().equalsIgnoreCase("Banking")) {
            if (response.getServiceName().equalsIgnoreCase("AccountOverview")) {
                BankingAccountOverviewResponse accountOverview = null;
                try {
                    accountOverview = (BankingAccountOverviewResponse) response.getResponse();
                    this.accountOverviewResponse = accountOverview;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                handleAccounts(accountOverview.getAccountList());
                loadDepositTypes();
            } else if (response.getServiceName().equalsIgnoreCase("TDDepositTypes")) {
                BankingTDDepositTypesResponse typesResponse = null;
                try {
                    typesResponse = (BankingTDDepositTypesResponse) response.getResponse();
                    this.depositTypesResponse = typesResponse;
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                handleDepositTypes(typesResponse);
            } else if (response.getServiceName().equalsIgnoreCase("GetBalance")) {
                BankingGetBalanceResponse balanceResponse = null;
                try {
                    balanceResponse = (BankingGetBalanceResponse) response.getResponse();
                } catch (Exception e22) {
                    e22.printStackTrace();
                }
                setBalance(balanceResponse.getBalance());
            } else if (response.getServiceName().equalsIgnoreCase("ValidateOpenTD")) {
                BankingValidateOpenTD101Response validateResponse = null;
                try {
                    validateResponse = (BankingValidateOpenTD101Response) response.getResponse();
                } catch (Exception e222) {
                    e222.printStackTrace();
                }
                // A validation reply with tdStatus false opens nothing here.
                if (validateResponse.getTdStatus()) {
                    String doubleDebitValidationKey = validateResponse.getDoubleDebitValidationKey();
                    showConfirmScreen(validateResponse.getName(), doubleDebitValidationKey);
                }
            }
        }
    }

    @Override
    public void onInfoAction54(int statusCode, String message, JSONResponse response) {
        // An info reply for TDDepositTypes is shown inline in the second message area, which
        // loadDepositTypes hides again before the next fetch. Other info replies go to the parent.
        if (response.getServiceName().equalsIgnoreCase("TDDepositTypes") && response.getServiceGroup().equalsIgnoreCase("Banking")) {
            showMessageOnScreenView(message, com.brivibex.kmb.R.id.showMsgOnScreenSecondLayout, com.brivibex.kmb.R.id.showMsgOnScreenSecondHeadingTxt, com.brivibex.kmb.R.id.showMsgOnScreenSecondContentTxt);
        } else {
            super.onInfoAction54(statusCode, message, response);
        }
    }

    @Override
    public void onFailure(int errorCode, String message, Object errorObj, NetworkRequest request) {
        super.onFailure(errorCode, message, errorObj, request);
    }

    private void handleAccounts(List<AccountList> accountList) {
        // Builds two views of the same overview. displayAccounts and accountNumbers hold every
        // account for the payout and repayment drums. allSelectableAccounts and the payment lists
        // hold only payment-enabled accounts, index-aligned with the source drum. Example: A
        // (payment), B (not) and C (payment) give source positions A=0 and C=1, and payout
        // positions A=0, B=1 and C=2.
        ArrayList<String> displayAccounts = new ArrayList<>();
        ArrayList<String> allSelectableAccounts = new ArrayList<>();
        this.paymentAccounts = new ArrayList<>();
        this.branchNames = new ArrayList<>();
        this.branchCodes = new ArrayList<>();
        this.shortNames = new ArrayList<>();
        this.balances = new ArrayList<>();
        this.accountNumbers = new ArrayList<>();
        for (AccountList account : accountList) {
            displayAccounts.add(account.getProductType() + "\n" + account.getApac());
            if (account.getPaymentEnabled()) {
                allSelectableAccounts.add(account.getProductType() + "\n" + account.getApac());
                this.paymentAccounts.add(account.getApac());
                this.branchNames.add(account.getBranchName());
                this.branchCodes.add(account.getBranchCode());
                this.shortNames.add(account.getShortName());
                this.balances.add(account.getBalance());
            }
            this.accountNumbers.add(account.getApac());
        }
        // The first payment account is the default source. A pending preselection replaces it with
        // paramAccount when that number is among all accounts.
        if (this.paymentAccounts.size() > 0) {
            this.selectedAccount = this.paymentAccounts.get(0);
            if (this.pendingAccountSelect && this.accountNumbers.contains(this.paramAccount)) {
                this.selectedAccount = this.paramAccount;
            }
        }
        // Payout and repayment default to the first account overall, since their drums list every
        // account.
        if (this.accountNumbers.size() > 0) {
            this.interestPayoutAccount = this.accountNumbers.get(0);
            this.repaymentAccount = this.accountNumbers.get(0);
        }
        // Branch, short name and balance default to the first payment account's values, because
        // these lists are filled only for payment accounts.
        if (this.branchNames.size() > 0) {
            this.selectedBranchName = this.branchNames.get(0);
            this.branchNameText.setText(this.selectedBranchName);
        }
        if (this.branchCodes.size() > 0) {
            this.selectedBranchCode = this.branchCodes.get(0);
        }
        if (this.shortNames.size() > 0) {
            this.selectedShortName = this.shortNames.get(0);
        }
        if (this.balances.size() > 0) {
            this.currentBalance = this.balances.get(0);
            setAmountText(this.balanceText, this.currentBalance);
        }
        this.accountDrum.setItems(allSelectableAccounts);
        this.secondDrum.setItems(displayAccounts);
        this.thirdDrum.setItems(displayAccounts);
        // With no payment accounts, selectedIndex keeps its earlier value and no balance is set
        // below, since balances is then empty too.
        if (allSelectableAccounts.size() > 0) {
            this.selectedIndex = 0;
        }
        if (this.balances.size() > 0) {
            // The value read at the drum's position is written back by setBalance at selectedIndex
            // and shown.
            setBalance(this.balances.get(this.accountDrum.getSelectedIndex()));
        }
        // When a preselection is pending and the saved account is found, the drum scroll and the
        // balance fetch are posted 500 ms later on the scroll view instead of running now. If the
        // saved account is not in the list, the preselection is dropped and the balance of the
        // selected account is fetched now.
        if (this.pendingAccountSelect) {
            if (this.paymentAccounts.contains(this.savedAccount)) {
                // The position is looked up in paymentAccounts because the source drum lists only
                // payment accounts.
                final int savedPosition = this.paymentAccounts.indexOf(this.savedAccount);
                this.accountScroll.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        OpenTermDepositScreen.this.accountDrum.scrollToIndex(savedPosition);
                        OpenTermDepositScreen.this.pendingAccountSelect = false;
                        OpenTermDepositScreen.this.fetchBalanceForSelected();
                    }
                }, 500L);
                return;
            }
            this.pendingAccountSelect = false;
        }
        fetchBalanceForSelected();
    }

    private void fetchBalanceForSelected() {
        // Uses the drum's current position rather than selectedIndex, and does nothing until the
        // overview has produced payment accounts.
        if (this.paymentAccounts != null && this.paymentAccounts.size() > 0) {
            refreshBalance(this.paymentAccounts.get(this.accountDrum.getSelectedIndex()));
        }
    }

    private void setBalance(String newBalance) {
        // Replaces the cached balance at selectedIndex, so selectAccountAtPosition later shows the
        // refreshed value. selectedIndex must be a valid payment-list position, as set by
        // handleAccounts or a drum tap.
        this.currentBalance = newBalance;
        this.balances.remove(this.selectedIndex);
        this.balances.add(this.selectedIndex, this.currentBalance);
        setAmountText(this.balanceText, this.currentBalance);
    }

    private void selectAccountAtPosition() {
        // The five payment lists are aligned, so one index gives the account, branch name, branch
        // code, short name and cached balance together.
        this.selectedAccount = this.paymentAccounts.get(this.selectedIndex);
        this.selectedBranchName = this.branchNames.get(this.selectedIndex);
        this.branchNameText.setText(this.selectedBranchName);
        this.selectedBranchCode = this.branchCodes.get(this.selectedIndex);
        this.selectedShortName = this.shortNames.get(this.selectedIndex);
        this.currentBalance = this.balances.get(this.selectedIndex);
        setAmountText(this.balanceText, this.currentBalance);
    }

    private void onOpenClicked() {
        String error = validateInputs();
        // An empty string means the checks passed and the request is sent; otherwise the returned
        // message is shown in a dialog and nothing is sent.
        if (error.equals("")) {
            submitOpenTd();
        } else {
            MSFDialog.showNeutralDialog(this.activityContext, getLabel("DIALOG_HEADER"), error, getLabel("KMB_OK"));
        }
    }

    private void submitOpenTd() {
        showProgressDialog(getLabel("BA_TDR_OPNACC_VALIDATE_LOADING_MSG"), false);
        // Tenure strings are normalised before sending: "" becomes "0", and "007" becomes "7"
        // through Integer.parseInt.
        if (this.tenureMonths.equals("")) {
            this.tenureMonths = "0";
        } else {
            this.tenureMonths = Integer.parseInt(this.tenureMonths) + "";
        }
        if (this.tenureDays.equals("")) {
            this.tenureDays = "0";
        } else {
            this.tenureDays = Integer.parseInt(this.tenureDays) + "";
        }
        // 8 is View.GONE, so a hidden payout section sends null. Otherwise the payout drum's
        // position is mapped through accountNumbers.
        if (this.interestPayoutLayout.getVisibility() == 8) {
            this.interestPayoutAccount = null;
        } else {
            this.interestPayoutAccount = this.accountNumbers.get(this.secondDrum.getSelectedIndex());
        }
        // The reply arrives as ValidateOpenTD in onResponseValid, which opens the confirm screen
        // when tdStatus is true.
        this.termDepositService.validateOpenTD(this.selectedAccount, this.depositAmount, getCrn(), this.tenureDays, this.tenureMonths, this.selectedTypeCode, this.interestPayoutAccount, this.repaymentAccount);
    }

    private String validateInputs() {
        double availableBalance;
        int spinnerPosition = this.depositTypeSpinner.getSelectedItemPosition();
        // With no payment balances the limit is 0, so any positive amount fails the balance check.
        if (this.balances.size() > 0) {
            availableBalance = DeviceContactUtils.parseDoubleSafe(this.currentBalance);
        } else {
            availableBalance = 0.0d;
        }
        // The trimmed inputs are kept in fields because submitOpenTd and showConfirmScreen read
        // them afterwards.
        this.depositAmount = this.depositAmountEdit.getText().toString().trim();
        this.tenureMonths = this.tenureMonthEdit.getText().toString().trim();
        this.tenureDays = this.tenureDayEdit.getText().toString().trim();
        // Position -1 means nothing is selected and 0 is the title row; either asks for a type.
        // The checks then run in order: type, empty amount, a lone ".", amount above balance, and
        // finally zero amount and tenure.
        String errorMessage = "";
        if (spinnerPosition == 0 || spinnerPosition == -1) {
            errorMessage = getLabel("BA_TDR_OPNACC_SELECT_TDTYPE");
        } else if (this.depositAmount.equals("")) {
            errorMessage = getLabel("BA_TDR_OPNACC_ENTER_TDAMOUNT");
            this.depositAmountEdit.requestFocus();
        } else if (this.depositAmount.equals(".")) {
            errorMessage = getLabel("BA_TDR_OPNACC_INVALID_TDAMOUNT");
            this.depositAmountEdit.requestFocus();
        } else if (DeviceContactUtils.parseDoubleSafe(this.depositAmount) > availableBalance) {
            errorMessage = getLabel("BA_FNDTR_INVALID_SOURCE_AMOUNT_ERR");
            this.depositAmountEdit.requestFocus();
        } else {
            if (DeviceContactUtils.parseDoubleSafe(this.depositAmount) == 0.0d) {
                // Setting this message does not end the chain. The tenure checks below still run,
                // and if one sets a message, that message is returned instead. Example: amount
                // "0", balance "100" and months "3" return the greater-than-zero message.
                errorMessage = getLabel("KMB_AMOUNT_GREATER_THAN_ZERO_ERROR_MSG");
                this.depositAmountEdit.requestFocus();
            }
            if (DeviceContactUtils.parseDoubleSafe(this.depositAmount) > availableBalance) {
                errorMessage = getLabel("BA_FNDTR_INVALID_SOURCE_AMOUNT_ERR");
                this.depositAmountEdit.requestFocus();
            } else if (this.tenureMonths.equals("") && this.tenureDays.equals("")) {
                errorMessage = getLabel("BA_TDR_MONTHS_OR_DAYS_ERROR");
                this.tenureMonthEdit.requestFocus();
            } else if (!this.tenureMonths.equals("") && !this.tenureDays.equals("")) {
                // Both fields are filled here. Months "0" with days "0" fails, and months "0" with
                // days "10" passes. Months "0" with empty days fails in the next branch, and empty
                // months with days "0" fails in the last one.
                int month = Integer.parseInt(this.tenureMonths);
                if (Integer.parseInt(this.tenureDays) == 0 && month == 0) {
                    errorMessage = getLabel("BA_TDR_OPNACC_TDTENURE_MONTH_DAY_GREAT_ZERO");
                    this.tenureMonthEdit.requestFocus();
                }
            } else if (!this.tenureMonths.equals("")) {
                if (Integer.parseInt(this.tenureMonths) == 0) {
                    errorMessage = getLabel("BA_TDR_OPNACC_TDTENURE_MONTH_DAY_GREAT_ZERO");
                    this.tenureMonthEdit.requestFocus();
                }
            } else if (!this.tenureDays.equals("") && Integer.parseInt(this.tenureDays) == 0) {
                errorMessage = getLabel("BA_TDR_OPNACC_TDTENURE_MONTH_DAY_GREAT_ZERO");
                this.tenureDayEdit.requestFocus();
            }
        }
        return errorMessage;
    }

    private void showConfirmScreen(String customerFullName, String ddvKey) {
        // keyList and valueList are parallel, with eleven entries each, so the confirm screen
        // pairs label i with value i. A new row must be added to both lists at the same position.
        ArrayList<String> keyList = new ArrayList<>();
        keyList.add(getLabel("BA_TDR_OPNACC_CONFIRM_SRCACC_LABEL"));
        keyList.add(getLabel("BA_TDR_OPNACC_CONFIRM_BRANCHFD_LABEL"));
        keyList.add(getLabel("BA_TDR_OPNACC_CONFIRM_DEP_AMT_LABEL"));
        keyList.add(getLabel("BA_TDR_OPNACC_CONFIRM_TENURE_LABEL"));
        keyList.add(getLabel("BA_TDR_OPNACC_CONFIRM_ACC_OPENDATE_LABEL"));
        keyList.add(getLabel("BA_TDR_OPNACC_CONFIRM_INT_PAYPLAN_LABEL"));
        keyList.add(getLabel("BA_TDR_OPNACC_CONFIRM_SCHEMETYPE_LABEL"));
        keyList.add(getLabel("BA_TDR_OPNACC_CONFIRM_MATURITYINS_LABEL"));
        keyList.add(getLabel("BA_TDR_OPNACC_CONFIRM_INTPAYACC_LABEL"));
        keyList.add(getLabel("BA_TDR_OPNACC_CONFIRM_REPAYACC_LABEL"));
        keyList.add(getLabel("BA_TDR_OPNACC_CONFIRM_NAME_LABEL"));
        ArrayList<String> valueList = new ArrayList<>();
        valueList.add(this.selectedAccount);
        valueList.add(this.selectedBranchName);
        // An amount whose integer part is 0 gets a leading zero before formatting, so ".75"
        // becomes "0.75".
        if (((int) DeviceContactUtils.parseDoubleSafe(this.depositAmount).doubleValue()) == 0) {
            this.depositAmount = "0" + this.depositAmount;
        }
        valueList.add(formatAmount(AmountFormatter.format(this.depositAmount)));
        // Normalised the same way as in submitOpenTd; the values were already normalised there, so
        // "7" stays "7".
        if (this.tenureMonths.equals("")) {
            this.tenureMonths = "0";
        } else {
            this.tenureMonths = Integer.parseInt(this.tenureMonths) + "";
        }
        if (this.tenureDays.equals("")) {
            this.tenureDays = "0";
        } else {
            this.tenureDays = Integer.parseInt(this.tenureDays) + "";
        }
        valueList.add(this.tenureMonths + " " + getLabel("BA_TDR_OPNACC_MONTHS_LABEL") + " " + this.tenureDays + " " + getLabel("BA_TDR_OPNACC_DAYS_LABEL"));
        valueList.add(DateFormatter.now());
        valueList.add(this.selectedPayPlan);
        valueList.add(this.selectedTypeName);
        valueList.add(this.selectedRenewLabel);
        // 0 is View.VISIBLE. With the payout section hidden, an empty value keeps the two lists
        // aligned.
        if (this.interestPayoutLayout.getVisibility() == 0) {
            valueList.add(this.interestPayoutAccount);
        } else {
            valueList.add("");
        }
        valueList.add(this.repaymentAccount);
        valueList.add(customerFullName);
        this.confirmIntent = new Intent(this.activityContext, OpenTermDepositConfirmScreen.class);
        this.confirmIntent.putStringArrayListExtra("CONFIRM_KEY_ARRAYLIST", keyList);
        this.confirmIntent.putStringArrayListExtra("CONFIRM_VALUE_ARRAYLIST", valueList);
        // Codes, branch details and the renewal value travel as separate extras next to the
        // display lists, and the tenure sent here is the normalised form.
        this.confirmIntent.putExtra("OPENTD_TYPECODE", this.selectedTypeCode);
        this.confirmIntent.putExtra("OPENTD_GLCODE", this.selectedGlCode);
        this.confirmIntent.putExtra("OPENTD_SHORTNAME", this.selectedShortName);
        this.confirmIntent.putExtra("OPENTD_BRANCHCODE", this.selectedBranchCode);
        this.confirmIntent.putExtra("OPENTD_MONTHS", this.tenureMonths);
        this.confirmIntent.putExtra("OPENTD_DAYS", this.tenureDays);
        this.confirmIntent.putExtra("OPENTD_RENEWOPTION", this.selectedRenewValue);
        this.confirmIntent.putExtra("OPENTD_NAME", customerFullName);
        this.confirmIntent.putExtra("commonmsg", this.taxSavingTd);
        this.confirmIntent.putExtra("DOUBLE_DEBIT_KEY", ddvKey);
        startActivityForResult(this.confirmIntent, 1);
    }

    @Override
    public void onMenuItemSelected(int index) {
        // Indexes follow initTabLabels. Account overview and TD view open only once accountNumbers
        // exists, which is after the overview reply, and both carry the selected payment account.
        if (!(this.accountNumbers == null || index != 0 || this.accountNumbers == null)) {
            prepareAccountIntent();
            navigateToMenu("ACCOVR", this.accountIntent);
        }
        if (index == 1) {
            navigateToMenu("TDCALC", new Intent());
        }
        if (!(this.accountNumbers == null || index != 3 || this.accountNumbers == null)) {
            prepareAccountIntent();
            navigateToMenu("TDVIEW", this.accountIntent);
        }
        if (index == 2) {
            openRateSnapshot();
        }
    }

    private void openRateSnapshot() {
        startActivityForResult(new Intent(this, TDRateSnapshotScreen.class), 1);
    }

    private void prepareAccountIntent() {
        this.accountIntent = new Intent();
        int drumIndex = this.accountDrum.getSelectedIndex();
        // The extra is set only when payment accounts exist, and the account is taken from the
        // source drum's position.
        if (this.paymentAccounts != null && this.paymentAccounts.size() != 0) {
            String apac = this.paymentAccounts.get(drumIndex);
            this.accountIntent.putExtra("ACCOUNT_NUMBER", apac);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Every type picked during the visit is sent as one event whose attributes are the
        // collected keys. The map is then cleared, so the next stop does not resend them.
        if (this.eventMap != null && this.eventMap.size() > 0) {
            Localytics.tagEvent("OPEN_TERM_DEPOSIT_SCREEN_EVENTS", this.eventMap);
            this.eventMap.clear();
        }
    }

    private void trackEvent(String key) {
        if (this.eventMap == null) {
            this.eventMap = new HashMap<>();
        }
        // Key and value are the same string, so picking the same type twice keeps a single entry.
        this.eventMap.put(key, key);
    }

    private MSFHorizontalScrollView thirdScroll;
    private HorizontalTabSelector accountDrum;
    private HorizontalTabSelector secondDrum;
    private HorizontalTabSelector thirdDrum;
    /**
     * These lists are parallel, with one entry per payment-enabled account, indexed by source drum
     * position; setBalance replaces entries in balances.
     */
    private ArrayList<String> paymentAccounts;
    private ArrayList<String> branchNames;
    private ArrayList<String> branchCodes;
    private ArrayList<String> shortNames;
    private ArrayList<String> balances;
    private PreferenceHelper prefs;
    private KMBTextView selectInstTitle;
    private KMBTextView payoutAccountLabel;
    private KMBTextView branchNameText;
    private KMBTextView termsText;
    private KMBEditText depositAmountEdit;
    private String depositAmount;
    private String tenureMonths;
    private String tenureDays;
    private KMBTextView payPlanText;
    private Spinner depositTypeSpinner;
    private ArrayAdapter<String> depositTypeAdapter;
    /**
     * Spinner labels: the title at 0, then the type names. The code, GL code, renewal, payout flag
     * and pay plan lists have no title row and are read at position - 1.
     */
    private ArrayList<String> depositTypeNames;
    private ArrayList<String> depositTypeCodes;
    private ArrayList<String> glCodes;
    private String selectedTypeName;
    private String selectedTypeCode;
    private String selectedGlCode;
    private ArrayList<List<RenewalOption>> renewalOptionsByType;
    /**
     * The current type's renewal keys and values, aligned with the rows of the renewal spinner.
     */
    private ArrayList<String> renewalKeys;
    private ArrayList<String> renewalValues;
    private ArrayList<Boolean> payoutEnabledFlags;
    private String selectedRenewValue;
    private String selectedRenewKey;
    private ArrayList<String> payPlans;
    private String selectedPayPlan;
    private Spinner renewalSpinner;
    private ArrayAdapter<String> renewalAdapter;
    private String selectedRenewLabel;
    private KMBButton leftButton;
    private KMBButton rightButton;
    private KMBButton openButton;
    private CheckBox termsCheckBox;
    private AccountOverviewFetcher accountFetcher;
    private TermDepositService termDepositService;
    private Intent confirmIntent;
    private Intent accountIntent;
    private LinearLayout interestPayoutLayout;
    private boolean taxSavingTd;
    private BankingAccountOverviewResponse accountOverviewResponse;
    private BankingTDDepositTypesResponse depositTypesResponse;
    private MSFHorizontalScrollView accountScroll;
    private MSFHorizontalScrollView payoutScroll;
    /**
     * The account to preselect on the source drum, set from the ACCOUNT_NUMBER extra or from
     * params.
     */
    private String savedAccount;
    /**
     * Set by loadDepositTypes when the param account is showing, and cleared by handleDepositTypes
     * after it applies the prefill.
     */
    private boolean pendingAccountRestore;
    private ArrayList<String> menuItems;
    private String paramAccount;
    private String paramDepositType;
    private String paramAmount;
    private String paramTenure;
    private String paramRenewKey;
    private String paramPayoutAccount;
    private String paramRepayAccount;
    /**
     * True while a preselection of savedAccount waits for the account overview; handleAccounts
     * clears it, or the posted scroll clears it later.
     */
    private boolean pendingAccountSelect;
    private boolean paramsPresent;
    private boolean fromTdCalc;
    private String tdCalcDepositType;
    /**
     * Position of the selected source account in the payment lists; -1 until first set.
     */
    private int selectedIndex;
    private String renewDefaultLabel;
    private HashMap<String, String> eventMap;
    private ImageView refreshImage;
    private KMBTextView availBalanceLabel;
    private KMBTextView balanceText;
    private String currentBalance;
    private String selectedAccount;
    private String selectedBranchName;
    private String selectedShortName;
    private String selectedBranchCode;
    private String interestPayoutAccount;
    private String repaymentAccount;
    private KMBTextView tdOptionsLabel;
    private KMBTextView typeLabel;
    private KMBTextView branchLabel;
    private KMBTextView depositAmountLabel;
    private KMBTextView tenureLabel;
    private KMBTextView monthsLabel;
    private KMBTextView daysLabel;
    private KMBTextView payPlanLabel;
    private KMBTextView payoutLabel;
    private KMBTextView transferLabel;
    private KMBTextView maturityLabel;
    private KMBEditText tenureMonthEdit;
    private KMBEditText tenureDayEdit;
    /**
     * Every account number in overview order, aligned with the payout and repayment drums.
     */
    private ArrayList<String> accountNumbers;
    View.OnClickListener refreshListener;
    AdapterView.OnItemSelectedListener depositTypeListener;
    AdapterView.OnItemSelectedListener renewalListener;
    TabSelectionListener accountTabListener;
    TabSelectionListener interestPayoutTabListener;
    TabSelectionListener repaymentTabListener;
    View.OnClickListener openClickListener;
}
