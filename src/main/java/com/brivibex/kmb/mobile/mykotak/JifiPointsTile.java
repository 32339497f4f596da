/*
 * Points tile that does not flip. loadData runs the base setup, inflates the points layout in its
 * registered-user state with both links disabled, then requests the points. A matching reply
 * enables the links and either fills in social and transactional points or, for an unregistered
 * user, swaps to an invite layout. Tapping either link opens a confirm dialog, and its OK opens
 * the URL read from config for that link.
 */
package com.brivibex.kmb.mobile.mykotak;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.localytics.android.Localytics;
import com.brivibex.kbank.mobile.R;
import com.brivibex.kmb.model.jifigetjifipoints.JifiGetJifiPointsRequest;
import com.brivibex.kmb.model.jifigetjifipoints.JifiGetJifiPointsResponse;
import com.brivibex.kmb.parser.MSFConfig;
import com.brivibex.kmb.view.KMBTextView;
import com.brivibex.request.JSONResponse;
import com.brivibex.ui.MSFDialog;

public class JifiPointsTile extends MykotakBaseTile implements View.OnClickListener {

	private KMBTextView socialPointsText;

	private KMBTextView tradPointsText;

	private KMBTextView knowMoreText;

	private KMBTextView jifyStaticLabel;

	private KMBTextView socialPointsLabel;

	private KMBTextView inviteText;

	private KMBTextView jifyLabel;

	private KMBTextView tradPointsLabel;

	/**
	 * Kept so showRegisteredPoints can read the points after onResponseValid stores the reply.
	 */
	private JifiGetJifiPointsResponse jifiResponse;

	@Override
	protected void loadData() {
		super.loadData();
		bindJifiViews();
		requestData();
	}

	private void bindJifiViews() {
		View tileView = inflateTile(R.layout.mk_tile_jify);

		jifyStaticLabel = (KMBTextView) tileView.findViewById(R.id.kotakJifyStaticLbl);
		jifyLabel = (KMBTextView) tileView.findViewById(R.id.kotakJifyLbl);
		knowMoreText = (KMBTextView) tileView.findViewById(R.id.knowMoreTextView);
		knowMoreText.setOnClickListener(this);

		socialPointsText = (KMBTextView) tileView.findViewById(R.id.socialPointsValue);
		socialPointsLabel = (KMBTextView) tileView.findViewById(R.id.socialPointsLbl);
		tradPointsLabel = (KMBTextView) tileView.findViewById(R.id.tradPointsLbl);
		inviteText = (KMBTextView) tileView.findViewById(R.id.getInviteTextView);
		tradPointsText = (KMBTextView) tileView.findViewById(R.id.tradPointsValue);
		// Starts in the registered-user layout; the invite link stays hidden until a reply says
		// the user is not registered.
		socialPointsText.setVisibility(View.VISIBLE);
		tradPointsText.setVisibility(View.VISIBLE);
		tradPointsLabel.setVisibility(View.VISIBLE);
		knowMoreText.setVisibility(View.VISIBLE);
		inviteText.setVisibility(View.GONE);
		
		// Without a session the static label is shown from the start; with one, its visibility is
		// left as the layout defines it.
		if (!hasSession()) {
			jifyStaticLabel.setVisibility(View.VISIBLE);
		}
		socialPointsLabel.setText(getLocalizedString("BA_JIFY_SOCIAL_POINTS"));
		socialPointsLabel.setTextSize(14);
		socialPointsLabel.setTextColor(getResources().getColor(com.brivibex.kmb.R.color.graycolor));
		inviteText.setOnClickListener(this);
		// Both links stay unclickable until a valid points reply enables them, so no dialog can
		// open before data arrives.
		knowMoreText.setClickable(false);
		inviteText.setClickable(false);
	}

	@Override
	protected boolean requestData() {
		if (super.requestData()) {
			showLoading(getLocalizedString("KMB_LOADING"));
			JifiGetJifiPointsRequest jifiRequest = new JifiGetJifiPointsRequest();
			jifiRequest.setCRN(getScreenTitle());
			JifiGetJifiPointsRequest.sendRequest(jifiRequest, context, presenter);
			return true;
		}
		return false;
	}

	@Override
	public void onResponseValid(Object response) {
		super.onResponseValid(response);
		JSONResponse jsonResponse = (JSONResponse) response;
		if (jsonResponse.getServiceName().equalsIgnoreCase("GetJifiPoints")
				&& jsonResponse.getServiceGroup().equalsIgnoreCase("Jifi")) {
			try {
				JifiGetJifiPointsResponse mjifiGetJifiPointsResponse = (JifiGetJifiPointsResponse) jsonResponse
						.getResponse();
				knowMoreText.setClickable(true);
				inviteText.setClickable(true);
				// Must be stored before showRegisteredPoints runs, because that method reads the
				// points from this field.
				jifiResponse = mjifiGetJifiPointsResponse;
				if (mjifiGetJifiPointsResponse.getIsUserRegistered()) {
					showRegisteredPoints();
				} else {
					// Unregistered users get the invite state. The point values, their label and
					// the know-more link are removed, the social label becomes a large blue
					// heading, and the invite link is shown.
					jifyLabel.setVisibility(View.INVISIBLE);
					jifyStaticLabel.setVisibility(View.VISIBLE);
					socialPointsLabel.setVisibility(View.VISIBLE);
					socialPointsLabel.setText(getLocalizedString("BA_JIFY_BANKING_SOCIAL"));
					socialPointsLabel.setTextSize(28);
					socialPointsLabel.setTextColor(getResources().getColor(com.brivibex.kmb.R.color.accountbal_blue));
					socialPointsText.setVisibility(View.GONE);
					tradPointsText.setVisibility(View.GONE);
					tradPointsLabel.setVisibility(View.GONE);
					knowMoreText.setVisibility(View.GONE);
					inviteText.setVisibility(View.VISIBLE);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private void showRegisteredPoints() {
		jifyStaticLabel.setVisibility(View.GONE);
		jifyLabel.setVisibility(View.VISIBLE);
		jifyLabel.setText(getLocalizedString("JIFI"));
		socialPointsText.setText(jifiResponse.getSocialPoints());
		tradPointsText.setText(jifiResponse.getTransactionalPoints());
	}

	@Override
	public void onClick(View v) {
		// Each link passes its own config key: the know-more link is visible for registered users
		// and the invite link only for unregistered ones.
		switch (v.getId()) {
		case R.id.knowMoreTextView:
			confirmAndOpenLink("JIFI_NAVIGATE_URL");
			break;
		case R.id.getInviteTextView:
			confirmAndOpenLink("JIFI_NAVIGATE_URL_4_UNREGISTER_USER");
			break;
		default:
			break;
		}
	}

	/**
	 * Asks the user for permission, then opens the URL configured under the given key.
	 */
	public void confirmAndOpenLink(String configKey) {
		MSFDialog.showConfirmDialog(context, 0, getLocalizedString("DIALOG_HEADER"),
				getLocalizedString("PERMISSION_MSG"), getLocalizedString("KMB_OK"),
				getLocalizedString("KMB_CANCEL"), false, new MSFDialog.ActionListener() {

					// Read when the listener is created, which is when the dialog is shown, not
					// when OK is pressed.
					String url = MSFConfig.getConfigValue(context, configKey);

					@Override
					public void onAction(MSFDialog.Action action, Object... params) {
						// OK and CANCEL are both tagged as analytics events, but only OK opens the
						// URL in a viewing activity; any other action does nothing.
						if (action == MSFDialog.Action.OK) {
							Localytics.tagEvent("KOTAK_JIFI_INVITE_OK_BUTTON_CLICKED");
							Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
							startActivity(intent);
						} else if (action == MSFDialog.Action.CANCEL) {
							Localytics.tagEvent("KOTAK_JIFI_INVITE_CANCEL_BUTTON_CLICKED");
						}
					}
				});
	}

}
