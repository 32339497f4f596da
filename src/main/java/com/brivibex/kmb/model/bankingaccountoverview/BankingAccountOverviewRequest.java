/*
 * Builds and sends the AccountOverview service call. The CRN, currency and type fields become a
 * JSON body, which is wrapped in a ServiceRequest routed to Banking / AccountOverview / 1.0.0 and
 * handed to DataManager with the caller's listener. Echo parameters live in one static object
 * shared by every caller. addEchoParam fills that object, and the next sendRequest attaches it and
 * clears it, so echo parameters must be added just before the request they belong to.
 */
package com.brivibex.kmb.model.bankingaccountoverview;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class BankingAccountOverviewRequest implements MSFReqModel,
		MSFResModel {

	public static final String SERVICE_GROUP = "Banking";
	public static final String SERVICE_NAME = "AccountOverview";
	public static final String SERVICE_VERSION = "1.0.0";

	/**
	 * Null until addEchoParam runs, and reset to null each time a request takes it.
	 */
	private static JSONObject echoParams = null;

	private String CRN;
	private String currency;
	private String type;

	private static final String CRN_KEY = "CRN";
	private static final String TYPE = "type";
	private static final String CURRENCY = "currency";

	/**
	 * Creates the shared object on first use, then adds the key or replaces its existing value. If
	 * put throws a JSONException, the stack trace is printed and the parameter is dropped.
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
	 * If building the JSON body throws, the exception is printed and swallowed, execute is never
	 * reached and the listener is never called.
	 */
	public static void sendRequest(BankingAccountOverviewRequest model,
			Context context, ResponseListener listener) {

		try {
			sendRequest(model.toJSONObject(), context, listener);
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	@Deprecated
	public static void sendRequest(String CRN, String currency, String type,
			Context context, ResponseListener listener) {
		BankingAccountOverviewRequest model = new BankingAccountOverviewRequest();
		model.setCRN(CRN);
		model.setCurrency(currency);
		model.setType(type);
		try {
			sendRequest(model.toJSONObject(), context, listener);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public static void sendRequest(JSONObject json, Context context,
			ResponseListener listener) throws JSONException {
		ServiceRequest request = new ServiceRequest(context, json);

		// Clearing the field here stops these echo parameters from being attached to later
		// requests.
		if (echoParams != null) {
			request.setEchoObject(echoParams);
			echoParams = null;
		}

		request.setResponseClass(BankingAccountOverviewResponse.class);
		request.setServiceRoute(SERVICE_GROUP, SERVICE_NAME, SERVICE_VERSION);

		DataManager dataManager = DataManager.getInstance(context);
		dataManager.execute(request, listener);
	}

	@Override
	public MSFResModel fromJSON(JSONObject jsonObject) {
		this.currency = jsonObject.optString(CURRENCY);
		this.CRN = jsonObject.optString(CRN_KEY);
		this.type = jsonObject.optString(TYPE);
		return this;
	}

	public String getCRN() {
		return CRN;
	}

	public String getCurrency() {
		return currency;
	}

	public String getType() {
		return type;
	}

	public void setCRN(String cRN) {
		CRN = cRN;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public void setType(String type) {
		this.type = type;
	}

	/**
	 * A null field is left out of the body, because put with a null value removes the key.
	 */
	@Override
	public JSONObject toJSONObject() throws JSONException {
		JSONObject jsonObject = new JSONObject();
		jsonObject.put(CURRENCY, this.currency);
		jsonObject.put(CRN_KEY, this.CRN);
		jsonObject.put(TYPE, this.type);
		return jsonObject;
	}

}
