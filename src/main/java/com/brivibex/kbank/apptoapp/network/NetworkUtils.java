/*
 * Reports connectivity: true when the system has an active network that is connected or
 * connecting, and false when there is no active network or it is down.
 */
package com.brivibex.kbank.apptoapp.network;

import android.content.Context;
import android.net.ConnectivityManager;

public class NetworkUtils {

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		return connectivityManager.getActiveNetworkInfo() == null ? false
				: connectivityManager.getActiveNetworkInfo().isConnectedOrConnecting();
	}
}
