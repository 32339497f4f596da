/*
 * Lists the mutual fund holdings of one account and opens a detail screen for the holding that is
 * tapped. onCreate builds the list and its adapter, then requests the holdings for the
 * "ACCOUNT_NUMBER" extra behind a progress dialog. The reply comes back asynchronously to
 * onResponseValid, which checks the service group and name and refills the adapter with one row
 * per holding. Each row carries its MFHolding as data. A tap reads that data back and passes it as
 * "RESPONSE_DATA" to IVMySchemeDetailScreen.
 */
package com.brivibex.kmb.mobile.iv.myinv.mysch;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.brivibex.kbank.mobile.R;
import com.brivibex.kmb.iv.mfaccount.MFAccountRequests;
import com.brivibex.kmb.mobile.MoreMenuActivity;
import com.brivibex.kmb.model.investmentsmfaccountholdings.InvestmentsMFAccountHoldingsResponse;
import com.brivibex.kmb.model.investmentsmfaccountholdings.MFHolding;
import com.brivibex.kmb.view.KMBTextView;
import com.brivibex.request.JSONResponse;
import com.brivibex.ui.adapter.LegacyRowCallback;
import com.brivibex.ui.adapter.MenuItem;
import com.brivibex.ui.adapter.RowAdapter;

import java.util.ArrayList;
import java.util.List;

public class IVMySchemeScreen extends MoreMenuActivity {
	/**
	 * These three are set once during onCreate and then shared by the adapter callbacks, the click
	 * listener and the response handler.
	 */
	private ListView schemeListView;
	private List<MenuItem> holdingRows;
	private RowAdapter schemeAdapter;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.base_layout);
		setScreenName("INV_MY_SCHEME");

		// initViews looks up schemeListView and setupSchemeAdapter sets its adapter, so this
		// order must stay.
		initViews();
		resetMenu();
		setupSchemeAdapter();
		
		String accountNumber = this.getIntent().getStringExtra("ACCOUNT_NUMBER");
		loadHoldings(accountNumber);
	}
	
	/**
	 * accname holds the account number. The request sends it together with getCrn2(), and nothing
	 * is returned here because the result arrives later in onResponseValid.
	 */
	private void loadHoldings(String accname) {
		showProgressDialog(getLabel("KMB_FETCHING_DETAILS"), false);
		(new MFAccountRequests(activityContext, helper)).fetchAccountHoldings(getCrn2(), accname);
	}
	
	private void initViews() {
		inflateLayout(R.layout.myschemes_fund_name);
		setTitleText(getLabel("IVMYSCHEMES"));
		
		schemeListView = (ListView) findViewById(R.id.MUTUALFUNDLIST);
		// itemClickListener is a field initializer, so it is already set by the time onCreate
		// runs.
		schemeListView.setOnItemClickListener(itemClickListener); 
	}
	
	/**
	 * Clearing first means a later reply replaces the rows instead of adding to them. An empty
	 * holdings list leaves the list empty.
	 */
	private void showHoldings(List<MFHolding> holdings) {
		schemeAdapter.clear();
		for(MFHolding holding : holdings) {
			MenuItem item = new MenuItem();
			item.setLabel(holding.getSchemeName());
			item.setData(holding);
			// The holding itself is kept as row data so that a tap can hand it to the detail
			// screen without another request.
			schemeAdapter.add(item);
		}
		schemeAdapter.notifyDataSetChanged();
	}
	
	private void setupSchemeAdapter() {
		// The adapter is built over holdingRows, and the click listener reads rows back from this
		// same list by position.
		holdingRows = new ArrayList<MenuItem>();
        schemeAdapter = new RowAdapter(this, holdingRows);
        // The id array maps listRowText1 in the row layout to tempView[0] in bind.
        int[] indexes = new int[]{com.brivibex.kmb.R.id.listRowText1};
        schemeAdapter.setLayout(R.layout.single_row_with_arrow_list, indexes);
        schemeAdapter.setListener(new LegacyRowCallback() {
			
			@Override
			public void onViewsCreated(View[] tempView) {
			}
			
			@Override
			public void bind(View rowview, int position, MenuItem item, View[] tempView) {
				KMBTextView rowLabel = (KMBTextView)tempView[0];
                rowLabel.setText(item.getLabel());
			}
		});
        schemeListView.setAdapter(schemeAdapter);
        
	}
	
	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int index,
				long id) {
			// index is the tapped position. Its row data is the MFHolding stored by showHoldings.
			MenuItem menuItem = holdingRows.get(index);
			Intent intent = new Intent(IVMySchemeScreen.this,IVMySchemeDetailScreen.class);
			intent.putExtra("RESPONSE_DATA",((MFHolding)menuItem.getData()));
			// The detail screen is started for result with request code 1.
			IVMySchemeScreen.this.startActivityForResult(intent, 1);
		}
	};

	@Override
	public void onResponseValid(Object result) {
		// super runs first for every reply. Replies from other services pass through this method
		// with no change to the list.
		super.onResponseValid(result);
		JSONResponse jsonResponse = ((JSONResponse)result);
		if (jsonResponse.getServiceGroup().equalsIgnoreCase("Investments") && jsonResponse.getServiceName().equalsIgnoreCase("MFAccountHoldings")) {
			try {
				InvestmentsMFAccountHoldingsResponse response = (InvestmentsMFAccountHoldingsResponse) jsonResponse.getResponse();
				showHoldings(response.getMFHoldings());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
