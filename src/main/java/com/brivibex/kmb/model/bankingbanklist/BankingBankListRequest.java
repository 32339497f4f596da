/*
 * Sends the Banking/BankList 1.0.0 service call, whose only body field is transType. Calls flow
 * from either the instance overload or the deprecated string overload into the JSONObject
 * overload. That overload wraps the body in a ServiceRequest, adds any queued echo parameters
 * once, sets BankingBankListResponse as the response class with the route, and sends it through
 * DataManager. Echo parameters added through the static addEchoParam are shared by all callers
 * until the next send.
 */
package com.brivibex.kmb.model.bankingbanklist;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class BankingBankListRequest implements MSFReqModel, MSFResModel
{
	private String transType;

	public static final String SERVICE_VERSION = "1.0.0";
	public static final String SERVICE_GROUP = "Banking";
	public static final String SERVICE_NAME = "BankList";

	/**
	 * Null means no echo parameters are queued. Only the JSONObject sendRequest resets it.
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

	public static void sendRequest(BankingBankListRequest req, Context mContext, ResponseListener listener)
	{
		try {
			sendRequest(req.toJSONObject(), mContext, listener);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Deprecated
	public static void sendRequest(String transType, Context mContext, ResponseListener listener)
	{
		BankingBankListRequest req = new BankingBankListRequest();
		req.setTransType(transType);

		try {
			sendRequest(req.toJSONObject(), mContext, listener);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Declares JSONException instead of catching it, unlike the other overloads, so direct callers
	 * must handle it. The echo object is cleared before DataManager is called.
	 */
	public static void sendRequest(JSONObject jsonObj, Context mContext, ResponseListener listener) throws JSONException
	{
		ServiceRequest serviceRequest = new ServiceRequest(mContext, jsonObj);
		if (echoParams != null) {
			serviceRequest.setEchoObject(echoParams);
			echoParams = null;
		}
		serviceRequest.setResponseClass(BankingBankListResponse.class);
		serviceRequest.setServiceRoute(SERVICE_GROUP, SERVICE_NAME, SERVICE_VERSION);
		DataManager.getInstance(mContext).sendRequest(serviceRequest, listener);
	}

	@Override
	public MSFResModel fromJSON(JSONObject jsonObject)
	{
		transType = jsonObject.optString("transType");
		return this;
	}

	public String getTransType()
	{
		return this.transType;
	}

	public void setTransType(String transType)
	{
		this.transType = transType;
	}

	@Override
	public JSONObject toJSONObject() throws JSONException
	{
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("transType", this.transType);
		return jsonObject;
	}
}
