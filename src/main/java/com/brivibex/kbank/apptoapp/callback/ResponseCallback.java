/*
 * Callback contract through which server replies reach callers: parsed JSONResponse results with
 * status codes, raw results paired with the HttpRequest that produced them, and separate error,
 * success and failure paths.
 */
package com.brivibex.kbank.apptoapp.callback;

import com.brivibex.kbank.apptoapp.network2.HttpRequest;
import com.brivibex.kbank.apptoapp.response.JSONResponse;

/**
 * This class has the methods used for response calls from server.
 */
public interface ResponseCallback {
    
	public void onResponse( int statusCode, String status, JSONResponse responseObj );
	public void onResponseCode(String code,int statusCode, JSONResponse a);
	public void onResponseWithRequest(int asyncCallType, String serviceUrl, Object result,
									  HttpRequest request);
	public void onError(int asyncCallType, String serviceUrl, JSONResponse result);
	public void onSuccess(Object result);
	public void onFailure(Object result);

}
