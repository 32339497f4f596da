/*
 * Assembles and sends the Demat DPStatementOfBilling service call for a CRN, a client ID and an
 * as-on date. An instance filled through the setters goes to sendRequest, while the deprecated
 * overload builds that instance from loose strings. Both serialize with toJSONObject and finish in
 * the JSONObject overload. That overload attaches pending echo pairs, routes the call to group
 * Demat, name DPStatementOfBilling, version 1.0.0, names DematDPStatementOfBillingResponse as the
 * reply type and gives it with the listener to the context's DataManager. The echo pairs are
 * class-wide and must be added before the send they belong to.
 */
package com.brivibex.kmb.model.dematdpstatementofbilling;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class DematDPStatementOfBillingRequest implements MSFReqModel, MSFResModel {

	// Service
	public static final String SERVICE_NAME = "DPStatementOfBilling";
	public static final String SERVICE_GROUP = "Demat";
	public static final String SERVICE_VERSION = "1.0.0";

	// Echo
	private static JSONObject echoParams = null;
	
	// Instance Variables
	private String asOnDate = null;
	/**
	 * asOnDate is kept and sent as a plain string, and no date format is checked anywhere in this
	 * class.
	 */
	private String CRN = null;
	private String clientID = null;
	

	//============================================== Construction / Initilisation ==========================================//
	public DematDPStatementOfBillingRequest() {}

	//================================================ Setters/Getters ====================================================//
	public String getAsOnDate() {
		return this.asOnDate;
	}

	public void setAsOnDate(String asOnDate) {
		this.asOnDate = asOnDate;
	}
	public String getCRN() {
		return this.CRN;
	}

	public void setCRN(String CRN) {
		this.CRN = CRN;
	}
	public String getClientID() {
		return this.clientID;
	}

	public void setClientID(String clientID) {
		this.clientID = clientID;
	}


	/**
	 * The first call after a send creates a new echo object, and later calls add to it or replace
	 * an equal key. A JSONException is printed and drops only the pair being added.
	 */
	public static void addEchoParam(String key, String value) {
		try {
			if(DematDPStatementOfBillingRequest.echoParams == null)
				DematDPStatementOfBillingRequest.echoParams = new JSONObject();
			DematDPStatementOfBillingRequest.echoParams.put(key, value);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	//================================================ Request Handling Methods ====================================================//
	public static void sendRequest(DematDPStatementOfBillingRequest req, Context context, ResponseListener listener) {
		// If serializing the fields throws, the trace is printed and the request is not sent.
		try {
			DematDPStatementOfBillingRequest.sendRequest(req.toJSONObject(), context, listener);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Deprecated: Create a DematDPStatementOfBillingRequest object and use sendRequest(DematDPStatementOfBillingRequest req, Context context, ResponseListener listener) method to send the request.
	 */
	@Deprecated 
	public static void sendRequest(String CRN, String asOnDate, String clientID, Context context, ResponseListener listener) {
		// Arguments arrive in the order CRN, asOnDate, clientID. Since all three are strings, a
		// caller who swaps two of them still compiles and sends the wrong values.
		DematDPStatementOfBillingRequest request = new DematDPStatementOfBillingRequest();
			request.setCRN(CRN);
			request.setAsOnDate(asOnDate);
			request.setClientID(clientID);
		try {
			DematDPStatementOfBillingRequest.sendRequest(request.toJSONObject(), context, listener);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The pending echo object is handed to this request and the static field is set to null at
	 * once. Each batch of echo pairs therefore rides on one request only, and a following send has
	 * none unless more are added.
	 */
	public static void sendRequest(JSONObject jsonObject, Context context, ResponseListener listener) throws JSONException {
		ServiceRequest request = new ServiceRequest(context, jsonObject);
		if(DematDPStatementOfBillingRequest.echoParams != null) {
			request.setEchoObject(DematDPStatementOfBillingRequest.echoParams);
			DematDPStatementOfBillingRequest.echoParams = null;
		}
		request.setResponseClass(DematDPStatementOfBillingResponse.class);
		request.setServiceRoute(DematDPStatementOfBillingRequest.SERVICE_GROUP, DematDPStatementOfBillingRequest.SERVICE_NAME, DematDPStatementOfBillingRequest.SERVICE_VERSION);
		DataManager dm = DataManager.getInstance(context);
		dm.sendRequest(request, listener);
	}


	//================================================ MSFModel Interface Methods ====================================================//
	@Override
	public JSONObject toJSONObject() throws JSONException {
		// A null field produces no key, because JSONObject.put with null stores nothing. If only
		// CRN and clientID are set, the body holds just those two keys.
		JSONObject object = new JSONObject();
		object.put("asOnDate", this.asOnDate);
		object.put("CRN", this.CRN);
		object.put("clientID", this.clientID);

		return object;
	}

	/**
	 * Each missing key becomes "" through optString. Serializing with asOnDate unset and parsing
	 * the result back gives asOnDate equal to "" rather than null.
	 */
	@Override
	public MSFResModel fromJSON(JSONObject jsonObject) {
		this.asOnDate = jsonObject.optString("asOnDate");
		this.CRN = jsonObject.optString("CRN");
		this.clientID = jsonObject.optString("clientID");
		return this;
	}


}
