/*
 * Builds the AccountInfo request, a JSON body holding CRN and accNo, and hands it to DataManager.
 * It sets the Banking/AccountInfo/1.0.0 route and names BankingAccountInfoResponse as the reply
 * class. Callers pass a model, the two strings, or a ready JSONObject; the first two convert to
 * JSON and delegate to the third. Optional echo parameters are gathered in a static object
 * beforehand and consumed by the next send.
 */
package com.brivibex.kmb.model.bankingaccountinfo;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class BankingAccountInfoRequest implements MSFReqModel, MSFResModel{
	private String CRN;
	private String accNo;

	/**
	 * Shared across all instances and calls: it collects pairs from addEchoParam until the next
	 * sendRequest takes it and clears it.
	 */
	private static JSONObject echoParams = null;
	public static final String SERVICE_GROUP = "Banking";
	public static final String SERVICE_NAME = "AccountInfo";
	public static final String SERVICE_VERSION = "1.0.0";

	public static void addEchoParam(final String key, final String value) {
		try {
			if(echoParams == null) {
				echoParams = new JSONObject();
			}
			echoParams.put(key, value);
		}
		catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public static void sendRequest(final BankingAccountInfoRequest model, final Context context, final ResponseListener responseHandler) {
		try {
			// A JSONException from toJSONObject is only printed here, so no request is sent and
			// the listener is never handed to DataManager.
			sendRequest(model.toJSONObject(), context, responseHandler);
		}
		catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Deprecated
	public static void sendRequest(final String CRN, final String accNo, final Context context, final ResponseListener responseHandler){
		final BankingAccountInfoRequest requestModel = new BankingAccountInfoRequest();
		requestModel.setCRN(CRN);
		requestModel.setAccNo(accNo);
		try {
			sendRequest(requestModel.toJSONObject(), context, responseHandler);
		}
		catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public static void sendRequest(final JSONObject input, final Context context, final ResponseListener responseHandler)
		throws JSONException
	{
		final ServiceRequest request = new ServiceRequest(context, input);
		if(echoParams != null) {
			request.setEchoObject(echoParams);
			// Clearing after attaching ties each set of echo parameters to exactly one request; a
			// later send without new addEchoParam calls carries none.
			echoParams = null;
		}
		request.setResponseClass(BankingAccountInfoResponse.class);
		request.setServiceRoute(SERVICE_GROUP, SERVICE_NAME, SERVICE_VERSION);
		DataManager.getInstance(context).sendRequest(request, responseHandler);
	}

	@Override
	public MSFResModel fromJSON(final JSONObject input) {
		CRN = input.optString("CRN");
		accNo = input.optString("accNo");
		return this;
	}

	public String getAccNo() {
		return accNo;
	}

	public String getCRN() {
		return CRN;
	}

	public void setAccNo(final String accNo) {
		this.accNo = accNo;
	}

	public void setCRN(final String CRN) {
		this.CRN = CRN;
	}

	@Override
	public JSONObject toJSONObject() throws JSONException {
		final JSONObject object = new JSONObject();
		object.put("CRN", CRN);
		object.put("accNo", accNo);
		return object;
	}
}
