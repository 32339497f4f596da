package com.brivibex.kmb.model.loginunlockcrn;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Request model for Login/UnlockCRN version 1.0.0. It also implements MSFResModel, so fromJSON
 * reads back the keys that toJSONObject writes.
 */
public class LoginUnlockCRNRequest implements MSFReqModel, MSFResModel
{
	
	// Server side service group, service name and service version.
	public static final String SERVICE_GROUP = "Login";
	public static final String SERVICE_NAME = "UnlockCRN";
	public static final String SERVICE_VERSION = "1.0.0";
	
	/*
	 * Attributes of the model.
	 */
	private String CRN;
	private String auth;
	
	/**
	 * Static, so it is shared by every caller of this class. Values wait here until the next JSON
	 * sendRequest takes them.
	 */
	private static JSONObject echoParams = null;
	
	
	/**
	 * Sets the echo param and value to be sent to the service for the next request.
	 * @param param - Parameter name.
	 * @param value - Value of the parameter.
	 */
	public static void addEchoParam(String param, String value)
	{
		try
		{
			if(null == echoParams)
				echoParams = new JSONObject();
			
			// Adding a param name a second time replaces the earlier value.
			echoParams.put(param, value);
		}
		catch(JSONException e)
		{
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Implementation to send a request to the server, given an object of the model class.
	 * @param request - Request object.
	 * @param context - Context from which the request is being sent.
	 * @param listener - Listener object that will receive the response.
	 */
	public static void sendRequest(LoginUnlockCRNRequest request, Context context, ResponseListener listener)
	{
		try
		{
			// If building the JSON throws, nothing is sent and the listener is never called.
			sendRequest(request.toJSONObject(), context, listener);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Convenience function to send a request to the server.
	 * @param context - Context from which the request is being sent.
	 * @param listener - Listener object that will receive the response.
	 */
	@Deprecated
	public static void sendRequest(String CRN, String auth, Context context, ResponseListener listener)
	{
		LoginUnlockCRNRequest req = new LoginUnlockCRNRequest();
		req.setCRN(CRN);
		req.setAuth(auth);
		
		try
		{
			sendRequest(req.toJSONObject(), context, listener);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Implementation to send a request to the server, given a JSON object of the request.
	 * @param jsonRequest - JSON object of the request. Specially useful if request is sent by piecewise construction.
	 * @param context - Context from which the request is being sent.
	 * @param listener - Listener object that will receive the response.
	 */
	public static void sendRequest(JSONObject jsonRequest, Context context, ResponseListener listener) throws JSONException
	{
		ServiceRequest request = new ServiceRequest(context, jsonRequest);
		
		if(null != echoParams)
		{
			request.setEchoObject(echoParams);
			// Cleared after attaching, so the echo values go out with this one request only.
			echoParams = null;
		}
		
		request.setResponseClass(LoginUnlockCRNResponse.class);
		request.setServiceRoute(SERVICE_GROUP, SERVICE_NAME, SERVICE_VERSION);
		
		DataManager.getInstance(context).execute(request, listener);
	}


	
	@Override
	public MSFResModel fromJSON(JSONObject json) 
	{
		// A missing key gives "" rather than null.
		setCRN(json.optString("CRN"));
		setAuth(json.optString("auth"));
		
		return this;
	}

	@Override
	public JSONObject toJSONObject() throws JSONException 
	{
		JSONObject json = new JSONObject();
		
		// A null CRN or auth is dropped from the body rather than sent as null.
		json.put("CRN", getCRN());
		json.put("auth", getAuth());
		
		return json;
	}



	/*
	 * Getters of the model attributes.
	 */
	public String getCRN()
	{
		return CRN;
	}
	
	public String getAuth()
	{
		return auth;
	}
	


	/*
	 * Setters of the model attributes.
	 */
	public void setCRN(String p)
	{
		this.CRN = p;
	}
	
	public void setAuth(String p)
	{
		this.auth = p;
	}
	


}
