/*
 * Builds and sends the Banking IMPSTransfer request at version 1.0.0, carrying account, amount,
 * ben, narration and sender fields. An instance is filled through setters or fromJSON, turned into
 * JSON by toJSONObject, and passed to the JSONObject sendRequest overload. That overload alone
 * reads and clears the static echoParams, fixes BankingIMPSTransferResponse as the reply class and
 * sends through the DataManager instance. Echo parameters added with addEchoParam therefore ride
 * on whichever request from this class is sent next.
 */
package com.brivibex.kmb.model.bankingimpstransfer;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class BankingIMPSTransferRequest implements MSFReqModel, MSFResModel{
	private String accNo;
	private String amount;
	private String benMMID;
	private String benMobile;
	private String narration;
	private String senderEmail;
	private String senderMobile;
	private String senderName;

	public static final String SERVICE_GROUP = "Banking";
	public static final String SERVICE_NAME = "IMPSTransfer";
	public static final String SERVICE_VERSION = "1.0.0";

	private static JSONObject echoParams=null;

	/**
	 * Merges one key and value into the shared pending echo set. Calling it twice with the same
	 * key keeps only the second value.
	 */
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

	public static void sendRequest(BankingIMPSTransferRequest request, Context context, ResponseListener responseListener)
	{
		// Any JSONException is printed and not rethrown, so callers cannot tell that no transfer
		// was sent.
		try {
			sendRequest(request.toJSONObject(), context, responseListener);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@ Deprecated
	public static void sendRequest(String pAccNo,String pAmount,String pBenMMID,String pBenMobile,String pNarration,String pSenderEmail,String pSenderMobile,String pSenderName,Context context, ResponseListener responseListener)
	{
		BankingIMPSTransferRequest request = new BankingIMPSTransferRequest();

		request.setAccNo(pAccNo);
		request.setAmount(pAmount);
		request.setBenMMID(pBenMMID);
		request.setBenMobile(pBenMobile);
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

	/**
	 * Declares JSONException instead of catching it, so callers that pass their own JSON must
	 * handle it.
	 */
	public static void sendRequest(JSONObject jsonObject, Context context, ResponseListener responseListener) throws JSONException
	{
		ServiceRequest request = new ServiceRequest(context, jsonObject);

		// pending echo params go with this request only
		if(echoParams!=null)
		{
			request.setEchoObject(echoParams);
			echoParams = null;
		}

		request.setResponseClass(BankingIMPSTransferResponse.class);
		request.setServiceRoute(SERVICE_GROUP, SERVICE_NAME, SERVICE_VERSION);
		DataManager.getInstance(context).sendRequest(request, responseListener);
	}

	@Override
	public MSFResModel fromJSON(JSONObject jsonObject) {

		// Every field is overwritten, so reusing an instance turns any value the new JSON lacks
		// into an empty string.
		this.narration = jsonObject.optString("narration");
		this.benMMID = jsonObject.optString("benMMID");
		this.senderName = jsonObject.optString("senderName");
		this.amount = jsonObject.optString("amount");
		this.senderMobile = jsonObject.optString("senderMobile");
		this.senderEmail = jsonObject.optString("senderEmail");
		this.benMobile = jsonObject.optString("benMobile");
		this.accNo = jsonObject.optString("accNo");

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
	 * Amount is held and sent as text, with no parsing or range check in this class.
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
		// JSONObject.put drops a key whose value is null. An unset narration is therefore absent
		// from the result rather than sent as JSON null.
		JSONObject jsonObject =  new JSONObject();
		jsonObject.put("narration",this.narration);
		jsonObject.put("benMMID",this.benMMID);
		jsonObject.put("senderName",this.senderName);
		jsonObject.put("amount",this.amount);
		jsonObject.put("senderMobile",this.senderMobile);
		jsonObject.put("senderEmail",this.senderEmail);
		jsonObject.put("benMobile",this.benMobile);
		jsonObject.put("accNo",this.accNo);
		return jsonObject;
	}

}
