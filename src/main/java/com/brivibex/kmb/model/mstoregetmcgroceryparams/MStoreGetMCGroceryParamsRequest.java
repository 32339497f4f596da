/*
 * Sends one call to the MStore group's GetMCGroceryParams route at version 1.0.0 and also serves
 * as the JSON model for its single CRN field. Every sendRequest overload ends in the JSONObject
 * one, which wraps the payload in a ServiceRequest, attaches any queued echo values, names
 * MStoreGetMCGroceryParamsResponse as the reply type and passes it to DataManager with the
 * listener. Echo values sit in a static field shared by all callers, so addEchoParam has to run
 * before the sendRequest they belong to.
 */
package com.brivibex.kmb.model.mstoregetmcgroceryparams;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class MStoreGetMCGroceryParamsRequest implements MSFReqModel, MSFResModel {

	public static final String SERVICE_VERSION = "1.0.0";
	public static final String SERVICE_NAME = "GetMCGroceryParams";
	public static final String SERVICE_GROUP = "MStore";
	
	/**
	 * Holds echo values queued for the next send only; null means none are queued, and a repeated
	 * key overwrites the earlier value.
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
			MStoreGetMCGroceryParamsRequest _requestData, 
			Context _context, 
			ResponseListener _response) {
		try {
			sendRequest(_requestData.toJSONObject(), _context, _response);
		} catch (JSONException jsone) {
			jsone.printStackTrace();
		}
	}
	
	@Deprecated
	public static void sendRequest(
			String CRN, 
			Context _context, 
			ResponseListener _response) {
		MStoreGetMCGroceryParamsRequest _requestData = new MStoreGetMCGroceryParamsRequest();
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
			// Resetting to null means the next addEchoParam builds a new object rather than
			// altering the one this request already holds.
			echoParams = null;
		}
		_serviceRequest.setResponseClass(MStoreGetMCGroceryParamsResponse.class);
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
