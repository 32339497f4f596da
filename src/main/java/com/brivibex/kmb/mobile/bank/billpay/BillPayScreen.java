/*
 * Shows a pay-due-bills screen with three parts: a horizontal drum of payment-enabled primary
 * credit cards followed by payment-enabled bank accounts, the available limit or balance of the
 * selected item, and a list of due bills that open a confirmation screen when tapped. Loading is
 * chained through the response callbacks: card summary first when the card menu is available, then
 * account overview, then bill details, and the error handlers fall back along the same chain. Drum
 * positions below creditNumbers.size() are cards, and the rest map into accountNumbers after
 * subtracting that count; every selection, refresh and navigation path repeats this rule. A preset
 * account and biller read from stored params can preselect the drum and open the confirmation
 * directly.
 */
package com.brivibex.kmb.mobile.bank.billpay;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.localytics.android.Localytics;
import com.brivibex.kmb.app.DeviceContactUtils;
import com.brivibex.kmb.banking.accountoverview.AccountOverviewFetcher;
import com.brivibex.kmb.banking.billpay.BillPayService;
import com.brivibex.kmb.cc.accountsummary.AccountSummaryTask;
import com.brivibex.kmb.drum.HorizontalTabSelector;
import com.brivibex.kmb.drum.TabSelectionListener;
import com.brivibex.kmb.mobile.MoreMenuActivity;
import com.brivibex.kmb.model.bankingaccountoverview.AccountList;
import com.brivibex.kmb.model.bankingaccountoverview.BankingAccountOverviewResponse;
import com.brivibex.kmb.model.bankingbilldetails.BankingBillDetailsResponse;
import com.brivibex.kmb.model.bankingbilldetails.BillList;
import com.brivibex.kmb.model.bankinggetbalance.BankingGetBalanceRequest;
import com.brivibex.kmb.model.bankinggetbalance.BankingGetBalanceResponse;
import com.brivibex.kmb.model.creditcardccaccountdetails.CreditCardCCAccountDetailsResponse;
import com.brivibex.kmb.model.creditcardccaccountsummary.CcAccountList;
import com.brivibex.kmb.model.creditcardccaccountsummary.CreditCardCCAccountSummaryResponse;
import com.brivibex.kmb.view.KMBButton;
import com.brivibex.kmb.view.KMBTextView;
import com.brivibex.request.JSONResponse;
import com.brivibex.ui.MSFDialog;
import com.brivibex.ui.adapter.LegacyRowCallback;
import com.brivibex.ui.adapter.MenuItem;
import com.brivibex.ui.adapter.RowAdapter;
import com.brivibex.ui.scrollview.MSFHorizontalScrollView;
import com.brivibex.util.date.DateFormatter;
import com.brivibex.util.operation.AmountFormatter;
import com.brivibex.util.prefs.PreferenceHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class displays Pay due bills screen with horizontal drum and biller list
 */
public class BillPayScreen extends MoreMenuActivity implements View.OnClickListener, TabSelectionListener {

	/**
	 * Fetches the banking account overview; its result comes back through onResponseValid as the
	 * AccountOverview/Banking service.
	 */
	private AccountOverviewFetcher accountOverviewRequest;

	/**
	 * Loads the card summary and, for refreshCreditLimit, single card details; results arrive as
	 * the CCAccountSummary and CCAccountDetails services.
	 */
	private AccountSummaryTask ccSummaryRequest;

	/**
	 * Requests bill details, answered as the BillDetails/Banking service.
	 */
	private BillPayService billPayRequest;

	/**
	 * Drum listing cards first, then accounts; its selected index is split by creditNumbers.size()
	 * to find which list it points into.
	 */
	private HorizontalTabSelector horizontalDrum;

	/**
	 * Index-aligned with accountBalances: entry i of each describes the same payment-enabled
	 * account, which sits on the drum after all the cards.
	 */
	private ArrayList<String> accountNumbers = new ArrayList<String>();
	/**
	 * Index-aligned with creditLimits, and entry i is also drum position i.
	 */
	private ArrayList<String> creditNumbers = new ArrayList<String>();
	private ArrayList<String> accountBalances = new ArrayList<String>();
	/**
	 * The three biller lists are appended in the same order as the bill rows, so a row position
	 * picks the same bill from each.
	 */
	private ArrayList<String> billerShortNames = new ArrayList<String>();
	private ArrayList<String> billerRefs = new ArrayList<String>();
	private ArrayList<String> billerNames = new ArrayList<String>();

	private ArrayList<String> creditLimits = new ArrayList<String>();

	/**
	 * Number to preselect on the drum, taken from intent extras or replaced by presetAccount in
	 * restoreSelection.
	 */
	private String accountNumber;
	private String creditNumber;
	private PreferenceHelper paramStore;

	/**
	 * Read from the ACCOUNT_NUMBER int extra before the overview request and passed on to the list
	 * loaders.
	 */
	private int accountIndex;

	private ListView billPayList;
	private RowAdapter billPayAdapter;
	private List<MenuItem> billPayItems;

	private MSFHorizontalScrollView accountScrollView;

	private KMBButton viewScheduledButton;

	private KMBTextView totalAmountLabel;
	private KMBTextView totalAmountText;
	private LinearLayout totalAmountLayout;

	/**
	 * Last bill details response, forwarded to the confirmation screen; it is cleared whenever a
	 * new bill request starts.
	 */
	private JSONResponse billerResponse;

	/**
	 * Intent handed to navigateToMenu2; prepareSelectionIntent rebuilds it for the first two menu
	 * items, and the other items reuse it as is.
	 */
	private Intent menuIntent;

	/**
	 * Drum labels for cards and accounts together; the loaders never clear it, so account labels
	 * are appended after card labels.
	 */
	ArrayList<String> displayLabels = new ArrayList<String>();

	private KMBTextView balanceLabel;

	private KMBTextView balanceValueText;
	private ImageButton balanceRefreshButton;

	/**
	 * Menu titles in the order that onMenuItemSelected's indices 0 to 4 expect.
	 */
	private ArrayList<String> menuKeys = new ArrayList<String>();
	/**
	 * Counts error callbacks starting from -1, so the first error of a service gives 0 and takes
	 * the fallback path, and any later one gives a positive count and goes to default handling;
	 * both error handlers share it.
	 */
	private int responseCount = -1;
	/**
	 * Set when a number to preselect is known; restoreSelection uses these flags to choose between
	 * the account and card branches and clears the chosen one after scrolling.
	 */
	private boolean pendingAccountSelection = false;
	private boolean pendingCreditSelection = false;
	/**
	 * Account and biller name from the stored params JSON; an empty value means no preset.
	 */
	private String presetAccount = "";
	private String presetBillerName = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(com.brivibex.kbank.mobile.R.layout.base_layout);

		paramStore = new PreferenceHelper(this);

		// Views must be bound first, because setupViewsAndListeners attaches listeners and builds
		// the drum around accountScrollView, and initBillerAdapter sets the adapter on
		// billPayList.
		bindViews();
		setMenuKey("BP_PAY_DUE_BILLS");
		setupViewsAndListeners();

		initBillerAdapter();

		// The services are created in setupViewsAndListeners, so the first request goes out last.
		// Starting with the card summary puts the card labels on the drum before the account
		// labels.
		if (hasCreditCardMenu(activityContext)) {
			requestCardSummary();
		} else {
			requestAccountOverview();
		}
	}

	private void requestAccountOverview() {
		// Reads the int extra under ACCOUNT_NUMBER, defaulting to 0; setupViewsAndListeners reads
		// the same key as a string.
		accountIndex = getIntent().getIntExtra("ACCOUNT_NUMBER", 0);
		showProgressDialog(getLabel("BA_ACCOVR_ALL_ACCTS_LOADING_MSG"), false);
		accountOverviewRequest.fetchOverview(getCrn2(), "payment", null, "CACHE_ACCOVR_TYPE_PAYMENT");
	}

	private void requestCardSummary() {
		showProgressDialog(getLabel("CC_ACCSUM_ACCOUNTS_LOADING_MSG"), false);
		ccSummaryRequest.loadSummary(getCrn2(), "primary", "CACHE_CCACCSUM_TYPE_PRIMARY");
	}

	/**
	 * Requests the bill details of the registered billers.
	 */
	private void requestBillDetails() {
		// Cleared first so that a confirmation opened before the new details arrive carries no
		// stale response.
		billerResponse = null;
		showProgressDialog(getLabel("BA_BLPAY_IP_BILLER_LOADING"), false);
		billPayRequest.fetchBillDetails(getCrn2(), "B", null);
	}

	private void refreshBalance(final String accountNo) {
		showProgressDialog(getLabel("KMB_BAL_REFRESH_LOADING_MSG"), false);
		BankingGetBalanceRequest request = new BankingGetBalanceRequest();
		request.setCRN(getCrn2());
		request.setAccNo(accountNo);

		// The reply is handled in the GetBalance branch of onResponseValid, which updates
		// accountBalances and the display.
		BankingGetBalanceRequest.sendRequest(request, activityContext, helper);
	}

	private void refreshCreditLimit(final String creditNo) {
		showProgressDialog(getLabel("KMB_CCLIMIT_REFRESH_LOADING_MSG"), false);
		// The reply is handled in the CCAccountDetails branch of onResponseValid, which updates
		// creditLimits and the display.
		ccSummaryRequest.loadAccountDetails(creditNo);
	}

	/**
	 * Finds references to UI elements.
	 */
	private void bindViews() {
		// The body layout has to be set before the findViewById calls below can find its views.
		setBodyLayout(com.brivibex.kbank.mobile.R.layout.billpay_screen);

		initMenuLabels();

		// Labels are loaded first so that setupMenu receives the full list.
		setupMenu(menuKeys, null);

		billPayList = (ListView) findViewById(com.brivibex.kbank.mobile.R.id.billPayList);
		accountScrollView = (MSFHorizontalScrollView) findViewById(com.brivibex.kmb.R.id.accOVHorizontalScrollView);
		balanceValueText = (KMBTextView) findViewById(com.brivibex.kbank.mobile.R.id.balanceValueTxt);
		balanceRefreshButton = (ImageButton) findViewById(com.brivibex.kbank.mobile.R.id.balanceRefresh);
		viewScheduledButton = (KMBButton) findViewById(com.brivibex.kbank.mobile.R.id.BA_BLPAY_BPPAY_VIEW_SCHEDULED_PAYMENTS_BTN);

		totalAmountLabel = (KMBTextView) findViewById(com.brivibex.kbank.mobile.R.id.BA_BLPAY_BPVSP_TOTALAMT_LBL);
		totalAmountLabel.setText(getLabel("BA_BLPAY_BPVSP_TOTALAMT_LBL") + " : ");
		totalAmountText = (KMBTextView) findViewById(com.brivibex.kbank.mobile.R.id.totalAmount);
		totalAmountLayout = (LinearLayout) findViewById(com.brivibex.kbank.mobile.R.id.totalAmountLayout);

		balanceLabel = (KMBTextView) findViewById(com.brivibex.kmb.R.id.balanceLabel);
	}

	private void initMenuLabels() {
		menuKeys.add(getLabel("ACCACT"));
		menuKeys.add(getLabel("BPINSTPAY"));
		menuKeys.add(getLabel("ADD_DELETE_BL"));
		menuKeys.add(getLabel("SET_BP"));
		menuKeys.add(getLabel("BPVSP"));
	}

	/*
	 * Setting up the views and listeners.
	 */
	private void setupViewsAndListeners() {
		// A string extra under either key marks that drum item for preselection once the lists
		// have loaded.
		if (getIntent().getStringExtra("ACCOUNT_NUMBER") != null) {
			accountNumber = getIntent().getStringExtra("ACCOUNT_NUMBER");
			pendingAccountSelection = true;
		}

		if (getIntent().getStringExtra("CREDIT_NUMBER") != null) {
			creditNumber = getIntent().getStringExtra("CREDIT_NUMBER");
			pendingCreditSelection = true;
		}
		setTitleText(getLabel("BA_BLPAY_BPPAY_HEADER_LABEL"));
		// This activity is passed as the selection listener, so drum changes reach
		// onItemSelected2.
		horizontalDrum = new HorizontalTabSelector(this, accountScrollView, this);

		accountOverviewRequest = new AccountOverviewFetcher(this, helper);
		billPayRequest = new BillPayService(this, helper);
		ccSummaryRequest = new AccountSummaryTask(this, helper);
		horizontalDrum.setArrowViews(com.brivibex.kmb.R.id.drum_lt_arrow, com.brivibex.kmb.R.id.drum_rt_arrow);

		balanceRefreshButton.setOnClickListener(this);
		viewScheduledButton.setOnClickListener(this);
		balanceValueText.setTextColor(getResources().getColor(com.brivibex.kmb.R.color.graycolor));

		billPayList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View view, int index, long arg3) {
				// Compares the tapped bill amount with the selected card's limit or account's
				// balance. The account index is shifted past the cards: with 2 cards, drum
				// position 3 reads accountBalances index 1. An amount larger than the funds shows
				// a dialog and stops the navigation.
				if (creditNumbers.size() > horizontalDrum.getSelectedIndex()) {
					if (DeviceContactUtils.parseDoubleSafe(stripCommas(billPayItems.get(index).getAmount())) > Double.parseDouble(creditLimits.get(horizontalDrum.getSelectedIndex()))) {
						MSFDialog.showNeutralDialog(activityContext, getLabel("DIALOG_HEADER"), getLabel("BA_BLPAY_INSUFFICIENT_FUND_MSG"), getLabel("KMB_OK"));
						return;
					}
				} else {
					if (DeviceContactUtils.parseDoubleSafe(stripCommas(billPayItems.get(index).getAmount())) > Double.parseDouble(accountBalances.get(horizontalDrum.getSelectedIndex() - creditNumbers
							.size()))) {
						MSFDialog.showNeutralDialog(activityContext, getLabel("DIALOG_HEADER"), getLabel("BA_BLPAY_INSUFFICIENT_FUND_MSG"), getLabel("KMB_OK"));
						return;
					}
				}
				// The drum position also serves as the account position for openBillPayConfirm,
				// which uses it to tell CARD from CASA.
				int selectedIndex = horizontalDrum.getSelectedIndex();
				openBillPayConfirm(selectedIndex, index);
			}
		});

		// The preset handling runs here only when a params entry is stored.
		if (paramStore.hasKey("params") && (paramStore.getString("params") != null)) {
			onIntentSent(getIntent(), false);
		}
	}

	@Override
	public void onIntentSent(Intent intent, boolean invalidSession) {
		super.onIntentSent(intent, invalidSession);
		// Marks an account preselection whenever this runs, so restoreSelection tries the account
		// branch first.
		pendingAccountSelection = true;
		// Reads acc and bn from the params JSON into presetAccount and presetBillerName;
		// hasPresetBiller is set only when bn is present.
		String params = paramStore.getString("params");
		try {
			JSONObject paramJSON = new JSONObject(params);

			if (paramJSON.has("acc")) {
				if (paramJSON.get("acc") != null) {
					this.presetAccount = (String) paramJSON.get("acc");
				}
			}
			if (paramJSON.has("bn")) {
				if (paramJSON.get("bn") != null) {
					this.presetBillerName = (String) paramJSON.get("bn");
					this.hasPresetBiller = true;
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The params entry is removed even if parsing failed, so the preset is used only once.
		paramStore.remove("params");

	}

	private void initBillerAdapter() {
		billPayItems = new ArrayList<MenuItem>();
		// The adapter is given billPayItems, and each row is filled with a MenuItem's title, due
		// date, pay-by date, days-left text and amount, in the order of the view ids below.
		billPayAdapter = new RowAdapter(this, billPayItems);
		billPayAdapter.setLayout(com.brivibex.kmb.R.layout.billpay_adapter, new int[] { com.brivibex.kmb.R.id.billerName, com.brivibex.kmb.R.id.dueDate, com.brivibex.kmb.R.id.payByTxt, com.brivibex.kmb.R.id.payByDaysMoreTxt, com.brivibex.kmb.R.id.billerAmount });
		billPayAdapter.setListener(new LegacyRowCallback() {

			@Override
			public void onViewsCreated(View[] views) {
			}

			@Override
			public void bind(View view, int position, MenuItem menuItem, View[] views) {
				((KMBTextView) views[0]).setText(menuItem.getTitle());
				((KMBTextView) views[1]).setText(menuItem.getDueDate());
				((KMBTextView) views[2]).setText(menuItem.getPayByDate());
				((KMBTextView) views[3]).setText(menuItem.getDaysLeft());
				AccountOverviewFetcher.setStyledText((KMBTextView) views[4], menuItem.getAmount(), 20, 13);
			}

		});

		billPayList.setAdapter(billPayAdapter);
	}

	/**
	 * Collects the payment enabled accounts and shows them on the drum.
	 * 
	 * @param accountList
	 *            is list of AccountList object.
	 */
	private void onAccountListLoaded(List<AccountList> accountList, int length) {
		// Only the account lists are reset; displayLabels keeps any card labels added earlier, so
		// accounts follow cards on the drum.
		accountNumbers.clear();
		accountBalances.clear();
		for (AccountList account : accountList) {
			// Accounts without payment enabled get no drum item and no balance entry, which keeps
			// the three collections in step.
			if (account.getPaymentEnabled()) {
				displayLabels.add(account.getProductType() + "\n" + account.getApac());
				accountNumbers.add(account.getApac());
				accountBalances.add(account.getBalance());

			}
		}

		horizontalDrum.setItems(displayLabels);
	}

	private void refreshSelectedAccountBalance() {
		// Maps the drum position back into accountNumbers by subtracting the card count.
		if (accountNumbers != null && accountNumbers.size() > 0) {
			refreshBalance(accountNumbers.get(horizontalDrum.getSelectedIndex() - creditNumbers.size()));
		}
	}

	private void updateBalanceDisplay() {
		// Positions below the card count show the card's available limit; the rest show the
		// balance at the drum index minus the card count.
		if (creditNumbers.size() > horizontalDrum.getSelectedIndex()) {
			balanceLabel.setText(getLabel("CC_ACCSUM_BAL_AVAIL_CREDIT_LIMIT_INR_LABEL"));
			AccountOverviewFetcher.setStyledText(balanceValueText, AmountFormatter.formatAmount(creditLimits.get(horizontalDrum.getSelectedIndex())), 20, 13);
		} else {
			balanceLabel.setText(getLabel("KMB_AVAILABLE_BALANCE_INR_LBL"));
			AccountOverviewFetcher.setStyledText(balanceValueText, AmountFormatter.formatAmount(accountBalances.get(horizontalDrum.getSelectedIndex() - creditNumbers.size())), 20, 13);
		}
	}

	/**
	 * Collects the payment enabled primary credit cards and shows them on the
	 * drum.
	 * 
	 * @param ccList
	 *            is the list of credit card accounts.
	 */
	private void onCreditCardListLoaded(List<CcAccountList> ccList, int length) {
		creditNumbers.clear();
		creditLimits.clear();

		for (CcAccountList cc : ccList) {
			// A card must have both payment enabled and the primary flag to be listed.
			if (cc.getPaymentEnabled() && cc.getPrimaryFlag()) {
				displayLabels.add(cc.getCardName() + "\n" + cc.getCCNo());
				creditNumbers.add(cc.getCCNo());
				creditLimits.add(cc.getAvailLimit4Trans());
			}
		}

		horizontalDrum.setItems(displayLabels);
	}

	/**
	 * This is common error response handler for all services.
	 */
	@Override
	public void onInfoActionDefault(int code, String message, JSONResponse response) {
		// The counter is shared with onInfoAction54, so errors from either callback advance it.
		responseCount++;
		if (response.getServiceName().equalsIgnoreCase("AccountOverview")
				&& response.getServiceGroup().equalsIgnoreCase("Banking")) {
			// With nothing on the drum, the no-data message is shown instead of an error.
			// Otherwise the first error still loads bills for the cards already listed, and later
			// errors take default handling.
			if (displayLabels.size() < 1) {
				showMessageOnScreen(getLabel("BA_BLPAY_NO_DATA_MSG"));
			} else if (responseCount > 0) {
				super.onInfoActionDefault(code, message, response);
			} else {
				requestBillDetails();
			}
		} else if (response.getServiceName().equalsIgnoreCase("CCAccountSummary")
				&& response.getServiceGroup().equalsIgnoreCase("CreditCard")) {
			if (responseCount > 0) {
				super.onInfoActionDefault(code, message, response);
			} else {
				// A failed first card summary falls back to the account overview when bank
				// accounts are available; without them, the default handler gets the no-data label
				// as its message.
				if (hasBankAccountMenu(activityContext)) {
					requestAccountOverview();
				} else {
					super.onInfoActionDefault(code, getLabel("BA_CQREQ_NO_DATA_MSG"), response);
				}
			}
		} else {
			super.onInfoActionDefault(code, message, response);
		}
	}

	/**
	 * This method restores the previously selected account.
	 */
	private void restoreSelection() {
		// Shows the value for the current drum position before any delayed scroll changes it.
		updateBalanceDisplay();
		// A preset account from params replaces both numbers, because it may name either a card or
		// an account.
		if (presetAccount != null && presetAccount.length() > 0) {
			accountNumber = presetAccount;
			creditNumber = presetAccount;
		}
		// If the wanted number is not among the accounts, selection moves to the card branch.
		if (accountNumbers.size() <= 0 || !accountNumbers.contains(accountNumber)) {
			pendingCreditSelection = true;
			pendingAccountSelection = false;
		}

		if (pendingAccountSelection) {
			if (accountNumbers.contains(accountNumber)) {
				int index;
				// Account positions start after the cards: with 2 cards, the account at list index
				// 1 sits at drum position 3.
				if (creditNumbers.size() > 0) {
					index = creditNumbers.size() + accountNumbers.indexOf(accountNumber);
				} else {
					index = accountNumbers.indexOf(accountNumber);
				}
				// The scroll is posted 500 ms later on the scroll view instead of running right
				// after the drum received its items. The runnable then refreshes the value for the
				// newly selected item.
				accountScrollView.postDelayed(new Runnable() {

					@Override
					public void run() {
						horizontalDrum.scrollToIndex(index);
						refreshSelectedBalance();
						pendingAccountSelection = false;
					}
				}, 500);
			}
		} else if (pendingCreditSelection) {
			if (creditNumbers.contains(creditNumber)) {
				final int index = creditNumbers.indexOf(creditNumber);
				accountScrollView.postDelayed(new Runnable() {

					@Override
					public void run() {
						horizontalDrum.scrollToIndex(index);
						pendingCreditSelection = false;
						refreshSelectedBalance();
					}
				}, 500);
			}
		} else {
			// No preselection is pending, so only the current item's value is refreshed.
			refreshSelectedBalance();
		}
	}

	/**
	 * This is common failure response handler for all services.
	 */
	@Override
	public void onInfoAction54(int code, String message, JSONResponse response) {
		responseCount++;
		if (response.getServiceName().equalsIgnoreCase("AccountOverview")
				&& response.getServiceGroup().equalsIgnoreCase("Banking")) {
			// Mirrors onInfoActionDefault, except that a failed first card summary without bank
			// accounts shows the no-data message on screen.
			if (displayLabels.size() < 1) {
				showMessageOnScreen(getLabel("BA_BLPAY_NO_DATA_MSG"));
			} else if (responseCount > 0) {
				super.onInfoAction54(code, message, response);
			} else {
				requestBillDetails();
			}
		} else if (response.getServiceName().equalsIgnoreCase("CCAccountSummary")
				&& response.getServiceGroup().equalsIgnoreCase("CreditCard")) {
			if (responseCount > 0) {
				super.onInfoAction54(code, message, response);
			} else {
				if (hasBankAccountMenu(activityContext)) {
					requestAccountOverview();
				} else {
					showMessageOnScreen(getLabel("BA_CQREQ_NO_DATA_MSG"));
				}
			}
		} else {
			super.onInfoAction54(code, message, response);
		}
	}

	@Override
	public void onResponseValid(Object res) {
		super.onResponseValid(res);
		JSONResponse response = (JSONResponse) res;
		if (response.getServiceName().equalsIgnoreCase("AccountOverview")
				&& response.getServiceGroup().equalsIgnoreCase("Banking")) {

			try {
				BankingAccountOverviewResponse accountResponse = (BankingAccountOverviewResponse) response.getResponse();
				// Exceptions while reading the body are printed, and the label check below still
				// runs.
				onAccountListLoaded(accountResponse.getAccountList(), accountIndex);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Bills are requested only once the drum holds at least one card or account.
			if (displayLabels.size() < 1) {
				showMessageOnScreen(getLabel("BA_BLPAY_NO_DATA_MSG"));
			} else {
				requestBillDetails();
				restoreSelection();
			}
		}

		else if (response.getServiceName().equalsIgnoreCase("CCAccountSummary")
				&& response.getServiceGroup().equalsIgnoreCase("CreditCard")) {
			try {
				CreditCardCCAccountSummaryResponse ccResponse = (CreditCardCCAccountSummaryResponse) response.getResponse();
				onCreditCardListLoaded(ccResponse.getCcAccountList(), accountIndex);
				// With bank accounts available, bills wait for the account overview; otherwise the
				// cards alone are enough to load bills and restore the selection. If reading this
				// response throws, the trace is printed and no further request is made.
				if (hasBankAccountMenu(activityContext)) {
					requestAccountOverview();
				} else {
					requestBillDetails();
					restoreSelection();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (response.getServiceName().equalsIgnoreCase("BillDetails")
				&& response.getServiceGroup().equalsIgnoreCase("Banking")) {
			onBillDetailsReceived(response);
		} else if (response.getServiceName().equalsIgnoreCase("GetBalance")
				&& response.getServiceGroup().equalsIgnoreCase("Banking")) {
			try {
				BankingGetBalanceResponse balanceResponse = (BankingGetBalanceResponse) response.getResponse();
				// Writes the fresh balance at the position of the returned account number. If that
				// number is not listed, indexOf gives -1, set throws, and the exception is
				// printed.
				accountBalances.set(accountNumbers.indexOf(balanceResponse.getAccNo()), balanceResponse.getBalance());
				updateBalanceDisplay();
			} catch (Exception e) {
				e.printStackTrace();
			}

		} else if (response.getServiceName().equalsIgnoreCase("CCAccountDetails")
				&& response.getServiceGroup().equalsIgnoreCase("CreditCard")) {
			try {
				CreditCardCCAccountDetailsResponse creditResponse = (CreditCardCCAccountDetailsResponse) response.getResponse();
				// Writes the fresh limit at the position of the returned card number; an unlisted
				// number makes set throw, and the exception is printed.
				creditLimits.set(creditNumbers.indexOf(creditResponse.getCCNo()), creditResponse.getAvailCreditLimit());
				updateBalanceDisplay();
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

	}

	/**
	 * This method is invoked on success Bill Details
	 * 
	 * @param response
	 *            JSONResponse object from the server.
	 */
	private void onBillDetailsReceived(JSONResponse response) {
		try {
			BankingBillDetailsResponse bankingBillResponse = (BankingBillDetailsResponse) response.getResponse();

			// A non-null body is kept for the confirmation screen; a null body fails at the total
			// amount below and is caught at the end.
			if (bankingBillResponse != null) {
				billerResponse = response;
			}

			totalAmountLayout.setVisibility(View.VISIBLE);
			AccountOverviewFetcher
					.setStyledText(totalAmountText, AmountFormatter.formatAmount(bankingBillResponse.getTotalAmt()), 20, 13);

			for (BillList bill : bankingBillResponse.getBillList()) {
				MenuItem billList = new MenuItem();
				billList.setTitle(bill.getShortName());
				billList.setDueDate(DateFormatter.formatDate(bill.getDueDateInMillis(), "dd MMM yyyy"));
				billList.setPayByDate(DateFormatter.formatDate(bill.getBillPayableDateInMillis(), "dd MMM yyyy"));
				// Uses the singular label only when exactly one day is left: 1 gets KMB_DAY_LEFT,
				// while 3 gets KMB_DAYS_LEFT.
				if (bill.getDaysLeft().equalsIgnoreCase("1")) {
					billList.setDaysLeft(bill.getDaysLeft() + " " + getLabel("KMB_DAY_LEFT"));
				} else {
					billList.setDaysLeft(bill.getDaysLeft() + " " + getLabel("KMB_DAYS_LEFT"));
				}
				billList.setAmount(AmountFormatter.formatAmount(bill.getBillAmt()));
				billList.setAccountNumber(bill.getBillerAccNo());
				billList.setDueDateMillis(bill.getDueDateInMillis());
				// Appended in step with the adapter rows, so openBillPayConfirm can use a row
				// position to index these lists.
				billerShortNames.add(bill.getShortName());
				billerRefs.add(bill.getBillerRef());
				billerNames.add(bill.getBillerName());
				billPayAdapter.add(billList);

			}

			// A preset biller opens the confirmation straight away, with its drum position taken
			// from the preset account. An account sits after the cards (with 2 cards, account
			// index 0 gives 2), a card keeps its own index, and an unlisted number leaves 0.
			if (hasPresetBiller && billerNames.contains(this.presetBillerName)) {
				int accountPosition = 0;
				if (accountNumbers.contains(this.presetAccount)) {
					accountPosition = creditNumbers.size() + accountNumbers.indexOf(this.presetAccount);
				} else if (creditNumbers.contains(this.presetAccount)) {
					accountPosition = creditNumbers.indexOf(this.presetAccount);
				}
				// The first biller entry with that name is used.
				openBillPayConfirm(accountPosition, billerNames.indexOf(this.presetBillerName));
			}
			billPayAdapter.notifyDataSetChanged();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Opens the payment confirmation for a biller.
	 * 
	 * @param index
	 *            billerIndex.
	 */
	private void openBillPayConfirm(int accountIndex, int index) {
		// Keys and values are built as parallel lists, each label at the same index as its value,
		// for the confirmation screen.
		ArrayList<String> keyList = new ArrayList<String>();
		ArrayList<String> valueList = new ArrayList<String>();
		keyList.add(getLabel("BA_BLPAY_BPPAY_CNF_ACC_NO"));

		// A listed preset account takes priority over the drum selection; otherwise the drum
		// position is split by the card count as elsewhere.
		if (hasPresetBiller && (creditNumbers.contains(this.presetAccount) || accountNumbers.contains(this.presetAccount))) {
			valueList.add(this.presetAccount);
		} else if (creditNumbers.size() > horizontalDrum.getSelectedIndex()) {
			valueList.add(creditNumbers.get(horizontalDrum.getSelectedIndex()));
		} else {
			valueList.add(accountNumbers.get(horizontalDrum.getSelectedIndex() - creditNumbers.size()));
		}
		keyList.add(getLabel("BA_BLPAY_BILLER_NAME_LBL"));
		valueList.add(billerNames.get(index));

		keyList.add(getLabel("BA_BLPAY_IP_NICK_NAME"));
		valueList.add(billerShortNames.get(index));

		keyList.add(getLabel("BA_BLPAY_BPPAY_CNF_BILLER_ACC_NO"));
		// Biller account, due date and amount come from the bill row at index; the rest come from
		// the parallel biller lists.
		valueList.add(billPayItems.get(index).getAccountNumber());

		keyList.add(getLabel("BA_BLPAY_BPPAY_CNF_DUEDATE"));
		valueList.add(DateFormatter.formatDate(billPayItems.get(index).getDueDateMillis(), "dd MMM yyyy"));

		keyList.add(getLabel("BA_BLPAY_REFERENCE_ONE_LBL"));
		valueList.add(billerRefs.get(index));

		keyList.add(getLabel("BA_BLPAY_BPPAY_CNF_PAYMENT_AMT"));
		valueList.add(getLabel("KMB_INR") + " " + billPayItems.get(index).getAmount());

		Intent scheduleIntent = new Intent(BillPayScreen.this, BillPayConfirmScreen.class);
		scheduleIntent.putStringArrayListExtra("billpayReqKeyArray", keyList);
		scheduleIntent.putStringArrayListExtra("billpayReqValueArray", valueList);
		scheduleIntent.putExtra("BILLER_RESPONSE", billerResponse);
		scheduleIntent.putExtra("BILLER_POSITION", index);
		scheduleIntent.putExtra("BILLER_REF", billerRefs.get(index));
		scheduleIntent.putExtra("BILLER_NAME", billerNames.get(index));
		scheduleIntent.putExtra("MENU_KEY", getIntent().getStringExtra("MENU_KEY"));
		// Positions at or past the card count are accounts. With 2 cards, position 2 gives 3 > 2
		// and CASA, while position 1 gives 2 > 2, which is false, and CARD.
		if (accountIndex + 1 > creditNumbers.size()) {
			scheduleIntent.putExtra("BILLER_ACCTYPE", "CASA");
		} else {
			scheduleIntent.putExtra("BILLER_ACCTYPE", "CARD");
		}
		startActivityForResult(scheduleIntent, 1);
	}

	/**
	 * Set only when the params JSON holds bn; it enables the automatic confirmation and the use of
	 * the preset account in openBillPayConfirm.
	 */
	private boolean hasPresetBiller;

	@Override
	public void onItemSelected2(int index, String item, KMBTextView titleText) {
		// Each drum change requests a fresh limit or balance for the new item.
		refreshSelectedBalance();
	}

	private void refreshSelectedBalance() {
		int index = horizontalDrum.getSelectedIndex();
		// Card positions request the card's limit, and other positions request the account
		// balance.
		if (creditNumbers.size() > index) {
			refreshSelectedCreditLimit();
		} else {
			refreshSelectedAccountBalance();
		}
	}

	private void refreshSelectedCreditLimit() {
		if (creditNumbers != null && creditNumbers.size() > 0) {
			refreshCreditLimit(creditNumbers.get(horizontalDrum.getSelectedIndex()));
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case com.brivibex.kbank.mobile.R.id.balanceRefresh:
			// Refresh the selected account's balance.
			int index = horizontalDrum.getSelectedIndex();
			// Uses the same position split as refreshSelectedBalance; with no cards, the drum
			// position is used directly as the account index.
			if (creditNumbers != null && creditNumbers.size() > 0) {

				if (creditNumbers.size() > index) {
					refreshCreditLimit(creditNumbers.get(horizontalDrum.getSelectedIndex()));
				} else {
					refreshBalance(accountNumbers.get(horizontalDrum.getSelectedIndex() - creditNumbers.size()));
				}
			} else {
				refreshBalance(accountNumbers.get(horizontalDrum.getSelectedIndex()));
			}
			break;
		case com.brivibex.kbank.mobile.R.id.BA_BLPAY_BPPAY_VIEW_SCHEDULED_PAYMENTS_BTN:
			Localytics.tagEvent("PAY_DUE_BILLS_VIEW_SCHEDULED_PAYMENTS_BUTTON_CLICKED");
			Intent intent = new Intent(this, ViewSchPymtsScreen.class);
			intent.putExtra("MENU_KEY", "BPVSP");
			startActivityForResult(intent, 1);
			break;
		default:
			break;
		}
	}

	@Override
	public void onMenuItemSelected(int menuIndex) {
		// Menu indices follow the order of menuKeys from initMenuLabels.
		if (menuIndex == 0) {
			// The first two items pass the selected card or account number in a freshly built
			// intent.
			prepareSelectionIntent();
			navigateToMenu2("ACCACT", menuIntent);
		}
		if (menuIndex == 1) {
			prepareSelectionIntent();
			menuIntent.putExtra("MENU_KEY", "BPINSTPAY");
			navigateToMenu2("BPINSTPAY", menuIntent);
		}
		if (menuIndex == 2) {
			// Items 2 and 3 pass menuIntent unchanged from whatever it last held.
			navigateToMenu2("ADD_DELETE_BL", menuIntent);
		}
		if (menuIndex == 3) {

			navigateToMenu2("SET_BP", menuIntent);
		}
		if (menuIndex == 4) {
			Intent intent = new Intent(this, ViewSchPymtsScreen.class);
			intent.putExtra("MENU_KEY", "BPVSP");
			startActivityForResult(intent, 1);
		}
	}

	private void prepareSelectionIntent() {
		// Puts the selection under CREDIT_NUMBER or ACCOUNT_NUMBER, the same keys
		// setupViewsAndListeners reads to preselect a drum item.
		menuIntent = new Intent();
		int selectedIndex = horizontalDrum.getSelectedIndex();
		if (creditNumbers.size() > selectedIndex) {
			menuIntent.putExtra("CREDIT_NUMBER", creditNumbers.get(selectedIndex));
		} else {
			menuIntent.putExtra("ACCOUNT_NUMBER", accountNumbers.get(selectedIndex - creditNumbers.size()));
		}
	}
}
