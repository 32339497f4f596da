/*
 * Shows the customer's MMIDs as a flip tile, one account number and MMID per item, with an
 * underlined SHARE label that hands the shown MMID to the system share sheet. loadData inflates
 * the layout, finds the views and registers the tile as the label's click listener, then
 * requestData sends the view-MMID request with the CRN. onResponseValid stores the response and
 * binds item 0, or shows a no-data message in the loading area when the list is empty or cannot be
 * read. Sharing reads the MMID text straight from its view, so it shares whichever item is
 * currently bound.
 */
package com.brivibex.kmb.mobile.mykotak;

import android.content.Intent;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.brivibex.kbank.mobile.R;
import com.brivibex.kmb.model.bankingviewmmid.BankingViewMMIDRequest;
import com.brivibex.kmb.model.bankingviewmmid.BankingViewMMIDResponse;
import com.brivibex.kmb.model.bankingviewmmid.MMIDList;
import com.brivibex.kmb.view.KMBTextView;
import com.brivibex.request.JSONResponse;

public class MmidTile extends FlipTileFragment implements View.OnClickListener {

	private KMBTextView accountView;
	private KMBTextView mmidView;
	private KMBTextView shareView;

	private BankingViewMMIDResponse mmidResponse;

	@Override
	protected void loadData() {
		super.loadData();
		openLoginScreen();
		requestData();
	}

	private void openLoginScreen() {
		View view = inflateTile(R.layout.mk_tile_view_mmid);
		
		accountView = (KMBTextView) view.findViewById(R.id.MK_MMID_ACCNO);
		mmidView = (KMBTextView) view.findViewById(R.id.MK_MMID_MMID);
		shareView = (KMBTextView) view.findViewById(R.id.MK_MMID_SHARE);
		
		// The label is set from HTML as spannable text, so the u tag renders as an underline.
		shareView.setText(Html.fromHtml("<u>SHARE</u>"), TextView.BufferType.SPANNABLE);
		// Clicks come back to onClick, which checks the view before sharing.
		shareView.setOnClickListener(this);
	}

	@Override
	protected boolean requestData() {
		if(super.requestData()) {
			showLoading(getLocalizedString("KMB_LOADING"));
			
			BankingViewMMIDRequest bankingViewMMIDRequest = new BankingViewMMIDRequest();
			bankingViewMMIDRequest.setCRN(getCrn());
			// This method is used to send the request to the server.
			BankingViewMMIDRequest.sendRequest(bankingViewMMIDRequest, context, presenter);
			return true;
		}
		return false;
	}

	@Override
	public void onResponseValid(Object data) {
		super.onResponseValid(data);
		JSONResponse jsonResponse = (JSONResponse) data;
		// This condition is to check for the right response
		if (jsonResponse.getServiceName().equalsIgnoreCase("ViewMMID") &&
				jsonResponse.getServiceGroup().equalsIgnoreCase("Banking")) {
			try {
				
				mmidResponse = (BankingViewMMIDResponse) jsonResponse.getResponse();
				// An empty list reuses the loading display to show a no-data message. itemCount is
				// then left unchanged and nothing is bound.
				if(mmidResponse.getMMIDList().size() == 0) {
					showLoading(getLocalizedString("BA_IMPSMMID_VIEW_MMID_NO_DATA"));
				} else {
					itemCount = mmidResponse.getMMIDList().size();
					bindItem(0);
					refreshItems();
				}
				
			} catch (Exception e) { 
				Log.e("MmidTile", "Unable to read the MMID response", e);
				// A response that cannot be cast or read is handled the same way as an empty list.
				showLoading(getLocalizedString("BA_IMPSMMID_VIEW_MMID_NO_DATA"));
			}
		}
	}
	
	@Override
	protected void bindItem(int position) {
		
		MMIDList accDetails = mmidResponse.getMMIDList().get(position);
		accountView.setText(accDetails.getAccNo());
		mmidView.setText(accDetails.getMMID());
	}

	private void registerTileKeys() {

		Intent sharingIntent = new Intent();
		sharingIntent.setAction(Intent.ACTION_SEND);
		// The shared text is "MMID:" followed by the trimmed text currently in the MMID view.
		sharingIntent.putExtra(Intent.EXTRA_TEXT, "MMID:" + mmidView.getText().toString().trim());
		sharingIntent.setType("text/plain");
		startActivity(sharingIntent);
	}

	@Override
	public void onClick(View v) {
		if(v == this.shareView) {
			registerTileKeys();
		}
	}

}
