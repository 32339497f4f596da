package com.brivibex.util.date;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Formats dates with SimpleDateFormat patterns ("dd MMM yyyy", "yyyyMMdd", ...) and compares
 * calendars by calendar day, ignoring the time of day. A date held as a String, as the service
 * replies send it (the "...InMillis" fields and the other dates), is epoch milliseconds.
 * Several methods are the same step under the names their callers use.
 */
public class DateFormatter {

	private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

	/** Today's date as shown on the screens: "dd MMM yyyy". */
	public static String now() {
		return format(System.currentTimeMillis(), "dd MMM yyyy");
	}

	public static String format(long millis, String pattern) {
		return new SimpleDateFormat(pattern, Locale.ENGLISH).format(new Date(millis));
	}

	public static String format(String millis, String pattern) {
		return format(Long.parseLong(millis.trim()), pattern);
	}

	public static String format(Calendar calendar, String pattern) {
		return format(calendar.getTimeInMillis(), pattern);
	}

	public static String formatDate(String millis, String pattern) {
		return format(millis, pattern);
	}

	public static String formatDate(Calendar calendar, String pattern) {
		return format(calendar, pattern);
	}

	public static String getFormattedDate(String millis, String pattern) {
		return format(millis, pattern);
	}

	public static String formatDateString(String millis, String pattern) {
		return format(millis, pattern);
	}

	public static String formatCalendar(Calendar calendar, String pattern) {
		return format(calendar, pattern);
	}

	/**
	 * Whole calendar days from start to end: negative when end is the earlier day. Two times on
	 * the same day give 0, and 23:00 to 01:00 the next day gives 1.
	 */
	public static long daysBetween(long startMillis, long endMillis) {
		return Math.round((startOfDay(endMillis) - startOfDay(startMillis)) / (double) DAY_MILLIS);
	}

	public static boolean isSameDay(Calendar first, Calendar second) {
		return compareDays(first, second) == 0;
	}

	/** True when first falls on an earlier day than second; the same day is not before. */
	public static boolean isBefore(Calendar first, Calendar second) {
		return compareDays(first, second) < 0;
	}

	/** True when first falls on a later day than second; the same day is not after. */
	public static boolean isAfter(Calendar first, Calendar second) {
		return compareDays(first, second) > 0;
	}

	public static boolean isSameDate(Calendar first, Calendar second) {
		return isSameDay(first, second);
	}

	public static boolean isBeforeDate(Calendar first, Calendar second) {
		return isBefore(first, second);
	}

	public static boolean isAfterDate(Calendar first, Calendar second) {
		return isAfter(first, second);
	}

	private static int compareDays(Calendar first, Calendar second) {
		long firstDay = startOfDay(first.getTimeInMillis());
		long secondDay = startOfDay(second.getTimeInMillis());
		return firstDay < secondDay ? -1 : (firstDay == secondDay ? 0 : 1);
	}

	private static long startOfDay(long millis) {
		Calendar day = Calendar.getInstance();
		day.setTimeInMillis(millis);
		day.set(Calendar.HOUR_OF_DAY, 0);
		day.set(Calendar.MINUTE, 0);
		day.set(Calendar.SECOND, 0);
		day.set(Calendar.MILLISECOND, 0);
		return day.getTimeInMillis();
	}
}
