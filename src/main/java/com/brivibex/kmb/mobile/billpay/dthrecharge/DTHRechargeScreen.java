/*
 * Runs the DTH recharge form. It loads the user's payment-enabled cards and bank accounts into a
 * horizontal selector, fetches the DTH operator list into a spinner, and shows the limit or
 * balance of the selected entry. On submit it validates the form and opens
 * DTHRechargeConfirmScreen with paired label and value lists. Loading is chained through server
 * callbacks: the card summary comes first when the credit card menu is on, then the account
 * overview, then operators and the initial selection. Cards sit before bank accounts in the
 * selector, so an index below the card count is a card, and any other index maps to a bank account
 * after subtracting that count. Prefill values come from launch extras, a stored JSON "params"
 * preference, or a payment returned with result code 53.
 */
package com.brivibex.kmb.mobile.billpay.dthrecharge;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.InputFilter;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.Spinner;

import com.localytics.android.Localytics;
import com.brivibex.kbank.mobile.R;
import com.brivibex.kmb.app.AppUtils;
import com.brivibex.kmb.app.DeviceContactUtils;
import com.brivibex.kmb.banking.accountoverview.AccountOverviewFetcher;
import com.brivibex.kmb.banking.billpay.DthRechargeService;
import com.brivibex.kmb.cc.accountsummary.AccountSummaryTask;
import com.brivibex.kmb.drum.HorizontalTabSelector;
import com.brivibex.kmb.drum.TabSelectionListener;
import com.brivibex.kmb.login.AccountDetails;
import com.brivibex.kmb.mobile.MoreMenuActivity;
import com.brivibex.kmb.mobile.billpay.mobilerecharge.MobileRechargeAdapter;
import com.brivibex.kmb.model.bankingaccountoverview.AccountList;
import com.brivibex.kmb.model.bankingaccountoverview.BankingAccountOverviewResponse;
import com.brivibex.kmb.model.bankinggetbalance.BankingGetBalanceRequest;
import com.brivibex.kmb.model.bankinggetbalance.BankingGetBalanceResponse;
import com.brivibex.kmb.model.creditcardccaccountdetails.CreditCardCCAccountDetailsResponse;
import com.brivibex.kmb.model.creditcardccaccountsummary.CcAccountList;
import com.brivibex.kmb.model.creditcardccaccountsummary.CreditCardCCAccountSummaryResponse;
import com.brivibex.kmb.model.rechargegetdthoperator.DTHOperatorList;
import com.brivibex.kmb.model.rechargegetdthoperator.RechargeGetDTHOperatorResponse;
import com.brivibex.kmb.view.KMBButton;
import com.brivibex.kmb.view.KMBEditText;
import com.brivibex.kmb.view.KMBTextView;
import com.brivibex.request.JSONResponse;
import com.brivibex.ui.MSFDialog;
import com.brivibex.ui.scrollview.MSFHorizontalScrollView;
import com.brivibex.util.filter.AlphanumericFilter;
import com.brivibex.util.filter.DecimalFilter;
import com.brivibex.util.operation.AmountFormatter;
import com.brivibex.util.prefs.PreferenceHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DTHRechargeScreen extends MoreMenuActivity implements View.OnClickListener, TabSelectionListener {
	/**
	 * Drives the horizontal account selector; its selected index is a position in displayList.
	 */
	private HorizontalTabSelector drumHelper;
	private MSFHorizontalScrollView accountScroll;
	private KMBEditText mobNoEdit, subNoEdit, cnfSubNoEdit, amtEdit, narrEdit;
	private ScrollView rechargeScroll;
	private KMBTextView availBalanceTxt, balanceLabelTxt, amtLabelTxt;
	private BankingAccountOverviewResponse accountOverviewResponse;
	private KMBButton leftButton, rightButton, submitButton, lastRechargeButton;
	private ImageButton balanceRefreshBtn, contactsBtn;
	private Spinner operatorSpinner;
	/**
	 * selectedOperator holds the trimmed spinner text and stays null until the spinner reports a
	 * selection; the other strings are snapshots taken by validateAndConfirm.
	 */
	private String selectedOperator, subNo, cnfSubNo, mobileNo, amount, narration, selectedAccNo = "";
	private String accountNo, creditNo;
	private Intent resultIntent;
	/**
	 * Latest card details response; validateAndConfirm reads its available limit as the card
	 * balance.
	 */
	CreditCardCCAccountDetailsResponse ccDetailsResponse;
	private AccountOverviewFetcher accountOverviewService;
	private AccountSummaryTask ccSummaryService;
	private DthRechargeService billPayService;
	private PreferenceHelper paramStore;
	/**
	 * Prefill values read from the stored params JSON; they start as "" so an absent key leaves an
	 * empty value rather than null.
	 */
	private String accParam = "";
	private String operatorParam = "";
	private String subParam = "";
	private String mobParam = "";
	private String amtParam = "";
	private String narParam = "";
	/**
	 * Selector labels, card entries first and bank entries after, since both populate methods
	 * append to this list.
	 */
	private ArrayList<String> displayList = new ArrayList<String>();
	/**
	 * Card and account numbers in the same order as displayList, so a returned number maps
	 * straight to a selector index.
	 */
	private ArrayList<String> accNoList = new ArrayList<String>();
	/**
	 * Parallel to bankAccNoList: entry i is the balance of account i, replaced in place when a
	 * GetBalance response arrives.
	 */
	private ArrayList<String> balanceList = new ArrayList<String>();
	/**
	 * Position 0 holds the select-operator prompt, so operatorIds and billerIds line up with
	 * spinner position minus one.
	 */
	private ArrayList<String> operatorNames = new ArrayList<String>();
	private ArrayList<String> operatorIds = new ArrayList<String>();
	private ArrayList<String> bankAccNoList = new ArrayList<String>();
	private ArrayList<String> cardNoList = new ArrayList<String>();
	/**
	 * Parallel to cardNoList, holding each card's available limit.
	 */
	private ArrayList<String> cardLimitList = new ArrayList<String>();
	private ArrayList<String> billerIds = new ArrayList<String>();
	/**
	 * Counts info responses; starting at -1 makes the first one 0, which continues the load chain,
	 * while later ones go to the superclass handler.
	 */
	private int responseCount = -1;
	/**
	 * Set when the launch names a card or an account; selectInitialAccount uses these flags to
	 * pick which list to scroll into.
	 */
	private boolean creditFromIntent = false;
	private boolean accountFromIntentSet = false;
	private ArrayList<String> tabNames = new ArrayList<String>();
	/**
	 * Latest balance response, read as the bank balance in validateAndConfirm.
	 */
	BankingGetBalanceResponse balanceResponse;
	/**
	 * Event names collected during the visit and sent as one analytics event in onStop.
	 */
	private HashMap<String, String> eventParams = new HashMap<String, String>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.base_layout);
		this.setMenuKey("BP_DTH_RECHARGE");
		paramStore = new PreferenceHelper(this);
		// bindViews must run before initServices, which wires listeners on the bound views and
		// builds the selector around accountScroll.
		bindViews();
		initServices();
		// Cards load first when the credit card menu is on, so they take the first selector
		// positions; the card summary callback then loads bank accounts.
		if (hasCreditCardMenu(activityContext)) {
			loadCardAccounts();
		} else {
			loadBankingAccounts();
		}
	}

	private void bindViews() {
		inflateLayout(R.layout.dth_recharge);
		// Tab order here must match the index checks in onMenuItemSelected, which navigate to
		// ACCOVR, BPPAY, BPINSTPAY and BPMOBRC in that order.
		addTabNames();
		setupMenu(tabNames, null);
		setTitleText(getLabel("BPDTHRC"));
		rechargeScroll = (ScrollView) findViewById(R.id.dthRechargeScroll);
		accountScroll = (MSFHorizontalScrollView) findViewById(com.brivibex.kmb.R.id.accOVHorizontalScrollView);
		leftButton = (KMBButton) findViewById(R.id.commonLeftButton);
		rightButton = (KMBButton) findViewById(R.id.commonRightButton);
		submitButton = (KMBButton) findViewById(R.id.commonCenterButton);
		contactsBtn = (ImageButton) findViewById(R.id.dth_contacts_btn);
		lastRechargeButton = (KMBButton) findViewById(R.id.viewLastRechargePaymentBtn);
		balanceLabelTxt = (KMBTextView) findViewById(R.id.balanceTxt);
		availBalanceTxt = (KMBTextView) findViewById(R.id.avail_accbalance);
		operatorSpinner = (Spinner) findViewById(R.id.dthOperatorSpinner);
		amtLabelTxt = (KMBTextView) findViewById(R.id.BPDTHRC_AMT_TXT);
		mobNoEdit = (KMBEditText) findViewById(R.id.BPDTHRC_MOB_NO_LABEL);
		((KMBTextView) findViewById(R.id.BPDTHRC_SUB_NO_LABEL_KEY)).setText(getLabel("BPDTHRC_SUB_NO_LABEL"));
		subNoEdit = (KMBEditText) findViewById(R.id.BPDTHRC_SUB_NO_LABEL);
		((KMBTextView) findViewById(R.id.BPDTHRC_CNF_SUB_NO_LABEL_KEY)).setText(getLabel("BPDTHRC_CNF_SUB_NO_LABEL"));
		cnfSubNoEdit = (KMBEditText) findViewById(R.id.BPDTHRC_CNF_SUB_NO_LABEL);
		amtEdit = (KMBEditText) findViewById(R.id.BPDTHRC_AMT_LABEL);
		narrEdit = (KMBEditText) findViewById(R.id.BPDTHRC_NARR_LABEL);
		balanceRefreshBtn = (ImageButton) findViewById(R.id.balanceRefresh);

	}

	private void addTabNames() {
		tabNames.add(getLabel("ACCOVR"));
		tabNames.add(getLabel("BPPAY"));
		tabNames.add(getLabel("BPINSTPAY"));
		tabNames.add(getLabel("BPMOBRC"));
	}

	private void initServices() {
		// Launch extras name an account or card to preselect once the lists load.
		if (getIntent().getStringExtra("ACCOUNT_NUMBER") != null) {
			accountNo = getIntent().getStringExtra("ACCOUNT_NUMBER");
			accountFromIntentSet = true;
		}
		if (getIntent().getStringExtra("CREDIT_NUMBER") != null) {
			creditNo = getIntent().getStringExtra("CREDIT_NUMBER");
			creditFromIntent = true;
		}
		accountOverviewService = new AccountOverviewFetcher(this, helper);
		ccSummaryService = new AccountSummaryTask(this, helper);
		billPayService = new DthRechargeService(this, helper);
		drumHelper = new HorizontalTabSelector(this, accountScroll, this);
		drumHelper.setArrowViews(com.brivibex.kmb.R.id.drum_lt_arrow, com.brivibex.kmb.R.id.drum_rt_arrow);
		// The mobile field starts with the profile number; stored params, a picked contact or a
		// repeated payment may replace it.
		mobNoEdit.setText(AccountDetails.getInstance(activityContext).getMobileNo());
		leftButton.setVisibility(View.GONE);
		rightButton.setVisibility(View.GONE);
		submitButton.setVisibility(View.VISIBLE);
		submitButton.setText(getLabel("KMB_SUBMIT"));
		submitButton.setOnClickListener(this);
		contactsBtn.setOnClickListener(this);
		lastRechargeButton.setOnClickListener(this);
		availBalanceTxt.setTextColor(getResources().getColor(com.brivibex.kmb.R.color.navyblue));
		// The prompt goes in before the first adapter is built, which keeps it at position 0 after
		// operators are appended.
		operatorNames.add(getLabel("BPDTHRC_SELECT_OPERATOR_LBL"));
		// The spinner shows just the prompt until the operator response rebuilds the adapter.
		setupOperatorSpinner();
		amtLabelTxt.setText(getLabel("BPDTHRC_AMT_LABEL") + "(" + getLabel("KMB_INR") + ")");
		amtEdit.setFilters(new InputFilter[] { new DecimalFilter(amtEdit, 16, 2) });
		narrEdit.setFilters(new InputFilter[] { new AlphanumericFilter(45, true) });
		subNoEdit.setFilters(new AlphanumericFilter[] { new AlphanumericFilter(-1) });
		cnfSubNoEdit.setFilters(new AlphanumericFilter[] { new AlphanumericFilter(-1) });
		// onDoneAction, overridden below, runs the same validation as the submit button.
		this.setDoneAction(narrEdit);
		balanceRefreshBtn.setOnClickListener(this);

		// Stored params are applied only when the preference holds a value; onIntentSent removes
		// the key afterwards.
		if (paramStore.hasKey("params") && paramStore.getString("params") != null)
			onIntentSent(getIntent(), false);
	}

	@Override
	public void onIntentSent(Intent i, boolean fromOnCreate) {
		// Marks an account as given, so selectInitialAccount tries the bank list first and falls
		// back to cards when the number is not a bank account.
		accountFromIntentSet = true;
		super.onIntentSent(i, fromOnCreate);

		JSONObject jsonObject;
		// Each of acc, opr, sub, mob, amt and nar is copied only when present; acc and opr are
		// kept for later use, once accounts and operators have loaded.
		String paramString = paramStore.getString("params");
		try {
			jsonObject = new JSONObject(paramString);

			if (jsonObject.has("acc") && jsonObject.get("acc") != null) {
				accParam = (String) jsonObject.get("acc");
			}
			if (jsonObject.has("opr") && jsonObject.get("opr") != null) {
				operatorParam = (String) jsonObject.get("opr");
			}

			if (jsonObject.has("sub") && jsonObject.get("sub") != null) {
				subParam = (String) jsonObject.get("sub");
			}

			if (jsonObject.has("mob") && jsonObject.get("mob") != null) {
				mobParam = (String) jsonObject.get("mob");
			}

			if (jsonObject.has("amt") && jsonObject.get("amt") != null) {
				amtParam = (String) jsonObject.get("amt");
			}

			if (jsonObject.has("nar") && jsonObject.get("nar") != null) {
				narParam = (String) jsonObject.get("nar");
			}

		} catch (JSONException e) {
			// A malformed JSON string leaves the params at their earlier values, and the fields
			// below are still filled from them.
			e.printStackTrace();
		}

		// Because the params start as "", a missing sub, amt or nar key clears that field, while
		// the mobile field is replaced only by a non-empty mob value.
		if (subParam != null) {
			subNoEdit.setText(subParam);
			cnfSubNoEdit.setText(subParam);
		}
		if (mobParam != null && mobParam.length() > 0) {
			mobNoEdit.setText(mobParam);
		}

		if (amtParam != null) {
			amtEdit.setText(amtParam);
		}
		if (narParam != null) {
			narrEdit.setText(narParam);
		}

		// Removing the key stops the same params from being applied on the next launch, since
		// initServices checks for it.
		paramStore.remove("params");
	}

	private void setupOperatorSpinner() {
		ArrayAdapter<String> spinnerAdapter1;
		// A fresh adapter is built over operatorNames on each call, so calling it again after
		// operators are appended shows the full list.
		spinnerAdapter1 = new ArrayAdapter<String>(this, R.layout.simple_spinner_item, operatorNames);
		spinnerAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		operatorSpinner.setAdapter(spinnerAdapter1);
		operatorSpinner.setOnItemSelectedListener(operatorSelectListener);
	}

	private AdapterView.OnItemSelectedListener operatorSelectListener = new AdapterView.OnItemSelectedListener() {

		@Override
		public void onItemSelected(AdapterView<?> adapter, View view, int selectedInex, long id) {
			// The prompt text is stored too; validateAndConfirm compares against it to reject a
			// missing choice.
			selectedOperator = operatorSpinner.getSelectedItem().toString().trim();
			if (operatorSpinner != null && operatorSpinner.getSelectedItemPosition() > 0) {
				// Position 0 is the prompt and is not recorded; picking an operator named x
				// records DTH_RECHARGE_OPERATOR_X in upper case.
				recordEvent("DTH_RECHARGE_OPERATOR_" + operatorSpinner.getSelectedItem().toString().toUpperCase());
			}
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
		}
	};

	private void loadBankingAccounts() {
		showProgressDialog(getLabel("BA_ACCOVR_ALL_ACCTS_LOADING_MSG"), false);
		// The result arrives in onResponseValid under AccountOverview/Banking, or in one of the
		// info callbacks.
		accountOverviewService.fetchOverview(getCrn2(), "payment", null, "CACHE_ACCOVR_TYPE_PAYMENT");
	}

	private void loadCardAccounts() {
		showProgressDialog(getLabel("CC_ACCSUM_ACCOUNTS_LOADING_MSG"), false);
		// The result arrives in onResponseValid under CCAccountSummary/CreditCard, or in one of
		// the info callbacks.
		ccSummaryService.loadSummary(getCrn2(), "primary", "CACHE_CCACCSUM_TYPE_PRIMARY");

	}

	private void loadOperators() {
		showProgressDialog(getLabel("BPDTHRC_OPERATOR_LD_MSG"), false);
		// Handled in the GetDTHOperator branch, which appends to the three operator lists.
		billPayService.fetchDthOperators();
	}

	private void fetchBalance(String accNo) {
		showProgressDialog(getLabel("KMB_BAL_REFRESH_LOADING_MSG"), false);
		BankingGetBalanceRequest request = new BankingGetBalanceRequest();
		request.setCRN(getCrn2());
		request.setAccNo(accNo);
		// Handled in the GetBalance branch, which writes the balance into balanceList.
		BankingGetBalanceRequest.sendRequest(request, activityContext, helper);
	}

	private void refreshCardLimit(String ccNo) {
		showProgressDialog(getLabel("KMB_CCLIMIT_REFRESH_LOADING_MSG"), false);
		// Handled in the CCAccountDetails branch, which writes the limit into cardLimitList.
		ccSummaryService.loadAccountDetails(ccNo);
	}

	/**
	 * Shows the cached figure for the selected entry without a server call: with 2 cards, index 1
	 * shows cardLimitList[1] under the credit limit label, and index 3 shows balanceList[1].
	 */
	private void updateAvailableBalance() {
		if (cardNoList.size() > drumHelper.getSelectedIndex()) {
			balanceLabelTxt.setText((getLabel("CC_STMTVW_AVAIL_CRD_LMT")));
			AccountOverviewFetcher.setStyledText(availBalanceTxt,
					AmountFormatter.format(cardLimitList.get(drumHelper.getSelectedIndex())), 20, 13);
		} else {
			balanceLabelTxt.setText(getLabel("KMB_AVAILABLE_BALANCE_INR_LBL"));
			AccountOverviewFetcher.setStyledText(availBalanceTxt,
					AmountFormatter.format(balanceList.get(drumHelper.getSelectedIndex() - cardNoList.size())), 20, 13);

		}
	}

	private void selectInitialAccount() {
		// The cached figure shows first; a stored acc param then overrides both launch numbers,
		// because the param does not say whether it names a card or an account.
		updateAvailableBalance();
		if (accParam != null && accParam.length() > 0) {
			accountNo = accParam;
			creditNo = accParam;
		}
		// A number missing from the bank list, or an empty bank list, switches to card mode, so
		// the card list is searched instead.
		if (bankAccNoList.size() > 0) {
			if (bankAccNoList.contains(accountNo)) {
			} else {
				creditFromIntent = true;
				accountFromIntentSet = false;
			}
		} else {
			creditFromIntent = true;
			accountFromIntentSet = false;
		}

		if (accountFromIntentSet) {
			if (!bankAccNoList.contains(accountNo)) {
			} else {
				// Bank entries follow cards, so the selector index is the card count plus the bank
				// position: 2 cards and the second account give index 3.
				int index = 0;
				if (cardNoList.size() > 0) {
					index = cardNoList.size() + bankAccNoList.indexOf(accountNo);
				} else {
					index = bankAccNoList.indexOf(accountNo);
				}
				final int i = index;
				// The scroll is posted 500 ms later on the scroll view, and the refresh inside
				// runs after the scroll, so it fetches for the new index.
				accountScroll.postDelayed(new Runnable() {
					@Override
					public void run() {
						drumHelper.scrollToIndex(i);
						refreshSelectedBalance();
						accountFromIntentSet = false;
					}
				}, 500);
			}
		} else if (creditFromIntent) {
			if (!cardNoList.contains(creditNo)) {
			} else {
				// Cards come first, so a card's position in cardNoList is also its selector index.
				final int index = cardNoList.indexOf(creditNo);
				accountScroll.postDelayed(new Runnable() {
					@Override
					public void run() {
						drumHelper.scrollToIndex(index);
						creditFromIntent = false;
						refreshSelectedBalance();
					}
				}, 500);
			}
		} else {
			refreshSelectedBalance();
		}
		// This refresh is for the index selected now; in the delayed branches a second refresh
		// follows the scroll, and with no launch number the selected entry is refreshed twice.
		refreshSelectedBalance();
	}

	@Override
	public void onResponseValid(Object response) {
		super.onResponseValid(response);
		JSONResponse res = ((JSONResponse) response);
		// Each successful response is dispatched by service name and group, compared ignoring
		// case; unmatched services get only the superclass handling.
		if (res.getServiceName().equalsIgnoreCase("AccountOverview")
				&& res.getServiceGroup().equalsIgnoreCase("Banking")) {
			try {
				accountOverviewResponse = (BankingAccountOverviewResponse) res.getResponse();
				List<AccountList> list = accountOverviewResponse.getAccountList();
				populateBankAccounts(list);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// An empty selector, with no cards and no accounts, ends the chain with a no-data
			// message instead of loading operators.
			if (displayList.size() < 1) {
				showMessageOnScreen(getLabel("BA_BLPAY_NO_DATA_MSG"));
			} else {
				loadOperators();
				selectInitialAccount();
			}

		} else if (res.getServiceName().equalsIgnoreCase("CCAccountSummary")
				&& res.getServiceGroup().equalsIgnoreCase("CreditCard")) {
			try {
				CreditCardCCAccountSummaryResponse ccSummaryResponse = (CreditCardCCAccountSummaryResponse) res
						.getResponse();
				List<CcAccountList> ccList = ccSummaryResponse.getCcAccountList();
				populateCardAccounts(ccList);

				// With the bank account menu on, the chain continues to the account overview,
				// whose branch loads operators; otherwise operators and selection start here from
				// cards alone.
				if (hasBankAccountMenu(activityContext)) {
					loadBankingAccounts();
				} else {
					loadOperators();
					selectInitialAccount();
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (res.getServiceName().equalsIgnoreCase("GetDTHOperator")
				&& res.getServiceGroup().equalsIgnoreCase("Recharge")) {
			try {
				RechargeGetDTHOperatorResponse operatorResponse = (RechargeGetDTHOperatorResponse) res.getResponse();
				List<DTHOperatorList> operatorList = operatorResponse.getDTHOperatorList();
				// Operators are appended after the prompt, keeping operatorIds and billerIds one
				// behind the spinner positions.
				for (int i = 0; i < operatorList.size(); i++) {
					operatorNames.add(operatorList.get(i).getOperatorName());
					operatorIds.add((String) (operatorList.get(i).getOperatorID()));
					billerIds.add(operatorList.get(i).getBillerID());
				}
				setupOperatorSpinner();

				// An opr param is matched by exact display name; if no name matches, the prompt
				// stays selected.
				if (operatorParam != null && operatorNames.contains(operatorParam)) {
					operatorSpinner.setSelection(operatorNames.indexOf(operatorParam));
				}
				paramStore.remove(("params"));
			} catch (Exception e) {
				e.printStackTrace();
			}

		} else if (res.getServiceName().equalsIgnoreCase("GetBalance")
				&& res.getServiceGroup().equalsIgnoreCase("Banking")) {
			try {
				balanceResponse = (BankingGetBalanceResponse) res.getResponse();
				// The returned account number locates the slot; a number not in bankAccNoList
				// gives -1, set throws, and the catch leaves the display as it was.
				balanceList.set(bankAccNoList.indexOf(balanceResponse.getAccNo()), balanceResponse.getBalance());
				updateAvailableBalance();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (res.getServiceName().equalsIgnoreCase("CCAccountDetails")
				&& res.getServiceGroup().equalsIgnoreCase("CreditCard")) {
			try {
				ccDetailsResponse = (CreditCardCCAccountDetailsResponse) res.getResponse();
				// The returned card number locates the slot; an unknown number throws into the
				// catch and leaves the limit unchanged.
				cardLimitList.set(cardNoList.indexOf(ccDetailsResponse.getCCNo()),
						ccDetailsResponse.getAvailCreditLimit());
				updateAvailableBalance();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onInfoActionDefault(int req, String message, JSONResponse res) {
		// Shares responseCount with onInfoAction54, so only the first info response on this screen
		// continues the load chain; an AccountOverview info with an empty selector shows the
		// no-data message whatever the count.
		responseCount++;
		if (res.getServiceName().equalsIgnoreCase("AccountOverview")
				&& res.getServiceGroup().equalsIgnoreCase("Banking")) {
			if (displayList.size() < 1) {
				showMessageOnScreen(getLabel("BA_BLPAY_NO_DATA_MSG"));
			} else if (responseCount > 0) {
				super.onInfoActionDefault(req, message, res);
			} else {
				loadOperators();
				selectInitialAccount();
			}
		} else if (res.getServiceName().equalsIgnoreCase("CCAccountSummary")
				&& res.getServiceGroup().equalsIgnoreCase("CreditCard")) {
			// A first card-summary info continues to bank accounts when that menu is on; otherwise
			// nothing further is loaded.
			if (responseCount > 0) {
				super.onInfoActionDefault(req, message, res);
			} else if (hasBankAccountMenu(activityContext)) {
				loadBankingAccounts();
			}
		} else {
			super.onInfoActionDefault(req, message, res);
		}
	}

	@Override
	public void onInfoAction54(int req, String message, JSONResponse res) {
		// Follows onInfoActionDefault except in one case: a first card-summary info that arrives
		// without the bank account menu shows a no-data message.
		responseCount++;
		if (res.getServiceName().equalsIgnoreCase("AccountOverview")
				&& res.getServiceGroup().equalsIgnoreCase("Banking")) {
			if (displayList.size() < 1) {
				showMessageOnScreen(getLabel("BA_BLPAY_NO_DATA_MSG"));
			} else if (responseCount > 0) {
				super.onInfoAction54(req, message, res);
			} else {
				loadOperators();
				selectInitialAccount();
			}
		} else if (res.getServiceName().equalsIgnoreCase("CCAccountSummary")
				&& res.getServiceGroup().equalsIgnoreCase("CreditCard")) {
			if (responseCount > 0) {
				super.onInfoAction54(req, message, res);
			} else if (hasBankAccountMenu(activityContext)) {
				loadBankingAccounts();
			} else {
				// No bank menu means nothing more can load, so the screen reports that no data is
				// available.
				showMessageOnScreen(getLabel("BA_CQREQ_NO_DATA_MSG"));
			}
		} else {
			super.onInfoAction54(req, message, res);
		}
	}

	private void populateBankAccounts(List<AccountList> list) {
		// Only the bank lists are cleared; displayList and accNoList keep any card entries added
		// earlier, so bank entries land after them and the selector gets the combined list.
		balanceList.clear();
		bankAccNoList.clear();
		for (AccountList accountList : list) {
			displayList.add(accountList.getProductType() + "\n" + accountList.getApac());
			accNoList.add(accountList.getApac());
			balanceList.add(accountList.getBalance());
			bankAccNoList.add(accountList.getApac());
		}
		drumHelper.setItems(displayList);
	}

	private void populateCardAccounts(List<CcAccountList> list) {
		cardNoList.clear();
		// Cards not enabled for payment are skipped, so the card count and selector indexes cover
		// enabled cards only: of three cards with the middle one disabled, the third takes index
		// 1.
		for (CcAccountList ccAccountList : list) {
			if (!ccAccountList.getPaymentEnabled()) {

			} else {
				displayList.add(ccAccountList.getCardName() + "\n" + ccAccountList.getCCNo());
				cardNoList.add(ccAccountList.getCCNo());
				accNoList.add(ccAccountList.getCCNo());
				cardLimitList.add(ccAccountList.getAvailLimit4Trans());
			}

		}
		drumHelper.setItems(displayList);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.commonCenterButton:
			validateAndConfirm();
			break;
		case R.id.balanceRefresh:
			// Uses the same card-then-bank split as updateAvailableBalance: an index below the
			// card count refreshes that card's limit, otherwise the bank balance at index minus
			// the card count.
			int size = drumHelper.getSelectedIndex();
			if (cardNoList != null && cardNoList.size() > 0) {
				if (cardNoList.size() > size) {
					refreshCardLimit(cardNoList.get(drumHelper.getSelectedIndex()));
				} else {
					fetchBalance(bankAccNoList.get(drumHelper.getSelectedIndex() - cardNoList.size()));
				}
			} else {
				fetchBalance(bankAccNoList.get(drumHelper.getSelectedIndex()));
			}
			break;
		case R.id.dth_contacts_btn:
			// Request code 1 is shared with the recent-payments and confirm screens;
			// onActivityResult tells results apart by data URI and result code, not by request
			// code.
			Intent contactPickerIntent = new Intent(Intent.ACTION_GET_CONTENT);
			contactPickerIntent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
			startActivityForResult(contactPickerIntent, 1);
			break;
		case R.id.viewLastRechargePaymentBtn:
			Localytics.tagEvent("DTH_RECHARGE_VIEW_AND_REPEAT_RECENT_PAYMENTS_BUTTON_CLICKED");
			// Opens the recent payments list marked for DTH; onActivityResult fills the form when
			// result code 53 comes back.
			Intent intent = new Intent(this, MobileRechargeAdapter.class);
			intent.putExtra("MENU_KEY", "BPDTHRC");
			intent.putExtra("FROM_DTHRECHARGE", "FROM_DTHRECHARGE");
			startActivityForResult(intent, 1);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any returned intent carrying a data URI is read as a picked phone contact: the first
		// row's number column is normalised into the mobile field, and the cursor is closed in
		// finally.
		if (data != null) {
			Uri uri = data.getData();
			if (uri != null) {
				Cursor c = null;
				try {
					c = getContentResolver().query(uri, new String[] {
							ContactsContract.CommonDataKinds.Phone.NUMBER,
							ContactsContract.CommonDataKinds.Phone.TYPE }, null, null, null);
					if (c != null && c.moveToFirst()) {
						String number = c.getString(0);
						mobNoEdit.setText(AppUtils.normalizePhoneNumber(number));
					}
				} finally {
					if (c != null) {
						c.close();
					}
				}
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
		// Result code 53 carries a payment to repeat: the form is cleared, then the subscriber
		// number (into both fields), amount, optional mobile and narration, operator by name and
		// account by number are restored.
		if (resultCode == 53) {
			clearFields();
			subNoEdit.setText(data.getStringExtra("SUB_ID"));
			cnfSubNoEdit.setText(data.getStringExtra("SUB_ID"));
			if (data.getStringExtra("MOB_MOBILENO") != null) {
				mobNoEdit.setText(data.getStringExtra("MOB_MOBILENO"));
			}
			amtEdit.setText(data.getStringExtra("AMOUNT"));

			if ((data.getStringExtra("NARRATION") != null)) {
				narrEdit.setText(data.getStringExtra("NARRATION"));
			}
			if (!data.getStringExtra("MOB_OPERATORNAME").equals("")) {
				operatorSpinner.setSelection(operatorNames.indexOf(data.getStringExtra("MOB_OPERATORNAME")));
			}

			selectedAccNo = data.getStringExtra("ACCOUNT_NUMBER");

			// accNoList follows selector order, so its index can be scrolled to directly.
			if (selectedAccNo != null && accNoList.contains(selectedAccNo)) {
				drumHelper.scrollToIndex(accNoList.indexOf(selectedAccNo));
			}
			// Returns the form to its top after refilling.
			rechargeScroll.scrollTo(0, 0);
		}
	}

	private void clearFields() {
		subNoEdit.setText("");
		cnfSubNoEdit.setText("");
		mobNoEdit.setText("");
		amtEdit.setText("");
		narrEdit.setText("");
	}

	@Override
	protected void onDoneAction(KMBEditText source) {
		validateAndConfirm();
	}

	private void validateAndConfirm() {
		// The balance comes from the latest card details response when a card is selected and one
		// has arrived, otherwise from the latest balance response if one has arrived, and
		// otherwise stays "".
		mobileNo = mobNoEdit.getText().toString().trim();
		subNo = subNoEdit.getText().toString().trim();
		cnfSubNo = cnfSubNoEdit.getText().toString().trim();
		amount = amtEdit.getText().toString().trim();
		narration = narrEdit.getText().toString().trim();
		String balance = "";
		if (cardNoList.size() >= drumHelper.getSelectedIndex() + 1 && ccDetailsResponse != null
				&& ccDetailsResponse.getAvailCreditLimit() != null) {
			balance = ccDetailsResponse.getAvailCreditLimit();
		} else if (bankAccNoList.size() >= drumHelper.getSelectedIndex() + 1 - cardNoList.size()
				&& balanceResponse != null && balanceResponse.getBalance() != null) {
			balance = balanceResponse.getBalance();
		}
		// Checks run in a fixed order, and the first failure shows one dialog and stops; spinner
		// text equal to the prompt label means no operator was chosen.
		if (selectedOperator.equalsIgnoreCase(getLabel("BPDTHRC_SELECT_OPERATOR_LBL"))) {
			MSFDialog.showNeutralDialog(activityContext, getLabel("DIALOG_HEADER"),
					getLabel("BPDTHRC_OPERATOR_ERR_MSG"), getLabel("KMB_OK"));
		} else if (isBlank(subNo)) {
			MSFDialog.showNeutralDialog(activityContext, getLabel("DIALOG_HEADER"),
					getLabel("BPDTHRC_EMPTY_SUB_NO_ERR_MSG"), getLabel("KMB_OK"));
		} else if (isBlank(cnfSubNo)) {
			MSFDialog.showNeutralDialog(activityContext, getLabel("DIALOG_HEADER"),
					getLabel("BPDTHRC_EMPTY_CNF_SUBNO_ERR_MSG"), getLabel("KMB_OK"));
		} else if (!subNo.equalsIgnoreCase(cnfSubNo)) {
			// Subscriber and confirmation numbers are compared ignoring case.
			MSFDialog.showNeutralDialog(activityContext, getLabel("DIALOG_HEADER"),
					getLabel("BPDTHRC_SUBANDCNF_SAME_ERR_MSG"), getLabel("KMB_OK"));
		} else if (isBlank(mobileNo)) {
			MSFDialog.showNeutralDialog(activityContext, getLabel("DIALOG_HEADER"),
					getLabel("BPDTHRC_EMPTY_MOB_ERR_MSG"), getLabel("KMB_OK"));
		} else if (mobileNo.length() != 10) {
			// The length check comes before the leading-zero and digit checks, so 012345678 fails
			// on length and 0123456789 on the leading zero.
			MSFDialog.showNeutralDialog(activityContext, getLabel("DIALOG_HEADER"),
					getLabel("BPDTHRC_INVALID_MOB_ERR_MSG"), getLabel("KMB_OK"));
		} else if (mobileNo.startsWith("0")) {
			MSFDialog.showNeutralDialog(activityContext, getLabel("DIALOG_HEADER"),
					getLabel("BPDTHRC_MOBILE_NO_STARTS_WITH_ZERO_ERR_MSG"), getLabel("KMB_OK"));
		} else if (!isDigitsOnly(mobileNo)) {
			MSFDialog.showNeutralDialog(activityContext, getLabel("DIALOG_HEADER"),
					getLabel("BPDTHRC_MOB_CONTAINS_SPECIAL_CHAR_ERR_MSG"), getLabel("KMB_OK"));
		} else if (isBlank(amount)) {
			MSFDialog.showNeutralDialog(activityContext, getLabel("DIALOG_HEADER"),
					getLabel("BPDTHRC_EMPTY_AMT_ERR_MSG"), getLabel("KMB_OK"));
		} else if (amount.equals(".")) {
			// A lone "." gets past the blank check, so it is rejected here.
			MSFDialog.showNeutralDialog(activityContext, getLabel("DIALOG_HEADER"),
					getLabel("BPDTHRC_INVALID_AMT_ERR_MSG"), getLabel("KMB_OK"));
		} else if (isAmountNotPositive(balance)
				|| isGreater(DeviceContactUtils.parseDoubleSafe(amount).doubleValue(),
						DeviceContactUtils.parseDoubleSafe(balance).doubleValue())) {
			// The funds check comes before the minimum check, so an amount that is both above the
			// balance and below 1 reports insufficient funds.
			MSFDialog.showNeutralDialog(activityContext, getLabel("DIALOG_HEADER"),
					getLabel("KMB_INSUFFICIENT_FUND_ERROR_MSG"), getLabel("KMB_OK"));
		} else if (isAmountLessThanOne(amount)) {
			MSFDialog.showNeutralDialog(activityContext, getLabel("DIALOG_HEADER"),
					getLabel("BPDTHRC_AMT_LESS_THAN_1_ERR_MSG"), getLabel("KMB_OK"));
		} else {
			int index = drumHelper.getSelectedIndex();
			ArrayList<String> confirmHeaderList = new ArrayList<String>();
			ArrayList<String> vlauesList = new ArrayList<String>();
			Intent i = new Intent(this, DTHRechargeConfirmScreen.class);
			// Headers and values are added in step, so each header sits at the same index as its
			// value.
			confirmHeaderList.add(getLabel("BPDTHRC_CNF_ACC_NO_LBL"));
			// The paying number goes under BILLER_CCNO for a card or BILLER_ACCNO for a bank
			// account, and PAYMENTTYPE below is CARD or CASA by the same index test.
			if (cardNoList.size() > index) {
				vlauesList.add(cardNoList.get(index));
				i.putExtra("BILLER_CCNO", cardNoList.get(index));
			} else {
				vlauesList.add(bankAccNoList.get(index - cardNoList.size()));
				i.putExtra("BILLER_ACCNO", bankAccNoList.get(index - cardNoList.size()));
			}
			confirmHeaderList.add(getLabel("BPDTHRC_CNF_DTH_OPERATOR_LBL"));
			vlauesList.add(selectedOperator);
			confirmHeaderList.add(getLabel("BPDTHRC_CNF_SUB_NO_LBL"));
			vlauesList.add(subNo);
			confirmHeaderList.add(getLabel("BPDTHRC_CNF_MOB_NO_LBL"));
			vlauesList.add(mobileNo);
			confirmHeaderList.add(getLabel("BPDTHRC_CNF_AMT_LBL"));
			vlauesList.add(getLabel("KMB_INR") + " " + formatAmount(AmountFormatter.format(amount)));
			confirmHeaderList.add(getLabel("BPDTHRC_CNF_DESC_LBL"));
			vlauesList.add(narration);

			i.putStringArrayListExtra("CONFIRM_KEY_ARRAYLIST", confirmHeaderList);
			i.putStringArrayListExtra("CONFIRM_VALUE_ARRAYLIST", vlauesList);
			// Spinner position minus one skips the prompt: position 3 reads operatorIds[2] and
			// billerIds[2].
			i.putExtra("DTH_OPERATORID", operatorIds.get(operatorSpinner.getSelectedItemPosition() - 1));
			i.putExtra("MOB_BILLERID", billerIds.get(operatorSpinner.getSelectedItemPosition() - 1));
			if (cardNoList.size() > index) {
				i.putExtra("PAYMENTTYPE", "CARD");
			} else {
				i.putExtra("PAYMENTTYPE", "CASA");
			}
			startActivityForResult(i, 1);
		}
	}

	@Override
	public void onItemSelected2(int selectedIndex, String value, KMBTextView source) {
		// Each selector change fetches the newly selected entry's limit or balance from the
		// server.
		refreshSelectedBalance();
	}

	private void refreshSelectedBalance() {
		// An index below the card count means a card; any other index means a bank account.
		int index = drumHelper.getSelectedIndex();
		if (cardNoList.size() > index) {
			refreshCardBalance();
		} else {
			refreshBankBalanceSelected();
		}
	}

	private void refreshCardBalance() {
		// With no cards, nothing is requested.
		if (cardNoList != null && cardNoList.size() > 0) {
			refreshCardLimit(cardNoList.get(drumHelper.getSelectedIndex()));
		}
	}

	private void refreshBankBalanceSelected() {
		// The bank position is the selector index minus the card count; with no bank accounts,
		// nothing is requested.
		if (bankAccNoList != null && bankAccNoList.size() > 0) {
			fetchBalance(bankAccNoList.get(drumHelper.getSelectedIndex() - cardNoList.size()));
		}
	}

	@Override
	public void onMenuItemSelected(int index) {
		// Each tab passes the selected card or account number on to its target menu.
		if (index == 0) {
			buildResultIntent();
			navigateToMenu("ACCOVR", resultIntent);
		}
		if (index == 1) {
			buildResultIntent();
			navigateToMenu("BPPAY", resultIntent);
		}
		if (index == 2) {
			buildResultIntent();
			navigateToMenu("BPINSTPAY", resultIntent);
		}
		if (index == 3) {
			buildResultIntent();
			navigateToMenu("BPMOBRC", resultIntent);
		}

	}

	private void buildResultIntent() {
		// Uses the same extra names this screen reads at launch: CREDIT_NUMBER for a card and
		// ACCOUNT_NUMBER for a bank account.
		resultIntent = new Intent();
		int index = drumHelper.getSelectedIndex();
		// With no cards and no accounts loaded, no number is passed.
		if (index < 0) {
			return;
		}
		if (cardNoList.size() > index) {
			resultIntent.putExtra("CREDIT_NUMBER", cardNoList.get(index));
		} else {
			resultIntent.putExtra("ACCOUNT_NUMBER", bankAccNoList.get(index - cardNoList.size()));
		}
	}

	@Override
	protected void onStop() {
		// Collected events go out as one event with the map as attributes, and the map is then
		// cleared, so a later stop sends only new events.
		super.onStop();
		if (eventParams != null && eventParams.size() > 0) {
			Localytics.tagEvent("DTH_RECHARGE_SCREEN_EVENTS", eventParams);
			eventParams.clear();
		}
	}

	private void recordEvent(String event) {
		if (eventParams == null)
			eventParams = new HashMap<String, String>();
		// The name is stored as both key and value, so a repeated event is kept once.
		eventParams.put(event, event);
	}
}
