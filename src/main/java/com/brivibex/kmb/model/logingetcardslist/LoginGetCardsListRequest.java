/*
 * Builds and sends the "GetCardsList" call in the "Login" group at version 1.0.0 from a single CRN
 * field. Every send path serialises the model and ends in the JSONObject overload. That overload
 * wraps the payload in a ServiceRequest, attaches and clears the static echo parameters, registers
 * LoginGetCardsListResponse as the reply type and passes the request to DataManager with the
 * listener. Because the echo parameters are static, any values added apply to whichever request of
 * this class is sent next.
 */
package com.brivibex.kmb.model.logingetcardslist;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginGetCardsListRequest implements MSFReqModel, MSFResModel {

	public static final String SERVICE_NAME = "GetCardsList";
	public static final String SERVICE_VERSION = "1.0.0";
	public static final String SERVICE_GROUP = "Login";
	/**
	 * Shared across all callers of this class. It is set to null again after being attached, so
	 * each batch of values goes out with one request only.
	 */
	private static JSONObject echoParams = null;

	public static void addEchoParam(String key,String value) {
		try {
			if (echoParams == null) {
				echoParams = new JSONObject();
			}
			echoParams.put(key,value);
		}
		catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public static void sendRequest(LoginGetCardsListRequest model, Context context, ResponseListener listener) {
		try {
			sendRequest(model.toJSONObject(),context, listener);
		}
		catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Convenience path that builds a model from the CRN alone. A JSON error is printed and the
	 * request is not sent.
	 */
	@Deprecated
	public static void sendRequest(String CRN, Context context, ResponseListener listener) {
		LoginGetCardsListRequest model = new LoginGetCardsListRequest();
		model.setCRN(CRN);
		try {
			sendRequest(model.toJSONObject(),context, listener);
		}
		catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The ServiceRequest is given the route and reply class before DataManager.send, so the reply
	 * can be parsed into LoginGetCardsListResponse.
	 */
	public static void sendRequest(JSONObject jsonObject, Context context, ResponseListener listener) throws JSONException{
		ServiceRequest serviceRequest = new ServiceRequest(context, jsonObject);
		if(echoParams != null){
			serviceRequest.setEchoObject(echoParams);
			echoParams = null;
		}
		serviceRequest.setResponseClass(LoginGetCardsListResponse.class);
		serviceRequest.setServiceRoute(SERVICE_GROUP,SERVICE_NAME,SERVICE_VERSION);
		DataManager.getInstance(context).send(serviceRequest,listener);
	}

	private String CRN;

	public String getCRN(){return CRN;}

	public void setCRN(String CRN){this.CRN=CRN;}

	public JSONObject toJSONObject() throws JSONException {
		JSONObject jsonObject = new JSONObject();
		// A null CRN removes the key, so the payload is then an empty object.
		jsonObject.put("CRN",CRN);
		return jsonObject;
	}

	@Override
	public MSFResModel fromJSON(JSONObject jsonObject) {

		CRN = jsonObject.optString("CRN");
		return this;
	}
}
