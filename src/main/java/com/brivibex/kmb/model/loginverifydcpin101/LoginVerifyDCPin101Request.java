/*
 * Sends the Login/VerifyDCPin request at service version 1.0.1. Its fields, JSON keys and flow
 * match the 1.0.0 model, and only the version string and response class differ. Both model-based
 * overloads build JSON via toJSONObject and delegate to the JSONObject overload. That overload
 * wraps the message in a ServiceRequest, sets the route and LoginVerifyDCPin101Response, and
 * passes it to the DataManager for the given context. addEchoParam fills a static object that the
 * next send attaches and clears.
 */
package com.brivibex.kmb.model.loginverifydcpin101;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginVerifyDCPin101Request implements MSFReqModel, MSFResModel {

	/**
	 * Separate from the 1.0.0 class's field, so echo parameters must be added on the class whose
	 * sendRequest will run.
	 */
	private static JSONObject echoParams = null;

	public static final String SERVICE_GROUP = "Login";
	public static final String SERVICE_NAME = "VerifyDCPin";
	public static final String SERVICE_VERSION = "1.0.1";

	private String CRN;
	private String type;
	private String dcNumber;
	private String dcPin;
	private String expYear;
	private String cvv;
	private String expMonth;

	public static void addEchoParam(String name, String value) {
		try {
			if (echoParams == null) {
				// Lazily created so that null tells sendRequest nothing was added since the last
				// send.
				echoParams = new JSONObject();
			}
			echoParams.put(name, value);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Fire the VerifyDCPin service request
	 */
	public static void sendRequest(LoginVerifyDCPin101Request reqMod,
			Context context, ResponseListener listener) {
		try {
			// Serialisation errors are printed and swallowed; nothing is sent and the listener is
			// not used from here.
			sendRequest(reqMod.toJSONObject(), context, listener);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Fire the VerifyDCPin service request
	 */
	@Deprecated
	public static void sendRequest(String CRN, String cvv, String dcNumber,
			String dcPin, String expMonth, String expYear, String type,
			Context context, ResponseListener listener) {
		// Arguments are copied to fields by name, so the setter order here does not matter;
		// callers must still follow the signature's order.
		LoginVerifyDCPin101Request reqMod = new LoginVerifyDCPin101Request();
		reqMod.setCRN(CRN);
		reqMod.setType(type);
		reqMod.setDcNumber(dcNumber);
		reqMod.setDcPin(dcPin);
		reqMod.setExpYear(expYear);
		reqMod.setCvv(cvv);
		reqMod.setExpMonth(expMonth);

		try {
			sendRequest(reqMod.toJSONObject(), context, listener);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Fire the VerifyDCPin service request
	 */
	public static void sendRequest(JSONObject message, Context context,
			ResponseListener listener) throws JSONException {
		ServiceRequest msfRequest = new ServiceRequest(context, message);

		if (echoParams != null) {
			msfRequest.setEchoObject(echoParams);
			// Without this reset, echo parameters would repeat on every later VerifyDCPin 1.0.1
			// request.
			echoParams = null;
		}
		msfRequest.setResponseClass(LoginVerifyDCPin101Response.class);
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

	public String getDcNumber() {
		return dcNumber;
	}

	public void setDcNumber(String dcNumber) {
		this.dcNumber = dcNumber;
	}

	public String getDcPin() {
		return dcPin;
	}

	public void setDcPin(String dcPin) {
		this.dcPin = dcPin;
	}

	public String getExpYear() {
		return expYear;
	}

	public void setExpYear(String expYear) {
		this.expYear = expYear;
	}

	public String getCvv() {
		return cvv;
	}

	public void setCvv(String cvv) {
		this.cvv = cvv;
	}

	public String getExpMonth() {
		return expMonth;
	}

	public void setExpMonth(String expMonth) {
		this.expMonth = expMonth;
	}

	/* GETTERS & SETTERS END */

	@Override
	public JSONObject toJSONObject() throws JSONException {
		JSONObject jo = new JSONObject();

		// Null fields are dropped by put, so a model with only CRN and dcPin set yields a two-key
		// object.
		jo.put("CRN", CRN);
		jo.put("type", type);
		jo.put("dcPin", dcPin);
		jo.put("dcNumber", dcNumber);
		jo.put("expYear", expYear);
		jo.put("cvv", cvv);
		jo.put("expMonth", expMonth);

		return jo;
	}

	@Override
	public MSFResModel fromJSON(JSONObject JO) {
		// Missing keys become "" through optString; a model parsed from {"CRN":"1"} holds empty
		// strings in the other six fields.
		CRN = JO.optString("CRN");
		type = JO.optString("type");
		dcPin = JO.optString("dcPin");
		dcNumber = JO.optString("dcNumber");
		expYear = JO.optString("expYear");
		cvv = JO.optString("cvv");
		expMonth = JO.optString("expMonth");
		return this;
	}

}
