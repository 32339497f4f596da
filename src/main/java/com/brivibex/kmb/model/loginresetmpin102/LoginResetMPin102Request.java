package com.brivibex.kmb.model.loginresetmpin102;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Request model for Login/ResetMPin version 1.0.2. It also implements MSFResModel, so fromJSON
 * reads back the same four keys that toJSONObject writes.
 */
public class LoginResetMPin102Request implements MSFReqModel, MSFResModel
{
	
	// Server side service group, service name and service version.
	public static final String SERVICE_GROUP = "Login";
	public static final String SERVICE_NAME = "ResetMPin";
	public static final String SERVICE_VERSION = "1.0.2";
	
	/*
	 * Attributes of the model.
	 */
	private String mPin;
	private String CRN;
	private String confirmMpin;
	private String auth;
	
	/**
	 * Static, so it is shared by every caller of this class rather than held per instance. Values
	 * wait here until the next JSON sendRequest takes them.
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
	public static void sendRequest(LoginResetMPin102Request request, Context context, ResponseListener listener)
	{
		try
		{
			// If building the JSON throws, nothing is sent and the listener is never called. Only
			// the stack trace is printed.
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
	public static void sendRequest(String CRN, String auth, String confirmMpin, String mPin, Context context, ResponseListener listener)
	{
		// The arguments run CRN, auth, confirmMpin, mPin, which differs from the field order.
		LoginResetMPin102Request req = new LoginResetMPin102Request();
		req.setMPin(mPin);
		req.setCRN(CRN);
		req.setConfirmMpin(confirmMpin);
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
		
		request.setResponseClass(LoginResetMPin102Response.class);
		request.setServiceRoute(SERVICE_GROUP, SERVICE_NAME, SERVICE_VERSION);
		
		DataManager.getInstance(context).execute(request, listener);
	}


	
	@Override
	public MSFResModel fromJSON(JSONObject json) 
	{
		// optString gives "" for a missing key, so absent fields come back as "" rather than null.
		setMPin(json.optString("mPin"));
		setCRN(json.optString("CRN"));
		setConfirmMpin(json.optString("confirmMpin"));
		setAuth(json.optString("auth"));
		
		return this;
	}

	@Override
	public JSONObject toJSONObject() throws JSONException 
	{
		JSONObject json = new JSONObject();
		
		// org.json drops a key put with a null value, so unset fields are left out of the body.
		json.put("mPin", getMPin());
		json.put("CRN", getCRN());
		json.put("confirmMpin", getConfirmMpin());
		json.put("auth", getAuth());
		
		return json;
	}



	/*
	 * Getters of the model attributes.
	 */
	public String getMPin()
	{
		return mPin;
	}
	
	public String getCRN()
	{
		return CRN;
	}
	
	public String getConfirmMpin()
	{
		return confirmMpin;
	}
	
	public String getAuth()
	{
		return auth;
	}
	


	/*
	 * Setters of the model attributes.
	 */
	public void setMPin(String p)
	{
		this.mPin = p;
	}
	
	public void setCRN(String p)
	{
		this.CRN = p;
	}
	
	public void setConfirmMpin(String p)
	{
		this.confirmMpin = p;
	}
	
	public void setAuth(String p)
	{
		this.auth = p;
	}
	


}
