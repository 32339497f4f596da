package com.brivibex.chart.util;

import android.util.Log;

/**
 * Log class to be used to log in the chart 
 *
 */
public class ChartLog {
	/**
	 * When false, error messages are dropped as well as debug ones.
	 */
	public static boolean debugEnabled=false;
	public static void logDebug(String msg){
		if(debugEnabled)
			Log.d("MSF_CHART", msg);
	}
	
	public static void logError(String msg){
		if(debugEnabled)
			Log.e("MSF_CHART", msg);
	}

}
