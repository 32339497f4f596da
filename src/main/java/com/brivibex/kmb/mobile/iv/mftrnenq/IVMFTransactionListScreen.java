/*
 * Takes the MFTransactionEnquiryData that the enquiry screen put under "RESPONSE_DATA", sends it
 * through MFTransactionEnquiryService, and fills a four-field list from the
 * "GetFilteredTransactions" reply handed to onResponseValid. onCreate must find the ListView
 * before the click listener and adapter are attached, and build the adapter before the request
 * goes out, because the reply handler adds rows straight into it. Each row keeps its
 * MFTransactionsList object as data, so a tap passes that object to the detail screen.
 */
package com.brivibex.kmb.mobile.iv.mftrnenq;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.brivibex.kmb.iv.mftrnenq.MFTransactionEnquiryData;
import com.brivibex.kmb.iv.mftrnenq.MFTransactionEnquiryService;
import com.brivibex.kmb.mobile.MoreMenuActivity;
import com.brivibex.kmb.model.investmentsgetfilteredtransactions.InvestmentsGetFilteredTransactionsResponse;
import com.brivibex.kmb.model.investmentsgetfilteredtransactions.MFTransactionsList;
import com.brivibex.kmb.view.KMBTextView;
import com.brivibex.request.JSONResponse;
import com.brivibex.ui.adapter.LegacyRowCallback;
import com.brivibex.ui.adapter.MenuItem;
import com.brivibex.ui.adapter.RowAdapter;
import com.brivibex.util.date.DateFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * This class used to handle the data of Transaction enquiry result.
 *
 */
public class IVMFTransactionListScreen extends MoreMenuActivity {

	// Holds the Transaction list View
	private ListView transactionListView;
	// Holds the Row adapter
	private RowAdapter adapter;
	// Holds the List of transaction rows
	private List<MenuItem> transactionRows;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(com.brivibex.kbank.mobile.R.layout.base_layout);
		setMenuKey("INV_MF_TRANSACTION_LIST");
		// Must run first, since both setupItemClickListener and setupAdapter use
		// transactionListView.
		initListView();
		setupItemClickListener();
		setupAdapter();
		// Sent last so the adapter already exists when onResponseValid adds rows to it.
		loadTransactions();
	}

	/**
	 * Show the progress indicator and make service call to get the Transaction data.
	 */
	private void loadTransactions() {
		showProgressDialog(getLabel("IV_IVMFTRNENQ_TRANSACTION_DETAILS_LOAD_MSG"), false);
		// Built by the enquiry screen's submitEnquiry with folio, scheme id, status, investment
		// account and the from/to dates as epoch-millisecond strings.
		MFTransactionEnquiryData enquiryData = (MFTransactionEnquiryData) getIntent().getSerializableExtra("RESPONSE_DATA");
		MFTransactionEnquiryService transactionEnquiryService = new MFTransactionEnquiryService(activityContext, helper);
		transactionEnquiryService.fetchTransactions(enquiryData);
	}

	/**
	 * Inflate the layout and initialize the transaction list view.
	 */
	private void initListView() {
		inflateLayout(com.brivibex.kbank.mobile.R.layout.iv_mftransactionlist);
		resetMenu();
		setTitleText(getLabel("IVMFTRNENQ"));
		transactionListView = (ListView) findViewById(com.brivibex.kbank.mobile.R.id.IV_MFTRANSACTION_LIST);

	}

	/**
	 * On selection of list element open the transaction detail screen.
	 */
	private void setupItemClickListener() {
		transactionListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The item is the MenuItem built in onResponseValid, whose data is the raw
				// transaction.
				MenuItem menuData = (MenuItem) adapter.getItem(position);
				MFTransactionsList transaction = (MFTransactionsList) menuData.getData();

				Intent intent = new Intent(IVMFTransactionListScreen.this, IVMFTransactionDetailScreen.class);
				intent.putExtra("RESPONSE_DATA", transaction);
				startActivityForResult(intent, 1);

			}
		});
	}

	/**
	 * Append data to Row adapter.
	 */
	private void setupAdapter() {
		transactionRows = new ArrayList<MenuItem>();
		adapter = new RowAdapter(this, transactionRows);
		// The order here fixes the rowFields indexes used in bind: 0 scheme name, 1 reference
		// number, 2 request date, 3 transaction type.
		int[] ids = new int[] { com.brivibex.kmb.R.id.listRowText1, com.brivibex.kmb.R.id.listRowText2,
				com.brivibex.kmb.R.id.listRowText3, com.brivibex.kmb.R.id.listRowText4 };
		adapter.setLayout(com.brivibex.kmb.R.layout.cancel_req_row_list, ids);
		adapter.setListener(new LegacyRowCallback() {
			@Override
			public void onViewsCreated(View[] rowFields) {
				// Only the scheme name field is enlarged, once per row view when it is created
				// rather than on every bind.
				int countryTextSize = 18;
				((KMBTextView) rowFields[0]).setTextSize(countryTextSize);
			}

			@Override
			public void bind(View row, int position, MenuItem menuData, View[] rowFields) {
				// Set on every bind, so a reused row view always gets the same background.
				row.setBackgroundResource(com.brivibex.kmb.R.drawable.list_row_bg);
				((KMBTextView) rowFields[0]).setText(menuData.getTitle());
				((KMBTextView) rowFields[1]).setText(menuData.getRefNo());
				((KMBTextView) rowFields[2]).setText(menuData.getDate());
				((KMBTextView) rowFields[3]).setText(menuData.getType());
			}
		});
		transactionListView.setAdapter(adapter);
	}

	/**
	 * Get the transaction response and add rows to transaction list view.
	 */
	@Override
	public void onResponseValid(Object object) {
		super.onResponseValid(object);
		JSONResponse jSONResponse = (JSONResponse) object;

		if (jSONResponse.getServiceName().equalsIgnoreCase("GetFilteredTransactions")
				&& jSONResponse.getServiceGroup().equalsIgnoreCase("Investments")) {
			try {
				InvestmentsGetFilteredTransactionsResponse filteredTransactionsResponse = (InvestmentsGetFilteredTransactionsResponse) jSONResponse
						.getResponse();
				List<MFTransactionsList> mfTransactionsList = filteredTransactionsResponse.getMFTransactionsList();
				for (MFTransactionsList transaction : mfTransactionsList) {
					MenuItem item = new MenuItem();
					item.setTitle(transaction.getSchemeName());
					// The label and number are joined with no separator, unlike the date line
					// below, which adds ": ".
					item.setRefNo(getLabel("KMB_REFNO") + transaction.getRefNo());
					item.setDate(getLabel("IV_CANREQ_REQUEST_DATE_LBL") + ": "
							+ DateFormatter.format(transaction.getRequestDate(), "dd MMM yyyy"));
					item.setType(transaction.getTransactionType());
					item.setData(transaction);
					// Rows are appended to what the adapter already holds, so a second reply would
					// add to the list rather than replace it.
					adapter.add(item);
				}
				adapter.notifyDataSetChanged();
			} catch (Exception e) {
				// A failure such as a missing transaction list is only printed, leaving whatever
				// rows were added before it.
				e.printStackTrace();
			}

		}

	}
}
