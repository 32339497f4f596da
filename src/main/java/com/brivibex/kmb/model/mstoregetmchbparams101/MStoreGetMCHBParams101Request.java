/*
 * Sends one call to the MStore group's GetMCHBParams route at version 1.0.1 and also serves as the
 * JSON model for its CRN field. The convenience overloads serialise a model and pass it to the
 * JSONObject overload. That overload builds the ServiceRequest, moves any queued echo values onto
 * it, sets MStoreGetMCHBParams101Response as the reply class and hands it to DataManager. Because
 * echo values are static, addEchoParam calls from anywhere land on the next request this class
 * sends.
 */
package com.brivibex.kmb.model.mstoregetmchbparams101;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class MStoreGetMCHBParams101Request implements MSFReqModel, MSFResModel {

	public static final String SERVICE_VERSION = "1.0.1";
	public static final String SERVICE_NAME = "GetMCHBParams";
	public static final String SERVICE_GROUP = "MStore";
	
	/**
	 * Holds the echo values shared by every caller of this class; a repeated key keeps only the
	 * last value.
	 */
	private static JSONObject echoParams = null;
	public static void addEchoParam(String echoKey, String echoValue) {
		try {
			if (echoParams == null) {
				echoParams = new JSONObject();
			}
			echoParams.put(echoKey, echoValue);
		} catch (JSONException je) {
			je.printStackTrace();
		}
	}
	
	public static void sendRequest(
			MStoreGetMCHBParams101Request _requestData, 
			Context _context, 
			ResponseListener _response) {
		try {
			// A serialisation failure is printed and dropped, and no request goes out.
			sendRequest(_requestData.toJSONObject(), _context, _response);
		} catch (JSONException jsone) {
			jsone.printStackTrace();
		}
	}
	
	/* Deprecated. Please use sendRequest(
			MStoreGetMCHBParams101Request _requestData, 
			Context _context, 
			ResponseListener _response)*/
	@Deprecated
	public static void sendRequest(
			String CRN, 
			Context _context, 
			ResponseListener _response) {
		MStoreGetMCHBParams101Request _requestData = new MStoreGetMCHBParams101Request();
		_requestData.setCRN(CRN);
		try {
			sendRequest(_requestData.toJSONObject(), _context, _response);
		} catch (JSONException jsone) {
			jsone.printStackTrace();
		}
	}

	public static void sendRequest(
			JSONObject jsonRequestData, 
			Context _context, 
			ResponseListener _response) throws JSONException {
		ServiceRequest _serviceRequest = new ServiceRequest(_context, jsonRequestData);
		if (echoParams != null) {
			_serviceRequest.setEchoObject(echoParams);
			// Clearing here limits the queued values to this one request.
			echoParams = null;
		}
		_serviceRequest.setResponseClass(MStoreGetMCHBParams101Response.class);
		_serviceRequest.setServiceRoute(SERVICE_GROUP, SERVICE_NAME, SERVICE_VERSION);

		DataManager.getInstance(_context).execute(_serviceRequest, _response);
	}

	private String CRN;
	
	public String getCRN() { return CRN; }
	public void setCRN(String _CRN) { CRN = _CRN; }

	@Override
	public JSONObject toJSONObject() throws JSONException {
		JSONObject json = new JSONObject();		
		json.put("CRN", CRN);
		
		return json;
	}

	@Override
	public MSFResModel fromJSON(JSONObject json) {
		CRN = json.optString("CRN");
		
		return this;
	}
}
