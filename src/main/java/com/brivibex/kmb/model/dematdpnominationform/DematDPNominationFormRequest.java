/*
 * Builds and sends the Demat DPNominationForm service call from a CRN and a client ID. A caller
 * fills an instance through the setters and passes it to sendRequest, or uses the deprecated
 * overload that does this step for it. Both paths turn the fields into JSON with toJSONObject and
 * end in the JSONObject overload. That overload wraps the body in a ServiceRequest, routes it by
 * group, name and version, names DematDPNominationFormResponse as the reply type and hands it to
 * the context's DataManager with the listener. Echo pairs from addEchoParam sit in one class-wide
 * object and must be added before the send that should carry them.
 */
package com.brivibex.kmb.model.dematdpnominationform;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class DematDPNominationFormRequest implements MSFReqModel, MSFResModel {

	// Service
	public static final String SERVICE_NAME = "DPNominationForm";
	public static final String SERVICE_GROUP = "Demat";
	public static final String SERVICE_VERSION = "1.0.0";

	// Echo
	private static JSONObject echoParams = null;
	
	// Instance Variables
	private String CRN = null;
	private String clientID = null;
	

	//============================================== Construction / Initilisation ==========================================//
	public DematDPNominationFormRequest() {}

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
	 * Creates the shared echo object on the first call after a send, then adds the pair or
	 * replaces an existing key. On a JSONException the stack trace is printed and this pair is
	 * dropped, while any earlier pairs stay in place.
	 */
	public static void addEchoParam(String key, String value) {
		try {
			if(DematDPNominationFormRequest.echoParams == null)
				DematDPNominationFormRequest.echoParams = new JSONObject();
			DematDPNominationFormRequest.echoParams.put(key, value);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	//================================================ Request Handling Methods ====================================================//
	public static void sendRequest(DematDPNominationFormRequest req, Context context, ResponseListener listener) {
		// If toJSONObject throws, the trace is printed and nothing is sent.
		try {
			DematDPNominationFormRequest.sendRequest(req.toJSONObject(), context, listener);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Deprecated: Create a DematDPNominationFormRequest object and use sendRequest(DematDPNominationFormRequest req, Context context, ResponseListener listener) method to send the request.
	 */
	@Deprecated 
	public static void sendRequest(String CRN, String clientID, Context context, ResponseListener listener) {
		DematDPNominationFormRequest request = new DematDPNominationFormRequest();
			request.setCRN(CRN);
			request.setClientID(clientID);
		try {
			DematDPNominationFormRequest.sendRequest(request.toJSONObject(), context, listener);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Any pending echo pairs go onto this request, and the static field is cleared at once. They
	 * therefore travel with exactly one request, and the next send of this class carries none
	 * unless addEchoParam is called again.
	 */
	public static void sendRequest(JSONObject jsonObject, Context context, ResponseListener listener) throws JSONException {
		ServiceRequest request = new ServiceRequest(context, jsonObject);
		if(DematDPNominationFormRequest.echoParams != null) {
			request.setEchoObject(DematDPNominationFormRequest.echoParams);
			DematDPNominationFormRequest.echoParams = null;
		}
		request.setResponseClass(DematDPNominationFormResponse.class);
		request.setServiceRoute(DematDPNominationFormRequest.SERVICE_GROUP, DematDPNominationFormRequest.SERVICE_NAME, DematDPNominationFormRequest.SERVICE_VERSION);
		DataManager dm = DataManager.getInstance(context);
		dm.sendRequest(request, listener);
	}


	//================================================ MSFModel Interface Methods ====================================================//
	@Override
	public JSONObject toJSONObject() throws JSONException {
		// JSONObject.put with a null value stores no key, so an unset field is left out of the
		// body instead of being sent as JSON null.
		JSONObject object = new JSONObject();
		object.put("CRN", this.CRN);
		object.put("clientID", this.clientID);

		return object;
	}

	/**
	 * Reads the same two keys back. optString returns an empty string for a missing key, so a
	 * request serialized with CRN unset comes back with CRN equal to "" rather than null.
	 */
	@Override
	public MSFResModel fromJSON(JSONObject jsonObject) {
		this.CRN = jsonObject.optString("CRN");
		this.clientID = jsonObject.optString("clientID");
		return this;
	}


}
