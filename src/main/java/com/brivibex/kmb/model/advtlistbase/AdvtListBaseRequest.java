/*
 * Sends the AdvtList/Base/1.0.0 service request with an empty JSON body and maps the reply to
 * AdvtListBaseResponse. addEchoParam collects echo values in a static object, and the next send
 * attaches them and then clears them, so they apply to one request only. Both convenience
 * overloads serialize and then delegate to the JSONObject overload, which hands the request to
 * DataManager together with the caller's listener.
 */
package com.brivibex.kmb.model.advtlistbase;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class AdvtListBaseRequest implements MSFReqModel, MSFResModel {
	public static final String SERVICE_GROUP = "AdvtList";
	public static final String SERVICE_NAME = "Base";
	public static final String SERVICE_VERSION = "1.0.0";
	/**
	 * Static, so echo values added by any caller ride on whichever request is sent next.
	 */
	private static JSONObject echoParams = null;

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

	@Deprecated
	public static void sendRequest(Context context, ResponseListener listener) {
		AdvtListBaseRequest request = new AdvtListBaseRequest();
		try {
			// A JSONException is only printed, so on failure nothing is sent and the listener is
			// not called from here.
			sendRequest(request.toJSONObject(), context, listener);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public static void sendRequest(AdvtListBaseRequest request,
			Context context, ResponseListener listener) {
		try {
			sendRequest(request.toJSONObject(), context, listener);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public static void sendRequest(JSONObject data, Context context,
			ResponseListener listener) throws JSONException {
		ServiceRequest request = new ServiceRequest(context, data);
		if (echoParams != null) {
			request.setEchoObject(echoParams);
			// Cleared after attaching so later requests start without stale echo values.
			echoParams = null;
		}
		request.setResponseClass(AdvtListBaseResponse.class);
		request.setServiceRoute(SERVICE_GROUP, SERVICE_NAME, SERVICE_VERSION);
		DataManager.getInstance(context).sendRequest(request, listener);
	}

	@Override
	public MSFResModel fromJSON(JSONObject jsonObject) {
		return this;
	}

	@Override
	public JSONObject toJSONObject() {
		return new JSONObject();
	}
}
