/*
 * Flipping tile for currency rates. After the base setup it inflates the rates layout and sends a
 * rates request. A matching reply stores the flip list, sets itemCount to its size, shows entry 0
 * and starts flipping. bindItem writes one currency with its buy and sell prices for a given
 * position.
 */
package com.brivibex.kmb.mobile.mykotak;

import android.view.View;

import com.brivibex.kbank.mobile.R;
import com.brivibex.kmb.model.forexratesbase.FlipList;
import com.brivibex.kmb.model.forexratesbase.ForexRatesBaseRequest;
import com.brivibex.kmb.model.forexratesbase.ForexRatesBaseResponse;
import com.brivibex.kmb.view.KMBTextView;
import com.brivibex.request.JSONResponse;

import java.util.ArrayList;

public class ForexRatesTile extends FlipTileFragment {

	private KMBTextView favSymbolText;
	private KMBTextView favBuyText;
	private KMBTextView favSellText;
	private ArrayList<FlipList> flipList;

	@Override
	protected void loadData() {
		super.loadData();
		// Views are bound after super.loadData, so the rates layout replaces any fixed layout the
		// base setup put in the content area.
		bindForexViews();
		requestData();
	}

	private void bindForexViews() {
		View tileView = inflateTile(R.layout.mk_tile_fx_rates);
		favSymbolText = (KMBTextView) tileView.findViewById(R.id.favCurrencySymbol);
		favBuyText = (KMBTextView) tileView.findViewById(R.id.favCurrencyBuy);
		favSellText = (KMBTextView) tileView.findViewById(R.id.favCurrencySell);
	}

	@Override
	protected boolean requestData() {
		if (super.requestData()) {
			showLoading(getLocalizedString("KMB_LOADING"));
			ForexRatesBaseRequest.sendRequest(new ForexRatesBaseRequest(), context, presenter);
			return true;
		}
		// Returns false when the base check stopped the request.
		return false;
	}

	@Override
	public void onResponseValid(Object response) {
		super.onResponseValid(response);
		JSONResponse jsonResponse = (JSONResponse) response;
		if (jsonResponse.getServiceName().equalsIgnoreCase("Base")
				&& jsonResponse.getServiceGroup().equalsIgnoreCase("ForexRates")) {
			try {
				ForexRatesBaseResponse mforexRatebaseResponse = (ForexRatesBaseResponse) jsonResponse.getResponse();
				// The cast needs getFlipList to return an ArrayList. Any other list type throws
				// into the catch below, as does a null list or an empty one reaching get(0), and
				// startFlipping is then skipped.
				flipList = (ArrayList<FlipList>) mforexRatebaseResponse.getFlipList();
				itemCount = flipList.size();
				bindItem(0);
				startFlipping();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	protected void bindItem(int position) {

		FlipList items = flipList.get(position);
		favSymbolText.setText(items.getCurrency());
		favBuyText.setText(items.getBuyPrice());
		favSellText.setText(items.getSellPrice());

	}

}
