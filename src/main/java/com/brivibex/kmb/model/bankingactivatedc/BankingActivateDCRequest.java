/*
 * Sends the Banking/ActivateDC 1.0.0 service call carrying a DCNo and an accNo. The instance
 * overload and the deprecated field-based overload both serialize to JSON and delegate to the
 * JSONObject overload. That overload builds the ServiceRequest, attaches queued echo parameters,
 * names BankingActivateDCResponse as the response class, sets the route and sends through the
 * DataManager instance for the context. Echo parameters are static, so they belong to the class
 * rather than to one request object.
 */
package com.brivibex.kmb.model.bankingactivatedc;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class BankingActivateDCRequest implements MSFReqModel, MSFResModel
{
	private String DCNo;
	private String accNo;

	public static final String SERVICE_VERSION = "1.0.0";
	public static final String SERVICE_GROUP = "Banking";
	public static final String SERVICE_NAME = "ActivateDC";

	/**
	 * Accumulates key/value pairs from addEchoParam. The next send attaches them and clears the
	 * field, so later requests start without them.
	 */
	private static JSONObject echoParams = null;

	public static void addEchoParam(String key, String val)
	{
		try {
			// Created lazily on first use; a repeated key overwrites its earlier value.
			if (echoParams == null) {
				echoParams = new JSONObject();
			}
			echoParams.put(key, val);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public static void sendRequest(BankingActivateDCRequest req, Context mContext, ResponseListener listener)
	{
		try {
			sendRequest(req.toJSONObject(), mContext, listener);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds a throwaway request from the two values. A JSON failure is only printed, and the call
	 * is then not sent.
	 */
	@Deprecated
	public static void sendRequest(String DCNo, String accNo, Context mContext, ResponseListener listener)
	{
		BankingActivateDCRequest req = new BankingActivateDCRequest();
		req.setDCNo(DCNo);
		req.setAccNo(accNo);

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
		serviceRequest.setResponseClass(BankingActivateDCResponse.class);
		serviceRequest.setServiceRoute(SERVICE_GROUP, SERVICE_NAME, SERVICE_VERSION);
		DataManager.getInstance(mContext).sendRequest(serviceRequest, listener);
	}

	@Override
	public MSFResModel fromJSON(JSONObject jsonObject)
	{
		DCNo = jsonObject.optString("DCNo");
		accNo = jsonObject.optString("accNo");
		return this;
	}

	public String getAccNo()
	{
		return this.accNo;
	}

	public String getDCNo()
	{
		return this.DCNo;
	}

	public void setAccNo(String accNo)
	{
		this.accNo = accNo;
	}

	public void setDCNo(String DCNo)
	{
		this.DCNo = DCNo;
	}

	@Override
	public JSONObject toJSONObject() throws JSONException
	{
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("DCNo", this.DCNo);
		jsonObject.put("accNo", this.accNo);
		return jsonObject;
	}
}
