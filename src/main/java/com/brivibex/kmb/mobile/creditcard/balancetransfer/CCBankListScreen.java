/*
 * Lists destination bank names for the balance transfer and returns the one the user taps. The
 * bank list response arrives serialized in the CCBANKLIST_JSONRESPONSE extra. populateBanks
 * unpacks it into MenuItem rows shown through RowAdapter. A tap finishes the screen with result
 * code 18 and the name in BANK_NAME. onCreate's order matters: the list view must exist before
 * setupAdapter attaches the adapter, and the adapter must exist before populateBanks adds rows.
 */
package com.brivibex.kmb.mobile.creditcard.balancetransfer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.brivibex.kbank.mobile.R;
import com.brivibex.kmb.mobile.NavigationActivity;
import com.brivibex.kmb.model.creditcardccbanklist.BankList;
import com.brivibex.kmb.model.creditcardccbanklist.CreditCardCCBankListResponse;
import com.brivibex.kmb.view.KMBTextView;
import com.brivibex.request.JSONResponse;
import com.brivibex.ui.adapter.LegacyRowCallback;
import com.brivibex.ui.adapter.MenuItem;
import com.brivibex.ui.adapter.RowAdapter;

import java.util.ArrayList;
import java.util.List;

public class CCBankListScreen extends NavigationActivity {
	private JSONResponse bankListResponse;
	private ListView listView;
	private List<MenuItem> banks;
	private MenuItem selectedBank;
	private RowAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.banklist_screen);
		setMenuKey("CC_BANK_LIST");
		readBankListResponse();
		initViews();
		setupAdapter();
		populateBanks(bankListResponse);
	}

	private void readBankListResponse() {
		Intent intent = getIntent();
		// Null if the entry screen opened this list before its bank list response arrived;
		// populateBanks then catches the resulting exception and the list stays empty.
		bankListResponse = (JSONResponse) intent.getSerializableExtra("CCBANKLIST_JSONRESPONSE");
	}

	private void initViews() {
		setTitleText(getLabel("CCBALTFR_HEADING_LBL"));
		listView = (ListView) findViewById(R.id.bankListView);
		listView.setOnItemClickListener(itemClickListener);
	}

	private void setupAdapter() {
		banks = new ArrayList<MenuItem>();
		adapter = new RowAdapter(this, banks);
		// Each row has one text view, which bind fills with the item's title.
		int[] viewIds = new int[] { com.brivibex.kmb.R.id.listRowText1 };
		adapter.setLayout(R.layout.single_row_list, viewIds);
		adapter.setListener(new LegacyRowCallback() {
			@Override
			public void bind(View convertView, int position, MenuItem item, View[] views) {
				((KMBTextView) views[0]).setText(item.getTitle());
			}

			@Override
			public void onViewsCreated(View[] views) {
			}
		});
		listView.setAdapter(adapter);
	}

	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// The position is looked up in banks, the list handed to RowAdapter, which holds the
			// rows added by populateBanks.
			selectedBank = banks.get(position);
			Intent intent = new Intent();
			intent.putExtra("BANK_NAME", selectedBank.getTitle());
			// Result code 18 is the value CCBalanceTransferScreen.onActivityResult checks before
			// reading BANK_NAME.
			finishWithResultAndIntent(18, intent);
			finish();
		}
	};

	private void populateBanks(JSONResponse bankListResponse) {
		try {
			CreditCardCCBankListResponse jsonResponse = (CreditCardCCBankListResponse) bankListResponse.getResponse();
			List<BankList> bankList = jsonResponse.getBankList();
			// Adds one row per bank in response order. selectedBank is reused as a scratch
			// variable here and is overwritten on a tap.
			for (int i = 0; i < bankList.size(); i++) {
				selectedBank = new MenuItem();
				BankList bankListData = bankList.get(i);
				selectedBank.setTitle(bankListData.getBankName());
				adapter.add(selectedBank);
			}
			// Refreshes the list once after all rows are added, rather than once per bank.
			adapter.notifyDataSetChanged();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
