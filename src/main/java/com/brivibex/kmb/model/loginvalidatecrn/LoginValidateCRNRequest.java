package com.brivibex.kmb.model.loginvalidatecrn;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Request model for Login/ValidateCRN version 1.0.0. LoginValidateCRN101Request uses the same
 * group and name, and only the version differs.
 */
public class LoginValidateCRNRequest implements MSFReqModel, MSFResModel
{
	
	// Server side service group, service name and service version.
	public static final String SERVICE_GROUP = "Login";
	public static final String SERVICE_NAME = "ValidateCRN";
	public static final String SERVICE_VERSION = "1.0.0";
	
	/*
	 * Attributes of the model.
	 */
	private String CRN;
	
	/**
	 * Static, so it is shared by every caller of this class. It is separate from the 1.0.1 class's
	 * echo params.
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
	public static void sendRequest(LoginValidateCRNRequest request, Context context, ResponseListener listener)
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
	public static void sendRequest(String CRN, Context context, ResponseListener listener)
	{
		LoginValidateCRNRequest req = new LoginValidateCRNRequest();
		req.setCRN(CRN);
		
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
		
		request.setResponseClass(LoginValidateCRNResponse.class);
		request.setServiceRoute(SERVICE_GROUP, SERVICE_NAME, SERVICE_VERSION);
		
		DataManager.getInstance(context).execute(request, listener);
	}


	
	@Override
	public MSFResModel fromJSON(JSONObject json) 
	{
		// A missing key gives "" rather than null.
		setCRN(json.optString("CRN"));
		
		return this;
	}

	@Override
	public JSONObject toJSONObject() throws JSONException 
	{
		JSONObject json = new JSONObject();
		
		// A null CRN is dropped, which sends an empty object.
		json.put("CRN", getCRN());
		
		return json;
	}



	/*
	 * Getters of the model attributes.
	 */
	public String getCRN()
	{
		return CRN;
	}
	


	/*
	 * Setters of the model attributes.
	 */
	public void setCRN(String p)
	{
		this.CRN = p;
	}
	


}
