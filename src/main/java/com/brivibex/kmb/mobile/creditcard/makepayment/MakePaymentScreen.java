/*
 * Runs the credit card payment screen, where the user picks a source bank account and a primary
 * credit card, chooses the minimum due, total due or a typed amount, and goes on to a confirmation
 * screen. onCreate binds the views, builds the amount tabs and the two drums, then requests the
 * account overview. Its response fills the account drum, fetches the selected balance and chains
 * the card summary request, which fills the card drum and the amount field. An account or card
 * given by intent extras or by the stored "params" JSON is scrolled into view after a 500 ms
 * delay. Submitting checks the amount against the fetched balance, then builds CCPaymentData and
 * the confirmation rows.
 */
package com.brivibex.kmb.mobile.creditcard.makepayment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.localytics.android.Localytics;
import com.brivibex.kbank.mobile.R;
import com.brivibex.kmb.app.DeviceContactUtils;
import com.brivibex.kmb.banking.accountoverview.AccountOverviewFetcher;
import com.brivibex.kmb.cc.accountsummary.AccountSummaryTask;
import com.brivibex.kmb.cc.emi.TransactionQueryRequester;
import com.brivibex.kmb.cc.makepayment.CCPaymentData;
import com.brivibex.kmb.cc.makepayment.CCPaymentRequester;
import com.brivibex.kmb.drum.HorizontalTabSelector;
import com.brivibex.kmb.drum.TabSelectionListener;
import com.brivibex.kmb.mobile.MoreMenuActivity;
import com.brivibex.kmb.mobile.creditcard.transactionquery.CCTransactionQueryDetailsScreen;
import com.brivibex.kmb.model.bankingaccountoverview.AccountList;
import com.brivibex.kmb.model.bankingaccountoverview.BankingAccountOverviewResponse;
import com.brivibex.kmb.model.bankinggetbalance.BankingGetBalanceRequest;
import com.brivibex.kmb.model.bankinggetbalance.BankingGetBalanceResponse;
import com.brivibex.kmb.model.creditcardccaccountsummary.CcAccountList;
import com.brivibex.kmb.model.creditcardccaccountsummary.CreditCardCCAccountSummaryResponse;
import com.brivibex.kmb.model.creditcardcctransactionquery.CreditCardCCTransactionQueryResponse;
import com.brivibex.kmb.view.KMBButton;
import com.brivibex.kmb.view.KMBEditText;
import com.brivibex.kmb.view.KMBTextView;
import com.brivibex.request.JSONResponse;
import com.brivibex.ui.MSFDialog;
import com.brivibex.ui.button.ButtonFocusManager;
import com.brivibex.ui.button.ButtonStyle;
import com.brivibex.ui.scrollview.MSFHorizontalScrollView;
import com.brivibex.util.date.DateFormatter;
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
 * Receives every service reply through onResponseValid, and clicks from both the balance refresh
 * button and the submit button through the single onClick.
 */
public class MakePaymentScreen extends MoreMenuActivity implements View.OnClickListener {

	private HorizontalTabSelector accountDrum;

	/**
	 * More-menu labels; their order must match the positions in onMenuItemSelected (0 summary, 1
	 * recent payments, 2 EMI, 3 auto debit).
	 */
	private ArrayList<String> drumItems=new ArrayList<String>();
	/**
	 * accountNumbers and accountBalances run parallel to the account drum items, so a drum index
	 * reads both lists.
	 */
	private ArrayList<String> accountNumbers=new ArrayList<String>();
	private ArrayList<String> accountBalances=new ArrayList<String>();
	private Intent intent;
	private KMBButton leftButton,rightButton,submitButton,minAmountButton,totalAmountButton,otherAmountButton;
	private KMBTextView balanceValueText,transferAmountLabel,narrationLabel,balanceText,primaryAccNoText,dueDateText,daysLeftText,autoDebitText;
	private ImageButton  balanceRefreshButton;
	private KMBEditText amountEdit,narrationEdit;
	/**
	 * Parallel label and value rows shown on the confirmation screen; cleared and refilled on each
	 * submit.
	 */
	ArrayList<String> confirmKeys=new ArrayList<String>();
	ArrayList<String> confirmValues=new ArrayList<String>();
	/**
	 * Holds only primary card numbers, parallel to ccAccounts and to the card drum items.
	 */
	private ArrayList<String> ccNumbers;
	private CCPaymentData paymentData;
	/**
	 * Set when the statement request is sent, so openCcQueryDetails passes the card that request
	 * used.
	 */
	private int selectedCardIndex;
	private HorizontalTabSelector cardDrum;
	/**
	 * Due amounts of the selected card; fillAmount copies one of them into the amount field when
	 * the min or total tab is active.
	 */
	private String totalAmtDue="";
	private String minAmtDue="";
	private List<CcAccountList> ccAccounts;
	private String shortName;

	/**
	 * Number of recent transactions asked for by the "view payments" menu entry.
	 */
	private String statementCount="3";
	/**
	 * True when an account or card number arrived from extras or params; the overview and summary
	 * handlers then scroll to that entry. It is cleared only after a preset card has been found
	 * and applied.
	 */
	private boolean hasPresetAccount=false;
	private LinearLayout primaryAccNoLayout;

	private boolean accountChanged;

	private BankingAccountOverviewResponse accountOverview;

	private String accountFromParams="",creditFromParams="",otherAmountParam="",emi="";;

	/**
	 * Amount to pre-fill when the Other tab resets; it is consumed and reset to "" on first use.
	 */
	private String otherAmount="";

	private CCPaymentRequester amountValidator;

	private PreferenceHelper preferences;

	/**
	 * Keyed by category, so a later selection in the same category replaces the earlier one until
	 * onStop sends the map.
	 */
	private HashMap<String, String> trackingEvents=new HashMap<String, String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.base_layout);
		preferences=new PreferenceHelper(this);
		accountChanged=false;
		// Must run first: it inflates the layout and binds the views that setupScreen configures.
		initViews();

		setMenuKey("CC_PAYMENT");
		// setupScreen creates the loaders and drums that loadAccountOverview and its response
		// handlers use, so it must run before the first request.
		setupScreen();

		// Starts the load chain: overview reply, then balance fetch and card summary request.
		loadAccountOverview();



	}

	/**
	 * Binds every view this screen uses; setupTabs runs here so tabGroup exists before setupScreen
	 * can call onIntentSent, which selects tabs.
	 */
	private void initViews() {
		inflateLayout(R.layout.cc_makepayment);
		accScrollView = (MSFHorizontalScrollView) findViewById(com.brivibex.kmb.R.id.accOVHorizontalScrollView);
		secAccScrollView = (MSFHorizontalScrollView) findViewById(R.id.accOVHorizontalScrollViewSec);

		minAmountButton = (KMBButton) findViewById(R.id.CC_CCPYMT_MIN_AMT_SGMT_TXT);
		totalAmountButton = (KMBButton) findViewById(R.id.CC_CCPYMT_TOTAL_AMT_SGMT_TXT);
		otherAmountButton = (KMBButton) findViewById(R.id.CC_CCPYMT_OTHER_SGMT_TXT);

		leftButton = (KMBButton) findViewById(R.id.commonLeftButton);
		rightButton = (KMBButton) findViewById(R.id.commonRightButton);
		submitButton = (KMBButton) findViewById(R.id.commonCenterButton);

		amountEdit=(KMBEditText)findViewById(R.id.CC_CCPYMT_TRANSFER_AMNT_OTHERS_TXT);
		narrationEdit=(KMBEditText)findViewById(R.id.CC_CCPYMT_NARRATION_TXT);
		balanceText=(KMBTextView)findViewById(R.id.balanceTxt);
		balanceValueText=(KMBTextView)findViewById(R.id.balTxt);
		transferAmountLabel=(KMBTextView)findViewById(R.id.CC_CCPYMT_TRANSFER_AMNT_LBL);
		narrationLabel=(KMBTextView)findViewById(R.id.CC_CCPYMT_NARRATION_LBL);
		autoDebitText=(KMBTextView)findViewById(R.id.CC_AUTO_DEBIT_TXT);


		balanceRefreshButton=(ImageButton)findViewById(R.id.balanceRefresh);

		primaryAccNoLayout=(LinearLayout)findViewById(R.id.primaryAccNoLayout);
		primaryAccNoText=(KMBTextView)findViewById(R.id.primaryAccNoTxt);
		dueDateText=(KMBTextView)findViewById(R.id.dueDateValue);
		daysLeftText=(KMBTextView)findViewById(R.id.daysLeftValue);

		// Labels must be added before setupMenu receives the list.
		addMenuLabels();
		setupMenu(drumItems, null);
		setupTabs();

	}

	private void addMenuLabels() {


		drumItems.add(getLabel("CCACCSUM"));
		drumItems.add(getLabel("CC_CCPYMT_MORE_VIEW_PAYMENTS"));
		drumItems.add(getLabel("CCEMI"));
		drumItems.add(getLabel("CCAUTODBT"));


	}

	private void setupScreen() {

		// Either extra marks the screen as preset; the numbers are matched once the overview and
		// card lists arrive.
		if(getIntent().getStringExtra("ACCOUNT_NUMBER")!= null )
		{
			accountNumberParam =getIntent().getStringExtra("ACCOUNT_NUMBER");
			hasPresetAccount = true;

		}

		if(getIntent().getStringExtra("CREDIT_NUMBER")!= null )
		{
			creditNumberParam =getIntent().getStringExtra("CREDIT_NUMBER");
			hasPresetAccount = true;

		}

		setTitleText(getLabel("CC_CCPYMT_HEADING_LBL"));



		leftButton.setVisibility(View.GONE);
		rightButton.setVisibility(View.GONE);
		submitButton.setVisibility(View.VISIBLE);

		submitButton.setText(getLabel("CC_CCPYMT_SUBMIT_PYMT_BTN_TXT"));
		submitButton.setTextSize(14.0f);
		submitButton.setBackgroundResource(com.brivibex.kmb.R.drawable.btn_green);
		submitButton.setPadding(0,6,0,6);
		submitButton.setTextColor(getResources().getColor(com.brivibex.kmb.R.color.white));



		submitButton.setOnClickListener(this);
		balanceText.setText(getLabel("CC_CCPYMT_BALANCE_LBL"));
		narrationEdit.setFilters(new InputFilter[] { new AlphanumericFilter(48, true) });
		balanceRefreshButton.setOnClickListener(this);
		transferAmountLabel.setText(getLabel("CC_CCPYMT_TRANSFER_AMNT_LBL"));
		narrationLabel.setText(getLabel("CC_CCPYMT_NARRATION_LBL"));
		// All four loaders share helper, and their replies come back through onResponseValid.
		amountValidator=new CCPaymentRequester(this, helper);
		ccStatementLoader=new TransactionQueryRequester(this, helper);
		ccAccountSummaryLoader=new AccountSummaryTask(this, helper);
		accountOverviewLoader=new AccountOverviewFetcher(this, helper);
		// Any change in the account drum refetches that account's live balance.
		accountDrum=new HorizontalTabSelector(this, accScrollView, new TabSelectionListener() {

			@Override
			public void onItemSelected2(int position, String text, KMBTextView view) {
				loadSelectedBalance();
			}
		});

		// Refreshes the card-specific texts and the due amounts whenever the card drum selection
		// changes.
		cardDrum=new HorizontalTabSelector(this, secAccScrollView, new TabSelectionListener() {

			@Override
			public void onItemSelected2(int position, String text, KMBTextView view) {
				CcAccountList ccAccountList=ccAccounts.get(position);
				if(otherAmountParam!=null)
					accountChanged=true;

				shortName=ccAccountList.getShortName();
				// Due date is shown as two-digit day, short month name and four-digit year.
				dueDateText.setText(DateFormatter.getFormattedDate(ccAccountList.getDueDateInMillis(),"dd MMM yyyy"));
				// "1" gives the singular label, e.g. "1 " + KMB_DAY_LEFT; any other count, e.g.
				// "5", gives "5 " + KMB_DAYS_LEFT.
				if(ccAccountList.getDaysLeft().equalsIgnoreCase("1"))
					daysLeftText.setText(ccAccountList.getDaysLeft()+" "+getLabel("KMB_DAY_LEFT"));
				else
					daysLeftText.setText(ccAccountList.getDaysLeft()+" "+getLabel("KMB_DAYS_LEFT"));
				updateCardDetails(cardDrum.getSelectedIndex());
				// The auto-debit notice shows for any value other than "nil", compared without
				// regard to case.
				if(!ccAccounts.get(position).getAutoDebit().equalsIgnoreCase("nil"))
					autoDebitText.setVisibility(View.VISIBLE);
				else
					autoDebitText.setVisibility(View.GONE);
				if(!ccAccounts.get(position).getPrimaryFlag()){
					primaryAccNoLayout.setVisibility(View.VISIBLE);
					primaryAccNoText.setText(ccAccounts.get(position).getCardAccNo());
				}else{
					primaryAccNoLayout.setVisibility(View.GONE);
				}

			}
		});
		accountDrum.setArrowViews(com.brivibex.kmb.R.id.drum_lt_arrow, com.brivibex.kmb.R.id.drum_rt_arrow);
		cardDrum.setArrowViews(R.id.drum_lt_sec_arrow, R.id.drum_rt_sec_arrow);


		setDoneAction(narrationEdit);

		// The stored params are applied only when present, and onIntentSent removes them
		// afterwards.
		if(preferences.hasKey("params") && preferences.getString("params") !=null)
			onIntentSent(getIntent(), false);

	}

	// Applies the account, card and amount passed in the stored "params" JSON
	@Override
	public void onIntentSent(Intent i, boolean clearFragmentStack) {
		super.onIntentSent(i,clearFragmentStack);
		// Params always count as a preset, so the later list handlers try to scroll to the given
		// entries.
		hasPresetAccount = true;
		String params=preferences.getString("params");
		try {
			JSONObject jsonObject=new JSONObject(params);
			if(jsonObject.has("ca") && jsonObject.get("ca") !=null){

				accountFromParams=(String) jsonObject.get("ca");
			}
			if(jsonObject.has("cc") && jsonObject.get("cc") !=null){
				creditFromParams=(String) jsonObject.get("cc");
				creditNumberParam=creditFromParams;
			}
			// otherAmount is set before selectIndex(2), so it is already in place for that tab's
			// reset().
			if(jsonObject.has("of") && jsonObject.get("of") !=null){
				otherAmount=(String) jsonObject.get("of");
				tabGroup.selectIndex(2);
			}
			// Checked in order of, tamt, mamt, so when several keys are present the last matching
			// one, the minimum tab, stays selected.
			if(jsonObject.has("tamt")){
				tabGroup.selectIndex(1);
			}
			if(jsonObject.has("mamt")){
				tabGroup.selectIndex(0);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

		// ca replaces the ACCOUNT_NUMBER extra only when non-empty, whereas a present cc key
		// replaces CREDIT_NUMBER as it is.
		if(accountFromParams!=null && accountFromParams.length()>0)
			accountNumberParam=accountFromParams;
		// Removing the key keeps the same params from being applied again on a later call.
		preferences.remove("params");
	}

	/**
	 * Index 0 is minimum, 1 is total and 2 is other; fillAmount relies on this order.
	 */
	private ButtonFocusManager tabGroup;

	private ButtonStyle totalTab;

	private ButtonStyle minTab;

	private ButtonStyle otherTab;


	/**
	 * Each tab's reset records an analytics event. Min and total lock the field and fill it from
	 * the card's due amounts, while Other unlocks it for a typed decimal amount.
	 */
	private void setupTabs() {
		minTab=new ButtonStyle(minAmountButton) {

			@Override
			public void reset() {
				trackEvent("CREDIT_CARD_MAKE_PAYMENT_AMOUNT", "CREDIT_CARD_MAKE_PAYMENT_AMOUNT_MIN_AMOUNT_SELECTED");
				// Clearing filters first keeps the DecimalFilter that the Other tab may have set
				// from trimming the due amount written by fillAmount.
				amountEdit.setFilters(new InputFilter[] { });
				amountEdit.setEnabled(false);
				fillAmount(tabGroup.getSelectedIndex());
			}
		};
		minTab.setNormalBackgroundRes(com.brivibex.kmb.R.drawable.btntab_silver_left);
		minTab.setFocusBackgroundRes(com.brivibex.kmb.R.drawable.btntab_blue_left);
		minTab.setNormalTextColor(Color.BLACK);
		minTab.setFocusTextColor(Color.WHITE);
		minTab.setPadding(10, 5, 10, 5);

		totalTab=new ButtonStyle(totalAmountButton) {

			@Override
			public void reset() {
				trackEvent("CREDIT_CARD_MAKE_PAYMENT_AMOUNT", "CREDIT_CARD_MAKE_PAYMENT_AMOUNT_TOTAL_AMOUNT_SELECTED");
				amountEdit.setFilters(new InputFilter[] { });
				amountEdit.setEnabled(false);
				fillAmount(tabGroup.getSelectedIndex());

			}
		};
		totalTab.setNormalBackgroundRes(com.brivibex.kmb.R.drawable.btntab_silver_center);
		totalTab.setFocusBackgroundRes(com.brivibex.kmb.R.drawable.btntab_blue_center);
		totalTab.setNormalTextColor(Color.BLACK);
		totalTab.setFocusTextColor(Color.WHITE);
		totalTab.setPadding(10, 5, 10, 5);

		otherTab=new ButtonStyle(otherAmountButton) {

			@Override
			public void reset() {
				trackEvent("CREDIT_CARD_MAKE_PAYMENT_AMOUNT", "CREDIT_CARD_MAKE_PAYMENT_AMOUNT_OTHER_SELECTED");
				amountEdit.setFilters(new InputFilter[] { new DecimalFilter(amountEdit, 16, 2) });
				// otherAmount is never null here once cleared, so later resets write "" and empty
				// the field.
				if(otherAmount!=null){
					amountEdit.setText(otherAmount);
					otherAmount="";
				}else{
					amountEdit.setText("");
				}

				amountEdit.setEnabled(true);
			}

		};
		otherTab.setNormalBackgroundRes(com.brivibex.kmb.R.drawable.btntab_silver_rigth);
		otherTab.setFocusBackgroundRes(com.brivibex.kmb.R.drawable.btntab_blue_rigth);
		otherTab.setNormalTextColor(Color.BLACK);
		otherTab.setFocusTextColor(Color.WHITE);
		otherTab.setPadding(10, 5, 10, 5);


		ButtonStyle[] buttonStyles={minTab,totalTab,otherTab};
		tabGroup=new ButtonFocusManager(buttonStyles);
		// Minimum due is the default tab until params or the user pick another.
		tabGroup.selectIndex(0);
	}

	private void loadCcAccountSummary() {
		showProgressDialog(getLabel("CC_ACCSUM_ACCOUNTS_LOADING_MSG"), false);
		// Reply arrives as CCAccountSummary in onResponseValid.
		ccAccountSummaryLoader.loadSummary(getCrn(), "payment", "CACHE_CCACCSUM_TYPE_PAYMENT");
	}

	private void loadAccountOverview() {
		showProgressDialog(getLabel("BA_ACCOVR_ALL_ACCTS_LOADING_MSG"), false);
		// Reply arrives as AccountOverview in onResponseValid.
		accountOverviewLoader.fetchOverview(getCrn(), "payment", null, "CACHE_ACCOVR_TYPE_PAYMENT");

	}

	/**
	 * Shows a progress dialog and requests one account's balance; the reply arrives as GetBalance.
	 */
	private void fetchAccountBalance(String accountNumber) {
		showProgressDialog(getLabel("KMB_BAL_REFRESH_LOADING_MSG"), false);
		BankingGetBalanceRequest bankingGetBalanceRequest=new BankingGetBalanceRequest();
		bankingGetBalanceRequest.setCRN(getCrn());
		bankingGetBalanceRequest.setAccNo(accountNumber);
		BankingGetBalanceRequest.sendRequest(bankingGetBalanceRequest, activityContext, helper);
	}

	// After receiving the account overview
	private void onAccountOverview(List<AccountList> accountList) {
		ArrayList<String> accNames = new ArrayList<String>();
		accountNumbers.clear();

		for (AccountList accounts : accountList) {

			// Drum label is product type and account number on two lines.
			accNames.add(accounts.getProductType() + "\n" + accounts.getApac());
			accountNumbers.add(accounts.getApac());
			accountBalances.add(accounts.getBalance());

		}

		accountDrum.setItems(accNames);
		updateBalanceView();
		if (hasPresetAccount) {

			if (accountNumbers.contains(accountNumberParam)) {
				final int index = accountNumbers.indexOf(accountNumberParam);
				// The scroll runs 500 ms later on the scroll view's queue, and the balance is then
				// fetched for the index the drum reports after scrolling.
				accScrollView.postDelayed(new Runnable() {

					@Override
					public void run() {

						accountDrum.scrollToIndex(index);
						loadSelectedBalance();

					}
				}, 500);


			} else {
				loadSelectedBalance();
			}

		} else {
			loadSelectedBalance();
		}

	}

	/**
	 * Nothing is fetched while the account list is empty.
	 */
	private void loadSelectedBalance() {
		if (accountNumbers != null && accountNumbers.size() > 0)
			fetchAccountBalance(accountNumbers.get(accountDrum.getSelectedIndex()));
	}

	/**
	 * Shows the overview balance of the selected account. The balance used by submitPayment,
	 * however, comes only from the last GetBalance reply, and stays "" until one arrives.
	 */
	private void updateBalanceView() {

		balanceValueText.setText("");
		balanceValueText.setText(AmountFormatter.getFormattedCurrency(accountBalances.get(accountDrum.getSelectedIndex())));
		balance="";
		if(balanceResponse!=null && balanceResponse.getBalance()!=null)
			balance= balanceResponse.getBalance();

	}

	// After receiving the credit card summary; only primary cards are listed
	private void onCcAccounts(List<CcAccountList> ccAccountList) {
		ArrayList<String> ccNames = new ArrayList<String>();
		ccNumbers = new ArrayList<String>();
		ccAccounts = new ArrayList<CcAccountList>();

		// The loop variable shadows the ccAccounts field, so the field must be reached through
		// this.
		for (CcAccountList ccAccounts : ccAccountList) {
			if(ccAccounts.getPrimaryFlag()){
				ccNames.add(ccAccounts.getCardName() + "\n"
						+ ccAccounts.getCCNo());
				ccNumbers.add(ccAccounts.getCCNo());
				this.ccAccounts.add(ccAccounts);
			}
		}

		cardDrum.setItems(ccNames);
		// With no primary cards the drum stays empty, and submitPayment does nothing because
		// ccNumbers is empty.
		if(ccNames.size()<1){
			showMessageOnScreen(getLabel("KMB_CC_NO_ELIGIBILE_CARDS"));

		}else{
			CcAccountList ccAccountList2=ccAccounts.get(0);
			shortName=ccAccountList2.getShortName();
			dueDateText.setText(DateFormatter.getFormattedDate(ccAccountList2.getDueDateInMillis(),"dd MMM yyyy"));

			daysLeftText.setText(ccAccountList2.getDaysLeft());

			if(ccAccountList2.getDaysLeft().equalsIgnoreCase("1"))
				daysLeftText.setText(ccAccountList2.getDaysLeft()+" "+getLabel("KMB_DAY_LEFT"));
			else
				daysLeftText.setText(ccAccountList2.getDaysLeft()+" "+getLabel("KMB_DAYS_LEFT"));

			// The first card is shown by default; a preset card, if found, replaces it after the
			// delay below.
			cardDrum.scrollToIndex(0);
			updateCardDetails(0);
			if(!ccAccounts.get(0).getAutoDebit().equalsIgnoreCase("nil"))
				autoDebitText.setVisibility(View.VISIBLE);
			else
				autoDebitText.setVisibility(View.GONE);

			if(!ccAccounts.get(0).getPrimaryFlag()){
				primaryAccNoLayout.setVisibility(View.VISIBLE);
				primaryAccNoText.setText(ccAccounts.get(0).getCardAccNo());
			}else{
				primaryAccNoLayout.setVisibility(View.GONE);
			}
			if (hasPresetAccount) {

				// When the preset card is found, the drum scrolls to it after 500 ms and its
				// amounts are loaded. Otherwise the first card's amounts stay.
				if(ccNumbers.contains(creditNumberParam)){
					final int index=ccNumbers.indexOf(creditNumberParam);
					secAccScrollView.postDelayed(new Runnable(){

						@Override
						public void run() {
							cardDrum.scrollToIndex(index);
							hasPresetAccount=false;
							updateCardDetails(index);

						}
					}, 500);

				}else{
					updateCardDetails(0);
				}
			}
		}

	}

	/**
	 * Loads the chosen card's due amounts and refreshes the field for the active tab.
	 */
	private void updateCardDetails(int selectedItem) {
		CcAccountList ccAccList=ccAccounts.get(selectedItem);
		minAmtDue=ccAccList.getMinAmtDue();
		totalAmtDue=ccAccList.getTotalAmtDue();
		fillAmount(tabGroup.getSelectedIndex());
	}

	/**
	 * Index 2 (Other) leaves whatever the user typed untouched.
	 */
	private void fillAmount(int selectedIndex) {
		if(selectedIndex==0){
			amountEdit.setText(minAmtDue);

		}else if(selectedIndex==1){
			amountEdit.setText(totalAmtDue);

		}

	}

	@Override
	public void onResponseValid(Object response) {
		super.onResponseValid(response);
		JSONResponse jsonResponse = (JSONResponse) response;
		// Replies are told apart by service name and group, both compared without regard to case.
		if (jsonResponse.getServiceName().equalsIgnoreCase("AccountOverview")
				&& jsonResponse.getServiceGroup().equalsIgnoreCase("Banking")) {
			try {
				accountOverview = (BankingAccountOverviewResponse) jsonResponse
						.getResponse();
				onAccountOverview((List<AccountList>) (accountOverview
						.getAccountList()));
			} catch (Exception e) {
				e.printStackTrace();
			}

			// Runs even if handling the overview threw, so the card list is always requested after
			// an overview reply.
			loadCcAccountSummary();

		} else if (jsonResponse.getServiceName().equalsIgnoreCase(
				"CCAccountSummary")
				&& jsonResponse.getServiceGroup()
				.equalsIgnoreCase("CreditCard")) {
			try {
				CreditCardCCAccountSummaryResponse ccAccountSummary = (CreditCardCCAccountSummaryResponse) jsonResponse
						.getResponse();
				onCcAccounts((List<CcAccountList>) (ccAccountSummary
						.getCcAccountList()));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else if (jsonResponse.getServiceName().equalsIgnoreCase(
				"CCTransactionQuery")
				&& jsonResponse.getServiceGroup()
				.equalsIgnoreCase("CreditCard")) {

			try {
				CreditCardCCTransactionQueryResponse ccTransactionQuery=(CreditCardCCTransactionQueryResponse)jsonResponse.getResponse();

			} catch (Exception e) {
				e.printStackTrace();
			}
			// The dialog is dismissed before the statement details screen opens with the whole
			// reply.
			dismissProgressDialog();
			openCcQueryDetails(jsonResponse);

		}else if (jsonResponse.getServiceName().equalsIgnoreCase(
				"GetBalance")
				&& jsonResponse.getServiceGroup()
				.equalsIgnoreCase("Banking")) {

			try {
				balanceResponse=(BankingGetBalanceResponse)jsonResponse.getResponse();
				// The balance is stored at the index of the returned account number; if that
				// number is not listed, indexOf gives -1, set throws, and the catch leaves the
				// display unchanged.
				accountBalances.set(accountNumbers.indexOf(balanceResponse.getAccNo()), balanceResponse.getBalance());
				updateBalanceView();
			} catch (Exception e) {
				e.printStackTrace();
			}


		}

	}

	/**
	 * Last GetBalance reply; updateBalanceView reads its balance.
	 */
	BankingGetBalanceResponse balanceResponse;

	/**
	 * Null until updateBalanceView first runs; submitPayment ignores taps while it is null.
	 */
	private String balance;

	private MSFHorizontalScrollView accScrollView,secAccScrollView;

	private AccountOverviewFetcher accountOverviewLoader;

	private AccountSummaryTask ccAccountSummaryLoader;

	private TransactionQueryRequester ccStatementLoader;

	private String accountNumberParam,creditNumberParam;

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		// Same guard and fetch as loadSelectedBalance, for the currently selected account.
		case R.id.balanceRefresh:
			if (accountNumbers != null && accountNumbers.size() > 0)
				fetchAccountBalance(accountNumbers.get(accountDrum.getSelectedIndex()));
			break;

		case R.id.commonCenterButton:
			submitPayment();
			break;

		}

	}

	@Override
	protected void onDoneAction(KMBEditText target) {
		submitPayment();

	}

	/**
	 * Needs loaded cards and a known balance, and otherwise does nothing. It rejects a blank or
	 * lone "." amount, an amount above the balance (e.g. 6000 against 5000.00) and a zero amount;
	 * only then are the confirmation rows built.
	 */
	private void submitPayment() {

		if(ccNumbers!=null&&ccNumbers.size()!=0&&balance!=null){
			paymentData=new CCPaymentData();
			confirmKeys.clear();
			confirmValues.clear();

			int selectedAccIndex=accountDrum.getSelectedIndex();
			int selectedCCIndex=cardDrum.getSelectedIndex();

			if(isBlank(amountEdit.getText().toString().trim())){
				amountEdit.requestFocus();
				MSFDialog.showOkDialog(activityContext, getLabel("DIALOG_HEADER"), getLabel("CC_CCPYMT_EMPTY_AMT"));

			}else if(amountEdit.getText().toString().trim().equalsIgnoreCase(".")){
				MSFDialog.showOkDialog(activityContext, getLabel("DIALOG_HEADER"), getLabel("CC_CCPYMT_EMPTY_AMT"));

			}else
			{
				double amount=DeviceContactUtils.parseDoubleSafe(amountEdit.getText().toString().trim());
				if(isGreater(amount, DeviceContactUtils.parseDoubleSafe(balance))){
					amountEdit.requestFocus();
					MSFDialog.showNeutralDialog(activityContext, getLabel("DIALOG_HEADER"), getLabel("KMB_INSUFFICIENT_FUND_ERROR_MSG"), getLabel("KMB_OK"));


				}else if(amountValidator.isZeroAmount(amount)){
					amountEdit.requestFocus();
					MSFDialog.showNeutralDialog(activityContext, getLabel("DIALOG_HEADER"), getLabel("KMB_AMOUNT_GREATER_THAN_ZERO_ERROR_MSG"), getLabel("KMB_OK"));


				}else
				{
					// Rows are added in display order: source account, card, holder short name,
					// amount, currency, then the optional narration.
					confirmKeys.add(getLabel("CC_CCPYMT_CONFIRM_SRC_ACC_LBL"));
					confirmValues.add(accountNumbers.get(selectedAccIndex));
					paymentData.setAccNo(accountNumbers.get(selectedAccIndex));

					confirmKeys.add(getLabel("CC_CCPYMT_CONFIRM_CC_NO"));
					confirmValues.add(ccNumbers.get(selectedCCIndex));
					paymentData.setCcNo(ccNumbers.get(selectedCCIndex));

					confirmKeys.add(getLabel("CC_CCPYMT_CONFIRM_DEST_ACC_HOLDER_LBL"));
					confirmValues.add(shortName);


					confirmKeys.add(getLabel("CC_CCPYMT_CONFIRM_TRANS_AMT_LBL"));
					// The confirmation row shows the formatted amount, while paymentData keeps the
					// raw typed text.
					confirmValues.add(formatAmount(AmountFormatter.getFormattedCurrency(amountEdit.getText().toString())));
					paymentData.setAmount(amountEdit.getText().toString());

					confirmKeys.add(getLabel("CC_CCPYMT_CONFIRM_TRANS_CURRENCY_LBL"));
					confirmValues.add(getLabel("CC_CCPYMT_CONFIRM_INR_LBL"));


					if(narrationEdit.getText().toString().trim().length()!=0){
						confirmKeys.add(getLabel("CC_CCPYMT_CONFIRM_DESC_LBL"));
						confirmValues.add(narrationEdit.getText().toString());
						paymentData.setNarrative(narrationEdit.getText().toString());

					}
					// Cards without auto debit go straight to confirmation; otherwise the user
					// must continue past a warning, and Cancel ends the screen with result 8.
					if(ccAccounts.get(selectedCCIndex).getAutoDebit().equalsIgnoreCase("nil")){
						openConfirmScreen();

					}else{
						MSFDialog.showConfirmDialog(activityContext, 0, getLabel("DIALOG_HEADER"),
								getLabel("CC_CCPYMT_AUTO_DEBIT_ACTIVE_DIALOG"),getLabel("KMB_CONTINUE"),getLabel("KMB_CANCEL"), false, new MSFDialog.ActionListener() {


							@Override
							public void onAction(MSFDialog.Action action, Object... params) {
								if(action==MSFDialog.Action.OK)
									openConfirmScreen();
								else
								if(action==MSFDialog.Action.CANCEL){
									finishWithResult(8);
									finish();
								}
							}
						});
					}

				}

			}
		}
	}

	/**
	 * Passes the payment data and both row lists; the confirm screen is started with request code
	 * 1.
	 */
	private void openConfirmScreen() {
		intent=new Intent(this, MakePaymentConfirmScreen.class);
		intent.putExtra("CCPAYMENT_DATA", paymentData);
		intent.putStringArrayListExtra("CONFIRM_KEY_ARRAYLIST", confirmKeys);
		intent.putStringArrayListExtra("CONFIRM_VALUE_ARRAYLIST", confirmValues);
		startActivityForResult(intent, 1);
	}


	/**
	 * Needs cards and accounts loaded. It asks for the last statementCount transactions of the
	 * selected card, and the reply opens openCcQueryDetails.
	 */
	private void openStatement() {
		if(ccNumbers!=null&&ccNumbers.size()!=0){
			if(accountNumbers.size()>0){
				selectedCardIndex=cardDrum.getSelectedIndex();
				showProgressDialog(getLabel("CC_STMT_LOADING"), false);
				ccStatementLoader.queryTransactionsByCount(ccNumbers.get(selectedCardIndex), statementCount);

			}
		}
	}

	/**
	 * Uses selectedCardIndex saved by openStatement to label which card the reply belongs to.
	 */
	private void openCcQueryDetails(JSONResponse jsonResponse){
		intent=new Intent(this, CCTransactionQueryDetailsScreen.class);
		intent.putExtra("CC_QRY_CCNO",ccNumbers.get(selectedCardIndex));
		intent.putExtra("CC_LAST3PAYMENTS","CC_LAST3PAYMENTS");
		intent.putExtra("CC_QRY_RESPONSE",jsonResponse);
		intent.putExtra("MENU_KEY","CCSTMT");
		startActivityForResult(intent, 1);
	}


	@Override
	public void onMenuItemSelected(int position) {
		super.onMenuItemSelected(position);

		// When no cards are loaded, putCreditNumberExtra leaves intent as it was, so
		// navigateToMenu gets whatever the field last held.
		if (position == 0) {
			putCreditNumberExtra();
			navigateToMenu("CCACCSUM", intent);

		}

		if(position==1){
			openStatement();

		}
		if(position==2){
			putCreditNumberExtra();
			navigateToMenu("CCEMI", intent);

		}
		if(position==3){
			putCreditNumberExtra();
			navigateToMenu("CCAUTODBT", intent);

		}

	}

	private void putCreditNumberExtra(){
		if(ccNumbers!=null&&ccNumbers.size()!=0){
			intent=new Intent();
			int selectedIndex=cardDrum.getSelectedIndex();
			intent.putExtra("CREDIT_NUMBER",ccNumbers.get(selectedIndex));
		}

	}

	@Override
	protected void onStop() {

		super.onStop();
		// Sends a copy of the collected events, then clears the map, so each stop reports only the
		// selections since the last one.
		if(trackingEvents != null && trackingEvents.size() > 0)
		{
			Localytics.tagEvent("CREDIT_CARD_MAKE_PAYMENT_SCREEN_EVENTS", new HashMap<String, String>(trackingEvents));
			trackingEvents.clear();
		}
	}
	/**
	 * Recreates the map if it is null; only the latest action per category is kept.
	 */
	private void trackEvent(String category, String action) {
		if(trackingEvents == null)
		{
			trackingEvents = new HashMap<String, String>();
		}
		trackingEvents.put(category, action);
	}
}
