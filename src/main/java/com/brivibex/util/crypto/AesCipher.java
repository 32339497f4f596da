/*
 * Encrypts and decrypts with AES in CBC mode with PKCS5 padding, either on raw byte arrays or on
 * strings. The string methods turn a text key into 16 bytes through padKey and pass those bytes as
 * both the key and the IV. They also wrap the ciphertext in Base64, so output of encryptString
 * decrypts with decryptString given the same key string. All checked crypto and encoding
 * exceptions go to the caller.
 */
package com.brivibex.util.crypto;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * This class uses an AES cipher to encrypt and decrypt data.
 * The cipher used is AES/CBC/PKCS5Padding.
 */
public class AesCipher {

	public AesCipher() {
	}

	public byte[] decrypt(byte[] raw, byte[] key, byte[] iv) throws InvalidAlgorithmParameterException,
			InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException,
			NoSuchPaddingException {
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		SecretKeySpec skeySpec = new SecretKeySpec(key, "AES");
		// A new Cipher is built on each call, so calls share no cipher state. init throws
		// InvalidKeyException unless the key is 16, 24 or 32 bytes, and
		// InvalidAlgorithmParameterException unless the IV is 16 bytes.
		cipher.init(Cipher.DECRYPT_MODE, skeySpec, new IvParameterSpec(iv));
		// doFinal strips the PKCS5 padding, so a wrong key or damaged input usually ends in
		// BadPaddingException.
		byte[] decrypted = cipher.doFinal(raw);
		return decrypted;
	}

	public static byte[] encrypt(byte[] cleartext, byte[] keyBytes,
			byte[] initialVector) throws InvalidAlgorithmParameterException,
			InvalidKeyException, NoSuchAlgorithmException,
			BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "AES");
		AlgorithmParameterSpec paramSpec = new IvParameterSpec(initialVector);
		cipher.init(Cipher.ENCRYPT_MODE, keySpec, paramSpec);
		byte[] cipherText = cipher.doFinal(cleartext);    
		return cipherText;
	}

	/** Copies the UTF-8 bytes of the key into a 16 byte array, truncating or zero-padding. */
	private static byte[] padKey(String key)
			throws UnsupportedEncodingException {
		byte[] keyBytes = new byte[16];
		// The UTF-8 byte count, not the character count, decides the cut: ten two-byte characters
		// give 20 bytes, and only the first 16 are kept.
		byte[] parameterKeyBytes = key.getBytes("UTF-8");
		System.arraycopy(parameterKeyBytes, 0, keyBytes, 0, Math.min(
				parameterKeyBytes.length, keyBytes.length));
		return keyBytes;
	}

	public static String encryptString(String plaintext, String key) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		byte[] bytes = plaintext.getBytes("UTF-8");
		byte[] keyBytes = padKey(key);
		// The same 16 padded bytes act as key and IV, so decryptString must derive them the same
		// way from the same key string.
		return Base64.encodeToString( AesCipher.encrypt(bytes, keyBytes, keyBytes), Base64.DEFAULT);
	}

	public String decryptString(String encryptedData, String key) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		
		byte[] bytes = Base64.decode(encryptedData, Base64.DEFAULT);
		byte[] keyBytes = padKey(key);
		String plaintext = new String(decrypt(bytes, keyBytes, keyBytes), "UTF-8");
		return plaintext;
		
	}

}
