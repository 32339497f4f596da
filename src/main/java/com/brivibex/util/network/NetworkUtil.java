package com.brivibex.util.network;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.brivibex.kbank.apptoapp.network.NetworkUtils;

/**
 * Network and device checks used before a request is sent.
 */
public class NetworkUtil extends NetworkUtils {

	/** The device id, or "" when the phone state can't be read. */
	public static String getImei(Context context) {
		try {
			String imei = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
			return imei == null ? "" : imei;
		} catch (Exception e) {
			return "";
		}
	}
}
