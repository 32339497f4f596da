/*
 * Shows the user's send-money-via-SMS transaction history, with a spinner that filters it by
 * status. onCreate builds the views, binds the spinner to statusList and an empty list adapter,
 * and then asks SmsEmailPayService for all transactions of the customer from getCrn2. The reply
 * comes back through onResponseValid, which refills the adapter, rebuilds statusList and caches
 * every record in transactions. Picking a spinner entry then filters that cache and shows the
 * result, with no new request. The spinner's positions index statusList directly, so that list and
 * its adapter must change together.
 */
package com.brivibex.kmb.mobile.bank.sendmoneyviasms.trnxhistory;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;

import com.brivibex.kbank.mobile.R;
import com.brivibex.kmb.banking.transactions.SmsEmailPayService;
import com.brivibex.kmb.mobile.MoreMenuActivity;
import com.brivibex.kmb.mobile.bank.sendmoneyviasms.forgototp.TranListAdapter;
import com.brivibex.kmb.model.smsemailpaygettransactions.SMSEmailPayGetTransactionsResponse;
import com.brivibex.kmb.model.smsemailpaygettransactions.TranList;
import com.brivibex.request.JSONResponse;

import java.util.ArrayList;

public class SMSPAYTransHistory extends MoreMenuActivity {
	private ListView transactionListView;
	private Spinner statusSpinner;
	/**
	 * Status choices backing the spinner; it is empty until a reply arrives, and after one it
	 * always starts with "All".
	 */
	public ArrayList<String> statusList = new ArrayList<String>();
	private ArrayAdapter<String> statusSpinnerAdapter;
	private SmsEmailPayService transactionService;
	private Intent nextIntent;
	private TranListAdapter transactionAdapter;
	/**
	 * Unfiltered copy of the last reply, kept so that the status filter can run without another
	 * service call.
	 */
	ArrayList<TranList> transactions = new ArrayList<TranList>();
	private ArrayList<String> pageNames = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.base_layout);
		// Inflates the layout and looks up the list view and spinner, so it must run before
		// setupStatusSpinner and setupTransactionList, which use them.
		initViews();

		setupStatusSpinner();

		setupTransactionList();
		// Needs transactionService, which setupTransactionList creates, so it must come after it.
		fetchTransactions();
		
		setMenuKey("BA_MESSAGE_MONEY_TRANSACTION_HISTORY");		
	}

	private void setupTransactionList() {
		// The service reports back through this activity's onResponseValid, so the screen itself
		// is the listener for the reply.
		transactionService = new SmsEmailPayService(this, this.helper);
		// Starts with no rows under the "ALL" filter, so the list is bound and empty while the
		// request is in flight.
		this.transactionAdapter = new TranListAdapter(activityContext,
				new ArrayList<TranList>(), "ALL");
		transactionListView.setAdapter(transactionAdapter);
	}

	private void initViews() {
		inflateLayout(R.layout.trans_history);

		addMenuItems();
		// addMenuItems must fill pageNames before setupMenu reads it.
		setupMenu(this.pageNames, null);

		this.transactionListView = (ListView) findViewById(R.id.SNDMONEY_SMS_TRANS_HISTORY_LISTVIEW);
		this.statusSpinner = (Spinner) findViewById(R.id.status_Spinner);
	}

	/**
	 * Add items to menu
	 */
	private void addMenuItems() {
		this.pageNames.add(getLabel("SMSPAYSNDMNY"));
		this.pageNames.add(getLabel("SMSPAYUPDATEOTP"));
		this.pageNames.add(getLabel("SMSPAYHIW"));
		this.pageNames.add(getLabel("FNDTR"));
	}

	@Override
	public void onMenuItemSelected(int index) {
		super.onMenuItemSelected(index);

		// Each index must match the order the labels are added in addMenuItems.
		if (index == 0) {
			this.nextIntent = new Intent();
			navigateToMenu2("SMSPAYSNDMNY", this.nextIntent);
		}

		if (index == 1) {
			this.nextIntent = new Intent();
			navigateToMenu2("SMSPAYUPDATEOTP", this.nextIntent);
		}
		
		if (index == 2) {
			this.nextIntent = new Intent();
			navigateToMenu2("SMSPAYHIW", this.nextIntent);
		}
		
		if (index == 3) {
			this.nextIntent = new Intent();
			navigateToMenu2("FNDTR", this.nextIntent);
		}
	}

	/**
	 * Setup status spinner 
	 */
	private void setupStatusSpinner() {
		setTitleText(getLabel("SMSPAYHISTORY"));
		this.statusSpinnerAdapter = new ArrayAdapter<String>(this,
				R.layout.simple_spinner_item, statusList);
		this.statusSpinnerAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		this.statusSpinner.setAdapter(statusSpinnerAdapter);
		this.statusSpinner.setOnItemSelectedListener(itemSelectedListener);
	}

	private void showTransactions(ArrayList<TranList> transactions) {
		// Clears before adding so that a new filter replaces the old rows instead of stacking on
		// them.
		this.transactionAdapter.clearTransactions();
		this.transactionAdapter.addTransactions(transactions);
		this.transactionAdapter.notifyDataSetChanged();
	}

	@Override
	public void onResponseValid(Object aResponse) {
		super.onResponseValid(aResponse);
		JSONResponse response = (JSONResponse) aResponse;

		// Only the GetTransactions reply of the SMSEmailPay group is handled here; other replies
		// pass through with just the base class handling.
		if (response.getServiceName().equalsIgnoreCase("GetTransactions")
				&& response.getServiceGroup()
						.equalsIgnoreCase("SMSEmailPay")) {
			try {
				handleTransactionsResponse(
						(SMSEmailPayGetTransactionsResponse) response
								.getResponse(),
						response.getEchoParam("REQUEST_TYPE"));
			} catch (Exception e) {
				// A cast or parse failure is printed and dropped, and the list stays as it was.
				e.printStackTrace();
			}
		}
	}

	/**
	 * Handle transaction history response
	 */
	private void handleTransactionsResponse(SMSEmailPayGetTransactionsResponse response,
			String echoParam) {
		// The adapter, status list and cache are all reset first, so a repeated reply does not
		// duplicate rows or statuses.
		this.transactionAdapter.clearTransactions();

		this.statusList.clear();
		this.statusList.add("All");
		this.transactions.clear();
		try {
			for (TranList transaction : response.getTranList()) {
				this.transactionAdapter.addTransaction(transaction);
				collectTransaction(transaction);
			}
			// An empty reply leaves only "All" in the spinner and shows a message instead of a
			// list.
			if (this.transactionAdapter.isEmpty()) {
				showMessageOnScreen(getLabel("BA_CQREQ_NO_INR_ACC_MSG"));
			} else {
				this.transactionAdapter.notifyDataSetChanged();
				this.statusSpinnerAdapter.notifyDataSetChanged();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Store the transaction and add its status to the status list
	 */
	private void collectTransaction(TranList transaction) {
		// Builds the distinct status set in order of first appearance; for statuses "Paid", "-",
		// "Paid", "Failed" the list becomes All, Paid, Failed, while all four records still go
		// into the cache.
		String status = transaction.getStatus();
		if (!this.statusList.contains(status) && !status.equals("")
				&& !status.equalsIgnoreCase("-")) {
			this.statusList.add(status);
		}

		this.transactions.add(transaction);
	}

	/**
	 * Returns the transactions having the given status
	 */
	public ArrayList<TranList> getTransactionsByStatus(String status) {
		ArrayList<TranList> transactionlist = new ArrayList<TranList>();
		if (this.transactions != null && this.transactions.size() > 0) {
			for (int i = 0; i < this.transactions.size(); i++) {
				if (this.transactions.get(i).getStatus()
						.equalsIgnoreCase(status)) {
					transactionlist.add(this.transactions.get(i));
				}
			}
		}
		return transactionlist;
	}
/*
 * Selected item functionality
 */
	private AdapterView.OnItemSelectedListener itemSelectedListener = new AdapterView.OnItemSelectedListener() {

		@Override
		public void onItemSelected(AdapterView<?> parent, View view,
				int position, long id) {
			// The position maps straight into statusList, the list the spinner adapter shows.
			String status = statusList.get(position);

			// Position 0 is the "All" entry added by handleTransactionsResponse and shows the
			// whole cache; any other entry shows only the matching records.
			if (status.startsWith("All")) {
				showTransactions(transactions);
			} else {
				showTransactions(getTransactionsByStatus(status));
			}
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {

		}
	};

	private void fetchTransactions() {
		// The dialog is opened here, before the asynchronous call.
		this.showProgressDialog(
				getLabel("SMSPAYSNDMNY_GETTING_TRANSACTIONS"), false);
		this.transactionService.getTransactions(getCrn2(), "ALL");
	}
}
