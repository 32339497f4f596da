package com.jalvovik.kotakbankupi.util;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Decrypts Base64 encoded AES data with the given key.
 * Returns the input unchanged if decryption fails.
 */
public class AesUtil {

	public static String decrypt(String keyStr, String data) {
		byte[] raw = null;
		try {
			SecretKeySpec skeySpec = new SecretKeySpec(keyStr.getBytes(),"AES");
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(Cipher.DECRYPT_MODE, skeySpec);
			raw = Base64.decode(data, Base64.DEFAULT);
			byte[] originalBytes = cipher.doFinal(raw);
			data = new String(originalBytes);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return data;
	}

}
