/*
 * Builds the request for the Recharge SpecialRecharge service at version 1.0.0, carrying only a
 * mobile number and an operator, and hands it to DataManager for sending. The instance overload
 * and the deprecated argument overload both convert to JSON and end in the JSONObject overload.
 * That overload attaches pending echo parameters, sets RechargeSpecialRechargeResponse as the
 * reply class and sets the route. The static echo parameters are shared by all callers of this
 * class and are used up by the next send.
 */
package com.brivibex.kmb.model.rechargespecialrecharge;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class RechargeSpecialRechargeRequest implements MSFReqModel, MSFResModel {

	public static final String SERVICE_VERSION = "1.0.0"; 
	public static final String SERVICE_GROUP = "Recharge"; 
	public static final String SERVICE_NAME = "SpecialRecharge"; 

	/**
	 * Pending echo parameters for the next send only, null when none are waiting.
	 */
	private static JSONObject echoParams = null;
	public static void addEchoParam(String key, String val)
	{
		try
		{
			if(echoParams == null)
				echoParams = new JSONObject();
			echoParams.put(key, val);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

	public static void sendRequest(RechargeSpecialRechargeRequest req, Context mContext, ResponseListener mListener)
	{
		try
		{
			sendRequest(req.toJSONObject(),mContext,mListener);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

	@Deprecated
	public static void sendRequest(String mobileNo, String operator, Context mContext, ResponseListener mListener)
	{
		RechargeSpecialRechargeRequest req = new RechargeSpecialRechargeRequest();
		req.setMobileNo(mobileNo);
		req.setOperator(operator);
		try
		{
			sendRequest(req.toJSONObject(),mContext,mListener);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

	public static void sendRequest(JSONObject reqObj, Context mContext, ResponseListener mListener) throws JSONException
	{
		ServiceRequest req = new ServiceRequest(mContext,reqObj);
		// Resetting after attaching keeps these parameters from also riding on later requests.
		if(echoParams != null)
		{
			req.setEchoObject(echoParams);
			echoParams = null;
		}
		req.setResponseClass(RechargeSpecialRechargeResponse.class);
		req.setServiceRoute(SERVICE_GROUP, SERVICE_NAME, SERVICE_VERSION);
		DataManager.getInstance(mContext).sendRequest(req, mListener);
	}

	private String mobileNo;
	private String operator;

	public String getMobileNo() {
		return mobileNo;
	}
	public String getOperator() {
		return operator;
	}
	public void setMobileNo(String mobileNo) {
		this.mobileNo = mobileNo;
	}
	public void setOperator(String operator) {
		this.operator = operator;
	}

	/**
	 * With org.json, a null field removes its key, so an unset number or operator is left out of
	 * the body.
	 */
	@Override
	public JSONObject toJSONObject() throws JSONException {
		JSONObject reqObj = new JSONObject();
		reqObj.put("mobileNo", mobileNo);
		reqObj.put("operator", operator);
		return reqObj;
	}

	/**
	 * Missing keys become empty strings through optString.
	 */
	@Override
	public MSFResModel fromJSON(JSONObject resObj) {
		mobileNo = resObj.optString("mobileNo");
		operator = resObj.optString("operator");
		return this;
	}

}
