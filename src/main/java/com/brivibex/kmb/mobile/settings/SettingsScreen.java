/*
 * Shows ON/OFF status for location services and push notifications, flips either one on tap, and
 * routes to profile editing, profile management, a web-view app tour, FAQ and an about screen.
 * onCreate inflates the layout, findViews binds the widgets, and setupViews wires the click
 * handlers and creates the preference store before the two refresh methods read it. Each refresh
 * records a status key in eventParams, and onStop sends those keys as one analytics event and then
 * clears them. A result code 107 from a child screen sets needsRefresh, and onBackPressed passes
 * that choice back to the caller.
 */
package com.brivibex.kmb.mobile.settings;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.localytics.android.Localytics;
import com.brivibex.kbank.mobile.R;
import com.brivibex.kmb.login.LoginRequestManager;
import com.brivibex.kmb.mobile.NavigationActivity;
import com.brivibex.kmb.mobile.bank.common.CommonWebViewScreen;
import com.brivibex.kmb.mobile.init.AboutScreen;
import com.brivibex.kmb.mobile.login.NewLoginScreen;
import com.brivibex.kmb.mobile.login.OldLoginscreen;
import com.brivibex.kmb.parser.MSFConfig;
import com.brivibex.kmb.view.KMBButton;
import com.brivibex.kmb.view.KMBTextView;
import com.brivibex.push.PushManager;
import com.brivibex.util.prefs.PreferenceHelper;

import java.util.HashMap;

public class SettingsScreen extends NavigationActivity implements
		View.OnClickListener {

	private KMBTextView locationStatusLbl, pushStatusLbl;
	private KMBButton appTourBtn, aboutBtn, faqBtn, editMyKotakBtn;
	private LinearLayout locationLayout, manageProfileLayout, pushLayout;
	private PreferenceHelper settingsStore;
	/**
	 * Set only in onActivityResult when a child returns 107; onBackPressed uses it to pick the
	 * result code it reports.
	 */
	private boolean needsRefresh = false;
	/**
	 * Key and value are the same string, so repeating a status overwrites its own entry, while
	 * toggling can leave both the ON and OFF keys present until onStop flushes them.
	 */
	private HashMap<String, String> eventParams = new HashMap<String, String>();
	/**
	 * Shared by both refresh methods, each writing it just before trackEvent, so it holds only the
	 * last status recorded.
	 */
	String statusKey = " ";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.settings_screen);
		setMenuKey("SETTINGS");
		// findViews must run first because setupViews dereferences every widget it binds.
		findViews();
		setupViews();
	}

	private void findViews() {
		editMyKotakBtn = (KMBButton) findViewById(R.id.editMyKotakBtn);
		manageProfileLayout = (LinearLayout) findViewById(R.id.manageProfileLayout);

		locationStatusLbl = (KMBTextView) findViewById(R.id.SETTINGS_LOCATION_SERVICES_LBL);
		locationLayout = (LinearLayout) findViewById(R.id.locServicesLayout);
		appTourBtn = (KMBButton) findViewById(R.id.htmlAppTourBtn);
		faqBtn = (KMBButton) findViewById(R.id.settings_faqBtn);
		aboutBtn = (KMBButton) findViewById(R.id.settings_aboutBtn);
		pushStatusLbl = (KMBTextView) findViewById(R.id.pushNotificationsLbl);
		pushLayout = (LinearLayout) findViewById(R.id.pushNotifLayout);
	}

	private void setupViews() {
		setTitleText(getLabel("MORE_SETTINGS"));
		editMyKotakBtn.setOnClickListener(this);

		locationLayout.setOnClickListener(this);

		appTourBtn.setOnClickListener(this);
		faqBtn.setOnClickListener(this);
		aboutBtn.setOnClickListener(this);
		pushLayout.setOnClickListener(this);

		// The store must exist before refreshLocationStatus below reads it; creating it after that
		// call would throw a NullPointerException.
		settingsStore = new PreferenceHelper(activityContext);

		manageProfileLayout.setOnClickListener(this);

		refreshLocationStatus();
		refreshPushStatus();
	}

	private void refreshLocationStatus() {
		// The stored flag picks both the label and the analytics key, and that key goes to
		// trackEvent.
		if (settingsStore.getBooleanDefaultTrue("LOCATION_SERVICE_ONOFF")) {
			locationStatusLbl.setText("ON");
			statusKey = "SETTINGS_LOCATION_SERVICES_ON";
		} else {
			locationStatusLbl.setText("OFF");
			statusKey = "SETTINGS_LOCATION_SERVICES_OFF";
		}
		trackEvent(statusKey);
	}

	private void refreshPushStatus() {
		if (PushManager.isUserPushEnabled(activityContext)) {
			pushStatusLbl.setText("ON");
			statusKey = "SETTINGS_PUSH_NOTIFICATION_ON";
		} else {
			pushStatusLbl.setText("OFF");
			statusKey = "SETTINGS_PUSH_NOTIFICATION_OFF";
		}
		trackEvent(statusKey);
	}

	private void openEditMyKotak() {
		Localytics.tagEvent("SETTINGS_EDIT_MY_KOTAK_CLICKED");
		Intent intent;

		// Logged-out users are sent to a login screen first; logged-in users go straight to
		// navigateToMenu with the MKEDIT target.
		if (!isLoggedIn()) {

			// A null user list opens the older login screen; a non-empty list opens NewLoginScreen
			// with MKEDIT as the target; an empty list returns nothing here and falls through to
			// navigateToMenu.
			if (LoginRequestManager.listStoredUsers(getApplicationContext()) != null) {

				if (LoginRequestManager.listStoredUsers(getApplicationContext()).length != 0) {
					intent = new Intent(this, NewLoginScreen.class);
					intent.putExtra("NAVIGATE_SCREEN_KEY", "MKEDIT");
					intent.putExtra("FROM_MYKOTAK_NAV", true);
					startActivityForResult(intent, 1);
					finish();
					return;
				}

			} else {
				intent = new Intent(activityContext, OldLoginscreen.class);
				// CLEAR_TOP with NEW_TASK, plus finishAffinity, makes the login screen the new
				// task root; finishAffinity exists only from API 16, hence the version check, and
				// on older devices this screen stays open.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
						| Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
					finishAffinity();
				}
				return;
			}
		}

		navigateToMenu("MKEDIT", null);
	}

	@Override
	public void onBackPressed() {
		// 107 tells the caller to refresh and 39 that nothing changed; super.onBackPressed then
		// performs the normal back handling.
		if (needsRefresh) {
			finishWithResult(107);
		} else {
			finishWithResult(39);
			finish();
		}
		super.onBackPressed();
	}

	@Override
	public void onClick(View view) {
		if (view == editMyKotakBtn) {
			openEditMyKotak();
		} else if (view == locationLayout) {
			// Reads the current flag, writes its opposite, and then refreshLocationStatus redraws
			// the label and logs the new state.
			if (settingsStore
					.getBooleanDefaultTrue("LOCATION_SERVICE_ONOFF")) {
				settingsStore.setBoolean("LOCATION_SERVICE_ONOFF",
						false);
			} else {
				settingsStore
						.setBoolean("LOCATION_SERVICE_ONOFF", true);
			}
			refreshLocationStatus();
		} else if (view == pushLayout) {
			if (PushManager.isUserPushEnabled(activityContext)) {
				PushManager.setUserPushEnabled(activityContext, false);
			} else {
				PushManager.setUserPushEnabled(activityContext, true);
			}
			refreshPushStatus();
		} else if (view == appTourBtn) {
			// The app tour and FAQ open the same web view with a title label and a URL from
			// config; both use request code 1, so their results reach onActivityResult.
			Intent webview = new Intent(this, CommonWebViewScreen.class);
			webview.putExtra("TITLE_TXT",
					getLabel("SETTINGS_HTML_APP_TOUR_LBL"));
			webview.putExtra("WEBURL", MSFConfig.getConfigValue(activityContext,
					"SMART_ANDROID_PHONE_MYKOTAK_WELCOME_URL"));
			startActivityForResult(webview, 1);
		} else if (view == faqBtn) {
			Intent webview = new Intent(this, CommonWebViewScreen.class);
			webview.putExtra("TITLE_TXT", getLabel("MORE_FAQ"));
			webview.putExtra("WEBURL",
					MSFConfig.getConfigValue(activityContext, "FAQ_URL"));
			startActivityForResult(webview, 1);
		} else if (view == aboutBtn) {
			startScreen(AboutScreen.class);
		} else if (view == manageProfileLayout) {
			openManageProfiles();
		}
	}

	private void openManageProfiles() {
		Localytics.tagEvent("SETTINGS_MANAGE_PROFILES_CLICKED");
		Intent intent;
		// Routes like openEditMyKotak, but an empty stored user list does nothing here, and
		// logged-in users open ManageProfilesNew.
		if (!isLoggedIn()) {
			if (LoginRequestManager.listStoredUsers(getApplicationContext()) != null) {
				if (LoginRequestManager.listStoredUsers(getApplicationContext()).length != 0) {
					intent = new Intent(this, NewLoginScreen.class);
					intent.putExtra("NAVIGATE_SCREEN_KEY", "MOREMANAGEPROF");
					intent.putExtra("FROM_MYKOTAK_NAV", true);
					startActivityForResult(intent, 1);
					finish();
				} 
			} else {
				intent = new Intent(activityContext, OldLoginscreen.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
						| Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);

				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
					finishAffinity();
				}
			}
		} else {
			intent = new Intent(this, ManageProfilesNew.class);
			startActivityForResult(intent, 1);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The request code is ignored, so any child screen returning 107 marks this screen for
		// refresh.
		if (resultCode == 107) {
			needsRefresh = true;
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Localytics
		if (eventParams != null && eventParams.size() > 0) {
			Localytics.tagEvent("SETTINGS_SCREEN_EVENTS", eventParams);
			eventParams.clear();
		}
	}

	private void trackEvent(String key) {
		// Recreates the map if it is null, so tracking keeps working.
		if (eventParams == null) {
			eventParams = new HashMap<String, String>();
		}
		eventParams.put(key, key);
	}

}
