package com.brivibex.util.logging;

import android.util.Log;

/**
 * A simple class to facilitate logging into the android Log
 * 
 */

public class Logger {
	private static String tag = "MSF_LOGGER";
	public static boolean enabled = false;
	
	public static void debug(String msg){
		if (enabled){
			Log.d(tag, msg);
		}
	}
	
	public static void error(String msg){
		if (enabled){
			Log.e(tag, msg);
		}
	}
}
