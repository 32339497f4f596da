/*
 * Lists the schemes that the enquiry screen passes under "RESPONSE_DATA", one name per row, and
 * returns the tapped InqSchemeList with result code 56. The enquiry screen's onActivityResult
 * matches that code to set the scheme name, the scheme id tag and the folio spinner. onCreate
 * wires the list view, then the adapter, then the rows, in that order.
 */
package com.brivibex.kmb.mobile.iv.mftrnenq;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.brivibex.kmb.mobile.MoreMenuActivity;
import com.brivibex.kmb.model.investmentsgetschemelist.InqSchemeList;
import com.brivibex.kmb.view.KMBTextView;
import com.brivibex.ui.adapter.LegacyRowCallback;
import com.brivibex.ui.adapter.MenuItem;
import com.brivibex.ui.adapter.RowAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * This class used to show scheme list of transaction.
 *
 */
public class IVMFTrnEnqSchemeListScreen extends MoreMenuActivity {

	// Holds the List view response
	private ListView schemeListView;
	// Holds the Row adapter
	private RowAdapter adapter;
	// Holds the List of scheme rows
	private List<MenuItem> schemeRows;
	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// Position indexes schemeRows, the list the adapter was given in setupSchemeAdapter.
			MenuItem inqSchemeList = schemeRows.get(position);
			Intent intent = new Intent();
			intent.putExtra("RESPONSE_DATA", (InqSchemeList) inqSchemeList.getData());
			// 56 is the code the enquiry screen switches on; any other code goes to its superclass
			// handler instead.
			finishWithResultAndIntent(56, intent);
			finish();

		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(com.brivibex.kbank.mobile.R.layout.base_layout);
		setMenuKey("INV_MF_TRANSACTION_ENQUIRY_SCHEME_LIST");
		initSchemeListView();
		resetMenu();
		setupSchemeAdapter();
		populateSchemes();
	}

	/**
	 * Inflate the scheme list layout and initialize the scheme list view.
	 */
	private void initSchemeListView() {
		inflateLayout(com.brivibex.kbank.mobile.R.layout.fund_name);
		setTitleText(getLabel("IVMFTRNENQ"));
		schemeListView = (ListView) findViewById(com.brivibex.kbank.mobile.R.id.MUTUALFUNDLIST);
		schemeListView.setOnItemClickListener(itemClickListener);

	}

	/**
	 * Append data to row adapter
	 */
	private void populateSchemes() {
		// The enquiry screen puts an ArrayList of InqSchemeList here, and opens this screen only
		// after its scheme list has loaded.
		List<InqSchemeList> schemeList = (List<InqSchemeList>) getIntent().getSerializableExtra("RESPONSE_DATA");

		for (InqSchemeList scheme : schemeList) {

			MenuItem item = new MenuItem();
			item.setTitle(scheme.getSchemeName());
			item.setData(scheme);
			adapter.add(item);

		}
		adapter.notifyDataSetChanged();

	}

	/**
	 * Set Row adapter to scheme List view.
	 */
	private void setupSchemeAdapter() {

		schemeRows = new ArrayList<MenuItem>();
		adapter = new RowAdapter(this, schemeRows);
		// One text field per row, filled with the scheme name in bind.
		int[] schemeListIds = new int[] { com.brivibex.kmb.R.id.listRowText1 };
		adapter.setLayout(com.brivibex.kbank.mobile.R.layout.single_row_list, schemeListIds);

		adapter.setListener(new LegacyRowCallback() {

			// Scheme rows need no view adjustment when created.
			@Override
			public void onViewsCreated(View[] rowFields) {

			}

			@Override
			public void bind(View row, int position, MenuItem menuData, View[] rowFields) {
				((KMBTextView) rowFields[0]).setText(menuData.getTitle());
			}
		});

		schemeListView.setAdapter(adapter);

	}
}
