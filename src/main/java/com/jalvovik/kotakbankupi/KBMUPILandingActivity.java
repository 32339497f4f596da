/*
 * Gates startup on the READ_PHONE_STATE runtime permission, then hands control to a static
 * listener that reads the launch extras, builds the web view and loads the bundled page. onCreate
 * installs a LandingListenerImpl in the static listener field. Below API level M it calls
 * onCompleted at once. Otherwise checkPhoneStatePermission chooses between onCompleted, a system
 * permission request with code 4879, or finishing. The permission result is routed to the same
 * listener, and a default shared-preference flag, cleared by disablePermissionDialog, decides
 * whether the request may be made again.
 */
package com.jalvovik.kotakbankupi;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.jalvovik.kotakbankupi.callback.ActionListener;
import com.jalvovik.kotakbankupi.util.Logger;

import java.util.HashMap;
import java.util.Map;

import org.apache.cordova.CordovaActivity;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.CordovaWebViewImpl;
import org.apache.cordova.engine.SystemWebView;
import org.apache.cordova.engine.SystemWebViewEngine;

public class KBMUPILandingActivity extends CordovaActivity {

	SystemWebView webView = null;

	String mobileNo;
	String crnNo;
	String emailId;
	String userName;
	String token;

	protected static ActionListener listener = null;

	/**
	 * Each of the five keys is first set to "", so a missing extra yields an empty string rather
	 * than null. Extras are matched case-insensitively, so an extra named "MobileNo" fills
	 * mobileno. If two extras differ only in case, the one iterated last wins. A null bundle
	 * throws on keySet inside the try; that is logged and leaves all five fields unchanged.
	 */
	void readParams(Bundle bundle) {
		try {
			Map<String, String> params = new HashMap<String, String>();
			String[] paramList = { "mobileno", "crn", "emailid", "username",
					"token" };
			for (int i = 0; i < paramList.length; i++) {
				params.put(paramList[i], "");
			}
			for (String key : bundle.keySet()) {
				for (int i = 0; i < paramList.length; i++) {
					if (key.equalsIgnoreCase(paramList[i])) {
						params.put(paramList[i], bundle.getString(key));
					}
				}
			}
			mobileNo = params.get("mobileno");
			crnNo = params.get("crn");
			emailId = params.get("emailid");
			userName = params.get("username");
			token = params.get("token");
		} catch (Exception e) {
			Logger.log("KBMUPILandingActivity::readAndSetParams : ",
					e.toString());
		}
	}

	/**
	 * Reuses one SystemWebView across calls, so makeWebView and the landing listener work on the
	 * same instance. Text zoom is pinned to 100 percent so the page text is not scaled by the
	 * system font size.
	 */
	@SuppressLint("NewApi")
	final SystemWebView createWebView() {
		try {
			if (webView == null)
				webView = new SystemWebView(this);
			webView.getSettings().setTextZoom(100);
		} catch (Exception e) {
			Logger.log("KBMUPILandingActivity::createSystemWebView : ",
					e.toString());
		}
		return webView;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The field is static, so each new activity instance replaces the listener that the dialog
		// listeners reach through the class.
		listener = new LandingListenerImpl(this);

		// Runtime permission checks exist only from M on. Earlier devices grant permissions at
		// install time, so startup proceeds directly.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			checkPhoneStatePermission();
		} else
			listener.onCompleted();
	}

	/**
	 * Returns true when the check itself throws, so an error is treated as granted.
	 */
	private boolean hasReadPhoneStatePermission() {
		try {
			if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
				return false;
			}
		} catch (Exception e) {
			Logger.log(
					"Error ISDKMMPermissionManager::checkIfUserGrantedReadPhoneStatePermission : ",
					e.toString());
		}
		return true;
	}

	private void checkPhoneStatePermission() {
		try {
			// With no listener there is nothing to report to, so the activity just closes.
			if (listener == null) {
				finish();
			} else if (!hasReadPhoneStatePermission()) {
				if (shouldAskPermissionDialog()) {
					// This request code must match the one tested in onRequestPermissionsResult
					// and the one used by PermissionAcceptListener.
					requestPermissions(new String[] { Manifest.permission.READ_PHONE_STATE }, 4879);
				} else {
					finish();
					listener.onFailed();
				}
			} else {
				listener.onCompleted();
			}
		} catch (Exception e) {
			Logger.log(
					"KBMUPILandingActivity::checkIfUserGrantedReadPhoneStatePermission : ",
					e.toString());
			finish();
			listener.onFailed();
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (requestCode == 4879) {
			// An empty grantResults array, as for an interrupted request, counts as a denial.
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				listener.onCompleted();
			} else {
				listener.onFailed();
			}
		}
	}

	private boolean shouldAskPermissionDialog() {
		// Defaults to true when the key is absent or reading fails, so a first launch may always
		// request the permission.
		boolean shouldAsk = true;
		try {
			shouldAsk = PreferenceManager
					.getDefaultSharedPreferences(this)
					.getBoolean("shouldAskPermissionDialog", true);
		} catch (Exception e) {
			Logger.log("KBMUPILandingActivity::shouldAskPermissionDialogStatus : ",
					e.toString());
		}
		return shouldAsk;
	}

	/**
	 * commit writes synchronously. Once the flag is false, checkPhoneStatePermission stops
	 * requesting and fails instead.
	 */
	final void disablePermissionDialog() {
		try {
			PreferenceManager
					.getDefaultSharedPreferences(this)
					.edit()
					.putBoolean("shouldAskPermissionDialog", false)
					.commit();
		} catch (Exception e) {
			Logger.log("KBMUPILandingActivity::setPermissionDialogStatus : ",
					e.toString());
		}
	}

	// Lets the landing listener reach the inherited protected members
	void initCordova() {
		super.init();
	}

	void setLaunchUrl(String url) {
		launchUrl = url;
	}

	String getLaunchUrl() {
		return launchUrl;
	}

	/**
	 * Does not call setContentView itself, because the landing listener has already installed the
	 * shared web view before init. A BackgroundColor preference is applied only when it is
	 * present.
	 */
	@Override
	protected void createViews() {

		if (preferences.contains("BackgroundColor")) {
			int color = preferences.getInteger("BackgroundColor", Color.BLACK);
			appView.getView().setBackgroundColor(color);
		}
		appView.getView().requestFocusFromTouch();
	}

	/**
	 * Wraps the shared SystemWebView so that Cordova drives the same view the landing listener put
	 * on screen.
	 */
	@Override
	protected CordovaWebView makeWebView() {
		return new CordovaWebViewImpl(new SystemWebViewEngine(createWebView()));
	}
}
