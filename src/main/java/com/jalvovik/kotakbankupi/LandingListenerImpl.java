/*
 * Finishes startup once the permission step succeeds. The first block sets up the view and
 * Cordova; the second fills the UserInfo and DeviceInfo singletons and loads the bundled page. The
 * blocks are caught separately, so a view setup failure still lets the singletons be filled and
 * the URL load.
 */
package com.jalvovik.kotakbankupi;

import com.jalvovik.kotakbankupi.callback.ActionListener;
import com.jalvovik.kotakbankupi.info.DeviceInfo;
import com.jalvovik.kotakbankupi.info.UserInfo;
import com.jalvovik.kotakbankupi.util.Logger;
import com.jalvovik.kotakbankupi.util.WebDebugHelper;

class LandingListenerImpl implements ActionListener {

	final KBMUPILandingActivity activity;

	LandingListenerImpl(KBMUPILandingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCompleted() {
		try {
			// This call must come before UserInfo.prepareInstance, which reads the fields it
			// fills.
			activity.readParams(activity.getIntent().getExtras());
			activity.createWebView();
			activity.setContentView(activity.webView);
			activity.initCordova();
		} catch (Exception e) {
			Logger.log("KBMUPILandingActivity::onCreate : ", e.toString());
		}

		try {
			UserInfo.prepareInstance(activity.mobileNo, activity.crnNo,
					activity.emailId, activity.userName, activity.token);
			// Reads the device identifiers, which relies on the phone-state permission granted in
			// the earlier step.
			DeviceInfo.prepareInstance(activity);
			activity.setLaunchUrl("file:///android_asset/www/index.html");
			activity.loadUrl(activity.getLaunchUrl());
			WebDebugHelper.disableWebDebugging();
		} catch (Exception e) {
			Logger.log("KBMUPILandingActivity::onCreate : ", e.toString());
		}
	}

	@Override
	public void onFailed() {
		activity.finish();
	}
}
