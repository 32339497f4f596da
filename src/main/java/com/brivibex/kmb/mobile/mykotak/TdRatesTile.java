/*
 * Shows the TD rate snapshot as a flip tile, with one tenure and interest rate per item. loadData
 * inflates the layout and finds the two views. requestData then sends a snapshot request with no
 * fields set, so unlike the other tiles here it carries no CRN. onResponseValid keeps the main
 * rates list, sets itemCount to its size, and binds item 0 when there is one.
 */
package com.brivibex.kmb.mobile.mykotak;

import android.view.View;

import com.brivibex.kbank.mobile.R;
import com.brivibex.kmb.model.tdratestdratesnapshot.MainRate;
import com.brivibex.kmb.model.tdratestdratesnapshot.TDRatesTDRateSnapshotRequest;
import com.brivibex.kmb.model.tdratestdratesnapshot.TDRatesTDRateSnapshotResponse;
import com.brivibex.kmb.view.KMBTextView;
import com.brivibex.request.JSONResponse;

import java.util.ArrayList;

public class TdRatesTile extends FlipTileFragment {

	private KMBTextView tenureView;
	private KMBTextView interestView;

	/**
	 * Main rates from the latest snapshot. bindItem reads from this list by position.
	 */
	private ArrayList<MainRate> rates;

	@Override
	protected void loadData() {
		super.loadData();
		openLoginScreen();
		requestData();
	}

	private void openLoginScreen() {
		View view = inflateTile(R.layout.mk_tile_td_rates);

		tenureView = (KMBTextView) view.findViewById(R.id.tdrate_tenure);
		interestView = (KMBTextView) view.findViewById(R.id.tdrate_interest);
	}

	@Override
	protected boolean requestData() {
		if(super.requestData()) {
			showLoading(getLocalizedString("KMB_LOADING"));
			// The request is sent exactly as constructed, with no CRN or other field set.
			TDRatesTDRateSnapshotRequest.sendRequest(new TDRatesTDRateSnapshotRequest(), context, presenter);
			return true;
		}
		return false;
	}

	@Override
	public void onResponseValid(Object data) {
		super.onResponseValid(data);

		JSONResponse jsonResponse = (JSONResponse) data;
		// This condition is to check for the right response
		if (jsonResponse.getServiceName().equalsIgnoreCase("TDRateSnapshot") &&
				jsonResponse.getServiceGroup().equalsIgnoreCase("TDRates")) {
			try {
				// The getter's list is cast to ArrayList. A list of another type throws
				// ClassCastException, which the catch below prints, and the tile is not refreshed.
				rates = (ArrayList<MainRate>) ((TDRatesTDRateSnapshotResponse) jsonResponse.getResponse()).getMainRates();
				// With an empty list there is nothing to bind, so only refreshItems runs.
				itemCount = rates.size();
				if (itemCount > 0) {
					bindItem(0);
				}
				refreshItems();

			} catch (Exception e) { 
				e.printStackTrace();
			}
		}
	}

	@Override
	protected void bindItem(int position) {
		MainRate mainRate = rates.get(position);
		tenureView.setText(mainRate.getTenure());
		interestView.setText(mainRate.getRate());
		
	}
}
