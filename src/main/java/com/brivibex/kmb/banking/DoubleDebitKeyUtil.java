package com.brivibex.kmb.banking;

/**
 * The double-debit validation key that ValidateTransfer returns is handed on by the confirm
 * screens with the payment request; an absent key is sent as "".
 */
public class DoubleDebitKeyUtil {

	public static String resolve(String key) {
		return key == null ? "" : key;
	}
}
