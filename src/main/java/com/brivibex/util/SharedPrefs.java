package com.brivibex.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * 
 * 	This Class provides static methods to get shared preferences
 */
public class SharedPrefs {

	/**
	 * Every caller shares one private preferences file named after the package.
	 */
	public static SharedPreferences getPreferences(Context context) {
		return context.getSharedPreferences(context.getPackageName(),
				Activity.MODE_PRIVATE);
	}

}
