package com.brivibex.kbank.apptoapp.crypto;

import com.brivibex.kmb.crypto.CryptoHelper;

/**
 * The app's CryptoHelper under the name the mVisa screen uses: CryptoUtil.encrypt(CryptoUtil.KEY, value).
 */
public class CryptoUtil extends CryptoHelper {

	public static final byte[] KEY = key;
}
