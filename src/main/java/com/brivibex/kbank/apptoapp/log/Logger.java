/*
 * Sends debug and error messages to the Android log under one fixed tag, but only while the static
 * enabled flag is true, and it starts false.
 */
package com.brivibex.kbank.apptoapp.log;

import android.util.Log;

public class Logger {

	public static boolean enabled = false;
	private static String logTag = "MSF_LOGGER";

	public static void debug(String message) {
		if (enabled)
			Log.d(logTag, message);
	}

	public static void error(String message) {
		if (enabled)
			Log.e(logTag, message);
	}

}
