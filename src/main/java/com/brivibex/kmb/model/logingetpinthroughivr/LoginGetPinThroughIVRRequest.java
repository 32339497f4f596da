/*
 * Builds and sends the Login/GetPinThroughIVR service call, whose payload is one CRN string stored
 * under the key "CRN". The bean overload and the deprecated string overload both turn their input
 * into a JSONObject and delegate to the JSONObject overload; a JSONException there is printed and
 * the request is not sent. That overload creates the ServiceRequest, attaches any queued echo
 * parameters, names LoginGetPinThroughIVRResponse as the reply type, sets the route from the three
 * constants and submits it through DataManager.
 */
package com.brivibex.kmb.model.logingetpinthroughivr;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginGetPinThroughIVRRequest implements MSFReqModel ,MSFResModel
{
	public static final String SERVICE_GROUP = "Login";
	public static final String SERVICE_NAME = "GetPinThroughIVR";
	public static final String SERVICE_VERSION = "1.0.0";
	
	private String CRN;
	private static JSONObject echoParams = null;
	
	/**
	 * Adds one entry to the static echo object, creating the object on first use. A repeated name
	 * overwrites the earlier value, so two calls with the name "x" leave only the second value.
	 */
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
	
	public static void sendRequest(LoginGetPinThroughIVRRequest requestBean, Context context, ResponseListener responseListener)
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
		
	@Deprecated
	public static void sendRequest(String CRN, Context context, ResponseListener responseListener)
	{
		LoginGetPinThroughIVRRequest requestBean = new LoginGetPinThroughIVRRequest();
		requestBean.setCRN(CRN);
		
		try 
		{
			sendRequest(requestBean.toJSONObject(), context, responseListener);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}		
	}
	
	public static void sendRequest(JSONObject jsonRequest, Context context, ResponseListener responseListener)
	throws JSONException
	{
		ServiceRequest request = new ServiceRequest(context, jsonRequest);
		
		if(echoParams != null)
		{
			request.setEchoObject(echoParams);
			// Clearing here ties the queued values to exactly this request.
			echoParams = null;
		}
		
		request.setResponseClass(LoginGetPinThroughIVRResponse.class);
		request.setServiceRoute(SERVICE_GROUP, SERVICE_NAME, SERVICE_VERSION);
		DataManager.getInstance(context).execute(request, responseListener);
	}
	
	@Override
	public MSFResModel fromJSON(JSONObject jsonResponse)
	{
		setCRN(jsonResponse.optString("CRN"));
		return this;
	}
	public String getCRN() {
		return CRN;
	}
	public void setCRN(String CRN) {
		this.CRN = CRN;
	}
	@Override
	public JSONObject toJSONObject() throws JSONException {
		JSONObject jsonResponse = new JSONObject();
		
		jsonResponse.put("CRN", CRN);
		
		return jsonResponse;
	}
		
}
