/*
 * Builds and sends the Banking IMPSTransfer request at version 1.0.1, which shares its group and
 * name with the 1.0.0 transfer class. On top of the 1.0.0 fields it carries ifscCode and a set of
 * benef fields, two of them record ids. Every sendRequest path ends in the JSONObject overload,
 * which attaches and clears this class's own static echoParams, names
 * BankingIMPSTransfer101Response as the reply class and sends through the DataManager instance.
 * fromJSON and toJSONObject use the same keys, so an object survives a round trip except that null
 * fields come back as empty strings.
 */
package com.brivibex.kmb.model.bankingimpstransfer101;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class BankingIMPSTransfer101Request implements MSFReqModel, MSFResModel{
	private String benefDetailRecID;
	private String senderEmail;
	private String accNo;
	private String benMobile;
	private String benefAccNo;
	private String amount;
	private String ifscCode;
	private String narration;
	private String benefFullName;
	private String benMMID;
	private String senderMobile;
	private String benefShortName;
	private String benefProductType;
	private String senderName;
	private String benefRecID;

	public static final String SERVICE_GROUP = "Banking";
	public static final String SERVICE_NAME = "IMPSTransfer";
	/**
	 * Only this version string separates the route from BankingIMPSTransferRequest, which uses the
	 * same SERVICE_GROUP and SERVICE_NAME with 1.0.0.
	 */
	public static final String SERVICE_VERSION = "1.0.1";

	/**
	 * This field is separate from the echoParams of the 1.0.0 transfer class, so echo values added
	 * there never reach a request sent from here.
	 */
	private static JSONObject echoParams=null;

	public static void addEchoParam(String key, String value)
	{
		try
		{
			// Created lazily, so a null field means no echo values are pending. The send path
			// relies on that null check to decide whether to attach anything.
			if(echoParams==null)
				echoParams = new JSONObject();

			echoParams.put(key, value);
		}
		catch(JSONException jex)
		{
			jex.printStackTrace();
		}
	}

	public static void sendRequest(BankingIMPSTransfer101Request request, Context context, ResponseListener responseListener)
	{
		// Serialising the instance can throw JSONException. It is caught and printed here, and the
		// method returns with no request sent.
		try {
			sendRequest(request.toJSONObject(), context, responseListener);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@ Deprecated
	public static void sendRequest(String pAccNo,String pAmount,String pBenMMID,String pBenMobile,String pBenefAccNo,String pBenefDetailRecID,String pBenefFullName,String pBenefProductType,String pBenefRecID,String pBenefShortName,String pIfscCode,String pNarration,String pSenderEmail,String pSenderMobile,String pSenderName,Context context, ResponseListener responseListener)
	{
		BankingIMPSTransfer101Request request = new BankingIMPSTransfer101Request();

		request.setAccNo(pAccNo);
		request.setAmount(pAmount);
		request.setBenMMID(pBenMMID);
		request.setBenMobile(pBenMobile);
		request.setBenefAccNo(pBenefAccNo);
		request.setBenefDetailRecID(pBenefDetailRecID);
		request.setBenefFullName(pBenefFullName);
		request.setBenefProductType(pBenefProductType);
		request.setBenefRecID(pBenefRecID);
		request.setBenefShortName(pBenefShortName);
		request.setIfscCode(pIfscCode);
		request.setNarration(pNarration);
		request.setSenderEmail(pSenderEmail);
		request.setSenderMobile(pSenderMobile);
		request.setSenderName(pSenderName);
		try {
			sendRequest(request.toJSONObject(), context, responseListener);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public static void sendRequest(JSONObject jsonObject, Context context, ResponseListener responseListener) throws JSONException
	{
		// The given JSON is sent as it is; nothing in this method checks that the expected keys
		// are present.
		ServiceRequest request = new ServiceRequest(context, jsonObject);

		// pending echo params go with this request only
		if(echoParams!=null)
		{
			request.setEchoObject(echoParams);
			echoParams = null;
		}

		request.setResponseClass(BankingIMPSTransfer101Response.class);
		request.setServiceRoute(SERVICE_GROUP, SERVICE_NAME, SERVICE_VERSION);
		DataManager.getInstance(context).sendRequest(request, responseListener);
	}

	@Override
	public MSFResModel fromJSON(JSONObject jsonObject) {

		// Missing keys become empty strings rather than null, so after fromJSON every getter
		// returns a non-null String.
		this.benefDetailRecID = jsonObject.optString("benefDetailRecID");
		this.senderEmail = jsonObject.optString("senderEmail");
		this.accNo = jsonObject.optString("accNo");
		this.benMobile = jsonObject.optString("benMobile");
		this.benefAccNo = jsonObject.optString("benefAccNo");
		this.amount = jsonObject.optString("amount");
		this.ifscCode = jsonObject.optString("ifscCode");
		this.narration = jsonObject.optString("narration");
		this.benefFullName = jsonObject.optString("benefFullName");
		this.benMMID = jsonObject.optString("benMMID");
		this.senderMobile = jsonObject.optString("senderMobile");
		this.benefShortName = jsonObject.optString("benefShortName");
		this.benefProductType = jsonObject.optString("benefProductType");
		this.senderName = jsonObject.optString("senderName");
		this.benefRecID = jsonObject.optString("benefRecID");

		return this;
	}

	public String getAccNo() {
		return this.accNo;
	}
	public String getAmount() {
		return this.amount;
	}
	public String getBenMMID() {
		return this.benMMID;
	}
	public String getBenMobile() {
		return this.benMobile;
	}
	public String getBenefAccNo() {
		return this.benefAccNo;
	}
	public String getBenefDetailRecID() {
		return this.benefDetailRecID;
	}
	public String getBenefFullName() {
		return this.benefFullName;
	}
	public String getBenefProductType() {
		return this.benefProductType;
	}
	public String getBenefRecID() {
		return this.benefRecID;
	}
	public String getBenefShortName() {
		return this.benefShortName;
	}
	public String getIfscCode() {
		return this.ifscCode;
	}
	public String getNarration() {
		return this.narration;
	}
	public String getSenderEmail() {
		return this.senderEmail;
	}
	public String getSenderMobile() {
		return this.senderMobile;
	}
	public String getSenderName() {
		return this.senderName;
	}

	public void setAccNo(String sAccNo) {
		this.accNo = sAccNo;
	}
	/**
	 * Amount is a String here, as in the 1.0.0 class, and is passed through without parsing.
	 */
	public void setAmount(String sAmount) {
		this.amount = sAmount;
	}
	public void setBenMMID(String sBenMMID) {
		this.benMMID = sBenMMID;
	}
	public void setBenMobile(String sBenMobile) {
		this.benMobile = sBenMobile;
	}
	public void setBenefAccNo(String sBenefAccNo) {
		this.benefAccNo = sBenefAccNo;
	}
	public void setBenefDetailRecID(String sBenefDetailRecID) {
		this.benefDetailRecID = sBenefDetailRecID;
	}
	public void setBenefFullName(String sBenefFullName) {
		this.benefFullName = sBenefFullName;
	}
	public void setBenefProductType(String sBenefProductType) {
		this.benefProductType = sBenefProductType;
	}
	public void setBenefRecID(String sBenefRecID) {
		this.benefRecID = sBenefRecID;
	}
	public void setBenefShortName(String sBenefShortName) {
		this.benefShortName = sBenefShortName;
	}
	public void setIfscCode(String sIfscCode) {
		this.ifscCode = sIfscCode;
	}
	public void setNarration(String sNarration) {
		this.narration = sNarration;
	}
	public void setSenderEmail(String sSenderEmail) {
		this.senderEmail = sSenderEmail;
	}
	public void setSenderMobile(String sSenderMobile) {
		this.senderMobile = sSenderMobile;
	}
	public void setSenderName(String sSenderName) {
		this.senderName = sSenderName;
	}
	@Override
	public JSONObject toJSONObject() throws JSONException {
		JSONObject jsonObject =  new JSONObject();
		// The keys written here match those read in fromJSON, so the output can be fed back into
		// fromJSON. Null fields are dropped by put: an unset ifscCode produces no "ifscCode" key
		// and comes back as "".
		jsonObject.put("benefDetailRecID",this.benefDetailRecID);
		jsonObject.put("senderEmail",this.senderEmail);
		jsonObject.put("accNo",this.accNo);
		jsonObject.put("benMobile",this.benMobile);
		jsonObject.put("benefAccNo",this.benefAccNo);
		jsonObject.put("amount",this.amount);
		jsonObject.put("ifscCode",this.ifscCode);
		jsonObject.put("narration",this.narration);
		jsonObject.put("benefFullName",this.benefFullName);
		jsonObject.put("benMMID",this.benMMID);
		jsonObject.put("senderMobile",this.senderMobile);
		jsonObject.put("benefShortName",this.benefShortName);
		jsonObject.put("benefProductType",this.benefProductType);
		jsonObject.put("senderName",this.senderName);
		jsonObject.put("benefRecID",this.benefRecID);
		return jsonObject;
	}

}
