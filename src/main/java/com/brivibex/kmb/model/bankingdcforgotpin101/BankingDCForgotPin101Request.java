/*
 * Same request model as the 1.0.0 DCForgotPin class, but routed to version 1.0.1 of that service,
 * with its reply parsed into BankingDCForgotPin101Response. Every send path reaches the JSONObject
 * overload of sendRequest. Callers either pass a filled model, which is serialized first, or six
 * positional values through the deprecated overload. Echo values queued with addEchoParam are held
 * in a static object, attached to the next request only, then cleared. Parsing and serializing use
 * the same six keys.
 */
package com.brivibex.kmb.model.bankingdcforgotpin101;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class BankingDCForgotPin101Request implements MSFReqModel, MSFResModel {

	/**
	 * @Description: Constructor to instantiate model
	 */
	public BankingDCForgotPin101Request() {

	}

	/**
	 * @Description: Constant for service name
	 */
	public static final String SERVICE_NAME = "DCForgotPin";

	/**
	 * @Description: Constant for service version
	 */
	public static final String SERVICE_VERSION = "1.0.1";

	/**
	 * @Description: Constant for service group
	 */
	public static final String SERVICE_GROUP = "Banking";

	/**
	 * Shared across all callers of this class; it stays non-null only between the first
	 * addEchoParam and the next send.
	 */
	private static JSONObject echoParams = null;

	private String	DCNo;

	private String	CRN;

	private String	expYear;

	private String	cvv;

	private String	newPin;

	private String	expMonth;

	/**
	 * Builds the pending object lazily. Adding the same key twice keeps the last value, and a
	 * JSONException is printed and ignored.
	 */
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

	/**
	 * A serialization failure is printed and swallowed here, so no request goes out and the
	 * listener is never handed over.
	 */
	public static void sendRequest(BankingDCForgotPin101Request req, Context context, ResponseListener listener) {
		try {
			sendRequest(req.toJSONObject(), context, listener);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Deprecated
	public static void sendRequest(String CRN, String DCNo, String cvv, String expMonth, String expYear, String newPin, Context context,
			ResponseListener listener) {
		BankingDCForgotPin101Request req = new BankingDCForgotPin101Request();
		req.setCRN(CRN);
		req.setDCNo(DCNo);
		req.setCvv(cvv);
		req.setExpMonth(expMonth);
		req.setExpYear(expYear);
		req.setNewPin(newPin);

		try {
			sendRequest(req.toJSONObject(), context, listener);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The echo values must be read and cleared before the service is queued so they travel with
	 * this request alone. The version constant 1.0.1 in the route is the only thing that separates
	 * this call from the 1.0.0 one.
	 */
	public static void sendRequest(JSONObject reqObj, Context context, ResponseListener listener) throws JSONException {
		ServiceRequest service = new ServiceRequest(context, reqObj);
		if (echoParams != null) {
			service.setEchoObject(echoParams);
			echoParams = null;
		}
		service.setResponseClass(BankingDCForgotPin101Response.class);
		service.setServiceRoute(SERVICE_GROUP, SERVICE_NAME, SERVICE_VERSION);
		DataManager.getInstance(context).sendRequest(service, listener);

	}

	/**
	 * Missing keys turn into empty strings through optString, never null.
	 */
	@Override
	public MSFResModel fromJSON(JSONObject jsonObj) {

		this.DCNo = jsonObj.optString("DCNo");

		this.CRN = jsonObj.optString("CRN");

		this.expYear = jsonObj.optString("expYear");

		this.cvv = jsonObj.optString("cvv");

		this.newPin = jsonObj.optString("newPin");

		this.expMonth = jsonObj.optString("expMonth");

		return this;

	}

	/**
	 * @return the DCNo
	 */
	public String getDCNo() {
		return this.DCNo;
	}

	/**
	 * @return the CRN
	 */
	public String getCRN() {
		return this.CRN;
	}

	/**
	 * @return the expYear
	 */
	public String getExpYear() {
		return this.expYear;
	}

	/**
	 * @return the cvv
	 */
	public String getCvv() {
		return this.cvv;
	}

	/**
	 * @return the newPin
	 */
	public String getNewPin() {
		return this.newPin;
	}

	/**
	 * @return the expMonth
	 */
	public String getExpMonth() {
		return this.expMonth;
	}

	/**
	 * @param DCNo
	 *            the DCNo to set
	 */
	public void setDCNo(String DCNo) {
		this.DCNo = DCNo;
	}

	/**
	 * @param CRN
	 *            the CRN to set
	 */
	public void setCRN(String CRN) {
		this.CRN = CRN;
	}

	/**
	 * @param expYear
	 *            the expYear to set
	 */
	public void setExpYear(String expYear) {
		this.expYear = expYear;
	}

	/**
	 * @param cvv
	 *            the cvv to set
	 */
	public void setCvv(String cvv) {
		this.cvv = cvv;
	}

	/**
	 * @param newPin
	 *            the newPin to set
	 */
	public void setNewPin(String newPin) {
		this.newPin = newPin;
	}

	/**
	 * @param expMonth
	 *            the expMonth to set
	 */
	public void setExpMonth(String expMonth) {
		this.expMonth = expMonth;
	}

	/**
	 * Null fields are omitted by JSONObject.put, so only set values reach the payload.
	 */
	@Override
	public JSONObject toJSONObject() throws JSONException {

		JSONObject jsonObject = new JSONObject();

		jsonObject.put("DCNo", this.DCNo);

		jsonObject.put("CRN", this.CRN);

		jsonObject.put("expYear", this.expYear);

		jsonObject.put("cvv", this.cvv);

		jsonObject.put("newPin", this.newPin);

		jsonObject.put("expMonth", this.expMonth);

		return jsonObject;

	}
}
