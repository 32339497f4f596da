package com.brivibex.kmb.crypto;

import android.util.Base64;

import com.brivibex.util.crypto.AesCipher;

/**
 * Encrypts the values the app keeps on the device (CRNs, app id, registration keys, file names)
 * with AES/CBC/PKCS5Padding, the key also serving as IV. The same input and key always give the
 * same output, so encrypted values can be looked up.
 */
public class CryptoHelper {

	/** Key for the stored CRNs, app id and cached files. */
	public static byte[] key = new byte[0];
	/** Key for the stored user names and registration keys. */
	public static byte[] encryptionKey = key;
	/** Key for the names of the profile image files. */
	public static byte[] context = key;

	/** Copies the key into 16 bytes, truncating or zero-padding. */
	private static byte[] padKey(byte[] keyBytes) {
		byte[] padded = new byte[16];
		System.arraycopy(keyBytes, 0, padded, 0, Math.min(keyBytes.length, padded.length));
		return padded;
	}

	/** Returns the Base64 cipher text, or null when the input is null or encryption fails. */
	public static String encrypt(byte[] keyBytes, String plainText) {
		if (plainText == null) {
			return null;
		}
		try {
			byte[] k = padKey(keyBytes);
			return Base64.encodeToString(AesCipher.encrypt(plainText.getBytes("UTF-8"), k, k), Base64.NO_WRAP);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/** Returns the plain text, the input itself when it is null or empty, or null when it can't be decrypted. */
	public static String decrypt(byte[] keyBytes, String cipherText) {
		if (cipherText == null || cipherText.length() == 0) {
			return cipherText;
		}
		try {
			byte[] k = padKey(keyBytes);
			return new String(new AesCipher().decrypt(Base64.decode(cipherText, Base64.NO_WRAP), k, k), "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public static String encryptString(byte[] keyBytes, String plainText) {
		return encrypt(keyBytes, plainText);
	}

	public static String decryptString(byte[] keyBytes, String cipherText) {
		return decrypt(keyBytes, cipherText);
	}

	public static String encryptRegKey(byte[] keyBytes, String regKey) {
		return encrypt(keyBytes, regKey);
	}

	public static String encryptCrn(byte[] keyBytes, String crn) {
		return encrypt(keyBytes, crn);
	}
}
