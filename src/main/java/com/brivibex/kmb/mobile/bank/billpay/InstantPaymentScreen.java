/*
 * Lets the user pick a debit source from a horizontal drum, either a payment-enabled credit card
 * or a bank account, pick a registered biller from a spinner and enter an amount; after local
 * checks it hands everything to BillPayConfirmScreen. On creation it loads the card summary first
 * when the card menu is available and then the account overview, or only the overview. Once
 * sources are listed it requests biller details and a fresh balance or credit limit for the
 * selected source. All service results come back through onResponseValid and the onInfoAction
 * callbacks, which dispatch on service name and group. The drum lists cards first and accounts
 * after them, so drum indexes map into the two lists by subtracting the card count.
 */
package com.brivibex.kmb.mobile.bank.billpay;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.localytics.android.Localytics;
import com.brivibex.kbank.mobile.R;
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
import com.brivibex.kmb.view.KMBEditText;
import com.brivibex.kmb.view.KMBTextView;
import com.brivibex.request.JSONResponse;
import com.brivibex.ui.MSFDialog;
import com.brivibex.ui.scrollview.MSFHorizontalScrollView;
import com.brivibex.util.filter.DecimalFilter;
import com.brivibex.util.operation.AmountFormatter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Screen activity that also receives its own button clicks and the drum's tab selection callbacks;
 * it relies on the parent menu activity for labels, the request helper and service callbacks.
 */
public class InstantPaymentScreen extends MoreMenuActivity implements
		 View.OnClickListener, TabSelectionListener {
	//UI variables
	private KMBTextView amountLabel, billerNameValue, billerNameLabel,
			balanceLabel, balanceText;
	private KMBEditText amountInput;
	private LinearLayout billerNameLayout;
	private ArrayAdapter<String> billerAdapter;
	private ImageButton balanceRefreshButton;
	private Spinner billerSpinner;
	private MSFHorizontalScrollView scrollView;
	private HorizontalTabSelector drumHelper;
	private KMBButton leftButton, centerButton, rightButton;

	private ArrayList<String> billerList = new ArrayList<String>(); // display name of biller
	/**
	 * Account numbers in drum order after the cards; balances holds each account's balance at the
	 * same index, so the two lists must stay the same length and order.
	 */
	private ArrayList<String> accountNumbers = new ArrayList<String>();
	/**
	 * Biller short names in BillDetails response order; billerRefs, billerNames and billerAccNos
	 * use the same order, each one place behind billerList because billerList starts with the
	 * placeholder prompt.
	 */
	private ArrayList<String> billerShortNames = new ArrayList<String>();
	private ArrayList<String> billerRefs = new ArrayList<String>();
	private ArrayList<String> billerNames = new ArrayList<String>();
	private ArrayList<String> balances = new ArrayList<String>();
	/**
	 * Labels for the four menu entries; onMenuItemSelected relies on this order, indexes 0 to 3.
	 */
	private ArrayList<String> billerOptions = new ArrayList<String>();
	/**
	 * Text shown in the drum. populateCards appends cards first and populateAccounts appends
	 * accounts after them, each entry being a name and a number on two lines.
	 */
	private ArrayList<String> accountDisplayNames = new ArrayList<String>();
	/**
	 * Numbers of payment-enabled cards only. Its size is the drum index at which accounts begin,
	 * and availableCreditLimits is parallel to it.
	 */
	private ArrayList<String> creditCardNumbers = new ArrayList<String>();
	private ArrayList<String> availableCreditLimits = new ArrayList<String>();
	private ArrayList<String> billerAccNos;

	//Parsed form Response
	private BankingAccountOverviewResponse accountOverviewResponse;
	/**
	 * Whole BillDetails response, forwarded to the confirm screen; it is cleared before each
	 * biller request and set only when the parsed body is non-null.
	 */
	private JSONResponse billDetailsResponse;
	private String selectedBiller;

	private Intent menuIntent;

	private HashMap<String, String> analyticsEvents = new HashMap<String, String>();

	/**
	 * Spinner position of the chosen biller. Position 0 is the placeholder, so the biller lists
	 * are read at selectedPosition - 1.
	 */
	private int selectedPosition;
	/**
	 * Counts info (error or no-data) callbacks starting from -1. The first such callback therefore
	 * sees 0 and is handled here, while any later one sees a positive count and goes to the
	 * parent's default handling.
	 */
	private int responseCount = -1;
	/**
	 * Set from the launching intent's ACCOUNT_NUMBER or CREDIT_NUMBER extras and cleared once the
	 * drum has been scrolled to that source.
	 */
	private boolean hasPreselectedAccount = false;
	private boolean hasPreselectedCard = false;
	private BillPayService billPayService;
	private String preselectedAccount, preselectedCard;
	private AccountOverviewFetcher accountOverviewService;
	/**
	 * Trimmed text of the amount field, captured at each validateAndPay call.
	 */
	private String amount;
	private AccountSummaryTask ccSummaryService;
	/**
	 * Biller to preselect in the spinner, taken from the BILLER_ID extra and matched against the
	 * spinner's entries.
	 */
	private String billerId;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.base_layout);

		// Order matters. bindViews must run before setUpScreen, which configures the views it
		// finds, and the biller ID must be read before setUpScreen builds the spinner that may
		// preselect it.
		loadBillerIdFromIntent();
		bindViews();
		setUpScreen();
		setMenuKey("BP_INSTANT_PAYMENT");

		// When the card menu is available, cards are loaded first and their response chains on to
		// the account overview, which keeps cards ahead of accounts in the drum.
		if (hasCreditCardMenu(activityContext))
			loadCcAccountSummary();
		else
			loadAccountOverview();

	}


	private void loadBillerIdFromIntent() {
		billerId = getIntent().getStringExtra("BILLER_ID");
	}

	private void bindViews() {
		inflateLayout(R.layout.common_billpay);
		addBillerOptions();
		// The menu is built from billerOptions, so addBillerOptions has to fill it first.
		setupMenu(billerOptions, null);
		amountLabel = (KMBTextView) findViewById(R.id.commonFrsLable);
		amountInput = (KMBEditText) findViewById(R.id.commonFrsTxt);
		billerSpinner = (Spinner) findViewById(R.id.BA_BLPAY_IP_SELECT_BILLER);

		leftButton = (KMBButton) findViewById(R.id.commonLeftButton);
		rightButton = (KMBButton) findViewById(R.id.commonRightButton);
		centerButton = (KMBButton) findViewById(R.id.commonCenterButton);
		scrollView = (MSFHorizontalScrollView) findViewById(com.brivibex.kmb.R.id.accOVHorizontalScrollView);
		balanceText = (KMBTextView) findViewById(R.id.balanceTxt);

		billerNameLayout = (LinearLayout) findViewById(R.id.billerNameLayout);
		balanceRefreshButton = (ImageButton) findViewById(R.id.balanceRefresh);
		billerNameValue = (KMBTextView) findViewById(R.id.BA_BLPAY_BILLER_NAME_LBL);
		billerNameLabel = (KMBTextView) findViewById(R.id.billerNameLabel);
		balanceLabel = (KMBTextView) findViewById(com.brivibex.kmb.R.id.balanceLabel);
	}

	private void addBillerOptions() {
		billerOptions.add(getLabel("ACCACT"));
		billerOptions.add(getLabel("BPPAY"));
		billerOptions.add(getLabel("ADD_DELETE_BL"));
		billerOptions.add(getLabel("SET_BP"));
	}

	private void setUpScreen() {
		// A source requested by the launching intent is remembered here and applied by
		// selectInitialItem once the drum has been filled.
		if (getIntent().getStringExtra("ACCOUNT_NUMBER") != null) {
			preselectedAccount = getIntent().getStringExtra("ACCOUNT_NUMBER");
			hasPreselectedAccount = true;
		}
		if (getIntent().getStringExtra("CREDIT_NUMBER") != null) {
			preselectedCard = getIntent().getStringExtra("CREDIT_NUMBER");
			hasPreselectedCard = true;
		} // setting button in center
		// Only the center button is shown; it is styled as the pay button and routes to onClick.
		leftButton.setVisibility(android.view.View.GONE);
		rightButton.setVisibility(android.view.View.GONE);
		centerButton.setVisibility(android.view.View.VISIBLE);
		centerButton.setText(getLabel("BA_BLPAY_IP_PAY_BILL"));
		centerButton.setBackgroundResource(com.brivibex.kmb.R.drawable.btn_green);
		centerButton.setTextColor(getResources().getColor(
				com.brivibex.kmb.R.drawable.btn_textcolor));
		centerButton.setPadding(0, 6, 0, 6);
		centerButton.setOnClickListener(this);
		setTitleText(getLabel("BA_BLPAY_IP_HEADER_LABEL"));
		amountLabel.setText(getLabel("BA_BLPAY_IP_PAYMENT_AMT") + "("
				+ getLabel("KMB_INR") + ")");
		// The three services report back through this activity's response callbacks, and they must
		// exist before any load call made from onCreate.
		accountOverviewService=new AccountOverviewFetcher(this,helper);
		ccSummaryService=new AccountSummaryTask(this, helper);
		billPayService=new BillPayService(this, helper);
		drumHelper = new HorizontalTabSelector(this, scrollView, this);
		// The placeholder prompt takes spinner position 0; validateAndPay compares the chosen text
		// against this label to detect that no biller was picked.
		billerList.add(getLabel("BA_BLPAY_IP_SELECT_BILLER"));
		setUpBillerSpinner();
		drumHelper.setArrowViews(com.brivibex.kmb.R.id.drum_lt_arrow, com.brivibex.kmb.R.id.drum_rt_arrow);
		balanceRefreshButton.setOnClickListener(this);

		//Amount field filter setup
		amountInput.setFilters(new InputFilter[] { new DecimalFilter(
				amountInput, 16, 2) });
		// Registers the field for the done action; onDoneAction below runs the same validation as
		// the pay button.
		setDoneAction(amountInput);
	}

	private void setUpBillerSpinner() {
		// A new adapter is built on every call, so calling this again after billers arrive shows
		// the refreshed billerList. The first call, from setUpScreen, shows only the placeholder.
		billerAdapter = new ArrayAdapter<String>(InstantPaymentScreen.this,
				R.layout.simple_spinner_item, billerList);
		billerAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		billerSpinner.setAdapter(billerAdapter);

		// Preselection happens only if the BILLER_ID value equals one of the listed entries, which
		// are short names. On the first call, with only the placeholder listed, nothing is
		// selected.
		if (billerId != null && !"".equals(billerId)
				&& billerList.contains(billerId)) {
			int position = billerAdapter.getPosition(billerId);
			billerSpinner.setSelection(position);
		}

		// The listener records selectedBiller and selectedPosition whenever the spinner reports a
		// selection.
		billerSpinner.setOnItemSelectedListener(billerSelectionListener);
	}

	private void selectInitialItem() {
		// Shows the balance or limit already held in the lists before any refresh arrives.
		updateBalanceDisplay();
		if (hasPreselectedAccount) {
			if (accountNumbers.contains(preselectedAccount)) {
				// Accounts sit after the cards in the drum, so the account's list index is shifted
				// by the card count. For example, with 2 cards the account at accountNumbers index
				// 1 is drum index 3.
				final int index = creditCardNumbers.size() > 0 ? creditCardNumbers
						.size() + accountNumbers.indexOf(preselectedAccount)
						: accountNumbers.indexOf(preselectedAccount);
				// The scroll and the refresh run 500 ms later on the scroll view's queue, so the
				// flag stays set until then.
				scrollView.postDelayed(new Runnable() {

					@Override
					public void run() {
						drumHelper.scrollToIndex(index);
						refreshSelectedDetails();
						hasPreselectedAccount = false;
					}
				}, 500);
			}
		} else if (hasPreselectedCard) {
			if (creditCardNumbers.contains(preselectedCard)) {
				final int index = creditCardNumbers.indexOf(preselectedCard);
				scrollView.postDelayed(new Runnable() {

					@Override
					public void run() {
						drumHelper.scrollToIndex(index);
						hasPreselectedCard = false;
						refreshSelectedDetails();
					}
				}, 500);
			}
		} else
			refreshSelectedDetails();
	}
	
	/**
	 * Handles the valid responses of the account overview, card summary,
	 * biller details, balance and card details services.
	 */
	@Override
	public void onResponseValid(Object responseObj) {
		// Each branch matches both the service name and the group, ignoring case. An exception
		// while handling a response is caught and printed, and the lists keep whatever was added
		// before it.
		super.onResponseValid(responseObj);
		JSONResponse response = (JSONResponse) responseObj;
		if (response.getServiceName().equalsIgnoreCase("AccountOverview")
				&& response.getServiceGroup().equalsIgnoreCase("Banking")) {
			BankingAccountOverviewResponse bankingAccountOverviewResponse;
			try {
				bankingAccountOverviewResponse = (BankingAccountOverviewResponse) response
						.getResponse();
				accountOverviewResponse = bankingAccountOverviewResponse;
				populateAccounts(accountOverviewResponse.getAccountList());
			} catch (Exception e) {
				e.printStackTrace();
			}
			// accountDisplayNames also holds any cards loaded earlier, so the no-data message
			// appears only when there is neither a card nor an account.
			if (accountDisplayNames.size() < 1) {
				showMessageOnScreen(getLabel("BA_BLPAY_NO_DATA_MSG"));
			} else {
				// With sources listed, billers are requested and the initial selection is applied.
				loadBillerDetails();
				selectInitialItem();
			}
		} else if (response.getServiceName()
				.equalsIgnoreCase("CCAccountSummary")
				&& response.getServiceGroup().equalsIgnoreCase("CreditCard")) {
			try {
				CreditCardCCAccountSummaryResponse ccAccountSummaryResponse = (CreditCardCCAccountSummaryResponse) response
						.getResponse();
				populateCards(ccAccountSummaryResponse.getCcAccountList());
				// When the account menu is available, the chain continues with the account
				// overview, whose handler loads billers. Otherwise billers and the initial
				// selection are loaded here with cards only.
				if (hasBankAccountMenu(activityContext))
					loadAccountOverview();
				else {
					loadBillerDetails();
					selectInitialItem();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (response.getServiceName().equalsIgnoreCase("BillDetails")
				&& response.getServiceGroup().equalsIgnoreCase("Banking")) {
			try {
				BankingBillDetailsResponse bankingBillDetailsResponse = (BankingBillDetailsResponse) response
						.getResponse();
				if (bankingBillDetailsResponse != null)
					billDetailsResponse = response;
				// Biller lists are appended in response order, which keeps index i of each list on
				// the same biller and at spinner position i + 1, after the placeholder.
				billerAccNos = new ArrayList<String>();
				final List<BillList> billList = bankingBillDetailsResponse
						.getBillList();
				for (int i = 0; i < billList.size(); i++) {
					billerAccNos.add(billList.get(i).getBillerAccNo());
					billerShortNames.add(billList.get(i).getShortName());
					billerRefs.add(billList.get(i).getBillerRef());
					String shortName = billList.get(i).getShortName();
					String billerID = billList.get(i).getBillerID();
					billerList.add(shortName);
					billerNames.add(billList.get(i).getBillerName());
					billerIdToShortName.put(billerID, shortName);
				}
				// Rebuilding the spinner shows the new entries and retries the BILLER_ID
				// preselection.
				setUpBillerSpinner();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (response.getServiceName().equalsIgnoreCase("GetBalance")
				&& response.getServiceGroup().equalsIgnoreCase("Banking")) {
			try {
				BankingGetBalanceResponse  bankingGetBalanceResponse = (BankingGetBalanceResponse) response
						.getResponse();
				// The balance is stored at the index of the returned account number. If that
				// number is not in accountNumbers, indexOf gives -1, set throws and the catch only
				// prints the trace.
				balances.set(accountNumbers.indexOf(bankingGetBalanceResponse
						.getAccNo()), bankingGetBalanceResponse.getBalance());
				updateBalanceDisplay();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (response.getServiceName().equalsIgnoreCase("CCAccountDetails")
				&& response.getServiceGroup().equalsIgnoreCase("CreditCard")) {
			try {
				CreditCardCCAccountDetailsResponse creditCardCCAccountDetailsResponse = (CreditCardCCAccountDetailsResponse) response
						.getResponse();
				// Same pattern for cards: the available limit replaces the entry at the returned
				// card number's index.
				availableCreditLimits.set(creditCardNumbers
						.indexOf(creditCardCCAccountDetailsResponse.getCCNo()),
						creditCardCCAccountDetailsResponse
								.getAvailCreditLimit());
				updateBalanceDisplay();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onInfoActionDefault(int type, String message,
			JSONResponse response) {
		// Incremented before any check, so it counts every info callback, including those for
		// other services.
		responseCount++;

		if (response.getServiceName().equalsIgnoreCase("AccountOverview")
				&& response.getServiceGroup().equalsIgnoreCase("Banking")) {
			// With no sources at all, the no-data message wins. Otherwise only the first info
			// callback goes on to load billers and refresh the selected source.
			if (accountDisplayNames.size() < 1)
				showMessageOnScreen(getLabel("BA_BLPAY_NO_DATA_MSG"));
			else if (responseCount > 0) // More than one error or nodata response
										// is retrieved
				super.onInfoActionDefault(type, message, response);
			else {
				loadBillerDetails();
				refreshSelectedDetails();
			}
		} else if (response.getServiceName()
				.equalsIgnoreCase("CCAccountSummary")
				&& response.getServiceGroup().equalsIgnoreCase("CreditCard")) {
			// A first info on the card summary still moves on to the account overview when
			// accounts are available, so accounts can load even if cards did not.
			if(responseCount>0)
				super.onInfoActionDefault(type, message, response);
			else if (hasBankAccountMenu(activityContext))
				loadAccountOverview();
			else
				showMessageOnScreen(getLabel("BA_CQREQ_NO_DATA_MSG"));
		}
		else
			super.onInfoActionDefault(type, message, response);
	}

	@Override
	public void onInfoAction54(int type, String message, JSONResponse response) {
		responseCount++;
		// Mirrors onInfoActionDefault for this code, except that the first account overview info
		// loads billers without refreshing the selected source.
		if (response.getServiceName().equalsIgnoreCase("AccountOverview")
				&& response.getServiceGroup().equalsIgnoreCase("Banking")) {
			if (accountDisplayNames.size() < 1)
				showMessageOnScreen(getLabel("BA_BLPAY_NO_DATA_MSG"));
			else if (responseCount > 0)
				super.onInfoAction54(type, message, response);
			else
				loadBillerDetails();
		} else if (response.getServiceName()
				.equalsIgnoreCase("CCAccountSummary")
				&& response.getServiceGroup().equalsIgnoreCase("CreditCard")) {
			if (responseCount > 0)
				super.onInfoAction54(type, message, response);
			else if (hasBankAccountMenu(activityContext))
				loadAccountOverview();
			else
				showMessageOnScreen(getLabel("BA_CQREQ_NO_DATA_MSG"));
		}
		else
			super.onInfoAction54(type, message, response);
	}

	/**
	 * Fetch Account details by calling the AccountOverview web service
	 **/
	private void loadAccountOverview() {
		showProgressDialog(getLabel("BA_ACCOVR_ALL_ACCTS_LOADING_MSG"), false);
		// The overview is requested for payment accounts, with a cache key passed to the fetcher.
		accountOverviewService.fetchOverview(getCrn2(),
				"payment", null, "CACHE_ACCOVR_TYPE_PAYMENT");
	}

	private void loadCcAccountSummary() {
		showProgressDialog(getLabel("CC_ACCSUM_ACCOUNTS_LOADING_MSG"), false);
		ccSummaryService.loadSummary(getCrn2(), "primary",
				"CACHE_CCACCSUM_TYPE_PRIMARY");
	}

	/** Refresh balance by calling the GetBalance web service
	 */
	private void refreshBalance(String accNumber) {
		showProgressDialog(getLabel("KMB_BAL_REFRESH_LOADING_MSG"), false);
		// The request carries the customer number and the account number; its response arrives as
		// GetBalance in onResponseValid.
		BankingGetBalanceRequest refreshRequest = new BankingGetBalanceRequest();
		refreshRequest.setCRN(getCrn2());
		refreshRequest.setAccNo(accNumber);
		BankingGetBalanceRequest.sendRequest(refreshRequest, activityContext, helper);
	}

	private void fetchCardLimit(String cardNumber) {
		showProgressDialog(getLabel("KMB_CCLIMIT_REFRESH_LOADING_MSG"), false);
		// The card details arrive as CCAccountDetails and update availableCreditLimits.
		ccSummaryService.loadAccountDetails(cardNumber);
	}

	/**
	 * Fetch Biller details by calling the BillDetails web service
	 */
	private void loadBillerDetails() {
		// Clearing the field first means only a fresh, non-null BillDetails response is forwarded
		// to the confirm screen.
		billDetailsResponse = null;
		showProgressDialog(getLabel("BA_BLPAY_IP_BILLER_LOADING"), false);
		billPayService.fetchBillDetails(getCrn2(),"I", "CACHE_BILLER_DETAILS_I");
	}

	/**
	 * Populate the available account details in the drum
	 * @param accountList
	 */
	private void populateAccounts(List<AccountList> accountList) {
		// Account numbers and balances are cleared here, while accountDisplayNames is only
		// appended to, which keeps any card entries at the front.
		accountNumbers.clear();
		balances.clear();
		for (AccountList bankingDetails : accountList) {
				accountDisplayNames.add(bankingDetails.getProductType() + "\n"
						+ bankingDetails.getApac());
				accountNumbers.add(bankingDetails.getApac());
				balances.add(bankingDetails.getBalance());
		}
		// The drum receives the combined list of cards and accounts.
		drumHelper.setItems(accountDisplayNames);
	}

	private void populateCards(List<CcAccountList> CcList) {
		creditCardNumbers.clear();
		for (CcAccountList ccDetails : CcList) {
			// Only cards with payments enabled become sources, so drum positions match
			// creditCardNumbers and availableCreditLimits rather than the full card list.
			if (ccDetails.getPaymentEnabled()) {
				accountDisplayNames.add(ccDetails.getCardName() + "\n"
						+ ccDetails.getCCNo());
				creditCardNumbers.add(ccDetails.getCCNo());
				availableCreditLimits.add(ccDetails.getAvailLimit4Trans());
			}
		}
		drumHelper.setItems(accountDisplayNames);
	}

	@Override
	public void onItemSelected2(int index, String value, KMBTextView view) {
		// Each change of drum selection triggers a fresh balance or limit request for the new
		// source.
		refreshSelectedDetails();
	}

	private void refreshSelectedDetails() {
		int selectedIndex = drumHelper.getSelectedIndex();
		// Drum indexes below the card count are cards. For example, with 2 cards index 1 is a card
		// and index 2 is the first account.
		if (creditCardNumbers.size() > selectedIndex)
			refreshSelectedCard();
		else
			refreshSelectedAccount();
	}

	private void refreshSelectedAccount() {
		if (accountNumbers == null || !(accountNumbers.size() > 0))
			return;
		// Subtracting the card count turns the drum index into an index in accountNumbers.
		refreshBalance(accountNumbers.get(drumHelper.getSelectedIndex()
				- creditCardNumbers.size()));
	}

	private void refreshSelectedCard() {
		if (creditCardNumbers == null || !(creditCardNumbers.size() > 0))
			return;
		fetchCardLimit(creditCardNumbers.get(drumHelper.getSelectedIndex()));
	}

	private void updateBalanceDisplay() {
		// The label and the value follow the same split: cards show the available credit limit and
		// accounts show the available balance, both formatted through AmountFormatter.
		if (creditCardNumbers.size() > drumHelper.getSelectedIndex()) {
			balanceLabel
					.setText(getLabel("CC_ACCSUM_BAL_AVAIL_CREDIT_LIMIT_INR_LABEL"));
			AccountOverviewFetcher.setStyledText(
					balanceText,
					AmountFormatter.format(availableCreditLimits
							.get(drumHelper.getSelectedIndex())), 20, 13);
		} else {
			balanceLabel.setText(getLabel("KMB_AVAILABLE_BALANCE_INR_LBL"));
			AccountOverviewFetcher.setStyledText(
					balanceText,
					AmountFormatter.format(balances.get(drumHelper
							.getSelectedIndex() - creditCardNumbers.size())),
					20, 13);
		}
	}

	/**
	 * handling all the clicks of the buttons on the screen
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		// for the refresh balance button
		case R.id.balanceRefresh:
			// With no cards, the drum index is used directly as the account index; otherwise the
			// usual card-first split applies.
			int selectedIndex = drumHelper.getSelectedIndex();
			if (creditCardNumbers == null || !(creditCardNumbers.size() > 0))
				refreshBalance(accountNumbers.get(drumHelper.getSelectedIndex()));
			else if (creditCardNumbers.size() > selectedIndex)
				fetchCardLimit(creditCardNumbers.get(drumHelper
						.getSelectedIndex()));
			else
				refreshBalance(accountNumbers.get(drumHelper
						.getSelectedIndex() - creditCardNumbers.size()));
			break;

		case R.id.commonCenterButton:
			Localytics.tagEvent("INSTANT_PAYMENT_PAY_BILL_BUTTON_CLICKED");
			validateAndPay();
			break;

		default:
			break;

		}
	}

	@Override
	protected void onDoneAction(KMBEditText editText) {
		validateAndPay();
	}

	private void validateAndPay() {
		// Checking for if any field is empty. if not it is considered as to be filled and allow
		amount = amountInput.getText().toString().trim();
		// Checks run in a fixed order and only the first failure is shown: no biller, blank
		// amount, no drum selection, a lone decimal point, a non-positive amount, an amount below
		// one, and finally an amount above the shown balance or limit.
		if (selectedBiller.equalsIgnoreCase(getLabel("BA_BLPAY_IP_SELECT_BILLER"))) {
			MSFDialog.showOkDialog(activityContext,
					getLabel("DIALOG_HEADER"),
					getLabel("BA_BLPAY_IP_BILLER_ACCOUNT_EMPTY"),
					getLabel("KMB_OK"));
		} else if (isBlank(amount)) {
			MSFDialog.showOkDialog(activityContext,
					getLabel("DIALOG_HEADER"),
					getLabel("BA_BLPAY_IP_PAYMENT_AMT_EMPTY"));
		} else {
			// Checking for if the amount field is filled with only one fullstop, if it is so don't allow it
			int selectedIndex = drumHelper.getSelectedIndex();
			if (selectedIndex < 0) {
				MSFDialog.showOkDialog(activityContext,
						getLabel("DIALOG_HEADER"),
						getLabel("BA_BLPAY_IP_REFERENCE_VALID"));
			} else if (amount.equalsIgnoreCase(".")) {
				MSFDialog.showOkDialog(activityContext,
						getLabel("DIALOG_HEADER"),
						getLabel("BA_IMPSMP_INVALID_AMOUNT"));
			} else if(isAmountNotPositive(stripCommas(amount))) {
				MSFDialog.showOkDialog(activityContext,
						getLabel("DIALOG_HEADER"),
						getLabel("KMB_AMOUNT_GREATER_THAN_ZERO_ERROR_MSG"));
			} else if (isAmountLessThanOne(amount)) {
				MSFDialog.showOkDialog(activityContext,
						getLabel("DIALOG_HEADER"),
						getLabel("BPMOBRC_AMT_LESS_THAN_1_ERR_MSG"),
						getLabel("KMB_OK"));
			} else if( isGreater( DeviceContactUtils.parseDoubleSafe(amount).doubleValue(),
							DeviceContactUtils.parseDoubleSafe(stripCommas(balanceText.getText().toString())).doubleValue()) ){
				// Reached when the amount exceeds the figure currently shown in balanceText, read
				// back with commas stripped. For example, an amount of 1500 against a shown
				// 1,200.00 lands here.
				MSFDialog.showOkDialog(activityContext,
						getLabel("DIALOG_HEADER"),
						getLabel("KMB_INSUFFICIENT_FUND_ERROR_MSG"),
						getLabel("KMB_OK"));
			} else {
				// Keys and values are built as two parallel lists in display order: source number,
				// biller name, nickname, biller account, reference and amount.
				ArrayList<String> instantpaymentReqKeyArray = new ArrayList<String>();
				ArrayList<String> instantpaymentReqValueArray = new ArrayList<String>();
				instantpaymentReqKeyArray
						.add(getLabel("BA_BLPAY_IP_ACC_NUMBER"));
				String accNumber;
				// The source is chosen by the usual split; with 2 cards, index 2 maps to
				// accountNumbers index 0.
				if (creditCardNumbers.size() > drumHelper.getSelectedIndex())
					accNumber = creditCardNumbers.get(selectedIndex);
				else
					accNumber = accountNumbers.get(selectedIndex
							- creditCardNumbers.size());
				instantpaymentReqValueArray.add(accNumber);
				instantpaymentReqKeyArray
						.add(getLabel("BA_BLPAY_BILLER_NAME_LBL"));
				// Biller lists are read at selectedPosition - 1 to skip the placeholder.
				instantpaymentReqValueArray.add(billerNames
						.get(selectedPosition - 1));
				instantpaymentReqKeyArray.add(getLabel("BA_BLPAY_IP_NICK_NAME"));
				instantpaymentReqValueArray.add(billerShortNames
						.get(selectedPosition - 1));
				instantpaymentReqKeyArray
						.add(getLabel("BA_BLPAY_BPPAY_CNF_BILLER_ACC_NO"));
				// The biller account number is read at the spinner's current position minus one.
				instantpaymentReqValueArray.add(billerAccNos
						.get(billerSpinner.getSelectedItemPosition() - 1));
				instantpaymentReqKeyArray
						.add(getLabel("BA_BLPAY_REFERENCE_ONE_LBL"));
				instantpaymentReqValueArray.add(billerRefs
						.get(selectedPosition - 1));
				instantpaymentReqKeyArray
						.add(getLabel("BA_BLPAY_IP_PAYMENT_AMT"));
				// The amount is formatted and shown with the KMB_INR label in front.
				instantpaymentReqValueArray.add((getLabel("KMB_INR") + " " + formatAmount(AmountFormatter
						.format(amount))));

				// if everything goes fine all the fields are filled
				Intent intent = new Intent(InstantPaymentScreen.this,
						BillPayConfirmScreen.class);
				intent.putStringArrayListExtra("instantpaymentReqKeyArray",
						instantpaymentReqKeyArray);
				intent.putStringArrayListExtra("instantpaymentReqValueArray",
						instantpaymentReqValueArray);
				// The full biller response and the zero-based biller index are passed so the
				// confirm screen can look up the biller itself.
				intent.putExtra("BILLER_RESPONSE", billDetailsResponse);
				intent.putExtra("BILLER_POSITION", selectedPosition - 1);
				intent.putExtra("BILLER_REF", billerRefs
						.get(selectedPosition - 1));
				intent.putExtra("BILLER_NAME", billerNames
						.get(selectedPosition - 1));
				intent.putExtra("MENU_KEY", getIntent()
						.getStringExtra("MENU_KEY"));
				// A drum index past the cards marks an account, sent as CASA; otherwise CARD is
				// sent. With 2 cards, index 1 gives CARD and index 2 gives CASA.
				if (selectedIndex + 1 > creditCardNumbers.size())
					intent.putExtra("BILLER_ACCTYPE", "CASA");
				else
					intent.putExtra("BILLER_ACCTYPE", "CARD");

				// Started for a result with request code 1.
				startActivityForResult(intent, 1);
			} // End Of Else Part
		}
	}

	// Setting up Biller Spinner
	private AdapterView.OnItemSelectedListener billerSelectionListener = new AdapterView.OnItemSelectedListener() {
		@Override
		public void onItemSelected(AdapterView<?> parent, View view,
				int position, long id) {

			// Both the trimmed text and the position are kept for validateAndPay.
			selectedBiller = billerSpinner.getSelectedItem().toString().trim();
			selectedPosition = billerSpinner.getSelectedItemPosition();
			// Checking and setting if any biller is selected in the biller Field
			if (selectedPosition != 0) {
				// A real biller shows its full name below the spinner and records an analytics
				// attribute under a fixed event name, so only the latest biller chosen before
				// onStop is kept.
				billerNameLayout.setVisibility(View.VISIBLE);
				billerNameLabel.setText(getLabel("BA_BLPAY_BILLER_NAME_LBL"));
				billerNameValue.setText(billerNames.get(selectedPosition - 1));
				if (billerSpinner != null
						&& billerSpinner.getSelectedItemPosition() > 0) {
					recordEvent("INSTANT_PAYMENT_BILLER_NAME_",
							"INSTANT_PAYMENT_BILLER_NAME_"
									+ billerSpinner.getSelectedItem().toString()
											.toUpperCase());
				}

			}

			// If any biller is not selected and the biller name field is empty
			else {
				// Hidden with INVISIBLE rather than GONE, so the layout keeps its space.
				billerNameLayout.setVisibility(View.INVISIBLE);
			}
		}

		@Override
		public void onNothingSelected(AdapterView<?> arg0) {

		}
	};

	/**
	 * Maps each biller ID from BillDetails to its short name; a repeated ID keeps the last short
	 * name.
	 */
	private HashMap<String, String> billerIdToShortName = new HashMap<String, String>();

	// Opens the chosen menu item, passing the selected account or card where needed
	@Override
	public void onMenuItemSelected(final int menuIndex) {
		// Entries 0 and 1 rebuild menuIntent with the selected source, and entry 1 also sets the
		// BPINSTPAY menu key. Entries 2 and 3 pass menuIntent as it was last built.
		if (menuIndex == 0) {
			prepareMenuIntent();
			navigateToMenu2("ACCACT", menuIntent);
		}
		if (menuIndex == 1) {
			prepareMenuIntent();
			menuIntent.putExtra("MENU_KEY", "BPINSTPAY");
			navigateToMenu2("BPPAY", menuIntent);
		}
		if (menuIndex == 2) {
			navigateToMenu2("ADD_DELETE_BL", menuIntent);
		}
		if (menuIndex == 3) {
			navigateToMenu2("SET_BP", menuIntent);
		}
	}

	private void prepareMenuIntent() {
		// A fresh intent each time, carrying either CREDIT_NUMBER or ACCOUNT_NUMBER, the same
		// extras that setUpScreen reads to preselect a source.
		menuIntent = new Intent();
		int selectedIndex = drumHelper.getSelectedIndex();
		if (creditCardNumbers.size() > selectedIndex)
			menuIntent.putExtra("CREDIT_NUMBER",
					creditCardNumbers.get(selectedIndex));
		else
			menuIntent.putExtra("ACCOUNT_NUMBER",
					accountNumbers.get(selectedIndex - creditCardNumbers.size()));

	}

	@Override
	protected void onStop() {
		super.onStop();
		// Collected attributes are sent as one event per stop and then cleared, so each report
		// covers only what happened since the last stop.
		if (analyticsEvents != null && analyticsEvents.size() > 0) {
			Localytics.tagEvent("INSTANT_PAYMENT_SCREEN_EVENTS",
					analyticsEvents);
			analyticsEvents.clear();
		}
	}

	private void recordEvent(String eventName, String eventAttributeValue) {
		if (analyticsEvents == null) {
			analyticsEvents = new HashMap<String, String>();
		}
		// put replaces any earlier value stored under the same event name.
		analyticsEvents.put(eventName, eventAttributeValue);
	}

}
