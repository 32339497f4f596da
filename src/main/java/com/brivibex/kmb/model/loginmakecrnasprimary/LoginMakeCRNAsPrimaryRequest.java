/*
 * Builds and sends the Login/MakeCRNAsPrimary service call, whose payload pairs the CRN to promote
 * with a registration key under the keys "CRNToMakePrimery" and "registrationKey". The bean
 * overload and the deprecated two-string overload serialise to JSON and delegate to the JSONObject
 * overload. That overload wraps the payload in a ServiceRequest, attaches and clears the static
 * echo parameters, names LoginMakeCRNAsPrimaryResponse as the reply class and submits it through
 * DataManager. Echo values queued with addEchoParam go out with whichever send follows next on
 * this class, from any caller.
 */
package com.brivibex.kmb.model.loginmakecrnasprimary;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginMakeCRNAsPrimaryRequest implements MSFReqModel ,MSFResModel
{
	public static final String SERVICE_GROUP = "Login";
	public static final String SERVICE_NAME = "MakeCRNAsPrimary";
	public static final String SERVICE_VERSION = "1.0.0";
	
	/**
	 * The field name is reused verbatim as the JSON key in toJSONObject and fromJSON, so renaming
	 * the key changes what the service receives.
	 */
	private String CRNToMakePrimery;
	private String registrationKey;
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
	
	public static void sendRequest(LoginMakeCRNAsPrimaryRequest requestBean, Context context, ResponseListener responseListener)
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
	public static void sendRequest(String CRNToMakePrimery, String registrationKey, Context context, ResponseListener responseListener)
	{
		LoginMakeCRNAsPrimaryRequest requestBean = new LoginMakeCRNAsPrimaryRequest();
		requestBean.setCRNToMakePrimery(CRNToMakePrimery);
		requestBean.setRegistrationKey(registrationKey);
		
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
		
		request.setResponseClass(LoginMakeCRNAsPrimaryResponse.class);
		request.setServiceRoute(SERVICE_GROUP, SERVICE_NAME, SERVICE_VERSION);
		DataManager.getInstance(context).execute(request, responseListener);
	}
	
	@Override
	public MSFResModel fromJSON(JSONObject jsonResponse)
	{
		setCRNToMakePrimery(jsonResponse.optString("CRNToMakePrimery"));
		setRegistrationKey(jsonResponse.optString("registrationKey"));
		return this;
	}
	public String getCRNToMakePrimery() {
		return CRNToMakePrimery;
	}
	public void setCRNToMakePrimery(String CRNToMakePrimery) {
		this.CRNToMakePrimery = CRNToMakePrimery;
	}
	public String getRegistrationKey() {
		return registrationKey;
	}
	public void setRegistrationKey(String registrationKey) {
		this.registrationKey = registrationKey;
	}
	@Override
	public JSONObject toJSONObject() throws JSONException {
		JSONObject jsonResponse = new JSONObject();
		
		// put with a null value drops the key, so an unset CRN or registration key is left out of
		// the payload rather than sent as null.
		jsonResponse.put("CRNToMakePrimery", CRNToMakePrimery);
		
		jsonResponse.put("registrationKey", registrationKey);
		
		return jsonResponse;
	}
		
}
