/*
 * Flipping tile for market quotes. After the base setup it inflates the quote layout and asks
 * MarketDataRequester for quotes. Each matching reply rebuilds five parallel lists, one entry per
 * quote in reply order. bindItem reads index position from all five to fill the icon, name, price,
 * change and change percent.
 */
package com.brivibex.kmb.mobile.mykotak;

import android.view.View;
import android.widget.ImageView;

import com.brivibex.kbank.mobile.R;
import com.brivibex.kmb.banking.accountoverview.AccountOverviewFetcher;
import com.brivibex.kmb.model.marketdatagetquote.MarketDataGetQuoteResponse;
import com.brivibex.kmb.model.marketdatagetquote.QuoteData;
import com.brivibex.kmb.mykotak.marketdata.MarketDataRequester;
import com.brivibex.kmb.view.KMBTextView;
import com.brivibex.request.JSONResponse;
import com.brivibex.util.operation.AmountFormatter;

import java.util.ArrayList;
import java.util.List;

public class MarketDataTile extends FlipTileFragment {

	/**
	 * The five lists are parallel: index i of each belongs to the i-th quote of the latest reply,
	 * so entries must always be added to all of them together.
	 */
	private ArrayList<Integer> iconResIds = new ArrayList<Integer>();

	private ArrayList<String> descriptions = new ArrayList<String>();

	private ArrayList<String> lastPrices = new ArrayList<String>();

	private ArrayList<String> changes = new ArrayList<String>();

	private ArrayList<String> changePercents = new ArrayList<String>();

	private ImageView icon;

	private KMBTextView headerText;

	private KMBTextView lowText;

	private KMBTextView changeText;

	private KMBTextView changePerText;

	@Override
	protected void loadData() {
		super.loadData();
		bindMarketViews();
		requestData();
	}

	private void bindMarketViews() {
		View tileView = inflateTile(R.layout.mk_tile_marrketdata);
		icon = (ImageView) tileView.findViewById(R.id.mkTileBGIcon);
		// Sets the default exchange icon, replacing any menu icon that inflateTile put on the same
		// view.
		icon.setImageResource(R.drawable.mk_ico_nse);
		headerText = (KMBTextView) tileView.findViewById(R.id.MK_MKTDATA_HEADER_TXT);
		lowText = (KMBTextView) tileView.findViewById(R.id.MK_MKTDATA_LOW_TXT);
		changeText = (KMBTextView) tileView.findViewById(R.id.MK_MKTDATA_CHG_TXT);
		changePerText = (KMBTextView) tileView.findViewById(R.id.MK_MKTDATA_CHG_PER_TXT);
	}

	@Override
	protected boolean requestData() {
		if (super.requestData()) {
			showLoading(getLocalizedString("KMB_LOADING"));
			new MarketDataRequester(context, presenter).requestQuote();
			return true;
		}
		return false;
	}

	@Override
	public void onResponseValid(Object response) {
		super.onResponseValid(response);
		JSONResponse jsonResponse = (JSONResponse) response;
		if (jsonResponse.getServiceName().equalsIgnoreCase("GetQuote")
				&& jsonResponse.getServiceGroup().equalsIgnoreCase("MarketData")) {
			try {
				MarketDataGetQuoteResponse mv_getQuoteResponse = (MarketDataGetQuoteResponse) jsonResponse
						.getResponse();
				List<QuoteData> list = mv_getQuoteResponse.getQuoteData();
				iconResIds.clear();
				descriptions.clear();
				lastPrices.clear();
				changes.clear();
				changePercents.clear();
				for (QuoteData quoteData : list) {
					String exchange = quoteData.getExchange();
					// Only an exchange equal to BSE, ignoring case, gets the BSE icon; null or any
					// other value gets the NSE one.
					if (exchange != null && exchange.equalsIgnoreCase("BSE")) {
						iconResIds.add(R.drawable.mk_ico_bse);
					} else {
						iconResIds.add(R.drawable.mk_ico_nse);
					}
					descriptions.add(quoteData.getDesc());
					// The price goes through AmountFormatter, while the change values are kept as
					// received.
					lastPrices.add(AmountFormatter.formatAmount(quoteData.getLast()));
					changes.add(quoteData.getChange());
					// The separator is stored with the percent, so the percent view shows, for
					// example, " | 0.85" next to the change.
					changePercents.add(" | " + quoteData.getChangePer());
				}
				// The lists are cleared for each response, so itemCount counts the quotes from the
				// latest response received.
				itemCount = lastPrices.size();
				// An empty quote list makes get(0) in bindItem throw, which the catch logs, so
				// startFlipping is not called.
				bindItem(0);
				startFlipping();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	protected void bindItem(int position) {

		AccountOverviewFetcher.setStyledText(lowText, lastPrices.get(position), 20, 13);
		AccountOverviewFetcher.setStyledText(changeText, changes.get(position), 20, 13);
		AccountOverviewFetcher.setStyledText(changePerText, changePercents.get(position), 20, 13);
		icon.setImageResource(iconResIds.get(position));
		headerText.setText(descriptions.get(position));
		// Any minus sign in the change text, for example "-12.40", turns the price red with a red
		// arrow; anything else, including zero, gets green.
		if (changes.get(position).contains("-")) {
			lowText.setTextColor(getResources().getColor(com.brivibex.kmb.R.color.accountbal_red));
			lowText.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.arrow_red), null,
					null, null);
		} else {
			lowText.setTextColor(getResources().getColor(com.brivibex.kmb.R.color.accountbal_green));
			lowText.setCompoundDrawablesWithIntrinsicBounds(getResources()
					.getDrawable(R.drawable.arrow_green), null, null, null);
		}
	}
}
