package com.brivibex.kmb.mobile.mykotak;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebView;

import com.localytics.android.Localytics;
import com.brivibex.kbank.mobile.R;
import com.brivibex.kmb.app.LoadingWebViewClient;
import com.brivibex.kmb.login.LoginRequestManager;
import com.brivibex.kmb.login.UserDetails;
import com.brivibex.kmb.mobile.NavigationActivity;
import com.brivibex.kmb.parser.MSFConfig;
import com.brivibex.kmb.view.KMBButton;

/**
 * Class displaying screen for WELCOME.
 */
public class WelcomeScreen extends NavigationActivity {
	
	private boolean skipUser;
	private WebView tourWebView;
	private KMBButton skipButton;
	private UserDetails userDetails;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.welcome_screen);

		/* Set menu key */
		setMenuKey("WELCOME");

		/* Read the skip flag */
		readSkipFlag();

		/* Display welcome tour */
		showWelcomeTour();
	}

	/**
	 * Read the skip flag from the intent
	 */
	private void readSkipFlag() {
		/* Get skip flag */
		Intent skipIntent = getIntent();
		// Defaults to true when the extra is absent, and is handed back unchanged on skip.
		skipUser = skipIntent.getBooleanExtra("IS_SKIP_USER", true);
	}

	/**
	 * Set up the skip button and display web view with JavaScript
	 */
	private void showWelcomeTour() {
		skipButton = (KMBButton) findViewById(R.id.MK_WELCOME_SCREEN_SKIP_BTN);
		
		skipButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
					
				// A failure to mark the welcome as shown is only printed. The screen still closes.
				try {
					/* Get user object from CRN */
					userDetails = LoginRequestManager
							.loadUserDetails(getCrn2());

					/* Update user object */
					userDetails.setWelcomeShown(true);

					/* Store user object back to CRN */
					LoginRequestManager.saveUserDetails(getCrn2(),
							userDetails, getApplicationContext());
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				/* Tag localytics event when the tour is left */
				Localytics.tagEvent("APP_TOUR_BUTTON_NEXT");
				
				/* Return the skip flag and close the screen */
				Intent intent = new Intent();
				intent.putExtra("IS_SKIP_USER", skipUser);
				// This is the same result code 41 that ProfilePictureScreen returns as
				// FINISH_INTENT_CODE.
				finishWithResultAndIntent(41, intent);
				finish();
			}
		});
			 
		tourWebView = (WebView) findViewById(R.id.mk_tour_webview);
		tourWebView.getSettings().setJavaScriptEnabled(true);
		tourWebView.loadUrl(MSFConfig.getConfigValue(activityContext,
				"SMART_ANDROID_PHONE_MYKOTAK_WELCOME_URL"));
		tourWebView.setWebViewClient(new LoadingWebViewClient(
				WelcomeScreen.this, true, true));
		
	}

	/**
	 * Back is swallowed, so the skip button is the only exit.
	 */
	@Override
	public void onBackPressed() {
		// back press is ignored on this screen
	}
}
