/*
 * Builds and dispatches the Demat DPStatementOfHolding service call from a CRN, a client ID and an
 * as-on date. A caller either sets an instance's fields and passes it to sendRequest, or uses the
 * deprecated overload that creates the instance from three strings. Both paths serialize through
 * toJSONObject into the JSONObject overload. That overload moves pending echo pairs onto the
 * request, sets the Demat/DPStatementOfHolding/1.0.0 route, registers
 * DematDPStatementOfHoldingResponse as the reply type and passes everything to the DataManager for
 * the context. The echo store is one static object shared across this class.
 */
package com.brivibex.kmb.model.dematdpstatementofholding;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class DematDPStatementOfHoldingRequest implements MSFReqModel, MSFResModel {

	// Service
	public static final String SERVICE_NAME = "DPStatementOfHolding";
	public static final String SERVICE_GROUP = "Demat";
	public static final String SERVICE_VERSION = "1.0.0";

	// Echo
	private static JSONObject echoParams = null;
	
	// Instance Variables
	private String asOnDate = null;
	/**
	 * asOnDate is an unparsed string and is forwarded exactly as set.
	 */
	private String CRN = null;
	private String clientID = null;
	

	//============================================== Construction / Initilisation ==========================================//
	public DematDPStatementOfHoldingRequest() {}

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
	 * Makes a new echo object when none is pending, then puts the pair, replacing any equal key. A
	 * JSONException is printed, and only this pair is skipped.
	 */
	public static void addEchoParam(String key, String value) {
		try {
			if(DematDPStatementOfHoldingRequest.echoParams == null)
				DematDPStatementOfHoldingRequest.echoParams = new JSONObject();
			DematDPStatementOfHoldingRequest.echoParams.put(key, value);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	//================================================ Request Handling Methods ====================================================//
	public static void sendRequest(DematDPStatementOfHoldingRequest req, Context context, ResponseListener listener) {
		// Should toJSONObject throw, the trace is printed and no request goes out.
		try {
			DematDPStatementOfHoldingRequest.sendRequest(req.toJSONObject(), context, listener);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Deprecated: Create a DematDPStatementOfHoldingRequest object and use sendRequest(DematDPStatementOfHoldingRequest req, Context context, ResponseListener listener) method to send the request.
	 */
	@Deprecated 
	public static void sendRequest(String CRN, String asOnDate, String clientID, Context context, ResponseListener listener) {
		// Parameters come as CRN, asOnDate, clientID and are all strings. Swapping two of them is
		// not caught at compile time, and the swapped values are sent as given.
		DematDPStatementOfHoldingRequest request = new DematDPStatementOfHoldingRequest();
			request.setCRN(CRN);
			request.setAsOnDate(asOnDate);
			request.setClientID(clientID);
		try {
			DematDPStatementOfHoldingRequest.sendRequest(request.toJSONObject(), context, listener);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Echo pairs are attached here and the static field is cleared before the request is even
	 * routed. Pairs added after this call therefore belong to the next send of this class.
	 */
	public static void sendRequest(JSONObject jsonObject, Context context, ResponseListener listener) throws JSONException {
		ServiceRequest request = new ServiceRequest(context, jsonObject);
		if(DematDPStatementOfHoldingRequest.echoParams != null) {
			request.setEchoObject(DematDPStatementOfHoldingRequest.echoParams);
			DematDPStatementOfHoldingRequest.echoParams = null;
		}
		request.setResponseClass(DematDPStatementOfHoldingResponse.class);
		request.setServiceRoute(DematDPStatementOfHoldingRequest.SERVICE_GROUP, DematDPStatementOfHoldingRequest.SERVICE_NAME, DematDPStatementOfHoldingRequest.SERVICE_VERSION);
		DataManager dm = DataManager.getInstance(context);
		dm.sendRequest(request, listener);
	}


	//================================================ MSFModel Interface Methods ====================================================//
	@Override
	public JSONObject toJSONObject() throws JSONException {
		// Keys whose field is null are not written, because put with null adds nothing. For
		// example, with asOnDate unset the body carries only CRN and clientID.
		JSONObject object = new JSONObject();
		object.put("asOnDate", this.asOnDate);
		object.put("CRN", this.CRN);
		object.put("clientID", this.clientID);

		return object;
	}

	/**
	 * optString turns each absent key into "". A round trip through toJSONObject and fromJSON
	 * therefore replaces every null field with an empty string.
	 */
	@Override
	public MSFResModel fromJSON(JSONObject jsonObject) {
		this.asOnDate = jsonObject.optString("asOnDate");
		this.CRN = jsonObject.optString("CRN");
		this.clientID = jsonObject.optString("clientID");
		return this;
	}


}
