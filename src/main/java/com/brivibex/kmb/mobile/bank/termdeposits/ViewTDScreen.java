/*
 * Shows a customer's term deposit accounts. After a short delay it requests the account overview,
 * then fills a horizontal drum of accounts and, when there are several, a scrolling list of
 * accounts grouped by currency. populateAccounts rebuilds the drum labels, the account number list
 * and accountHash together, so they share indexes: a drum index picks an account number, and that
 * number picks the record shown in the detail panel. With more than one account, drum index 0 is
 * an "all accounts" entry that shows the list instead of details; with exactly one account, its
 * details open directly. Views must be found in showDisclaimerItems before setupButtons builds the
 * drum around the horizontal scroll view.
 */
package com.brivibex.kmb.mobile.bank.termdeposits;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.brivibex.kbank.mobile.R;
import com.brivibex.kmb.banking.accountoverview.AccountOverviewFetcher;
import com.brivibex.kmb.banking.termdeposit.TermDepositService;
import com.brivibex.kmb.drum.HorizontalTabSelector;
import com.brivibex.kmb.drum.TabSelectionListener;
import com.brivibex.kmb.mobile.MoreMenuActivity;
import com.brivibex.kmb.mobile.bank.termdeposits.rates.TDRateSnapshotScreen;
import com.brivibex.kmb.model.bankingtdaccountoverview.BankingTDAccountOverviewResponse;
import com.brivibex.kmb.model.bankingtdaccountoverview.CurrList;
import com.brivibex.kmb.model.bankingtdaccountoverview.TDAccountList;
import com.brivibex.kmb.view.KMBButton;
import com.brivibex.kmb.view.KMBTextView;
import com.brivibex.request.JSONResponse;
import com.brivibex.ui.scrollview.MSFHorizontalScrollView;
import com.brivibex.util.operation.AmountFormatter;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class ViewTDScreen extends MoreMenuActivity implements View.OnClickListener, TabSelectionListener {

	/**
	 * Detail panel views that fillDetails fills and clearDetails empties.
	 */
	private KMBTextView balanceText, startDateText, interestText, maturityText, depositAmountText, repayAmountText, tenureText, outstandingPrincipalText;
	private KMBTextView principalAccNumLabel, principalPayoutLabel, interestPayoutLabel, interestAccNumLabel, nomineeNameLabel, schemeCodeLabel;
	/**
	 * Caption labels; fillDetails appends the account currency in brackets to each one's label
	 * text.
	 */
	private KMBTextView currValueLabel, depositAmountLabel, repaymentAmountLabel, outstandingPrincipalLabel;
	private HorizontalTabSelector drumHelper;
	private Intent accountIntent;
	private String selectedAccount;
	private MSFHorizontalScrollView horizontalScroll;
	private ScrollView listScroll;
	private LinearLayout listLayout;
	private LinearLayout detailLayout;
	/**
	 * Account numbers in drum order; index i here matches index i in selectedAccountDrum, and with
	 * several accounts index 0 holds the placeholder "0".
	 */
	private ArrayList<String> selectedAccountNumList;
	/**
	 * Drum labels, each the product type and account number on two lines.
	 */
	private ArrayList<String> selectedAccountDrum;
	private KMBButton leftButton, rightButton;
	private TermDepositService overviewRequest;
	private ArrayList<String> menuItems = new ArrayList<String>();
	/**
	 * 0 when the drum starts with the all-accounts entry, -1 when there is no such entry (zero or
	 * one account).
	 */
	private int allAccountsPos = -1;
	/**
	 * Last drum index passed to onItemSelected2; onKeyDown uses it to decide whether back returns
	 * the drum to index 0.
	 */
	private int currentPosition = 0;
	/**
	 * Account records keyed by account number; the "0" placeholder is never a key.
	 */
	private Hashtable<String, TDAccountList> accountHash = new Hashtable<String, TDAccountList>();
	/**
	 * When true, populateAccounts scrolls the drum to selectedAccount once and then sets this back
	 * to false.
	 */
	private boolean isFromNotification = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// showDisclaimerItems must run before setupButtons, because setupButtons uses the buttons
		// and the horizontal scroll view that it looks up.
		setContentView(R.layout.base_layout);
		showDisclaimerItems();
		setupButtons();

		setMenuKey("BA_TD_VIEW_TERM_RECURRING_DEPOSIT");

		// The overview request starts 500 ms after setup; detailLayout only serves as the view the
		// runnable is posted on.
		detailLayout.postDelayed(new Runnable() {

			@Override
			public void run() {

				fetchTdOverview();
			}
		}, 500L);

	}

	private void fetchTdOverview() {

		showProgressDialog(getLabel("BA_TDR_TDVIEW_ALL_ACCTS_LOADING_MSG"), false);
		overviewRequest.fetchTDAccountOverview(getCrn2());
	}

	/**
	 * Hides the list and empties the detail panel; fillDetails then refills the panel and makes it
	 * visible again. accountNo must be a key of accountHash.
	 */
	private void showAccountDetails(String accountNo) {

		listScroll.setVisibility(View.GONE);
		clearDetails();
		detailLayout.setVisibility(View.GONE);
		fillDetails(accountNo);
	}

	private void addMenuItems() {

		// The order here fixes the indexes checked in onMenuItemSelected: 0 for TDOPN, 1 for the
		// latest rates, 2 for RDOPN.
		menuItems.add(getLabel("TDOPN"));
		menuItems.add(getLabel("BA_TDR_TDVIEW_LATEST_TDRATES"));
		menuItems.add(getLabel("RDOPN"));
	}

	@Override
	public void onResponseReceived(Object response) {

	}

	@Override
	public void onResponseValid(Object response) {

		JSONResponse jsresponse = (JSONResponse) response;
		// Only the Banking TDAccountOverview reply is handled here; any other reply goes to the
		// superclass.
		if (jsresponse.getServiceName().equalsIgnoreCase("TDAccountOverview")
				&& jsresponse.getServiceGroup().equalsIgnoreCase("Banking")) {
			listScroll.setVisibility(View.VISIBLE);
			try {
				// If this cast throws, the catch prints the trace, and the list is left visible
				// but not repopulated.
				final BankingTDAccountOverviewResponse tdAccountObj = (BankingTDAccountOverviewResponse) jsresponse.getResponse();
				listScroll.postDelayed(new Runnable() {

					@Override
					public void run() {

						populateAccounts(tdAccountObj);
					}
				}, 500L);
			} catch (Exception ex) {
				ex.printStackTrace();
			}

		} else {
			super.onResponseValid(response);
		}

	}

	@Override
	public void onItemSelected2(int index, String selectedItem, KMBTextView label) {

		// index is a drum index and matches selectedAccountNumList. With several accounts, index 0
		// is the all-accounts entry and shows the list. With one account, allAccountsPos is -1, so
		// index 0 shows that account's details.
		currentPosition = index;
		if (index != allAccountsPos) {

			detailLayout.setVisibility(View.VISIBLE);
			showAccountDetails(selectedAccountNumList.get(index));
		} else {

			listScroll.setVisibility(View.VISIBLE);
			detailLayout.setVisibility(View.GONE);
		}

	}

	@Override
	public void onMenuItemSelected(int index) {

		super.onMenuItemSelected(index);
		// Item 0 passes the account currently on the drum to the open-deposit menu. If the lists
		// are empty, accountIntent keeps its earlier value, and a null value falls back to an
		// empty Intent.
		if (index == 0) {
			prepareAccountIntent();
			navigateToMenu2("TDOPN", accountIntent != null ? accountIntent : new Intent());
		}
		if (index == 1)
			startActivityForResult(new Intent(ViewTDScreen.this, TDRateSnapshotScreen.class), 1);
		if (index == 2) {
			navigateToMenu2("RDOPN", new Intent());
		}
	}

	private void prepareAccountIntent() {
		// With no accounts, accountIntent is not replaced.
		if(selectedAccountNumList != null && !selectedAccountNumList.isEmpty()){
			accountIntent = new Intent();
			int drumIndex = drumHelper.getSelectedIndex();
			// with several accounts, drum index 0 is the "all accounts" entry, as in the number list
			accountIntent.putExtra("ACCOUNT_NUMBER", selectedAccountNumList.get(drumIndex));
		}
	}

	@Override
	public void onClick(View view) {

		// Both buttons pass an empty Intent, so neither carries the ACCOUNT_NUMBER extra that menu
		// item 0 can add.
		switch (view.getId()) {
		case R.id.commonLeftButton:

			navigateToMenu2("TDCALC", new Intent());
			break;
		case R.id.commonRightButton:

			navigateToMenu2("TDOPN", new Intent());
			break;
		}
	}

	private void populateAccounts(BankingTDAccountOverviewResponse tdResponseObj) {

		// All shared state is reset first, so a repeated reply does not keep old drum entries or
		// hash keys.
		allAccountsPos = -1;
		ViewGroup vgRoot = null;
		selectedAccountNumList = new ArrayList<String>();
		selectedAccountDrum = new ArrayList<String>();
		accountHash.clear();
		List<TDAccountList> tdList = tdResponseObj.getTDAccountList();
		// More than one account builds the all-accounts entry and the per-currency list. With one
		// account or none, only the drum lists and the hash are filled, and listLayout is not
		// rebuilt.
		if (tdList.size() > 1) {
			allAccountsPos = 0;
			listLayout.removeAllViews();

			selectedAccountDrum.add(getLabel("BA_TDR_TDVIEW_ALL_ACCOUNTS"));

			// This placeholder keeps selectedAccountNumList aligned with the all-accounts drum
			// label.
			selectedAccountNumList.add("0");
			// pos counts rows across all currencies. With two accounts in the first currency and
			// one in the second, the rows are tagged 0, 1, 2 and map to drum indexes 1, 2, 3.
			int pos = 0;
			List<CurrList> currencyList = tdResponseObj.getCurrList();
			for (CurrList currObj : currencyList) {
				listLayout.addView(buildCurrencyRow(currObj));

				vgRoot = new LinearLayout(activityContext);
				LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				ll.setMargins(15, 15, 15, 10);
				vgRoot.setLayoutParams(ll);
				vgRoot.setBackgroundResource(com.brivibex.kmb.R.drawable.list_bg);
				((LinearLayout) vgRoot).setOrientation(LinearLayout.VERTICAL);

				// Each currency scans the whole account list and matches currency codes
				// case-insensitively; an account whose currency matches no CurrList entry gets no
				// drum entry and no row.
				for (TDAccountList one2oneCurr : tdList) {
					if (currObj.getAccCurr().equalsIgnoreCase(one2oneCurr.getAccCurr())) {
						selectedAccountDrum.add(one2oneCurr.getProductType() + "\n" + one2oneCurr.getApac());

						selectedAccountNumList.add(one2oneCurr.getApac());

						accountHash.put(one2oneCurr.getApac(), one2oneCurr);

						vgRoot.addView(buildAccountRow(one2oneCurr, pos));
						pos++;
					}
				}
				listLayout.addView(vgRoot);
			}
		} else {
				for (TDAccountList tdObj : tdList) {
					selectedAccountDrum.add(tdObj.getProductType() + "\n" + tdObj.getApac());
					selectedAccountNumList.add(tdObj.getApac());
					accountHash.put(tdObj.getApac(), tdObj);
			}
		} 
		drumHelper.setItems(selectedAccountDrum);

		// With one account, its details open at once. With no accounts, no details are opened.
		if (allAccountsPos == -1 && !selectedAccountNumList.isEmpty()) {
			showAccountDetails(selectedAccountNumList.get(0));
		}
		if(isFromNotification && selectedAccountNumList.contains(selectedAccount)){
			
			// indexOf gives the drum index directly, since the number list and the drum share
			// indexes.
			final int index = selectedAccountNumList.indexOf(selectedAccount);
			horizontalScroll.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					drumHelper.scrollToIndex(index);
					isFromNotification = false;
				}
			}, 500);
			
		}
		listLayout.post(new Runnable() {

			@Override
			public void run() {

				restoreScrollPosition();
			}
		});
	}

	private void clearDetails() {
		balanceText.setText("");
		startDateText.setText("");
		interestText.setText("");
		maturityText.setText("");
		depositAmountText.setText("");
		repayAmountText.setText("");
		tenureText.setText("");
		outstandingPrincipalText.setText("");
		principalAccNumLabel.setText("");
		principalPayoutLabel.setText("");
		interestPayoutLabel.setText("");
		interestAccNumLabel.setText("");
		nomineeNameLabel.setText("");
		schemeCodeLabel.setText("");
	}

	private void setupButtons() {
		setTitleText(getLabel("TDVIEW"));

		overviewRequest = new TermDepositService(ViewTDScreen.this, helper);
		drumHelper = new HorizontalTabSelector(this, horizontalScroll, this);
		leftButton.setText(getLabel("BA_TDR_TDVIEW_CALCULATOR"));
		leftButton.setTextSize(14);
		leftButton.setOnClickListener(this);
		rightButton.setText(getLabel("BA_TDR_TDVIEW_OPENTD"));
		rightButton.setTextSize(14);
		rightButton.setOnClickListener(this);
		drumHelper.setArrowViews(com.brivibex.kmb.R.id.drum_lt_arrow, com.brivibex.kmb.R.id.drum_rt_arrow);

	}

	private LinearLayout buildCurrencyRow(CurrList currObj) {

		LinearLayout row = new LinearLayout(activityContext);
		KMBTextView text = new KMBTextView(activityContext);

		text.setText(currObj.getAccCurr());
		text.setTextSize(18);
		text.setPadding(15, 0, 10, 0);
		row.addView(text);

		text = new KMBTextView(activityContext);
		text.setTextColor(getResources().getColor(com.brivibex.kmb.R.color.accountbal_blue));
		AccountOverviewFetcher.setStyledText(text, AmountFormatter.format(currObj.getBalance()), 20, 13);
		row.addView(text);

		return row;
	}

	private RelativeLayout buildAccountRow(TDAccountList accObj, int listPosition) {

		// Inflated without a parent; populateAccounts adds it to the currency card.
		RelativeLayout row = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.viewtd_detailss, null);
		row.setBackgroundResource(com.brivibex.kmb.R.drawable.list_row_bg);

		KMBTextView numberLabel = (KMBTextView) row.findViewById(R.id.td_accountNum);
		KMBTextView balanceLabel = (KMBTextView) row.findViewById(R.id.td_balance);
		KMBTextView rateLabel = (KMBTextView) row.findViewById(R.id.td_perValue);
		KMBTextView dateLabel = (KMBTextView) row.findViewById(R.id.BA_TDR_TDVIEW_MATURITY_DATE);

		// The row shows "account number (short name)".
		numberLabel.setText(accObj.getApac() + " (" + accObj.getShortName() + ")");
		AccountOverviewFetcher.setStyledText(balanceLabel, AmountFormatter.format(accObj.getBalance()), 20, 13);
		dateLabel.setText(getLabel("BA_TDR_TDVIEW_MATURITY_DATE") + " " + accObj.getMaturityDate());

		rateLabel.setText(accObj.getInterestRate());
		row.setTag(listPosition);
		row.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// The tag holds pos from populateAccounts, read back as an int.
				int position = Integer.parseInt(String.valueOf(v.getTag()));
				// skip the "all accounts" entry at drum index 0
				if (allAccountsPos == 0) {
					position++;
				}
				drumHelper.scrollToIndex(position);
			}
		});
		return row;
	}

	private void fillDetails(String accountNumber) {

		detailLayout.setVisibility(View.VISIBLE);
		// The "0" placeholder never reaches here, because onItemSelected2 sends index 0 to the
		// list when allAccountsPos is 0.
		TDAccountList accObj = accountHash.get(accountNumber);
		AccountOverviewFetcher.setStyledText(balanceText, AmountFormatter.format(accObj.getBalance()), 20, 13);
		currValueLabel.setText(getLabel("BA_TDR_TDVIEWDETAILS_CURRENT_VALUE_LABEL") + " (" + accObj.getAccCurr() + ")");
		depositAmountLabel.setText(getLabel("BA_TDR_TDVIEWDETAILS_DEPOSIT_AMOUNT_LABEL") + " (" + accObj.getAccCurr()
				+ ")");
		repaymentAmountLabel.setText(getLabel("BA_TDR_TDVIEWDETAILS_REPAYMENT_AMOUNT_LABEL") + " (" + accObj.getAccCurr()
				+ ")");
		outstandingPrincipalLabel.setText(getLabel("BA_TDR_TDVIEWDETAILS_OUTSTANDING_PRINCIPAL_LABEL") + " ("
				+ accObj.getAccCurr() + ")");
		startDateText.setText(accObj.getStartDate());
		interestText.setText(accObj.getInterestRate());
		maturityText.setText(accObj.getMaturityDate());
		AccountOverviewFetcher.setStyledText(depositAmountText, AmountFormatter.format(accObj.getDepositAmt()), 20, 13);
		AccountOverviewFetcher.setStyledText(repayAmountText, AmountFormatter.format(accObj.getRepaymentAmt()), 20, 13);
		AccountOverviewFetcher.setStyledText(outstandingPrincipalText, AmountFormatter.format(accObj.getOutStandingPrincipal()), 20, 13);
		tenureText.setText(accObj.getDepositTenure());

		principalAccNumLabel.setText(accObj.getPrincipalPayoutAccNo());
		principalPayoutLabel.setText(accObj.getPrincipalPayout());
		interestPayoutLabel.setText(accObj.getInterestPayout());
		interestAccNumLabel.setText(accObj.getInterestPayoutAccNo());
		nomineeNameLabel.setText(accObj.getNomineeName());
		schemeCodeLabel.setText(accObj.getSchemeName());
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back on any drum index above 0 returns the drum to index 0 instead of leaving, unless
		// the menu is both open and enabled. true is returned in every branch, so the event always
		// counts as handled.
		if (currentPosition > 0) {
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				if (menuOpen && menuEnabled) {
					super.onKeyDown(keyCode, event);
				} else {
					scrollToFirst();
				}
			} else {
				super.onKeyDown(keyCode, event);
			}
		} else {
			super.onKeyDown(keyCode, event);
		}
		return true;
	}

	/**
	 * Brings the account list back to its top once new rows are laid out.
	 */
	private void restoreScrollPosition() {
		listScroll.scrollTo(0, 0);
	}

	private void scrollToFirst() {

		// Index 0 is the all-accounts entry when there are several accounts, and the only account
		// otherwise.
		drumHelper.scrollToIndex(0);
	}

	private void showDisclaimerItems() {

		// Must run before setupButtons and before any method that uses the views found here;
		// setupMenu receives the items built by addMenuItems.
		inflateLayout(R.layout.termdepositscreen);
		addMenuItems();
		setupMenu(menuItems, null);
		leftButton = (KMBButton) findViewById(R.id.commonLeftButton);
		rightButton = (KMBButton) findViewById(R.id.commonRightButton);
		detailLayout = (LinearLayout) findViewById(R.id.tdDetailLayout);
		// Details stay hidden until a drum entry is chosen or the single account is shown.
		detailLayout.setVisibility(View.GONE);
		listScroll = (ScrollView) findViewById(R.id.viewTDList);
		listLayout = (LinearLayout) findViewById(R.id.viewTDLayout);
		horizontalScroll = (MSFHorizontalScrollView) findViewById(com.brivibex.kmb.R.id.accOVHorizontalScrollView);
		balanceText = (KMBTextView) findViewById(R.id.currValueTxt);
		startDateText = (KMBTextView) findViewById(R.id.depStartDateTxt);
		interestText = (KMBTextView) findViewById(R.id.interestTxt);
		maturityText = (KMBTextView) findViewById(R.id.depMaturityTxt);
		depositAmountText = (KMBTextView) findViewById(R.id.depAmountTxt);
		repayAmountText = (KMBTextView) findViewById(R.id.repayAmountTxt);
		tenureText = (KMBTextView) findViewById(R.id.depTenureTxt);
		outstandingPrincipalText = (KMBTextView) findViewById(R.id.outprincipalTxt);

		principalAccNumLabel = (KMBTextView) findViewById(R.id.BA_TDR_TDVIEWDETAILS_PRINCIPAL_ACCNUM_LABEL);
		principalPayoutLabel = (KMBTextView) findViewById(R.id.BA_TDR_TDVIEWDETAILS_PRINCIPAL_PAYOUT_LABEL);
		interestPayoutLabel = (KMBTextView) findViewById(R.id.BA_TDR_TDVIEWDETAILS_INTEREST_PAYOUT_LABEL);
		interestAccNumLabel = (KMBTextView) findViewById(R.id.BA_TDR_TDVIEWDETAILS_INTEREST_ACCNUM_LABEL);
		nomineeNameLabel = (KMBTextView) findViewById(R.id.BA_TDR_TDVIEWDETAILS_NOMINEE_NAME_LABEL);
		schemeCodeLabel = (KMBTextView) findViewById(R.id.BA_TDR_TDVIEWDETAILS_SCHEME_CODE_LABEL);

		currValueLabel = (KMBTextView) findViewById(R.id.currValue);
		depositAmountLabel = (KMBTextView) findViewById(R.id.depAmount);
		repaymentAmountLabel = (KMBTextView) findViewById(R.id.repaymentAmount);
		outstandingPrincipalLabel = (KMBTextView) findViewById(R.id.outstandingPrincipal);
	}
}
