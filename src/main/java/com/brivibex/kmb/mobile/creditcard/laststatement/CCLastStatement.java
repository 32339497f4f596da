/*
 * Displays up to three monthly credit card statements for one card. populateGrid reads the card
 * number, holder name and a statement date in epoch milliseconds from the intent, and derives
 * three month labels, oldest first. skipToSelectableDate then asks TransactionQueryRequester for
 * the last statements. onResponseValid stores the response, builds one toggle button per label and
 * shows the newest statement, or an empty message when the list is empty. The buttons map to the
 * list in reverse order, so the list is read as newest first, and switching months redraws the
 * details from the stored response.
 */
package com.brivibex.kmb.mobile.creditcard.laststatement;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.brivibex.kmb.banking.accountoverview.AccountOverviewFetcher;
import com.brivibex.kmb.cc.emi.TransactionQueryRequester;
import com.brivibex.kmb.drum.TabSelectionListener;
import com.brivibex.kmb.mobile.CalendarActivity;
import com.brivibex.kmb.model.creditcardcclaststatements.CreditCardCCLastStatementsResponse;
import com.brivibex.kmb.model.creditcardcclaststatements.LastStatement;
import com.brivibex.kmb.view.KMBButton;
import com.brivibex.kmb.view.KMBTextView;
import com.brivibex.request.JSONResponse;
import com.brivibex.ui.button.ButtonFocusManager;
import com.brivibex.ui.button.ButtonStyle;
import com.brivibex.util.operation.AmountFormatter;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Last Statement Screen for Credit Card
 * 
 * 
 */

public class CCLastStatement extends CalendarActivity implements
		TabSelectionListener {

	private KMBTextView paymentsLabel, purchasesAndChargesLabel,
			totalAmountDueLabel, minAmountDueLabel, dueDateLabel,
			holderNameLabel, holderNumberLabel, emptyLabel,
			statementDateLabel, previousAmountLabel;

	/**
	 * Filled oldest to newest by populateGrid; this order fixes which button maps to which
	 * statement.
	 */
	private ArrayList<String> monthLabels = new ArrayList<String>();
	private LinearLayout monthButtonsLayout;
	private ScrollView detailsScrollView;
	/**
	 * Three copies of the intent date, shifted back by zero, one and two months in populateGrid.
	 */
	private Calendar currentMonth = this.createCalendar();
	private Calendar previousMonth = this.createCalendar();
	private Calendar secondPreviousMonth = this.createCalendar();

	private TransactionQueryRequester lastStatementService;

	private String cardNumber, cardHolderName;
	private ButtonFocusManager monthToggleGroup;
	/**
	 * Set in onResponseValid before createMonthButtons, so the button callbacks can read the
	 * statement list.
	 */
	private CreditCardCCLastStatementsResponse lastStatementsResponse;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(com.brivibex.kbank.mobile.R.layout.base_layout);
		setMenuKey("CC_VIEW_LAST_STATEMENT");

		initViews();
		populateGrid();
		skipToSelectableDate();

	}

	/**
	 * Initializes views
	 */
	private void initViews() {
		inflateLayout(com.brivibex.kbank.mobile.R.layout.cc_laststatement_screen);

		resetMenu();
		holderNameLabel = (KMBTextView) findViewById(com.brivibex.kbank.mobile.R.id.CC_HOLDER_NAME);
		holderNumberLabel = (KMBTextView) findViewById(com.brivibex.kbank.mobile.R.id.CC_HOLDER_NUMBER);
		emptyLabel = (KMBTextView) findViewById(com.brivibex.kbank.mobile.R.id.empty_Txt);
		statementDateLabel = (KMBTextView) findViewById(com.brivibex.kbank.mobile.R.id.stmt_date);

		previousAmountLabel = (KMBTextView) findViewById(com.brivibex.kbank.mobile.R.id.prev_amnt_date);
		paymentsLabel = (KMBTextView) findViewById(com.brivibex.kbank.mobile.R.id.payments);
		purchasesAndChargesLabel = (KMBTextView) findViewById(com.brivibex.kbank.mobile.R.id.purchasenother);
		totalAmountDueLabel = (KMBTextView) findViewById(com.brivibex.kbank.mobile.R.id.tot_amntdue);
		minAmountDueLabel = (KMBTextView) findViewById(com.brivibex.kbank.mobile.R.id.min_amntdue);
		dueDateLabel = (KMBTextView) findViewById(com.brivibex.kbank.mobile.R.id.remember_topay);
		monthButtonsLayout = (LinearLayout) findViewById(com.brivibex.kbank.mobile.R.id.dynamicMonthsBtn);
		detailsScrollView = (ScrollView) findViewById(com.brivibex.kbank.mobile.R.id.statement_detailsLayout);
		// The details stay hidden until the statements response arrives.
		detailsScrollView.setVisibility(View.GONE);
		
	}
	
	
	/**
	 * Sets the title, card details and the month labels
	 */
	private void populateGrid() {
		setTitleText(getLabel("CC_LAST_STMT_SCREEN_HEADING"));
		lastStatementService = new TransactionQueryRequester(
				CCLastStatement.this, helper);
		

		// Initializing values to text views and calendar
		Intent lastStmtIntent = getIntent();
		cardNumber = lastStmtIntent.getStringExtra("CC_QRY_CCNO");
		cardHolderName = lastStmtIntent.getStringExtra("CCLASTSTMT_NAME");
		holderNumberLabel.setText(cardNumber);
		holderNameLabel.setText(cardHolderName);

		// Parse the date and set time
		String dateString = lastStmtIntent.getStringExtra("CCLASTSTMT_DATE");
		// The date extra must be a decimal count of milliseconds; a null or non-numeric value
		// makes Long.parseLong throw during onCreate.
		long longDate = Long.parseLong(dateString);
		this.currentMonth.setTimeInMillis(longDate);
		this.previousMonth.setTimeInMillis(longDate);
		this.secondPreviousMonth.setTimeInMillis(longDate);

		// Calendar.add rolls the year, so a date in January (month index 0) gives month indexes 11
		// and 10 for the two earlier months, while a March date gives 1 and 0.
		this.previousMonth.add(Calendar.MONTH, -1);
		this.secondPreviousMonth.add(Calendar.MONTH, -2);
		// Month labels to be displayed in the buttons
		monthLabels.add(monthNames[this.secondPreviousMonth
				.get(Calendar.MONTH)]);
		// Labels are looked up by Calendar.MONTH, which counts from 0, so monthNames needs an
		// entry for each of the twelve month indexes.
		monthLabels.add(monthNames[this.previousMonth.get(Calendar.MONTH)]);
		monthLabels.add(monthNames[this.currentMonth.get(Calendar.MONTH)]);

	}

	/**
	 * Loads the last statements of the card
	 */
	private void skipToSelectableDate() {
		showProgressDialog(getLabel("CC_LAST_STMT_LOADING_MSG"), false);
		// The reply arrives in onResponseValid as a CCLastStatements response from the CreditCard
		// group.
		lastStatementService.queryLastStatements(cardNumber);
	}

	/**
	 * Creates month buttons
	 * 
	 * @param monthLabels
	 */
	private void createMonthButtons(ArrayList<String> monthLabels) {
		// One button is built per label; the three labels from populateGrid give a left, a center
		// and a right tab shape.
		int buttonsCount = monthLabels.size();

		final KMBButton[] monthButtons = new KMBButton[buttonsCount];
		ButtonStyle[] buttonStyles = new ButtonStyle[buttonsCount];
		for (int i = 0; i < buttonsCount; i++) {
			monthButtons[i] = new KMBButton(this);
			monthButtons[i].setText(monthLabels.get(i));
			buttonStyles[i] = new ButtonStyle(monthButtons[i]) {
				// reset reads monthToggleGroup, which is assigned only after this loop, and the
				// stored response, and shows the statement for whichever button is selected.
				@Override
				public void reset() {
					// Selected button i shows statement 2 - i: the oldest month (0) reads index 2
					// and the newest (2) reads index 0, and a list too short for that index shows
					// the no-data message instead.
					if (monthToggleGroup.getSelectedIndex() == 0) {
						if (lastStatementsResponse.getLastStatements().size() > 2) {
							showStatement(2);
						} else {
							showNoData();
						}
					} else if (monthToggleGroup.getSelectedIndex() == 1) {
						if (lastStatementsResponse.getLastStatements().size() > 1) {
							showStatement(1);
						} else {
							showNoData();
						}
					} else if (monthToggleGroup.getSelectedIndex() == 2) {
						if (lastStatementsResponse.getLastStatements().size() > 0) {
							showStatement(0);
						} else {
							showNoData();
						}
					}
				}

				// Blanks the fields and swaps the details for the empty message, like the
				// empty-list branch of onResponseValid.
				private void showNoData() {
					CCLastStatement.this.hideCalendar();
					detailsScrollView.setVisibility(View.GONE);
					emptyLabel.setVisibility(View.VISIBLE);
					emptyLabel.setText("No Data Available");
				}
			};

			// set button attributes
			monthButtons[i].setTextSize(14);
			buttonStyles[i].setNormalTextColor(Color.BLACK);
			buttonStyles[i].setFocusTextColor(Color.WHITE);
			buttonStyles[i].setPadding(10, 5, 10, 5);

			// set button styles
			if (buttonsCount == 1) {
				buttonStyles[i]
						.setNormalBackgroundRes(com.brivibex.kmb.R.drawable.btntab_silver_center);
				buttonStyles[i]
						.setFocusBackgroundRes(com.brivibex.kmb.R.drawable.btntab_blue_center);
			} else if (i == 0) {
				buttonStyles[i]
						.setNormalBackgroundRes(com.brivibex.kmb.R.drawable.btntab_silver_left);
				buttonStyles[i]
						.setFocusBackgroundRes(com.brivibex.kmb.R.drawable.btntab_blue_left);
			} else if (i == (buttonsCount - 1)) {
				buttonStyles[i]
						.setNormalBackgroundRes(com.brivibex.kmb.R.drawable.btntab_silver_rigth);
				buttonStyles[i]
						.setFocusBackgroundRes(com.brivibex.kmb.R.drawable.btntab_blue_rigth);
			} else {
				buttonStyles[i]
						.setNormalBackgroundRes(com.brivibex.kmb.R.drawable.btntab_silver_center);
				buttonStyles[i]
						.setFocusBackgroundRes(com.brivibex.kmb.R.drawable.btntab_blue_center);
			}

			// set layout params and add to the layout
			monthButtons[i].setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
			// After the loop the styles are grouped in a ButtonFocusManager and index 2, the
			// newest month, is selected, matching statement 0 that onResponseValid shows next.
			monthButtonsLayout.addView(monthButtons[i]);
		}

		// create button group
		monthToggleGroup = new ButtonFocusManager(buttonStyles);

		// select latest month
		monthToggleGroup.selectIndex(2);
	}

	/**
	 * Show statement loaded from server
	 * 
	 * @param pos
	 */
	private void showStatement(int pos) {
		// pos must be below the size of the statement list; callers check this first.
		detailsScrollView.setVisibility(View.VISIBLE);
		// Showing details also hides the empty message, and hideCalendar blanks the old values
		// before the chosen statement's values are written.
		emptyLabel.setVisibility(View.GONE);
		this.hideCalendar();
		statementDateLabel.setText(((LastStatement) lastStatementsResponse.getLastStatements()
				.get(pos)).getStmtDate());

		// Amounts pass through AmountFormatter before setStyledText, while the dates are shown as
		// the strings the response carries.
		AccountOverviewFetcher.setStyledText(
				paymentsLabel,
				AmountFormatter.format(((LastStatement) lastStatementsResponse.getLastStatements().get(pos)).getPayments()),
				20, 13);

		AccountOverviewFetcher.setStyledText(
				purchasesAndChargesLabel,
				AmountFormatter.format(((LastStatement) lastStatementsResponse.getLastStatements().get(pos)).getPurchaseNCharges()),
				20, 13);

		AccountOverviewFetcher.setStyledText(
				totalAmountDueLabel,
				AmountFormatter.format(((LastStatement) lastStatementsResponse.getLastStatements().get(pos)).getTotalAmtDue()),
				20, 13);

		AccountOverviewFetcher.setStyledText(
				minAmountDueLabel,
				AmountFormatter.format(((LastStatement) lastStatementsResponse.getLastStatements().get(pos)).getMinAmtDue()),
				20, 13);

		dueDateLabel
				.setText(((LastStatement) lastStatementsResponse.getLastStatements().get(pos))
						.getDueDate());
	}

	/**
	 * Clears the statement fields
	 */
	private void hideCalendar() {
		// Fields are set to a single space rather than hidden; callers decide visibility.
		emptyLabel.setText(" ");
		statementDateLabel.setText(" ");
		previousAmountLabel.setText(" ");
		paymentsLabel.setText(" ");
		purchasesAndChargesLabel.setText(" ");
		totalAmountDueLabel.setText(" ");
		minAmountDueLabel.setText(" ");
	}

	/**
	 * Required by TabSelectionListener; no tab selector is created on this screen, where months
	 * are switched with the toggle buttons.
	 */
	@Override
	public void onItemSelected2(int index, String tabText, KMBTextView tabLabel) {

	}

	@Override
	public void onResponseValid(Object response) {
		super.onResponseValid(response);
		JSONResponse responseObj = (JSONResponse) response;
		// Replies from other services are ignored by this screen.
		if (responseObj
				.getServiceName()
				.equalsIgnoreCase("CCLastStatements")
				&& responseObj.getServiceGroup().equalsIgnoreCase(
						"CreditCard")) {
			try {
				CreditCardCCLastStatementsResponse laststmntResponse = (CreditCardCCLastStatementsResponse) responseObj
						.getResponse();
				detailsScrollView.setVisibility(View.VISIBLE);
				this.lastStatementsResponse = laststmntResponse;
				// Buttons are built even for an empty list, so each month can still be chosen and
				// then shows the no-data message.
				createMonthButtons(monthLabels);
				// An empty statement list shows the empty message instead.
				if (laststmntResponse.getLastStatements().size() > 0) {
					showStatement(0);
				} else {
					hideCalendar();
					detailsScrollView.setVisibility(View.GONE);
					emptyLabel.setVisibility(View.VISIBLE);
					emptyLabel.setText("No Data Available");
				}
			} catch (Exception e) {
				// A cast or read failure is printed and dropped, leaving the screen as it was
				// before the response.
				e.printStackTrace();
			}
		}

	}
}
