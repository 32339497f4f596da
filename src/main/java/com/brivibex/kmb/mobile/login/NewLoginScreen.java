/*
 * Shows each stored CRN as a ViewPager page with MPIN entry, putting the primary CRN first, and
 * also offers skip, add-CRN and forgot-MPIN buttons. openVideoDemo loads the stored users through
 * LoginRequestManager and builds CrnMpinFragment pages. currentFragment tracks the visible page
 * and is read by initViews, getEnteredCrn and openForgotMpin. A VerifyMPin reply either sends a
 * first-time login to ActivationKeyScreen, deleting that CRN's local files, or completes the
 * login. submitCrn must inflate the layout before openVideoDemo uses the buttons and pager.
 */
package com.brivibex.kmb.mobile.login;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.localytics.android.Localytics;
import com.brivibex.data.DataCache;
import com.brivibex.kbank.mobile.R;
import com.brivibex.kmb.login.AccountDetails;
import com.brivibex.kmb.login.LoginRequestManager;
import com.brivibex.kmb.login.UserDetails;
import com.brivibex.kmb.model.loginverifympin102.LoginVerifyMPin102Response;
import com.brivibex.kmb.view.KMBButton;
import com.brivibex.network.HttpExecutor;
import com.brivibex.request.JSONResponse;
import com.brivibex.util.prefs.PreferenceHelper;

import java.util.ArrayList;
import java.util.List;

public class NewLoginScreen extends LoginScreen {

	private ViewPager viewPager;

	private LoginPagerAdapter pagerAdapter;

	private CrnMpinFragment currentFragment;

	private String[] fragmentTitles;

	 private int userCount;

	private LinearLayout bottomLayout;

	private KMBButton registerButton2, skipButton2, forgotMpinButton2;

	private LoginRequestManager loginService3;
	private PreferenceHelper prefs;

	/**
	 * Keeps currentFragment in step with the page the user swipes to.
	 */
	ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int position) {
			currentFragment = (CrnMpinFragment) pagerAdapter.getItem(position);
		}
	};

	/**
	 * Filled by openKnowCrn from the current page; crnName actually receives the MPIN entered
	 * there.
	 */
	private String crn4, crnName;

	/**
	 * Override methods for Activity lifecycle
	 */

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		REGISTER_SCREEN_KEY = "LOGIN";
		fromScreen = "LOGIN";
		bindListeners();
		submitCrn();
		this.setMenuKey("LOGIN");
		openVideoDemo();
	}

	/**
	 * Navigation extras are read only when NAVIGATE_SCREEN_KEY is present; otherwise both fields
	 * keep their inherited values.
	 */
	private void bindListeners() {
		if (getIntent().getStringExtra("NAVIGATE_SCREEN_KEY") != null) {
			navigateScreenKey = getIntent().getStringExtra(
					"NAVIGATE_SCREEN_KEY");
			fromMyKotak = getIntent().getBooleanExtra("FROM_MYKOTAK_NAV", false);
		}
	}

	private void submitCrn() {
		setContentView(R.layout.loginpager_main);
		registerButton2 = (KMBButton) findViewById(R.id.LG_REGISTER_BTN);
		skipButton2 = (KMBButton) findViewById(R.id.LG_SKIP_BTN);
		forgotMpinButton2 = (KMBButton) findViewById(R.id.LG_FORGOTMPIN_BTN);
		bottomLayout = (LinearLayout) findViewById(R.id.bottomSubLayout);
		// A true boolean extra hides the bottom button bar.
		if (getIntent().getBooleanExtra("", false))
			bottomLayout.setVisibility(View.GONE);
	}

	private void openVideoDemo() {

		loginService3 = new LoginRequestManager(activityContext, helper);
		registerButton2.setVisibility(View.VISIBLE);

		prefs = new PreferenceHelper(this);
		skipButton2.setOnClickListener(this);
		skipButton2.setText(getLabel("LG_SKIP_LOGIN_LABEL"));
		registerButton2.setOnClickListener(this);
		registerButton2.setText(getLabel("MCRN_ADDCRN_LBL"));
		forgotMpinButton2.setOnClickListener(this);
		forgotMpinButton2.setText(getLabel("LG_FORGOT_MPIN_BUTTON"));

		fragmentTitles = new String[2];

		ArrayList<Fragment> fragments = new ArrayList<Fragment>();

		// listStoredUsers is called again for the length and on each loop pass; a null result
		// leaves userCount at 0, so no pages are built.
		if (loginService3.listStoredUsers(getApplicationContext()) != null) {
			userCount = loginService3.listStoredUsers(getApplicationContext()).length;
		}

		for (int i = 0; i < userCount; i++) {

			try {
				UserDetails userDetails = loginService3.loadUserDetails(loginService3.listStoredUsers(getApplicationContext())[i]);
				// The primary CRN is inserted at index 0 and others are appended; stored A, P
				// (primary), B gives [A], then [P, A], then [P, A, B].
				if (userDetails.getCrn().equalsIgnoreCase(getPrimaryCrn()))
					fragments.add(0, CrnMpinFragment.newInstance(
							userDetails.getCrn(), userDetails.getCrnName(),
							userDetails.getMaskedCRN(),
							userDetails.getCrnType()));
				else
					fragments.add(CrnMpinFragment.newInstance(
							userDetails.getCrn(), userDetails.getCrnName(),
							userDetails.getMaskedCRN(),
							userDetails.getCrnType()));

			} catch (Exception e) {
				// A user whose details fail to load is left out of the pager.
				e.printStackTrace();
			}
		}

		pagerAdapter = new LoginPagerAdapter(getSupportFragmentManager(),
				fragments, fragmentTitles);

		viewPager = (ViewPager) findViewById(R.id.pager);

		// Both branches pad the pager, but only with two or more pages is clipping turned off so
		// neighbouring pages show at the edges.
		if (pagerAdapter.getCount() > 1) {

			viewPager.setPadding(30, 10, 30, 10);
			viewPager.setClipToPadding(false);
		} else {
			viewPager.setPadding(30, 10, 30, 10);
		}
		viewPager.setAdapter(pagerAdapter);

		// With no pages currentFragment stays null, and methods that read it would throw.
		if (pagerAdapter.getCount() > 0) {

			currentFragment = (CrnMpinFragment) pagerAdapter.getItem(viewPager
					.getCurrentItem());
		}

		viewPager.setOnPageChangeListener(pageChangeListener);

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
	}

	/**
	 * Copies the current page's CRN and MPIN, attempts login with the registration key, then
	 * clears the MPIN box; it needs at least one page.
	 */
	public void initViews() {
		cachedCrn = null;
		currentFragment = (CrnMpinFragment) pagerAdapter.getItem(viewPager
				.getCurrentItem());
		openKnowCrn();
		attemptLogin(crn4 , crnName , registrationKey );

		currentFragment.getMpinInput().setText("");
	}

	private void openKnowCrn() {
		crn4 = currentFragment.getCrn();

		crnName = currentFragment.getMpin();

	}

	@Override
	protected void openForgotMpin() {
		Localytics.tagEvent("FORGOT_MPIN_FROM_LOGIN");
		Intent forgotMPIN = new Intent(this, CreateUnlockMPINScreen.class);
		forgotMPIN.putExtra("LogBtnRegClick", "FORGOT_MPIN");
		forgotMPIN.putExtra("INFOID", "FORGOT_MPIN");
		forgotMPIN.putExtra("CRN", currentFragment.getCrn());
		forgotMPIN.putExtra("FROM_SCREEN", "LOGIN");
		forgotMPIN.putExtra("LAST_SELECTED_KEY", navigateScreenKey);
		forgotMPIN.putExtra("", fromMyKotak);
		forgotMPIN.putExtra("NBENABLED", true);
		forgotMPIN.putExtra("DCENABLED", true);
		// Request code 1; results come back through onActivityResult.
		startActivityForResult(forgotMPIN, 1);
	}

	@Override
	public void onResponseValid(Object respone) {
		final JSONResponse jsonResponse = (JSONResponse) respone;
		if (jsonResponse.getServiceName().equalsIgnoreCase("VerifyMPin")
				&& jsonResponse.getServiceGroup().equalsIgnoreCase("Login")) {
			try {
				LoginVerifyMPin102Response verifyMpinResponse = (LoginVerifyMPin102Response) (jsonResponse
						.getResponse());
				// A first-time login with a registration key wipes stored login data and opens
				// activation for crn4. A first-time login without a key does nothing.
				if (verifyMpinResponse.getIsFirstTimeLogin()) {
					if (verifyMpinResponse.getRegistrationKey() != null) {
						// Remove the stored details of this CRN
						clearLoginData();
						Intent activationIntent = new Intent(this,
								ActivationKeyScreen.class);
						activationIntent.putExtra("registrationkey", 
								verifyMpinResponse.getRegistrationKey());
						activationIntent.putExtra("CRN", crn4);
						startActivityForResult(activationIntent,
								1);
						// Per-CRN files are named from normalizeKey(crn4) plus a suffix.
						activityContext.deleteFile(normalizeKey(crn4)
								+ "-KMBUSERDETAILS");
						activityContext.deleteFile(normalizeKey(crn4)+ "_image");

					}

				} else {
					onLoginSuccess(crn4, verifyMpinResponse);
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	protected String getEnteredCrn() {
		return currentFragment.getCrn();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent i) {
		// Result 34 clears cookies, both caches and the stored CRN, then finishes this activity
		// and, on API 16+, every activity below it in the same affinity.
		if (resultCode == 105) {
			if (i != null) {
				i.getStringExtra("NAVIGATE_SCREEN_KEY");
				i.getBooleanExtra("", false);
			}
		} else if (resultCode == 34) {
			HttpExecutor.clearCookie(activityContext);
			/* clear AccountDetails cache */
			AccountDetails.getInstance(activityContext).clearCache();
			/* clear cache */
			DataCache.getInstance(activityContext).clearCache();
			this.preferences.remove("CRN");

			finish();
			// finishAffinity was added in API 16.
			if (Build.VERSION.SDK_INT >= 16) {
				finishAffinity();
			}
		} else if (resultCode == 3) {
			String crnToDelete = "";
			if (i != null) {
				crnToDelete = i.getStringExtra("CRN");
			}
			if (crnToDelete != null && !"".equals(crnToDelete)) {

			}
		} else if (resultCode == 121) {
			if (i != null) {
				String tempCrn = i.getStringExtra("CRN");
				openAddCrn(tempCrn);
			}
		} else {
			super.onActivityResult(requestCode, resultCode, i);
		}
	}

	@Override
	protected void skipLogin() {
		super.skipLogin();
		// Besides the base skip, drops the "params" preference and tags an analytics event.
		prefs.remove("params");
		Localytics.tagEvent("SKIP_LOGIN_FROM_LOGIN");
	}

	@Override
	protected void openAddCrn(String crn) {
		super.openAddCrn(crn);
		// Stays open only when the stored CRN count equals the CRN_LIMIT preference; with a limit
		// of 3, three stored CRNs keep it open and two finish it.
		if (loginService3.listStoredUsers(getApplicationContext()) != null
				&& this.preferences.getInt("CRN_LIMIT") == loginService3
						.listStoredUsers(getApplicationContext()).length) {

		} else {
			finish();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		// Back asks for exit confirmation and is consumed; other keys return false without
		// reaching the base class.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			confirmExit();
			handled = true;
		}
		return handled;
	}
}
