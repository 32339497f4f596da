package com.brivibex.kbank.apptoapp.crypto;

import com.brivibex.kmb.crypto.CryptoHelper;

/**
 * The SDK's name for the app's CryptoHelper: CryptoUtils.encrypt(CryptoUtils.key, value).
 */
public class CryptoUtils extends CryptoHelper {
}
