/*
 * Prepares and dispatches the Demat DPPledgeForm service call for a CRN and a client ID. Callers
 * set the fields on an instance and pass it to sendRequest, or call the deprecated overload that
 * builds the instance itself. Each path serializes through toJSONObject and reaches the JSONObject
 * overload. That overload attaches pending echo pairs, sets the Demat/DPPledgeForm/1.0.0 route,
 * registers DematDPPledgeFormResponse as the reply type and passes the request and listener to the
 * DataManager for the context. The echo pairs live in one static object shared by every instance
 * of this class.
 */
package com.brivibex.kmb.model.dematdppledgeform;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class DematDPPledgeFormRequest implements MSFReqModel, MSFResModel {

	// Service
	public static final String SERVICE_NAME = "DPPledgeForm";
	public static final String SERVICE_GROUP = "Demat";
	public static final String SERVICE_VERSION = "1.0.0";

	// Echo
	private static JSONObject echoParams = null;
	
	// Instance Variables
	private String CRN = null;
	private String clientID = null;
	

	//============================================== Construction / Initilisation ==========================================//
	public DematDPPledgeFormRequest() {}

	//================================================ Setters/Getters ====================================================//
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
	 * Starts a fresh echo object if the last send consumed the previous one, then puts the pair,
	 * overwriting an equal key. A JSONException is only printed, so that pair is lost while
	 * earlier pairs remain.
	 */
	public static void addEchoParam(String key, String value) {
		try {
			if(DematDPPledgeFormRequest.echoParams == null)
				DematDPPledgeFormRequest.echoParams = new JSONObject();
			DematDPPledgeFormRequest.echoParams.put(key, value);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	//================================================ Request Handling Methods ====================================================//
	public static void sendRequest(DematDPPledgeFormRequest req, Context context, ResponseListener listener) {
		// A failure to build the JSON body is printed, and the request is not sent.
		try {
			DematDPPledgeFormRequest.sendRequest(req.toJSONObject(), context, listener);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Deprecated: Create a DematDPPledgeFormRequest object and use sendRequest(DematDPPledgeFormRequest req, Context context, ResponseListener listener) method to send the request.
	 */
	@Deprecated 
	public static void sendRequest(String CRN, String clientID, Context context, ResponseListener listener) {
		DematDPPledgeFormRequest request = new DematDPPledgeFormRequest();
			request.setCRN(CRN);
			request.setClientID(clientID);
		try {
			DematDPPledgeFormRequest.sendRequest(request.toJSONObject(), context, listener);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Pending echo pairs are moved onto this request and the static reference is nulled right
	 * away. A second send then starts with no echo data, and pairs meant for it must be added
	 * after this call.
	 */
	public static void sendRequest(JSONObject jsonObject, Context context, ResponseListener listener) throws JSONException {
		ServiceRequest request = new ServiceRequest(context, jsonObject);
		if(DematDPPledgeFormRequest.echoParams != null) {
			request.setEchoObject(DematDPPledgeFormRequest.echoParams);
			DematDPPledgeFormRequest.echoParams = null;
		}
		request.setResponseClass(DematDPPledgeFormResponse.class);
		request.setServiceRoute(DematDPPledgeFormRequest.SERVICE_GROUP, DematDPPledgeFormRequest.SERVICE_NAME, DematDPPledgeFormRequest.SERVICE_VERSION);
		DataManager dm = DataManager.getInstance(context);
		dm.sendRequest(request, listener);
	}


	//================================================ MSFModel Interface Methods ====================================================//
	@Override
	public JSONObject toJSONObject() throws JSONException {
		// Because put with a null value adds no key, fields left unset are omitted from the body.
		JSONObject object = new JSONObject();
		object.put("CRN", this.CRN);
		object.put("clientID", this.clientID);

		return object;
	}

	/**
	 * Missing keys come back as "" from optString, not as null. For example, an object serialized
	 * with clientID unset has no clientID key, and parsing it yields clientID "".
	 */
	@Override
	public MSFResModel fromJSON(JSONObject jsonObject) {
		this.CRN = jsonObject.optString("CRN");
		this.clientID = jsonObject.optString("clientID");
		return this;
	}


}
