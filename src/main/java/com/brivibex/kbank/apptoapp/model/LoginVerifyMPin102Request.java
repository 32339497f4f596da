/*
 * Request model for the Login/VerifyMPin 1.0.2 service. Setters fill the mPin, CRN and
 * registration key, and toJSONObject writes them under the same three keys. setCRN stores the CRN
 * already encrypted with CryptoUtils.key, while fromJSON copies the CRN as it is received. The
 * SERVICE_ constants give the group, name and version that AppToAppRequest.setService joins into
 * its URL.
 */
package com.brivibex.kbank.apptoapp.model;

import com.brivibex.kbank.apptoapp.crypto.CryptoUtils;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * VerifyMPin version 1.0.2
 * 
 */

public class LoginVerifyMPin102Request implements MSFReqModel, MSFResModel {

	private String mPin;
	private String CRN;
	private String registrationKey;
	/**
	 * This is static, so one object is shared by every instance, and it is created on the first
	 * addEchoParam call.
	 */
	private static JSONObject echoParams = null;

	public static final String SERVICE_GROUP = "Login";
	public static final String SERVICE_NAME = "VerifyMPin";
	public static final String SERVICE_VERSION = "1.0.2";

	public static void addEchoParam(String key, String value) {
		try {
			if (echoParams == null)
				echoParams = new JSONObject();
			echoParams.put(key, value);
		} catch (JSONException e) {
			// A JSONException, such as one from a null key, is printed and the value is dropped.
			e.printStackTrace();
		}
	}

	/**
	 * 
	 * @return The MPin.
	 */

	public String getMPin() {
		return mPin;
	}

	public void setMPin(String mPin) {
		this.mPin = mPin;
	}

	/**
	 * 
	 * @return The CRN.
	 */

	public String getCRN() {
		return CRN;
	}

	public void setCRN(String CRN) {
		// getCRN then returns the encrypted text, not the plain CRN passed in here.
		this.CRN = CryptoUtils.encrypt(CryptoUtils.key, CRN);
	}

	/**
	 * 
	 * @return The registrationKey.
	 */

	public String getRegistrationKey() {
		return registrationKey;
	}

	public void setRegistrationKey(String registrationKey) {
		this.registrationKey = registrationKey;
	}

	@Override
	public JSONObject toJSONObject() throws JSONException {
		JSONObject json = new JSONObject();
		json.put("mPin", mPin);
		json.put("CRN", CRN);
		json.put("registrationKey", registrationKey);
		return json;
	}

	@Override
	public MSFResModel fromJSON(JSONObject json) {
		// optString gives "" for any missing key.
		this.mPin = json.optString("mPin");
		this.CRN = json.optString("CRN");
		this.registrationKey = json.optString("registrationKey");
		return this;
	}

}
