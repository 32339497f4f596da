/*
 * Sends the Jifi GetJifiPoints call, whose only input is CRN, and registers
 * JifiGetJifiPointsResponse as the class for its reply. Both convenience overloads serialise
 * through toJSONObject before reaching the JSONObject overload. That overload attaches and then
 * clears the static echo parameters shared by all callers of this class before handing the request
 * to DataManager.
 */
package com.brivibex.kmb.model.jifigetjifipoints;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class JifiGetJifiPointsRequest implements MSFReqModel, MSFResModel {

	
	// Echo parameters attached to the next request only; cleared once sent.
	private static JSONObject echoParams = null;
	
	public static final String SERVICE_GROUP = "Jifi";
	
	public static final String SERVICE_NAME = "GetJifiPoints";
	
	public static final String SERVICE_VERSION = "1.0.0";

	/**
	 * Echo values gathered here go out with the next request of this class only, whichever caller
	 * sends it.
	 */
	public static void addEchoParam(String key, String value) {
		try {
			if(echoParams == null) {
				echoParams = new JSONObject();
			}
			echoParams.put(key, value);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	private String CRN;

	/**
	 * On a JSONException the trace is printed and the request is dropped, leaving any queued echo
	 * parameters for a later send.
	 */
	public static void sendRequest(JifiGetJifiPointsRequest msf, Context context, ResponseListener responseListener) {
		try {
			sendRequest(msf.toJSONObject(), context, responseListener);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Deprecated
	public static void sendRequest(String CRN, Context context, ResponseListener responseListener) {
		JifiGetJifiPointsRequest msf = new JifiGetJifiPointsRequest();
		msf.setCRN(CRN);
		try {
			sendRequest(msf.toJSONObject(), context, responseListener);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public static void sendRequest(JSONObject requestObject, Context context, ResponseListener responseListener) throws JSONException {
		ServiceRequest req = new ServiceRequest(context, requestObject);
		// Clearing before dispatch keeps the echo object from being reused by the following
		// request.
		if(echoParams != null) {
			req.setEchoObject(echoParams);
			echoParams = null;
		}
		req.setResponseClass(JifiGetJifiPointsResponse.class);
		req.setServiceRoute(SERVICE_GROUP, SERVICE_NAME, SERVICE_VERSION);
		DataManager.getInstance(context).sendRequest(req, responseListener);
	}

	@Override
	public MSFResModel fromJSON(JSONObject jsonObject) {
		CRN = jsonObject.optString("CRN");
		return this;
	}


	public String getCRN() {
		return CRN;
	};

	public void setCRN(String CRN) {
		this.CRN = CRN;
	};

	@Override
	public JSONObject toJSONObject() throws JSONException {
		JSONObject params = new JSONObject();
		// Android's org.json put leaves a null CRN out of the payload rather than sending it as
		// JSON null.
		params.put("CRN", CRN);
		return params;
	}
}
