package com.brivibex.kmb.model.bankingvalidatetransfer;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Request model for ValidateTransfer. All eighteen fields are Strings passed through unchanged; no
 * field is required or validated here, so an unset one is simply omitted from the JSON.
 */
public class BankingValidateTransferRequest implements MSFReqModel, MSFResModel {

	/**
	 * This is shared by the whole class, not held per instance. Fields added by addEchoParam wait
	 * here until the next sendRequest(JSONObject, ...) attaches them and sets this back to null.
	 * It is separate from the echo store of other request classes.
	 */
	private static JSONObject echoParams = null;

	// Request model Constants
	public static final String SERVICE_GROUP = "Banking";
	public static final String SERVICE_NAME = "ValidateTransfer";
	/**
	 * Passed with SERVICE_GROUP and SERVICE_NAME to setServiceRoute for every request this class
	 * sends.
	 */
	public static final String SERVICE_VERSION = "1.0.0";

	//Request_Attributes

	/**
	 *<pre>
	 *senderName
	 *</pre>
	*/
	private String senderName;

	/**
	 *<pre>
	 *merMobile
	 *</pre>
	*/
	private String merMobile;

	/**
	 *<pre>
	 *benefProductType
	 *</pre>
	*/
	private String benefProductType;

	/**
	 *<pre>
	 *transferType
	 *</pre>
	*/
	private String transferType;

	/**
	 *<pre>
	 *amount
	 *</pre>
	*/
	private String amount;

	/**
	 *<pre>
	 *benefRecID
	 *</pre>
	*/
	private String benefRecID;

	/**
	 *<pre>
	 *ifscCode
	 *</pre>
	*/
	private String ifscCode;

	/**
	 *<pre>
	 *benefAccNo
	 *</pre>
	*/
	private String benefAccNo;

	/**
	 *<pre>
	 *benMMID
	 *</pre>
	*/
	private String benMMID;


	/**
	 *<pre>
	 *senderMobile
	 *</pre>
	*/
	private String senderMobile;

	/**
	 *<pre>
	 *benMobile
	 *</pre>
	*/
	private String benMobile;

	/**
	 *<pre>
	 *accNo
	 *</pre>
	*/
	private String accNo;

	/**
	 *<pre>
	 *senderEmail
	 *</pre>
	*/
	private String senderEmail;

	/**
	 *<pre>
	 *merMMID
	 *</pre>
	*/
	private String merMMID;

	/**
	 *<pre>
	 *narration
	 *</pre>
	*/
	private String narration;

	/**
	 *<pre>
	 *benefFullName
	 *</pre>
	*/
	private String benefFullName;

	/**
	 *<pre>
	 *benefDetailRecID
	 *</pre>
	*/
	private String benefDetailRecID;

	/**
	 *<pre>
	 *refNo
	 *</pre>
	*/
	private String refNo;


	
	/**
  	 *<pre>
  	 *default constructor
  	 *</pre>
  	 */
	public BankingValidateTransferRequest() {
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
			// Created on first use, so with no echo fields added echoParams stays null and no echo
			// object is set on the request.
			if(echoParams == null)
			{
				echoParams = new JSONObject();
			}
			// A repeated name overwrites the earlier value. A null value removes the name rather
			// than storing it.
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
	 *@Parameter request - BankingValidateTransferRequest
	 *@Parameter context - Context
	 *@Parameter response listener - ResponseListener
	 *
	 */
	public static void sendRequest(BankingValidateTransferRequest request, Context applicationcontext, ResponseListener listener) {
		// On a JSONException only the trace is printed. No request goes out and the listener is
		// never called from here.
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
	public static void sendRequest(String accNo,String amount,String benMMID,String benMobile,String benefAccNo,String benefDetailRecID,String benefFullName,String benefProductType,String benefRecID,String ifscCode,String merMMID,String merMobile,String narration,String refNo,String senderEmail,String senderMobile,String senderName,String transferType, Context applicationcontext, ResponseListener listener) {
		// The eighteen arguments come in alphabetical order, unlike the setter order below.
		// Because every one is a String, a swapped pair such as accNo and benefAccNo compiles and
		// is sent under the wrong keys.
		BankingValidateTransferRequest request = new BankingValidateTransferRequest();

		request.setSenderName(senderName);
		request.setMerMobile(merMobile);
		request.setBenefProductType(benefProductType);
		request.setTransferType(transferType);
		request.setAmount(amount);
		request.setBenefRecID(benefRecID);
		request.setIfscCode(ifscCode);
		request.setBenefAccNo(benefAccNo);
		request.setBenMMID(benMMID);
		request.setSenderMobile(senderMobile);
		request.setBenMobile(benMobile);
		request.setAccNo(accNo);
		request.setSenderEmail(senderEmail);
		request.setMerMMID(merMMID);
		request.setNarration(narration);
		request.setBenefFullName(benefFullName);
		request.setBenefDetailRecID(benefDetailRecID);
		request.setRefNo(refNo);
		// Same path as the model-based overload, so the same echo fields and route apply.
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
		// Echo fields are consumed by exactly one request. Resetting to null stops them from
		// repeating on later calls.
		if(echoParams != null)
		{
			request.setEchoObject(echoParams);
			echoParams = null;
		}
		// The reply is parsed into BankingValidateTransferResponse.
		request.setResponseClass(BankingValidateTransferResponse.class);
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
		//senderName
		this.senderName = jSONObj.optString("senderName");

		//merMobile
		this.merMobile = jSONObj.optString("merMobile");

		//benefProductType
		this.benefProductType = jSONObj.optString("benefProductType");

		//transferType
		this.transferType = jSONObj.optString("transferType");

		//amount
		this.amount = jSONObj.optString("amount");

		//benefRecID
		this.benefRecID = jSONObj.optString("benefRecID");

		//ifscCode
		this.ifscCode = jSONObj.optString("ifscCode");

		//benefAccNo
		this.benefAccNo = jSONObj.optString("benefAccNo");

		//benMMID
		this.benMMID = jSONObj.optString("benMMID");

		//senderMobile
		this.senderMobile = jSONObj.optString("senderMobile");

		//benMobile
		this.benMobile = jSONObj.optString("benMobile");

		//accNo
		this.accNo = jSONObj.optString("accNo");

		//senderEmail
		this.senderEmail = jSONObj.optString("senderEmail");

		//merMMID
		this.merMMID = jSONObj.optString("merMMID");

		//narration
		this.narration = jSONObj.optString("narration");

		//benefFullName
		this.benefFullName = jSONObj.optString("benefFullName");

		//benefDetailRecID
		this.benefDetailRecID = jSONObj.optString("benefDetailRecID");

		//refNo
		this.refNo = jSONObj.optString("refNo");


		// Each field above came from optString, so a missing key becomes an empty string, never
		// null. A null field that was serialized and read back therefore returns as an empty
		// string.
		return(this);
	}

	
	/**
	 *<pre>
	 *method to get the JSON object
	 *</pre>
	 */
	@Override
	public JSONObject toJSONObject() throws JSONException {

		// Null fields produce no key, because put with a null value stores nothing. An object
		// built with only some setters called sends only those keys.
		JSONObject obj = new JSONObject();

		//Request_Attribute
		//senderName
		obj.put("senderName", this.senderName);

		//merMobile
		obj.put("merMobile", this.merMobile);

		//benefProductType
		obj.put("benefProductType", this.benefProductType);

		//transferType
		obj.put("transferType", this.transferType);

		//amount
		obj.put("amount", this.amount);

		//benefRecID
		obj.put("benefRecID", this.benefRecID);

		//ifscCode
		obj.put("ifscCode", this.ifscCode);

		//benefAccNo
		obj.put("benefAccNo", this.benefAccNo);

		//benMMID
		obj.put("benMMID", this.benMMID);

		//senderMobile
		obj.put("senderMobile", this.senderMobile);

		//benMobile
		obj.put("benMobile", this.benMobile);

		//accNo
		obj.put("accNo", this.accNo);

		//senderEmail
		obj.put("senderEmail", this.senderEmail);

		//merMMID
		obj.put("merMMID", this.merMMID);

		//narration
		obj.put("narration", this.narration);

		//benefFullName
		obj.put("benefFullName", this.benefFullName);

		//benefDetailRecID
		obj.put("benefDetailRecID", this.benefDetailRecID);

		//refNo
		obj.put("refNo", this.refNo);


		return obj;
    }


	
/****************************GETTERS AND SETTERS**********************************************/

	
	//Request_Attribute
	//senderName
	public void setSenderName(String senderName) {
		this.senderName = senderName;
	}
	public String getSenderName() {
		return this.senderName;
	}

	//merMobile
	public void setMerMobile(String merMobile) {
		this.merMobile = merMobile;
	}
	public String getMerMobile() {
		return this.merMobile;
	}

	//benefProductType
	public void setBenefProductType(String benefProductType) {
		this.benefProductType = benefProductType;
	}
	public String getBenefProductType() {
		return this.benefProductType;
	}

	//transferType
	public void setTransferType(String transferType) {
		this.transferType = transferType;
	}
	public String getTransferType() {
		return this.transferType;
	}

	//amount
	public void setAmount(String amount) {
		this.amount = amount;
	}
	public String getAmount() {
		return this.amount;
	}

	//benefRecID
	public void setBenefRecID(String benefRecID) {
		this.benefRecID = benefRecID;
	}
	public String getBenefRecID() {
		return this.benefRecID;
	}

	//ifscCode
	public void setIfscCode(String ifscCode) {
		this.ifscCode = ifscCode;
	}
	public String getIfscCode() {
		return this.ifscCode;
	}

	//benefAccNo
	public void setBenefAccNo(String benefAccNo) {
		this.benefAccNo = benefAccNo;
	}
	public String getBenefAccNo() {
		return this.benefAccNo;
	}

	//benMMID
	public void setBenMMID(String benMMID) {
		this.benMMID = benMMID;
	}
	public String getBenMMID() {
		return this.benMMID;
	}

	//senderMobile
	public void setSenderMobile(String senderMobile) {
		this.senderMobile = senderMobile;
	}
	public String getSenderMobile() {
		return this.senderMobile;
	}

	//benMobile
	public void setBenMobile(String benMobile) {
		this.benMobile = benMobile;
	}
	public String getBenMobile() {
		return this.benMobile;
	}

	//accNo
	public void setAccNo(String accNo) {
		this.accNo = accNo;
	}
	public String getAccNo() {
		return this.accNo;
	}

	//senderEmail
	public void setSenderEmail(String senderEmail) {
		this.senderEmail = senderEmail;
	}
	public String getSenderEmail() {
		return this.senderEmail;
	}

	//merMMID
	public void setMerMMID(String merMMID) {
		this.merMMID = merMMID;
	}
	public String getMerMMID() {
		return this.merMMID;
	}

	//narration
	public void setNarration(String narration) {
		this.narration = narration;
	}
	public String getNarration() {
		return this.narration;
	}

	//benefFullName
	public void setBenefFullName(String benefFullName) {
		this.benefFullName = benefFullName;
	}
	public String getBenefFullName() {
		return this.benefFullName;
	}

	//benefDetailRecID
	public void setBenefDetailRecID(String benefDetailRecID) {
		this.benefDetailRecID = benefDetailRecID;
	}
	public String getBenefDetailRecID() {
		return this.benefDetailRecID;
	}

	//refNo
	public void setRefNo(String refNo) {
		this.refNo = refNo;
	}
	public String getRefNo() {
		return this.refNo;
	}

}
