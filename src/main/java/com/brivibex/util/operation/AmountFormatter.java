package com.brivibex.util.operation;

import com.brivibex.kbank.apptoapp.util.TextFormatter;

/**
 * The app's name for TextFormatter: amounts are shown with their integer part grouped, and
 * server or config messages have their ":xxx" entity codes decoded. Each method below is one of
 * those two under the name its callers use.
 */
public class AmountFormatter extends TextFormatter {

	public static String format(String amount) {
		return formatAmount(amount);
	}

	public static String getFormattedCurrency(String amount) {
		return formatAmount(amount);
	}

	public static String formatText(String message) {
		return decodeEntities(message);
	}

	public static String formatMessage(String message) {
		return decodeEntities(message);
	}

	public static String sanitizeMessage(String message) {
		return decodeEntities(message);
	}
}
