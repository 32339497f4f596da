package com.brivibex.kmb.mobile.mykotak;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.brivibex.chart.draw.ChartBuilder;
import com.brivibex.chart.settings.ChartSettings;
import com.brivibex.kbank.mobile.R;
import com.brivibex.kmb.banking.accountoverview.AccountOverviewFetcher;
import com.brivibex.kmb.mobile.NavigationActivity;
import com.brivibex.kmb.mykotak.marketdata.MarketDataRequester;
import com.brivibex.kmb.model.marketdatagetchart.MarketDataGetChartResponse;
import com.brivibex.kmb.model.marketdatagetchart.QuoteData;
import com.brivibex.kmb.view.KMBButton;
import com.brivibex.kmb.view.KMBTextView;
import com.brivibex.request.JSONResponse;
import com.brivibex.ui.button.ButtonFocusManager;
import com.brivibex.ui.button.ButtonStyle;
import com.brivibex.util.operation.AmountFormatter;

/**
 * Class displaying screen for MARKET_DATA.
 */
public class MarketDataScreen extends NavigationActivity {

	private KMBButton niftyButton; // Button for nifty tab
	private KMBButton sensexButton; // Button for sensex tab
	private ChartBuilder chartDrawer; // Draws the chart
	private LinearLayout chartContainer; // Linear layout where chart will be
											// added
	private ChartSettings chartSettings = new ChartSettings(); // Settings
																// used to
																// draw the
																// chart
	private ButtonFocusManager tabGroup; // Manages the selected tab
	private KMBTextView lowText; // Text view to show last index value
	private KMBTextView changeText; // Text view to show value change in index
	private MarketDataRequester marketDataLoader; // Request builder class for
													// Market Data
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The order of the calls below matters. The tab styles wrap niftyButton and sensexButton,
		// and loadChart uses marketDataLoader, so both must be set before setupTabs runs.
		setContentView(R.layout.marketdata_layout);

		/* Bind the views of the layout */
		bindViews();

		/* Set the title and create the requester */
		initTitleAndRequester();

		/* Control market data tabs */
		setupTabs();
	}

	/**
	 * Bind the views of the market data screen
	 */
	private void bindViews() {
		niftyButton = (KMBButton) findViewById(com.brivibex.kmb.R.id.MKTDATA_NIFTY_SGMT);
		sensexButton = (KMBButton) findViewById(com.brivibex.kmb.R.id.MKTDATA_SENSEX_SGMT);
		chartContainer = (LinearLayout) findViewById(com.brivibex.kmb.R.id.chartLayout);
		lowText = (KMBTextView) findViewById(com.brivibex.kmb.R.id.MKTDATA_LOW_TXT);
		changeText = (KMBTextView) findViewById(com.brivibex.kmb.R.id.MKTDATA_CHG_TXT);
	}

	/**
	 * Set the title and create the market data requester
	 */
	private void initTitleAndRequester() {
		setTitleText(getLabel("MKTDATA"));

		marketDataLoader = new MarketDataRequester(activityContext, helper);
	}

	/**
	 * Request for nifty or sensex data
	 * 
	 * @param scripName
	 *            name of the index
	 * @param scripType
	 *            type of the scrip
	 */
	private void loadChart(final String scripName, final String scripType) {
		// Clears the old value, change text, arrow and chart first, so the other index's figures
		// never show while a new request is pending.
		lowText.setText("");
		changeText.setText("");
		lowText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
		chartContainer.removeAllViews();
		showProgress(getLabel("KMB_LOADING"), true);
		marketDataLoader.requestChart(scripName, scripType);
	}

	/**
	 * Control market data screen tabs
	 */
	private void setupTabs() {
		// Each tab's reset() clears the screen and sends a new chart request for its index.
		// Anything that calls reset() on the style therefore costs a network round trip.
		final ButtonStyle niftyTab = new ButtonStyle(niftyButton) {

			@Override
			public void reset() {
				loadChart("nifty", "index");
			}
		};
		niftyTab.setNormalBackgroundRes(com.brivibex.kmb.R.drawable.btntab_silver_center);
		niftyTab.setFocusBackgroundRes(com.brivibex.kmb.R.drawable.btntab_blue_center);
		niftyTab.setNormalTextColor(Color.BLACK);
		niftyTab.setFocusTextColor(Color.WHITE);
		niftyTab.setPadding(10, 10, 10, 10);

		final ButtonStyle sensexTab = new ButtonStyle(sensexButton) {

			@Override
			public void reset() {
				loadChart("sensex", "index");
			}
		};
		sensexTab.setNormalBackgroundRes(com.brivibex.kmb.R.drawable.btntab_silver_center);
		sensexTab.setFocusBackgroundRes(com.brivibex.kmb.R.drawable.btntab_blue_center);
		sensexTab.setNormalTextColor(Color.BLACK);
		sensexTab.setFocusTextColor(Color.WHITE);
		sensexTab.setPadding(10, 10, 10, 10);

		tabGroup = new ButtonFocusManager(
				new ButtonStyle[] { niftyTab, sensexTab });
		// Tab index 0 is the nifty tab, following the array order above.
		tabGroup.selectIndex(0);
	}

	/**
	 * Set data inside market data screen
	 */
	@Override
	public void onResponseValid(final Object result) {
		super.onResponseValid(result);

		MarketDataGetChartResponse response;
		// Every valid response reaches this method, so only the GetChart reply of the MarketData
		// group is used.
		final JSONResponse jsonResponse = (JSONResponse) result;

		/* Check for market data response */
		if (jsonResponse.getServiceName().equalsIgnoreCase("GetChart")
				&& jsonResponse.getServiceGroup().equalsIgnoreCase("MarketData")) {

			// A missing quote, change text or precision throws here and is only printed. The text
			// and chart then stay as cleared by loadChart.
			try {
				/* Get market data response object */
				response = (MarketDataGetChartResponse) jsonResponse
						.getResponse();

				/* Get market data object */
				QuoteData marketData = response.getQuoteData();

				/* Set last index value */
				AccountOverviewFetcher.setStyledText(lowText,
						AmountFormatter.format(marketData.getLast()), 20, 13);
				lowText.setTextColor(getResources().getColor(com.brivibex.kmb.R.color.black));

				/* Set change and percentage change of index value */
				changeText.setText(marketData.getChange() + " ("
						+ marketData.getChangePer() + ")");

				/* Set arrow value against index value */
				if (marketData.getChange().contains("-")) {
					/* Negative value */
					changeText.setTextColor(getResources().getColor(
							com.brivibex.kmb.R.color.accountbal_red));
					// The sign is read from the text. A change containing a minus sign anywhere
					// counts as a fall, and anything else, including zero, gets the green arrow.
					lowText.setCompoundDrawablesWithIntrinsicBounds(
							getResources().getDrawable(R.drawable.arrow_red),
							null, null, null);
				} else {
					/* Positive value */
					changeText.setTextColor(getResources().getColor(
							com.brivibex.kmb.R.color.accountbal_green));
					lowText.setCompoundDrawablesWithIntrinsicBounds(
							getResources().getDrawable(R.drawable.arrow_green),
							null, null, null);
				}

				/* Set chart settings */
				chartSettings.setChartData(response.toJSONObject());
				chartSettings.setTextColor(Color.BLACK);
				chartSettings.setDateTextColor(Color.BLACK);
				chartSettings.setShowVolumeChart(false);
				// This value has no alpha byte, so the start colour's alpha is 0x00. The end
				// colour's alpha is 0xFF.
				chartSettings.setGradientStartColor(0x32CAF3);
				chartSettings.setGradientEndColor(0xFFDBF6FD);
				// A null precision throws, which skips drawing the chart.
				chartSettings
						.setyLabelDecimalPoint(response.getPrecision().intValue());
				chartSettings.setShowDate(false);

				/* Draw market data graph */
				chartDrawer = new ChartBuilder(activityContext);
				chartDrawer.drawChart(chartSettings, chartContainer, 0xFF69BEFF,
						0xFF69BEFF);

			} catch (final Exception e) {
				e.printStackTrace();
			}
		}
	}
}
