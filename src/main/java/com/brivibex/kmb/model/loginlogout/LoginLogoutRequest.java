/*
 * Builds and sends the Login/Logout service call, which carries no fields: toJSONObject returns a
 * new empty JSONObject and fromJSON returns the instance unchanged. Both convenience overloads of
 * sendRequest produce that empty payload and pass it to the JSONObject overload. That overload
 * wraps the payload in a ServiceRequest, attaches and clears any pending static echo parameters,
 * names LoginLogoutResponse as the reply type, sets the route and submits it through DataManager
 * with the listener.
 */
package com.brivibex.kmb.model.loginlogout;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginLogoutRequest implements MSFReqModel ,MSFResModel
{
	public static final String SERVICE_GROUP = "Login";
	public static final String SERVICE_NAME = "Logout";
	public static final String SERVICE_VERSION = "1.0.0";
	

	private static JSONObject echoParams = null;
	
	public static void addEchoParam(String paramName, String paramValue)
	{
		try
		{
			if(echoParams == null)
				echoParams = new JSONObject();
			
			echoParams.put(paramName, paramValue);
		}
		catch(JSONException e)
		{
			e.printStackTrace();
		}
	}
	

		
	@Deprecated
	public static void sendRequest(Context context, ResponseListener responseListener)
	{
		LoginLogoutRequest requestBean = new LoginLogoutRequest();
		
		try 
		{
			sendRequest(requestBean.toJSONObject(), context, responseListener);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}		
	}
	
	public static void sendRequest(LoginLogoutRequest requestBean, Context context, ResponseListener responseListener)
	{
		try
		{
			sendRequest(requestBean.toJSONObject(), context, responseListener);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Here the payload is taken as supplied rather than built from a bean, so the caller decides
	 * what is sent under the Logout route.
	 */
	public static void sendRequest(JSONObject jsonRequest, Context context, ResponseListener responseListener)
	throws JSONException
	{
		ServiceRequest request = new ServiceRequest(context, jsonRequest);
		
		if(echoParams != null)
		{
			request.setEchoObject(echoParams);
			echoParams = null;
		}
		
		request.setResponseClass(LoginLogoutResponse.class);
		request.setServiceRoute(SERVICE_GROUP, SERVICE_NAME, SERVICE_VERSION);
		DataManager.getInstance(context).execute(request, responseListener);
	}
	
	@Override
	public MSFResModel fromJSON(JSONObject jsonResponse)
	{
		return this;
	}
	@Override
	public JSONObject toJSONObject() {
		JSONObject jsonResponse = new JSONObject();
		return jsonResponse;
	}
		
}
