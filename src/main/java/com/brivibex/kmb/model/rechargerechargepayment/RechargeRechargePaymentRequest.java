/*
 * Carries the twelve string fields of a Recharge/RechargePayment call, sends the call, and names
 * RechargeRechargePaymentResponse as the reply class. fromJSON and toJSONObject use the same
 * twelve keys, spelled and cased like the field names, so a model read from JSON writes back the
 * same keys. Sending follows the same path as the other recharge requests. The model overload or
 * the deprecated per-field overload builds JSON, and the JSON overload attaches and clears the
 * queued echo parameters, sets the service route and executes through the DataManager for the
 * given context.
 */
package com.brivibex.kmb.model.rechargerechargepayment;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class RechargeRechargePaymentRequest implements MSFReqModel, MSFResModel
{
	private String operatorID;
	private String circleID;
	private String CCNo;
	private String billerID;
	private String rechargeType;
	private String accNo;
	private String mobileNo;
	private String subID;
	/**
	 * The amount is kept and sent as a string exactly as given; nothing here parses it or checks
	 * it as a number.
	 */
	private String amount;
	private String CRN;
	private String narration;
	private String paymentType;

	public static final String SERVICE_GROUP = "Recharge";
	public static final String SERVICE_NAME = "RechargePayment";
	public static final String SERVICE_VERSION = "1.0.0";

	/**
	 * Because this is static, echo parameters queued through addEchoParam are shared across every
	 * payment request and are used up by whichever send comes next.
	 */
	private static JSONObject echoParams = null;

	/**
	 * Creates the queue on first use. Adding a key that is already queued replaces its value. A
	 * JSONException is printed and swallowed, so the caller gets no signal.
	 */
	public static void addEchoParam(String key, String value)
	{
		try {
			if(echoParams == null)
			{
				echoParams = new JSONObject();
			}
			echoParams.put(key,value);
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Each absent key becomes an empty string through optString, so after this call none of the
	 * twelve fields is null.
	 */
	@Override
	public MSFResModel fromJSON(JSONObject jsObj)
	{
		this.operatorID = jsObj.optString("operatorID");
		this.circleID = jsObj.optString("circleID");
		this.CCNo = jsObj.optString("CCNo");
		this.billerID = jsObj.optString("billerID");
		this.rechargeType = jsObj.optString("rechargeType");
		this.accNo = jsObj.optString("accNo");
		this.mobileNo = jsObj.optString("mobileNo");
		this.subID = jsObj.optString("subID");
		this.amount = jsObj.optString("amount");
		this.CRN = jsObj.optString("CRN");
		this.narration = jsObj.optString("narration");
		this.paymentType = jsObj.optString("paymentType");

		return this;
	}

	public String getAccNo() {
		return accNo;
	}

	public String getAmount() {
		return amount;
	}

	public String getBillerID() {
		return billerID;
	}

	public String getCCNo() {
		return CCNo;
	}

	public String getCRN() {
		return CRN;
	}

	public String getCircleID() {
		return circleID;
	}

	public String getMobileNo() {
		return mobileNo;
	}

	public String getNarration() {
		return narration;
	}

	public String getOperatorID() {
		return operatorID;
	}

	public String getPaymentType() {
		return paymentType;
	}

	public String getRechargeType() {
		return rechargeType;
	}

	public String getSubID() {
		return subID;
	}

	public void setAccNo(String accNo) {
		this.accNo = accNo;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public void setBillerID(String billerID) {
		this.billerID = billerID;
	}

	public void setCCNo(String cCNo) {
		CCNo = cCNo;
	}

	public void setCRN(String cRN) {
		CRN = cRN;
	}

	public void setCircleID(String circleID) {
		this.circleID = circleID;
	}

	public void setMobileNo(String mobileNo) {
		this.mobileNo = mobileNo;
	}

	public void setNarration(String narration) {
		this.narration = narration;
	}

	public void setOperatorID(String operatorID) {
		this.operatorID = operatorID;
	}

	public void setPaymentType(String paymentType) {
		this.paymentType = paymentType;
	}

	public void setRechargeType(String rechargeType) {
		this.rechargeType = rechargeType;
	}

	public void setSubID(String subID) {
		this.subID = subID;
	}

	@Override
	public JSONObject toJSONObject() throws JSONException
	{
		// Fields left null are left out of the JSON, because org.json drops keys with null values.
		// Fields set to empty strings are still sent.
		JSONObject jsObj = new JSONObject();
		jsObj.put("operatorID", this.operatorID);
		jsObj.put("circleID", this.circleID);
		jsObj.put("CCNo", this.CCNo);
		jsObj.put("billerID", this.billerID);
		jsObj.put("rechargeType", this.rechargeType);
		jsObj.put("accNo", this.accNo);
		jsObj.put("mobileNo", this.mobileNo);
		jsObj.put("subID", this.subID);
		jsObj.put("amount", this.amount);
		jsObj.put("CRN", this.CRN);
		jsObj.put("narration", this.narration);
		jsObj.put("paymentType", this.paymentType);
		return jsObj;
	}

	public static void sendRequest(RechargeRechargePaymentRequest reqModel, Context context, ResponseListener listener)
	{
		try 
		{
			sendRequest(reqModel.toJSONObject(), context, listener);
		} 
		catch (JSONException e) 
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * The arguments are sorted by field name with capitals first (CCNo, CRN, accNo, and so on),
	 * not in JSON key order, so callers must follow the parameter list exactly. Each value is
	 * passed straight to its setter.
	 */
	@Deprecated
	public static void sendRequest(String CCNo, String CRN, String accNo,String amount,String billerID,
			String circleID, String mobileNo,String narration, String operatorID,
			String paymentType, String rechargeType, String subID, Context context, ResponseListener listener)
	{
		RechargeRechargePaymentRequest ser = new RechargeRechargePaymentRequest();
		ser.setCCNo(CCNo);
		ser.setCRN(CRN);
		ser.setAccNo(accNo);
		ser.setAmount(amount);
		ser.setBillerID(billerID);
		ser.setCircleID(circleID);
		ser.setMobileNo(mobileNo);
		ser.setNarration(narration);
		ser.setOperatorID(operatorID);
		ser.setPaymentType(paymentType);
		ser.setRechargeType(rechargeType);
		ser.setSubID(subID);
		
		try 
		{
			sendRequest(ser.toJSONObject(), context, listener);
		} 
		catch (JSONException e) 
		{
			e.printStackTrace();
		}
	}

	/**
	 * The echo queue is cleared before execute runs, so it is used up even if the execution that
	 * follows fails.
	 */
	public static void sendRequest(JSONObject reqModelObj, Context context, ResponseListener listener) throws JSONException
	{
		ServiceRequest serviceRequest = new ServiceRequest(context,reqModelObj);
		// Pending echo params go with this request only, then are cleared
		if(echoParams != null)
		{
			serviceRequest.setEchoObject(echoParams);
			echoParams = null;
		}
		serviceRequest.setResponseClass(RechargeRechargePaymentResponse.class);
		serviceRequest.setServiceRoute(SERVICE_GROUP, SERVICE_NAME, SERVICE_VERSION);
		
		DataManager.getInstance(context).execute(serviceRequest, listener);		
	}
}
