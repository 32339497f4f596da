/*
 * Static helpers: md5 returns a lowercase hex digest, and aesEncrypt returns AES ciphertext
 * encoded as Base64 and then URL-encoded.
 */
package com.jalvovik.kotakbankupi.crypto;

import android.annotation.SuppressLint;
import android.util.Base64;

import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class Crypto {

	/**
	 * Each byte is masked with 0xFF so that negative values become 0 to 255, then padded to two
	 * hex digits. For example, byte -1 becomes "ff" and byte 10 becomes "0a", giving 32 characters
	 * in all. Returns "" if MD5 is unavailable. Key.getBytes uses the platform default charset.
	 */
	public static final String md5(String Key) {
		String returnstring = "";
		try {
			MessageDigest algorithm = MessageDigest.getInstance("MD5");
			algorithm.update(Key.getBytes());
			byte messageDigest[] = algorithm.digest();
			StringBuilder hexString = new StringBuilder();
			for (byte aMessageDigest : messageDigest) {
				String h = Integer.toHexString(0xFF & aMessageDigest);
				while (h.length() < 2)
					h = "0" + h;
				hexString.append(h);
			}
			returnstring = hexString.toString();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return returnstring;
	}

	@SuppressLint("TrulyRandom")
	public static String aesEncrypt(String key, String Data) {
		String encryptedText = "";
		try {
			SecretKeySpec sk = new SecretKeySpec(key.getBytes(), "AES");

			Cipher c = Cipher.getInstance("AES/ECB/PKCS5PADDING");

			c.init(Cipher.ENCRYPT_MODE, sk);

			byte[] encryptedData = c.doFinal(Data.getBytes());

			String encryptedText1 = Base64.encodeToString(encryptedData,
					Base64.DEFAULT).trim();
			encryptedText = URLEncoder.encode(encryptedText1, "UTF-8");

		} catch (Exception e) {
			e.printStackTrace();
			throw new IllegalStateException("AES encryption failed", e);
		}

		return encryptedText;
	}

}
