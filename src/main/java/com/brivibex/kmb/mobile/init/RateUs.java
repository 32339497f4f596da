/*
 * Collects a star rating from the user. A rating of 4 or more opens the app's store page and
 * closes the screen. A lower rating reveals a feedback box and sends an AppRater/RateMyApp request
 * with the CRN, the comments and the rating; the screen closes only when that response comes back.
 * Submitting with no stars shows an error toast and sends nothing.
 */
package com.brivibex.kmb.mobile.init;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RatingBar;
import android.widget.Toast;

import com.brivibex.kbank.mobile.R;
import com.brivibex.kmb.mobile.NavigationActivity;
import com.brivibex.kmb.model.appraterratemyapp.AppRaterRateMyAppRequest;
import com.brivibex.kmb.view.KMBButton;
import com.brivibex.kmb.view.KMBEditText;
import com.brivibex.kmb.view.KMBTextView;
import com.brivibex.request.JSONResponse;

public class RateUs extends NavigationActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rate_us);
		setupRatingForm();
	}

	private void setupRatingForm() {

		final RatingBar bar = (RatingBar) findViewById(R.id.ratingBar);
		final KMBEditText feedbackEditText = (KMBEditText) findViewById(R.id.feedbackEdittext);
		final KMBTextView feedbackText = (KMBTextView) findViewById(R.id.feedbacktext);
		final KMBButton submitButton = (KMBButton) findViewById(R.id.submitBtn);

		// For a RatingBar's layer list, layer 0 is the empty-star background, 1 the secondary
		// progress and 2 the filled stars, which get the orange tint.
		LayerDrawable stars = (LayerDrawable) bar.getProgressDrawable();
		stars.getDrawable(0).setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
		stars.getDrawable(1).setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
		stars.getDrawable(2).setColorFilter(getResources().getColor(com.brivibex.kmb.R.color.orange), PorterDuff.Mode.SRC_ATOP);

		submitButton.setText(getLabel("KMB_SUBMIT"));

		bar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
			@Override
			public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
				// The same threshold as the submit handler, so the feedback box is visible exactly
				// when submitting will send feedback: 3.5 shows it, while 4.0 hides it.
				if (rating < 4) {
					feedbackEditText.setVisibility(View.VISIBLE);
					feedbackText.setVisibility(View.VISIBLE);
				} else {
					feedbackEditText.setVisibility(View.GONE);
					feedbackText.setVisibility(View.GONE);
					// The keyboard is closed because the field that may have had focus is now
					// gone.
					InputMethodManager imm = (InputMethodManager) activityContext.getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(feedbackEditText.getWindowToken(), 0);

				}
			}
		});
		submitButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// A rating of 0 means no star was chosen; the user is told and the click ends
				// here.
				if(bar.getRating() <= 0) {
					Toast toast = Toast.makeText(activityContext, getLabel("RATEUS_ERROR_MESSAGE"), Toast.LENGTH_SHORT);
					toast.show();
					return;
				}

				if (bar.getRating() >= 4) {

					Intent goToMarket = null;

					// The market: scheme opens the store app; if no activity handles it, the web
					// address of the same store page is opened instead.
					try {
						goToMarket = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
						activityContext.startActivity(goToMarket);

					} catch (ActivityNotFoundException anfe) {

						goToMarket = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName()));
						activityContext.startActivity(goToMarket);

					}
					// High ratings close the screen at once, with no request to the server.
					finish();
				} else {

					AppRaterRateMyAppRequest dataObject = new AppRaterRateMyAppRequest();

					// A logged-in user is identified by getCrn2(), otherwise by getPrimaryCrn().
					if (isLoggedIn()) {
						dataObject.setCRN(getCrn2());
					} else {
						dataObject.setCRN(getPrimaryCrn());
					}
					dataObject.setComments(feedbackEditText.getText().toString());
					// The float rating is sent as text, e.g. 2.5 becomes "2.5" and 3 becomes
					// "3.0".
					dataObject.setRatings("" + bar.getRating());
					AppRaterRateMyAppRequest.sendRequest(dataObject, activityContext, helper);
					// The dialog stays up until the matching response is handled in
					// onResponseValid.
					showProgressDialog(getLabel("KMB_LOADING"), false);

				}

			}
		});
	}

	@Override
	public void onResponseValid(Object response) {

		super.onResponseValid(response);
		JSONResponse jsonResponse = (JSONResponse)response;
		// Exact, case-sensitive match on service group and name; other responses leave the screen
		// open.
		if (("AppRater".equals(jsonResponse.getServiceGroup()))&& ("RateMyApp".equals(jsonResponse.getServiceName()))) {

				dismissProgressDialog();

			finish();

		}

	}

}
