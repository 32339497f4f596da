/*
 * Builds and sends the "GetCorporateCRNs" call in the "Login" group at version 1.0.0 from a CRN
 * and an eUserID. Callers either fill a model and pass it in, or use the deprecated two-string
 * overload. Both paths serialise the model and reach the JSONObject overload, which builds a
 * ServiceRequest, attaches and clears the static echo parameters, registers
 * LoginGetCorporateCRNsResponse as the reply type, sets the route and sends through DataManager.
 * The echo parameters are shared by every caller of this class, so they belong to whichever
 * request is sent next.
 */
package com.brivibex.kmb.model.logingetcorporatecrns;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginGetCorporateCRNsRequest implements MSFReqModel, MSFResModel {

	public static final String SERVICE_NAME = "GetCorporateCRNs";
	public static final String SERVICE_VERSION = "1.0.0";
	public static final String SERVICE_GROUP = "Login";
	/**
	 * Starts as null. addEchoParam creates it lazily and the next send resets it.
	 */
	private static JSONObject echoParams = null;

	/**
	 * Adding the same key again overwrites its value. On a JSON error the trace is printed and the
	 * value is not added.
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

	public static void sendRequest(LoginGetCorporateCRNsRequest model, Context context, ResponseListener listener) {
		try {
			sendRequest(model.toJSONObject(),context, listener);
		}
		catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Fills a fresh model from the two strings. If serialising fails, the error is printed and
	 * nothing is sent.
	 */
	@Deprecated
	public static void sendRequest(String CRN, String eUserID, Context context, ResponseListener listener) {
		LoginGetCorporateCRNsRequest model = new LoginGetCorporateCRNsRequest();
		model.setCRN(CRN);
		model.setEUserID(eUserID);
		try {
			sendRequest(model.toJSONObject(),context, listener);
		}
		catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Echo parameters are attached before they are cleared. Without the reset, they would also be
	 * sent with every later request of this class.
	 */
	public static void sendRequest(JSONObject jsonObject, Context context, ResponseListener listener) throws JSONException{
		ServiceRequest serviceRequest = new ServiceRequest(context, jsonObject);
		if(echoParams != null){
			serviceRequest.setEchoObject(echoParams);
			echoParams = null;
		}
		serviceRequest.setResponseClass(LoginGetCorporateCRNsResponse.class);
		serviceRequest.setServiceRoute(SERVICE_GROUP,SERVICE_NAME,SERVICE_VERSION);
		DataManager.getInstance(context).send(serviceRequest,listener);
	}

	private String CRN;

	private String eUserID;

	public String getCRN(){return CRN;}

	public String getEUserID(){return eUserID;}

	public void setCRN(String CRN){this.CRN=CRN;}

	public void setEUserID(String eUserID){this.eUserID=eUserID;}

	public JSONObject toJSONObject() throws JSONException {
		JSONObject jsonObject = new JSONObject();
		// Null fields are left out, because JSONObject.put with null removes the key.
		jsonObject.put("eUserID",eUserID);
		jsonObject.put("CRN",CRN);
		return jsonObject;
	}

	@Override
	public MSFResModel fromJSON(JSONObject jsonObject) {

		// optString turns missing keys into "", so parsed fields are never null.
		eUserID = jsonObject.optString("eUserID");
		CRN = jsonObject.optString("CRN");
		return this;
	}
}
