/*
 * Builds and sends the Login/DeActivateCRN 1.0.0 call, whose body carries a registration key and
 * the CRN to deactivate. Callers either fill an instance through its setters or pass a ready
 * JSONObject. Both paths end in the JSONObject overload, which wraps the body in a ServiceRequest,
 * attaches any pending echo parameters, names LoginDeActivateCRNResponse as the response class and
 * hands the request to DataManager. Echo parameters sit in one static object shared by every
 * caller of this class, so they must be added just before the send they belong to.
 */
package com.brivibex.kmb.model.logindeactivatecrn;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginDeActivateCRNRequest implements MSFReqModel, MSFResModel {

	public static final String	SERVICE_GROUP		= "Login";

	public static final String	SERVICE_NAME		= "DeActivateCRN";

	public static final String	SERVICE_VERSION		= "1.0.0";

	/**
	 * Null means no echo pairs are pending; the next JSONObject send consumes it and resets it.
	 */
	private static JSONObject	echoParams			= null;

	private String				registrationKey;

	private String				CRNToDeActivate;

	/**
	 * A repeated key overwrites the earlier value, and pairs accumulate until a send clears them.
	 */
	public static void addEchoParam(String key, String value) {

		try {
			if (null == echoParams) {
				echoParams = new JSONObject();
			}
			echoParams.put(key, value);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * A JSONException from toJSONObject is printed and swallowed, so nothing is sent and any echo
	 * pairs stay pending for a later send.
	 */
	public static void sendRequest(LoginDeActivateCRNRequest request, Context context, ResponseListener responseListener) {

		try {
			sendRequest(request.toJSONObject(), context, responseListener);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Deprecated
	public static void sendRequest(String cRNToDeActivate, String registrationKey, Context context, ResponseListener responseListener) {

		LoginDeActivateCRNRequest request = new LoginDeActivateCRNRequest();

		request.setCRNToDeActivate(cRNToDeActivate);
		request.setRegistrationKey(registrationKey);

		try {
			sendRequest(request.toJSONObject(), context, responseListener);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public static void sendRequest(JSONObject reqJSON, Context context, ResponseListener responseListener) throws JSONException {

		ServiceRequest request = new ServiceRequest(context, reqJSON);
		if (null != echoParams) {
			request.setEchoObject(echoParams);
			// Cleared right after it is attached, so the pairs go out with this one request and
			// not with later ones.
			echoParams = null;
		}
		request.setResponseClass(LoginDeActivateCRNResponse.class);
		request.setServiceRoute(SERVICE_GROUP, SERVICE_NAME, SERVICE_VERSION);
		DataManager.getInstance(context).sendRequest(request, responseListener);
	}

	@Override
	public MSFResModel fromJSON(JSONObject jSONObject) {

		registrationKey = jSONObject.optString("registrationKey");
		CRNToDeActivate = jSONObject.optString("CRNToDeActivate");

		return this;
	}

	public String getCRNToDeActivate() {

		return CRNToDeActivate;
	}

	public String getRegistrationKey() {

		return registrationKey;
	}

	public void setCRNToDeActivate(String cRNToDeActivate) {

		CRNToDeActivate = cRNToDeActivate;
	}

	public void setRegistrationKey(String registrationKey) {

		this.registrationKey = registrationKey;
	}

	@Override
	public JSONObject toJSONObject() throws JSONException {

		JSONObject jSONObject = new JSONObject();

		jSONObject.put("registrationKey", registrationKey);
		jSONObject.put("CRNToDeActivate", CRNToDeActivate);

		return jSONObject;
	}

}
