/*
 * Shows the current statement of a credit card chosen from a horizontal drum. onCreate finds the
 * views, then creates the drum and two loaders, sets up an adapter over an empty row list and asks
 * for the account summary. The summary reply, handled in onResponseValid, fills the drum with
 * every returned card and requests the current statement for the selected card. Each later drum
 * selection clears the rows and requests again.
 */
package com.brivibex.kmb.mobile.creditcard.transactionquery;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.brivibex.kbank.mobile.R;
import com.brivibex.kmb.cc.accountsummary.AccountSummaryTask;
import com.brivibex.kmb.cc.emi.TransactionQueryRequester;
import com.brivibex.kmb.drum.HorizontalTabSelector;
import com.brivibex.kmb.drum.TabSelectionListener;
import com.brivibex.kmb.mobile.MoreMenuActivity;
import com.brivibex.kmb.model.creditcardccaccountsummary.CcAccountList;
import com.brivibex.kmb.model.creditcardccaccountsummary.CreditCardCCAccountSummaryResponse;
import com.brivibex.kmb.view.KMBTextView;
import com.brivibex.request.JSONResponse;
import com.brivibex.ui.adapter.LegacyRowCallback;
import com.brivibex.ui.adapter.MenuItem;
import com.brivibex.ui.adapter.RowAdapter;
import com.brivibex.ui.scrollview.MSFHorizontalScrollView;

import java.util.ArrayList;
import java.util.List;

public class ViewCurrentStatementScreen extends MoreMenuActivity implements
		TabSelectionListener {

	private ListView statementList;

	private MSFHorizontalScrollView cardScrollView;

	private LinearLayout balanceLayout;

	private HorizontalTabSelector cardDrum;

	private AccountSummaryTask accountSummaryLoader;

	/**
	 * Sends the statement request for a card number and type.
	 */
	private TransactionQueryRequester statementLoader;

	private RowAdapter statementAdapter;

	/**
	 * Backing list handed to statementAdapter; clearing the adapter empties what the list shows.
	 */
	private List<MenuItem> statementRows;

	/**
	 * Card numbers in drum order, read with the drum's selected index.
	 */
	private ArrayList<String> cardNumbers;

	/**
	 * Shows the current statement of the card selected in the drum.
	 */
	@Override
	public void onCreate(Bundle icicle) {

		super.onCreate(icicle);
		setContentView(R.layout.base_layout);
		setMenuKey("CC_VIEW_CURRENT_STATEMENT");
		// Views are found before setupScreen uses them, and the adapter exists before any reply
		// can reach loadCurrentStatement.
		initLayout();
		setupScreen();
		initStatementList();
		requestAccountSummary();

	}

	/**
	 * Initializes the views
	 */
	private void initLayout() {

		inflateLayout(R.layout.account_activity);
		resetMenu();
		statementList = (ListView) findViewById(R.id.accActivityList);
		cardScrollView = (MSFHorizontalScrollView) findViewById(com.brivibex.kmb.R.id.accOVHorizontalScrollView);
		balanceLayout = (LinearLayout) findViewById(R.id.commonBalanceLayout);
	}

	/**
	 * Sets the title, creates the loaders and the drum scroller and prepares
	 * the statement list
	 */
	private void setupScreen() {

		setTitleText(getLabel("CCSTMT"));
		cardDrum = new HorizontalTabSelector(this, cardScrollView, this);
		accountSummaryLoader = new AccountSummaryTask(this, helper);
		statementLoader = new TransactionQueryRequester(this, helper);
		// The shared balance section is hidden, and the list shows no dividers.
		balanceLayout.setVisibility(View.GONE);
		statementList.setDivider(null);
		statementList.setDividerHeight(0);
		statementList.setFocusable(false);
	}

	/**
	 * Sets the layout to statement list
	 */
	private void initStatementList() {

		statementRows = new ArrayList<MenuItem>();
		statementAdapter = new RowAdapter(this, statementRows);
		// The id array fixes the order of the views passed to bind: children[0] heading,
		// children[1] left, children[2] right.
		statementAdapter.setLayout(R.layout.viewcurrentstmt_adapter,
				new int[] { R.id.headingTxt, R.id.leftTxt, R.id.rightTxt });
		statementAdapter.setListener(new LegacyRowCallback() {
			@Override
			public void bind(View v, int position, MenuItem data,
					View[] children) {

				((KMBTextView) children[0]).setText(data.getHeading());
				((KMBTextView) children[1]).setText(data.getLeftText());
				((KMBTextView) children[2]).setText(data.getRightText());

				// a row with a heading shows only the heading
				if (!data.getHeading().equalsIgnoreCase("")) {
					((KMBTextView) children[0]).setVisibility(View.VISIBLE);
					((KMBTextView) children[1]).setVisibility(View.GONE);
					((KMBTextView) children[2]).setVisibility(View.GONE);
				} else {
					((KMBTextView) children[0]).setVisibility(View.GONE);
					((KMBTextView) children[1]).setVisibility(View.VISIBLE);
					((KMBTextView) children[2]).setVisibility(View.VISIBLE);
				}
			}

			// Needs no setup when row views are created.
			@Override
			public void onViewsCreated(View[] children) {
			}
		});
		statementList.setAdapter(statementAdapter);

	}

	/**
	 * Requests the account summary of the primary cards
	 */
	private void requestAccountSummary() {

		showProgressDialog(getLabel("CC_STMT_LOADING"), false);
		accountSummaryLoader.loadSummary(getCrn2(),
				"primary",
				"CACHE_CCACCSUM_TYPE_PRIMARY");

	}

	/**
	 * gets the card name and card numbers
	 */
	private void populateCardList(List<CcAccountList> accountSummary) {

		final ArrayList<String> itemArrayList = new ArrayList<String>();
		cardNumbers = new ArrayList<String>();

		// Every card in the reply is listed, with no primary filter, each labelled name, newline,
		// number.
		for (CcAccountList rawItem : accountSummary) {
			itemArrayList.add(rawItem.getCardName() + "\n" + rawItem.getCCNo());
			cardNumbers.add(rawItem.getCCNo());
		}

		cardDrum.setItems(itemArrayList);

		// With no cards the drum stays empty and no statement is requested.
		if (cardNumbers.size() > 0) {
			loadCurrentStatement();
		}
	}

	/**
	 * Clears the list and requests the current statement for the selected card
	 */
	private void loadCurrentStatement() {

		// The drum's current index picks the card. The adapter is cleared and notified first, so
		// the previous card's rows disappear before the new request's progress dialog shows; "C"
		// is the type argument sent.
		String cardNumber = cardNumbers.get(cardDrum.getSelectedIndex());
		statementAdapter.clear();
		statementAdapter.notifyDataSetChanged();
		showProgressDialog(getLabel("CC_STMTVW_LOADING"), false);
		statementLoader.queryTransactionsByType(cardNumber,
				"C");
	}

	/**
	 * Handles the account summary response
	 */
	@Override
	public void onResponseValid(Object response) {

		super.onResponseValid(response);

		final JSONResponse jsonResponse = (JSONResponse) response;
		// Only the account summary reply is acted on; a failed cast or population is caught and
		// printed, leaving an empty drum.
		if (jsonResponse.getServiceGroup().equalsIgnoreCase(
				"CreditCard")
				&& jsonResponse.getServiceName().equalsIgnoreCase(
						"CCAccountSummary")
				&& jsonResponse.getServiceGroup().equalsIgnoreCase(
						"CreditCard")) {

			try {
				CreditCardCCAccountSummaryResponse desResponse = (CreditCardCCAccountSummaryResponse) jsonResponse
						.getResponse();
				populateCardList(desResponse.getCcAccountList());
			} catch (Exception e) {

				e.printStackTrace();
			}

		} else if (jsonResponse.getServiceGroup().equalsIgnoreCase(
				"CreditCard")
				&& jsonResponse.getServiceName().equalsIgnoreCase(
						"CCTransactionQuery")) {

		}
	}
	
	@Override
	public void onItemSelected2(int position, String item, KMBTextView kmbTextView) {
		// Any drum selection reloads; loadCurrentStatement reads the drum's selected index itself
		// instead of the position argument.
		loadCurrentStatement();
	}

}
