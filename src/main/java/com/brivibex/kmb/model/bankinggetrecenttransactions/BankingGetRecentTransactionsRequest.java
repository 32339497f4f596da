/*
 * Builds and sends the Banking GetRecentTransactions service call, whose payload carries two
 * strings, CRN and type, and can read both back from JSON. Callers fill an instance and pass it to
 * sendRequest, or use the deprecated overload that takes CRN and type directly. Every path
 * serializes to a JSONObject and reaches the last sendRequest overload. That overload wraps the
 * payload in a ServiceRequest, sets the route from the three constants, and names
 * BankingGetRecentTransactionsResponse as the class the reply is parsed into. It then passes the
 * request to DataManager. Echo parameters live in a static field of this class and are attached to
 * the next send only.
 */
package com.brivibex.kmb.model.bankinggetrecenttransactions;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class BankingGetRecentTransactionsRequest implements MSFReqModel, MSFResModel{

	/**
	 * Separate from the GetRDParams class's field, so echo values added here go only with
	 * GetRecentTransactions sends.
	 */
	private static JSONObject echoParams = null;
	public final static String SERVICE_GROUP = "Banking";
	public final static String SERVICE_NAME = "GetRecentTransactions";
	public final static String SERVICE_VERSION = "1.0.0";

	private String CRN;
	private String type;

	/**
	 * Must run before the send it is meant for; a repeated key replaces the earlier value, and a
	 * failed put is printed and ignored.
	 */
	public static void addEchoParam(String key, String value){
		try {
			if(echoParams == null){
				echoParams = new JSONObject();
			}
			echoParams.put(key, value);	
		} catch (JSONException e) {
			e.printStackTrace();
		}	
	}
	
	/**
	 * A JSONException while serializing is printed and swallowed; no request is sent and the
	 * listener is not called.
	 */
	public static void sendRequest (final BankingGetRecentTransactionsRequest object, Context context, ResponseListener listener) {
		try {
			sendRequest(object.toJSONObject(), context, listener);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Deprecated
	public static void sendRequest (String CRN, String type, Context context, ResponseListener listener) {
		BankingGetRecentTransactionsRequest request = new BankingGetRecentTransactionsRequest();
					request.setCRN(CRN); 
					request.setType(type); 
				try {
			sendRequest(request.toJSONObject(), context, listener);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public static void sendRequest (final JSONObject jsonObject, Context context, ResponseListener listener) throws JSONException {
		ServiceRequest serviceRequest = new ServiceRequest(context, jsonObject);
		// The echo object is moved onto this request and the field is reset, so a second send
		// without new addEchoParam calls carries no echo values.
		if(echoParams != null){
			serviceRequest.setEchoObject(echoParams);
			echoParams = null;
		}
		serviceRequest.setResponseClass(BankingGetRecentTransactionsResponse.class);
		serviceRequest.setServiceRoute(SERVICE_GROUP, SERVICE_NAME, SERVICE_VERSION);
		DataManager.getInstance(context).sendRequest(serviceRequest, listener);
	}

	/* (non-Javadoc)
	 * @see com.brivibex.model.MSFResModel#fromJSON(org.json.JSONObject)
	 */
	@Override
	public MSFResModel fromJSON(JSONObject jsonObject) {
		 
		 	// Each key is read with optString, so a missing key yields the method's default
		 	// string, not null, and does not throw.
		 	CRN = jsonObject.optString("CRN");
		 
		 	type = jsonObject.optString("type");
		 	return this;
	}

	public String getCRN() {
		 return CRN;
	}

	public String getType() {
		 return type;
	}

	public void setCRN(String CRN) {
		 this.CRN = CRN;
	}

	public void setType(String type) {
		 this.type = type;
	}

	/* (non-Javadoc)
	 * @see com.brivibex.model.MSFReqModel#toJSONObject()
	 */
	@Override
	public JSONObject toJSONObject() throws JSONException {
		JSONObject jsonObject = new JSONObject();
		
		 // put removes a key whose value is null, so an unset CRN or type is absent from the
		 // payload rather than sent as JSON null.
		 jsonObject.put("CRN", CRN);
		 jsonObject.put("type", type);
		return jsonObject;
	}

}
