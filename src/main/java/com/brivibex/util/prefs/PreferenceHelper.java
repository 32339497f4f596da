/*
 * Wraps one SharedPreferences file, named by prefsName and opened in private mode, with typed
 * getters and setters. Every setter writes through a single shared editor and commits at once.
 * Each getter returns a fixed default when the key is absent.
 */
package com.brivibex.util.prefs;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;

/**
 * A helper class for saving data to SharedPreferences in a cleaner and easier way.
 * Values are stored unencrypted, so special care should be taken when storing sensitive data.
 */
@Deprecated
public class PreferenceHelper {
	
	/**
	 * Only the constructor reads this, so changing it affects only helpers created afterwards.
	 */
	public static String prefsName = "MSF_SP";
	private SharedPreferences prefs = null;
	private SharedPreferences.Editor editor = null;


	public PreferenceHelper(Context context) {
		prefs = new ContextWrapper(context).getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		editor = prefs.edit();
	}
	
	public boolean hasKey(String key) {
		return prefs.contains(key);
	}
	
	public void setBoolean(String key, boolean value) {
		// commit writes synchronously, and its boolean result is ignored here.
		editor.putBoolean(key, value).commit();
	}

	public void setInt(String key, int value) {
		editor.putInt(key, value).commit();
	}

	public void setString(String key, String value) {
		editor.putString(key, value).commit();
	}

	public void setLong(String key, long value) {
		editor.putLong(key,value).commit();
	}

	public void remove(String key) {
		editor.remove(key).commit();
	}

	public String getString(String key) {
		return prefs.getString(key, null);
	}

	public boolean getBoolean(String key) {
		return prefs.getBoolean(key, false);
	}

	public int getInt(String key) {
		return prefs.getInt(key, 0);
	}
	
	public long getLong(String key){
		return prefs.getLong(key, 0);
	}
	
	/**
	 * Unlike getBoolean, a missing key reads as true here.
	 */
	public boolean getBooleanDefaultTrue(String key) {
		return prefs.getBoolean(key, true);
	}
}
