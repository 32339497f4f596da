/*
 * Shows a banking account overview screen: onCreate binds the views, builds the tab selector and
 * buttons, then requests the overview, and replies come back through onResponseValid, which tells
 * the overview and account-detail services apart by name and group. From the overview reply,
 * populateAccountList fills accountNumbers in step with the tab titles, adding a leading
 * all-accounts tab and a currency-grouped list only when there is more than one account. Selecting
 * a tab requests details for the account on it, while list rows and an incoming ACCOUNT_NUMBER
 * extra move the tab selector. The buttons, side menu and Back key all map the selected tab index
 * into accountNumbers.
 */
package com.brivibex.kmb.mobile.bank.accountoverview;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.brivibex.data.DataCache;
import com.brivibex.kbank.mobile.R;
import com.brivibex.kmb.banking.accountoverview.AccountOverViewCaching;
import com.brivibex.kmb.banking.accountoverview.AccountOverviewFetcher;
import com.brivibex.kmb.drum.HorizontalTabSelector;
import com.brivibex.kmb.drum.TabSelectionListener;
import com.brivibex.kmb.login.AccountDetails;
import com.brivibex.kmb.mobile.MoreMenuActivity;
import com.brivibex.kmb.mobile.bank.accountactivity.AccountActivityScreen;
import com.brivibex.kmb.model.bankingaccountdetails.BankingAccountDetailsResponse;
import com.brivibex.kmb.model.bankingaccountoverview.AccountList;
import com.brivibex.kmb.model.bankingaccountoverview.BankingAccountOverviewResponse;
import com.brivibex.kmb.model.bankingaccountoverview.CurrList;
import com.brivibex.kmb.view.KMBButton;
import com.brivibex.kmb.view.KMBTextView;
import com.brivibex.request.JSONResponse;
import com.brivibex.ui.scrollview.MSFHorizontalScrollView;
import com.brivibex.util.operation.AmountFormatter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AccountOverviewScreen extends MoreMenuActivity implements
		View.OnClickListener, TabSelectionListener {

	private HorizontalTabSelector tabSelector;
	private ScrollView accountListScroll, accountDetailScroll;
	private MSFHorizontalScrollView horizontalScroll;

	private KMBTextView availBalText, availableBalText, effectiveAvailBalText,
			withdrawableText, unclearedText, unclearedBalText,
			accountNameText, nomineeText, mmidText, accountStatusText, ifscText;
	private KMBButton viewTxnButton, transferMoneyButton;

	/**
	 * Side-menu titles, added in the same order as the menu keys opened for levels 0, 1 and 2 in
	 * onMenuItemSelected.
	 */
	private ArrayList<String> tabTitles = new ArrayList<String>();
	private LinearLayout accountListLayout;
	private BankingAccountOverviewResponse overviewResponse;
	/**
	 * Runs parallel to the tab titles, so tab index i names accountNumbers.get(i); with several
	 * accounts, entry 0 is the all-accounts label, not a number. Null until the first overview
	 * reply, which onMenuItemSelected checks.
	 */
	private ArrayList<String> accountNumbers;
	private AccountOverviewFetcher overviewService;

	/**
	 * allAccountsPosition is 0 when a leading all-accounts tab exists and -1 otherwise;
	 * currentPosition is the last index reported to onItemSelected2 and drives onKeyDown.
	 */
	private int allAccountsPosition = -1, currentPosition = 0;
	/**
	 * Rebuilt by prepareIntent just before each side-menu navigation.
	 */
	private Intent pendingIntent;
	/**
	 * Set from the ACCOUNT_NUMBER extra so the first overview reply can scroll to that account;
	 * cleared only once that scroll runs.
	 */
	private boolean pendingScrollToAccount = false;
	private String selectedAccountNumber;
	HashMap<String, String> pendingParams = new HashMap<String, String>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The order matters: initViews binds the views that setupPagerAndButtons wires, and
		// setupPagerAndButtons creates overviewService, which loadAccountOverview needs.
		setContentView(R.layout.base_layout);
		setMenuKey("BA_ACCOUNT_OVERVIEW");
		initViews();
		setupPagerAndButtons();
		loadAccountOverview();
	}

	private void loadAccountOverview() {
		/**
		 * This Condition Added to clear the cache
		 */
		if (AccountDetails.getInstance(activityContext).isBankingAccOvrCache()) {
			// Clears both cache stores and persists the reset flag, so this clearing happens once
			// per time the flag is set rather than on every screen open.
			AccountOverViewCaching.getInstance(activityContext).clearCache();
			DataCache.getInstance(activityContext).clearKeyValuepair(
					"CACHE_ACCOVR");
			DataCache.getInstance(activityContext).persist();
			AccountDetails.getInstance(activityContext).setBankingAccOvrCache(
					false);
			AccountDetails.getInstance(activityContext).persist();
		}

		String message = getLabel("BA_ACCOVR_ALL_ACCTS_LOADING_MSG");
		showProgressDialog(message, false);
		// Uses the same cache key that the block above removes from DataCache.
		overviewService.fetchOverviewWithCache(getCrn2(),
				"CACHE_ACCOVR");
	}

	
	private void loadAccountDetails(String accountNumber) {
		// Both panels are hidden and the fields blanked so values from the previously shown
		// account are not visible while the request is pending; onResponseValid makes the detail
		// panel visible again.
		accountListScroll.setVisibility(View.GONE);
		clearDetailFields();
		accountDetailScroll.setVisibility(View.GONE);

		String message = getLabel("BA_ACCOVR_ACCT_DETAILS_LOADING_MSG");
		showProgressDialog(message, true);
		overviewService.fetchAccountDetails(accountNumber);

	}
	private void initViews() {
		
		// The layout must be inflated before any findViewById call below, and the titles filled
		// before setupMenu receives them.
		inflateLayout(R.layout.account_overview);
		setupTabTitles();
		setupMenu(tabTitles, null);
		setTitleText(getLabel("BA_ACCOVR_HEADING"));

		horizontalScroll = (MSFHorizontalScrollView) findViewById(com.brivibex.kmb.R.id.accOVHorizontalScrollView);
		accountDetailScroll = (ScrollView) findViewById(R.id.accountDetailLayout);
		accountDetailScroll.setVisibility(View.GONE);

		withdrawableText = (KMBTextView) findViewById(R.id.BA_ACCOVR_WITHDRAWABLE);
		unclearedBalText = (KMBTextView) findViewById(R.id.BA_ACCOVR_UNCLEARED);
		accountNameText = (KMBTextView) findViewById(R.id.BA_ACCOVR_ACC_NAME);
		nomineeText = (KMBTextView) findViewById(R.id.BA_ACCOVR_NOMINEE);
		mmidText = (KMBTextView) findViewById(R.id.BA_ACCOVR_MMID);
		accountStatusText = (KMBTextView) findViewById(R.id.BA_ACCOVR_ACC_STATUS);
		ifscText = (KMBTextView) findViewById(R.id.BA_ACCOVR_IFSC);
		availBalText = (KMBTextView) findViewById(R.id.BA_ACCOVR_AVL_BAL);
		effectiveAvailBalText = (KMBTextView) findViewById(R.id.effectiveAvailableBal);
		availableBalText = (KMBTextView) findViewById(R.id.availableBalance);
		unclearedText = (KMBTextView) findViewById(R.id.uncleared);

		viewTxnButton = (KMBButton) findViewById(R.id.BA_ACCOVR_VIEW_TXN);
		transferMoneyButton = (KMBButton) findViewById(R.id.BA_ACCOVR_TRANS_MONEY);

		accountListScroll = (ScrollView) findViewById(R.id.accountOverviewList);
		accountListLayout = (LinearLayout) findViewById(R.id.accountOverviewLayout);

	}

	private void setupTabTitles() {

		tabTitles.add(getLabel("TDOPN"));
		tabTitles.add(getLabel("BPPAY"));
		tabTitles.add(getLabel("CC_CCPYMT_CC_PAYMENT_LBL"));

	}

	private void clearDetailFields() {
		availBalText.setText("");
		withdrawableText.setText("");
		unclearedBalText.setText("");
		accountNameText.setText("");
		nomineeText.setText("");
		mmidText.setText("");
		accountStatusText.setText("");
		ifscText.setText("");
		availableBalText.setText("");
		effectiveAvailBalText.setText("");
		unclearedText.setText("");
	}

	private void setupPagerAndButtons() {

		// An account number passed by the caller is remembered here and applied only after the
		// overview reply has built the tabs.
		if (getIntent().getStringExtra("ACCOUNT_NUMBER") != null) {
			selectedAccountNumber = getIntent().getStringExtra(
					"ACCOUNT_NUMBER"
							);
			pendingScrollToAccount = true;
		}

		// The activity is handed to the fetcher, and replies are handled in onResponseValid.
		overviewService = new AccountOverviewFetcher(this, helper);

		// The selector draws tabs in horizontalScroll and reports selections back to this activity
		// as its listener.
		tabSelector = new HorizontalTabSelector(this, horizontalScroll, this);
		tabSelector.setArrowViews(com.brivibex.kmb.R.id.drum_lt_arrow, com.brivibex.kmb.R.id.drum_rt_arrow);

		viewTxnButton.setText(getLabel("BA_ACCOVR_VIEW_TXN"));
		viewTxnButton.setTextSize(14f);
		viewTxnButton.setOnClickListener(this);

		transferMoneyButton.setText(getLabel("BA_ACCOVR_TRANS_MONEY"));
		transferMoneyButton.setTextSize(14f);
		transferMoneyButton.setOnClickListener(this);

	}

	/**
	 * Builds a vertical block: a grey total-available label above a row holding the group's
	 * currency code and its formatted balance.
	 */
	private LinearLayout buildCurrencyHeader(CurrList accountGroup) {
		LinearLayout headerContainer = new LinearLayout(activityContext);
		headerContainer.setOrientation(LinearLayout.VERTICAL);

		KMBTextView totalAvalText = new KMBTextView(activityContext);
		totalAvalText.setText(getLabel("BA_ACCOVR_TOTAL_AVAL_BAL_LBL"));
		totalAvalText.setTextSize(12f);
		totalAvalText
				.setTextColor(getResources().getColor(com.brivibex.kmb.R.color.graycolor));
		totalAvalText.setPadding(15, 0, 0, 0);
		headerContainer.addView(totalAvalText);

		LinearLayout headerRow = new LinearLayout(activityContext);

		KMBTextView currencyLabel = new KMBTextView(activityContext);
		currencyLabel.setText(accountGroup.getAccCurr());
		currencyLabel.setTextSize(18f);
		currencyLabel
				.setTextColor(getResources().getColor(com.brivibex.kmb.R.color.graycolor));
		currencyLabel.setPadding(15, 0, 10, 0);
		headerRow.addView(currencyLabel);

		KMBTextView balanceText = new KMBTextView(activityContext);
		balanceText.setTextColor(getResources().getColor(com.brivibex.kmb.R.color.accountbal_blue));
		AccountOverviewFetcher.setStyledText(balanceText, AmountFormatter
				.format(accountGroup.getBalance()), 20, 13);
		headerRow.addView(balanceText);
		headerContainer.addView(headerRow);

		return headerContainer;
	}

	/**
	 * index is the row's position across all currency groups, not its tab index; it is stored as
	 * the view tag for the click handler.
	 */
	private LinearLayout buildAccountRow(AccountList account, int index) {
		LinearLayout row = (LinearLayout) LayoutInflater.from(this).inflate(
				R.layout.account_overview_adapter, null);
		row.setTag(index);
		row.setBackgroundResource(com.brivibex.kmb.R.drawable.list_row_bg);

		KMBTextView accNoText = (KMBTextView) row
				.findViewById(R.id.td_accountNum);
		KMBTextView balText = (KMBTextView) row
				.findViewById(R.id.td_balance);

		accNoText.setText(account.getApac() + " (" + account.getShortName()
				+ ")");
		KMBTextView title = (KMBTextView) row
				.findViewById(R.id.effectiveAvailableBal);
		title.setText(getLabel("BA_ACCOVR_AVL_BAL") + " ("
				+ account.getAccCurr() + ")");
		AccountOverviewFetcher.setStyledText(balText, AmountFormatter
				.format(account.getBalance()), 20, 13);

		row.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Rows exist only in the several-accounts case, where tab 0 is the all-accounts
				// tab, so a row tagged 2 scrolls to tab 3.
				int pos = Integer.parseInt(String.valueOf(view.getTag()));
				// Skip the "all accounts" tab when it is present
				if (allAccountsPosition == 0)
					pos++;
				tabSelector.scrollToIndex(pos);
			}
		});
		return row;
	}

	private void populateAccountList() {
		// Reset on every reply, so a later reply with a single account drops the all-accounts tab.
		allAccountsPosition = -1;
		ArrayList<String> titles = new ArrayList<String>();
		accountNumbers = new ArrayList<String>();
		List<AccountList> accountList = overviewResponse.getAccountList();

		// Example: accounts A (INR), B (USD), C (INR) with currency groups INR then USD give tabs
		// and accountNumbers [all, A, C, B] and rows A=0, C=1, B=2, so tapping B's row reaches tab
		// 3, which holds B.
		if (accountList.size() > 1) {
			allAccountsPosition = 0;
			int index = 0;
			// Cleared before rebuilding, so repeated replies do not stack duplicate groups.
			accountListLayout.removeAllViews();
			titles.add(getLabel("BA_ACCOVR_ALL_ACCOUNTS"));
			accountNumbers.add(getLabel("BA_ACCOVR_ALL_ACCOUNTS"));

			for (CurrList currencyGroup : overviewResponse.getCurrList()) {
				accountListLayout.addView(buildCurrencyHeader(currencyGroup));
				LinearLayout accountIconLayout = new LinearLayout(
						activityContext);

				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				layoutParams.leftMargin = 15;
				layoutParams.rightMargin = 15;
				layoutParams.bottomMargin = 10;
				layoutParams.topMargin = 15;
				accountIconLayout.setLayoutParams(layoutParams);
				accountIconLayout
						.setBackgroundResource(com.brivibex.kmb.R.drawable.list_bg);
				accountIconLayout.setOrientation(LinearLayout.VERTICAL);

				for (AccountList account : accountList) {
					// Accounts are matched to a currency group case-insensitively, and their tab
					// order follows the group order, then the account order within each group.
					if (currencyGroup.getAccCurr().equalsIgnoreCase(
							account.getAccCurr())) {
						titles.add(account.getProductType() + "\n"
								+ account.getApac());
						accountNumbers.add(account.getApac());
						accountIconLayout.addView(buildAccountRow(account,
								index));
						index++;
					}
				}
				accountListLayout.addView(accountIconLayout);
			}
		} else {
			// One account (or none) gets no all-accounts tab and no grouped list; the tabs map
			// one-to-one onto the accounts.
			for (AccountList account : accountList) {
				titles.add(account.getProductType() + "\n" + account.getApac());
				accountNumbers.add(account.getApac());
			}
		}

		tabSelector.setItems(titles);

		// Without an all-accounts tab, tab 0 is the single account, so its payment flag sets the
		// transfer button and its details load at once. An empty account list makes get(0) throw,
		// and the catch in onResponseValid handles that exception.
		if (allAccountsPosition == -1) {
			if(overviewResponse.getAccountList().get(0).getPaymentEnabled())
			{
				transferMoneyButton.setVisibility(View.VISIBLE);
				
			}
			else
			{
				transferMoneyButton.setVisibility(View.GONE);
			}
			loadAccountDetails(accountNumbers.get(0));
		}

		if (pendingScrollToAccount
				&& accountNumbers.contains(selectedAccountNumber)) {
			// Because titles and accountNumbers were filled in the same order, this position is
			// also the tab index; if the number is absent, the flag stays set.
			final int index = accountNumbers.indexOf(selectedAccountNumber);
			// The scroll runs 500 ms later on the scroll view's queue rather than at once.
			horizontalScroll.postDelayed(new Runnable() {
				@Override
				public void run() {
					tabSelector.scrollToIndex(index);
					pendingScrollToAccount = false;
				}
			}, 500);
		}
	}

	@Override
	public void onResponseValid(Object responseHashMap) {
		// The base class sees every reply first; this method only acts on the two Banking
		// services, matched case-insensitively.
		super.onResponseValid(responseHashMap);
		JSONResponse serviceResponse = (JSONResponse) responseHashMap;

		if (serviceResponse.getServiceName().equalsIgnoreCase(
				"AccountOverview")
				&& serviceResponse.getServiceGroup().equalsIgnoreCase(
						"Banking")) {
			try {
				// A failed cast or a failure while building the list is printed, and the screen
				// stays as it was.
				overviewResponse = (BankingAccountOverviewResponse) serviceResponse
						.getResponse();
				populateAccountList();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		} else if (serviceResponse.getServiceName().equalsIgnoreCase(
				"AccountDetails")
				&& serviceResponse.getServiceGroup().equalsIgnoreCase(
						"Banking")) {
			// A details reply that arrives after the user has returned to the all-accounts tab is
			// dropped, so the detail panel does not cover the list.
			if (tabSelector.getSelectedIndex() != allAccountsPosition) {

				accountDetailScroll.setVisibility(View.VISIBLE);

				try {

					BankingAccountDetailsResponse accountDetails = (BankingAccountDetailsResponse) serviceResponse
							.getResponse();
					
					// Each caption carries the currency from the details reply, while the status
					// further down comes from the overview entry.
					effectiveAvailBalText.setText(getLabel("BA_ACCOVR_AVL_BAL")
							+ " ("
							+ accountDetails.getCurrency()
							+ ")");

					availableBalText
							.setText(getLabel("BA_ACCOVR_WITHDRAWABLE")
									+ " ("
									+ accountDetails.getCurrency()
									+ ")");
					unclearedText.setText(getLabel("BA_ACCOVR_UNCLEARED")
							+ " ("
							+ accountDetails.getCurrency()
							+ ")");

					AccountOverviewFetcher.setStyledText(availBalText,
							AmountFormatter.format(accountDetails
									.getEffectiveAvailBal()), 20, 13);
					AccountOverviewFetcher.setStyledText(withdrawableText,
							AmountFormatter.format(accountDetails
									.getAvailBal()), 20, 13);
					AccountOverviewFetcher.setStyledText(unclearedBalText,
							AmountFormatter.format(accountDetails
									.getUnclearedBal()), 20, 13);

					accountNameText.setText(accountDetails.getShortName());
					nomineeText.setText(accountDetails.getNomineeFlag());
					mmidText.setText(accountDetails.getMMID());
					// The status comes from the account whose number is on the selected tab.
					AccountList selectedAccount = findAccount(accountNumbers
							.get(tabSelector.getSelectedIndex()));
					accountStatusText.setText(selectedAccount.getAccountStatus());

					// Only "Active", in any letter case, shows green with a tick; every other
					// status is red.
					if (selectedAccount
							.getAccountStatus().equalsIgnoreCase("Active")) {
						accountStatusText
								.setTextColor(getResources()
										.getColor(com.brivibex.kmb.R.color.accountbal_green));
						
						accountStatusText.setCompoundDrawablesWithIntrinsicBounds(
								getResources().getDrawable(
										R.drawable.ico_tick), null, null, null);
					} else {
						accountStatusText.setTextColor(getResources()
								.getColor(com.brivibex.kmb.R.color.red));
						
						// The icon is cleared explicitly because these views are reused across
						// accounts and would otherwise keep the tick from an earlier active
						// account.
						accountStatusText.setCompoundDrawablesWithIntrinsicBounds(
								null, null, null, null);
					}

					ifscText.setText(accountDetails.getIFSCCode());

				} catch (Exception exp) {
					 exp.printStackTrace();
				}
			}
		}
	}

	@Override
	public void onItemSelected2(int index, String title, KMBTextView view) {
		// Stored before any branching so that onKeyDown always sees the latest tab.
		currentPosition = index;
		// When allAccountsPosition is -1, no index matches it, so every tab loads details.
		if (index != allAccountsPosition) {
			accountDetailScroll.setVisibility(View.VISIBLE);
			accountListScroll.setVisibility(View.GONE);
			loadAccountDetails(accountNumbers.get(index));
		} else {
			accountListScroll.setVisibility(View.VISIBLE);
			accountDetailScroll.setVisibility(View.GONE);
		}
		// Tab 0 is either the all-accounts tab or the only account, and the button is left as it
		// was. Other tabs read the payment flag of the account on that tab.
		if (index > 0) {
			if (!findAccount(accountNumbers.get(index)).getPaymentEnabled()) {
				transferMoneyButton.setVisibility(View.GONE);
			} else {
				transferMoneyButton.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void onClick(View clickedView) {
		// Clicks are told apart by view identity, since this activity listens to both buttons.
		if (clickedView == viewTxnButton) {
			openTransactions();
		} else if (clickedView == transferMoneyButton) {
			openFundTransfer();
		}
	}

	private void openTransactions() {
		Intent intent = new Intent(this, AccountActivityScreen.class);
		// The selected tab index is used directly in accountNumbers, which relies on both being
		// filled in the same order.
		int selectedIndex = tabSelector.getSelectedIndex();
		intent.putExtra("ACCOUNT_NUMBER", accountNumbers.get(selectedIndex));
		navigateToMenu2("ACCACT", intent);
	}


	private void openFundTransfer() {
		// No target class is set; navigateToMenu2 receives the FNDTR key along with the selected
		// account number.
		Intent intent = new Intent();
		int selectedIndex = tabSelector.getSelectedIndex();
		intent.putExtra("ACCOUNT_NUMBER", accountNumbers.get(selectedIndex));

		navigateToMenu2("FNDTR", intent);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// On an account tab, Back returns to the all-accounts tab unless the side menu is open
		// (then super closes it). Back there is reported as handled; other keys report super's result.
		if (currentPosition > 0) {
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				if(menuEnabled && menuOpen)
				{
					super.onKeyDown(keyCode, event);
				}else
				{
				goToAllAccounts();
				}
			}
			else
			{
		    return super.onKeyDown(keyCode, event);
			}
		} else
			return super.onKeyDown(keyCode, event);
		return true;
	}

	private void goToAllAccounts() {
		// Scrolling the selector to tab 0 is what brings back the account list, through the
		// selection callback rather than by changing visibility here.
		tabSelector.scrollToIndex(0);
	}

	private AccountList findAccount(String accountNumber) {
		// Linear search by exact, case-sensitive match on getApac; the first match wins, and null
		// is returned when none matches.
		for (AccountList account : overviewResponse.getAccountList()) {
			if (account.getApac().equals(accountNumber)) {
				return account;
			}
		}
		return null;
	}
	
	 @Override
	    public void onMenuItemSelected(int level) {
	    	// The base handling always runs; navigation is added only once an overview reply has
	    	// filled accountNumbers, and levels other than 0 to 2 get nothing more.
	    	super.onMenuItemSelected(level);

	    	if (accountNumbers != null) {
	    		
	    		if (level == 0) {
	    			prepareIntent();
					navigateToMenu2("TDOPN", pendingIntent);
	    		}
	    		if (level == 1) {
	    			prepareIntent();
					navigateToMenu2("BPPAY", pendingIntent);
	    		}
	    		if (level == 2) {
	    			prepareIntent();
					navigateToMenu2("CCPYMT", pendingIntent);
	    		}
			}			
		}
	 
	 /**
	  * Both branches put the entry at the selected index. With several accounts, index 0 holds the
	  * all-accounts label rather than an account number, so no entry is put for it.
	  */
	 private void prepareIntent()
	 {
		 // A fresh intent on each call, so an account number from an earlier selection never
		 // carries over; with an empty list, no entry is put.
		 pendingIntent = new Intent();
		 int selectedIndex = tabSelector.getSelectedIndex();
			if (accountNumbers.size() > 1 && selectedIndex != 0) {
				pendingIntent.putExtra("ACCOUNT_NUMBER",
						accountNumbers.get(selectedIndex));
			} else if (accountNumbers.size() == 1) {
				pendingIntent.putExtra("ACCOUNT_NUMBER", accountNumbers.get(selectedIndex));
			}	 
	 }
}
