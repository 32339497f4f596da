/*
 * Sends the Recharge/GetMobileOperator service call, which carries no input fields, and names
 * RechargeGetMobileOperatorResponse as the class for the reply. Callers may queue echo parameters
 * with addEchoParam before sending. The two other sendRequest overloads build JSON and pass it to
 * the JSON-taking overload. That overload attaches the whole queue to the request it builds,
 * empties the queue, and executes through the DataManager for the given context, which reports to
 * the listener.
 */
package com.brivibex.kmb.model.rechargegetmobileoperator;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class RechargeGetMobileOperatorRequest implements MSFReqModel, MSFResModel
{
	public static final String SERVICE_GROUP = "Recharge";
	public static final String SERVICE_NAME = "GetMobileOperator";
	public static final String SERVICE_VERSION = "1.0.0";

	/**
	 * This queue is shared by every request of this service, not kept per instance. It stays null
	 * until the first addEchoParam and goes back to null after each send.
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
		return this;
	}

	@Override
	public JSONObject toJSONObject()
	{
		return new JSONObject();
	}
	
	@Deprecated
	public static void sendRequest(Context context, ResponseListener listener)
	{
		RechargeGetMobileOperatorRequest ser = new RechargeGetMobileOperatorRequest();
		try 
		{
			sendRequest(ser.toJSONObject(), context, listener);
		} 
		catch (JSONException e) 
		{
			e.printStackTrace();
		}
	}
	
	public static void sendRequest(RechargeGetMobileOperatorRequest reqModel, Context context, ResponseListener listener)
	{
		try 
		{
			sendRequest(reqModel.toJSONObject(), context, listener);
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
		serviceRequest.setResponseClass(RechargeGetMobileOperatorResponse.class);
		serviceRequest.setServiceRoute(SERVICE_GROUP, SERVICE_NAME, SERVICE_VERSION);
		
		DataManager.getInstance(context).execute(serviceRequest, listener);
	}
}
