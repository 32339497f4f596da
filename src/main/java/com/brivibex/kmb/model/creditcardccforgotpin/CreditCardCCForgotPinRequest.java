package com.brivibex.kmb.model.creditcardccforgotpin;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Request for the CreditCard/CCForgotPin service. Card number, CRN, CVV, expiry month and year,
 * and the new PIN make up the JSON body.
 */
public class CreditCardCCForgotPinRequest implements MSFReqModel, MSFResModel {

	public static final String SERVICE_GROUP = "CreditCard";
	public static final String SERVICE_NAME = "CCForgotPin";
	public static final String SERVICE_VERSION = "1.0.0";
	/**
	 * Shared by every request of this class. Params added here go on the next request sent through
	 * sendRequest, then are cleared.
	 */
	private static JSONObject echoParams = null;

	/**
	 * Credit card no.
	 */
	private String CCNo;
	/**
	 * CRN
	 */
	private String CRN;
	/**
	 * CVV number.
	 */
	private String cvv;
	/**
	 * expiry month of the card.
	 */
	private String expMonth;
	/**
	 * expiry year of the card.
	 */
	private String expYear;
	/**
	 * new pin for the card.
	 */
	private String newPin;


	/**
	 * Adds echo parameters to the service request
	 * 
	 * @param paramName
	 *            name of the echo parameter
	 * @param paramValue
	 *            value of the echo parameter
	 */
	public static void addEchoParam(String paramName, String paramValue) {

		try {

			// Created lazily, so null means nothing is pending.
			if (echoParams == null) {
				echoParams = new JSONObject();
			}

			echoParams.put(paramName, paramValue);

		} catch (JSONException e) {
			// A failed put is only logged, and that param is dropped.
			e.printStackTrace();
		}
	}


	/**
	 * Sends service request
	 * 
	 * @param request
	 *            service request object
	 * @param context
	 *            application context
	 * @param responseListener
	 *            listener for the service response
	 */
	public static void sendRequest(CreditCardCCForgotPinRequest request, Context context, ResponseListener responseListener) {

		try {

			sendRequest(request.toJSONObject(), context, responseListener);

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sends service request
	 * 
	 * @param context
	 *            application context
	 * @param responseListener
	 *            listener for the service response
	 */
	@Deprecated
	public static void sendRequest(String CCNo, String CRN, String cvv, String expMonth, String expYear, String newPin, Context context, ResponseListener responseListener) {

		// Builds the same body as setting all six fields and calling the request overload.
		CreditCardCCForgotPinRequest request = new CreditCardCCForgotPinRequest();

		request.setCCNo(CCNo);

		request.setCRN(CRN);

		request.setCvv(cvv);

		request.setExpMonth(expMonth);

		request.setExpYear(expYear);

		request.setNewPin(newPin);

		try {

			sendRequest(request.toJSONObject(), context, responseListener);

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sends service request
	 * 
	 * @param jsonReqObject
	 *            service request in JSON object format
	 * @param context
	 *            application context
	 * @param responseListener
	 *            listener for the service response
	 */
	public static void sendRequest(JSONObject jsonReqObject, Context context, ResponseListener responseListener)
			throws JSONException {

		ServiceRequest request = new ServiceRequest(context, jsonReqObject);

		// Attaches the pending params to this request and clears them, so a later request never
		// repeats them.
		if (echoParams != null) {
			request.setEchoObject(echoParams);
			echoParams = null;
		}

		// Replies to this route are parsed into CreditCardCCForgotPinResponse.
		request.setResponseClass(CreditCardCCForgotPinResponse.class);
		request.setServiceRoute(SERVICE_GROUP, SERVICE_NAME, SERVICE_VERSION);

		DataManager dataMgr = DataManager.getInstance(context);
		dataMgr.sendRequest(request, responseListener);
	}

	@Override
	public JSONObject toJSONObject() throws JSONException {
		// Any field left null is omitted from the body, because put with a null value removes the
		// key.
		JSONObject ret = new JSONObject();
		ret.put("CRN", getCRN());
		ret.put("CCNo", getCCNo());
		ret.put("expYear", getExpYear());
		ret.put("cvv", getCvv());
		ret.put("newPin", getNewPin());
		ret.put("expMonth", getExpMonth());
		return ret;
	}

	@Override
	public MSFResModel fromJSON(JSONObject json) {
		// Missing keys come back as empty strings. Sending the object again then includes those
		// keys with "" values.
		CRN = json.optString("CRN");
		CCNo = json.optString("CCNo");
		expYear = json.optString("expYear");
		cvv = json.optString("cvv");
		newPin = json.optString("newPin");
		expMonth = json.optString("expMonth");
		return this;
	}



	public String getCCNo() {
		return this.CCNo;
	}
	public String getCRN() {
		return this.CRN;
	}
	public String getCvv() {
		return this.cvv;
	}
	public String getExpMonth() {
		return this.expMonth;
	}
	public String getExpYear() {
		return this.expYear;
	}
	public String getNewPin() {
		return this.newPin;
	}
	public void setCCNo(String CCNo) {
		this.CCNo = CCNo;
	}
	public void setCRN(String CRN) {
		this.CRN = CRN;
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
	public void setNewPin(String newPin) {
		this.newPin = newPin;
	}
	
}
