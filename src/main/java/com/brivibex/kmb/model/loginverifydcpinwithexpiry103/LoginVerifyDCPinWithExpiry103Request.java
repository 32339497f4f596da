/*
 * Packages the same seven string fields as the 1.0.3 "VerifyDCPin" request, but routes them to
 * "VerifyDCPinWithExpiry" version 1.0.3 in the "Login" group and names
 * LoginVerifyDCPinWithExpiry103Response as the response class. The instance and deprecated
 * sendRequest overloads both serialize through toJSONObject and then call the JSONObject overload.
 * That overload attaches any pending echo parameters, clears them, sets the response class and
 * route, and passes the request to DataManager. The echo parameters are a static of this class,
 * separate from those of the other request classes, so addEchoParam must precede the send it is
 * for.
 */
package com.brivibex.kmb.model.loginverifydcpinwithexpiry103;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginVerifyDCPinWithExpiry103Request implements MSFReqModel, MSFResModel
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
	/**
	 * The route differs from the 1.0.3 VerifyDCPin request only in this name; group and version
	 * match.
	 */
	public static final String SERVICE_NAME = "VerifyDCPinWithExpiry";
	public static final String SERVICE_VERSION = "1.0.3";

	private String CRN;
	private String type;
	private String dcPin;
	private String dcNumber;
	private String expYear;
	private String cvv;
	private String expMonth;


	/**
	 * Shared by every caller in the process: whichever request of this class is sent next through
	 * the JSONObject overload takes all entries added since the last send.
	 */
	private static JSONObject echoParams = null;
	public static void addEchoParam(String key, String value)
	{
		try {
			if(null==echoParams)
			{
				echoParams = new JSONObject();
			}
			// A null key makes org.json throw, which is printed and dropped; putting an existing
			// key again replaces its value, and a null value removes it.
			echoParams.put(key,value);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}


	public static void sendRequest(LoginVerifyDCPinWithExpiry103Request loginverifydcpinwithexpiry103Request, Context context, ResponseListener responseHandler)
	{
		try {
			// Should toJSONObject throw, the trace is printed and the send is skipped.
			sendRequest(loginverifydcpinwithexpiry103Request.toJSONObject(),context,responseHandler);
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
		// Parameters come as CRN, cvv, dcNumber, dcPin, expMonth, expYear, type, not in the JSON
		// key order; all are strings, so only their position tells them apart.
		LoginVerifyDCPinWithExpiry103Request loginverifydcpinwithexpiry103Request = new LoginVerifyDCPinWithExpiry103Request();

		loginverifydcpinwithexpiry103Request.setCRN(CRN);
		loginverifydcpinwithexpiry103Request.setCvv(cvv);
		loginverifydcpinwithexpiry103Request.setDcNumber(dcNumber);
		loginverifydcpinwithexpiry103Request.setDcPin(dcPin);
		loginverifydcpinwithexpiry103Request.setExpMonth(expMonth);
		loginverifydcpinwithexpiry103Request.setExpYear(expYear);
		loginverifydcpinwithexpiry103Request.setType(type);

		try {
			LoginVerifyDCPinWithExpiry103Request.sendRequest(loginverifydcpinwithexpiry103Request.toJSONObject(),context,responseHandler);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}


	/**
	 * Sends the request JSON, this is where processing goes on for submitting to the server.
	 *
	 * @param loginverifydcpinwithexpiry103Request
	 * @param context
	 * @param responseHandler
	 * @throws JSONException
	 */
	public static void sendRequest(JSONObject loginverifydcpinwithexpiry103Request, Context context, ResponseListener responseHandler) throws JSONException
	{
		ServiceRequest request = new ServiceRequest(context, loginverifydcpinwithexpiry103Request);
		// Echo entries are attached before the route is set and the static is nulled at once, so
		// they travel with this request alone.
		if(null!=echoParams)
		{
			request.setEchoObject(echoParams);
			echoParams = null;
		}
		request.setResponseClass(LoginVerifyDCPinWithExpiry103Response.class);
		request.setServiceRoute(SERVICE_GROUP, SERVICE_NAME,SERVICE_VERSION);
		DataManager.getInstance(context).send(request, responseHandler);
	}

	@Override
	public JSONObject toJSONObject() throws JSONException
	{
		JSONObject loginverifydcpinwithexpiry103RequestRef = new JSONObject();


		// Keys match field names; a null field is dropped by org.json, so the body lists only the
		// fields that were set.
		loginverifydcpinwithexpiry103RequestRef.put("CRN",CRN);
		loginverifydcpinwithexpiry103RequestRef.put("type",type);
		loginverifydcpinwithexpiry103RequestRef.put("dcPin",dcPin);
		loginverifydcpinwithexpiry103RequestRef.put("dcNumber",dcNumber);
		loginverifydcpinwithexpiry103RequestRef.put("expYear",expYear);
		loginverifydcpinwithexpiry103RequestRef.put("cvv",cvv);
		loginverifydcpinwithexpiry103RequestRef.put("expMonth",expMonth);

		return loginverifydcpinwithexpiry103RequestRef;
	}

	@Override
	public MSFResModel fromJSON(JSONObject loginverifydcpinwithexpiry103ResponseRef)
    {

		// optString turns each missing key into "", so a round trip through toJSONObject and back
		// replaces null fields with empty strings.
		this.CRN = loginverifydcpinwithexpiry103ResponseRef.optString("CRN");

		this.type = loginverifydcpinwithexpiry103ResponseRef.optString("type");

		this.dcPin = loginverifydcpinwithexpiry103ResponseRef.optString("dcPin");

		this.dcNumber = loginverifydcpinwithexpiry103ResponseRef.optString("dcNumber");

		this.expYear = loginverifydcpinwithexpiry103ResponseRef.optString("expYear");

		this.cvv = loginverifydcpinwithexpiry103ResponseRef.optString("cvv");

		this.expMonth = loginverifydcpinwithexpiry103ResponseRef.optString("expMonth");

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
