/*
 * Serializes a single CRN value into a request body and hands it, with a fixed route and
 * ApptoAppValidateSessionResponse as the reply class, to the shared DataManager for dispatch. The
 * three sendRequest overloads all end in the JSONObject variant, which is the only place that
 * attaches and then clears the static echoParams. Callers who want extra echoed values must
 * therefore call addEchoParam before sending, and those values go out on exactly the next request
 * sent through this class.
 */
package com.brivibex.kmb.model.apptoappvalidatesession;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings({ "UnusedDeclaration", "unused" })
public class ApptoAppValidateSessionRequest implements MSFReqModel, MSFResModel {
	public static final String SERVICE_GROUP = "ApptoApp";
	public static final String SERVICE_NAME = "ValidateSession";
	public static final String SERVICE_VERSION = "1.0.0";
	private String CRN;
	
	//static field to add any additional params to request
	private static JSONObject echoParams = null;

	// Repeated calls accumulate into one shared object, and reusing a key replaces its earlier
	// value.
	public static void addEchoParam(String key, String value) {
		try {
			if (echoParams == null) {
				echoParams = new JSONObject();
			}
			echoParams.put(key, value);
		} catch (JSONException e) {
			//only thrown for a null key; log the stack trace and continue on 
			e.printStackTrace();
		}
	}

	// If building the JSON fails, the exception is printed and nothing is sent, so any pending
	// echo params stay queued for the following send.
	public static void sendRequest(ApptoAppValidateSessionRequest req, Context context, ResponseListener listener) {

		//Network call for service Request request
		try {
			JSONObject jsonObject = req.toJSONObject();
			sendRequest(jsonObject, context, listener);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Deprecated
	public static void sendRequest(String CRN, Context context, ResponseListener listener) {
		ApptoAppValidateSessionRequest req = new ApptoAppValidateSessionRequest();
		req.setCRN(CRN);
		
		
		try {
			JSONObject jsonObject = req.toJSONObject();
			sendRequest(jsonObject, context, listener);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public static void sendRequest(JSONObject req, Context context, ResponseListener listener) throws JSONException {

		
		//Network call for service Request request
		ServiceRequest request = new ServiceRequest(context, req);
		// Clearing right after attaching keeps echo params from being sent again with later
		// requests.
		if (echoParams != null) {
			request.setEchoObject(echoParams);
			echoParams = null;
		}
		request.setResponseClass(ApptoAppValidateSessionResponse.class);
		request.setServiceRoute(SERVICE_GROUP, SERVICE_NAME, SERVICE_VERSION);


		//Getting DataManager and sending network request for Service Request request
		DataManager.getInstance(context).sendRequest(request, listener);
	}

	@Override
	public MSFResModel fromJSON(JSONObject object) {
		// optString yields an empty string, not null, when the key is absent.
		this.CRN = object.optString("CRN");
		return this;
	}

	public String getCRN() {
		return CRN;
	}

	public void setCRN(String CRN) {
		this.CRN = CRN;
	}

	@Override
	public JSONObject toJSONObject() throws JSONException {
		JSONObject retObj = new JSONObject();
		retObj.put("CRN", CRN);
		return retObj;
	}
}
