package com.brivibex.util.operation;

/**
 * Amount helpers: normalizeAmount groups an amount for display, as AmountFormatter.format does.
 */
public class AmountUtils {

	public static String normalizeAmount(String amount) {
		return AmountFormatter.format(amount);
	}
}
