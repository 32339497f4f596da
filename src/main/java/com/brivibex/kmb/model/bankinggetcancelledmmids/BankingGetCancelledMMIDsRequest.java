/*
 * Sends a request for cancelled MMIDs, keyed only by CRN, to the Banking/GetCancelledMMIDs service
 * at version 1.0.0. The model and deprecated overloads serialize first and then call the JSON
 * overload. That overload builds the ServiceRequest, attaches and clears any pending echo
 * parameters, and names BankingGetCancelledMMIDsResponse as the type the reply is parsed into. It
 * then dispatches the request through the DataManager instance for the given context.
 */
package com.brivibex.kmb.model.bankinggetcancelledmmids;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings({"unused", "WeakerAccess"})
public class BankingGetCancelledMMIDsRequest implements MSFReqModel, MSFResModel {

	public static final String SERVICE_GROUP = "Banking";
	public static final String SERVICE_NAME = "GetCancelledMMIDs";
	public static final String SERVICE_VERSION = "1.0.0";
	// Class-wide store for echo parameters between addEchoParam and the next send; null when
	// empty.
	private static JSONObject echoParams = null;
	
	public static void addEchoParam(String name, String value) {
		try {
			if (echoParams == null) {
			echoParams = new JSONObject();
			}
			echoParams.put(name, value);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public static void sendRequest(BankingGetCancelledMMIDsRequest reqModel, Context context, ResponseListener listener) {
		try {
			sendRequest(reqModel.toJSONObject(), context, listener);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	@Deprecated
	public static void sendRequest(String cRN, Context context, ResponseListener listener) {
		BankingGetCancelledMMIDsRequest reqModel = new BankingGetCancelledMMIDsRequest();
		reqModel.setCRN(cRN);
		try {
			sendRequest(reqModel.toJSONObject(), context, listener);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public static void sendRequest(JSONObject jsonRequestObject, Context context, ResponseListener listener) throws JSONException {
		ServiceRequest request = new ServiceRequest(context, jsonRequestObject);
		// pending echo parameters go with this request only
		if (echoParams != null) { request.setEchoObject(echoParams); echoParams = null; }
		request.setResponseClass(BankingGetCancelledMMIDsResponse.class);
		request.setServiceRoute(SERVICE_GROUP, SERVICE_NAME, SERVICE_VERSION);
		DataManager manager = DataManager.getInstance(context);
		manager.send(request, listener);
	}

    private String CRN;

	@Override
	public MSFResModel fromJSON(JSONObject json) {
		this.CRN = json.optString("CRN");
		return this;
	}

	/** Returns CRN **/
    public String getCRN() {
        return CRN;
    }
	/** Sets CRN **/
    public void setCRN(String cRN) {
        CRN = cRN;
    }

	@Override
	public JSONObject toJSONObject() throws JSONException {
		JSONObject json = new JSONObject();
		json.put("CRN", this.CRN);
		return json;
	}
}
