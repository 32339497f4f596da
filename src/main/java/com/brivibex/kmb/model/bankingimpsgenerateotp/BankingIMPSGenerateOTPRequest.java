/*
 * Builds and sends the Banking IMPSGenerateOTP request at version 1.0.0, carrying a CRN and a
 * phone number. Callers either fill an instance and pass it to a sendRequest overload, or pass
 * ready JSON. Every path ends in the JSONObject overload, which attaches any pending echo
 * parameters, names BankingIMPSGenerateOTPResponse as the reply class and hands the ServiceRequest
 * to the DataManager instance. The static echoParams object is shared by all callers of this class
 * and is set back to null each time a request is sent.
 */
package com.brivibex.kmb.model.bankingimpsgenerateotp;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class BankingIMPSGenerateOTPRequest implements MSFReqModel, MSFResModel{
	private String phoneNo;

	public static final String SERVICE_GROUP = "Banking";
	public static final String SERVICE_NAME = "IMPSGenerateOTP";
	public static final String SERVICE_VERSION = "1.0.0";

	private String CRN;

	/**
	 * Stays null until addEchoParam is first called. A later put with an existing key replaces the
	 * earlier value.
	 */
	private static JSONObject echoParams=null;

	public static void addEchoParam(String key, String value)
	{
		try
		{
			if(echoParams==null)
				echoParams = new JSONObject();

			echoParams.put(key, value);
		}
		catch(JSONException jex)
		{
			jex.printStackTrace();
		}
	}

	public static void sendRequest(BankingIMPSGenerateOTPRequest request, Context context, ResponseListener responseListener)
	{
		// A JSONException from toJSONObject is printed and swallowed. The method then returns
		// without sending anything and without calling the listener.
		try {
			sendRequest(request.toJSONObject(), context, responseListener);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@ Deprecated
	public static void sendRequest(String pCRN,String pPhoneNo,Context context, ResponseListener responseListener)
	{
		BankingIMPSGenerateOTPRequest request = new BankingIMPSGenerateOTPRequest();

		request.setCRN(pCRN);
		request.setPhoneNo(pPhoneNo);
		try {
			sendRequest(request.toJSONObject(), context, responseListener);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public static void sendRequest(JSONObject jsonObject, Context context, ResponseListener responseListener) throws JSONException
	{
		ServiceRequest request = new ServiceRequest(context, jsonObject);

		// pending echo params go with this request only
		if(echoParams!=null)
		{
			request.setEchoObject(echoParams);
			echoParams = null;
		}

		request.setResponseClass(BankingIMPSGenerateOTPResponse.class);
		request.setServiceRoute(SERVICE_GROUP, SERVICE_NAME, SERVICE_VERSION);
		DataManager.getInstance(context).sendRequest(request, responseListener);
	}

	@Override
	public MSFResModel fromJSON(JSONObject jsonObject) {

		// optString gives an empty string for an absent key, so parsing {"CRN":"7"} leaves phoneNo
		// as "" rather than null.
		this.phoneNo = jsonObject.optString("phoneNo");
		this.CRN = jsonObject.optString("CRN");

		return this;
	}

	public String getCRN() {
		return this.CRN;
	}
	public String getPhoneNo() {
		return this.phoneNo;
	}

	public void setCRN(String sCRN) {
		this.CRN = sCRN;
	}
	public void setPhoneNo(String sPhoneNo) {
		this.phoneNo = sPhoneNo;
	}
	@Override
	public JSONObject toJSONObject() throws JSONException {
		JSONObject jsonObject =  new JSONObject();
		jsonObject.put("phoneNo",this.phoneNo);
		jsonObject.put("CRN",this.CRN);
		return jsonObject;
	}

}
