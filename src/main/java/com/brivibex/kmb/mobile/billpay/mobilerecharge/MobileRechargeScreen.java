/*
 * Runs the mobile recharge form. On creation it either opens the help page or loads the payment
 * sources into one horizontal tab strip: the credit card summary first when the card menu exists,
 * then the bank account overview, so card tabs come before account tabs. Server replies reach
 * onResponseValid and the onInfoAction callbacks. These fill the shared parallel lists, load the
 * operator list, choose a starting tab, and update the balance or limit shown for the selected
 * tab. The mobile number can be typed, picked from contacts or returned by other screens through
 * onActivityResult. submitRecharge validates the form and passes its values to the confirmation
 * screen.
 */
package com.brivibex.kmb.mobile.billpay.mobilerecharge;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextWatcher;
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
import com.brivibex.kmb.banking.billpay.MobileRechargeService;
import com.brivibex.kmb.cc.accountsummary.AccountSummaryTask;
import com.brivibex.kmb.drum.HorizontalTabSelector;
import com.brivibex.kmb.drum.TabSelectionListener;
import com.brivibex.kmb.mobile.MoreMenuActivity;
import com.brivibex.kmb.model.bankingaccountoverview.AccountList;
import com.brivibex.kmb.model.bankingaccountoverview.BankingAccountOverviewResponse;
import com.brivibex.kmb.model.bankinggetbalance.BankingGetBalanceRequest;
import com.brivibex.kmb.model.bankinggetbalance.BankingGetBalanceResponse;
import com.brivibex.kmb.model.creditcardccaccountdetails.CreditCardCCAccountDetailsResponse;
import com.brivibex.kmb.model.creditcardccaccountsummary.CcAccountList;
import com.brivibex.kmb.model.creditcardccaccountsummary.CreditCardCCAccountSummaryResponse;
import com.brivibex.kmb.model.rechargegetmobileoperator.MobOperatorList;
import com.brivibex.kmb.model.rechargegetmobileoperator.RechargeGetMobileOperatorResponse;
import com.brivibex.kmb.model.rechargegetoperator.RechargeGetOperatorResponse;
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

/**
 * This class represents the Screen where user can pay mobile bills and
 * recharge
 *
 */
public class MobileRechargeScreen extends MoreMenuActivity implements
        View.OnClickListener, TabSelectionListener {

	private KMBButton leftButton, rightButton, centerButton,
			lastRechargeButton;
	private KMBTextView balanceLabel, availableBalanceLabel, amountLabel,
			browsePlansLabel;
	private ImageButton contactsButton;

	private KMBEditText mobileNumberEdit, amountEdit, narrationEdit;
	/**
	 * Values taken from the form and from intents. mobileNumber is also set by the operator lookup
	 * and by browsePlans. accountNumber and creditNumber name the source that selectInitialAccount
	 * tries to preselect.
	 */
	private String amountText, narrationText, mobileNumber, accountNumber,
			creditNumber, selectedAccount, selectedOperatorId,
			specialRechargeId;
	/**
	 * Amount of a chosen special recharge. submitRecharge marks the payment as special only while
	 * the amount field still equals this value, which is why it starts empty rather than null.
	 */
	private String specialRechargeAmount = "";
	private Spinner operatorSpinner;
	/**
	 * Spinner position of the chosen operator. Position 0 is the placeholder label, so a real
	 * operator at position p has its id at operatorIds index p - 1.
	 */
	private int selectedOperatorPosition;
	private Intent transferIntent;
	/**
	 * Last GetBalance and CCAccountDetails replies. submitRecharge takes the figure to compare
	 * against from whichever of these was stored, not from the per-tab lists.
	 */
	BankingGetBalanceResponse balanceResponse;
	CreditCardCCAccountDetailsResponse creditDetailsResponse;
	private MobileRechargeService mobileRechargeService;
	private ImageButton balanceRefreshButton;
	private AccountOverviewFetcher accountOverviewFetcher;

	private BankingAccountOverviewResponse accountOverviewResponse;

	private AccountSummaryTask accountSummaryTask;

	private PreferenceHelper paramPrefs;
	private HorizontalTabSelector tabSelector;

	private ScrollView scrollView;
	private MSFHorizontalScrollView horizontalScroll;
	/**
	 * Values read from the stored params JSON by onIntentSent. They start empty, so the null
	 * checks on them hold even when the JSON lacks a key.
	 */
	private String paramAccount = "", paramMobile = "", paramOperator = "",
			paramAmount = "", paramNarration = "";

	/**
	 * Hold every tab in display order. Card entries come from populateCreditCards and account
	 * entries from populateAccounts, so when both are loaded the cards come first.
	 */
	private ArrayList<String> accountLabels = new ArrayList<String>(),
			accountNumbers = new ArrayList<String>();
	/**
	 * Balance per bank account, parallel to accountIds. A GetBalance reply overwrites the slot
	 * that belongs to its account number.
	 */
	private ArrayList<String> balances = new ArrayList<String>();
	/**
	 * Numbers of the bank accounts only, indexed as the tab index minus the number of card tabs.
	 */
	private ArrayList<String> accountIds = new ArrayList<String>();
	/**
	 * Numbers and available limits of payment-enabled cards, parallel to each other and to the
	 * first tabs of the strip. Example: with 2 cards and 3 accounts, tab 1 is creditCardNumbers[1]
	 * and tab 3 is accountIds[1].
	 */
	private ArrayList<String> creditCardNumbers = new ArrayList<String>(),
			creditLimits = new ArrayList<String>();
	private String selectedOperatorName;
	/**
	 * Spinner entries. Index 0 is the placeholder label added in initScreen and the operators
	 * follow, so operatorIds is one shorter and shifted by one.
	 */
	private ArrayList<String> operatorNames = new ArrayList<String>();
	private ArrayList<String> operatorIds = new ArrayList<String>();
	/**
	 * Counts info callbacks starting from -1. The first one sees 0 and is handled here; every
	 * later one is passed to the base class.
	 */
	private int callbackCount = -1;
	/**
	 * Labels for the side menu, in the order in which onMenuItemSelected tests positions 0 to 4.
	 */
	private ArrayList<String> menuKeys = new ArrayList<String>();

	private PreferenceHelper helpPrefs;

	/**
	 * Tell selectInitialAccount which kind of source to preselect. They are set from intent extras
	 * or stored params and cleared once the delayed scroll has run.
	 */
	private boolean pendingAccountSelect = false, pendingCardSelect = false;
	/**
	 * Set by result 53 while the returned number is written, so that writing it does not trigger
	 * an operator lookup.
	 */
	private boolean suppressAutoFetch = false;
	/**
	 * Operator selection events gathered during the visit, all sent together in onStop. They are
	 * keyed by event name, so a repeated choice is kept only once.
	 */
	private HashMap<String, String> trackedEvents = new HashMap<String, String>();

	/**
	 * Asks the server for the operator once the number field holds exactly five characters, unless
	 * result 53 is writing a number into it.
	 */
	private TextWatcher mobileWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			String mobNumber = s.toString();
			if (mobNumber.length() == 5 && !suppressAutoFetch) {
				fetchOperatorForMobile(mobNumber);
			}
		}
	};

	/**
	 * Views are bound in initViews before either branch, so initScreen can use them. When the help
	 * page has not yet been shown, the screen stays uninitialised until onActivityResult receives
	 * result code 122 while tabSelector is still null.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setMenuKey("BP_MOBILE_RECHARGE");
		paramPrefs = new PreferenceHelper(this);
		setContentView(R.layout.base_layout);

		initViews();

		helpPrefs = new PreferenceHelper(this);
		if (helpPrefs.getBoolean("IS_SPL_RECHARGE_HELP_PAGE_SHOWN"))
			initScreen();
		else
			showHelpPage();

	}

	/**
	 * Opens the how-it-works page with request code 1. Side menu position 4 also calls this.
	 */
	private void showHelpPage() {
		Intent i = new Intent(this, SplRechargeHwItWorks.class);
		startActivityForResult(i, 1);
	}

	/**
	 * Inflates the recharge layout, builds the side menu and binds every view field. It must run
	 * before initScreen, which attaches listeners to these views.
	 */
	private void initViews() {

		inflateLayout(R.layout.mobile_recharge);
		buildMenuKeys();
		setupMenu(menuKeys, null);

		setTitleText(getLabel("BPMOBRC"));

		scrollView = (ScrollView) findViewById(R.id.mobRechargeScroll);
		horizontalScroll = (MSFHorizontalScrollView) findViewById(com.brivibex.kmb.R.id.accOVHorizontalScrollView);

		leftButton = (KMBButton) findViewById(R.id.commonLeftButton);
		rightButton = (KMBButton) findViewById(R.id.commonRightButton);
		centerButton = (KMBButton) findViewById(R.id.commonCenterButton);
		contactsButton = (ImageButton) findViewById(R.id.mobRecharge_contacts_btn);
		lastRechargeButton = (KMBButton) findViewById(R.id.viewLastRechargePaymentBtn);

		browsePlansLabel = (KMBTextView) findViewById(R.id.mobRechargeBrowsePlans);

		balanceLabel = (KMBTextView) findViewById(R.id.balanceTxt);
		availableBalanceLabel = (KMBTextView) findViewById(R.id.avail_accbalance);

		amountLabel = (KMBTextView) findViewById(R.id.BPMOBRC_AMT_TXT);
		operatorSpinner = (Spinner) findViewById(R.id.dthOperatorSpinner);

		mobileNumberEdit = (KMBEditText) findViewById(R.id.BPMOBRC_MOB_NO_LBL);
		amountEdit = (KMBEditText) findViewById(R.id.BPMOBRC_AMT_LBL);
		narrationEdit = (KMBEditText) findViewById(R.id.BPMOBRC_NARR_LBL);

		balanceRefreshButton = (ImageButton) findViewById(R.id.balanceRefresh);

	}

	/**
	 * The order of these labels fixes the positions that onMenuItemSelected handles.
	 */
	private void buildMenuKeys() {

		menuKeys.add(getLabel("ACCOVR"));
		menuKeys.add(getLabel("BPPAY"));
		menuKeys.add(getLabel("BPINSTPAY"));
		menuKeys.add(getLabel("BPDTHRC"));
		menuKeys.add(getLabel("SMSPAYSNDMNY_HIW"));
	}

	/**
	 * Sets up the services, listeners, input filters and operator placeholder, then starts loading
	 * the payment sources. tabSelector is created only here, and onActivityResult uses its null
	 * state to tell whether this method has run.
	 */
	private void initScreen() {

		selectedOperatorName = getLabel("BPMOBRC_SELECT_OPERATOR_LBL");

		// Get account except Credit card
		if (getIntent().getStringExtra("ACCOUNT_NUMBER") != null) {
			accountNumber = getIntent().getStringExtra("ACCOUNT_NUMBER");
			pendingAccountSelect = true;
		}

		// get card number if intent is from creditCard / Select credit card
		if (getIntent().getStringExtra("CREDIT_NUMBER") != null) {
			creditNumber = getIntent().getStringExtra("CREDIT_NUMBER");
			pendingCardSelect = true;
		}

		// All three services share helper; their replies come back through onResponseValid and the
		// onInfoAction callbacks.
		accountOverviewFetcher = new AccountOverviewFetcher(this, helper);
		accountSummaryTask = new AccountSummaryTask(this, helper);
		mobileRechargeService = new MobileRechargeService(this, helper);

		tabSelector = new HorizontalTabSelector(this,
				horizontalScroll, this);
		tabSelector.setArrowViews(com.brivibex.kmb.R.id.drum_lt_arrow, com.brivibex.kmb.R.id.drum_rt_arrow);

		leftButton.setVisibility(View.GONE);
		rightButton.setVisibility(View.GONE);
		centerButton.setVisibility(View.VISIBLE);
		centerButton.setText(getLabel("KMB_SUBMIT"));
		centerButton.setOnClickListener(this);
		contactsButton.setOnClickListener(this);
		lastRechargeButton.setOnClickListener(this);
		browsePlansLabel.setText(Html.fromHtml("<u>"
				+ getLabel("LG_BROWSE_PLANS") + "</u>"));
		browsePlansLabel.setOnClickListener(this);
		// Pending params prefill the form before the lists load. The account and operator they
		// carry are applied later, when the accounts and operators arrive.
		if (paramPrefs.hasKey("params")
				&& paramPrefs.getString("params") != null) {
			onIntentSent(getIntent(), false);
		}

		availableBalanceLabel.setTextColor(getResources().getColor(
				com.brivibex.kmb.R.color.navyblue));

		// The placeholder must be first. Validation compares selectedOperatorName with this label,
		// and the id lookup subtracts one from the spinner position.
		operatorNames.add(getLabel("BPMOBRC_SELECT_OPERATOR_LBL"));
		setupOperatorSpinner();

		amountLabel
				.setText(getLabel("BPMOBRC_CNF_AMT_LBL")
						+ " ("
						+ getLabel("KMB_INR") + ")");
		amountEdit.setFilters(new InputFilter[] { new DecimalFilter(amountEdit,
				16, 2) });

		narrationEdit.setFilters(new InputFilter[] { new AlphanumericFilter(45,
				true) });
		setDoneAction(narrationEdit);

		// The watcher is attached after the params prefill above, so a prefilled five-character
		// number does not start a lookup.
		mobileNumberEdit.addTextChangedListener(mobileWatcher);
		balanceRefreshButton.setOnClickListener(this);
		if (hasCreditCardMenu(activityContext)) {
			fetchAccountSummary();
		} else {
			fetchAccountOverview();
		}

	}

	/**
	 * Parses the JSON stored under params and copies acc, opr, mob, amt and nar into the param
	 * fields, then fills the number, amount and narration fields at once. A parse failure is
	 * printed and the fields are filled from the earlier values. pendingAccountSelect is set so
	 * that selectInitialAccount looks for paramAccount. The stored params are removed at the end,
	 * so they are applied only once.
	 */
	@Override
	public void onIntentSent(Intent result, boolean SUCCESS) {
		super.onIntentSent(result, SUCCESS);
		pendingAccountSelect = true;
		String jsonparam = paramPrefs.getString("params");

		JSONObject jsonObject;

		try {
			jsonObject = new JSONObject(jsonparam);

			if (jsonObject.has("acc")
					&& jsonObject.get("acc") != null) {
				paramAccount = (String) jsonObject
						.get("acc");
			}

			if (jsonObject.has("opr")
					&& jsonObject.get("opr") != null) {
				paramOperator = (String) jsonObject
						.get("opr");
			}

			if (jsonObject.has("mob")
					&& jsonObject.get("mob") != null) {
				paramMobile = (String) jsonObject
						.get("mob");
			}

			if (jsonObject.has("amt")
					&& jsonObject.get("amt") != null) {
				paramAmount = (String) jsonObject
						.get("amt");
			}

			if (jsonObject.has("nar")
					&& jsonObject.get("nar") != null) {
				paramNarration = (String) jsonObject
						.get("nar");
			}

		} catch (JSONException e) {
			e.printStackTrace();

		}

		if (paramMobile != null) {
			mobileNumberEdit.setText(paramMobile);
		}

		if (paramAmount != null) {
			amountEdit.setText(paramAmount);
		}

		if (paramNarration != null) {
			narrationEdit.setText(paramNarration);
		}

		paramPrefs.remove("params");
	}

	/**
	 * Resets selectedTabIndex, records the number and requests its operator. The GetOperator reply
	 * selects the matching spinner entry through handleOperatorResponse.
	 */
	private void fetchOperatorForMobile(String mobNumber) {
		selectedTabIndex = 0;
		mobileNumber = mobNumber;
		mobileRechargeService.fetchOperatorByMobile(mobileNumber);

	}

	/**
	 * Builds a new adapter over operatorNames on every call, so it is called again after operators
	 * are appended. The listener is set again each time.
	 */
	private void setupOperatorSpinner() {
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				R.layout.simple_spinner_item, operatorNames);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		operatorSpinner.setAdapter(adapter);
		operatorSpinner.setOnItemSelectedListener(operatorSelectedListener);

	}

	/**
	 * Loads the payment accounts under the cache key shown. The reply is handled in
	 * onResponseValid or in the info callbacks.
	 */
	private void fetchAccountOverview() {
		showProgressDialog(getLabel("BA_ACCOVR_ALL_ACCTS_LOADING_MSG"),
				false);
		accountOverviewFetcher.fetchOverview(getCrn2(), "payment", null,
				"CACHE_ACCOVR_TYPE_PAYMENT");
	}

	/**
	 * Loads the primary card summary. Its handler then moves on to fetchAccountOverview when the
	 * bank account menu exists, so cards are added to the tabs before accounts.
	 */
	private void fetchAccountSummary() {
		showProgressDialog(getLabel("CC_ACCSUM_ACCOUNTS_LOADING_MSG"), false);
		accountSummaryTask.loadSummary(getCrn2(), "primary",
				"CACHE_CCACCSUM_TYPE_PRIMARY");

	}

	/**
	 * Operators are requested only after a source list has been handled, from the response and
	 * info handlers.
	 */
	private void fetchOperators() {
		showProgressDialog(getLabel("BPMOBRC_OPERATOR_LD_MSG"), false);
		mobileRechargeService.fetchMobileOperators();

	}

	/**
	 * Sends a GetBalance request for one account. The reply updates that account's slot in
	 * balances.
	 */
	private void refreshBalance(String accNo) {
		showProgressDialog(getLabel("KMB_BAL_REFRESH_LOADING_MSG"), false);
		BankingGetBalanceRequest getRequest = new BankingGetBalanceRequest();
		getRequest.setCRN(getCrn2());
		getRequest.setAccNo(accNo);
		BankingGetBalanceRequest.sendRequest(getRequest, activityContext,
				helper);
	}

	/**
	 * Requests card details. The CCAccountDetails reply updates that card's slot in creditLimits.
	 */
	private void refreshCreditLimit(String creditNumber2) {
		showProgressDialog(getLabel("KMB_CCLIMIT_REFRESH_LOADING_MSG"),
				false);
		accountSummaryTask.loadAccountDetails(creditNumber2);

	}

	/**
	 * Shows either the selected card's available limit or the selected account's balance, using
	 * the combined index. An index below the card count is a card; any other index is an account
	 * at index minus card count. Example: with 2 cards, tab 4 shows balances[2].
	 */
	private void updateBalanceDisplay() {
		if (creditCardNumbers.size() > tabSelector.getSelectedIndex()) {
			balanceLabel.setText(getLabel("CC_STMTVW_AVAIL_CRD_LMT"));
			AccountOverviewFetcher.setStyledText(availableBalanceLabel,
					AmountFormatter.format(creditLimits.get(tabSelector
							.getSelectedIndex())), 20,
					13);
		} else {
			balanceLabel.setText(getLabel("KMB_AVAILABLE_BALANCE_INR_LBL"));
			AccountOverviewFetcher
					.setStyledText(
							availableBalanceLabel,
							AmountFormatter.format(balances.get(tabSelector
									.getSelectedIndex() - creditCardNumbers.size())),
							20, 13);
		}

	}

	/**
	 * Chooses the starting tab after the lists load. A stored param account replaces both the
	 * account and the card to look for. The matching tab is scrolled to after 500 ms and its
	 * balance or limit is refreshed.
	 */
	private void selectInitialAccount() {
		updateBalanceDisplay();

		// if account exist select the Account
		if (paramAccount != null && paramAccount.length() > 0) {
			accountNumber = paramAccount;
			creditNumber = paramAccount;
		}

		// When the account is not found among accountIds, the card path is tried with creditNumber
		// instead.
		if ((accountIds.size() <= 0) || !accountIds.contains(accountNumber)) {
			pendingCardSelect = true;
			pendingAccountSelect = false;
		}

		if (pendingAccountSelect) {
			if (accountIds.contains(accountNumber)) {
				// Accounts sit after the cards in the strip, so the card count is added. Example:
				// 2 cards and an account at accountIds index 1 give tab 3.
				final int position = (creditCardNumbers.size() > 0) ? accountIds
						.indexOf(accountNumber) + creditCardNumbers.size()
						: accountIds.indexOf(accountNumber);
				// The scroll and refresh run later on the UI thread, and only then clear the
				// pending flag.
				horizontalScroll.postDelayed(new Runnable() {
					@Override
					public void run() {
						tabSelector.scrollToIndex(position);
						refreshSelectedBalance();
						pendingAccountSelect = false;
					}
				}, 500);
			}
		} else if (pendingCardSelect) {

			if (creditCardNumbers.contains(creditNumber)) {
				final int position = creditCardNumbers.indexOf(creditNumber);
				horizontalScroll.postDelayed(new Runnable() {
					@Override
					public void run() {
						tabSelector.scrollToIndex(position);
						pendingCardSelect = false;
						refreshSelectedBalance();

					}
				}, 500);
			}
		} else {
			refreshSelectedBalance();
		}

		// Also runs at once for the tab that is current now, before any delayed scroll has moved
		// it.
		refreshSelectedBalance();
	}

	/**
	 * Routes each successful reply by service name and group, ignoring case. An exception inside a
	 * branch is printed and the rest of that branch is skipped.
	 */
	@Override
	public void onResponseValid(Object serviceResponse) {
		super.onResponseValid(serviceResponse);
		JSONResponse jSONResponse = (JSONResponse) serviceResponse;

		if (jSONResponse.getServiceName().equalsIgnoreCase(
				"AccountOverview")
				&& jSONResponse.getServiceGroup().equalsIgnoreCase(
						"Banking")) {
			try {
				BankingAccountOverviewResponse accountOverviewResponse = (BankingAccountOverviewResponse) jSONResponse
						.getResponse();
				this.accountOverviewResponse = accountOverviewResponse;
				List<AccountList> accountLists = accountOverviewResponse
						.getAccountList();
				populateAccounts(accountLists);
			} catch (Exception e) {
				e.printStackTrace();
			}

			// Runs even if populating threw, so a failed parse with no tabs still shows the
			// no-data message.
			if (accountLabels.size() < 1) {
				showMessageOnScreen(getLabel("BA_BLPAY_NO_DATA_MSG"));
			} else {

				// Operators are loaded once a source list exists, and the starting tab is chosen
				// straight away.
				fetchOperators();

				selectInitialAccount();
			}
		} else if (jSONResponse.getServiceName().equalsIgnoreCase(
				"CCAccountSummary")
				&& jSONResponse.getServiceGroup().equalsIgnoreCase(
						"CreditCard")) {
			try {
				CreditCardCCAccountSummaryResponse accountSummaryResponse = (CreditCardCCAccountSummaryResponse) jSONResponse
						.getResponse();
				populateCreditCards(accountSummaryResponse.getCcAccountList());

				// With a bank account menu, the account overview is loaded next and its reply
				// performs the operator fetch and tab selection, so they are not done twice here.
				if (hasBankAccountMenu(activityContext)) {
					fetchAccountOverview();
				} else {

					fetchOperators();

					selectInitialAccount();
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (jSONResponse.getServiceName().equalsIgnoreCase(
				"GetMobileOperator")
				&& jSONResponse.getServiceGroup().equalsIgnoreCase(
						"Recharge")) {
			try {
				RechargeGetMobileOperatorResponse mobResponse = (RechargeGetMobileOperatorResponse) jSONResponse
						.getResponse();

				List<MobOperatorList> mobOperatorList = mobResponse
						.getMobOperatorList();
				// Names and ids are appended in the same order, which keeps operatorIds[i] paired
				// with operatorNames[i + 1] behind the placeholder.
				for (int i = 0; i < mobOperatorList.size(); i++) {
					String operatorName = mobOperatorList.get(i)
							.getOperatorName();
					String operatorID = mobOperatorList.get(i).getOperatorID();
					operatorNames.add(operatorName);
					operatorIds.add(operatorID);
				}

				setupOperatorSpinner();

				// A stored opr value is matched by exact name. No match leaves the placeholder
				// selected.
				if (paramOperator != null
						&& operatorNames.contains(paramOperator)) {
					operatorSpinner.setSelection(operatorNames
							.indexOf(paramOperator));
				}

				paramPrefs.remove("params");
			} catch (Exception e) {
				e.printStackTrace();
			}

		} else if (jSONResponse.getServiceName().equalsIgnoreCase(
				"GetBalance")
				&& jSONResponse.getServiceGroup().equalsIgnoreCase(
						"Banking")) {
			try {
				balanceResponse = (BankingGetBalanceResponse) jSONResponse
						.getResponse();
				// The account number in the reply picks the slot to update, so a late reply for
				// another tab still lands in the right place. The display is then redrawn for the
				// selected tab.
				balances.set(accountIds.indexOf(balanceResponse.getAccNo()),
						balanceResponse.getBalance());
				updateBalanceDisplay();

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		else if (jSONResponse.getServiceName().equalsIgnoreCase(
				"CCAccountDetails")
				&& jSONResponse.getServiceGroup().equalsIgnoreCase(
						"CreditCard")) {
			try {
				creditDetailsResponse = (CreditCardCCAccountDetailsResponse) jSONResponse
						.getResponse();
				// The card number in the reply chooses which limit slot is replaced, in the same
				// way as for balances.
				creditLimits.set(
						creditCardNumbers.indexOf(creditDetailsResponse
								.getCCNo()),
						creditDetailsResponse.getAvailCreditLimit());
				updateBalanceDisplay();

			} catch (Exception e) {
				e.printStackTrace();
			}

		} else if (jSONResponse.getServiceName().equalsIgnoreCase(
				"GetOperator")
				&& jSONResponse.getServiceGroup().equalsIgnoreCase(
						"Recharge")) {
			handleOperatorResponse(jSONResponse);
		}

	}

	private void handleOperatorResponse(JSONResponse jSONResponse) {
		try {
			RechargeGetOperatorResponse mobResponse = (RechargeGetOperatorResponse) jSONResponse
					.getResponse();

			String operator = mobResponse.getOperator();

			selectOperatorByName(operator);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Selects the spinner entry whose text equals the operator name the server returned.
	 */
	private void selectOperatorByName(String operator) {
		int index = operatorNames.indexOf(operator);
		operatorSpinner.setSelection(index);
	}

	/**
	 * Handles informational replies in place of data. For the account overview and the card
	 * summary, the first such reply (callbackCount 0) continues loading as a success would, and
	 * later ones go to the base class. A GetOperator reply shows nothing. Any other service goes
	 * to the base class.
	 */
	@Override
	public void onInfoActionDefault(int clientCode, String message,
			JSONResponse jSONResponse) {
		callbackCount++;
		if (jSONResponse.getServiceName().equalsIgnoreCase(
				"AccountOverview")
				&& jSONResponse.getServiceGroup().equalsIgnoreCase(
						"Banking")) {
			// An empty account list shows the no-data message whatever the count is.
			if (accountLabels.size() < 1) {
				showMessageOnScreen(getLabel("BA_BLPAY_NO_DATA_MSG"));
			} else if (callbackCount > 0) {
				super.onInfoActionDefault(clientCode, message, jSONResponse);
			} else {
				fetchOperators();
				selectInitialAccount();
			}

		} else if (jSONResponse.getServiceName().equalsIgnoreCase(
				"CCAccountSummary")
				&& jSONResponse.getServiceGroup().equalsIgnoreCase(
						"CreditCard")) {

			if (callbackCount > 0) {
				super.onInfoActionDefault(clientCode, message, jSONResponse);
			} else {
				// Without a card list, loading moves on to bank accounts if that menu exists;
				// otherwise the no-card message is shown.
				if (hasBankAccountMenu(activityContext)) {
					fetchAccountOverview();
				} else {
					showMessageOnScreen(getLabel("BA_CQREQ_NO_DATA_MSG"));
				}
			}
		} else if (jSONResponse.getServiceName().equalsIgnoreCase(
				"GetOperator")
				&& jSONResponse.getServiceGroup().equalsIgnoreCase(
						"Recharge")) {
		} else {

			super.onInfoActionDefault(clientCode, message, jSONResponse);
		}

	}

	/**
	 * Same routing as onInfoActionDefault for replies delivered here, and it shares callbackCount
	 * with it, so the first info reply of either kind is the one handled locally.
	 */
	@Override
	public void onInfoAction54(int clientCode, String message,
			JSONResponse jSONResponse) {
		callbackCount++;
		if (jSONResponse.getServiceName().equalsIgnoreCase(
				"AccountOverview")
				&& jSONResponse.getServiceGroup().equalsIgnoreCase(
						"Banking")) {
			if (accountLabels.size() < 1) {
				showMessageOnScreen(getLabel("BA_BLPAY_NO_DATA_MSG"));
			} else if (callbackCount > 0) {
				super.onInfoAction54(clientCode, message, jSONResponse);
			} else {
				fetchOperators();
				selectInitialAccount();
			}

		} else if (jSONResponse.getServiceName().equalsIgnoreCase(
				"CCAccountSummary")
				&& jSONResponse.getServiceGroup().equalsIgnoreCase(
						"CreditCard")) {
			if (callbackCount > 0) {
				super.onInfoAction54(clientCode, message, jSONResponse);
			} else {
				if (hasBankAccountMenu(activityContext)) {
					fetchAccountOverview();
				} else {
					showMessageOnScreen(getLabel("BA_CQREQ_NO_DATA_MSG"));
				}
			}
		} else if (jSONResponse.getServiceName().equalsIgnoreCase(
				"GetOperator")
				&& jSONResponse.getServiceGroup().equalsIgnoreCase(
						"Recharge")) {
		} else {
			super.onInfoAction54(clientCode, message, jSONResponse);
		}
	}

	/**
	 * Clears balances and accountIds, then appends one tab per account, labelled with the product
	 * type and the number on two lines. Labels and accountNumbers are appended to what is already
	 * there, so card tabs added earlier stay in front. The full label list is then handed to
	 * tabSelector.
	 */
	private void populateAccounts(List<AccountList> accountLists) {
		balances.clear();
		accountIds.clear();
		for (AccountList accountList : accountLists) {
			String accDetail = accountList.getProductType() + "\n"
					+ accountList.getApac();
			accountLabels.add(accDetail);
			accountNumbers.add(accountList.getApac());
			balances.add(accountList.getBalance());
			accountIds.add(accountList.getApac());
		}
		tabSelector.setItems(accountLabels);
	}

	/**
	 * Adds a tab only for cards whose payment flag is set, keeping creditCardNumbers,
	 * creditLimits, accountNumbers and accountLabels aligned for those cards.
	 */
	private void populateCreditCards(List<CcAccountList> ccAccountLists) {
		creditCardNumbers.clear();
		for (CcAccountList ccAccountList : ccAccountLists) {
			if (ccAccountList.getPaymentEnabled()) {
				String cardDetails = ccAccountList.getCardName() + "\n"
						+ ccAccountList.getCCNo();
				accountLabels.add(cardDetails);
				creditCardNumbers.add(ccAccountList.getCCNo());
				accountNumbers.add(ccAccountList.getCCNo());
				creditLimits.add(ccAccountList.getAvailLimit4Trans());
			}
		}
		tabSelector.setItems(accountLabels);
	}

	/**
	 * Routes button taps. The views without a case here are ignored.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.commonCenterButton :
				submitRecharge();
				break;
			case R.id.viewLastRechargePaymentBtn :
				// Opens the recent payments list with request code 1; what it returns is read in
				// onActivityResult.
				Localytics
						.tagEvent("MOBILE_RECHARGE_VIEW_AND_REPEAT_RECENT_PAYMENTS_BUTTON_CLICKED");
				Intent mrintent = new Intent(this, MobileRechargeAdapter.class);
				mrintent.putExtra("MENU_KEY", "BPMOBRC");
				mrintent.putExtra("FROM_MOBRECHARGE", "FROM_MOBRECHARGE");

				this.startActivityForResult(mrintent, 1);
				break;
			case R.id.mobRecharge_contacts_btn :
				// Asks the system to pick a phone entry. The returned data URI is queried for its
				// number in onActivityResult.
				Intent contactsIntent = new Intent(Intent.ACTION_GET_CONTENT);
				contactsIntent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
				startActivityForResult(contactsIntent, 1);
				break;
			case R.id.mobRechargeBrowsePlans :
				browsePlans();
				break;
			case R.id.balanceRefresh :
				// Refreshes the figure for the selected tab, using the same card-first indexing as
				// updateBalanceDisplay.
				int selectedIndex = tabSelector.getSelectedIndex();
				if (creditCardNumbers == null || creditCardNumbers.size() <= 0) {
					refreshBalance(accountIds.get(tabSelector
							.getSelectedIndex()));
				} else {
					if (creditCardNumbers.size() > selectedIndex) {

						refreshCreditLimit(creditCardNumbers.get(tabSelector
								.getSelectedIndex()));
					} else {
						refreshBalance(accountIds.get(tabSelector
								.getSelectedIndex() - creditCardNumbers.size()));
					}
				}
				break;
			default :
				break;
		}

	}

	/**
	 * Checks the number and the operator before opening plan browsing with the operator id and the
	 * number. The checks run in order and only the first failure is shown.
	 */
	private void browsePlans() {
		Localytics.tagEvent("MOBILE_RECHARGE_BROWSE_PLANS_CLICKED");
		mobileNumber = mobileNumberEdit.getText().toString().trim();
		if (isBlank(mobileNumber)) {
			MSFDialog.showNeutralDialog(activityContext, getLabel("DIALOG_HEADER"),
					getLabel("BPMOBRC_EMPTY_MOB_ERR_MSG"),
					getLabel("KMB_OK"));
		} else if (mobileNumber.startsWith("0")) {

			MSFDialog.showNeutralDialog(
					activityContext,
					getLabel("DIALOG_HEADER"),
					getLabel("BPDTHRC_MOBILE_NO_STARTS_WITH_ZERO_ERR_MSG"),
					getLabel("KMB_OK"));
		} else if (!isDigitsOnly(mobileNumber)) {
			MSFDialog
					.showNeutralDialog(
							activityContext,
							getLabel("DIALOG_HEADER"),
							getLabel("BPMOBRC_MOB_CONTAINS_SPECIAL_CHAR_ERR_MSG"),
							getLabel("KMB_OK"));
		} else if (mobileNumber.length() != 10) {
			MSFDialog.showNeutralDialog(activityContext, getLabel("DIALOG_HEADER"),
					getLabel("BPDTHRC_INVALID_MOB_ERR_MSG"),
					getLabel("KMB_OK"));
		} else if (selectedOperatorName
				.equalsIgnoreCase(getLabel("BPMOBRC_SELECT_OPERATOR_LBL"))) {
			MSFDialog.showNeutralDialog(activityContext, getLabel("DIALOG_HEADER"),
					getLabel("BPMOBRC_OPERATOR_ERROR_MSG"),
					getLabel("KMB_OK"));
		} else {
			Intent browsePlans = new Intent(this, BrowsePlans.class);
			browsePlans.putExtra("MOB_OPERATORID", selectedOperatorId);
			browsePlans.putExtra("MOB_NUMBER", mobileNumber);
			startActivityForResult(browsePlans, 1);
		}
	}

	/**
	 * Spinner position of the last selection; fetchOperatorForMobile resets it to 0.
	 */
	private int selectedTabIndex = 0;
	/**
	 * Keeps the chosen name, position and id in step with the spinner. Position 0 is the
	 * placeholder: it is not tracked and leaves selectedOperatorId at its previous value.
	 */
	private AdapterView.OnItemSelectedListener operatorSelectedListener = new AdapterView.OnItemSelectedListener() {

		@Override
		public void onItemSelected(AdapterView<?> parent, View view,
				int position, long id) {
			selectedTabIndex = position;
			selectedOperatorName = operatorSpinner.getSelectedItem()
					.toString().trim();
			selectedOperatorPosition = operatorSpinner
					.getSelectedItemPosition();

			if ((null != operatorSpinner)
					&& (operatorSpinner.getSelectedItemPosition() > 0)) {

				trackEvent("MOBILE_RECHARGE_OPERATOR_"
						+ operatorSpinner.getSelectedItem().toString()
								.toUpperCase());
			}

			// Example: position 3 takes operatorIds[2].
			if (selectedOperatorPosition != 0) {
				selectedOperatorId = operatorIds
						.get(selectedOperatorPosition - 1);
			}

		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {

		}
	};

	/**
	 * Tab selection callback: refreshes the figure for whichever tab is now selected.
	 */
	@Override
	public void onItemSelected2(int selectedIndex, String label,
			KMBTextView gotSelectedLbl) {
		refreshSelectedBalance();
	}

	/**
	 * Chooses a limit or a balance request from the selected tab, using the card-first layout.
	 */
	private void refreshSelectedBalance() {
		int selectedIndex = tabSelector.getSelectedIndex();
		if (creditCardNumbers.size() > selectedIndex) {
			refreshCreditLimitForSelection();
		} else {
			refreshAccountBalanceForSelection();
		}

	}

	private void refreshCreditLimitForSelection() {
		if (creditCardNumbers != null && creditCardNumbers.size() > 0) {
			refreshCreditLimit(creditCardNumbers.get(tabSelector
					.getSelectedIndex()));
		}

	}

	/**
	 * The account index is the tab index minus the card count.
	 */
	private void refreshAccountBalanceForSelection() {
		if (accountIds != null && accountIds.size() > 0) {
			refreshBalance(accountIds.get(tabSelector.getSelectedIndex()
					- creditCardNumbers.size()));
		}

	}

	/**
	 * Handles every child result. First, any data URI is treated as a picked contact and the
	 * number from its first row is normalised into the number field. Then the result code chooses
	 * further handling, and the base class always receives the result.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		if (data != null) {
			Uri result = data.getData();
			if (result != null) {
				Cursor cursor = null;
				try {
					cursor = getContentResolver().query(
							result,
							new String[]{Phone.NUMBER, Phone.TYPE},
							null, null, null);
					// Only the first row is read. Column 0 is Phone.NUMBER because of the
					// projection order.
					if (cursor != null && cursor.moveToFirst()) {
						String phonenumber = cursor.getString(0);
						mobileNumberEdit.setText(AppUtils.normalizePhoneNumber(phonenumber));
						Localytics.tagEvent("MOBILE_RECHARGE_MOBILE_NUMBER_FROM_CONTACTS");
					}
				} finally {
					if (cursor != null)
						cursor.close();

				}
			}
		}
		if (resultCode == 53)
		{
			// Result 53 refills the form from the returned extras. The fields are cleared first,
			// and the number is written while suppressAutoFetch is set, so the watcher starts no
			// lookup. The amount counts as special only when SPECIAL_RECHARGE is Y.
			clearFields();
			suppressAutoFetch= true;
			if (data.getStringExtra("SUB_ID") != null) {
				mobileNumberEdit.setText(data.getStringExtra("SUB_ID"));
			}
			suppressAutoFetch = false;
			if ((data.getStringExtra("SPECIAL_RECHARGE") != null)
					&& (data.getStringExtra("SPECIAL_RECHARGE")
							.equalsIgnoreCase("Y"))) {
				specialRechargeAmount = data.getStringExtra("AMOUNT");
			}
			amountEdit.setText(data.getStringExtra("AMOUNT"));
			if (data.getStringExtra("NARRATION") != null)
				narrationEdit.setText(data.getStringExtra("NARRATION"));
			selectedAccount = data.getStringExtra("ACCOUNT_NUMBER");
			if (selectedAccount != null
					&& accountNumbers.contains(selectedAccount)) {
				// accountNumbers holds card and account numbers in tab order, so its index is the
				// tab index.
				tabSelector.scrollToIndex(accountNumbers
						.indexOf(selectedAccount));
			}
			scrollView.scrollTo(0, 0);
			selectedOperatorId = data
					.getStringExtra("MOB_OPERATORID");
			final String operatorName = data
					.getStringExtra("MOB_OPERATORNAME");
			final int operatorIndex = operatorNames.indexOf(operatorName);
			// The spinner selection is posted 300 ms later, using the index computed now from the
			// current operator names.
			if (!selectedOperatorId.equals(""))
				operatorSpinner.postDelayed(new Runnable() {
					@Override
					public void run() {
						operatorSpinner.setSelection(operatorIndex);
					}
				}, 300);
		} else if (resultCode == 119) {
			applySpecialRecharge(data);
		} else if (resultCode == 122 && tabSelector == null) {
			initScreen();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Stores the special amount and id from the extras and writes the amount into the field.
	 * submitRecharge later compares the field against specialRechargeAmount.
	 */
	private void applySpecialRecharge(Intent data) {
		if (data != null) {
			specialRechargeAmount = data.getStringExtra("SPECIAL_RECHARGE");
			if (specialRechargeAmount != null
					|| !"".equals(specialRechargeAmount))
				amountEdit.setText(specialRechargeAmount);
			specialRechargeId = data.getStringExtra("SPECIAL_RECHARGE_ID");
		}
	}

	/**
	 * Emptying the number leaves a length of 0, so the watcher does not fetch.
	 */
	private void clearFields() {
		mobileNumberEdit.setText("");
		amountEdit.setText("");
		narrationEdit.setText("");

	}

	/**
	 * The keyboard done action submits the form in the same way as the submit button.
	 */
	@Override
	protected void onDoneAction(KMBEditText viewFrom) {
		submitRecharge();
	}

	/**
	 * Reads the form and picks the figure to check, then runs the validations in order and shows
	 * only the first failure. When every check passes, it opens the confirmation screen with label
	 * and value lists and the payment extras.
	 */
	private void submitRecharge() {

		mobileNumber = mobileNumberEdit.getText().toString().trim();
		amountText = amountEdit.getText().toString().trim();
		narrationText = narrationEdit.getText().toString().trim();
		String balanceStr = "";
		// The card limit is used when the selected tab is a card and a card detail reply exists;
		// otherwise the last account balance is used. If neither exists, balanceStr stays empty
		// and the funds check is skipped.
		if (creditCardNumbers.size() >= tabSelector.getSelectedIndex() + 1
				&& creditDetailsResponse != null
				&& creditDetailsResponse.getAvailCreditLimit() != null) {
			balanceStr = creditDetailsResponse.getAvailCreditLimit();
		} else if (accountIds.size() >= tabSelector.getSelectedIndex() + 1
				- creditCardNumbers.size()
				&& balanceResponse != null && balanceResponse.getBalance() != null) {
			balanceStr = balanceResponse.getBalance();
		}
		// Unlike browsePlans, the operator is checked first and the length comes before the zero
		// and digit checks, so 98765-432 gets the invalid-number message here.
		if (selectedOperatorName
				.equalsIgnoreCase(getLabel("BPMOBRC_SELECT_OPERATOR_LBL"))) {
			MSFDialog.showNeutralDialog(activityContext, getLabel("DIALOG_HEADER"),
					getLabel("BPMOBRC_OPERATOR_ERROR_MSG"),
					getLabel("KMB_OK"));
		} else if (isBlank(mobileNumber)) {
			MSFDialog.showNeutralDialog(activityContext, getLabel("DIALOG_HEADER"),
					getLabel("BPMOBRC_EMPTY_MOB_ERR_MSG"),
					getLabel("KMB_OK"));
		} else if (mobileNumber.length() != 10) {
			MSFDialog.showNeutralDialog(activityContext, getLabel("DIALOG_HEADER"),
					getLabel("BPDTHRC_INVALID_MOB_ERR_MSG"),
					getLabel("KMB_OK"));
		} else if (mobileNumber.startsWith("0")) {

			MSFDialog.showNeutralDialog(
					activityContext,
					getLabel("DIALOG_HEADER"),
					getLabel("BPDTHRC_MOBILE_NO_STARTS_WITH_ZERO_ERR_MSG"),
					getLabel("KMB_OK"));
		} else if (!isDigitsOnly(mobileNumber)) {
			MSFDialog
					.showNeutralDialog(
							activityContext,
							getLabel("DIALOG_HEADER"),
							getLabel("BPMOBRC_MOB_CONTAINS_SPECIAL_CHAR_ERR_MSG"),
							getLabel("KMB_OK"));
		} else if (isBlank(amountText)) {
			MSFDialog.showNeutralDialog(activityContext, getLabel("DIALOG_HEADER"),
					getLabel("BPMOBRC_EMPTY_AMT_ERR_MSG"),
					getLabel("KMB_OK"));
		} else if (amountText.equals(".")) {
			MSFDialog.showNeutralDialog(activityContext, getLabel("DIALOG_HEADER"),
					getLabel("BPMOBRC_INVALID_AMT_ERR_MSG"),
					getLabel("KMB_OK"));
		} else if (isAmountLessThanOne(amountText)) {
			MSFDialog
					.showNeutralDialog(
							activityContext,
							getLabel("DIALOG_HEADER"),
							getLabel("BPMOBRC_AMT_LESS_THAN_1_ERR_MSG"),
							getLabel("KMB_OK"));
		} else if ((balanceStr.equalsIgnoreCase(".") || balanceStr
				.equalsIgnoreCase(""))
				|| (!isAmountNotPositive(balanceStr) && !isGreater(
						DeviceContactUtils.parseDoubleSafe(amountText).doubleValue(),
						DeviceContactUtils.parseDoubleSafe(balanceStr).doubleValue()))) {

			// Reached when no figure is known (empty or a lone point), or when
			// isAmountNotPositive(balanceStr) is false and isGreater finds the amount not greater
			// than the figure. parseDoubleSafe turns both strings into doubles. Every other case
			// shows the insufficient funds dialog.
			int selectedIndex = tabSelector.getSelectedIndex();

			ArrayList<String> valueArrayList = new ArrayList<String>();
			ArrayList<String> keyArrayList = new ArrayList<String>();
			Intent confirm = new Intent(this, MobileRechargeConfirmScreen.class);

			keyArrayList
					.add(getLabel("BPMOBRC_CNF_ACC_NO_LBL"));

			// The first value shown is the card or account number under the selected tab.
			if (creditCardNumbers.size() > selectedIndex) {
				valueArrayList.add(creditCardNumbers.get(selectedIndex));
				confirm.putExtra("BILLER_CCNO", creditCardNumbers.get(selectedIndex));
			} else {
				valueArrayList.add(accountIds.get(selectedIndex
						- creditCardNumbers.size()));
				// The biller account number is sent only when an account is the source. A card
				// source sends its number as BILLER_CCNO, which the acknowledgement reads.
				confirm.putExtra("BILLER_ACCNO",
						accountIds.get(selectedIndex - creditCardNumbers.size()));
			}
			
			// Operator Name
			keyArrayList.add(getLabel("BPMOBRC_CNF_MOB_OPERATOR_LBL"));
			valueArrayList.add(selectedOperatorName);

			keyArrayList
					.add(getLabel("BPMOBRC_CNF_MOB_NO_LBL"));
			valueArrayList.add(mobileNumber);
			keyArrayList.add(getLabel("BPMOBRC_CNF_AMT_LBL"));
			// amountText is replaced by the display string, the currency label followed by the
			// formatted amount.
			amountText = getLabel("KMB_INR")
					+ " "
					+ formatAmount(AmountFormatter.format(amountText));
			valueArrayList.add(amountText);
			keyArrayList.add(getLabel("BPMOBRC_CNF_DESC_LBL"));
			valueArrayList.add(narrationText);
			keyArrayList.add(getLabel("LG_SPECIAL_RECHARGE"));
			boolean isSpecialRecharge = false;

			// The payment counts as special only while the field still equals the amount chosen
			// earlier. Example: a special of 199 edited to 200 gives No and sends no
			// SPECIAL_RECHARGE_ID.
			if (!"".equals(specialRechargeAmount)
					&& specialRechargeAmount.equalsIgnoreCase(amountEdit
							.getText().toString().trim())) {
				valueArrayList.add("Yes");
				isSpecialRecharge = true;
				confirm.putExtra("SPECIAL_RECHARGE_ID", specialRechargeId);
			} else {
				valueArrayList.add("No");
				isSpecialRecharge = false;
			}
			// Keys and values are added in pairs, so index i of one list labels index i of the
			// other.
			confirm.putStringArrayListExtra("CONFIRM_KEY_ARRAYLIST",
					keyArrayList);
			confirm.putStringArrayListExtra("CONFIRM_VALUE_ARRAYLIST",

					valueArrayList);

			confirm.putExtra("MOB_OPERATORID", selectedOperatorId);
			confirm.putExtra("SPECIAL_RECHARGE", isSpecialRecharge);
			// CARD is sent for card tabs and CASA for account tabs, using the same test as the
			// source number above.
			if (creditCardNumbers.size() > selectedIndex) {
				confirm.putExtra("PAYMENTTYPE", "CARD");
			} else {
				confirm.putExtra("PAYMENTTYPE", "CASA");
			}
			startActivityForResult(confirm, 1);
		} else {

			MSFDialog
					.showNeutralDialog(
							activityContext,
							getLabel("DIALOG_HEADER"),
							getLabel("KMB_INSUFFICIENT_FUND_ERROR_MSG"),
							getLabel("KMB_OK"));
		}
	}

	/**
	 * Positions follow buildMenuKeys. Positions 0 to 3 navigate with the selected source attached,
	 * and position 4 reopens the help page.
	 */
	@Override
	public void onMenuItemSelected(int position) {

		if (position == 0) {
			buildTransferIntent();
			navigateToMenu2("ACCOVR",
					transferIntent);
		}
		if (position == 1) {
			buildTransferIntent();
			transferIntent.putExtra("MENU_KEY", "BPPAY");
			navigateToMenu2("BPPAY", transferIntent);
		}
		if (position == 2) {
			buildTransferIntent();
			transferIntent.putExtra("MENU_KEY", "BPINSTPAY");
			navigateToMenu2("BPINSTPAY", transferIntent);
		}
		if (position == 3) {
			buildTransferIntent();
			navigateToMenu2("BPDTHRC", transferIntent);
		}
		if (position == 4) {
			showHelpPage();
		}

	}

	/**
	 * Builds a new intent that carries the selected card as CREDIT_NUMBER or the selected account
	 * as ACCOUNT_NUMBER, the same extras that initScreen reads.
	 */
	private void buildTransferIntent() {
		transferIntent = new Intent();

		int selectedIndex = tabSelector.getSelectedIndex();

		// With no cards and no accounts loaded, no number is passed.
		if (selectedIndex < 0) {
			return;
		}
		if (creditCardNumbers.size() > selectedIndex) {
			transferIntent.putExtra("CREDIT_NUMBER",
					creditCardNumbers.get(selectedIndex));
		} else {
			transferIntent.putExtra("ACCOUNT_NUMBER",
					accountIds.get(selectedIndex - creditCardNumbers.size()));
		}
	}

	/**
	 * Sends all gathered operator events as one event with the map as its attributes, then clears
	 * the map so each visit's events are sent once.
	 */
	@Override
	protected void onStop() {

		super.onStop();
		if (trackedEvents != null && trackedEvents.size() > 0) {
			Localytics
					.tagEvent("MOBILE_RECHARGE_SCREEN_EVENTS", trackedEvents);
			trackedEvents.clear();
		}

	}

	/**
	 * Stores the name as both key and value, and recreates the map if it is null.
	 */
	private void trackEvent(String key) {
		if (null == trackedEvents) {
			trackedEvents = new HashMap<String, String>();
		}
		trackedEvents.put(key, key);
	}
}
