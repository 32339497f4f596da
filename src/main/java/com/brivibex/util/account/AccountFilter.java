package com.brivibex.util.account;

import android.util.Patterns;

/**
 * Accepts the device account names that are e-mail addresses.
 */
public class AccountFilter {

	public boolean isValid(String accountName) {
		return accountName != null && Patterns.EMAIL_ADDRESS.matcher(accountName).matches();
	}
}
