/*
 * Sends one call to the MStore group's GetMCHBParams route at version 1.0.0 and also acts as the
 * JSON model for its CRN field. The instance overload and the CRN overload both serialise a model
 * and forward to the JSONObject overload. That overload wraps the payload, attaches pending echo
 * values, names MStoreGetMCHBParamsResponse as the reply class and hands everything to DataManager
 * with the listener. Pending echo values are static, shared state consumed by the next send.
 */
package com.brivibex.kmb.model.mstoregetmchbparams;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class MStoreGetMCHBParamsRequest implements MSFReqModel, MSFResModel {

	public static final String SERVICE_VERSION = "1.0.0";
	public static final String SERVICE_NAME = "GetMCHBParams";
	public static final String SERVICE_GROUP = "MStore";
	
	/**
	 * A null value means no echo values are waiting; addEchoParam creates the object lazily on its
	 * first call.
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
			MStoreGetMCHBParamsRequest _requestData, 
			Context _context, 
			ResponseListener _response) {
		try {
			sendRequest(_requestData.toJSONObject(), _context, _response);
		} catch (JSONException jsone) {
			// On failure only the stack trace is printed; the request is not sent and the caller
			// is not told.
			jsone.printStackTrace();
		}
	}
	
	/* Deprecated. Please use sendRequest(
			MStoreGetMCHBParamsRequest _requestData, 
			Context _context, 
			ResponseListener _response)*/
	@Deprecated
	public static void sendRequest(
			String CRN, 
			Context _context, 
			ResponseListener _response) {
		MStoreGetMCHBParamsRequest _requestData = new MStoreGetMCHBParamsRequest();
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
			// Nulling the field ensures a later send does not repeat these values.
			echoParams = null;
		}
		_serviceRequest.setResponseClass(MStoreGetMCHBParamsResponse.class);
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
