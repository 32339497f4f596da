/*
 * Builds the Banking/AccountTypes 1.0.0 service call from a CRN and a transType and hands it to
 * DataManager. Every sendRequest overload ends in the JSONObject variant. That variant wraps the
 * body in a ServiceRequest, attaches any pending echo parameters, sets BankingAccountTypesResponse
 * as the response class along with the route, and sends it with the listener. Echo parameters live
 * in one static object shared by the whole class, so those added before a send go out with the
 * next request only.
 */
package com.brivibex.kmb.model.bankingaccounttypes;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class BankingAccountTypesRequest implements MSFReqModel, MSFResModel
{
	private String CRN;
	private String transType;

	public static final String SERVICE_VERSION = "1.0.0";
	public static final String SERVICE_GROUP = "Banking";
	public static final String SERVICE_NAME = "AccountTypes";

	/**
	 * Stays null until addEchoParam is called. sendRequest resets it to null after attaching it,
	 * so each batch of parameters is used once.
	 */
	private static JSONObject echoParams = null;

	public static void addEchoParam(String key, String val)
	{
		try {
			if (echoParams == null) {
				echoParams = new JSONObject();
			}
			echoParams.put(key, val);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * If building the JSON body fails, the stack trace is printed and nothing is sent, so the
	 * listener is never handed on.
	 */
	public static void sendRequest(BankingAccountTypesRequest req, Context mContext, ResponseListener listener)
	{
		try {
			sendRequest(req.toJSONObject(), mContext, listener);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Deprecated
	public static void sendRequest(String CRN, String transType, Context mContext, ResponseListener listener)
	{
		BankingAccountTypesRequest req = new BankingAccountTypesRequest();
		req.setCRN(CRN);
		req.setTransType(transType);

		try {
			sendRequest(req.toJSONObject(), mContext, listener);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public static void sendRequest(JSONObject jsonObj, Context mContext, ResponseListener listener) throws JSONException
	{
		ServiceRequest serviceRequest = new ServiceRequest(mContext, jsonObj);
		if (echoParams != null) {
			serviceRequest.setEchoObject(echoParams);
			echoParams = null;
		}
		serviceRequest.setResponseClass(BankingAccountTypesResponse.class);
		serviceRequest.setServiceRoute(SERVICE_GROUP, SERVICE_NAME, SERVICE_VERSION);
		DataManager.getInstance(mContext).sendRequest(serviceRequest, listener);
	}

	@Override
	public MSFResModel fromJSON(JSONObject jsonObject)
	{
		// Absent keys become empty strings rather than null.
		CRN = jsonObject.optString("CRN");
		transType = jsonObject.optString("transType");
		return this;
	}

	public String getCRN()
	{
		return this.CRN;
	}

	public String getTransType()
	{
		return this.transType;
	}

	public void setCRN(String CRN)
	{
		this.CRN = CRN;
	}

	public void setTransType(String transType)
	{
		this.transType = transType;
	}

	@Override
	public JSONObject toJSONObject() throws JSONException
	{
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("CRN", this.CRN);
		jsonObject.put("transType", this.transType);
		return jsonObject;
	}
}
