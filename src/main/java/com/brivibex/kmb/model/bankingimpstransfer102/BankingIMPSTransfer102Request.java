/*
 * Builds and sends the version 1.0.2 IMPS transfer call of the Banking service group, and also
 * works as a plain model that can be filled from JSON. A caller fills the fields through setters
 * or through the deprecated all-arguments sendRequest. sendRequest then turns them into a
 * JSONObject, wraps it in a ServiceRequest routed by the three constants, and passes it with the
 * listener to the DataManager instance. Echo parameters gathered by addEchoParam live in one
 * static object shared by every caller of this class, and the next send attaches and then clears
 * them, so they must be added just before the request they belong to.
 */
package com.brivibex.kmb.model.bankingimpstransfer102;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements both model interfaces, so the same type is the outgoing payload (toJSONObject) and
 * can be rebuilt from a JSON object (fromJSON).
 */
public class BankingIMPSTransfer102Request implements MSFReqModel, MSFResModel{
	
	private String accNo;
	private String amount;
	private String ifscCode;
	private String benefDetailRecID;
	private String benefShortName;
	private String senderMobile;
	private String benefProductType;
	private String benefRecID;
	private String benMMID;
	private String doubleDebitValidationKey;
	private String narration;
	private String benMobile;
	private String senderEmail;
	private String benefFullName;
	private String senderName;
	private String CRN;
	private String benefAccNo;
	/**
	 * Static, so it belongs to the class rather than to one request: it stays null until
	 * addEchoParam runs and goes back to null once a send takes it.
	 */
	private static JSONObject echoParams = null;
	
	/**
	 * These three values form the route set on every ServiceRequest built here, so changing one
	 * sends the same payload to a different route.
	 */
	public static final String SERVICE_GROUP="Banking";
	public static final String SERVICE_NAME="IMPSTransfer";
	public static final String SERVICE_VERSION="1.0.2";
		
	public BankingIMPSTransfer102Request() {
	}
	
	/**
	 * Any JSONException from toJSONObject is only printed, so the request is not sent and the
	 * listener never reaches DataManager.
	 */
	public static void sendRequest(BankingIMPSTransfer102Request request,Context context,ResponseListener listener) {		
		try {
			sendRequest(request.toJSONObject(), context, listener);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Every argument is a String, so two swapped positions still compile. Each value is copied
	 * into a fresh request through its named setter before the shared send path runs.
	 */
	@Deprecated
	public static void sendRequest(String CRN,String accNo,String amount,String benMMID,String benMobile,
						String benefAccNo,String benefDetailRecID,String benefFullName,String benefProductType,
						String benefRecID,String benefShortName,String doubleDebitValidationKey, String ifscCode,
						String narration,String senderEmail,String senderMobile, String senderName,
						Context context,ResponseListener listener) {		
		
		BankingIMPSTransfer102Request request = new BankingIMPSTransfer102Request();
		request.setCRN(CRN);
		request.setAccNo(accNo);
		request.setAmount(amount);
		request.setBenMMID(benMMID);
		request.setBenMobile(benMobile);
		request.setBenefAccNo(benefAccNo);
		request.setBenefDetailRecID(benefDetailRecID);
		request.setBenefFullName(benefFullName);
		request.setBenefProductType(benefProductType);
		request.setBenefRecID(benefRecID);
		request.setBenefShortName(benefShortName);
		request.setDoubleDebitValidationKey(doubleDebitValidationKey);
		request.setIfscCode(ifscCode);
		request.setNarration(narration);
		request.setSenderEmail(senderEmail);
		request.setSenderMobile(senderMobile);
		request.setSenderName(senderName);
		try {
			sendRequest(request.toJSONObject(), context, listener);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Shared send path for both other overloads; a hand-built JSONObject passed here skips the
	 * model's own serialisation.
	 */
	public static void sendRequest(JSONObject req_params,Context context,ResponseListener listener) throws JSONException {
		ServiceRequest request =new ServiceRequest(context,req_params);
		// Echo data is attached once and the field is cleared straight away. Example:
		// addEchoParam("a","1") followed by two sends means only the first carries {"a":"1"}.
		if(echoParams != null) {
			request.setEchoObject(echoParams);
			echoParams = null;
		}
		request.setResponseClass(BankingIMPSTransfer102Response.class);
		request.setServiceRoute(SERVICE_GROUP,SERVICE_NAME,SERVICE_VERSION);
		DataManager.getInstance(context).sendRequest(request, listener);
	}
		

	/**
	 * Adds to the pending echo object rather than replacing it. A repeated key keeps the last
	 * value, so ("k","1") then ("k","2") leaves "2", and a null value removes the key.
	 */
	public static void addEchoParam(String key,String value){
		try {			
			if(echoParams == null) {
				echoParams = new JSONObject();
			}
			echoParams.put(key, value);
		} catch (JSONException e) {
			e.printStackTrace();
		}		
	}

	@Override
	public JSONObject toJSONObject() throws JSONException {
		// JSONObject.put drops a null value, so unset fields are absent from the payload rather
		// than sent as JSON null. Stored values go out exactly as held, with no trimming or
		// checks.
		JSONObject params = new JSONObject();
		params.put("benefDetailRecID", benefDetailRecID);
		params.put("senderEmail", senderEmail);
		params.put("accNo", accNo);
		params.put("benMobile", benMobile);
		params.put("benefAccNo", benefAccNo);
		params.put("amount", amount);
		params.put("ifscCode", ifscCode);
		params.put("CRN", CRN);
		params.put("narration", narration);
		params.put("benefFullName", benefFullName);
		params.put("benMMID", benMMID);
		params.put("senderMobile", senderMobile);
		params.put("doubleDebitValidationKey", doubleDebitValidationKey);
		params.put("benefShortName", benefShortName);
		params.put("benefProductType", benefProductType);
		params.put("senderName", senderName);
		params.put("benefRecID", benefRecID);
		return params;
	}

	@Override
	public MSFResModel fromJSON(JSONObject jsonResponse) {
		benefDetailRecID=jsonResponse.optString("benefDetailRecID");
		senderEmail=jsonResponse.optString("senderEmail");
		accNo=jsonResponse.optString("accNo");
		benMobile=jsonResponse.optString("benMobile");
		benefAccNo=jsonResponse.optString("benefAccNo");
		amount=jsonResponse.optString("amount");
		ifscCode=jsonResponse.optString("ifscCode");
		CRN=jsonResponse.optString("CRN");
		narration=jsonResponse.optString("narration");
		benefFullName=jsonResponse.optString("benefFullName");
		benMMID=jsonResponse.optString("benMMID");
		senderMobile=jsonResponse.optString("senderMobile");
		doubleDebitValidationKey=jsonResponse.optString("doubleDebitValidationKey");
		benefShortName=jsonResponse.optString("benefShortName");
		benefProductType=jsonResponse.optString("benefProductType");
		senderName=jsonResponse.optString("senderName");
		benefRecID=jsonResponse.optString("benefRecID");
		return this;
	}


	public String getAccNo() {
		return accNo;
	}


	public void setAccNo(String accNo) {
		this.accNo = accNo;
	}


	public String getAmount() {
		return amount;
	}


	/**
	 * amount is held as text and never parsed here, so a value such as "100.50" travels in the
	 * payload exactly as set.
	 */
	public void setAmount(String amount) {
		this.amount = amount;
	}


	public String getIfscCode() {
		return ifscCode;
	}


	public void setIfscCode(String ifscCode) {
		this.ifscCode = ifscCode;
	}


	public String getBenefDetailRecID() {
		return benefDetailRecID;
	}


	public void setBenefDetailRecID(String benefDetailRecID) {
		this.benefDetailRecID = benefDetailRecID;
	}


	public String getBenefShortName() {
		return benefShortName;
	}


	public void setBenefShortName(String benefShortName) {
		this.benefShortName = benefShortName;
	}


	public String getSenderMobile() {
		return senderMobile;
	}


	public void setSenderMobile(String senderMobile) {
		this.senderMobile = senderMobile;
	}


	public String getBenefProductType() {
		return benefProductType;
	}


	public void setBenefProductType(String benefProductType) {
		this.benefProductType = benefProductType;
	}


	public String getBenefRecID() {
		return benefRecID;
	}


	public void setBenefRecID(String benefRecID) {
		this.benefRecID = benefRecID;
	}


	public String getBenMMID() {
		return benMMID;
	}


	public void setBenMMID(String benMMID) {
		this.benMMID = benMMID;
	}


	public String getDoubleDebitValidationKey() {
		return doubleDebitValidationKey;
	}


	public void setDoubleDebitValidationKey(String doubleDebitValidationKey) {
		this.doubleDebitValidationKey = doubleDebitValidationKey;
	}


	public String getNarration() {
		return narration;
	}


	public void setNarration(String narration) {
		this.narration = narration;
	}


	public String getBenMobile() {
		return benMobile;
	}


	public void setBenMobile(String benMobile) {
		this.benMobile = benMobile;
	}


	public String getSenderEmail() {
		return senderEmail;
	}


	public void setSenderEmail(String senderEmail) {
		this.senderEmail = senderEmail;
	}

	

	public String getBenefFullName() {
		return benefFullName;
	}


	public void setBenefFullName(String benefFullName) {
		this.benefFullName = benefFullName;
	}


	public String getSenderName() {
		return senderName;
	}


	public void setSenderName(String senderName) {
		this.senderName = senderName;
	}


	public String getCRN() {
		return CRN;
	}


	/**
	 * The parameter differs from the field only in letter case, so the unqualified assignment
	 * still writes the field.
	 */
	public void setCRN(String cRN) {
		CRN = cRN;
	}


	public String getBenefAccNo() {
		return benefAccNo;
	}


	public void setBenefAccNo(String benefAccNo) {
		this.benefAccNo = benefAccNo;
	}
	
}
