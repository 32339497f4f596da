/*
 * POST request for the app-to-app services, built on HttpRequest. The constructor and setters
 * collect parameters into requestJson, and setService points the base URL at one service.
 * writeBody wraps requestJson with echoJson and sends the result URL-encoded as the mobile_request
 * parameter. readResponse stores the last set-cookie value, which writeBody sends back as the
 * LOGINTYPE header on later requests. It also turns the body into a JSONResponse of the class
 * given to setResponseClass.
 */
package com.brivibex.kbank.apptoapp.request;

import android.content.Context;
import android.content.SharedPreferences;

import com.brivibex.kbank.apptoapp.crypto.CryptoUtils;
import com.brivibex.kbank.apptoapp.network2.HttpRequest;
import com.brivibex.kbank.apptoapp.log.Logger;
import com.brivibex.kbank.apptoapp.response.JSONResponse;
import com.brivibex.kbank.apptoapp.util.AppUtils;

import java.net.URLEncoder;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.json.JSONException;
import org.json.JSONObject;

public class AppToAppRequest extends HttpRequest {

	private JSONObject requestJson = new JSONObject();
	private JSONObject echoJson = new JSONObject();
	/**
	 * Must be set before the response arrives, because readResponse logs an error and returns null
	 * while it is null.
	 */
	private Class responseClass;
	protected Context context;
	private String loginTypeKey = "LOGINTYPE";
	private String loginTypeValue = "LOGINTYPE_VALUE";
	private String serviceGroup;
	private String serviceName;
	private String serviceVersion;
	private String formFactorKey = "formFactor";
	private String mobileFormFactor = "M";
	private String tabletFormFactor = "L";

	public void setEncryptedData(String encryptedData) {
		putParam("encryptedData", encryptedData);
	}

	public Class getResponseClass() {
		return responseClass;
	}

	public void setResponseClass(Class responseClass) {
		this.responseClass = responseClass;
	}

	public void setService(String serviceGroup, String serviceName,
			String serviceVersion) {
		this.serviceGroup = serviceGroup;
		this.serviceName = serviceName;
		this.serviceVersion = serviceVersion;

		// With the VerifyMPin constants, for example, the URL ends in "Login/VerifyMPin/1.0.2",
		// appended with no separator after BASE_URL.
		this.setBaseUrl(context.getString(com.brivibex.kbank.mobile.R.string.BASE_URL) + serviceGroup + "/"
				+ serviceName + "/" + serviceVersion);
	}

	public AppToAppRequest(Context context, JSONObject dataJson) {
		this.context = context;
		socketTimeout = 120000;
		connectTimeout = 120000;
		// Package names containing "mobile" send "M", otherwise names containing "tablet" send
		// "L", and any other package sends no formFactor.
		if (context.getPackageName().contains("mobile"))
			putParam(formFactorKey, mobileFormFactor);
		else if (context.getPackageName().contains("tablet"))
			putParam(formFactorKey, tabletFormFactor);
		putParam("requestType", "U");
		putParam("data", dataJson);
		initDefaults();
	}

	private void initDefaults() {
		setPost(true);
	}

	@Override
	protected void writeBody(HttpPost httpPost) {
		// loadLoginType also refreshes loginTypeValue from preferences, so it must run before the
		// header is set; when nothing is stored, no header is sent.
		if (loadLoginType(context) != null)
			httpPost.setHeader(loginTypeKey, loginTypeValue);
		if (requestJson != null) {
			try {
				JSONObject json = new JSONObject();
				json.put("request", requestJson);
				json.put("echo", echoJson);
				String finalRequest = json.toString();
				// The whole object with "request" and "echo" is URL-encoded as UTF-8 and added as
				// one parameter before super.writeBody writes the body.
				addParam("mobile_request",URLEncoder.encode(finalRequest, "UTF-8"));
				Logger.debug("Final Request===>" + finalRequest);
				super.writeBody(httpPost);
			} catch (Exception e) {
				// Any failure is printed, and super.writeBody is then skipped.
				e.printStackTrace();
			}
		}
	}

	@Override
	protected Object readResponse(HttpResponse response) {
		JSONResponse jsonResponse = null;
		String responseString = (String) super.readResponse(response);
		// Only the last set-cookie header is used, and its whole value becomes the stored login
		// type.
		Header setCookieheader = response.getLastHeader("set-cookie");
		if (setCookieheader != null && setCookieheader.getValue() != null) {
			saveLoginType(context, setCookieheader.getValue());
		}

		if (getResponseClass() == null) {
			Logger.error("Response Class not set.");
			return null;
		} else {
			jsonResponse = new JSONResponse(
					new String(responseString), responseClass, retryCount);
			// The cache entry is keyed by the request URL, and retryCount is passed on from
			// HttpRequest.
			jsonResponse.setCache(this.getUrl());
		}
		return jsonResponse;
	}
	
	private void saveLoginType(Context context, String logintype){
		// The value is saved to preferences so that later request objects, which start with a
		// placeholder value, pick it up in loadLoginType.
		AppUtils.getPreferences(context).edit().putString(loginTypeKey,logintype).commit();
		loginTypeValue = logintype;
	}

	private String loadLoginType(Context context){
		loginTypeValue = AppUtils.getPreferences(context).getString(loginTypeKey, null);
		return loginTypeValue;
	}

	public void setAppIdFromPrefs() {
		SharedPreferences preferences = AppUtils.getPreferences(context);
		// Reads the stored "appid" and sends it encrypted under "appID", the same key setAppId
		// writes, so whichever runs last wins.
		String appId = preferences.getString("appid", "");
		putParam("appID", CryptoUtils.encrypt(CryptoUtils.key, appId));
	}

	public void setAppId(String appId) {
		putParam("appID", CryptoUtils.encrypt(CryptoUtils.key, appId));
	}

	private void putParam(String name, Object value) {
		try {
			// Errors are printed and the parameter is dropped. A later put with the same name
			// replaces the earlier value.
			requestJson.put(name, value);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
