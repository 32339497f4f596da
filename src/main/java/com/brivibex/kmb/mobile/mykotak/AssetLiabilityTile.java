/*
 * Shows a flip tile with up to two items, the customer's total assets and total liabilities, each
 * labelled with the currency of the first entry of its list. loadData inflates the tile layout and
 * finds its text views before requestData sends the base request, so the views exist by the time a
 * response is bound. onResponseValid caches the raw response, rebuilds three parallel lists of
 * titles, subtitles and amounts, sets itemCount from them and binds the first item. bindItem reads
 * the same index from all three lists, so they must always grow together.
 */
package com.brivibex.kmb.mobile.mykotak;

import android.view.View;

import com.brivibex.data.DataCache;
import com.brivibex.kbank.mobile.R;
import com.brivibex.kmb.banking.accountoverview.AccountOverviewFetcher;
import com.brivibex.kmb.model.oneviewbase.OneViewBaseRequest;
import com.brivibex.kmb.model.oneviewbase.OneViewBaseResponse;
import com.brivibex.kmb.view.KMBTextView;
import com.brivibex.request.JSONResponse;
import com.brivibex.util.operation.AmountFormatter;

import java.util.ArrayList;

public class AssetLiabilityTile extends FlipTileFragment {

	private KMBTextView assetKeyView;
	private KMBTextView infoView;
	private KMBTextView totalAssetsView;

	/**
	 * Parallel lists: index i in titles, subtitles and amounts describes the same item. Index 0 is
	 * assets when assets exist, otherwise liabilities.
	 */
	private ArrayList<String> titles = new ArrayList<String>();
	private ArrayList<String> subtitles = new ArrayList<String>();
	private ArrayList<String> amounts = new ArrayList<String>();

	@Override
	protected void loadData() {
		super.loadData();
		// The views must be found before the request goes out, because bindItem writes to them
		// when the response arrives.
		openLoginScreen();
		requestData();
	}

	private void openLoginScreen() {
		View view = inflateTile(R.layout.mk_tile_one_view);
		
		assetKeyView = (KMBTextView) view.findViewById(R.id.MK_ONEVIEW_TOTAL_ASSETS_KEY_LBL);
		infoView = (KMBTextView) view.findViewById(R.id.MK_ONEVIEW_INFO_LBL);
		totalAssetsView = (KMBTextView) view.findViewById(R.id.MK_ONEVIEW_TOTAL_ASSETS_LBL);
	}

	@Override
	protected boolean requestData() {
		// The superclass decides whether a request may be sent. Only then is the loading message
		// shown and the request built with the customer's CRN.
		if(super.requestData()) {
			showLoading(getLocalizedString("KMB_LOADING"));

			OneViewBaseRequest oneViewBaseRequest = new OneViewBaseRequest();
			oneViewBaseRequest.setCRN(getCrn());
			// This method is used to send the request to the server.
			OneViewBaseRequest.sendRequest(oneViewBaseRequest, context, presenter);
			return true;
		}
		return false;
	}

	@Override
	public void onResponseValid(Object data) {
		super.onResponseValid(data);
		JSONResponse jsonResponse = (JSONResponse) data;
		// This condition is to check for the right response
		if (jsonResponse.getServiceName().equalsIgnoreCase("Base") &&
				jsonResponse.getServiceGroup().equalsIgnoreCase("OneView")) {
			try {

				// The whole response is stored under this key before parsing, so it is kept even
				// if reading assets or liabilities throws below.
				DataCache.getInstance(context).put("ONEVIEW_RESPONSE_DATA", jsonResponse);

				OneViewBaseResponse oneViewResponse = (OneViewBaseResponse) jsonResponse.getResponse();
				// Clearing all three lists keeps them aligned when a later response replaces an
				// earlier one.
				titles.clear();
				subtitles.clear();
				amounts.clear();
				// The title shows the currency of the amount
				if(oneViewResponse.getAssets().size() > 0) {
					titles.add(getLocalizedString("MK_ONEVIEW_TOTAL_ASSETS_LBL") + " (" + oneViewResponse.getAssets().get(0).getCurr() + ")");
					subtitles.add(getLocalizedString("MK_ONEVIEW_YOURMONEYWITHKOTAK_LBL"));
					amounts.add(oneViewResponse.getAssets().get(0).getTotalAssets());
				}

				if(oneViewResponse.getLiabilities().size() > 0) {
					titles.add(getLocalizedString("MK_ONEVIEW_TOTAL_LIABILITIES_LBL") + " (" + oneViewResponse.getLiabilities().get(0).getCurr() + ")");
					subtitles.add(getLocalizedString("MK_ONEVIEW_MONEYPAYABLETOKOTAK_LBL"));
					amounts.add(oneViewResponse.getLiabilities().get(0).getTotalLiabilities());
				}

				// With both lists non-empty, itemCount is 2 and item 0 is assets. With neither,
				// itemCount is 0 and nothing is bound or refreshed.
				itemCount = titles.size();
				if(titles.size() > 0) {
					bindItem(0);
					refreshItems();
				}

			} catch (Exception e) { e.printStackTrace(); }
		}
	}

	@Override
	protected void bindItem(int position) {
		assetKeyView.setText(titles.get(position));
		infoView.setText(subtitles.get(position));
		// The formatted amount goes to setStyledText with the sizes 20 and 13, the same pair the
		// bill and fund tiles pass.
		AccountOverviewFetcher.setStyledText(totalAssetsView, AmountFormatter.format(amounts.get(position)), 20, 13);
	}
}
