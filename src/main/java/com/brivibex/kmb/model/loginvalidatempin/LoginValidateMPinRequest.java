/*
 * Sends the Login ValidateMPin service call with a CRN and an mPin, and maps those two fields to
 * and from JSON. Both object-based overloads serialize through toJSONObject and end in the
 * JSONObject overload, which builds the ServiceRequest, attaches any queued echo params, sets the
 * route and hands it to the DataManager singleton. Echo params sit in one static object that all
 * callers share until the next send uses them.
 */
package com.brivibex.kmb.model.loginvalidatempin;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginValidateMPinRequest implements MSFReqModel, MSFResModel {
	public final static String SERVICE_GROUP = "Login";
	public final static String SERVICE_NAME = "ValidateMPin";
	public final static String SERVICE_VERSION = "1.0.0";
	private static JSONObject echoParams = null;

	private String CRNToValidate;

	private String mPin;

	public static void addEchoParam(String key, String value) {
		try {
			if (echoParams == null) {
				echoParams = new JSONObject();
			}
			echoParams.put(key, value);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public static void sendRequest(LoginValidateMPinRequest request,
			Context ctx, ResponseListener listener) {
		try {
			// If serialization throws, the exception is only printed and nothing is sent, so the
			// listener is never passed on.
			sendRequest(request.toJSONObject(), ctx, listener);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Deprecated
	public static void sendRequest(String CRNToValidate, String mPin,
			Context ctx, ResponseListener listener) {
		LoginValidateMPinRequest request = new LoginValidateMPinRequest();
		request.setCRNToValidate(CRNToValidate);
		request.setMPin(mPin);
		try {
			sendRequest(request.toJSONObject(), ctx, listener);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public static void sendRequest(JSONObject obj, Context ctx,
			ResponseListener listener) throws JSONException {
		ServiceRequest request = new ServiceRequest(ctx, obj);
		if (echoParams != null) {
			request.setEchoObject(echoParams);
			// Clearing after attaching limits queued echo params to this one request; later sends
			// go without them until addEchoParam is called again.
			echoParams = null;
		}
		request.setResponseClass(LoginValidateMPinResponse.class);
		request.setServiceRoute(SERVICE_GROUP, SERVICE_NAME, SERVICE_VERSION);
		DataManager.getInstance(ctx).execute(request, listener);
	}

	@Override
	public MSFResModel fromJSON(JSONObject json) {
		// optString returns an empty string for a missing key, so parsed fields come out empty
		// rather than null.
		mPin = json.optString("mPin");

		CRNToValidate = json.optString("CRNToValidate");

		return this;

	}

	public String getCRNToValidate() {
		return CRNToValidate;
	}

	public String getMPin() {
		return mPin;
	}

	public void setCRNToValidate(String CRNToValidate) {
		this.CRNToValidate = CRNToValidate;
	}

	public void setMPin(String mPin) {
		this.mPin = mPin;
	}

	@Override
	public JSONObject toJSONObject() throws JSONException {
		JSONObject json = new JSONObject();

		// JSONObject.put removes the key when the value is null, so an unset mPin or CRN is left
		// out of the body.
		json.put("mPin", mPin);
		json.put("CRNToValidate", CRNToValidate);
		return json;
	}

}
