/*
 * Callback contract receiving a success result, or a raw result together with its originating
 * HttpRequest.
 */
package com.brivibex.kbank.apptoapp.network2;

public interface HttpCallback {
	public void onSuccess(Object msisdn);
	public void onResponseWithRequest(int asyncCallType, String serviceUrl,
			Object result, HttpRequest httpRequest);
}
