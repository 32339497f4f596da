package com.brivibex.kmb.mobile.mykotak;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.brivibex.kbank.mobile.R;
import com.brivibex.kmb.model.pushgetpushmessage.PushGetPushMessageResponse;
import com.brivibex.kmb.model.pushgetpushmessage.PushMessageList;
import com.brivibex.kmb.mobile.MoreMenuActivity;
import com.brivibex.kmb.push.PushManager;
import com.brivibex.kmb.view.KMBTextView;
import com.brivibex.request.JSONResponse;
import com.brivibex.ui.adapter.LegacyRowCallback;
import com.brivibex.ui.adapter.MenuItem;
import com.brivibex.ui.adapter.RowAdapter;
import com.brivibex.util.date.DateFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * Class displaying screen for PUSH_NOTIFICATION.
 */
public class PushNotificationScreen extends MoreMenuActivity {

	private ListView historyList; // List view to show history data
	private RowAdapter historyAdapter; // Object of Adapter class
	private List<MenuItem> historyItems; // List to hold history data
	private PushManager pushService; // Object of service class
	private MenuItem currentItem;

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The call order matters here. The list view is bound before the adapter is attached, and
		// pushService is created before the request uses it.
		setContentView(R.layout.base_layout);

		/* Set menu key */
		setMenuKey("PUSH_NOTIFICATION");

		/* Inflate the push notification layout */
		inflatePushLayout();

		/* Set the title and create the push service */
		initTitleAndService();

		/* Create adapter for history items */
		setupAdapter();

		/* Request for push notification data */
		requestPushMessages();
	}

	/**
	 * Request push notification messages
	 */
	private void requestPushMessages() {
		showProgress(getLabel("KMB_LOADING"), false);
		// The reply arrives through onResponseValid.
		pushService.fetchPushMessage(getCrn2(), "message");
	}

	/**
	 * Inflate push notification layout
	 */
	private void inflatePushLayout() {
		inflateLayout(R.layout.pushnotif_screen);
		historyList = (ListView) findViewById(R.id.pushNotifHistoryList);
	}

	/**
	 * Set the title and create the push service
	 */
	private void initTitleAndService() {
		setTitleText(getLabel("PUSHNF"));
		pushService = new PushManager(PushNotificationScreen.this, helper);
	}

	/**
	 * Create adapter for history items
	 */
	private void setupAdapter() {
		historyItems = new ArrayList<MenuItem>();
		historyAdapter = new RowAdapter(this, historyItems);
		// The id order fixes views[0] as the heading, views[1] as the message and views[2] as the
		// time in bind.
		historyAdapter
				.setLayout(
						R.layout.pushnotif_historyadapter,
						new int[] { R.id.dayTxt, R.id.historyTxt, R.id.timeTxt });

		historyAdapter.setListener(new LegacyRowCallback() {

			@Override
			public void onViewsCreated(final View[] views) {
			}

			@Override
			public void bind(final View view, final int position,
					final MenuItem menuitem, final View[] views) {
				// The time carries a one-character marker. "V" means a follow-on row with the
				// heading hidden, and any other prefix shows the heading. substring(1) strips the
				// marker, so "V9:05 AM" shows "9:05 AM". Rows with a null or empty time are left
				// as they are.
				if (menuitem.getTime() != null
						&& menuitem.getTime().length() > 0)
					if (menuitem.getTime().startsWith("V")) {
						(((KMBTextView) views[0]))
								.setVisibility(android.view.View.GONE);
						(((KMBTextView) views[1]))
								.setVisibility(android.view.View.VISIBLE);
						(((KMBTextView) views[2]))
								.setVisibility(android.view.View.VISIBLE);
						(((KMBTextView) views[1])).setText(menuitem.getMessage());
						(((KMBTextView) views[2])).setText(menuitem.getTime().substring(1));
					} else {
						(((KMBTextView) views[0]))
								.setVisibility(android.view.View.VISIBLE);
						(((KMBTextView) views[1]))
								.setVisibility(android.view.View.VISIBLE);
						(((KMBTextView) views[2]))
								.setVisibility(android.view.View.VISIBLE);
						(((KMBTextView) views[0])).setText(menuitem.getHeading());
						(((KMBTextView) views[1])).setText(menuitem.getMessage());
						(((KMBTextView) views[2])).setText(menuitem.getTime().substring(1));
					}
			}

		});
		historyList.setAdapter(historyAdapter);
	}

	/**
	 * Read all push notification data and add it to the history list
	 */
	@Override
	public void onResponseValid(final Object result) {
		super.onResponseValid(result);

		PushGetPushMessageResponse response;
		final JSONResponse jsonResponse = (JSONResponse) result;

		/* Check for push notification response */
		if (jsonResponse.getServiceName().equalsIgnoreCase("GetPushMessage")
				&& jsonResponse.getServiceGroup().equalsIgnoreCase("Push")) {

			try {
				/* Get push notification response object */
				response = (PushGetPushMessageResponse) jsonResponse
						.getResponse();

				// Holds the type of the previous message. A heading is written only when the type
				// changes, so messages are expected to arrive grouped by type. For example, the
				// types T, T, Y give "Today", a follow-on row, then "Yesterday".
				String type = null;
				String date;

				/* Read all push notification records */
				for (PushMessageList pushMessage : response.getPushMessageList()) {

					/* Get time from timestamp */
					date = DateFormatter.format(pushMessage.getMessageTimestamp(), "h:mm a");

					currentItem = new MenuItem();

					/*
					 * In case same items exist in list then we don't need to
					 * set heading
					 */
					if (type != null
							&& type.equalsIgnoreCase(pushMessage.getType())) {
						currentItem.setMessage(pushMessage.getPushMessage());
						// The "V" marker tells bind to hide the heading.
						currentItem.setTime("V" + date);

					} else {

						/* Set heading in case of different type */
						if (pushMessage.getType().equalsIgnoreCase("T")) {
							currentItem.setHeading("Today");
						} else {
							// Any type other than "T", compared without case, is shown as
							// "Yesterday".
							currentItem.setHeading("Yesterday");
						}
						type = pushMessage.getType();

						currentItem.setMessage(pushMessage.getPushMessage());

						// "H" marks a heading row. bind only checks for "V", so any other first
						// character works the same.
						currentItem.setTime("H" + date);
					}
					// Items are appended, and the list is not cleared before a response is read.
					historyAdapter.add(currentItem);
				}

				// If a record throws part way through, the earlier items are already added, but
				// this refresh is skipped.
				historyAdapter.notifyDataSetChanged();

			} catch (final Exception e) {
				e.printStackTrace();
			}

		}

	}
}
