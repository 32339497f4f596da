/*
 * Packages the four string fields of a "VerifyDCPin" request, version 1.0.2 in the "Login" group,
 * and hands it to DataManager. Every sendRequest overload ends in the JSONObject overload. The
 * instance form reaches it through toJSONObject, and the deprecated form first fills a new
 * instance through the setters. The JSONObject overload attaches pending echo parameters from a
 * static shared by all callers of this class, names LoginVerifyDCPin102Response as the response
 * class, sets the route and sends. addEchoParam therefore has to run before the send it is meant
 * for.
 */
package com.brivibex.kmb.model.loginverifydcpin102;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginVerifyDCPin102Request implements MSFReqModel, MSFResModel
{
	/**
	 *
	 * JSON Params:
	 * CRN	String
	 * type	String
	 * dcPin	String
	 * dcNumber	String
	 *
	 */

	public static final String SERVICE_GROUP = "Login";
	/**
	 * With SERVICE_GROUP these form the route given to setServiceRoute; the 1.0.3 VerifyDCPin
	 * class keeps group and name and changes only the version.
	 */
	public static final String SERVICE_NAME = "VerifyDCPin";
	public static final String SERVICE_VERSION = "1.0.2";

	private String CRN;
	private String type;
	private String dcPin;
	private String dcNumber;


	/**
	 * Created on first use by addEchoParam and reset to null by the next JSONObject sendRequest,
	 * so its entries reach only that one request, whichever caller of this class sends it.
	 */
	private static JSONObject echoParams = null;
	public static void addEchoParam(String key, String value)
	{
		try {
			if(null==echoParams)
			{
				echoParams = new JSONObject();
			}
			// A null key makes org.json throw, which is only printed; a null value removes an
			// earlier entry under that key.
			echoParams.put(key,value);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}


	public static void sendRequest(LoginVerifyDCPin102Request loginverifydcpin102Request, Context context, ResponseListener responseHandler)
	{
		try {
			// If serialization throws, the trace is printed and nothing is sent.
			sendRequest(loginverifydcpin102Request.toJSONObject(),context,responseHandler);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Use this method to send the request, for references on params to pass please see toJSONObject method in this class
	 * @param CRN
	 * @param dcNumber
	 * @param dcPin
	 * @param type
	 * @param context
	 * @param responseHandler
	 */
    @Deprecated
	public static void sendRequest(String CRN, String dcNumber, String dcPin, String type, Context context, ResponseListener responseHandler)
	{
		// Parameters arrive as CRN, dcNumber, dcPin, type, an order unlike the JSON keys; all are
		// strings, so callers must keep this order by position.
		LoginVerifyDCPin102Request loginverifydcpin102Request = new LoginVerifyDCPin102Request();

		loginverifydcpin102Request.setCRN(CRN);
		loginverifydcpin102Request.setDcNumber(dcNumber);
		loginverifydcpin102Request.setDcPin(dcPin);
		loginverifydcpin102Request.setType(type);

		try {
			LoginVerifyDCPin102Request.sendRequest(loginverifydcpin102Request.toJSONObject(),context,responseHandler);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}


	/**
	 * Sends the request JSON, this is where processing goes on for submitting to the server.
	 *
	 * @param loginverifydcpin102Request
	 * @param context
	 * @param responseHandler
	 * @throws JSONException
	 */
	public static void sendRequest(JSONObject loginverifydcpin102Request, Context context, ResponseListener responseHandler) throws JSONException
	{
		ServiceRequest request = new ServiceRequest(context, loginverifydcpin102Request);
		if(null!=echoParams)
		{
			request.setEchoObject(echoParams);
			echoParams = null;
		}
		request.setResponseClass(LoginVerifyDCPin102Response.class);
		request.setServiceRoute(SERVICE_GROUP, SERVICE_NAME,SERVICE_VERSION);
		DataManager.getInstance(context).send(request, responseHandler);
	}

	@Override
	public JSONObject toJSONObject() throws JSONException
	{
		JSONObject loginverifydcpin102RequestRef = new JSONObject();


		// org.json drops a key whose value is null, so an unset field is left out of the body
		// rather than sent as null.
		loginverifydcpin102RequestRef.put("CRN",CRN);
		loginverifydcpin102RequestRef.put("type",type);
		loginverifydcpin102RequestRef.put("dcPin",dcPin);
		loginverifydcpin102RequestRef.put("dcNumber",dcNumber);

		return loginverifydcpin102RequestRef;
	}

	@Override
	public MSFResModel fromJSON(JSONObject loginverifydcpin102ResponseRef)
    {

		// optString yields "" for a missing key, so a field left null before toJSONObject comes
		// back as "" here.
		this.CRN = loginverifydcpin102ResponseRef.optString("CRN");

		this.type = loginverifydcpin102ResponseRef.optString("type");

		this.dcPin = loginverifydcpin102ResponseRef.optString("dcPin");

		this.dcNumber = loginverifydcpin102ResponseRef.optString("dcNumber");

		return this;
	}


	public String getCRN()
	{
		return CRN;
	}

	public void setCRN(String CRNValue)
	{
		this.CRN = CRNValue;
	}

	public String getType()
	{
		return type;
	}

	public void setType(String typeValue)
	{
		this.type = typeValue;
	}

	public String getDcPin()
	{
		return dcPin;
	}

	public void setDcPin(String dcPinValue)
	{
		this.dcPin = dcPinValue;
	}

	public String getDcNumber()
	{
		return dcNumber;
	}

	public void setDcNumber(String dcNumberValue)
	{
		this.dcNumber = dcNumberValue;
	}


}
