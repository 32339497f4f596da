/*
 * Packages the seven string fields of a "VerifyDCPin" request, version 1.0.3 in the "Login" group,
 * adding expYear, cvv and expMonth to the four fields of the 1.0.2 request. All three sendRequest
 * overloads end in the JSONObject one, reached by toJSONObject from an instance or, in the
 * deprecated form, from setters on a new instance. That overload attaches and clears the static
 * echo parameters, names LoginVerifyDCPin103Response as the response class, sets the route and
 * hands the request to DataManager, so addEchoParam must be called before the send it targets.
 */
package com.brivibex.kmb.model.loginverifydcpin103;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginVerifyDCPin103Request implements MSFReqModel, MSFResModel
{
	/**
	 *
	 * JSON Params:
	 * CRN	String
	 * type	String
	 * dcPin	String
	 * dcNumber	String
	 * expYear	String
	 * cvv	String
	 * expMonth	String
	 *
	 */

	public static final String SERVICE_GROUP = "Login";
	public static final String SERVICE_NAME = "VerifyDCPin";
	/**
	 * Same group and name as the 1.0.2 class; only this version string tells the two routes apart.
	 */
	public static final String SERVICE_VERSION = "1.0.3";

	private String CRN;
	private String type;
	private String dcPin;
	private String dcNumber;
	private String expYear;
	private String cvv;
	private String expMonth;


	/**
	 * Static, so one set of pending entries is shared across all callers of this class;
	 * addEchoParam creates it on first use and the next JSONObject sendRequest consumes and nulls
	 * it.
	 */
	private static JSONObject echoParams = null;
	public static void addEchoParam(String key, String value)
	{
		try {
			if(null==echoParams)
			{
				echoParams = new JSONObject();
			}
			// A null key makes org.json throw, which is only printed; a null value removes any
			// earlier entry for that key.
			echoParams.put(key,value);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}


	public static void sendRequest(LoginVerifyDCPin103Request loginverifydcpin103Request, Context context, ResponseListener responseHandler)
	{
		try {
			// A JSONException here is printed and the request is not sent.
			sendRequest(loginverifydcpin103Request.toJSONObject(),context,responseHandler);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Use this method to send the request, for references on params to pass please see toJSONObject method in this class
	 * @param CRN
	 * @param cvv
	 * @param dcNumber
	 * @param dcPin
	 * @param expMonth
	 * @param expYear
	 * @param type
	 * @param context
	 * @param responseHandler
	 */
    @Deprecated
	public static void sendRequest(String CRN, String cvv, String dcNumber, String dcPin, String expMonth, String expYear, String type, Context context, ResponseListener responseHandler)
	{
		// Parameters come in the order CRN, cvv, dcNumber, dcPin, expMonth, expYear, type, which
		// differs from the JSON key order; being all strings, they are matched only by position.
		LoginVerifyDCPin103Request loginverifydcpin103Request = new LoginVerifyDCPin103Request();

		loginverifydcpin103Request.setCRN(CRN);
		loginverifydcpin103Request.setCvv(cvv);
		loginverifydcpin103Request.setDcNumber(dcNumber);
		loginverifydcpin103Request.setDcPin(dcPin);
		loginverifydcpin103Request.setExpMonth(expMonth);
		loginverifydcpin103Request.setExpYear(expYear);
		loginverifydcpin103Request.setType(type);

		try {
			LoginVerifyDCPin103Request.sendRequest(loginverifydcpin103Request.toJSONObject(),context,responseHandler);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}


	/**
	 * Sends the request JSON, this is where processing goes on for submitting to the server.
	 *
	 * @param loginverifydcpin103Request
	 * @param context
	 * @param responseHandler
	 * @throws JSONException
	 */
	public static void sendRequest(JSONObject loginverifydcpin103Request, Context context, ResponseListener responseHandler) throws JSONException
	{
		ServiceRequest request = new ServiceRequest(context, loginverifydcpin103Request);
		// Nulling the static after the hand-over keeps these echo entries from also being attached
		// to a later request.
		if(null!=echoParams)
		{
			request.setEchoObject(echoParams);
			echoParams = null;
		}
		request.setResponseClass(LoginVerifyDCPin103Response.class);
		request.setServiceRoute(SERVICE_GROUP, SERVICE_NAME,SERVICE_VERSION);
		DataManager.getInstance(context).send(request, responseHandler);
	}

	@Override
	public JSONObject toJSONObject() throws JSONException
	{
		JSONObject loginverifydcpin103RequestRef = new JSONObject();


		// A null field is dropped by org.json instead of being written as null, so the body holds
		// only the fields that were set.
		loginverifydcpin103RequestRef.put("CRN",CRN);
		loginverifydcpin103RequestRef.put("type",type);
		loginverifydcpin103RequestRef.put("dcPin",dcPin);
		loginverifydcpin103RequestRef.put("dcNumber",dcNumber);
		loginverifydcpin103RequestRef.put("expYear",expYear);
		loginverifydcpin103RequestRef.put("cvv",cvv);
		loginverifydcpin103RequestRef.put("expMonth",expMonth);

		return loginverifydcpin103RequestRef;
	}

	@Override
	public MSFResModel fromJSON(JSONObject loginverifydcpin103ResponseRef)
    {

		// Reads the same seven keys back; a key absent from the object becomes "" through
		// optString, not null.
		this.CRN = loginverifydcpin103ResponseRef.optString("CRN");

		this.type = loginverifydcpin103ResponseRef.optString("type");

		this.dcPin = loginverifydcpin103ResponseRef.optString("dcPin");

		this.dcNumber = loginverifydcpin103ResponseRef.optString("dcNumber");

		this.expYear = loginverifydcpin103ResponseRef.optString("expYear");

		this.cvv = loginverifydcpin103ResponseRef.optString("cvv");

		this.expMonth = loginverifydcpin103ResponseRef.optString("expMonth");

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

	public String getExpYear()
	{
		return expYear;
	}

	public void setExpYear(String expYearValue)
	{
		this.expYear = expYearValue;
	}

	public String getCvv()
	{
		return cvv;
	}

	public void setCvv(String cvvValue)
	{
		this.cvv = cvvValue;
	}

	public String getExpMonth()
	{
		return expMonth;
	}

	public void setExpMonth(String expMonthValue)
	{
		this.expMonth = expMonthValue;
	}


}
