/*
 * Sends the Login/VerifyCCPin 1.0.2 request. Both model-based overloads turn the fields into JSON
 * with toJSONObject and pass it to the JSONObject overload. That overload wraps the message in a
 * ServiceRequest with this class's route and response type, then hands it to the DataManager for
 * the context. Echo parameters gathered by addEchoParam live in one static object and go out with
 * the next request only.
 */
package com.brivibex.kmb.model.loginverifyccpin102;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginVerifyCCPin102Request implements MSFReqModel, MSFResModel {

	/**
	 * Shared by all callers of this class; null means no echo parameters are pending.
	 */
	private static JSONObject echoParams = null;

	public static final String SERVICE_GROUP = "Login";
	public static final String SERVICE_NAME = "VerifyCCPin";
	public static final String SERVICE_VERSION = "1.0.2";

	private String CRN;
	private String type;
	private String ccNumber;
	private String ccPin;

	public static void addEchoParam(String name, String value) {
		try {
			if (echoParams == null) {
				echoParams = new JSONObject();
			}
			echoParams.put(name, value);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Fire the VerifyCCPin service request
	 */
	public static void sendRequest(LoginVerifyCCPin102Request reqMod,
			Context context, ResponseListener listener) {
		try {
			// A JSONException here is printed and swallowed, so no request is sent and the
			// listener is never passed on.
			sendRequest(reqMod.toJSONObject(), context, listener);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Fire the VerifyCCPin service request
	 */
	@Deprecated
	public static void sendRequest(String CRN, String ccNumber, String ccPin,
			String type, Context context, ResponseListener listener) {
		// The argument order (CRN, ccNumber, ccPin, type) differs from the field order, so
		// positional callers must follow the signature.
		LoginVerifyCCPin102Request reqMod = new LoginVerifyCCPin102Request();
		reqMod.setCRN(CRN);
		reqMod.setType(type);
		reqMod.setCcNumber(ccNumber);
		reqMod.setCcPin(ccPin);

		try {
			sendRequest(reqMod.toJSONObject(), context, listener);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Fire the VerifyCCPin service request
	 */
	public static void sendRequest(JSONObject message, Context context,
			ResponseListener listener) throws JSONException {
		ServiceRequest msfRequest = new ServiceRequest(context, message);

		if (echoParams != null) {
			msfRequest.setEchoObject(echoParams);
			// Reset after attaching, so a later send without new addEchoParam calls carries no
			// echo object.
			echoParams = null;
		}
		msfRequest.setResponseClass(LoginVerifyCCPin102Response.class);
		msfRequest.setServiceRoute(SERVICE_GROUP, SERVICE_NAME,
				SERVICE_VERSION);
		DataManager.getInstance(context).sendRequest(msfRequest, listener);
	}

	/* GETTERS & SETTERS START */

	public String getCRN() {
		return CRN;
	}

	public void setCRN(String cRN) {
		CRN = cRN;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getCcNumber() {
		return ccNumber;
	}

	public void setCcNumber(String ccNumber) {
		this.ccNumber = ccNumber;
	}

	public String getCcPin() {
		return ccPin;
	}

	public void setCcPin(String ccPin) {
		this.ccPin = ccPin;
	}

	/* GETTERS & SETTERS END */

	@Override
	public JSONObject toJSONObject() throws JSONException {
		JSONObject jo = new JSONObject();

		// JSONObject.put drops the key when the value is null, so unset fields are left out of the
		// message.
		jo.put("CRN", CRN);
		jo.put("type", type);
		jo.put("ccNumber", ccNumber);
		jo.put("ccPin", ccPin);

		return jo;
	}

	@Override
	public MSFResModel fromJSON(JSONObject JO) {
		// optString gives "" for a missing key, so a round trip turns a null CRN into an empty
		// string.
		CRN = JO.optString("CRN");
		type = JO.optString("type");
		ccNumber = JO.optString("ccNumber");
		ccPin = JO.optString("ccPin");
		return this;
	}

}
