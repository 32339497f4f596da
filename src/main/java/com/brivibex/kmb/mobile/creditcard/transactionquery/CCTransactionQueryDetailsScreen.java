/*
 * Shows a credit card's transactions as a list, filled either from a response passed in the
 * launching intent or from a request the screen sends itself. onCreate binds the views, sets the
 * title and menu key from the MENU_KEY extra, builds an empty row adapter, then reads the intent
 * extras in populateGrid. A CCSTMT_CUR fetch type sends a by-type query and CCSTMT_TRNQRY a
 * by-date query. onResponseValid passes matching replies to populateTransactions, which appends
 * rows to the adapter. The convert-to-EMI button's visibility also decides whether the statement
 * date range is shown.
 */
package com.brivibex.kmb.mobile.creditcard.transactionquery;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.brivibex.kbank.mobile.R;
import com.brivibex.kmb.banking.accountoverview.AccountOverviewFetcher;
import com.brivibex.kmb.cc.emi.TransactionQueryRequester;
import com.brivibex.kmb.mobile.CalendarActivity;
import com.brivibex.kmb.model.creditcardcctransactionquery.CreditCardCCTransactionQueryResponse;
import com.brivibex.kmb.model.creditcardcctransactionquery.TransactionList;
import com.brivibex.kmb.view.KMBButton;
import com.brivibex.kmb.view.KMBTextView;
import com.brivibex.request.JSONResponse;
import com.brivibex.ui.adapter.LegacyRowCallback;
import com.brivibex.ui.adapter.MenuItem;
import com.brivibex.ui.adapter.RowAdapter;
import com.brivibex.util.date.DateFormatter;
import com.brivibex.util.operation.AmountFormatter;

import java.util.ArrayList;
import java.util.List;

public class CCTransactionQueryDetailsScreen extends CalendarActivity implements
        View.OnClickListener {

	private KMBTextView dateRangeTxt;
	private KMBTextView ccNoLabel;
	private KMBTextView ccNoTxt;
	private KMBTextView titleTxt;
	private KMBTextView statementDateRangeTxt;
	private KMBButton convertToEmiBtn;
	private ListView transactionList;
	private RowAdapter transactionAdapter;
	private List<MenuItem> transactions;
	private MenuItem transaction;
	private String creditCardNo;
	private TransactionQueryRequester statementService;
	/**
	 * Set only from the CC_QRY_RESPONSE extra; if that extra is absent it stays null,
	 * populateTransactions then fails inside its try, and no rows are added.
	 */
	private JSONResponse lastResponse = null;

	/**
	 * The order matters: views must be bound before skipToSelectableDate touches them, and the
	 * adapter must exist before populateGrid can add rows through populateTransactions.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.base_layout);
		initViews();
		skipToSelectableDate();
		setupTransactionList();
		populateGrid();
	}

	private void initViews() {
		setBodyLayout(R.layout.cc_trnqry_result);

		resetMenu();
		titleTxt = findViewById(R.id.homePageTitleTxt);

		ccNoTxt = findViewById(R.id.ccNoTxt);
		dateRangeTxt = findViewById(R.id.dateRangeTxt);

		convertToEmiBtn = findViewById(R.id.converttoemiBtn);
		transactionList = findViewById(R.id.accActivityList);
		ccNoLabel = findViewById(R.id.ccNoLabel);
		statementDateRangeTxt = findViewById(R.id.currentStmtDateRangeTxt);
	}

	private void populateGrid() {
		// Created here, before hideCalendar or fetchTransactions, both of which send their request
		// through it.
		statementService = new TransactionQueryRequester(this, helper);
		String fetchType = getIntent().getStringExtra("CCSTMTREQ_TYPE");
		// When this extra is missing, creditCardNo stays null and both the queries and the EMI
		// intent carry null.
		if (getIntent().getStringExtra("CC_QRY_CCNO") != null) {
			ccNoTxt.setText(getIntent().getStringExtra("CC_QRY_CCNO"));
			creditCardNo = getIntent().getStringExtra("CC_QRY_CCNO");
		}

		if (getIntent().getStringExtra("CC_QRY_FROMTODATE") != null) {
			dateRangeTxt.setVisibility(View.VISIBLE);
		}
		// The styling and text are applied even when the extra is missing, in which case the text
		// is set to null.
		dateRangeTxt.setTextSize(14);
		dateRangeTxt.setTextColor(getResources().getColor(com.brivibex.kmb.R.color.graycolor));
		dateRangeTxt.setText(getIntent().getStringExtra("CC_QRY_FROMTODATE"));

		if (getIntent().getSerializableExtra("CC_QRY_RESPONSE") != null) {
			lastResponse = (JSONResponse) getIntent().getSerializableExtra("CC_QRY_RESPONSE");
		}

		// Only the presence of this extra is checked; the rows come from lastResponse.
		if (getIntent().getStringExtra("CC_LAST3PAYMENTS") != null) {
			dateRangeTxt.setVisibility(View.VISIBLE);
			dateRangeTxt.setTextSize(14);
			dateRangeTxt.setTextColor(getResources().getColor(com.brivibex.kmb.R.color.graycolor));
			dateRangeTxt.setText(getLabel("CC_STMT_LAST_THREE_TXN_LBL"));
			populateTransactions(lastResponse);
		}

		// Any other fetch type, or none, sends no request and leaves visibility as the layout set
		// it.
		if (fetchType != null) {
			// The request is sent before the button is hidden; populateTransactions reads the
			// button's visibility at the time it runs.
			if (fetchType.equalsIgnoreCase("CCSTMT_CUR")) {
				hideCalendar();
				convertToEmiBtn.setVisibility(View.GONE);
				ccNoLabel.setVisibility(View.VISIBLE);
				dateRangeTxt.setVisibility(View.GONE);

			} else if (fetchType.equalsIgnoreCase("CCSTMT_TRNQRY")) {
				fetchTransactions(getIntent().getStringExtra("FROMDATEREQUEST"),
						getIntent().getStringExtra("TODATEREQUEST"));
				convertToEmiBtn.setVisibility(View.VISIBLE);
				ccNoLabel.setVisibility(View.GONE);
				dateRangeTxt.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Needs a MENU_KEY extra, since a missing one makes equalsIgnoreCase throw on null.
	 */
	private void skipToSelectableDate() {
		if (getIntent().getStringExtra("MENU_KEY").equalsIgnoreCase("CC_STMT_TRAN_QRY_RES_HEADING")) {
			setTitleText(getLabel("CC_STMT_TRAN_QRY_RES_HEADING"));
			setMenuKey("CC_STATEMENT_TRANSACTION_QUERY_RESPONSE");
		} else {
			setTitleText(getLabel("CCTRANSHISTORY"));
			setMenuKey("CC_TRANSACTION_HISTORY");
		}

		titleTxt.setText(getLabel("CREDITCARD_TAB"));

		convertToEmiBtn.setText(getLabel("CC_STMT_TRAN_QRY_RES_CONV_EMI"));
		convertToEmiBtn.setOnClickListener(this);
		transactionList.setFocusable(false);
	}

	private void fetchTransactions(String fromDate, String toDate) {
		showProgressDialog(getLabel("CC_STMT_LOADING"), false);
		statementService.queryTransactionsByDate(creditCardNo, fromDate, toDate);
	}

	/**
	 * Shows the loading dialog and queries the card's transactions by type, using the code C,
	 * rather than by date.
	 */
	private void hideCalendar() {
		showProgressDialog(getLabel("CC_STMT_LOADING"), false);
		statementService.queryTransactionsByType(creditCardNo, "C");
	}

	private void setupTransactionList() {
		transactions = new ArrayList<MenuItem>();
		transactionAdapter = new RowAdapter(this, transactions);
		// The order of this id array fixes the holder indices used below: 0 year, 1 month, 2
		// transDesc, 3 balance, 4 chqrefNo, 5 yearDivider, 6 yearLayout, 7 monthYear.
		transactionAdapter.setLayout(
				R.layout.accountactivity_adapter,
				new int[]{R.id.year, R.id.month, R.id.transDesc, R.id.balance,
						R.id.chqrefNo, R.id.yearDivider, R.id.yearLayout, R.id.monthYear});
		transactionAdapter.setListener(new LegacyRowCallback() {

			// Runs once per row view; it hides the reference view and clears the year backgrounds.
			@Override
			public void onViewsCreated(View[] holder) {
				((KMBTextView) holder[4]).setVisibility(View.GONE);
				((KMBTextView) holder[0])
						.setBackgroundDrawable(null);
				((KMBTextView) holder[0]).setTextColor(getResources()
						.getColor(com.brivibex.kmb.R.color.black));
				((LinearLayout) holder[6])
						.setBackgroundDrawable(null);
			}

			// The month view holds the day, and the balance view holds the amount, colored red for
			// Dr and blue for every other type.
			@Override
			public void bind(View v, int position, MenuItem model, View[] holder) {
				((KMBTextView) holder[2]).setText(model.getDescription());
				((KMBTextView) holder[1]).setText(model.getDay());
				((KMBTextView) holder[7]).setText(model.getMonthYear());

				if (model.getType().equalsIgnoreCase(
						"Dr")) {
					((KMBTextView) holder[3]).setTextColor(getResources()
							.getColor(com.brivibex.kmb.R.color.redcolor));
				} else if (model.getType().equalsIgnoreCase(
						"Cr")) {
					((KMBTextView) holder[3]).setTextColor(getResources()
							.getColor(com.brivibex.kmb.R.color.accountbal_blue));
				} else {
					((KMBTextView) holder[3]).setTextColor(getResources()
							.getColor(com.brivibex.kmb.R.color.accountbal_blue));
				}
				// setTextSize(15) runs after the styled text is set, so it applies to the whole
				// amount view.
				AccountOverviewFetcher.setStyledText((KMBTextView) holder[3], model.getAmount(),
						20, 13);
				((KMBTextView) holder[3]).setTextSize(15);
				((KMBTextView) holder[4]).setText(model.getReference());

			}

		});
		transactionList.setAdapter(transactionAdapter);
	}

	/**
	 * Appends to the adapter without clearing it, so a second call adds duplicate rows. Any
	 * exception stops the loop, keeps the rows already added, and skips notifyDataSetChanged.
	 */
	private void populateTransactions(JSONResponse jsonResponse) {
		try {
			CreditCardCCTransactionQueryResponse response = (CreditCardCCTransactionQueryResponse) jsonResponse.getResponse();
			if (convertToEmiBtn.getVisibility() == View.GONE) {
				statementDateRangeTxt.setVisibility(View.VISIBLE);
				statementDateRangeTxt.setText(getLabel("KMB_FROM") + " " + DateFormatter.format(response.getFromDateInMillis(),
						"dd MMM yyyy") + " " + getLabel("KMB_TO") + " "
						+ DateFormatter.format(response.getToDateInMillis(),
						"dd MMM yyyy"));
			}
			for (TransactionList transac : response.getTransactionList()) {
				// A new MenuItem is made for each row, so the shared field never aliases earlier
				// rows.
				transaction = new MenuItem();
				// For example, "05 Jan 15" splits into day "05" and parts "Jan" and "15", which
				// give the month-year text.
				String[] date = DateFormatter.format(transac.getTransDateInMillis(),
						"dd MMM yy").split(" ");
				transaction.setDay(date[0]);
				// month followed by the two-digit year, e.g. "Jan '15"
				transaction.setMonthYear(date[1]+" '"+(date[2]));
				transaction.setDescription(transac.getTransDesc());
				// Only credits get the type as a suffix, the formatted amount followed by " Cr";
				// debits show the bare amount and are told apart by color.
				if (transac.getTransType().equalsIgnoreCase("Cr")) {
					transaction
							.setAmount(AmountFormatter.format(transac
									.getTransAmt()) + " " + transac.getTransType());
				} else {
					transaction.setAmount(AmountFormatter.format(transac.getTransAmt()));
				}
				transaction.setType(transac.getTransType());
				transactionAdapter.add(transaction);

			}
			transactionAdapter.notifyDataSetChanged();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onResponseValid(Object responseObj) {
		super.onResponseValid(responseObj);
		JSONResponse jsonResponse = (JSONResponse) responseObj;
		// Any other response is left to the superclass and adds no rows.
		if (jsonResponse.getServiceGroup().equalsIgnoreCase("CreditCard")
				&& jsonResponse.getServiceName().equalsIgnoreCase("CCTransactionQuery")) {
			populateTransactions(jsonResponse);
		}
	}

	@Override
	public void onClick(View v) {
		// Opens the CCEMI menu with the card number under CREDIT_NUMBER.
		if (v == convertToEmiBtn) {
			Intent intent = new Intent();
			intent.putExtra("CREDIT_NUMBER", creditCardNo);
			navigateToMenu2("CCEMI", intent);
		}
	}

}
