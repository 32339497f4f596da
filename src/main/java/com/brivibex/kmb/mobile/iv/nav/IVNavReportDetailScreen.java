/*
 * Shows the NAV history of one scheme between two dates, either as a list or as a chart, switched
 * by two tab buttons. onCreate sets up the views, tabs and adapter, reads the scheme id, name and
 * dates from the intent, and asks MFSearchService for the scheme details. The reply handler adds
 * one date/NAV row per entry, fills chartSettings from the scheme detail, creates chartDrawer and
 * draws into chartLayout. The tab reset logic shares chartLayout, navListView and chartDrawer with
 * the reply handler. It shows one view and hides the other, and draws the chart on the chart tab
 * only when data has arrived and the layout is still empty.
 */
package com.brivibex.kmb.mobile.iv.nav;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.brivibex.chart.draw.ChartBuilder;
import com.brivibex.chart.draw.ChartConstants;
import com.brivibex.chart.settings.ChartSettings;
import com.brivibex.kbank.mobile.R;
import com.brivibex.kmb.mobile.MoreMenuActivity;
import com.brivibex.kmb.model.mfsearchmfgetschemedetails.MFSearchMFGetSchemeDetailsResponse;
import com.brivibex.kmb.model.mfsearchmfgetschemedetails.NavList;
import com.brivibex.kmb.mutualfund.MFSearchService;
import com.brivibex.kmb.view.KMBButton;
import com.brivibex.kmb.view.KMBTextView;
import com.brivibex.request.JSONResponse;
import com.brivibex.ui.adapter.LegacyRowCallback;
import com.brivibex.ui.adapter.MenuItem;
import com.brivibex.ui.adapter.RowAdapter;
import com.brivibex.ui.button.ButtonFocusManager;
import com.brivibex.ui.button.ButtonStyle;

import java.util.ArrayList;
import java.util.List;

public class IVNavReportDetailScreen extends MoreMenuActivity {
	private KMBButton listButton;
	private KMBButton chartButton;
	private KMBTextView schemeNameText;
	private LinearLayout chartLayout;
	private ListView navListView;
	private List<MenuItem> navRows;
	private RowAdapter navAdapter;
	/**
	 * navRow is only used inside the reply loop, where it is replaced on every iteration.
	 */
	private MenuItem navRow;
	private ButtonFocusManager tabGroup;
	private ButtonStyle listTab;
	private ButtonStyle chartTab;
	private MFSearchService navLoader;
	private String fromDate;
	private String toDate;
	private String schemeId;
	private String schemeName;
	/**
	 * chartSettings is created together with the activity, so it exists before any reply fills it.
	 */
	private ChartSettings chartSettings = new ChartSettings();
	/**
	 * chartDrawer stays null until a valid reply arrives, and the chart tab checks for that before
	 * drawing.
	 */
	private ChartBuilder chartDrawer;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.base_layout);
		setScreenName("INV_NAV_REPORT_DETAILS");
		
		// The order matters. initViews finds the views and creates navLoader, and initTabs
		// needs the buttons. setupNavAdapter attaches the adapter before any reply, and
		// readRequestExtras reads the id and dates that loadNavDetails sends.
		initViews();
		resetMenu();
		initTabs();
		setupNavAdapter();
		readRequestExtras();
		loadNavDetails();
	}
	
	/**
	 * Any extra that is missing is read as null. This method writes schemeNameText, so initViews
	 * must have run first.
	 */
	private void readRequestExtras() {
		Intent i=getIntent();
		fromDate=i.getStringExtra("FROMDATEREQUEST");
		toDate=i.getStringExtra("TODATEREQUEST");
		schemeId=i.getStringExtra("SCHEME_ID");
		schemeName=i.getStringExtra("SCHEME_NAME"); 
		schemeNameText.setText(schemeName);
	}

	private void initViews() {
		inflateLayout(R.layout.nav_display);
		setTitleText(getLabel("IV_LSTNAV_HEADER_LABEL"));
		
		navLoader = new MFSearchService(this,helper);
		schemeNameText = (KMBTextView) findViewById(R.id.schemeName);
		navListView = (ListView) findViewById(R.id.navDisplayList);
		listButton = (KMBButton) findViewById(R.id.ListBtn);
		chartButton = (KMBButton) findViewById(R.id.ChartBtn);
		chartLayout = (LinearLayout) findViewById(R.id.navDisplayChartLayout);
		// The chart starts hidden because the list is the first tab selected.
		chartLayout.setVisibility(View.INVISIBLE);
	}
	
	private void setupNavAdapter() {
		navRows = new ArrayList<MenuItem>();
        navAdapter = new RowAdapter(this, navRows);
        // The two ids map to tempView[0], which gets the date label, and tempView[1], which gets
        // the NAV value, in bind.
        int[] indexes = new int[]{com.brivibex.kmb.R.id.Text1,com.brivibex.kmb.R.id.Text2};
        navAdapter.setLayout(com.brivibex.kmb.R.layout.navdisplay_row, indexes);
        navAdapter.setListener(new LegacyRowCallback() {
			
			@Override
			public void onViewsCreated(View[] tempView) {
			}
			
			@Override
			public void bind(View rowview, int position, MenuItem item, View[] tempView) {
				KMBTextView rowLabel = (KMBTextView)tempView[0];
                rowLabel.setText(item.getLabel());
                KMBTextView rowValue = (KMBTextView)tempView[1];
                rowValue.setText(item.getValue());
			}
		});
        navListView.setAdapter(navAdapter);
	}
	
	private void loadNavDetails() {
		showProgressDialog(getLabel("IV_LSTNAV_LASTNAV_DETAILS_LOADING_MESSAGE"), false);

		// The call returns at once, and the NAV data is delivered later to onResponseValid.
		navLoader.fetchSchemeDetailsByDate(schemeId, fromDate, toDate);
	}
	
	private void initTabs() {
		listTab = createTab(listButton);
		chartTab = createTab(chartButton);

		// These replace the centre backgrounds that createTab sets, so the two tabs get left and
		// right end shapes.
		listTab.setNormalBackgroundRes(com.brivibex.kmb.R.drawable.btntab_silver_left);
		listTab.setFocusBackgroundRes(com.brivibex.kmb.R.drawable.btntab_blue_left);
		listTab.setPadding(25, 5, 25, 5);
		
		chartTab.setNormalBackgroundRes(com.brivibex.kmb.R.drawable.btntab_silver_rigth);
		chartTab.setFocusBackgroundRes(com.brivibex.kmb.R.drawable.btntab_blue_rigth);
		chartTab.setPadding(25, 5, 25, 5);
		
		tabGroup = new ButtonFocusManager(new ButtonStyle[] {listTab, chartTab});
		// Index 0 is the list tab, so the list is selected at start.
		tabGroup.selectIndex(0);
	}

	/**
	 * Every tab uses the same reset override. It decides which view to show by checking whether
	 * its button is listButton by reference, and any other button is treated as the chart tab.
	 */
	private ButtonStyle createTab(KMBButton button) {
		ButtonStyle tab = new ButtonStyle(button) {
			@Override
			public void reset() {
				if (button == listButton) {
					chartLayout.setVisibility(View.INVISIBLE);
					navListView.setVisibility(View.VISIBLE);
				}
				else {
					chartLayout.setVisibility(View.VISIBLE);
					navListView.setVisibility(View.INVISIBLE);
					
					// Draw the chart only once, after the data has arrived
					if (chartDrawer != null && chartLayout.getChildCount() == 0) {
						chartDrawer.drawChart(chartSettings,chartLayout, -9847041, -9847041);
					}
				}
			}
		};

		// These are defaults for each tab, and initTabs replaces the backgrounds afterwards.
		tab.setNormalBackgroundRes(com.brivibex.kmb.R.drawable.btntab_silver_center);
		tab.setFocusBackgroundRes(com.brivibex.kmb.R.drawable.btntab_blue_center);
		tab.setNormalTextColor(Color.BLACK);
		tab.setFocusTextColor(Color.WHITE);
		tab.setPadding(5, 5, 5, 5);

		return tab;
	}

	@Override
	public void onResponseValid(Object result) {
		super.onResponseValid(result);
		JSONResponse jsonResponse = ((JSONResponse)result);
		if (jsonResponse.getServiceGroup().equalsIgnoreCase("MFSearch") && jsonResponse.getServiceName().equalsIgnoreCase("MFGetSchemeDetails")) {
			// The name set in readRequestExtras is set again when the reply arrives.
			schemeNameText.setText(schemeName);
			try {
				MFSearchMFGetSchemeDetailsResponse response = (MFSearchMFGetSchemeDetailsResponse) jsonResponse.getResponse();
				List<NavList> navList=response.getSchemeDetail().getNavList();
				
				// Each NavList entry becomes one row, with its date as the label and its NAV
				// turned into a string by concatenation with "". Rows are added to the adapter
				// without clearing it first.
				for(int i=0;i<navList.size();i++) {
					navRow = new MenuItem();
					navRow.setLabel(navList.get(i).getDate());
					navRow.setValue(navList.get(i).getNav()+"");
					navAdapter.add(navRow);
				}
				navAdapter.notifyDataSetChanged();
				
				// The chart takes its data from the scheme detail's JSON form, not from the rows
				// built above.
				chartSettings.setChartData(response.getSchemeDetail().toJSONObject());
				chartSettings.setYAxisRightAlign(false);
				chartSettings.setTextColor(Color.BLACK);
				chartSettings.setDateTextColor(Color.BLACK);
				chartSettings.setShowVolumeChart(false);
				chartSettings.setShowDate(false);
				// Y-axis labels are shown with four decimal places.
				chartSettings.setyLabelDecimalPoint(4);
				chartSettings.setShowCustomDateFormat(false);
				chartSettings.setxLabelDateFormat(ChartConstants.XLabelDateFormat.DAY_MONTH_ddMM);
				
				// chartDrawer is assigned before drawing, so from this point the chart tab's reset
				// may draw as well, but only while chartLayout has no children.
				chartDrawer=new ChartBuilder(activityContext);
				chartDrawer.drawChart(chartSettings, chartLayout, -9847041, -9847041);
			} catch (Exception e) {
				// A failure here is printed and reported to the user. Any rows added before it stay in the list.
				e.printStackTrace();
				Toast.makeText(this, "Unable to load NAV details.", Toast.LENGTH_LONG).show();
			}
		}
	}
}
