/*
 * Lets the user pick one of their primary credit cards from a horizontal drum and a date window,
 * then opens the transaction query, current statement or last statement screen for that card.
 * onCreate finds the views, then hideCalendar creates the summary loader and the drum and disables
 * the three buttons, and loadAccountSummary asks for the primary cards. The reply comes back
 * through onResponseValid, which fills the drum, enables the buttons and seeds the from date from
 * a billing date, while the to date starts at today. Calendar picks are checked in onCalendarDone
 * against a six-month lower bound, today and the other date, using pendingDateSelection to know
 * which field was tapped.
 */
package com.brivibex.kmb.mobile.creditcard.transactionquery;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.brivibex.kbank.mobile.R;
import com.brivibex.kmb.drum.HorizontalTabSelector;
import com.brivibex.kmb.drum.TabSelectionListener;
import com.brivibex.kmb.mobile.CalendarActivity;
import com.brivibex.kmb.mobile.creditcard.laststatement.CCLastStatement;
import com.brivibex.kmb.model.creditcardccaccountsummary.CcAccountList;
import com.brivibex.kmb.model.creditcardccaccountsummary.CreditCardCCAccountSummaryResponse;
import com.brivibex.kmb.view.KMBButton;
import com.brivibex.kmb.view.KMBTextView;
import com.brivibex.request.JSONResponse;
import com.brivibex.ui.MSFDialog;
import com.brivibex.ui.scrollview.MSFHorizontalScrollView;
import com.brivibex.util.date.DateFormatter;
import com.brivibex.util.logging.Logger;
import com.brivibex.kmb.cc.accountsummary.AccountSummaryTask;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CCTransactionQueryScreen extends CalendarActivity implements
		TabSelectionListener {

	/**
	 * Top navigation titles; populateGrid fills this list before setupMenu receives it.
	 */
	private ArrayList<String> tabTitles = new ArrayList<>();

	private HorizontalTabSelector cardDrum;

	private MSFHorizontalScrollView cardScrollView;

	private LinearLayout fromDateLayout;

	private LinearLayout toDateLayout;

	private KMBTextView fromDayText;

	private KMBTextView fromMonthText;

	private KMBTextView fromYearText;

	private KMBTextView toDayText;

	private KMBTextView toMonthText;

	private KMBTextView toYearText;

	/**
	 * skipToSelectableDate moves this back one month and forward one day.
	 */
	private Calendar oneMonthBefore = createTodayCalendar();

	/**
	 * Lower bound for both picked dates in onCalendarDone. skipToSelectableDate sets it to today
	 * minus six months plus one day, so the window starts the day after the same day six months
	 * ago.
	 */
	private Calendar sixMonthsBefore = createTodayCalendar();

	/**
	 * Upper bound for both picked dates: a pick may be today but not later.
	 */
	private Calendar currentDate = createTodayCalendar();

	/**
	 * Latest from-date calendar pick. It is stored even when rejected, but only copied into
	 * fromDate once every check passes.
	 */
	private Calendar selectedFromDate;

	/**
	 * Latest to-date calendar pick. It is only copied into toDate once every check passes.
	 */
	private Calendar selectedToDate;

	private KMBButton submitButton;

	private KMBButton currentStmtButton;

	private KMBButton lastStmtButton;

	/**
	 * Starts as the current moment. setDisplayedDate then overwrites its day, month and year with
	 * the card's billing date, leaving the time-of-day fields as they were.
	 */
	private Calendar fromDate = Calendar.getInstance();

	/**
	 * Null until skipToSelectableDate sets it to a fresh today calendar.
	 */
	private Calendar toDate;

	/**
	 * Start date as a yyyy-MM-dd string, rebuilt by updateRequestDates before each use.
	 */
	private String fromDateRequest;

	private String toDateRequest;

	/**
	 * Reused for every navigation from this screen; each path builds a new Intent before filling
	 * it.
	 */
	private Intent intent;

	/**
	 * Primary card numbers in drum order, kept alongside cardNames so one drum index selects the
	 * matching entry in both.
	 */
	private ArrayList<String> ccNumbers;

	private ArrayList<String> cardNames;

	private String selectedCardNumber;

	private String selectedCardName;

	/**
	 * Billing date of the selected card, handed to the last statement screen.
	 */
	private String lastBillingDate;

	private AccountSummaryTask accountSummaryLoader;

	/**
	 * Full card list from the summary response, including cards that are not primary.
	 */
	private List<CcAccountList> accountList;

	/**
	 * Card number taken from the CREDIT_NUMBER extra, used to move the drum to that card once the
	 * list loads.
	 */
	private String preselectedCardNumber;

	/**
	 * Stays null until a date layout is clicked, so onCalendarDone must only run after one of the two
	 * date click listeners has set it.
	 */
	private String pendingDateSelection = null; // FROM_DATE_SELECTED

											// TO_DATE_SELECTED

	private boolean hasPreselectedCard = false;

	String blankText = "";

	String blankTextAlt = "";

	float scrollPosX = 0;

	float scrollPosY = 0;

	/**
	 * Starts a date-range transaction query. The yyyy-MM-dd request strings are reordered into a
	 * day, month name and year label: a string whose middle part is 3 yields monthNames[2].
	 */
	View.OnClickListener submitClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View arg0) {

			// Must run first so the strings reflect the current fromDate and toDate, not the
			// values from an earlier submit.
			updateRequestDates();
			String[] tempFrom = fromDateRequest.split("-");
			// The month in the request string is 1-based, while monthNames is indexed from 0.
			int month = Integer.parseInt(tempFrom[1]);
			String from = tempFrom[2] + " " + monthNames[month - 1] + " "
					+ tempFrom[0];
			String[] tempTo = toDateRequest.split("-");
			month = Integer.parseInt(tempTo[1]);
			String to = tempTo[2] + " " + monthNames[month - 1] + " "
					+ tempTo[0];

			intent = new Intent(CCTransactionQueryScreen.this,
					CCTransactionQueryDetailsScreen.class);
			intent.putExtra("CC_QRY_CCNO",
					selectedCardNumber);
			intent.putExtra("MENU_KEY",
					"CCTRANSHISTORY");

			intent.putExtra("FROMDATEREQUEST",
					fromDateRequest);
			intent.putExtra("TODATEREQUEST",
					toDateRequest);
			intent.putExtra("CC_QRY_FROMTODATE",
					getLabel("KMB_FROM") + " " + from + " " + getLabel("KMB_TO")
							+ " " + to);
			intent.putExtra("CCSTMTREQ_TYPE",
					"CCSTMT_TRNQRY");
			// All three buttons launch their screens with the same request code 1.
			startActivityForResult(intent, 1);

		}
	};

	/**
	 * Current statement request: it sends only the card and the CCSTMT_CUR type, with no date
	 * range.
	 */
	View.OnClickListener currentStmtClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View arg0) {

			intent = new Intent(CCTransactionQueryScreen.this,
					CCTransactionQueryDetailsScreen.class);
			intent.putExtra("MENU_KEY",
					"CC_STMT_TRAN_QRY_RES_HEADING");
			intent.putExtra("CC_QRY_CCNO",
					selectedCardNumber);
			intent.putExtra("CCSTMTREQ_TYPE",
					"CCSTMT_CUR");
			startActivityForResult(intent, 1);

		}
	};

	View.OnClickListener lastStmtClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View arg0) {

			openLastStatement();
		}
	};

	private View.OnClickListener fromDateClickListener = new View.OnClickListener() {

		// pendingDateSelection is set before the calendar opens, so onCalendarDone knows which
		// field the pick belongs to; the calendar starts at the current from date.
		@Override
		public void onClick(View v) {
			pendingDateSelection = "FROM_DATE_SELECTED";
			openCalendar(fromDate);
		}
	};

	private View.OnClickListener toDateClickListener = new View.OnClickListener() {

		// Marks the pick as a to date and opens the calendar at the current to date.
		@Override
		public void onClick(View v) {
			pendingDateSelection = "TO_DATE_SELECTED";
			openCalendar(toDate);
		}
	};

	/**
	 * Builds the screen, sets up the card drum and requests the account
	 * summary of the primary cards
	 */
	@Override
	protected void onCreate(Bundle bundle) {

		super.onCreate(bundle);
		setContentView(R.layout.base_layout);
		setMenuKey("CC_STATEMENT");
		// initViews must run before hideCalendar, which uses the buttons and scroll view it finds.
		// hideCalendar must run before loadAccountSummary, which uses the loader hideCalendar
		// creates.
		initViews();
		hideCalendar();
		loadAccountSummary();

	}

	/**
	 * Initializes the views related to this screen
	 */
	private void initViews() {

		inflateLayout(R.layout.cc_transaction_query);

		// This scroll view id comes from the com.brivibex.kmb R class, not from the R class used
		// for the other ids.
		cardScrollView = (MSFHorizontalScrollView) findViewById(com.brivibex.kmb.R.id.accOVHorizontalScrollView);

		fromDateLayout = (LinearLayout) findViewById(R.id.fromDateLayout);
		fromDateLayout.setOnClickListener(fromDateClickListener);
		toDateLayout = (LinearLayout) findViewById(R.id.toDateLayout);
		toDateLayout.setOnClickListener(toDateClickListener);
		fromDayText = (KMBTextView) findViewById(R.id.fromDayTxt);
		fromMonthText = (KMBTextView) findViewById(R.id.fromMonthTxt);
		fromYearText = (KMBTextView) findViewById(R.id.fromYearTxt);
		toDayText = (KMBTextView) findViewById(R.id.toDayTxt);
		toMonthText = (KMBTextView) findViewById(R.id.toMonthTxt);
		toYearText = (KMBTextView) findViewById(R.id.toYearTxt);

		submitButton = (KMBButton) findViewById(R.id.CC_STMT_SUBMIT_BUTTON);
		submitButton.setText(getLabel("CC_STMT_SUBMIT_BUTTON"));
		currentStmtButton = (KMBButton) findViewById(R.id.CC_STMT_CUR_STMT);
		currentStmtButton.setText(getLabel("CC_STMT_CUR_STMT"));
		lastStmtButton = (KMBButton) findViewById(R.id.CC_STMT_LAST_STMT);
		lastStmtButton.setText(getLabel("CC_STMT_LAST_STMT"));

		// Titles must be added before setupMenu receives the list.
		populateGrid();
		setupMenu(tabTitles, null);
		// initCalendar runs first, then skipToSelectableDate shifts the date bounds and shows
		// today as the to date.
		initCalendar();
		skipToSelectableDate();

	}

	/**
	 * Adds the titles of the top navigation menu
	 */
	private void populateGrid() {

		tabTitles.add(getLabel("CCACCSUM"));
		tabTitles.add(getLabel("CCPYMT"));
	}

	/**
	 * Calculates minimum and maximum date for calendar selection based on the
	 * current date and shows today as the default to date
	 */
	private void skipToSelectableDate() {

		sixMonthsBefore.add(Calendar.MONTH, -6);
		sixMonthsBefore.add(Calendar.DATE, 1);
		oneMonthBefore.add(Calendar.MONTH, -1);
		oneMonthBefore.add(Calendar.DATE, +1);
		// A separate today instance, so later changes to toDate do not move currentDate.
		toDate = createTodayCalendar();
		toYearText.setText("" + toDate.get(Calendar.YEAR));
		toDayText.setText("" + toDate.get(Calendar.DATE));
		// Calendar.MONTH is 0-based, which matches monthNames indexing directly.
		toMonthText.setText("" + monthNames[toDate.get(Calendar.MONTH)]);

	}

	/**
	 * Reads the pre-selected card, creates the loaders and the card drum and
	 * sets the listeners of the buttons
	 */
	private void hideCalendar() {

		// The extra is read only when present; otherwise hasPreselectedCard stays false and the
		// drum keeps its first card.
		if (getIntent().getStringExtra("CREDIT_NUMBER") != null) {
			preselectedCardNumber = getIntent().getStringExtra("CREDIT_NUMBER");
			hasPreselectedCard = true;
		}

		setTitleText(getLabel("CC_STMT_SCREEN_HEADING"));
		accountSummaryLoader = new AccountSummaryTask(this, helper);
		cardDrum = new HorizontalTabSelector(this, cardScrollView, this);
		submitButton.setOnClickListener(submitClickListener);
		// The buttons stay disabled until populateCardList finds a primary card, because their
		// listeners send selectedCardNumber.
		submitButton.setEnabled(false);
		currentStmtButton.setOnClickListener(currentStmtClickListener);
		currentStmtButton.setEnabled(false);
		lastStmtButton.setOnClickListener(lastStmtClickListener);
		lastStmtButton.setEnabled(false);

		// Attaches the left and right arrow views to the drum.
		cardDrum.setArrowViews(com.brivibex.kmb.R.id.drum_lt_arrow, com.brivibex.kmb.R.id.drum_rt_arrow);

	}

	/**
	 * Opens the last statement screen for the selected card
	 */
	private void openLastStatement() {

		intent = new Intent(this, CCLastStatement.class);
		intent.putExtra("CC_QRY_CCNO",
				selectedCardNumber);
		intent.putExtra("CCLASTSTMT_NAME",
				selectedCardName);
		intent.putExtra("CCLASTSTMT_DATE",
				lastBillingDate);
		intent.putExtra("MENU_KEY",
				"CC_LAST_STMT_SCREEN_HEADING");
		startActivityForResult(intent, 1);
	}

	/**
	 * Formats the selected from and to dates as yyyy-MM-dd request parameters
	 */
	private void updateRequestDates() {

		// A null date leaves its request string unchanged; the strings stay null until the first
		// successful format.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		if (fromDate != null) {
			fromDateRequest = formatter.format(fromDate.getTime());
		}
		if (toDate != null) {
			toDateRequest = formatter.format(toDate.getTime());
		}
	}

	/**
	 * Opens the query details screen with the response and the selected dates
	 * @param jsonResponse
	 */
	private void openQueryResults(JSONResponse jsonResponse) {

		updateRequestDates();
		String[] tempFrom = fromDateRequest.split("-");
		int intMonth = Integer.parseInt(tempFrom[1]);
		String from = tempFrom[2] + " " + monthNames[intMonth - 1] + " "
				+ tempFrom[0];

		String[] tempTo = toDateRequest.split("-");
		intMonth = Integer.parseInt(tempTo[1]);
		String to = tempTo[2] + " " + monthNames[intMonth - 1] + " "
				+ tempTo[0];

		intent = new Intent(this, CCTransactionQueryDetailsScreen.class);

		intent.putExtra("CC_QRY_CCNO",
				selectedCardNumber);
		// The echoed request type chooses the extras. CCSTMT_CUR sends an empty range label,
		// CCSTMT_TRNQRY sends the from/to label, and any other type sends neither, though the card
		// number and response are still attached.
		if (jsonResponse.getEchoParam("CCSTMTREQ_TYPE")
				.equalsIgnoreCase("CCSTMT_CUR")) {
			intent.putExtra("CC_QRY_FROMTODATE", "");
			intent.putExtra("CCSTMTREQ_TYPE",
					"CCSTMT_CUR");
		} else if (jsonResponse.getEchoParam(
				"CCSTMTREQ_TYPE").equalsIgnoreCase(
				"CCSTMT_TRNQRY")) {
			intent.putExtra("CC_QRY_FROMTODATE",
					getLabel("KMB_FROM") + " " + from + " " + getLabel("KMB_TO")
							+ " " + to);
			intent.putExtra("CCSTMTREQ_TYPE",
					"CCSTMT_TRNQRY");
		}
		// The whole response object is attached, so the details screen receives the result along
		// with the labels.
		intent.putExtra("CC_QRY_RESPONSE",
				jsonResponse);
		startActivityForResult(intent, 1);
	}

	/**
	 * Shows the loading message and requests the account summary of the
	 * primary cards
	 */
	private void loadAccountSummary() {

		// The summary reply arrives in onResponseValid; the arguments are the customer reference,
		// the "primary" type and a cache key.
		showProgressDialog(getLabel("CC_STMT_LOADING"), false);
		accountSummaryLoader.loadSummary(getCrn2(),
				"primary",
				"CACHE_CCACCSUM_TYPE_PRIMARY");

	}

	/**
	 * Fills the card drum with the primary cards of the account and shows the
	 * last billing date of the first card
	 * 
	 * @param cardItems
	 */
	private void populateCardList(List<CcAccountList> cardItems) {

		ArrayList<String> itemArrayList = new ArrayList<>();
		ccNumbers = new ArrayList<>();
		cardNames = new ArrayList<>();
		// Only primary-flagged cards enter the drum, each labelled with the card name, a newline,
		// then the number.
		for (CcAccountList rawItem : cardItems) {
			if (rawItem.getPrimaryFlag()) {
				itemArrayList.add(rawItem.getCardName() + "\n"
						+ rawItem.getCCNo());
				ccNumbers.add(rawItem.getCCNo());
				cardNames.add(rawItem.getCardName());
			}

		}
		// With no primary card, a message is shown and the buttons stay disabled, so the selection
		// fields remain unset.
		if (itemArrayList.size() < 1) {
			showMessageOnScreen(getLabel("KMB_CC_NO_ELIGIBILE_CARDS"));
		} else {
			if (ccNumbers.size() > 0) {
				submitButton.setEnabled(true);
				currentStmtButton.setEnabled(true);
				lastStmtButton.setEnabled(true);
			}

			cardDrum.setItems(itemArrayList);

			// The default selection is the first primary card. The billing date and the shown from
			// date are read from index 0 of the full, unfiltered list.
			selectedCardNumber = ccNumbers.get(0);
			selectedCardName = cardNames.get(0);
			lastBillingDate = cardItems.get(0).getLastBillingDate();
			showBillingDate(accountList.get(0));

			// The scroll to the preselected card is posted on the scroll view with a 500 ms delay,
			// not run at once. The flag is then cleared.
			if (hasPreselectedCard && ccNumbers.contains(preselectedCardNumber)) {
				final int index = ccNumbers.indexOf(preselectedCardNumber);

				cardScrollView.postDelayed(new Runnable() {
					@Override
					public void run() {
						cardDrum.scrollToIndex(index);
						hasPreselectedCard = false;
					}
				}, 500);

			}
		}
	}

	/**
	 * Fills the set date with the latest billing date of the selected card
	 * 
	 * @param selecteditem
	 */
	private void showBillingDate(CcAccountList selecteditem){
		// Formats one billing date four ways: "dd" day, "MMM" month name, "yyyy" year and "MM"
		// numeric month; only the numeric forms feed the Calendar.
		setDisplayedDate(
				DateFormatter.formatDate(
						selecteditem.getLastBillingDate(),
						"dd"),
				DateFormatter.formatDate(
						selecteditem.getLastBillingDate(),
						"MMM"),
				DateFormatter
				.formatDate(
						selecteditem.getLastBillingDate(),
						"yyyy"),
				DateFormatter
				.formatDate(
						selecteditem.getLastBillingDate(),
						"MM"));
	}

	/**
	 * Sets the Year,Month and Day Text obtained from the method
	 * showBillingDate() and gives the Default from date
	 * @param dateday
	 * @param datemonth
	 * @param dateyear
	 * @param monthorder
	 */
	private void setDisplayedDate(String dateday, String datemonth,
			String dateyear, String monthorder) {
		fromYearText.setText(" ");
		fromDayText.setText(" ");
		fromMonthText.setText(" ");
		
		fromYearText.setText(dateyear);
		fromDayText.setText(dateday);
		fromMonthText.setText(datemonth);
		
		// monthorder is 1-based "MM", so "03" parses to 3 and sets Calendar.MONTH to 2. A string
		// that is not a number throws NumberFormatException here.
		fromDate.set(Calendar.MONTH, Integer.parseInt(monthorder) - 1);
		fromDate.set(Calendar.DATE, Integer.parseInt(dateday));
		fromDate.set(Calendar.YEAR, Integer.parseInt(dateyear));
	}


	/**
	 * Handles the account summary and transaction query responses
	 */
	@Override
	public void onResponseValid(Object response) {

		// The base class handles the response first; this override then acts on the service group
		// and name.
		super.onResponseValid(response);

		JSONResponse jsonResponse = (JSONResponse) response;
		if (jsonResponse.getServiceGroup().equalsIgnoreCase(
				"CreditCard")
				&& jsonResponse.getServiceName().equalsIgnoreCase(
						"CCAccountSummary")) {

			try {
				CreditCardCCAccountSummaryResponse desResponse = (CreditCardCCAccountSummaryResponse) jsonResponse
						.getResponse();

				// Stored before populateCardList, which reads accountList.get(0). A failed cast or
				// lookup is caught and printed, leaving the buttons disabled.
				accountList = desResponse.getCcAccountList();
				populateCardList(desResponse.getCcAccountList());
			} catch (Exception e) {

				e.printStackTrace();
			}

		} else if (jsonResponse.getServiceGroup().equalsIgnoreCase(
				"CreditCard")
				&& jsonResponse.getServiceName().equalsIgnoreCase(
						"CCTransactionQuery")) {

			// Transaction query replies go straight to the details screen with the current date
			// range.
			openQueryResults(jsonResponse);
		}
	}

	@Override
	public void onItemSelected2(int position, String item, KMBTextView kmbTextView) {
		// The drum position indexes ccNumbers, cardNames and accountList alike, and resets the
		// from date to that entry's billing date.
		selectedCardNumber = ccNumbers.get(position);
		selectedCardName = cardNames.get(position);
		CcAccountList selecteditem = accountList.get(position);
		lastBillingDate = selecteditem.getLastBillingDate();
		showBillingDate(selecteditem);
	}

	/**
	 * Checks the date picked in the calendar: a from date must lie between six
	 * months ago and both the current date and the to date; a to date must lie
	 * between six months ago and the current date and not before the from
	 * date. A valid date is shown, otherwise a dialog explains the error.
	 */
	@Override
	protected void onCalendarDone() {

		super.onCalendarDone();

		Logger.debug("dateBefore6Months : " + sixMonthsBefore.get(Calendar.DATE)
				+ "/" + (sixMonthsBefore.get(Calendar.MONTH) + 1) + "/"
				+ sixMonthsBefore.get(Calendar.YEAR));
		Logger.debug("selectedDate : " + selectedCalendar.get(Calendar.DATE) + "/"
				+ (selectedCalendar.get(Calendar.MONTH) + 1) + "/"
				+ selectedCalendar.get(Calendar.YEAR));

		// Checks a from date in order: not before sixMonthsBefore, not after today, not after
		// toDate. The first failure picks the dialog. For example, if sixMonthsBefore falls on day
		// 16, picking day 15 of that month fails the first check.
		if (pendingDateSelection.equalsIgnoreCase("FROM_DATE_SELECTED")) {
			selectedFromDate = selectedCalendar;

			if (DateFormatter.isAfter(selectedFromDate,
					sixMonthsBefore)
					|| DateFormatter.isSameDay(selectedFromDate,
							sixMonthsBefore)) {
				if (DateFormatter.isBefore(selectedFromDate,
						currentDate)
						|| DateFormatter.isSameDay(selectedFromDate,
								currentDate)) {
					if (DateFormatter.isBefore(selectedFromDate, toDate)
							|| DateFormatter.isSameDay(selectedFromDate,
									toDate)) {
						// fromDate is replaced only when all three checks pass; a rejected pick
						// leaves the field and its text unchanged.
						fromDate = selectedFromDate;
						fromYearText.setText("" + fromDate.get(Calendar.YEAR));
						fromDayText.setText("" + fromDate.get(Calendar.DATE));
						fromMonthText.setText(""
								+ monthNames[fromDate.get(Calendar.MONTH)]);
					} else {
						MSFDialog.showNeutralDialog(activityContext,
								getLabel("DIALOG_HEADER"),
								getLabel("CC_STMT_FROMDATE_LESSEQUAL_TODATE"),
								getLabel("KMB_OK"));
					}
				} else {
					MSFDialog.showNeutralDialog(activityContext,
							getLabel("DIALOG_HEADER"),
							getLabel("CC_STMT_FROMDATE_LESSEQUAL_CURDATE"),
							getLabel("KMB_OK"));
				}
			} else {
				MSFDialog.showNeutralDialog(activityContext, getLabel("DIALOG_HEADER"),
						getLabel("CC_STMT_FROMDATE_RANGE_INVALID"),
						getLabel("KMB_OK"));
			}

		} else if (pendingDateSelection.equalsIgnoreCase("TO_DATE_SELECTED")) {
			selectedToDate = selectedCalendar;

			if (DateFormatter.isAfter(selectedToDate,
					sixMonthsBefore)
					|| DateFormatter.isSameDay(selectedToDate,
							sixMonthsBefore)) {
				if (DateFormatter.isBefore(selectedToDate,currentDate)
						|| DateFormatter.isSameDay(selectedToDate,
								currentDate)) {
					if (DateFormatter.isAfter(selectedToDate, fromDate)
							|| DateFormatter.isSameDay(selectedToDate,
									fromDate)) {
						toDate = selectedToDate;
						toYearText.setText("" + toDate.get(Calendar.YEAR));
						toDayText.setText("" + toDate.get(Calendar.DATE));
						toMonthText.setText(""
								+ monthNames[toDate.get(Calendar.MONTH)]);
					} else {
						MSFDialog.showNeutralDialog(activityContext,
								getLabel("DIALOG_HEADER"),
								getLabel("CC_STMT_TODATE_GREATEQUAL_FROMDATE"),
								getLabel("KMB_OK"));
					}
				} else {
					MSFDialog.showNeutralDialog(activityContext,
							getLabel("DIALOG_HEADER"),
							getLabel("CC_STMT_TODATE_LESSEQUAL_CURDATE"),
							getLabel("KMB_OK"));
				}
			} else {
				MSFDialog.showNeutralDialog(activityContext, getLabel("DIALOG_HEADER"),
						getLabel("CC_STMT_TODATE_RANGE_INVALID"),
						getLabel("KMB_OK"));
			}

		}

	}

	/**
	 * Navigates to corresponding Menus when the Menu is selected in the Top
	 * Navigation Bar.
	 */
	@Override
	public void onMenuItemSelected(int itemPosition) {

		super.onMenuItemSelected(itemPosition);

		// Positions 0 and 1 follow the order in which populateGrid added the titles.
		if (itemPosition == 0) {
			prepareCardResult();
			navigateToMenu2("CCACCSUM",
					intent);
		}
		if (itemPosition == 1) {
			prepareCardResult();
			navigateToMenu2("CCPYMT", intent);
		}
	}

	/**
	 * This method is to prepare the intent to send to other module
	 */
	private void prepareCardResult() {

		intent = new Intent();
		// Sends the number of the card at the drum's selected index under CREDIT_NUMBER, the same
		// key hideCalendar reads on entry.
		final int index = cardDrum.getSelectedIndex();
		intent.putExtra("CREDIT_NUMBER",
				ccNumbers.get(index));

	}

}
