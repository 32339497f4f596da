/*
 * Lets the user pick a credit card on a horizontal drum, a source bank account in a spinner and a
 * total or minimum amount tab, then passes the three choices to CCAutoDebitConfirmScreen. Loading
 * is chained: the card summary request runs first, and its response handler starts the bank
 * overview request, whose response fills the spinner. Shared state ties these steps together:
 * ccNumbers follows the drum order, accountLabels starts with a prompt entry, and selectedAccount
 * and amountDue hold the current choices. A result code of 2 from the confirm flow closes this
 * screen as well. Amount-tab choices are gathered and sent to Localytics when the screen stops.
 */
package com.brivibex.kmb.mobile.creditcard.autodebit;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.localytics.android.Localytics;
import com.brivibex.kmb.banking.accountoverview.AccountOverviewFetcher;
import com.brivibex.kmb.cc.accountsummary.AccountSummaryTask;
import com.brivibex.kmb.creditcard.service.AutoDebitTask;
import com.brivibex.kmb.drum.HorizontalTabSelector;
import com.brivibex.kmb.drum.TabSelectionListener;
import com.brivibex.kmb.mobile.MoreMenuActivity;
import com.brivibex.kmb.mobile.more.profile.ContactUsScreen;
import com.brivibex.kmb.model.bankingaccountoverview.AccountList;
import com.brivibex.kmb.model.bankingaccountoverview.BankingAccountOverviewResponse;
import com.brivibex.kmb.model.creditcardccaccountsummary.CcAccountList;
import com.brivibex.kmb.model.creditcardccaccountsummary.CreditCardCCAccountSummaryResponse;
import com.brivibex.kmb.view.KMBButton;
import com.brivibex.kmb.view.KMBTextView;
import com.brivibex.request.JSONResponse;
import com.brivibex.ui.MSFDialog;
import com.brivibex.ui.button.ButtonFocusManager;
import com.brivibex.ui.button.ButtonStyle;
import com.brivibex.ui.scrollview.MSFHorizontalScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CCAutoDebitScreen extends MoreMenuActivity implements
		View.OnClickListener, TabSelectionListener {
	
	private AutoDebitTask debitService;
	private AccountSummaryTask ccSummaryService;
	private AccountOverviewFetcher accountOverviewService;

	private ButtonFocusManager tabGroup;
	private KMBButton totalButton;
	private KMBButton minButton;
	private KMBButton leftButton;
	private KMBButton rightButton;
	private KMBButton centerButton;
	private Spinner accountSpinner;
	private HorizontalTabSelector accountDrum;
	/**
	 * Text of the spinner's current item, copied by accountSelectedListener; null until that
	 * listener first runs.
	 */
	private String selectedAccount;
	/**
	 * Holds the label text of the chosen amount tab, not a number; it is set by the reset
	 * overrides of the two tabs.
	 */
	private String amountDue;
	private String creditCardNumber;

	private Intent navIntent;
	private MSFHorizontalScrollView scrollView;

	private ArrayList<String> menuItems = new ArrayList<String>();
	private ArrayList<String> accountLabels = new ArrayList<String>();
	private ArrayList<String> accountStatuses = new ArrayList<String>();
	/**
	 * Card numbers in the same order as the drum items, so the drum's selected index picks the
	 * number; null until a card summary has been handled.
	 */
	private ArrayList<String> ccNumbers;
	/**
	 * True while a card number passed in CREDIT_NUMBER still has to be scrolled into view once the
	 * cards are loaded.
	 */
	private boolean pendingPreselect = false;

	private ButtonStyle totalTab, minTab;
	private AdapterView.OnItemSelectedListener accountSelectedListener = new AdapterView.OnItemSelectedListener() {

		@Override
		public void onItemSelected(AdapterView parent, View view, int position,
				long id) {
			// Stores the item text rather than the position, so the prompt label itself can end up
			// in selectedAccount.
			selectedAccount = accountSpinner.getSelectedItem().toString();

		}

		@Override
		public void onNothingSelected(AdapterView parent) {
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(com.brivibex.kbank.mobile.R.layout.base_layout);

		setMenuKey("CC_AUTO_DEBIT");

		// initViews must run first, because setupScreen uses its buttons and scrollView.
		// setupScreen creates the services that loadCcAccounts calls.
		initViews();
		setupScreen();
		loadCcAccounts();
	}

	private void initViews() {
		inflateLayout(com.brivibex.kbank.mobile.R.layout.cc_autodebit);

		// UI mappings
		scrollView = (MSFHorizontalScrollView) findViewById(com.brivibex.kmb.R.id.accOVHorizontalScrollView);
		totalButton = (KMBButton) findViewById(com.brivibex.kbank.mobile.R.id.CC_SERREQ_CCAUTODBT_TOTAL_SGMT_TXT);
		minButton = (KMBButton) findViewById(com.brivibex.kbank.mobile.R.id.CC_SERREQ_CCAUTODBT_MIN_SGMT_TXT);
		leftButton = (KMBButton) findViewById(com.brivibex.kbank.mobile.R.id.commonLeftButton);
		rightButton = (KMBButton) findViewById(com.brivibex.kbank.mobile.R.id.commonRightButton);
		centerButton = (KMBButton) findViewById(com.brivibex.kbank.mobile.R.id.commonCenterButton);
		accountSpinner=(Spinner) findViewById(com.brivibex.kbank.mobile.R.id.CC_SERREQ_CCAUTODBT_SELACNT_DRPDWN);

		addMenuLabels();
		setupMenu(menuItems, null);
		setupTabs();
	}

	private void addMenuLabels() {
		// The order of these labels fixes the indexes in onMenuItemSelected: 0 card summary, 1
		// EMI, 2 contact us.
		menuItems.add(getLabel("CCACCSUM"));
		menuItems.add(getLabel("CCEMI"));
		menuItems.add(getLabel("MORE_CONTACTUS"));
	}

	private void setupScreen() {
		// Preselection is turned on only when a card number is passed in; without one, the summary
		// handler scrolls the drum to position 0.
		if(getIntent().getStringExtra("CREDIT_NUMBER")!=null){
			creditCardNumber = getIntent().getStringExtra("CREDIT_NUMBER");
			pendingPreselect = true;
		}

		setTitleText(getLabel("CC_SERREQ_CCAUTODBT_HEADING_LBL"));
		leftButton.setVisibility(View.GONE);
		rightButton.setVisibility(View.GONE);
		centerButton.setVisibility(View.VISIBLE);
		centerButton.setText(getLabel("CC_SERREQ_CCAUTODBT_SRC_ACC_BTN_TXT"));
		centerButton.setTextSize(14);
		centerButton.setBackgroundResource(com.brivibex.kmb.R.drawable.btn_green);
		centerButton.setPadding(0, 6, 0, 6);
		centerButton.setTextColor(getResources().getColor(
				com.brivibex.kmb.R.color.white));
		centerButton.setOnClickListener(this);
		
		// The responses of these services are told apart in onResponseValid by service name and
		// service group.
		debitService=new AutoDebitTask(this,helper);
		ccSummaryService = new AccountSummaryTask(this, helper);
		accountOverviewService = new AccountOverviewFetcher(this, helper);

		// The drum draws the eligible cards inside scrollView, with this activity as its
		// TabSelectionListener.
		accountDrum = new HorizontalTabSelector(this, scrollView, this);
		accountDrum.setArrowViews(com.brivibex.kmb.R.id.drum_lt_arrow,
				com.brivibex.kmb.R.id.drum_rt_arrow);
	}

	private void populateAccountSpinner() {
		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, accountLabels);
		dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		accountSpinner.setAdapter(dataAdapter);
		accountSpinner.setOnItemSelectedListener(accountSelectedListener);
	}

	private void setupTabs() {
		// Each tab's reset override records its tracking event and stores the tab's label as
		// amountDue, so the tab whose reset ran last decides the amount sent to confirmation.
		totalTab = new ButtonStyle(totalButton) {
			@Override
			public void reset() {
				trackEvent("CREDIT_CARD_AUTO_DEBIT_AMOUNT", "CREDIT_CARD_AUTO_DEBIT_AMOUNT_TOTAL_AMOUNT_SELECTED");
				amountDue=getLabel("CC_SERREQ_CCAUTODBT_TOTAL_SGMT_TXT");
			}
		};

		totalTab.setNormalBackgroundRes(com.brivibex.kmb.R.drawable.btntab_silver_left);
		totalTab.setFocusBackgroundRes(com.brivibex.kmb.R.drawable.btntab_blue_left);
		totalTab.setNormalTextColor(Color.BLACK);
		totalTab.setFocusTextColor(Color.WHITE);
		totalTab.setPadding(20, 5, 20, 5);

		minTab = new ButtonStyle(minButton) {

			@Override
			public void reset() {
				trackEvent("CREDIT_CARD_AUTO_DEBIT_AMOUNT", "CREDIT_CARD_AUTO_DEBIT_AMOUNT_MIN_AMOUNT_SELECTED");
				amountDue=getLabel("CC_SERREQ_CCAUTODBT_MIN_SGMT_TXT");
			}
		};

		minTab.setNormalBackgroundRes(com.brivibex.kmb.R.drawable.btntab_silver_rigth);
		minTab.setFocusBackgroundRes(com.brivibex.kmb.R.drawable.btntab_blue_rigth);
		minTab.setNormalTextColor(Color.BLACK);
		minTab.setFocusTextColor(Color.WHITE);
		minTab.setPadding(10, 5, 10, 5);

		ButtonStyle styles[] = {totalTab, minTab };

		tabGroup = new ButtonFocusManager(styles);
		tabGroup.selectIndex(0);
	}

	private void loadCcAccounts() {
		showProgressDialog(getLabel("CC_ACCSUM_ACCOUNTS_LOADING_MSG"), false);
		// Only the card summary is requested here; loadBankAccounts is started from its response
		// handler, so the bank request always follows the card summary.
		ccSummaryService.loadSummary(getCrn2(), "payment", "CACHE_CCACCSUM_TYPE_PAYMENT");
	}

	private void loadBankAccounts() {
		showProgressDialog(getLabel("BA_ACCOVR_ALL_ACCTS_LOADING_MSG"), false);
		accountOverviewService.fetchOverviewWithCache(getCrn2(), "CACHE_ACCOVR");
	}

	private void updateBankAccounts(List<AccountList> accounts) {
		// The prompt label goes in first, so spinner position 0 is the placeholder that
		// onConfirmClicked rejects. For example, two accounts give three labels: the prompt
		// followed by each account's getApac value.
		accountLabels.clear();
		accountLabels.add(getLabel("CC_SERREQ_CCAUTODBT_SELECT_ACC_LBL"));
		for (AccountList account : accounts) {
			accountLabels.add(account.getApac());
			accountStatuses.add(account.getAccountStatus());
		}
	}

	private void updateCcAccounts(List<CcAccountList> ccAccounts, final int selectedPosition) {
		ArrayList<String> ccNumberLabels = new ArrayList<String>();
		ccNumbers = new ArrayList<String>();

		// Only primary cards are kept. For example, cards A (primary), B (not primary) and C
		// (primary) give ccNumbers [A, C], so drum index 1 maps to C.
		for (CcAccountList ccAccount : ccAccounts) {
			if (ccAccount.getPrimaryFlag()) {
				ccNumberLabels.add(ccAccount.getCardName() + "\n" + ccAccount.getCCNo());
				ccNumbers.add(ccAccount.getCCNo());
			}
		}
		// With no primary card the drum gets no items, and the no-eligible-cards message is shown
		// instead.
		if(ccNumberLabels.size()<1)
			showMessageOnScreen(getLabel("KMB_CC_NO_ELIGIBILE_CARDS"));
		else{
			accountDrum.setItems(ccNumberLabels);
			// The drum is scrolled only when it is not already at selectedPosition.
			if (ccNumbers.size() > 0 && accountDrum.getSelectedIndex() != selectedPosition)
				accountDrum.scrollToIndex(selectedPosition);
			if(pendingPreselect){
				if(ccNumbers.contains(creditCardNumber)){
					final int position  = ccNumbers.indexOf(creditCardNumber);
					// The scroll to the passed-in card waits 500 ms and clears pendingPreselect
					// when it runs. A number that is not among the primary cards leaves the flag
					// set and the drum where it was.
					scrollView.postDelayed(new Runnable() {
						public void run() {
							accountDrum.scrollToIndex(position); //corresponding Account
							pendingPreselect=false;
						}
					}, 500);
				}
			}
		}
	}

	@Override
	public void onResponseValid(Object response) {
		super.onResponseValid(response);
		JSONResponse jsonResponse = (JSONResponse) response;

		if (jsonResponse.getServiceName().equalsIgnoreCase("CCAccountSummary") && jsonResponse.getServiceGroup().equalsIgnoreCase("CreditCard")) {
			try {
				CreditCardCCAccountSummaryResponse ccResponse = (CreditCardCCAccountSummaryResponse) jsonResponse.getResponse();
				updateCcAccounts(ccResponse.getCcAccountList(), 0);
			} catch (Exception e) {
				e.printStackTrace();
				showMessageOnScreen(getLabel("KMB_CC_NO_ELIGIBILE_CARDS"));
			}
			loadBankAccounts();
		}
		else if (jsonResponse.getServiceName().equalsIgnoreCase(
				"AccountOverview")
				&& jsonResponse.getServiceGroup().equalsIgnoreCase("Banking")) {
			try {
				BankingAccountOverviewResponse bankingResponse = (BankingAccountOverviewResponse) jsonResponse
						.getResponse();
				updateBankAccounts(bankingResponse.getAccountList());
			} catch (Exception e) {
				e.printStackTrace();
			}
			// The spinner is rebuilt even when the overview could not be read, and it then shows
			// whatever accountLabels holds at that point.
			populateAccountSpinner();
		}
	}

	@Override
	public void onItemSelected2(int index, String object, KMBTextView labelView) {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case com.brivibex.kbank.mobile.R.id.commonCenterButton:
			onConfirmClicked();
			break;
		default:
			break;
		}
	}

	private void onConfirmClicked() {
		// Clicking does nothing until the bank overview handler has filled accountLabels.
		if (accountLabels.size() > 0) {
			// The prompt label at position 0 means no source account has been chosen yet.
			if (selectedAccount.equalsIgnoreCase(getLabel("CC_SERREQ_CCAUTODBT_SELECT_ACC_LBL"))) {
				MSFDialog.showNeutralDialog(activityContext,
						getLabel("DIALOG_HEADER"),
						getLabel("CC_SERREQ_CCAUTODBT_ACCOUNTS_DROPDOWN_VALIDATION_MSG"),
						getLabel("KMB_OK"));
			} else if(debitService.matches(selectedAccount, getLabel("CC_SERREQ_CCAUTODBT_SELECT_ACC_LBL"))){
				MSFDialog.showOkDialog(activityContext, getLabel("DIALOG_HEADER"),getLabel("CC_SERREQ_CCAUTODBT_ACCOUNTS_DROPDOWN_VALIDATION_MSG"));
			
			} else {
				int pos = accountDrum.getSelectedIndex();
				// Stops here when no cards were loaded or when the drum index falls outside
				// ccNumbers.
				if (ccNumbers == null || pos < 0 || pos >= ccNumbers.size()) {
					showMessageOnScreen(getLabel("KMB_CC_NO_ELIGIBILE_CARDS"));
					return;
				}
				// Values are added in the order card number, source account, amount due, and
				// CCAutoDebitConfirmScreen reads them back by index in that order.
				ArrayList<String> confirmKeys = new ArrayList<String>();
				ArrayList<String> confirmValues = new ArrayList<String>();

				confirmKeys.add(getLabel("CC_SERREQ_CCAUTODBT_CONFIRM_CC_NO_LBL"));
				confirmValues.add(ccNumbers.get(pos));

				confirmKeys.add(getLabel("CC_SERREQ_CCAUTODBT_CONFIRM_SOURCE_ACNT_LBL"));
				confirmValues.add(selectedAccount);

				confirmKeys.add(getLabel("CC_SERREQ_CCAUTODBT_CONFIRM_AMT_DUE_LBL"));
				confirmValues.add(amountDue);

				navIntent = new Intent(this, CCAutoDebitConfirmScreen.class);
				navIntent.putStringArrayListExtra("CONFIRM_KEY_ARRAYLIST", confirmKeys);
				navIntent.putStringArrayListExtra("CONFIRM_VALUE_ARRAYLIST", confirmValues);
				startActivityForResult(navIntent,1);
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Result code 2 from the confirm flow is passed on to this screen's own caller and closes
		// this screen too; every other result goes to the base class.
		if (resultCode == 2) {
			finishWithResult(2);
			finish();
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onMenuItemSelected(int index) {
		super.onMenuItemSelected(index);
		if (index == 0) {
			prepareConfirmIntent();
			navigateToMenu2("CCACCSUM", navIntent);
		}

		if (index == 1) {
			prepareConfirmIntent();
			navigateToMenu2("CCEMI", navIntent);
		}
		if (index == 2) {
			startScreen(ContactUsScreen.class);
		}
	}

	private void prepareConfirmIntent(){
		// Builds a fresh intent for menu navigation that carries the drum's current card as
		// CREDIT_NUMBER, the same extra setupScreen reads; an index out of range leaves the extra
		// unset.
		navIntent = new Intent();
		int pos = accountDrum.getSelectedIndex();
		if (ccNumbers != null && pos >= 0 && pos < ccNumbers.size())
			navIntent.putExtra("CREDIT_NUMBER",ccNumbers.get(pos));
	}
	
	/**
	 * One value per key, so only the last amount-tab choice is kept. onStop sends and clears it.
	 */
	private HashMap<String, String> trackingEvents = new HashMap<String, String>();

	@Override
	protected void onStop() {
		super.onStop();
		// All gathered choices go out as one Localytics event and are then cleared, so a later
		// stop does not send them again.
		if (trackingEvents != null && trackingEvents.size() > 0) {
			Localytics.tagEvent("CREDIT_CARD_AUTO_DEBIT_PAYMENT_SCREEN_EVENTS",
					trackingEvents);
			trackingEvents.clear();
		}
	}

	private void trackEvent(String key, String value) {
		// A null map is recreated so that recording the choice still works.
		if (trackingEvents == null)
			trackingEvents = new HashMap<String, String>();
		trackingEvents.put(key, value);
	}
}
