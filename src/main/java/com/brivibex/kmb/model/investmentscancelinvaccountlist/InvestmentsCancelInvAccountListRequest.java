/*
 * Sends a CancelInvAccountList 1.0.0 request in the Investments group that carries only a customer
 * CRN, and maps that CRN to and from JSON. The model overload and the deprecated CRN overload both
 * serialize the model and pass through the JSONObject overload. That overload attaches and clears
 * any pending static echo values, registers InvestmentsCancelInvAccountListResponse as the
 * response class, sets the route and hands the request to the context's DataManager.
 */
package com.brivibex.kmb.model.investmentscancelinvaccountlist;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class InvestmentsCancelInvAccountListRequest implements MSFReqModel, MSFResModel {
	public final static String SERVICE_GROUP = "Investments";
	public final static String SERVICE_NAME = "CancelInvAccountList";
	public final static String SERVICE_VERSION = "1.0.0";

	/**
	 * Shared by all callers of this class. Values added here go out with the next send from any
	 * overload and are then discarded.
	 */
	private static JSONObject echoParams = null;

	public static void addEchoParam(String key, String value) {
		try {
			if (echoParams == null)
				echoParams = new JSONObject();
			echoParams.put(key, value);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * A JSONException during serialization is only printed, and no request is executed.
	 */
	public static void sendRequest(InvestmentsCancelInvAccountListRequest model, Context context, ResponseListener responseListener) {
		try {
			sendRequest(model.toJSONObject(), context, responseListener);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Deprecated
	public static void sendRequest(String cRN, Context context, ResponseListener responseListener) {
		InvestmentsCancelInvAccountListRequest model = new InvestmentsCancelInvAccountListRequest();
		model.setCRN(cRN);

		try {
			sendRequest(model.toJSONObject(), context, responseListener);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public static void sendRequest(JSONObject jsonObject, Context context, ResponseListener responseListener) throws JSONException {
		ServiceRequest serviceRequest = new ServiceRequest(context, jsonObject);
		if (echoParams != null) {
			serviceRequest.setEchoObject(echoParams);
			// Resetting to null makes the echo values apply to a single request only.
			echoParams = null;
		}
		// The reply for this route is tied to the account list response type before the request is
		// executed.
		serviceRequest.setResponseClass(InvestmentsCancelInvAccountListResponse.class);
		serviceRequest.setServiceRoute(SERVICE_GROUP, SERVICE_NAME, SERVICE_VERSION);
		DataManager.getInstance(context).execute(serviceRequest, responseListener);
	}

	/** CRN identifies the customer **/
	private String CRN;
	public String getCRN() {
		return CRN;
	}
	public void setCRN(String cRN) {
		this.CRN = cRN;
	}


	public JSONObject toJSONObject ()throws JSONException {
		JSONObject jSonRequest = new JSONObject();
		// If CRN is null, the payload is an empty object, because put with null drops the key.
		jSonRequest.put("CRN", CRN);
		return jSonRequest ;
	}

	public MSFResModel fromJSON(JSONObject jSonRequest) {
		CRN=jSonRequest.optString("CRN");
		return this;
	}
}
