package com.brivibex.chart.util;

import android.text.format.DateFormat;

import java.util.Date;

/**
 * Date formatting 
 *
 */
public class DateFormatter {
	
	/**
	 * Formats the date with the given pattern.
	 */
	public static String formatDate(String format, Date date) {
		// android.text.format.DateFormat returns a CharSequence, which is cast here to String.
		return (String) DateFormat.format(format, date);
	}

}
