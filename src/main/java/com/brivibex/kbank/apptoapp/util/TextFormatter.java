/*
 * Formats amount strings with digit grouping and decodes text whose special characters are written
 * as colon-prefixed codes, such as ":amp" for "&". formatAmount relies on parseAmount, which turns
 * values like "NA" or unparseable text into 0. decodeEntities applies every entityMap pair through
 * replaceAllOccurrences.
 */
package com.brivibex.kbank.apptoapp.util;

import java.text.DecimalFormat;
import java.util.Enumeration;
import java.util.Hashtable;

public class TextFormatter {

	/**
	 * The pattern has no decimals, so formatAmount formats only the integer part and appends the
	 * original decimal digits itself.
	 */
	private static DecimalFormat amountFormat = new DecimalFormat("#,##,###");

	/**
	 * decodeEntities goes through this map in Hashtable order, which is not fixed, so ":col",
	 * whose replacement yields ':', is applied last on its own.
	 */
	public static Hashtable entityMap = new Hashtable();

	static {
		entityMap.put(":sqt", "'");
		entityMap.put(":til", "~");
		entityMap.put(":comma", ",");
		entityMap.put(":amp", "&");
		entityMap.put(":pipe", "|");
		entityMap.put(":lt", "<");
		entityMap.put(":gt", ">");
		entityMap.put(":lb", "{");
		entityMap.put(":rb", "}");
		entityMap.put(":lsq", "[");
		entityMap.put(":rsq", "]");
		entityMap.put(":eq", "=");
		entityMap.put(":scol", ";");
		entityMap.put(":nl", "\n");
		entityMap.put(":lp", "(");
		entityMap.put(":rp", ")");
		entityMap.put(":col", ":");
		entityMap.put(":hash", "#");
	}

	public static String formatAmount(String amountStr) {
		// null returns "", while "--" and blank text come back unchanged.
		if (amountStr == null)
			amountStr = "";
		else if (amountStr.equals("--") || amountStr.trim().length() == 0)
			return amountStr;
		else {
			String decimalPart = ""; // no decimals
			// For example, "1234.5" gives the integer "1234" and the suffix ".5", and returns
			// "1,234.5"; any text after a second dot is dropped.
			String[] parts = amountStr.split("\\.");
			if (parts.length > 1)
				decimalPart = "." + parts[1];

			double number = parseAmount(parts[0]);
			try {
				String formatted = amountFormat.format(number) + decimalPart;
				// Puts the minus back in front when the input starts with "-" but the formatted
				// text has none.
				amountStr = amountStr.startsWith("-") && !formatted.contains("-")
						? "-" + formatted : formatted;
			} catch (Exception e) {
			}
		}
		return amountStr;
	}

	public static double parseAmount(String amountStr) {
		try {
			if (isValidNumber(amountStr)) {
				return Double.parseDouble(amountStr);
			}
		} catch (Exception e) {
		}
		// null, "", "NA", "%", "--" and any text that Double.parseDouble rejects, such as "1,000",
		// all give 0.
		return 0;
	}

	private static boolean isValidNumber(String amountStr) {
		return amountStr != null && amountStr.length() > 0
				&& !amountStr.equals("NA") && !amountStr.equals("%")
				&& !amountStr.equals("--");
	}

	public static String decodeEntities(String value) {
		Enumeration keys = entityMap.keys();
		while (keys.hasMoreElements()) {
			String key = (String) keys.nextElement();
			if (key.equals(":col"))
				continue;
			// Every key starts with ':' and only ":col" produces one, so no other replacement can
			// form a new key.
			value = replaceAllOccurrences(value, key,
					(String) entityMap.get(key));
		}
		// For example, ":collt" decodes to ":lt", not "<", because the ':' appears only after
		// every other code has been replaced.
		if (entityMap.containsKey(":col"))
			value = replaceAllOccurrences(value, ":col",
					(String) entityMap.get(":col"));
		return value;
	}

	public static String replaceAllOccurrences(String value, String oldVal,
			String newVal) {
		String result = "";
		// Scans left to right and replaces non-overlapping matches without rescanning the inserted
		// text; for example, ("a:ltb:lt", ":lt", "<") gives "a<b<".
		int index = value.indexOf(oldVal);
		while (index > -1) {
			result += value.substring(0, index) + newVal;
			value = value.substring(index + oldVal.length(), value.length());
			index = value.indexOf(oldVal);
		}
		return result + value;
	}
}
