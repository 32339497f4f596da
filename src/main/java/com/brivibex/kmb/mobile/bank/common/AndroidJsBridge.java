/*
 * Stores the given context both in its public field and in the inherited activityContext.
 * CommonWebViewScreen registers an instance as the page's "Android" JavaScript interface.
 */
package com.brivibex.kmb.mobile.bank.common;

import android.content.Context;

import com.brivibex.kmb.app.KmbBaseActivity;

public class AndroidJsBridge extends KmbBaseActivity {
	private String defaultParams = "type=mobile&platform=android";
	public Context context8;

	public AndroidJsBridge(Context context) {
		context8=context;
		activityContext=context;
		
	}
}
