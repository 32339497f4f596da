package com.brivibex.kmb.model.bankingvalidateopentd101;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves both as the outgoing request and, through fromJSON, as a model rebuilt from JSON. Every
 * field is a String that is sent as given; nothing here checks format or range.
 */
public class BankingValidateOpenTD101Request implements MSFReqModel, MSFResModel {

	/**
	 * This is shared by the whole class, not held per instance. Echo fields added from anywhere
	 * collect here until the next sendRequest(JSONObject, ...) takes them and resets this to null.
	 */
	private static JSONObject echoParams = null;

	// Request model Constants
	public static final String SERVICE_GROUP = "Banking";
	public static final String SERVICE_NAME = "ValidateOpenTD";
	/**
	 * Passed with SERVICE_GROUP and SERVICE_NAME to setServiceRoute on every request this class
	 * sends.
	 */
	public static final String SERVICE_VERSION = "1.0.1";

	//Request_Attributes

	/**
	 *<pre>
	 *CRN
	 *</pre>
	*/
	private String CRN;

	/**
	 *<pre>
	 *amount
	 *</pre>
	*/
	private String amount;

	/**
	 *<pre>
	 *schemeCode
	 *</pre>
	*/
	private String schemeCode;

	/**
	 *<pre>
	 *months
	 *</pre>
	*/
	private String months;

	/**
	 *<pre>
	 *days
	 *</pre>
	*/
	private String days;

	/**
	 *<pre>
	 *accNo
	 *</pre>
	*/
	private String accNo;

	/**
	 *<pre>
	 *repayAccNo
	 *</pre>
	*/
	private String repayAccNo;

	/**
	 *<pre>
	 *intPayAccNo
	 *</pre>
	*/
	private String intPayAccNo;


	
	/**
  	 *<pre>
  	 *default constructor
  	 *</pre>
  	 */
	public BankingValidateOpenTD101Request() {
	}

	
	/**
	 *<pre>
	 * static method which adds echo params to the request
	 *@Parameter name String : name of the echo field
	 *@Parameter value String : value of the echo field
	 * The collected echo parameters are attached to the next outgoing request
	 *</pre>
	*/
	public static void addEchoParam(String name, String value)
	{
		try {
			// Created lazily, so echoParams stays null, and no echo object is attached, until the
			// first field is added.
			if(echoParams == null)
			{
				echoParams = new JSONObject();
			}
			// Adding the same name twice keeps only the last value. A null value removes the name
			// rather than storing it.
			echoParams.put(name, value);
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 *<pre>
	 *static method to issue request
	 *</pre>
	 *@Parameter request - BankingValidateOpenTD101Request
	 *@Parameter context - Context
	 *@Parameter response listener - ResponseListener
	 *
	 */
	public static void sendRequest(BankingValidateOpenTD101Request request, Context applicationcontext, ResponseListener listener) {
		// If serialization throws, the trace is printed and nothing is sent, so the listener hears
		// nothing from this call.
		try {
			JSONObject obj = request.toJSONObject();
			sendRequest(obj, applicationcontext, listener);
		}
		catch(JSONException e)
		{
			e.printStackTrace();
		}
	}

	
	/**
	 *<pre>
	 *static method to issue request
	 *</pre>
	 *@Parameter request fields - String
	 *@Parameter context - Context
	 *@Parameter response listener - ResponseListener
	 *
	 */
	@Deprecated
	public static void sendRequest(String CRN,String accNo,String amount,String days,String intPayAccNo,String months,String repayAccNo,String schemeCode, Context applicationcontext, ResponseListener listener) {
		// The arguments arrive in alphabetical order, not the order of the setters below. All of
		// them are Strings, so two swapped arguments still compile.
		BankingValidateOpenTD101Request request = new BankingValidateOpenTD101Request();

		request.setCRN(CRN);
		request.setAmount(amount);
		request.setSchemeCode(schemeCode);
		request.setMonths(months);
		request.setDays(days);
		request.setAccNo(accNo);
		request.setRepayAccNo(repayAccNo);
		request.setIntPayAccNo(intPayAccNo);
		try {
			JSONObject obj = request.toJSONObject();
			sendRequest(obj, applicationcontext, listener);
		}
		catch(JSONException e)
		{
			e.printStackTrace();
		}
	}

	
	/**
	 *<pre>
	 *
	 * Static helper function to sendRequest in the Model objects itself.
	 *</pre>
	 *@Parameter applicationcontext Context
	 *@Parameter ResponseListener
	 *@Parameter JSONObject
	 *
	 */
	public static void sendRequest(JSONObject reqObject, Context applicationcontext, ResponseListener listener) throws JSONException{

		ServiceRequest request = new ServiceRequest(applicationcontext, reqObject);
		// Echo fields belong to this one request only. Clearing them here keeps them off every
		// later request of this class.
		if(echoParams != null)
		{
			request.setEchoObject(echoParams);
			echoParams = null;
		}
		// The reply is parsed into BankingValidateOpenTD101Response.
		request.setResponseClass(BankingValidateOpenTD101Response.class);
		request.setServiceRoute(SERVICE_GROUP, SERVICE_NAME, SERVICE_VERSION);
		DataManager.getInstance(applicationcontext).sendRequest(request,listener);
	}

	
	/**
	 *<pre>
	 *method to populate the object with members of the JSON object
	 *@Parameter JSONObject
	 *</pre>
	 */
	@Override
	public MSFResModel fromJSON(JSONObject jSONObj) {

		//Parse Request_Attribute
		//CRN
		this.CRN = jSONObj.optString("CRN");

		//amount
		this.amount = jSONObj.optString("amount");

		//schemeCode
		this.schemeCode = jSONObj.optString("schemeCode");

		//months
		this.months = jSONObj.optString("months");

		//days
		this.days = jSONObj.optString("days");

		//accNo
		this.accNo = jSONObj.optString("accNo");

		//repayAccNo
		this.repayAccNo = jSONObj.optString("repayAccNo");

		//intPayAccNo
		this.intPayAccNo = jSONObj.optString("intPayAccNo");


		// optString turns a missing key into an empty string, never null. So a field that was null
		// when serialized comes back as an empty string.
		return(this);
	}

	
	/**
	 *<pre>
	 *method to get the JSON object
	 *</pre>
	 */
	@Override
	public JSONObject toJSONObject() throws JSONException {

		// A null field is left out of the object, because put with a null value stores nothing.
		// The receiver sees that key as absent.
		JSONObject obj = new JSONObject();

		//Request_Attribute
		//repayAccNo
		obj.put("repayAccNo", this.repayAccNo);

		//months
		obj.put("months", this.months);

		//schemeCode
		obj.put("schemeCode", this.schemeCode);

		//amount
		obj.put("amount", this.amount);

		//CRN
		obj.put("CRN", this.CRN);

		//intPayAccNo
		obj.put("intPayAccNo", this.intPayAccNo);

		//days
		obj.put("days", this.days);

		//accNo
		obj.put("accNo", this.accNo);


		return obj;
    }


	
/****************************GETTERS AND SETTERS**********************************************/

	
	//Request_Attribute
	//CRN
	public void setCRN(String CRN) {
		this.CRN = CRN;
	}
	public String getCRN() {
		return this.CRN;
	}

	//amount
	public void setAmount(String amount) {
		this.amount = amount;
	}
	public String getAmount() {
		return this.amount;
	}

	//schemeCode
	public void setSchemeCode(String schemeCode) {
		this.schemeCode = schemeCode;
	}
	public String getSchemeCode() {
		return this.schemeCode;
	}

	//months
	public void setMonths(String months) {
		this.months = months;
	}
	public String getMonths() {
		return this.months;
	}

	//days
	public void setDays(String days) {
		this.days = days;
	}
	public String getDays() {
		return this.days;
	}

	//accNo
	public void setAccNo(String accNo) {
		this.accNo = accNo;
	}
	public String getAccNo() {
		return this.accNo;
	}

	//repayAccNo
	public void setRepayAccNo(String repayAccNo) {
		this.repayAccNo = repayAccNo;
	}
	public String getRepayAccNo() {
		return this.repayAccNo;
	}

	//intPayAccNo
	public void setIntPayAccNo(String intPayAccNo) {
		this.intPayAccNo = intPayAccNo;
	}
	public String getIntPayAccNo() {
		return this.intPayAccNo;
	}

}
