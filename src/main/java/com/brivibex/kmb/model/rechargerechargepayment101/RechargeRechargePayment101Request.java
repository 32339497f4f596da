/*
 * Builds the request body for the Recharge RechargePayment service at version 1.0.1 and hands it
 * to DataManager for sending. Callers either fill an instance through its setters or use the
 * deprecated overload that takes every field as an argument. Both paths convert the object with
 * toJSONObject and end in the JSONObject overload. That overload attaches any pending echo
 * parameters, names RechargeRechargePayment101Response as the reply class and sets the group, name
 * and version route. Echo parameters sit in one static object shared by every caller of this class
 * until the next send uses them up.
 */
package com.brivibex.kmb.model.rechargerechargepayment101;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class RechargeRechargePayment101Request implements MSFReqModel, MSFResModel {

	/**
	 * Together with SERVICE_GROUP and SERVICE_NAME this forms the route passed to setServiceRoute,
	 * so changing it points requests at a different service version.
	 */
	public static final String SERVICE_VERSION = "1.0.1"; 
	public static final String SERVICE_GROUP = "Recharge"; 
	public static final String SERVICE_NAME = "RechargePayment"; 

	/**
	 * Pending echo parameters, shared across all instances and calls, and null when none are
	 * waiting; addEchoParam fills it and the JSONObject sendRequest overload hands it to one
	 * request and resets it.
	 */
	private static JSONObject echoParams = null;
	public static void addEchoParam(String key, String val)
	{
		try
		{
			// Created lazily after each send, so keys added between two sends go only with the
			// next request; adding the same key twice keeps the later value.
			if(echoParams == null)
				echoParams = new JSONObject();
			echoParams.put(key, val);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * A JSONException from serialization is printed and swallowed, so in that case nothing reaches
	 * DataManager and the caller gets no error back.
	 */
	public static void sendRequest(RechargeRechargePayment101Request req, Context mContext, ResponseListener mListener)
	{
		try
		{
			sendRequest(req.toJSONObject(),mContext,mListener);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * The fourteen arguments follow the alphabetical order of the signature, not the field or JSON
	 * key order, so positional mix-ups compile silently.
	 */
	@Deprecated
	public static void sendRequest(String CCNo, String CRN, String accNo, String amount, String billerID, String circleID, String isSpecial, String mobileNo, String narration, String operatorID, String paymentType, String rechargeID, String rechargeType, String subID, Context mContext, ResponseListener mListener)
	{
		RechargeRechargePayment101Request req = new RechargeRechargePayment101Request();
		req.setCCNo(CCNo);
		req.setCRN(CRN);
		req.setAccNo(accNo);
		req.setAmount(amount);
		req.setBillerID(billerID);
		req.setCircleID(circleID);
		req.setIsSpecial(isSpecial);
		req.setMobileNo(mobileNo);
		req.setNarration(narration);
		req.setOperatorID(operatorID);
		req.setPaymentType(paymentType);
		req.setRechargeID(rechargeID);
		req.setRechargeType(rechargeType);
		req.setSubID(subID);
		try
		{
			sendRequest(req.toJSONObject(),mContext,mListener);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

	public static void sendRequest(JSONObject reqObj, Context mContext, ResponseListener mListener) throws JSONException
	{
		ServiceRequest req = new ServiceRequest(mContext,reqObj);
		// Clearing right after attaching ties each set of echo parameters to exactly one request;
		// a later send with no new addEchoParam calls carries none.
		if(echoParams != null)
		{
			req.setEchoObject(echoParams);
			echoParams = null;
		}
		req.setResponseClass(RechargeRechargePayment101Response.class);
		req.setServiceRoute(SERVICE_GROUP, SERVICE_NAME, SERVICE_VERSION);
		DataManager.getInstance(mContext).sendRequest(req, mListener);
	}

	private String operatorID;
	private String circleID;
	private String CCNo;
	private String billerID;
	private String rechargeType;
	private String accNo;
	private String mobileNo;
	private String subID;
	private String amount;
	private String narration;
	private String CRN;
	private String rechargeID;
	private String paymentType;
	private String isSpecial;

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
	public String getIsSpecial() {
		return isSpecial;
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
	public String getRechargeID() {
		return rechargeID;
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
	public void setIsSpecial(String isSpecial) {
		this.isSpecial = isSpecial;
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
	public void setRechargeID(String rechargeID) {
		this.rechargeID = rechargeID;
	}
	public void setRechargeType(String rechargeType) {
		this.rechargeType = rechargeType;
	}
	public void setSubID(String subID) {
		this.subID = subID;
	}

	/**
	 * Writes all fourteen fields under keys equal to the field names; org.json's put removes the
	 * key for a null value, so unset fields are left out of the body rather than sent as null.
	 */
	@Override
	public JSONObject toJSONObject() throws JSONException {
		JSONObject reqObj = new JSONObject();
		reqObj.put("operatorID", operatorID);
		reqObj.put("circleID", circleID);
		reqObj.put("CCNo", CCNo);
		reqObj.put("billerID", billerID);
		reqObj.put("rechargeType", rechargeType);
		reqObj.put("accNo", accNo);
		reqObj.put("mobileNo", mobileNo);
		reqObj.put("subID", subID);
		reqObj.put("amount", amount);
		reqObj.put("narration", narration);
		reqObj.put("CRN", CRN);
		reqObj.put("rechargeID", rechargeID);
		reqObj.put("paymentType", paymentType);
		reqObj.put("isSpecial", isSpecial);
		return reqObj;
	}

	/**
	 * Reads the same keys back, and optString yields an empty string for a missing key, so no
	 * field is null afterwards; returns this.
	 */
	@Override
	public MSFResModel fromJSON(JSONObject resObj) {
		operatorID = resObj.optString("operatorID");
		circleID = resObj.optString("circleID");
		CCNo = resObj.optString("CCNo");
		billerID = resObj.optString("billerID");
		rechargeType = resObj.optString("rechargeType");
		accNo = resObj.optString("accNo");
		mobileNo = resObj.optString("mobileNo");
		subID = resObj.optString("subID");
		amount = resObj.optString("amount");
		narration = resObj.optString("narration");
		CRN = resObj.optString("CRN");
		rechargeID = resObj.optString("rechargeID");
		paymentType = resObj.optString("paymentType");
		isSpecial = resObj.optString("isSpecial");
		return this;
	}

}
