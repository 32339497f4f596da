/*
 * Lets the user pick an account, a statement period and a delivery mode, then hands them to
 * StatementRequestConfirmScreen. onCreate builds the views, the period tabs and the send-via tabs,
 * then asks AccountOverviewFetcher for the account list, which arrives in onResponseValid and
 * fills the drum picker and the parallel accountNumbers list. Period tab resets, calendar picks
 * and openConfirmScreen all read and replace the shared fromCalendar and toCalendar fields, with
 * index 3 of periodSelector standing for the custom range. Selection events are gathered in
 * eventParams and sent to Localytics in one batch when the activity stops.
 */
package com.brivibex.kmb.mobile.bank.statementrequest;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;

import com.localytics.android.Localytics;
import com.brivibex.kbank.mobile.R;
import com.brivibex.kmb.banking.accountoverview.AccountOverviewFetcher;
import com.brivibex.kmb.constants.AppConstants;
import com.brivibex.kmb.drum.HorizontalTabSelector;
import com.brivibex.kmb.drum.TabSelectionListener;
import com.brivibex.kmb.login.AccountDetails;
import com.brivibex.kmb.mobile.CalendarActivity;
import com.brivibex.kmb.mobile.more.profile.ContactUsScreen;
import com.brivibex.kmb.model.bankingaccountoverview.AccountList;
import com.brivibex.kmb.model.bankingaccountoverview.BankingAccountOverviewResponse;
import com.brivibex.kmb.view.KMBButton;
import com.brivibex.kmb.view.KMBTextView;
import com.brivibex.request.JSONResponse;
import com.brivibex.ui.MSFDialog;
import com.brivibex.ui.button.ButtonFocusManager;
import com.brivibex.ui.button.ButtonStyle;
import com.brivibex.ui.scrollview.MSFHorizontalScrollView;
import com.brivibex.util.date.DateFormatter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class StatementRequestScreen extends CalendarActivity implements OnClickListener, AppConstants, TabSelectionListener {

	private KMBTextView fromDayTxt, fromMonthTxt, fromYearTxt;
	private KMBTextView toDayTxt, toMonthTxt, toYearTxt;
	private KMBTextView statementTxt;
	private KMBButton emailBtn, postBtn;
	private LinearLayout fromDateLayout;
	private LinearLayout toDateLayout;
	private LinearLayout dynamicMonthsBtn;
	private KMBButton leftButton;
	private KMBButton rightButton;
	private KMBButton centerButton;
	private String emailId;
	private HorizontalTabSelector drumPicker;
	private BankingAccountOverviewResponse accountOverviewResponse;

	private ButtonFocusManager periodSelector;
	private ArrayList<String> menuLabels = new ArrayList<String>();

	private String[] periodLabels;
	/**
	 * Holds each account's getApac value in the drum picker's order, so a picker index reads the
	 * matching account here; it stays empty until the overview response arrives.
	 */
	private ArrayList<String> accountNumbers = new ArrayList<String>();
	/**
	 * Month offsets for period tabs 0 to 2, as strings, filled in setupButtons; the custom tab 3
	 * has no entry and is handled separately.
	 */
	private ArrayList<String> periodMonths = new ArrayList<String>();
	private MSFHorizontalScrollView accountHorizontalScroll;
	/**
	 * Either "E" for email or "P" for post, set by the send-via styles' reset and read by
	 * openConfirmScreen, then passed on as the dispatch mode.
	 */
	private String sendMode;
	private ButtonFocusManager sendViaSelector;
	private ButtonStyle emailSendOption, postSendOption;
	private Calendar toCalendar = Calendar.getInstance();

	/**
	 * In populateGrid this becomes the first of the month before the one createCalendar returns,
	 * and it is the end-of-range source for every preset period.
	 */
	private Calendar currentMonth = createCalendar();
	private Calendar sixMonthsAgo = createCalendar();
	private Calendar oneYearAgo = createCalendar();
	/**
	 * Upper bound for calendar picks and the to date of a fresh custom range.
	 */
	private Calendar today = createCalendar();
	private Calendar fromCalendar;
	private String fromDateDisplay;
	private String toDateDisplay;
	private String fromDateParam;
	private String toDateParam;

	private Calendar tempFromDate;
	private Calendar tempToDate;
	/**
	 * Records which date field opened the calendar; it stays null until one of the two date
	 * layouts is tapped.
	 */
	private String pendingDateSelection = null;
	/**
	 * openConfirmScreen uses toCalendar as chosen only when this is true and tab 3 is selected;
	 * otherwise it rebuilds the end of the previous month.
	 */
	private boolean customRangeSelected = false;

	/**
	 * Used both for the confirm screen launch and for menu navigation; prepareMenuIntent replaces
	 * it with a new intent.
	 */
	private Intent resultIntent;
	
	private AccountOverviewFetcher accountOverviewService;
	
	/**
	 * Analytics parameters keyed by category, flushed and cleared in onStop.
	 */
	private HashMap<String, String> eventParams = new HashMap<String, String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.base_layout);
		setMenuKey("BA_STATEMENT_REQUEST");
		// Labels must exist before initViews, which shows periodLabels[0], and before
		// buildPeriodButtons; their order fixes the tab indices, with the custom tab last at index
		// 3.
		periodLabels = new String[] { getLabel("BA_STREQ_STPEROID_ONE_MONTH"),
				getLabel("BA_STREQ_STPEROID_THREE_MONTHS"),
				getLabel("BA_STREQ_STPEROID_SIX_MONTHS"),
				getLabel("BA_STREQ_STPEROID_CUSTOM") };

		// initViews must run before setupButtons, which uses accountHorizontalScroll and the
		// common buttons found there, and before the tab builders, which add to dynamicMonthsBtn
		// and set emailBtn and postBtn.
		initViews();
		hideCalendar();

		setupButtons();
		buildPeriodButtons(periodLabels);
		setupSendViaButtons();

		// accountOverviewService is created in setupButtons, so this call has to stay after it.
		loadAccountOverview();
	}

	private void initViews() {
		
		inflateLayout(R.layout.banking_statementrequest);
		
		accountHorizontalScroll = (MSFHorizontalScrollView) findViewById(com.brivibex.kmb.R.id.accOVHorizontalScrollView);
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
		dynamicMonthsBtn = (LinearLayout) findViewById(R.id.dynamicMonthsBtn);
		emailBtn = (KMBButton) findViewById(R.id.emailBtn);
		postBtn = (KMBButton) findViewById(R.id.postBtn);
		leftButton = (KMBButton) findViewById(R.id.commonLeftButton);
		rightButton = (KMBButton) findViewById(R.id.commonRightButton);
		centerButton = (KMBButton) findViewById(R.id.commonCenterButton);
		statementTxt = (KMBTextView) findViewById(R.id.statementTxt);
		// The default label matches tab 0, which buildPeriodButtons selects.
		statementTxt.setText(getLabel("BA_STREQ_STATEMENT_LBL") + " "
				+ periodLabels[0]);
		

		populateMenu();
		setupMenu(menuLabels, null);
		initCalendar();
		// Sets the default range, which covers the whole previous month.
		populateGrid();
	}

	OnClickListener fromDateClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			// onCalendarDone reads this flag to decide which date the picked calendar value fills in.
			pendingDateSelection = "FROM_DATE_SELECTED";
			// Enables a fixed lower bound for the start date; Calendar months count from zero, so
			// the 7 below means the eighth month.
			setUseMinDate(true);
			Calendar minDate = Calendar.getInstance();
			minDate.set(2011, 7, 12);
			setMinDate(minDate);

			// Opens the picker on the current start date.
			openCalendar(fromCalendar);
		}
	};

	OnClickListener toDateClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			// Tapping the to date counts as choosing a custom range even before a date is
			// confirmed.
			customRangeSelected = true;
			pendingDateSelection = "TO_DATE_SELECTED";
			openCalendar(toCalendar);
		}

	};

	private void populateMenu() {
		// The order fixes the indices onMenuItemSelected handles: 0 is ACCACT, 1 is ACCOVR, 2 is
		// contact us.
		menuLabels.add(getLabel("ACCACT"));
		menuLabels.add(getLabel("ACCOVR"));
		menuLabels.add(getLabel("MORE_CONTACT_US"));

	}

	private void populateGrid() {
		final int oneMonthAgo = -1;
		sixMonthsAgo.add(Calendar.MONTH, - 6);
		oneYearAgo.add(Calendar.YEAR, - 1);
		// setting FROM date
		currentMonth.add(Calendar.MONTH, oneMonthAgo);
		// Example: if currentMonth started on 15 March it is now 1 February, so the default range
		// is that whole month.
		currentMonth.set(Calendar.DATE, 1);
		fromCalendar = currentMonth;
		int year = currentMonth.get(Calendar.YEAR);
		fromYearTxt.setText("" + year);
		int day = currentMonth.get(Calendar.DATE);
		fromDayTxt.setText("" + day);
		fromMonthTxt.setText(monthNames[currentMonth.get(Calendar.MONTH)]);
		// setting TO date

		int lastDate = currentMonth.getActualMaximum(Calendar.DATE);
		toCalendar = currentMonth;
		int toYear = toCalendar.get(Calendar.YEAR);
		toYearTxt.setText("" + toYear);
		// getActualMaximum gives the month's length, 28 to 31, for example 29 for a leap-year
		// February.
		toDayTxt.setText("" + lastDate);
		toMonthTxt.setText(monthNames[toCalendar.get(Calendar.MONTH)]);
		toCalendar.set(Calendar.MONTH, toCalendar.get(Calendar.MONTH));
		toCalendar.set(Calendar.DATE, lastDate);
		toCalendar.set(Calendar.YEAR, toCalendar.get(Calendar.YEAR));
	}

	private void hideCalendar() {
	}

	private void setupButtons() {
		setTitleText(getLabel("BA_STREQ_SCREEN_HEADING"));
		leftButton.setVisibility(View.GONE);
		rightButton.setVisibility(View.GONE);
		centerButton.setVisibility(View.VISIBLE);
		centerButton.setText(getLabel("KMB_SUBMIT"));
		centerButton.setTextSize(14);
		centerButton.setBackgroundResource(com.brivibex.kmb.R.drawable.btn_green);
		centerButton.setPadding(0, 6, 0, 6);
		centerButton.setTextColor(getResources().getColor(com.brivibex.kmb.R.color.white));
		centerButton.setOnClickListener(this);
		drumPicker = new HorizontalTabSelector(this,
				accountHorizontalScroll, this);
		accountOverviewService = new AccountOverviewFetcher(this, helper);

		drumPicker.setArrowViews(com.brivibex.kmb.R.id.drum_lt_arrow, com.brivibex.kmb.R.id.drum_rt_arrow);
		periodMonths.add("1");
		periodMonths.add("3");
		periodMonths.add("6");
	}

	/**
	 * Builds a tab style whose reset records the delivery mode for its button: emailBtn gives "E"
	 * and postBtn gives "P". The center backgrounds set here are replaced by left and right ones
	 * in setupSendViaButtons.
	 */
	private ButtonStyle createSendViaSelector(final KMBButton button) {
		ButtonStyle style = new ButtonStyle(button) {

			@Override
			public void reset() {
				if (button == emailBtn) {
					sendMode = "E";
				} else if (button == postBtn) {
					sendMode = "P";
				}
			}
		};
		style.setNormalBackgroundRes(com.brivibex.kmb.R.drawable.btntab_silver_center);
		style.setFocusBackgroundRes(com.brivibex.kmb.R.drawable.btntab_blue_center);
		style.setNormalTextColor(Color.BLACK);
		style.setFocusTextColor(Color.WHITE);
		style.setPadding(5, 5, 5, 5);
		return style;
	}

	/**
	 * Recomputes the displayed range for period tab selector. For tabs 0 to 2 the start is the
	 * first of the month i months before createCalendar's date and the end is the last day of
	 * currentMonth; for the custom tab 3 the start is the first of the current month and the end
	 * is today. Example: if createCalendar returns 20 June and the three-month tab is chosen, i is
	 * 3, so the start is 1 March and the end stays at 31 May.
	 */
	private void updateMonth(int i, int selector) {
		// setting FROM date
		Calendar tempDate = createCalendar();
		// The custom tab keeps the current month and leaves the label to its caller, which blanks
		// it.
		if (periodSelector.getSelectedIndex() != 3) {
			tempDate.add(Calendar.MONTH, -i);
			statementTxt.setText(getLabel("BA_STREQ_STATEMENT_LBL") + " "
					+ periodLabels[selector]);
		}
		tempDate.set(Calendar.DATE, 1);
		fromCalendar = tempDate;
		int year = tempDate.get(Calendar.YEAR);
		fromYearTxt.setText("" + year);
		int day = tempDate.get(Calendar.DATE);
		fromDayTxt.setText("" + day);
		fromMonthTxt.setText(monthNames[tempDate.get(Calendar.MONTH)]);
		// setting T0 date
		if (periodSelector.getSelectedIndex() == 3) {
			customRangeSelected = true;
			toCalendar = today;
			int toYear1 = toCalendar.get(Calendar.YEAR);
			toYearTxt.setText("" + toYear1);
			toDayTxt.setText("" + toCalendar.get(Calendar.DATE));
			toMonthTxt.setText(monthNames[toCalendar.get(Calendar.MONTH)]);

		} else {
			// Preset periods end on the last day of currentMonth, whatever i is.
			int lastDate = currentMonth.getActualMaximum(Calendar.DATE);
			toCalendar = currentMonth;
			int toYear = toCalendar.get(Calendar.YEAR);
			toYearTxt.setText("" + toYear);
			toDayTxt.setText("" + lastDate);

			toMonthTxt.setText(monthNames[toCalendar.get(Calendar.MONTH)]);

		}
	}

	/**
	 * Creates one weighted tab button per label inside dynamicMonthsBtn, groups them under
	 * periodSelector and selects tab 0.
	 */
	private void buildPeriodButtons(String[] tabs) {
		int noOfButtons = tabs.length;
		KMBButton[] periodButtons = new KMBButton[noOfButtons];

		ButtonStyle[] periodStyles = new ButtonStyle[noOfButtons];
		for (int i = 0; i < noOfButtons; i++) {
			periodButtons[i] = new KMBButton(this);
			periodButtons[i].setText(tabs[i]);
			periodStyles[i] = new ButtonStyle(periodButtons[i]) {
				@Override
				public void reset() {
					// The custom flag is cleared first; updateMonth sets it again when tab 3 is
					// chosen.
					customRangeSelected = false;
					// periodSelector is only assigned after the loop, so this override must not
					// run before then.
					int selector = periodSelector.getSelectedIndex();
					if (selector == 3) {

						statementTxt.setText(" ");
						// The 1 has no effect for tab 3, because updateMonth skips the month
						// subtraction there.
						updateMonth(1, selector);
						recordEvent("STATEMENT_REQUEST_DATE_RANGE", "STATEMENT_REQUEST_DATE_RANGE_CUSTOM_SELECTED");
					} else {
						// Tabs 0 to 2 map to 1, 3 and 6 months through periodMonths; each choice
						// also records one event value, replacing any earlier value under the same
						// key.
						updateMonth(Integer.parseInt(periodMonths
								.get(selector)), selector);
						// Record events
						if(periodMonths != null) {
							if("1".equalsIgnoreCase(periodMonths.get(selector))) {
								recordEvent("STATEMENT_REQUEST_DATE_RANGE", "STATEMENT_REQUEST_DATE_RANGE_ONE_MONTH");
							} else if("3".equalsIgnoreCase(periodMonths.get(selector))) {
								recordEvent("STATEMENT_REQUEST_DATE_RANGE", "STATEMENT_REQUEST_DATE_RANGE_THREE_MONTHS");
							} else if("6".equalsIgnoreCase(periodMonths.get(selector))) {
								recordEvent("STATEMENT_REQUEST_DATE_RANGE", "STATEMENT_REQUEST_DATE_RANGE_SIX_MONTHS");
							}
						}
					}
				}
			};
			periodButtons[i].setPadding(5, 5, 5, 5);
			periodButtons[i].setTextSize(14);
			periodStyles[i].setNormalTextColor(Color.BLACK);
			periodStyles[i].setFocusTextColor(Color.WHITE);
			// Backgrounds follow position so the tabs read as one segmented bar: a lone tab uses
			// the center shape, the first uses the left, the last uses the right, and the others
			// use the center.
			if (noOfButtons == 1) {
				periodStyles[i]
						.setNormalBackgroundRes(com.brivibex.kmb.R.drawable.btntab_silver_center);
				periodStyles[i]
						.setFocusBackgroundRes(com.brivibex.kmb.R.drawable.btntab_blue_center);
			} else if (i == 0) {
				periodStyles[i]
						.setNormalBackgroundRes(com.brivibex.kmb.R.drawable.btntab_silver_left);
				periodStyles[i]
						.setFocusBackgroundRes(com.brivibex.kmb.R.drawable.btntab_blue_left);
			} else if (i == noOfButtons - 1) {
				periodStyles[i]
						.setNormalBackgroundRes(com.brivibex.kmb.R.drawable.btntab_silver_rigth);
				periodStyles[i]
						.setFocusBackgroundRes(com.brivibex.kmb.R.drawable.btntab_blue_rigth);
			} else {
				periodStyles[i]
						.setNormalBackgroundRes(com.brivibex.kmb.R.drawable.btntab_silver_center);
				periodStyles[i]
						.setFocusBackgroundRes(com.brivibex.kmb.R.drawable.btntab_blue_center);
			}
			// Equal weight 1 shares the row width among the tabs.
			periodButtons[i].setLayoutParams(new LinearLayout.LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT, 1));
			dynamicMonthsBtn.addView(periodButtons[i]);
		}

		periodSelector = new ButtonFocusManager(periodStyles);
		// Starts on the one-month tab, matching populateGrid's default range and the initial
		// label.
		periodSelector.selectIndex(0);

	}

	private void setupSendViaButtons() {
		emailSendOption = createSendViaSelector(emailBtn);
		postSendOption = createSendViaSelector(postBtn);

		emailSendOption.setNormalBackgroundRes(com.brivibex.kmb.R.drawable.btntab_silver_left);
		emailSendOption.setFocusBackgroundRes(com.brivibex.kmb.R.drawable.btntab_blue_left);
		emailSendOption.setPadding(25, 5, 25, 5);

		postSendOption.setNormalBackgroundRes(com.brivibex.kmb.R.drawable.btntab_silver_rigth);
		postSendOption.setFocusBackgroundRes(com.brivibex.kmb.R.drawable.btntab_blue_rigth);
		postSendOption.setPadding(25, 5, 25, 5);

		ButtonStyle[] styles = new ButtonStyle[] { emailSendOption,
				postSendOption };
		sendViaSelector = new ButtonFocusManager(styles);
		// Email is the default only when AccountDetails holds an email id, and emailId is only set
		// in this branch; otherwise the email tab is disabled and greyed, and post is selected.
		if (AccountDetails.getInstance(activityContext).getEmailId() != null) {
			emailId = AccountDetails.getInstance(activityContext).getEmailId();
			sendViaSelector.selectIndex(0);
			this.recordEvent("STATEMENT_REQUEST_SEND_VIA", "STATEMENT_REQUEST_SEND_VIA_EMAIL_SELECTED");
		} else {
			emailBtn.setEnabled(false);
			emailBtn.setTextColor(Color.GRAY);
			sendViaSelector.selectIndex(1);
			this.recordEvent("STATEMENT_REQUEST_SEND_VIA", "STATEMENT_REQUEST_SEND_VIA_POST_SELECTED");
		}
	}

	private void loadAccountOverview() {
		showProgressDialog(getLabel("BA_ACCOVR_ALL_ACCTS_LOADING_MSG"), false);
		// The result arrives in onResponseValid as the AccountOverview service of the Banking
		// group.
		accountOverviewService.fetchOverviewWithCache(getCrn2(),
				"CACHE_ACCOVR");
	}

	/**
	 * Fills the drum picker with one two-line label per account, made of the product type, a
	 * newline and the getApac value. It rebuilds accountNumbers in the same order so that picker
	 * indices match. With an empty list the picker gets no items and no scroll is attempted; the
	 * scroll is also skipped when the picker already sits at selectedIndex.
	 */
	private void populateAccountList(List<AccountList> accountsList,
			int selectedIndex) {
		ArrayList<String> accountList = new ArrayList<String>();
		// Clearing first keeps the list aligned with the picker if a second response arrives.
		accountNumbers.clear();

		for (AccountList acList : accountsList) {
			accountList
					.add(acList.getProductType() + "\n" + acList.getApac());
			accountNumbers.add(acList.getApac()); 
		}
		drumPicker.setItems(accountList);
		if (accountNumbers.size() > 0) {
			if (drumPicker.getSelectedIndex() != selectedIndex) {
				drumPicker.scrollToIndex(selectedIndex);
			}
		}

	}

	@Override
	protected void onCalendarDone() {
		super.onCalendarDone();
		
		// Any calendar pick moves the period tabs to custom (index 3), so the preset range no
		// longer applies.
		if(periodSelector.getSelectedIndex() == 0 || 
				periodSelector.getSelectedIndex() == 1 || 
				periodSelector.getSelectedIndex() == 2){
			periodSelector.selectIndex(3);
		}
		
		// A from date is kept only if it is on or before today and on or before the current to
		// date; otherwise a dialog shows and the old start stays. Example: with the to date at 31
		// May and today 20 June, picking 2 June fails the second test.
		if (pendingDateSelection.equalsIgnoreCase("FROM_DATE_SELECTED")) {
			tempFromDate = this.selectedCalendar;
			
			if (!(DateFormatter.isBeforeDate(tempFromDate, today) || DateFormatter.isSameDate(tempFromDate, today))) {
				MSFDialog.showNeutralDialog(activityContext,
						getLabel("DIALOG_HEADER"),
						getLabel("BA_STREQ_FROM_GREATER_THAN_TO_DATE_ERROR"),
						getLabel("KMB_OK"));
			} else if (!(DateFormatter.isBeforeDate(tempFromDate, toCalendar) || DateFormatter.isSameDate(tempFromDate, toCalendar))) {
				MSFDialog.showNeutralDialog(activityContext,
						getLabel("DIALOG_HEADER"),
						getLabel("CC_STMT_FROMDATE_LESSEQUAL_TODATE"),
						getLabel("KMB_OK"));
			} else {
				fromCalendar = tempFromDate;
				// bind to textview
				fromYearTxt.setText("" + fromCalendar.get(Calendar.YEAR));
				fromDayTxt.setText("" + fromCalendar.get(Calendar.DATE));
				fromMonthTxt
						.setText(monthNames[fromCalendar
								.get(Calendar.MONTH)]);
			}
		} else if (pendingDateSelection.equalsIgnoreCase("TO_DATE_SELECTED")) {
			tempToDate = this.selectedCalendar;

			// A to date must not be after today and not before the current from date; a valid pick
			// also sets customRangeSelected, so openConfirmScreen then sends this date instead of
			// the month end.
			if (!(DateFormatter.isBeforeDate(tempToDate, today)||DateFormatter.isSameDate(tempToDate, today))) {
				MSFDialog
						.showNeutralDialog(activityContext,
								getLabel("DIALOG_HEADER"),
								getLabel("BA_STREQ_FROM_AND_TO_GREATER_THAN_CURRENT_DATE_ERROR"),
								getLabel("KMB_OK"));
			} else if (!(DateFormatter.isAfterDate(tempToDate, fromCalendar)||DateFormatter.isSameDate(tempToDate, fromCalendar))) {
				MSFDialog.showNeutralDialog(activityContext,
						getLabel("DIALOG_HEADER"),
						getLabel("CC_STMT_TODATE_GREATEQUAL_FROMDATE"),
						getLabel("KMB_OK"));
			} else {
				customRangeSelected = true;
				toCalendar = tempToDate;
				// bind to textview
				toYearTxt.setText("" + toCalendar.get(Calendar.YEAR));
				toDayTxt.setText("" + toCalendar.get(Calendar.DATE));
				toMonthTxt.setText(monthNames[toCalendar.get(Calendar.MONTH)]);

			}
		}
	}

	@Override
	public void onResponseValid(Object response) {
		super.onResponseValid(response);

		JSONResponse jResponse = (JSONResponse) response;
		// Only the Banking AccountOverview response is handled; a failed cast or a missing list is
		// caught and printed, which leaves accountNumbers empty, so the submit button then does
		// nothing.
		if (jResponse.getServiceName().equalsIgnoreCase("AccountOverview")
				&& jResponse.getServiceGroup().equalsIgnoreCase("Banking")) {
			try {
				accountOverviewResponse = (BankingAccountOverviewResponse) jResponse
						.getResponse();
				// Starts with the first account selected.
				populateAccountList(accountOverviewResponse.getAccountList(), 0);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

	}

	@Override
	public void onItemSelected2(int index, String item, KMBTextView tv) {
	}

	@Override
	public void onClick(View arg0) {
		// Only the submit button is registered with this listener.
		switch (arg0.getId()) {
		case R.id.commonCenterButton:
			openConfirmScreen();
			break;
		}
	}

	/**
	 * Builds two forms of the range: "dd MMM yyyy" text for the confirm rows and "dd-MM-yyyy"
	 * parameters for the service call. Unless the custom tab is active with customRangeSelected,
	 * the end date is rebuilt as the last day of currentMonth and toCalendar is set back to
	 * currentMonth.
	 */
	private void openConfirmScreen() {
		SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy");

		if (fromCalendar != null) {
			fromDateDisplay = sdf.format(fromCalendar.getTime());

		}
		if (toCalendar != null) {
			if (periodSelector.getSelectedIndex() == 3 && customRangeSelected) {
				toDateDisplay = sdf.format(toCalendar.getTime());

			} else {
				int lastDate = currentMonth.getActualMaximum(Calendar.DATE);

				toCalendar = currentMonth;

				toDateDisplay = lastDate
						+ " "
						+ monthNames[toCalendar.get(Calendar.MONTH)]
						+ " "
						+ toCalendar.get(Calendar.YEAR);

			}
		}

		SimpleDateFormat sdfm = new SimpleDateFormat("dd-MM-yyyy");
		if (fromCalendar != null) {
			fromDateParam = sdfm.format(fromCalendar.getTime());
		}
		if (toCalendar != null) {
			toDateParam = sdfm.format(toCalendar.getTime());
			if (periodSelector.getSelectedIndex() == 3 && customRangeSelected) {
				toDateParam = sdfm.format(toCalendar.getTime());
			} else {
				// Built by hand from the month-end day. getActualMaximum is 28 to 31, so the day
				// always has two digits, and MONTH is zero-based, so index 4 becomes "05" through
				// +1 and %02d, giving 31-05 followed by the year.
				int lastDate = currentMonth.getActualMaximum(Calendar.DATE);
				toCalendar = currentMonth;
				toDateParam = lastDate
						+ "-"
						+ String.format("%02d",
								toCalendar.get(Calendar.MONTH) + 1) + "-"
						+ toCalendar.get(Calendar.YEAR);
			}
		}

		// Without loaded accounts the tap does nothing.
		if (accountNumbers.size() > 0) {

			// The picker index lines up with accountNumbers because populateAccountList fills both
			// in the same order.
			int accIndex = drumPicker.getSelectedIndex();

			ArrayList<String> keys = new ArrayList<String>();
			ArrayList<String> values = new ArrayList<String>();
			
			keys.add(getLabel("BA_STREQ_ACCOUNT_NUMBER_LBL"));
			// The account number must stay the first value, because StatementRequestConfirmScreen
			// reads it with confirmValues.get(0) for the request.
			values.add(accountNumbers.get(accIndex));

			keys.add(getLabel("BA_STREQ_START_DATE_LBL"));
			values.add(fromDateDisplay);

			keys.add(getLabel("BA_STREQ_END_DATE_LBL"));
			values.add(toDateDisplay);

			keys.add(getLabel("BA_STREQ_SENDING_VIA_LBL"));
			// sendMode must be non-null here; emailId is shown beside the email label.
			if (sendMode.equalsIgnoreCase("E")) {
				values.add(getLabel("BA_STREQ_SEND_VIA_EMAIL") + " \n(" + emailId
						+ ")");

			} else {
				values.add(getLabel("BA_STREQ_SEND_VIA_POST"));
			}

			resultIntent = new Intent(this,
					StatementRequestConfirmScreen.class);
			resultIntent
					.putStringArrayListExtra("CONFIRM_KEY_ARRAYLIST", keys);
			resultIntent.putStringArrayListExtra("CONFIRM_VALUE_ARRAYLIST",
					values);
			// The parameter strings and sendMode travel as separate extras because the confirm
			// screen passes them straight to requestStatement, while the two lists are only shown.
			resultIntent.putExtra("FROMDATEREQUEST", fromDateParam);
			resultIntent.putExtra("TODATEREQUEST", toDateParam);
			resultIntent.putExtra("STATEMEMNT_REQUEST_DISPATCHMODE", sendMode);

			startActivityForResult(resultIntent, 1);
		}
	}

	@Override
	public void onMenuItemSelected(int index) {
		super.onMenuItemSelected(index);
		// Indices follow populateMenu; both account menus receive the selected account number
		// through prepareMenuIntent.
		if (index == 0) {
			prepareMenuIntent();
			navigateToMenu2("ACCACT", resultIntent);
		}
		if (index == 1) {
			prepareMenuIntent();
			navigateToMenu2("ACCOVR", resultIntent);
		}

		if (index == 2) {
			startScreen(ContactUsScreen.class);
		}
	}

	private void prepareMenuIntent() {
		// A new intent replaces any one left from openConfirmScreen, so the menu never carries the
		// confirm extras.
		resultIntent = new Intent();
		// The account number is added only once the account list has loaded.
		if (accountNumbers.size() > 0) {
			int accIndex = drumPicker.getSelectedIndex();
			resultIntent.putExtra("ACCOUNT_NUMBER",
					accountNumbers.get(accIndex));
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		
		// All collected parameters go out as a single STATEMENT_REQUEST_SCREEN_EVENTS event, then
		// the map is cleared so the next visit starts empty.
		if (eventParams != null && eventParams.size() > 0) {
			Localytics.tagEvent("STATEMENT_REQUEST_SCREEN_EVENTS",eventParams);
			eventParams.clear();
		}
	}
	
	/**
	 * The map is keyed by parameter name, so only the latest value per category reaches
	 * Localytics; for example, picking the three-month tab after the one-month tab leaves only the
	 * three-month value.
	 */
	private void recordEvent(String paramName,String paramValue){
	if(eventParams==null){
		eventParams= new HashMap<String, String>();
	}
	
	eventParams.put(paramName, paramValue);
}

}
