/*
 * Builds and sends the "GenerateMPin" call in the "Login" service group at version 1.0.2, and maps
 * its five string fields to and from JSON. Callers fill the fields through the setters or pass
 * them to the deprecated overload. Each send path ends in the JSONObject overload, which wraps the
 * payload in a ServiceRequest, attaches any pending echo parameters, names
 * LoginGenerateMPin102Response as the reply type, sets the route and hands the request to
 * DataManager with the listener. Echo parameters are static, so they are shared by every caller of
 * this class until the next send consumes them.
 */
package com.brivibex.kmb.model.logingeneratempin102;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginGenerateMPin102Request implements MSFReqModel, MSFResModel {

	public static final String SERVICE_NAME = "GenerateMPin";
	public static final String SERVICE_VERSION = "1.0.2";
	public static final String SERVICE_GROUP = "Login";
	/**
	 * Null until addEchoParam first runs. It collects values for the next send only, because the
	 * send attaches it and then resets it to null.
	 */
	private static JSONObject echoParams = null;

	/**
	 * Creates the shared object on first use. A repeated key replaces the earlier value. If put
	 * fails, the stack trace is printed and that parameter is not added.
	 */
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

	/**
	 * If toJSONObject throws, the trace is printed and nothing is sent, so the listener is not
	 * reached through this path.
	 */
	public static void sendRequest(LoginGenerateMPin102Request model, Context context, ResponseListener listener) {
		try {
			sendRequest(model.toJSONObject(),context, listener);
		}
		catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Deprecated
	public static void sendRequest(String CRN, String auth, String confirmMpin, String mPin, String registrationKey, Context context, ResponseListener listener) {
		LoginGenerateMPin102Request model = new LoginGenerateMPin102Request();
		model.setCRN(CRN);
		model.setAuth(auth);
		model.setConfirmMpin(confirmMpin);
		model.setMPin(mPin);
		model.setRegistrationKey(registrationKey);
		try {
			sendRequest(model.toJSONObject(),context, listener);
		}
		catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Attaches the echo object before the route and response class are set. It must be cleared
	 * afterwards so that its values do not reach later requests.
	 */
	public static void sendRequest(JSONObject jsonObject, Context context, ResponseListener listener) throws JSONException{
		ServiceRequest serviceRequest = new ServiceRequest(context, jsonObject);
		if(echoParams != null){
			serviceRequest.setEchoObject(echoParams);
			echoParams = null;
		}
		serviceRequest.setResponseClass(LoginGenerateMPin102Response.class);
		serviceRequest.setServiceRoute(SERVICE_GROUP,SERVICE_NAME,SERVICE_VERSION);
		DataManager.getInstance(context).send(serviceRequest,listener);
	}

	private String mPin;

	private String CRN;

	private String confirmMpin;

	private String auth;

	private String registrationKey;

	public String getAuth(){return auth;}

	public String getCRN(){return CRN;}

	public String getConfirmMpin(){return confirmMpin;}

	public String getMPin(){return mPin;}

	public String getRegistrationKey(){return registrationKey;}

	public void setAuth(String auth){this.auth=auth;}

	public void setCRN(String CRN){this.CRN=CRN;}

	public void setConfirmMpin(String confirmMpin){this.confirmMpin=confirmMpin;}

	public void setMPin(String mPin){this.mPin=mPin;}

	public void setRegistrationKey(String registrationKey){this.registrationKey=registrationKey;}

	/**
	 * JSONObject.put with a null value removes the key, so fields that were never set are left out
	 * of the payload.
	 */
	public JSONObject toJSONObject() throws JSONException {
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("mPin",mPin);
		jsonObject.put("CRN",CRN);
		jsonObject.put("confirmMpin",confirmMpin);
		jsonObject.put("auth",auth);
		jsonObject.put("registrationKey",registrationKey);
		return jsonObject;
	}

	@Override
	public MSFResModel fromJSON(JSONObject jsonObject) {

		// optString yields an empty string for a missing key, so after parsing no field is null. A
		// round trip can therefore turn an unset field into "".
		mPin = jsonObject.optString("mPin");
		CRN = jsonObject.optString("CRN");
		confirmMpin = jsonObject.optString("confirmMpin");
		auth = jsonObject.optString("auth");
		registrationKey = jsonObject.optString("registrationKey");
		return this;
	}
}
