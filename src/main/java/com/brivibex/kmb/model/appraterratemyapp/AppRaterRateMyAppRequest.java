/*
 * Sends a rating submission, made up of CRN, ratings and comments, to the AppRater/RateMyApp/1.0.0
 * service and maps the reply to AppRaterRateMyAppResponse. Echo values work as in the other
 * request models: addEchoParam collects them in a static object, and the next send attaches them
 * and then clears them. Every sendRequest overload ends in the JSONObject one, which hands the
 * request to DataManager. fromJSON and toJSONObject use the same three keys, so a round trip keeps
 * the values.
 */
package com.brivibex.kmb.model.appraterratemyapp;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class AppRaterRateMyAppRequest implements MSFReqModel, MSFResModel {
	public static final String SERVICE_GROUP = "AppRater";
	public static final String SERVICE_NAME = "RateMyApp";
	public static final String SERVICE_VERSION = "1.0.0";
	/**
	 * Static, so echo values added by any caller attach to whichever rating request is sent next.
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

	public static void sendRequest(AppRaterRateMyAppRequest requestData,
			Context context, ResponseListener listener) {
		try {
			sendRequest(requestData.toJSONObject(), context, listener);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Deprecated
	public static void sendRequest(String CRN, String comments, String ratings,
			Context context, ResponseListener listener) {
		AppRaterRateMyAppRequest request = new AppRaterRateMyAppRequest();
		request.setCRN(CRN);
		request.setComments(comments);
		request.setRatings(ratings);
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
			// Cleared after attaching so the next request starts without echo values.
			echoParams = null;
		}
		request.setResponseClass(AppRaterRateMyAppResponse.class);
		request.setServiceRoute(SERVICE_GROUP, SERVICE_NAME, SERVICE_VERSION);
		DataManager.getInstance(context).sendRequest(request, listener);
	}

	@Override
	public MSFResModel fromJSON(JSONObject jsonObject) {
		// optString returns an empty string, not null, when a key is absent.
		this.CRN = jsonObject.optString("CRN");
		this.ratings = jsonObject.optString("ratings");
		this.comments = jsonObject.optString("comments");
		return this;
	}

	private String CRN;
	private String comments;
	private String ratings;

	public String getCRN() {
		return CRN;
	}

	public String getComments() {
		return comments;
	}

	public String getRatings() {
		return ratings;
	}

	public void setCRN(String CRN) {
		this.CRN = CRN;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public void setRatings(String ratings) {
		this.ratings = ratings;
	}

	@Override
	public JSONObject toJSONObject() throws JSONException {
		JSONObject jsonObject = new JSONObject();
		// Android's JSONObject.put drops the key when the value is null, so unset fields are left
		// out of the request body.
		jsonObject.put("CRN", this.CRN);
		jsonObject.put("ratings", this.ratings);
		jsonObject.put("comments", this.comments);
		return jsonObject;
	}
}
