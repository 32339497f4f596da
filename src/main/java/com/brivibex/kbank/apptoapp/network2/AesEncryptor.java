/*
 * Encrypts text with AES in CBC mode and returns it as Base64. encryptToBase64 turns the text and
 * key string into UTF-8 bytes. It fits the key to 16 bytes through padKey and hands both to
 * encryptAes, which runs a single Cipher pass.
 */
package com.brivibex.kbank.apptoapp.network2;

import android.annotation.SuppressLint;
import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesEncryptor {


    public static byte[] encryptAes(final byte[] payload, byte[] key, byte[] iv)
            throws InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {

        @SuppressLint("GetInstance")
        Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
        SecretKeySpec k = new SecretKeySpec(key, "AES");
        c.init(Cipher.ENCRYPT_MODE, k, new IvParameterSpec(iv));

        return (c.doFinal(payload));
    }
    /**
     * Fits any key string to exactly 16 bytes, which selects AES-128. Shorter keys are
     * right-padded with zero bytes and longer ones are truncated, so a 5-byte key yields those 5
     * bytes plus 11 zeros, and a 20-byte key keeps only its first 16.
     */
    private static byte[] padKey(String key) throws UnsupportedEncodingException {
        byte[] result = new byte[16];
        byte[] k = key.getBytes("UTF-8");
        System.arraycopy(k, 0, result, 0, Math.min(k.length, result.length));
        return result;
    }
    public static String encryptToBase64(final String plainText, final String keyText)
            throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        byte[] payload = plainText.getBytes("UTF-8");
        byte[] keyAndIv = padKey(keyText); // key = first 16 bytes of key
        byte key[] = keyAndIv;
        byte iv[] = keyAndIv;
        // PKCS5 padding rounds the ciphertext up to the next multiple of 16 bytes, so a 20-byte
        // payload becomes 32 bytes and 44 Base64 characters; Base64.DEFAULT also adds line breaks,
        // including one at the end.
        return Base64.encodeToString(encryptAes(payload, key, iv), Base64.DEFAULT);
    }

}
