/*
 * Builds and sends the Login/GetNewCRN service call, which carries a single CRN value serialised
 * to and from JSON under the key "CRN". Each sendRequest overload ends in the JSONObject overload.
 * That overload wraps the payload in a ServiceRequest, attaches and clears any pending echo
 * parameters, sets LoginGetNewCRNResponse as the class the reply is parsed into, sets the service
 * route and passes the request to DataManager with the caller's listener. Echo parameters live in
 * one static object shared by every caller of this class, so addEchoParam calls made before a send
 * go out with that next send only.
 */
package com.brivibex.kmb.model.logingetnewcrn;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginGetNewCRNRequest implements MSFReqModel ,MSFResModel
{
	public static final String SERVICE_GROUP = "Login";
	public static final String SERVICE_NAME = "GetNewCRN";
	public static final String SERVICE_VERSION = "1.0.0";
	
	private String CRN;
	/**
	 * Null until addEchoParam is first called, and reset to null by the next send, so echo values
	 * never carry over to a later request.
	 */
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
	
	public static void sendRequest(LoginGetNewCRNRequest requestBean, Context context, ResponseListener responseListener)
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
		LoginGetNewCRNRequest requestBean = new LoginGetNewCRNRequest();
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
			echoParams = null;
		}
		
		request.setResponseClass(LoginGetNewCRNResponse.class);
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
