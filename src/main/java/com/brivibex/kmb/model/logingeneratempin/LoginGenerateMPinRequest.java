/*
 * Builds and sends the Login/GenerateMPin 1.0.0 call, whose body carries an mPin, its
 * confirmation, a CRN, an auth value and a registration key. Every sending overload funnels into
 * the JSONObject one. That overload attaches any pending echo parameters, names
 * LoginGenerateMPinResponse as the response class and passes the ServiceRequest to DataManager.
 * The echo parameters sit in one static JSONObject shared by all callers of this class, so they
 * must be added just before the send they are meant for.
 */
package com.brivibex.kmb.model.logingeneratempin;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginGenerateMPinRequest implements MSFReqModel, MSFResModel {

	public static final String	SERVICE_GROUP		= "Login";

	public static final String	SERVICE_NAME		= "GenerateMPin";

	public static final String	SERVICE_VERSION		= "1.0.0";

	/**
	 * Kept apart from the echo objects of other request classes; null means nothing is pending.
	 */
	private static JSONObject	echoParams			= null;

	private String				mPin;

	private String				CRN;

	private String				confirmMpin;

	private String				auth;

	private String				registrationKey;

	public static void addEchoParam(String key, String value) {

		try {
			if (null == echoParams) {
				echoParams = new JSONObject();
			}
			echoParams.put(key, value);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * A JSONException from building the body is printed and swallowed; nothing is sent, and any
	 * pending echo pairs remain for a later send.
	 */
	public static void sendRequest(LoginGenerateMPinRequest request, Context context, ResponseListener responseListener) {

		try {
			sendRequest(request.toJSONObject(), context, responseListener);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Takes positional strings in the order CRN, auth, confirmMpin, mPin, registrationKey;
	 * swapping two of them still compiles but sends the values under the wrong keys.
	 */
	@Deprecated
	public static void sendRequest(String cRN, String auth, String confirmMpin, String mPin, String registrationKey, Context context, ResponseListener responseListener) {

		LoginGenerateMPinRequest request = new LoginGenerateMPinRequest();

		request.setCRN(cRN);
		request.setAuth(auth);
		request.setConfirmMpin(confirmMpin);
		request.setMPin(mPin);
		request.setRegistrationKey(registrationKey);

		try {
			sendRequest(request.toJSONObject(), context, responseListener);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Unlike the other overloads, this one lets JSONException reach the caller and sends the given
	 * JSON as it is, without checking its keys.
	 */
	public static void sendRequest(JSONObject reqJSON, Context context, ResponseListener responseListener) throws JSONException {

		ServiceRequest request = new ServiceRequest(context, reqJSON);
		if (null != echoParams) {
			request.setEchoObject(echoParams);
			// Reset after use, so the pairs belong to this send only.
			echoParams = null;
		}
		request.setResponseClass(LoginGenerateMPinResponse.class);
		request.setServiceRoute(SERVICE_GROUP, SERVICE_NAME, SERVICE_VERSION);
		DataManager.getInstance(context).sendRequest(request, responseListener);
	}

	@Override
	public MSFResModel fromJSON(JSONObject jSONObject) {

		// Reads the same five keys that toJSONObject writes; an absent key yields an empty string
		// instead of throwing.
		mPin = jSONObject.optString("mPin");
		CRN = jSONObject.optString("CRN");
		confirmMpin = jSONObject.optString("confirmMpin");
		auth = jSONObject.optString("auth");
		registrationKey = jSONObject.optString("registrationKey");

		return this;
	}

	public String getAuth() {

		return auth;
	}

	public String getCRN() {

		return CRN;
	}

	public String getConfirmMpin() {

		return confirmMpin;
	}

	public String getMPin() {

		return mPin;
	}

	public String getRegistrationKey() {

		return registrationKey;
	}

	public void setAuth(String auth) {

		this.auth = auth;
	}

	public void setCRN(String cRN) {

		CRN = cRN;
	}

	public void setConfirmMpin(String confirmMpin) {

		this.confirmMpin = confirmMpin;
	}

	public void setMPin(String mPin) {

		this.mPin = mPin;
	}

	public void setRegistrationKey(String registrationKey) {

		this.registrationKey = registrationKey;
	}

	@Override
	public JSONObject toJSONObject() throws JSONException {

		JSONObject jSONObject = new JSONObject();

		jSONObject.put("mPin", mPin);
		jSONObject.put("CRN", CRN);
		jSONObject.put("confirmMpin", confirmMpin);
		jSONObject.put("auth", auth);
		jSONObject.put("registrationKey", registrationKey);

		return jSONObject;
	}

}
