/*
 * Sends a bill-count query, carrying a CRN and a type, to the Banking/GetBillCount service at
 * version 1.0.0. The model and deprecated overloads serialize a request object and then call the
 * JSON overload. That overload attaches any pending echo parameters and sets
 * BankingGetBillCountResponse as the reply class. It then fixes the service route and passes the
 * request to the DataManager for the context. The class also implements fromJSON, so a request can
 * be rebuilt from a JSON object with the same two keys.
 */
package com.brivibex.kmb.model.bankinggetbillcount;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings({"unused", "WeakerAccess"})
public class BankingGetBillCountRequest implements MSFReqModel, MSFResModel {

	public static final String SERVICE_GROUP = "Banking";
	public static final String SERVICE_NAME = "GetBillCount";
	public static final String SERVICE_VERSION = "1.0.0";
	// Static, so echo parameters added by one caller ride on the next send made by any caller.
	// Null means none are pending.
	private static JSONObject echoParams = null;
	
	// Values accumulate across calls until a send clears them. A repeated name replaces its
	// earlier value.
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
	
	public static void sendRequest(BankingGetBillCountRequest reqModel, Context context, ResponseListener listener) {
		try {
			sendRequest(reqModel.toJSONObject(), context, listener);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	@Deprecated
	public static void sendRequest(String cRN, String type, Context context, ResponseListener listener) {
		BankingGetBillCountRequest reqModel = new BankingGetBillCountRequest();
		reqModel.setCRN(cRN);
		reqModel.setType(type);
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
		request.setResponseClass(BankingGetBillCountResponse.class);
		request.setServiceRoute(SERVICE_GROUP, SERVICE_NAME, SERVICE_VERSION);
		DataManager manager = DataManager.getInstance(context);
		manager.send(request, listener);
	}
	
    private String CRN;
    private String type;

	@Override
	public MSFResModel fromJSON(JSONObject json) {
		this.CRN = json.optString("CRN");
		this.type = json.optString("type");
		return this;
	}

	/** Returns CRN **/
    public String getCRN() {
        return CRN;
    }
    /** Returns type **/
    public String getType() {
        return type;
    }
	/** Sets CRN **/
    public void setCRN(String cRN) {
        CRN = cRN;
    }
    /** Sets type **/
    public void setType(String type) {
        this.type = type;
    }

	// With CRN set and type null, only CRN appears in the object. Reading that object back with
	// fromJSON then gives type as an empty string, not null.
	@Override
	public JSONObject toJSONObject() throws JSONException {
		JSONObject json = new JSONObject();
		json.put("CRN", this.CRN);
		json.put("type", this.type);
		return json;
	}
}
