/*
 * Runs one POST on a background thread and reports it on the UI thread through the
 * RequestListener. onStart fires first, then exactly one of onFailure, onCompromised, onTimeout or
 * onSuccess. With secured false, as the constructor sets it, request goes straight to
 * callWebService. When secured is true, SslPinChecker.verifyUrl must pass first, or the sentinel
 * CONNECTION_COMPROMISED is returned.
 */
package com.jalvovik.kotakbankupi.network;

import android.content.Context;
import android.os.AsyncTask;

import java.util.List;

import com.jalvovik.kotakbankupi.callback.RequestListener;
import com.jalvovik.kotakbankupi.util.AesUtil;
import com.jalvovik.kotakbankupi.util.Logger;

public class WebServiceTask extends AsyncTask<List, Void, String> {

	Context context = null;
	RequestListener callback = null;

	/**
	 * Both timeouts are in milliseconds, 30 seconds each, and are passed to every attempt.
	 */
	int connectTimeout = 30000;
	int readTimeout = 30000;
	int retryCount = 0;

	boolean secured = false;

	String url;
	String sessionKey;

	public WebServiceTask(Context context, String url,
                          String sessionKey, RequestListener callback) {
		this.context = context;
		this.url = url;
		this.sessionKey = sessionKey;
		this.callback = callback;
		this.secured = false;
	}

	protected String request(List... params) {
		String result = null;
		try {
			if (secured) {
				if (SslPinChecker.verifyUrl(url)) {
					result = WebService.callWebService(url, sessionKey,
							params[0], 0, connectTimeout, readTimeout);
				} else
					result = "CONNECTION_COMPROMISED";
			} else
				result = WebService.callWebService(url, sessionKey,
						params[0], 0, connectTimeout, readTimeout);
		} catch (Exception e) {
			Logger.log("Error Occured in ISDKWebService::doInBackground : ",
					e.toString());
		}
		return result;
	}

	/**
	 * A non-blank result is split into its last 16 chars and the rest. For a 40-char result, chars
	 * 24 to 39 go as the first argument to AesUtil.decrypt and chars 0 to 23 as the second. If
	 * decrypt returns text equal to that leading part, the raw result is kept; otherwise the
	 * decrypted text replaces it. A result shorter than 16 chars, such as SOCKET_TIMEOUT, makes
	 * substring throw, so it passes through unchanged.
	 */
	protected void handleResult(String result) {
		try {
			super.onPostExecute(result);
			try {
				if ((result != null) && (result.trim().length() > 0)) {
					String decryptKey = result.substring(0,
							result.length() - 16);
					String decrypt = result.substring(result.length() - 16);
					String resultDecrypt = AesUtil.decrypt(decrypt, decryptKey);
					if (!resultDecrypt.equalsIgnoreCase(decryptKey))
						result = resultDecrypt;
				}
			} catch (Exception e) {
				Logger.log(
						"Error Occured in ISDKWebService::onPostExecute:Decrypt : ",
						e.toString());
			}
			// Null is checked first, then the two sentinels, and any other text, decrypted or raw,
			// counts as success.
			if (callback != null) {
				if (result == null)
					callback.onFailure();
				else if (result.equals("CONNECTION_COMPROMISED"))
					callback.onCompromised();
				else if (result.equals("SOCKET_TIMEOUT"))
					callback.onTimeout();
				else
					callback.onSuccess(result);
			}
		} catch (Exception e) {
			Logger.log(
					"Error Occured in ISDKWebService::onPostExecute ",
					e.getMessage());
		}
	}

	@Override
	protected String doInBackground(List... params) {
		return request(params);
	}

	@Override
	protected void onPostExecute(String result) {
		handleResult(result);
	}

	/**
	 * Runs on the UI thread before doInBackground, so onStart always precedes the outcome
	 * callback.
	 */
	@Override
	protected void onPreExecute() {
		try {
			super.onPreExecute();
			if (callback != null)
				callback.onStart();
		} catch (Exception e) {
			Logger.log("Error Occured in ISDKWebService::onPreExecute ",
					e.getMessage());
		}
	}
}
