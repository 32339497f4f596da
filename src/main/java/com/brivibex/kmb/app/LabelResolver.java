/*
 * Looks up a display label by key, first in the "label" config table and then among the app's
 * string resources.
 */
package com.brivibex.kmb.app;

import android.content.Context;

import com.brivibex.kmb.parser.MSFConfig;

import java.util.Hashtable;

public class LabelResolver {

	/**
	 * Resolves a label from the config labels, falling back to the string resources
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public static String resolveLabel(Context context, String translateKey) {

		String strToReturn = "";
		
		try {
			if(translateKey == null) {
				strToReturn = "";
			} else {
				Hashtable localLabels = (Hashtable)MSFConfig.getConfig(context, "label", "config");
				if(localLabels != null && localLabels.containsKey(translateKey)) {
					strToReturn = (String) localLabels.get(translateKey);
				} else {
					// An unknown key gives id 0 and getString then throws, so the catch leaves the
					// empty result.
					int resId = context.getResources().getIdentifier(translateKey, "string", context.getPackageName());
					strToReturn = context.getResources().getString(resId) != null ? context.getResources().getString(resId) : "";
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return strToReturn;
	}
}
