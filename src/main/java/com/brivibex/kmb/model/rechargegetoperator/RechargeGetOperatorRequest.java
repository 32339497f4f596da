/*
 * Sends the Recharge/GetOperator service call with one field, mobileNo, and names
 * RechargeGetOperatorResponse as the reply class. The model-taking sendRequest overload and the
 * deprecated string-taking overload both serialize to JSON and hand off to the JSON overload. That
 * overload attaches any queued echo parameters, clears the queue and executes through the
 * DataManager for the given context.
 */
package com.brivibex.kmb.model.rechargegetoperator;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class RechargeGetOperatorRequest implements MSFReqModel, MSFResModel
{
	private String mobileNo;

	public static final String SERVICE_GROUP = "Recharge";
	public static final String SERVICE_NAME = "GetOperator";
	public static final String SERVICE_VERSION = "1.0.0";

	/**
	 * This is a class-wide queue shared by all requests of this service; null means nothing is
	 * queued.
	 */
	private static JSONObject echoParams = null;

	public static void addEchoParam(String key, String value)
	{
		try {
			if(echoParams == null)
			{
				echoParams = new JSONObject();
			}
			echoParams.put(key,value);
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public MSFResModel fromJSON(JSONObject jsObj)
	{ 
		// A missing mobileNo becomes an empty string through optString.
		this.mobileNo = jsObj.optString("mobileNo");
		return this;
	}

	public String getMobileNo() {
		return mobileNo;
	}

	public void setMobileNo(String mobileNo) {
		this.mobileNo = mobileNo;
	}

	@Override
	public JSONObject toJSONObject() throws JSONException
	{
		JSONObject jsObj = new JSONObject();
		// A null mobileNo leaves the key out entirely, since org.json drops a key whose value is
		// null.
		jsObj.put("mobileNo", mobileNo);
		return jsObj;
	}

	public static void sendRequest(RechargeGetOperatorRequest reqModel, Context context, ResponseListener listener)
	{
		try 
		{
			// If serialization fails, the error is printed and no request is sent, so the listener
			// is not called from here.
			sendRequest(reqModel.toJSONObject(), context, listener);
		} 
		catch (JSONException e) 
		{
			e.printStackTrace();
		}
	}
	
	@Deprecated
	public static void sendRequest(String mobileNo, Context context, ResponseListener listener)
	{
		RechargeGetOperatorRequest ser = new RechargeGetOperatorRequest();
		ser.setMobileNo(mobileNo);
		try 
		{
			sendRequest(ser.toJSONObject(), context, listener);
		} 
		catch (JSONException e) 
		{
			e.printStackTrace();
		}
	}

	public static void sendRequest(JSONObject reqModelObj, Context context, ResponseListener listener) throws JSONException
	{
		ServiceRequest serviceRequest = new ServiceRequest(context,reqModelObj);
		// Pending echo params go with this request only, then are cleared
		if(echoParams != null)
		{
			serviceRequest.setEchoObject(echoParams);
			echoParams = null;
		}
		serviceRequest.setResponseClass(RechargeGetOperatorResponse.class);
		serviceRequest.setServiceRoute(SERVICE_GROUP, SERVICE_NAME, SERVICE_VERSION);
		
		DataManager.getInstance(context).execute(serviceRequest, listener);		
	}
}
