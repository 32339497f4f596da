/*
 * Receives GCM callbacks as the app's intent service and hands them to PushManager. Each incoming
 * message bumps the stored notification count and is shown only if the user has push enabled and
 * the device is marked registered on the server. A new registration id is passed to whatever
 * PushManager.registerListener holds at that moment, so registerDeviceWithListener or
 * sendDeviceToken must install it before GCM replies.
 */
package com.brivibex.push;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gcm.GCMBaseIntentService;
import com.google.android.gcm.GCMRegistrar;

public class PushIntentService extends GCMBaseIntentService  {

	public PushIntentService() {
		// The sender id is read when the service is built, so PushManager.senderId must already
		// hold the real value.
		super(PushManager.senderId);
		Log.v("GCMBaseIntentService", "GCM Initiating service...");


	}

	@Override
	protected void onError(Context context, String error) {
		Log.v("GCMBaseIntentService", "GCM ERRROR: " + error);
	}

	@Override
	protected void onMessage(Context context, Intent intent) {
		Log.v("GCMBaseIntentService", "GCM Message: " + intent);

		// The count is increased before the enabled check, so it also counts messages that are
		// never shown.
		int iCount = 1 + PushManager.getNotificationCount(context);
		PushManager.setNotificationCount(context, iCount);

		if (PushManager.isUserPushEnabled(context) && GCMRegistrar.isRegisteredOnServer(context)) {
			final String title = context.getString(R.string.MSF_GCM_PUSH_NOTIFICATION_TITLE);
            // The body text comes from the "alert" extra and may be null if the message has no
            // such extra.
            final String message = intent.getStringExtra("alert");
			
            final Bundle extra = intent.getExtras();
			int icon = context.getApplicationInfo().icon;

			// With a "url" extra, both the url and the whole extras bundle travel into the launch
			// intent; otherwise both are null and only the plain launch extra is set.
			if ( extra != null && extra.containsKey("url")) {
                PushManager.showNotification(context, title, message, icon, (String)extra.get("url"), extra);
			} else {
                PushManager.showNotification(context , title, message, icon, null, null);	
			}		
		}
		
		
	}

	@Override
	protected void onRegistered(Context context, String regId) {
		Log.v("GCMBaseIntentService", "GCM onRegistered()");
		// When the user has push disabled, the new id is only logged and no listener runs.
		if (PushManager.isUserPushEnabled(context)) {
			Log.v("GCMBaseIntentService", "GCM onRegistered() regId: " + regId);

            if(PushManager.registerListener != null)
            {
                //calling callback provided during init.
                PushManager.registerListener.onRegistered(regId);
            }else
            {
                Log.e("GCMBaseIntentService", "MSFPushOnRegisterListener not registered") ;
            }

			
		}
		
	}

	@Override
	protected void onUnregistered(Context context, String regId) {
		
	}

}
