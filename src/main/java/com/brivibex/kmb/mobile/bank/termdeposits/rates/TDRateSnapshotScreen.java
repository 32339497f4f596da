/*
 * Shows a list of term deposit tenures and interest rates, with buttons to view all rates or to
 * open a term deposit. onCreate binds the views, configures the buttons, creates the
 * TDRateSnapshotLoader and an empty RowAdapter, and then requests the snapshot. This order
 * matters: loadRates uses the rateService created in setupButtons, and onResponseValid adds rows
 * to the rateAdapter created in setupRateList. Each MainRate in the response becomes a MenuItem
 * row holding only a tenure and a rate. Opening a term deposit goes straight to
 * OpenTermDepositScreen when the user is logged in; otherwise it goes to a login screen with
 * extras naming TDOPN as the destination.
 */
package com.brivibex.kmb.mobile.bank.termdeposits.rates;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.brivibex.kbank.mobile.R;
import com.brivibex.kmb.banking.tdrates.TDRateSnapshotLoader;
import com.brivibex.kmb.constants.AppConstants;
import com.brivibex.kmb.login.LoginRequestManager;
import com.brivibex.kmb.mobile.MoreMenuActivity;
import com.brivibex.kmb.mobile.bank.termdeposits.opentermdeposit.OpenTermDepositScreen;
import com.brivibex.kmb.mobile.login.NewLoginScreen;
import com.brivibex.kmb.mobile.login.OldLoginscreen;
import com.brivibex.kmb.model.tdratestdratesnapshot.MainRate;
import com.brivibex.kmb.model.tdratestdratesnapshot.TDRatesTDRateSnapshotResponse;
import com.brivibex.kmb.view.KMBButton;
import com.brivibex.kmb.view.KMBTextView;
import com.brivibex.request.JSONResponse;
import com.brivibex.ui.adapter.LegacyRowCallback;
import com.brivibex.ui.adapter.MenuItem;
import com.brivibex.ui.adapter.RowAdapter;

import java.util.ArrayList;
import java.util.List;

public class TDRateSnapshotScreen extends MoreMenuActivity implements
		View.OnClickListener, AppConstants {

	private KMBTextView titleText;

	private ListView rateListView;

	private KMBButton viewAllButton;

	private KMBButton openTdButton;

	private List<MenuItem> rateRows;

	private TDRateSnapshotLoader rateService;

	private RowAdapter rateAdapter = null;

	/**
	 * Holds only the most recently built row, because each loop iteration in onResponseValid
	 * replaces it.
	 */
	private MenuItem currentRow = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tdratesnapshot_screen);
		setMenuKey("BA_TD_RATE_SNAPSHOT");
		bindViews();
		setupButtons();
		setupRateList();
		loadRates();
	}

	/**
	 * Binds screen views.
	 */
	private void bindViews() {
		titleText = (KMBTextView) findViewById(R.id.homePageTitleTxt);
		rateListView = (ListView) findViewById(R.id.rateSnapshotList);
		viewAllButton = (KMBButton) findViewById(R.id.TDR_VIEW_ALL_RATES);
		openTdButton = (KMBButton) findViewById(R.id.TDR_OPEN_TD);
		
		setupColumnHeaders();
	}
	
	/**
	 * Hides the bottom header row and sets the tenure and rate column headers.
	 */
	private void setupColumnHeaders() {
		((LinearLayout) findViewById(com.brivibex.kmb.R.id.hdrBottomLayout)).setVisibility(View.GONE);
		// The tenure header uses the same styling arguments as the tenure cell in bind, and the
		// rate header uses the same ones as the rate cell. Head2 is hidden just as values[1] is
		// hidden in each row, so the headers stay aligned with the two visible columns.
		styleTextView((KMBTextView) findViewById(com.brivibex.kmb.R.id.Head1),
				getLabel("TDR_TENURE_COLUMN_HEADER"), 1f, 10, 10, 5, 10, 3);
		((KMBTextView)findViewById(com.brivibex.kmb.R.id.Head2)).setVisibility(View.GONE);
		styleTextView((KMBTextView) findViewById(com.brivibex.kmb.R.id.Head3),
				getLabel("TDR_RATE_COLUMN_HEADER"), 1f, 5, 10, 10, 10, 5);

	}
	
	/**
	 * Displays Rates List.
	 */
	private void setupRateList() {
		rateRows = new ArrayList<MenuItem>();
		rateAdapter = new RowAdapter(activityContext, rateRows);
		// bind uses values[0] to values[2] as text views and values[4] as a layout, which matches
		// the order of the ids in this array.
		rateAdapter.setLayout(com.brivibex.kmb.R.layout.common_row_items, new int[] {
				com.brivibex.kmb.R.id.commonRowHead1, com.brivibex.kmb.R.id.commonRowHead2, com.brivibex.kmb.R.id.commonRowHead3,
				com.brivibex.kmb.R.id.dataTopLayout, com.brivibex.kmb.R.id.dataBottomLayout });
		rateAdapter.setListener(new LegacyRowCallback() {
			@Override
			public void bind(View root, int index, MenuItem data, View[] values) {
				// Rows at even indices (0, 2, 4, and so on) get the alternate background color,
				// which gives the list its striped look.
				if (index % 2 == 0) {
					root.setBackgroundColor(getResources().getColor(
							com.brivibex.kmb.R.color.alt_row_bg));
				}
				((LinearLayout) values[4]).setVisibility(View.GONE);
				((KMBTextView) values[1]).setVisibility(View.GONE);
				// The tenure goes in the first column and the rate in the third. The text size of
				// 15 is set after styleTextView, so that size is the one that applies.
				styleTextView((KMBTextView) values[0], data.getTenure(), 1f,
						10, 10, 5, 10, 3);
				((KMBTextView) values[0]).setTextSize(15f);
				styleTextView((KMBTextView) values[2], data.getRate(), 1f, 5,
						10, 10, 10, 5);
				((KMBTextView) values[2]).setTextSize(15f);

			}

			@Override
			public void onViewsCreated(View[] values) {
			}
		});
		rateListView.setAdapter(rateAdapter);

	}
	
	/**
	 * Setups Buttons and Titles.
	 */
	private void setupButtons() {
		setTitleText(getLabel("TDR_SCREEN_HEADING"));
		titleText.setText(getLabel("MYKOTAK_TAB"));
		titleText.setVisibility(View.VISIBLE);
		viewAllButton.setVisibility(View.VISIBLE);
		viewAllButton.setOnClickListener(this);
		viewAllButton.setText(getLabel("TDR_VIEW_ALL_RATES"));
		openTdButton.setText(getLabel("TDR_OPEN_TD"));
		openTdButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				openTermDeposit();
			}
		});
				
		// The loader is created here rather than in loadRates, so setupButtons must run before
		// loadRates or rateService would still be null.
		rateService = new TDRateSnapshotLoader(this, this.helper);
	}
	
	/**
	 * Open TD.
	 */
    private void openTermDeposit() {
                // When logged in, this starts OpenTermDepositScreen with request code 1 and also
                // calls navigateToMenu2 with the TDOPN key.
                if (isLoggedIn()) {
                       Intent  openTermOpendeposit = new Intent(TDRateSnapshotScreen.this,
                                    OpenTermDepositScreen.class);
                       startActivityForResult(openTermOpendeposit, 1);
                       navigateToMenu2("TDOPN", new Intent());
                } else {
                              // The login screen depends on the stored users. A null or empty
                              // array leads to OldLoginscreen; one or more stored users (for
                              // example, two) lead to NewLoginScreen.
                              String configuredUsers[] = LoginRequestManager
                                           .listStoredUsers(getApplicationContext());
                              Intent intent = null;
                              if (configuredUsers != null) {
                                     if (configuredUsers.length == 0) {
                                           intent = new Intent(TDRateSnapshotScreen.this,
                                                       OldLoginscreen.class);
                                     } else {
                                           intent = new Intent(TDRateSnapshotScreen.this,
                                                       NewLoginScreen.class);
                                     }
                              } else {
                                     intent = new Intent(TDRateSnapshotScreen.this,
                                                 OldLoginscreen.class);
                              }
                              // These extras tell the login screen to continue to TDOPN and mark
                              // the navigation as coming from this flow. finish() then removes
                              // this screen from the stack.
                              intent.putExtra("NAVIGATE_SCREEN_KEY", "TDOPN");
                              intent.putExtra("FROM_MYKOTAK_NAV", true);
                              startActivityForResult(intent, 1);
                              finish();
                       }
                }
	
	/**
	 * Shows the progress dialog and requests the rate snapshot.
	 */
	private void loadRates() {
		showProgressDialog(getLabel("TDR_LOADING_MSG"), true);
		rateService.fetchTDRateSnapshot();

	}

	/**
	 * Fills the rate list from the snapshot response.
	 */
	@Override
	public void onResponseValid(Object response) {
		super.onResponseValid(response);
		JSONResponse jsonResponse = (JSONResponse) response;

		// Only the service name is checked, not the service group. Any other service is ignored
		// after the superclass handling.
		if (jsonResponse.getServiceName().equalsIgnoreCase("TDRateSnapshot")) {

			try {

				TDRatesTDRateSnapshotResponse tdRatesTDRateSnapshotResponse = (TDRatesTDRateSnapshotResponse) jsonResponse
						.getResponse();

				// Any exception while casting or reading the response is caught and printed, and
				// the list keeps whatever rows it already had.
				ArrayList<MainRate> mainRateList = (ArrayList<MainRate>) tdRatesTDRateSnapshotResponse
						.getMainRates();
				// Rows are appended to the adapter's current contents without clearing them first,
				// so a second snapshot response adds a further set of rows.
				for (int i = 0; i < mainRateList.size(); i++) {
					MainRate mainRate = mainRateList.get(i);

					currentRow = new MenuItem();
					currentRow.setTenure(mainRate.getTenure());
					currentRow.setRate(mainRate.getRate());
					rateAdapter.add(currentRow);
				}
				// The adapter is notified once, after all rows have been added.
				rateAdapter.notifyDataSetChanged();

			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	/**
	 * handling onClick events
	 */
	@Override
	public void onClick(View v) {
		// Only viewAllButton uses this listener; openTdButton has its own anonymous listener that
		// calls openTermDeposit.
		if (v == viewAllButton) {
			openAllRates();
		}
	}

	/**
	 * open All Rates.
	 */
	private void openAllRates() {
		Intent intent = new Intent(TDRateSnapshotScreen.this,
				TDViewAllRatesScreen.class);
		// Passes TDVAR as the menu key and uses request code 1, the same code used by the other
		// launches from this screen.
		intent.putExtra("MENU_KEY", "TDVAR");
		startActivityForResult(intent, 1);
	}

}
