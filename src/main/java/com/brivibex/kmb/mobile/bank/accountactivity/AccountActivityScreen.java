/*
 * Shows the transactions of one bank account at a time. An account drum picks the account, and a
 * tab menu picks the period or opens related banking screens. onCreate builds the views, the tab
 * labels and the row adapter. Each onStart requests the account overview; its answer fills the
 * drum and then triggers an activity request for the selected account and the current filter. Both
 * answers arrive in onResponseValid, which tells them apart by service name and group, while
 * activity errors go to an on-screen message panel. The custom tab swaps the list for a from/to
 * date panel, checked in onCalendarDone and onClick before a date-range fetch, and menu choices
 * are gathered as analytics keys and sent in one event when the screen stops.
 */
package com.brivibex.kmb.mobile.bank.accountactivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;

import com.localytics.android.Localytics;
import com.brivibex.kbank.mobile.R;
import com.brivibex.kmb.banking.accountactivity.AccountActivityFetcher;
import com.brivibex.kmb.banking.accountoverview.AccountOverviewFetcher;
import com.brivibex.kmb.drum.HorizontalTabSelector;
import com.brivibex.kmb.drum.TabSelectionListener;
import com.brivibex.kmb.mobile.CalendarActivity;
import com.brivibex.kmb.model.bankingaccountactivity.BankingAccountActivityResponse;
import com.brivibex.kmb.model.bankingaccountactivity.TransactionList;
import com.brivibex.kmb.model.bankingaccountoverview.AccountList;
import com.brivibex.kmb.model.bankingaccountoverview.BankingAccountOverviewResponse;
import com.brivibex.kmb.view.KMBButton;
import com.brivibex.kmb.view.KMBTextView;
import com.brivibex.request.JSONResponse;
import com.brivibex.ui.MSFDialog;
import com.brivibex.ui.adapter.MenuItem;
import com.brivibex.ui.adapter.RowAdapter;
import com.brivibex.ui.adapter.LegacyRowCallback;
import com.brivibex.ui.scrollview.MSFHorizontalScrollView;
import com.brivibex.util.date.DateFormatter;
import com.brivibex.util.operation.AmountFormatter;
import com.brivibex.util.prefs.PreferenceHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * This screen is used to display all the account activities.
 */
public class AccountActivityScreen extends CalendarActivity implements View.OnClickListener, TabSelectionListener {

	/**
	 * Hold the calendar's latest pick for the from or to field while onCalendarDone checks it; the
	 * shown date changes only when the pick passes.
	 */
	private Calendar selectedFromDate;
	private Calendar selectedToDate;
	/**
	 * Start of the custom range: reset to six days before today each time the custom tab opens,
	 * and replaced only by a pick that passes onCalendarDone's checks.
	 */
	private Calendar fromDate;
	/**
	 * Today minus 91 days, the same span as the longest custom range that onClick accepts.
	 */
	private Calendar defaultStartDate;
	private LinearLayout commonBalanceLayout;
	private LinearLayout balanceLayout;
	private LinearLayout activityLayout;
	private KMBTextView balanceTitleText;
	/**
	 * Both loaders are created in hideCalendar, which onCreate runs before onStart calls
	 * initViews, and their answers come back through onResponseValid or onInfoAction54.
	 */
	private AccountOverviewFetcher accountOverviewLoader;
	private BankingAccountOverviewResponse accountOverviewResponse;
	private AccountActivityFetcher activityLoader;
	/**
	 * Its selected index is used as a position in accountNumbers for every activity fetch and
	 * every navigation intent.
	 */
	private HorizontalTabSelector accountDrum;
	// Accounts
	private ArrayList<String> accountNumbers = new ArrayList<String>();
	/**
	 * Account to preselect, taken from the ACCOUNT_NUMBER extra or the stored params JSON; it is
	 * used only if it appears in the loaded account list.
	 */
	private String selectedAccountNumber;

	// tabs (options)
	private ArrayList<String> statementOptions = new ArrayList<String>();
	// tab selected
	private String currentFilter;
	/**
	 * LT, LW and LM are passed as the period to fetchActivity; the custom code is never sent and
	 * only marks that the date panel is in use.
	 */
	private String lastTenFilter = "LT";
	private String lastWeekFilter = "LW";
	private String lastMonthFilter = "LM";
	private String customFilter = "STMT_CUSTOM";
	private PreferenceHelper paramStore;

	// For calendar
	private String pendingDateAction = null;

	// Activity
	private RowAdapter activityAdapter;
	/**
	 * Built in onResponseValid; a new MenuItem is created for each transaction before it is added
	 * to the adapter.
	 */
	private MenuItem currentTransaction;
	private List<MenuItem> transactions;

	// views
	private KMBTextView balTextView;
	private KMBTextView balanceValueText;
	private ListView activityList;
	/**
	 * Date panel shown only on the custom tab; showTransactionList and an activity response hide
	 * it again.
	 */
	private ScrollView customDateLayout;

	private MSFHorizontalScrollView accountScrollView;

	/**
	 * Rebuilt by buildAccountIntent before each navigation, so it always carries the account
	 * selected at that moment.
	 */
	private Intent navIntent;

	/**
	 * Keys recorded since the last stop; each key is also its own value, so repeats collapse into
	 * one entry.
	 */
	private HashMap<String, String> analyticsTags = new HashMap<String, String>();


	/**
	 * Order matters: populateGrid finds the views and fills the tab labels, hideCalendar then uses
	 * those views and creates the loaders, and setupTransactionAdapter attaches the adapter to the
	 * list found earlier.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.base_layout);
		paramStore = new PreferenceHelper(AccountActivityScreen.this);
		currentFilter = lastTenFilter;
		populateGrid();
		setMenuKey("BA_ACCOUNT_ACTIVITY");
		hideCalendar();
		setupTransactionAdapter();
	}

	/**
	 * The account list is reloaded on every start, so returning to the screen refreshes both the
	 * accounts and, through onAccountsLoaded, the activity list.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		initViews();
	}

	/**
	 * Starts the chain: overview response, then onAccountsLoaded, refreshTransactionView and
	 * loadAccountActivity.
	 */
	private void initViews() {
		showProgressDialog(getLabel("BA_ACCOVR_ALL_ACCTS_LOADING_MSG"), false);
		accountOverviewLoader.fetchOverviewWithCache(getCrn2(), "CACHE_ACCOVR");
	}

	/**
	 * period is LT, LW or LM; the answer comes back as an AccountActivity response in
	 * onResponseValid.
	 */
	private void loadAccountActivity(String accountNo, String period) {
		showProgressDialog(getLabel("BA_ACCACT_ACCT_ACTIVITY_LOADING_MSG"), false);
		activityLoader.fetchActivity(accountNo, period);
	}

	private void populateGrid() {
		setContentLayout(R.layout.account_activity);
		skipToSelectableDate();
		// The labels are added before the tab bar is given the list. Their order fixes the tab
		// indexes that onMenuItemSelected switches on.
		setupMenu(statementOptions, null);
		// Balance Panel
		balanceLayout = (LinearLayout) findViewById(R.id.balanceLayout);
		balTextView = (KMBTextView) findViewById(R.id.balText);
		balanceTitleText = (KMBTextView) findViewById(R.id.BalanceText);
		balanceValueText = (KMBTextView) findViewById(R.id.valueText);

		// Activity panel
		activityLayout = (LinearLayout) findViewById(R.id.accActivityLayout);
		activityList = (ListView) findViewById(R.id.accActivityList);
		accountScrollView = (MSFHorizontalScrollView) findViewById(com.brivibex.kmb.R.id.accOVHorizontalScrollView);

		commonBalanceLayout = (LinearLayout) findViewById(R.id.commonBalanceLayout);

		customDateLayout = (ScrollView) findViewById(R.id.customDateLayout);
		// Kept hidden until the custom tab at index 3 is chosen.
		customDateLayout.setVisibility(View.GONE);

		fromDateLayout = (LinearLayout) findViewById(R.id.fromDateLayout);
		fromDateLayout.setOnClickListener(fromDateClickListener);
		toDateLayout = (LinearLayout) findViewById(R.id.toDateLayout);
		toDateLayout.setOnClickListener(toDateClickListener);

		fromDayTxt = (KMBTextView) findViewById(R.id.fromDayTxt);
		fromMonthTxt = (KMBTextView) findViewById(R.id.fromMonthTxt);
		fromYearTxt = (KMBTextView) findViewById(R.id.fromYearTxt);

		toDayTxt = (KMBTextView) findViewById(R.id.toDayTxt);
		toMonthTxt = (KMBTextView) findViewById(R.id.toMonthTxt);
		toYearTxt = (KMBTextView) findViewById(R.id.toYearTxt);

		submitButton = (KMBButton) findViewById(R.id.submitBtn);
		initCalendar();
	}

	/**
	 * Sets a pending account selection and reads the stored params JSON, whose ca value, when
	 * present, becomes the account to preselect. The entry is removed after reading so it applies
	 * once; if parsing throws, the stack trace is printed and the entry stays.
	 */
	@Override
	public void onIntentSent(Intent thisIntent, boolean launch) {
		super.onIntentSent(thisIntent, launch);
		pendingAccountSelect = true;
		String strjson = paramStore.getString("params");
		try {
			JSONObject json = new JSONObject(strjson);
			if (json.has("ca") && null != json.get("ca")) {
				selectedAccountNumber = (String) json.get("ca");

			}
			paramStore.remove("params");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Adds eight labels: three fixed periods at 0 to 2, the custom range at 3, and four navigation
	 * targets at 4 to 7.
	 */
	private void skipToSelectableDate() {
		statementOptions.add(getLabel("BA_ACCACT_STMT_LT"));
		statementOptions.add(getLabel("BA_ACCACT_STMT_LW"));
		statementOptions.add(getLabel("BA_ACCACT_STMT_LM"));
		statementOptions.add(getLabel("BA_ACCACT_STMT_CD_TABLET"));
		statementOptions.add(getLabel("ACCOVR"));
		statementOptions.add(getLabel("BA_ACCACT_NEWFUND_TRANSFER"));
		statementOptions.add(getLabel("STREQ"));
		statementOptions.add(getLabel("BPPAY"));
	}

	/**
	 * Reads the ACCOUNT_NUMBER extra, sets titles and the first tab, creates the drum and both
	 * loaders, and wires the clicks; it relies on the views that populateGrid found.
	 */
	private void hideCalendar() {
		if (null != getIntent().getStringExtra("ACCOUNT_NUMBER")) {
			selectedAccountNumber = getIntent().getStringExtra("ACCOUNT_NUMBER");
			pendingAccountSelect = true;
		}

		// For date
		defaultStartDate = getToday();
		// Example: 91 days back from today, matching the 91-day limit that onClick applies to
		// custom ranges.
		defaultStartDate.add(Calendar.DAY_OF_MONTH, -91);

		setTitleText(getLabel("BA_ACCACT_HEADING"));
		// Highlights the first tab to match the LT filter that onCreate set.
		getMenuAdapter().setSelectedPosition(0);

		balanceTitleText.setText(getLabel("BA_ACCACT_CLOSING_BALANCE"));

		accountDrum = new HorizontalTabSelector(this, accountScrollView, this);

		accountOverviewLoader = new AccountOverviewFetcher(this, helper);
		activityLoader = new AccountActivityFetcher(this, helper);

		activityList.setFocusable(false);
		// The closing-balance panel stays hidden until an activity response carries a closing
		// balance.
		commonBalanceLayout.setVisibility(View.GONE);
		balanceLayout.setVisibility(View.VISIBLE);
		commonBalanceLayout.setBackgroundDrawable(getResources().getDrawable(com.brivibex.kmb.R.drawable.bal_inner2_bg));

		// Use a stored account instruction ?
		if (paramStore.hasKey("params") && null != paramStore.getString("params")) {
			onIntentSent(getIntent(), false);
		}

		submitButton.setOnClickListener(this);
		balTextView.setOnClickListener(this);

		accountDrum.setArrowViews(com.brivibex.kmb.R.id.drum_lt_arrow, com.brivibex.kmb.R.id.drum_rt_arrow); // left
		// and
		// right
		// arrows

		balTextView.setTextColor(getResources().getColor(com.brivibex.kmb.R.color.accountbal_blue));
		// The label starts on the last-ten text to match the default filter; onMenuItemSelected
		// rewrites it on each period change.
		balTextView.setText(underlineText(getLabel("BA_ACCACT_STMT_LT")));
	}

	private void setupTransactionAdapter() {
		transactions = new ArrayList<MenuItem>();
		activityAdapter = new RowAdapter(this, transactions);
		// The callbacks below reach views by index, so keep their indexes in step with the order
		// of this id array.
		activityAdapter.setLayout(R.layout.accountactivity_adapter, new int[] { R.id.year, R.id.month, R.id.transDesc,
				R.id.balance, R.id.chqrefNo, R.id.yearDivider, R.id.yearLayout, R.id.monthYear });
		activityAdapter.setListener(new LegacyRowCallback() {

			// Clears the backgrounds of views 0 and 6 and sets view 0's text to black.
			@Override
			public void onViewsCreated(View[] views) {
				((KMBTextView) views[0]).setBackgroundDrawable(null);
				((KMBTextView) views[0]).setTextColor(getResources().getColor(com.brivibex.kmb.R.color.black));
				((LinearLayout) views[6]).setBackgroundDrawable(null);
			}

			// Fills one row: view 1 gets the day, view 7 the month with its two-digit year, view 3
			// the styled amount and view 4 the reference text built in onResponseValid.
			@Override
			public void bind(View row, int position, MenuItem item, View[] views) {
				// Bind the record with the list rows

				((KMBTextView) views[2]).setText(item.getDescription());
				((KMBTextView) views[1]).setText(item.getDay());
				((KMBTextView) views[7]).setText(item.getMonth());
				// Amount
				AccountOverviewFetcher.setStyledText(((KMBTextView) views[3]), item.getAmount(), 20, 13);
				((KMBTextView) views[4]).setText(item.getReference());

				// A minus anywhere in the formatted amount shows it in red; any other amount is
				// blue.
				if (item.getAmount().contains("-")) {
					((KMBTextView) views[3]).setTextColor(getResources().getColor(com.brivibex.kmb.R.color.redcolor));
				} else {
					((KMBTextView) views[3]).setTextColor(getResources().getColor(com.brivibex.kmb.R.color.accountbal_blue));
				}

			}
		});
		activityList.setAdapter(activityAdapter);
	}

	/**
	 * Rebuilds accountNumbers in the same order as the drum titles, so a drum index is also an
	 * index into accountNumbers; each title shows the product type and account number on two
	 * lines.
	 */
	private void onAccountsLoaded(List<AccountList> accounts) {
		ArrayList<String> titles = new ArrayList<String>();
		accountNumbers.clear();
		for (AccountList account : accounts) {
			titles.add(account.getProductType() + "\n" + account.getApac());
			accountNumbers.add(account.getApac());
		}
		accountDrum.setItems(titles);

		// if selected account not in these, don't select
		if (!accountNumbers.contains(selectedAccountNumber)) {
			pendingAccountSelect = false;
		}

		// check if a pending account select
		if (pendingAccountSelect) {
			if (accountNumbers.contains(selectedAccountNumber)) {
				final int index = accountNumbers.indexOf(selectedAccountNumber);

				// Selection and refresh run 500 ms later on the scroll view, after the items are
				// set; refreshTransactionView reads the drum's selected index, so calling it
				// before scrollToIndex would load the wrong account.
				accountScrollView.postDelayed(new Runnable() {
					public void run() {
						// select index
						accountDrum.scrollToIndex(index);
						// Clear
						pendingAccountSelect = false;
						refreshTransactionView();
					}
				}, 500);
			}
		} else {
			// With no accounts, refreshTransactionView skips the fetch because accountNumbers is
			// empty.
			refreshTransactionView();
		}
	}

	/**
	 * On tab 3 it only shows the date panel, and the fetch waits for the submit button. Other tabs
	 * clear the old rows and request the current filter for the drum's account.
	 */
	private void refreshTransactionView() {
		hideView(com.brivibex.kmb.R.id.showMsgOnScreenSecondLayout);
		balanceValueText.setText("");
		if (selectedTab == 3) { // custom
			activityLayout.setVisibility(View.GONE);
			customDateLayout.setVisibility(View.VISIBLE);
		} else {
			activityLayout.setVisibility(View.GONE);
			commonBalanceLayout.setVisibility(View.GONE);

			activityAdapter.clear();
			activityAdapter.notifyDataSetChanged();
			// Guards the get call until the overview has delivered at least one account.
			if (accountNumbers.size() > 0) {
				loadAccountActivity(accountNumbers.get(accountDrum.getSelectedIndex()), currentFilter);
			}
		}
	}

	/**
	 * Replaces the tappable period label with a gray from-to text in dd MMM yyyy format; onClick
	 * ignores taps on it while the custom filter is active.
	 */
	private void updateDateRangeLabel() {
		balTextView.setTextColor(getResources().getColor(com.brivibex.kmb.R.color.graycolor));
		String fromdate = DateFormatter.format(fromDate.getTimeInMillis(), "dd MMM yyyy");
		String todate = DateFormatter.format(toDate.getTimeInMillis(), "dd MMM yyyy");

		balTextView.setText(fromdate + " " + getLabel("BA_ACCACT_CUSTOM_DATE_TO_LBL") + " " + todate);
	}

	@Override
	public void onResponseValid(Object response) {
		// Both service names and the group are compared case-insensitively; other services get
		// only the base handling above.
		super.onResponseValid(response);

		JSONResponse jsonResponse = (JSONResponse) response;
		if (jsonResponse.getServiceName().equalsIgnoreCase("AccountOverview")
				&& jsonResponse.getServiceGroup().equalsIgnoreCase("Banking")) {
			try {
				accountOverviewResponse = (BankingAccountOverviewResponse) jsonResponse.getResponse();
				onAccountsLoaded(accountOverviewResponse.getAccountList());
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (jsonResponse.getServiceName().equalsIgnoreCase("AccountActivity")
				&& jsonResponse.getServiceGroup().equalsIgnoreCase("Banking")) {
			try {
				BankingAccountActivityResponse activityResponse = (BankingAccountActivityResponse) jsonResponse
						.getResponse();

				// The balance panel is visible only when the response carries a closing balance.
				if (activityResponse.getClosingBal() != null) {
					commonBalanceLayout.setVisibility(View.VISIBLE);
				} else {
					commonBalanceLayout.setVisibility(View.GONE);
				}

				activityLayout.setVisibility(View.VISIBLE);
				activityList.setVisibility(View.VISIBLE);
				customDateLayout.setVisibility(View.GONE);
				// Amount
				if (activityResponse.getClosingBal() != null) {
				AccountOverviewFetcher.setStyledText(balanceValueText,
						AmountFormatter.format(activityResponse.getClosingBal()), 20, 13);

				if (activityResponse.getClosingBal().contains("-")) {
					balanceValueText.setTextColor(getResources().getColor(com.brivibex.kmb.R.color.redcolor));
				} else {
					balanceValueText.setTextColor(getResources().getColor(com.brivibex.kmb.R.color.accountbal_blue));
				}
				}
				// On the custom tab the period label is replaced with the chosen date range.
				if (selectedTab == 3) {
					updateDateRangeLabel();
				}

				// Old rows are removed before new ones are added, so a repeated fetch does not
				// duplicate transactions.
				activityAdapter.clear();
				activityAdapter.notifyDataSetChanged();

				for (TransactionList thisTransaction : activityResponse.getTransactionList()) {
					currentTransaction = new MenuItem(); // init

					// date and month
					String[] dateChunks = DateFormatter.format(thisTransaction.getDateInMillis(), "dd MMM yy").split(
							" ");
					currentTransaction.setDay(dateChunks[0]);
					currentTransaction.setMonth(dateChunks[1] + " '" + dateChunks[2]);

					// title
					currentTransaction.setDescription(thisTransaction.getTransDesc());

					// amount
					currentTransaction.setAmount(AmountFormatter.format(thisTransaction.getTransAmt()));

					// refno
					currentTransaction.setReference(getLabel("BA_ACCACT_CHQ_REF_NO") + ".: " + thisTransaction.getRefNo());

					// transaction type
					currentTransaction.setType(thisTransaction.getTransType());

					activityAdapter.add(currentTransaction);
				}
				activityAdapter.notifyDataSetChanged();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Activity errors go to the second on-screen message panel, which refreshTransactionView hides
	 * again; errors from other services, the overview among them, get the base handling.
	 */
	@Override
	public void onInfoAction54(int code, String message, JSONResponse response) {
		if (response.getServiceName().equalsIgnoreCase("AccountActivity") // errors
				&& response.getServiceGroup().equalsIgnoreCase("Banking")) {
			showMessageOnScreenView(message, com.brivibex.kmb.R.id.showMsgOnScreenSecondLayout,
					com.brivibex.kmb.R.id.showMsgOnScreenSecondHeadingTxt, com.brivibex.kmb.R.id.showMsgOnScreenSecondContentTxt);
		} else
			super.onInfoAction54(code, message, response);
	}

	/**
	 * On the drum's selection callback, the list reloads for the new account with the current
	 * filter, or only the date panel is shown again on the custom tab.
	 */
	@Override
	public void onItemSelected2(int index, String value, KMBTextView view) {
		// account selected
		refreshTransactionView();
	}

	// view clicks
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.balText:
			// The period label opens the tab menu except in custom mode, where it shows the chosen
			// range.
			if (currentFilter != customFilter) {
				showMenu();
			}
			break;
		case R.id.submitBtn:
			long diffDays = DateFormatter.daysBetween(fromDate.getTimeInMillis(), toDate.getTimeInMillis());
			// Example: a days-between result of 91 passes, and 92 shows the range error.
			if (diffDays > 91) {
				MSFDialog.showOkDialog(activityContext, getLabel("DIALOG_HEADER"),
						getLabel("BA_ACCACT_CUSTOM_DATE_RANGE_ERROR"));
			} else {
				// The service takes dates as yyyy-MM-dd; its answer returns through
				// onResponseValid like the period fetches.
				String fromDateString = DateFormatter.format(fromDate.getTimeInMillis(), "yyyy-MM-dd");
				String toDateString = DateFormatter.format(toDate.getTimeInMillis(), "yyyy-MM-dd");
				showProgressDialog(getLabel("BA_ACCACT_ACCT_ACTIVITY_LOADING_MSG"), false);
				activityLoader.fetchActivityByDate(accountNumbers.get(accountDrum.getSelectedIndex()), fromDateString,
						toDateString);
			}
			break;
		}
	}

	private void showTransactionList() {
		customDateLayout.setVisibility(View.GONE);
		activityList.setVisibility(View.VISIBLE);
	}

	/**
	 * Resets the range each time the custom tab opens, from six days before today to today: seven
	 * calendar days, counting both ends.
	 */
	private void initCustomDates() {
		balanceValueText.setText("");
		fromDate = getToday();
		fromDate.add(Calendar.DAY_OF_MONTH, -6);

		fromYearTxt.setText(fromDate.get(Calendar.YEAR) + "");
		int dayValue = (fromDate.get(Calendar.DAY_OF_MONTH));
		fromDayTxt.setText(dayValue + "");
		fromMonthTxt.setText(monthNames[fromDate.get(Calendar.MONTH)]);

		toDate = getToday();
		toYearTxt.setText(toDate.get(Calendar.YEAR) + "");
		toDayTxt.setText(toDate.get(Calendar.DAY_OF_MONTH) + "");
		toMonthTxt.setText(monthNames[toDate.get(Calendar.MONTH)]);

	}

	/**
	 * Records which field the calendar is for; onCalendarDone reads it to decide which date to
	 * check and update.
	 */
	View.OnClickListener fromDateClickListener = new View.OnClickListener() {

		public void onClick(View v) {
			pendingDateAction = "FROM_DATE_SELECTED";
			openCalendar(fromDate);
		}
	};
	View.OnClickListener toDateClickListener = new View.OnClickListener() {

		public void onClick(View v) {
			pendingDateAction = "TO_DATE_SELECTED";
			openCalendar(toDate);
		}
	};

	/**
	 * selectedCalendar holds the pick. A from date must be today or earlier and no later than the
	 * to date; a to date must be today or earlier and no earlier than the from date. A failed
	 * check shows a dialog and keeps the old value.
	 */
	@Override
	protected void onCalendarDone() {
		super.onCalendarDone();
		if (pendingDateAction.equalsIgnoreCase("FROM_DATE_SELECTED")) {
			selectedFromDate = selectedCalendar;
			if (!(DateFormatter.isBefore(selectedFromDate, getToday()) || DateFormatter.isSameDay(
					selectedFromDate, getToday()))) {
				MSFDialog.showOkDialog(activityContext, getLabel("DIALOG_HEADER"),
						getLabel("BA_STREQ_FROM_GREATER_THAN_TO_DATE_ERROR"));
			} else if (!(DateFormatter.isBefore(selectedFromDate, toDate) || DateFormatter
					.isSameDay(selectedFromDate, toDate))) {
				MSFDialog.showOkDialog(activityContext, getLabel("DIALOG_HEADER"),
						getLabel("CC_STMT_FROMDATE_LESSEQUAL_TODATE"));
			} else {
				fromDate = selectedFromDate;
				fromYearTxt.setText(fromDate.get(Calendar.YEAR) + "");
				fromDayTxt.setText(fromDate.get(Calendar.DAY_OF_MONTH) + "");
				fromMonthTxt.setText(monthNames[fromDate.get(Calendar.MONTH)]);
			}

		} else if (pendingDateAction.equalsIgnoreCase("TO_DATE_SELECTED")) {
			selectedToDate = selectedCalendar;
			if (!(DateFormatter.isBefore(selectedToDate, getToday()) || DateFormatter.isSameDay(
					selectedToDate, getToday()))) {
				MSFDialog.showOkDialog(activityContext, getLabel("DIALOG_HEADER"),
						getLabel("BA_STREQ_FROM_AND_TO_GREATER_THAN_CURRENT_DATE_ERROR"));
			} else if (!(DateFormatter.isAfter(selectedToDate, fromDate) || DateFormatter
					.isSameDay(selectedToDate, fromDate))) {
				MSFDialog.showOkDialog(activityContext, getLabel("DIALOG_HEADER"),
						getLabel("CC_STMT_TODATE_GREATEQUAL_FROMDATE"));
			} else {
				toDate = selectedToDate;
				toYearTxt.setText(toDate.get(Calendar.YEAR) + "");
				toDayTxt.setText(toDate.get(Calendar.DAY_OF_MONTH) + "");
				toMonthTxt.setText(monthNames[toDate.get(Calendar.MONTH)]);
			}
		}

	}

	// Calendar modal
	private Calendar toDate = Calendar.getInstance();

	// date view
	private LinearLayout fromDateLayout;
	private LinearLayout toDateLayout;
	private KMBTextView fromDayTxt;
	private KMBTextView fromMonthTxt;
	private KMBTextView fromYearTxt;
	private KMBTextView toDayTxt;
	private KMBTextView toMonthTxt;
	private KMBTextView toYearTxt;
	private Button submitButton;

	// current tab selected
	private int selectedTab = -1;
	/**
	 * Position of the custom label in statementOptions; refreshTransactionView and onResponseValid
	 * compare against a literal 3, so all three must change together.
	 */
	private final int customTabIndex = 3;
	/**
	 * Set when an account arrives by extra or by stored params; cleared once onAccountsLoaded has
	 * selected that account or found it absent.
	 */
	private boolean pendingAccountSelect = false;

	/**
	 * selectedTab is saved first because refreshTransactionView, which the period tabs call,
	 * branches on it.
	 */
	@Override
	public void onMenuItemSelected(int index) {
		// Statement option selected
		super.onMenuItemSelected(index);
		selectedTab = index;
		if (index == 0) { // last 10 trans
			currentFilter = lastTenFilter;
			balTextView.setTextColor(getResources().getColor(com.brivibex.kmb.R.color.accountbal_blue));
			balTextView.setText(underlineText(getLabel("BA_ACCACT_STMT_LT")));
			showTransactionList();
			refreshTransactionView();
			recordAnalyticsKey("ACCOUNT_ACTIVITY_LAST_10_TRANS");
		}
		if (index == 1) { // last week trans
			currentFilter = lastWeekFilter;
			balTextView.setTextColor(getResources().getColor(com.brivibex.kmb.R.color.accountbal_blue));
			balTextView.setText(underlineText(getLabel("BA_ACCACT_STMT_LW")));
			showTransactionList();
			refreshTransactionView();
			recordAnalyticsKey("ACCOUNT_ACTIVITY_LAST_10_TRANS");
		}
		if (index == 2) { // last month trans
			currentFilter = lastMonthFilter;
			balTextView.setTextColor(getResources().getColor(com.brivibex.kmb.R.color.accountbal_blue));
			balTextView.setText(underlineText(getLabel("BA_ACCACT_STMT_LM")));
			showTransactionList();
			refreshTransactionView();
			recordAnalyticsKey("ACCOUNT_ACTIVITY_LAST_10_TRANS");
		}
		// Tabs 4 to 7 leave this screen and pass the drum's account as the ACCOUNT_NUMBER extra,
		// the same extra that hideCalendar reads on arrival.
		if (accountNumbers != null) {
			if (index == customTabIndex) { // custom
				currentFilter = customFilter;
				hideView(com.brivibex.kmb.R.id.showMsgOnScreenSecondLayout);
				commonBalanceLayout.setVisibility(View.GONE);
				customDateLayout.setVisibility(View.VISIBLE);
				activityList.setVisibility(View.GONE);
				// The custom tab fetches nothing here; the submit button starts the fetch once
				// dates are chosen.
				initCustomDates();
				recordAnalyticsKey("ACCOUNT_ACTIVITY_CUSTOM_DATES_FILTER");
			}
			if (index == 4) { // account overview
				buildAccountIntent();
				navigateToMenu2("ACCOVR", navIntent);
				recordAnalyticsKey("ACCOUNT_ACTIVITY_ACCOUNT_OVERVIEW_SELECTED");
			}
			if (index == 5) { // transfer money
				buildAccountIntent();
				navigateToMenu2("FNDTR", navIntent);
				recordAnalyticsKey("ACCOUNT_ACTIVITY_TRANSFER_MONEY_SELECTED");
			}
			if (index == 6) { // statement request
				buildAccountIntent();
				navigateToMenu2("STREQ", navIntent);
				recordAnalyticsKey("ACCOUNT_ACTIVITY_STMT_REQUEST_SELECTED");
			}
			if (index == 7) { // Bill payment
				buildAccountIntent();
				navigateToMenu2("BPPAY", navIntent);
				recordAnalyticsKey("ACCOUNT_ACTIVITY_PAY_DUE_BILLS_SELECTED");
			}

		}
	}

	/**
	 * Reads the drum's current index into accountNumbers, so it relies on the overview having
	 * loaded.
	 */
	private void buildAccountIntent() {
		navIntent = new Intent();
		int index = accountDrum.getSelectedIndex();
		navIntent.putExtra("ACCOUNT_NUMBER", accountNumbers.get(index));
	}

	@Override
	protected void onStop() {
		super.onStop();
		// All collected keys are sent together, then cleared so a later stop sends only new keys.
		if (null != analyticsTags && analyticsTags.size() > 0) {
			Localytics.tagEvent("ACCOUNT_ACTIVITY_SCREEN_EVENTS", analyticsTags);
			analyticsTags.clear();
		}
	}

	/**
	 * Creates the map if it is null, then stores the key as both key and value, so recording the
	 * same key twice keeps one entry.
	 */
	private void recordAnalyticsKey(String key) {
		if (null == analyticsTags) {
			analyticsTags = new HashMap<String, String>();
		}
		analyticsTags.put(key, key);
	}
}
