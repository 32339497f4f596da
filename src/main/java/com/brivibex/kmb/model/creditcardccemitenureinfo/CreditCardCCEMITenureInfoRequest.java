package com.brivibex.kmb.model.creditcardccemitenureinfo;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Request for the CreditCard/CCEMITenureInfo service. It has no fields of its own, so its JSON
 * body is always an empty object.
 */
public class CreditCardCCEMITenureInfoRequest implements MSFReqModel, MSFResModel {

	public static final String SERVICE_GROUP = "CreditCard";
	public static final String SERVICE_NAME = "CCEMITenureInfo";
	public static final String SERVICE_VERSION = "1.0.0";
	/**
	 * Shared by every request of this class. Params added here ride on the next request sent
	 * through sendRequest, and are then cleared.
	 */
	private static JSONObject echoParams = null;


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

			// Created lazily, so a null value means no echo params are pending.
			if (echoParams == null) {
				echoParams = new JSONObject();
			}

			echoParams.put(paramName, paramValue);

		} catch (JSONException e) {
			// A failed put is only logged. That param is dropped and later requests still go out
			// without it.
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
	public static void sendRequest(Context context, ResponseListener responseListener) {

		CreditCardCCEMITenureInfoRequest request = new CreditCardCCEMITenureInfoRequest();

		try {

			// A fresh instance is used, so this sends the same empty body as any other request of
			// this class.
			sendRequest(request.toJSONObject(), context, responseListener);

		} catch (JSONException e) {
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
	public static void sendRequest(CreditCardCCEMITenureInfoRequest request, Context context, ResponseListener responseListener) {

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

		// Hands the pending params to this one request and clears them, so the same params are
		// never sent twice.
		if (echoParams != null) {
			request.setEchoObject(echoParams);
			echoParams = null;
		}

		// Replies to this route are parsed into CreditCardCCEMITenureInfoResponse.
		request.setResponseClass(CreditCardCCEMITenureInfoResponse.class);
		request.setServiceRoute(SERVICE_GROUP, SERVICE_NAME, SERVICE_VERSION);

		DataManager dataMgr = DataManager.getInstance(context);
		dataMgr.sendRequest(request, responseListener);
	}

	@Override
	public JSONObject toJSONObject() {
		return new JSONObject();
	}

	@Override
	public MSFResModel fromJSON(JSONObject json) {
		return this;
	}

}
