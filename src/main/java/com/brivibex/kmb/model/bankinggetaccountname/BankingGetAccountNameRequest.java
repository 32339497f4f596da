/*
 * Builds and sends the Banking GetAccountName call, whose only field is accNo. sendRequest turns
 * an instance into JSON and forwards it to the JSONObject overload. That overload wraps it in a
 * ServiceRequest with any pending echo parameters, names BankingGetAccountNameResponse as the
 * response class, and hands it to the DataManager. Echo parameters are held in one static object
 * and are cleared by the next send.
 */
package com.brivibex.kmb.model.bankinggetaccountname;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Custom Request class for BankingGetAccountNameRequest.
 */
public class BankingGetAccountNameRequest implements MSFReqModel, MSFResModel {
	public static final String SERVICE_NAME = "GetAccountName";

	public static final String SERVICE_GROUP = "Banking";

	public static final String SERVICE_VERSION = "1.0.0";

	/**
	 * Static and shared by every caller of this class; null means no echo parameters are pending
	 * for the next send.
	 */
	private static JSONObject echoParams = null;

	/**
     * Adds parameter to be used as echo object
     *
	 * @param key
	 * @param value
	 */
	public static void addEchoParam(String key, String value) {
		try {
			if (echoParams == null) {
				echoParams = new JSONObject();
			}
			echoParams.put(key, value);
		}
		catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * A thrown JSONException is only printed, so nothing is sent and any pending echo parameters
	 * stay for the following send.
	 */
	public static void sendRequest(BankingGetAccountNameRequest request, Context context, ResponseListener listener) {
		try {
			sendRequest(request.toJSONObject(), context, listener);
		}
		catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Do not use this method. Use sendRequest(BankingGetAccountNameRequest
	 * request, ...) instead
	 * 
	 * @param accNo
	 * @param context
	 * @param listener
	 */
	@Deprecated
	public static void sendRequest(String accNo, Context context, ResponseListener listener) {
		BankingGetAccountNameRequest request = new BankingGetAccountNameRequest();
		request.setAccNo(accNo);
		try {
			sendRequest(request.toJSONObject(), context, listener);
		}
		catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public static void sendRequest(JSONObject json, Context context, ResponseListener listener) throws JSONException {
		ServiceRequest request = new ServiceRequest(context, json);
		// Clearing the reference right after attaching ties the parameters to this one request.
		if (echoParams != null) {
			request.setEchoObject(echoParams);
			echoParams = null;
		}
		request.setResponseClass(BankingGetAccountNameResponse.class);
		request.setServiceRoute(SERVICE_GROUP, SERVICE_NAME, SERVICE_VERSION);
		DataManager.getInstance(context).send(request, listener);
	}

	private String accNo;

	@Override
	public MSFResModel fromJSON(JSONObject object) {
		// A missing key sets accNo to an empty string rather than null.
		this.accNo = object.optString("accNo");
		return this;
	}

	public String getAccNo() {
		return accNo;
	}

	public void setAccNo(String accNo) {
		this.accNo = accNo;
	}

	@Override
	public JSONObject toJSONObject() throws JSONException {
		JSONObject object = new JSONObject();
		// A null accNo removes the key, so the JSON sent is then empty: {}.
		object.put("accNo", this.accNo);
		return object;
	}
}
