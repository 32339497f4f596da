/*
 * Sends the Login VerifyCCPin service call at version 1.0.0 with a CRN, a type and card details
 * (number, expiry month and year, CVV, PIN), and maps the same seven keys to and from JSON.
 * Callers either fill an instance through setters or pass the values to the deprecated positional
 * overload. Both paths serialize through toJSONObject and end in the JSONObject overload, which
 * wraps the body in a ServiceRequest, attaches queued echo params, sets the route and executes it
 * through the DataManager singleton. Echo params are one static object that all callers share, and
 * the next send uses them up.
 */
package com.brivibex.kmb.model.loginverifyccpin;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginVerifyCCPinRequest implements MSFReqModel, MSFResModel {
	public final static String SERVICE_GROUP = "Login";
	public final static String SERVICE_NAME = "VerifyCCPin";
	public final static String SERVICE_VERSION = "1.0.0";
	/**
	 * Queued echo params, or null when none; shared by every request this class sends.
	 */
	private static JSONObject echoParams = null;

	private String CRN;

	private String type;

	private String ccNumber;

	private String expYear;

	private String cvv;

	private String expMonth;

	private String ccPin;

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

	public static void sendRequest(LoginVerifyCCPinRequest request,
			Context ctx, ResponseListener listener) {
		try {
			// A JSONException here is printed and swallowed, so nothing is sent and the listener
			// is never passed on.
			sendRequest(request.toJSONObject(), ctx, listener);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Deprecated
	public static void sendRequest(String CRN, String ccNumber, String ccPin,
			String cvv, String expMonth, String expYear, String type,
			Context ctx, ResponseListener listener) {
		LoginVerifyCCPinRequest request = new LoginVerifyCCPinRequest();
		request.setCRN(CRN);
		request.setCcNumber(ccNumber);
		request.setCcPin(ccPin);
		request.setCvv(cvv);
		request.setExpMonth(expMonth);
		request.setExpYear(expYear);
		// Each argument goes to its own setter, so callers must keep the positional order CRN,
		// ccNumber, ccPin, cvv, expMonth, expYear, type.
		request.setType(type);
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
			// Cleared after attaching, so queued echo params apply to this request only.
			echoParams = null;
		}
		request.setResponseClass(LoginVerifyCCPinResponse.class);
		request.setServiceRoute(SERVICE_GROUP, SERVICE_NAME, SERVICE_VERSION);
		DataManager.getInstance(ctx).execute(request, listener);
	}

	@Override
	public MSFResModel fromJSON(JSONObject json) {
		// optString returns an empty string for a missing key, so parsed fields are empty rather
		// than null.
		CRN = json.optString("CRN");

		type = json.optString("type");

		ccNumber = json.optString("ccNumber");

		expYear = json.optString("expYear");

		cvv = json.optString("cvv");

		expMonth = json.optString("expMonth");

		ccPin = json.optString("ccPin");

		return this;

	}

	public String getCRN() {
		return CRN;
	}

	public String getCcNumber() {
		return ccNumber;
	}

	public String getCcPin() {
		return ccPin;
	}

	public String getCvv() {
		return cvv;
	}

	public String getExpMonth() {
		return expMonth;
	}

	public String getExpYear() {
		return expYear;
	}

	public String getType() {
		return type;
	}

	public void setCRN(String CRN) {
		this.CRN = CRN;
	}

	public void setCcNumber(String ccNumber) {
		this.ccNumber = ccNumber;
	}

	public void setCcPin(String ccPin) {
		this.ccPin = ccPin;
	}

	public void setCvv(String cvv) {
		this.cvv = cvv;
	}

	public void setExpMonth(String expMonth) {
		this.expMonth = expMonth;
	}

	public void setExpYear(String expYear) {
		this.expYear = expYear;
	}

	public void setType(String type) {
		this.type = type;
	}

	@Override
	public JSONObject toJSONObject() throws JSONException {
		JSONObject json = new JSONObject();

		json.put("CRN", CRN);
		json.put("type", type);
		json.put("ccNumber", ccNumber);
		json.put("expYear", expYear);
		json.put("cvv", cvv);
		json.put("expMonth", expMonth);
		json.put("ccPin", ccPin);
		return json;
	}

}
