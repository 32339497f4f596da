/*
 * Shows the customer's push messages as a flip tile, one message per item, with a day label, a
 * time and the message text. loadData inflates the layout, reads the PUSHNF_TILE_COUNT config
 * value and finds the views. requestData then asks for items of type "message" with the CRN.
 * onResponseValid keeps the response and sets itemCount from its message list, and bindItem reads
 * that stored list by position.
 */
package com.brivibex.kmb.mobile.mykotak;

import android.view.View;

import com.brivibex.kbank.mobile.R;
import com.brivibex.kmb.model.pushgetpushmessage.PushGetPushMessageRequest;
import com.brivibex.kmb.model.pushgetpushmessage.PushGetPushMessageResponse;
import com.brivibex.kmb.model.pushgetpushmessage.PushMessageList;
import com.brivibex.kmb.parser.MSFConfig;
import com.brivibex.kmb.view.KMBTextView;
import com.brivibex.request.JSONResponse;
import com.brivibex.util.date.DateFormatter;

public class PushNotificationTile extends FlipTileFragment {

	private KMBTextView dayView;
	private KMBTextView timeView;
	private KMBTextView messageView;
	private String pushCount;

	/**
	 * Latest matching response. bindItem reads messages from it.
	 */
	private PushGetPushMessageResponse pushResponse;

	@Override
	protected void loadData() {
		super.loadData();
		openLoginScreen();
		requestData();
	}

	private void openLoginScreen() {
		View view = inflateTile(R.layout.mk_tile_pushnotification);

		pushCount = MSFConfig.getConfigValue(context, "PUSHNF_TILE_COUNT");
		
		dayView = (KMBTextView) view.findViewById(R.id.dayTxt);
		timeView = (KMBTextView) view.findViewById(R.id.timeTxt);
		messageView = (KMBTextView) view.findViewById(R.id.pushNFTxt);
		
		pushCount = MSFConfig.getConfigValue(context, "PUSHNF_TILE_COUNT");
	}

	/**
	 * Returns true only when a request was sent.
	 */
	@Override
	protected boolean requestData() {

		if(super.requestData()) {
			showLoading(getLocalizedString("KMB_LOADING"));
			
			PushGetPushMessageRequest pushGetPushMessageRequest = new PushGetPushMessageRequest();
			pushGetPushMessageRequest.setCRN(getCrn());
			pushGetPushMessageRequest.setType("message");
			// This method is used to send the request to the server.
			PushGetPushMessageRequest.sendRequest(pushGetPushMessageRequest, context, presenter);
			return true;
		}

		return false;
	}

	@Override
	public void onResponseValid(Object data) {
		super.onResponseValid(data);
		JSONResponse jsonResponse = (JSONResponse) data;
		// This condition is to check for the right response
		if (jsonResponse.getServiceName().equalsIgnoreCase("GetPushMessage") &&
				jsonResponse.getServiceGroup().equalsIgnoreCase("Push")) {
			try {
				// A failure while reading the list is printed. itemCount is left unchanged and
				// refreshItems is skipped.
				pushResponse = (PushGetPushMessageResponse) jsonResponse.getResponse();
				// With an empty message list there is nothing to bind, so only refreshItems runs.
				itemCount = pushResponse.getPushMessageList().size();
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
		
		PushMessageList pushMessage = pushResponse.getPushMessageList().get(position);
		
		// Type "T", in either case, shows "Today". Every other type, including an empty one, shows
		// "Yesterday".
		if(pushMessage.getType().equalsIgnoreCase("T")) {
			dayView.setText("Today");
			
		} else {
			dayView.setText("Yesterday");
		}
		
		// Only the time of day is formatted here; the day comes from the type above.
		String tdyTime = DateFormatter.format(pushMessage.getMessageTimestamp(), "h:mm a");
		timeView.setText(tdyTime);
		messageView.setText(pushMessage.getPushMessage());
	}
}
