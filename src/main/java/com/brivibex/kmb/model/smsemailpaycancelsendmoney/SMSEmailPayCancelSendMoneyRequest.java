/*
 * Builds the request for the SMSEmailPay CancelSendMoney service at version 1.0.0 from four
 * strings and hands it to DataManager for sending. The instance overload and the deprecated
 * argument overload both serialize through toJSONObject and finish in the JSONObject overload.
 * That overload attaches pending echo parameters, registers SMSEmailPayCancelSendMoneyResponse as
 * the reply class and sets the group, name and version route.
 */
package com.brivibex.kmb.model.smsemailpaycancelsendmoney;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class SMSEmailPayCancelSendMoneyRequest implements MSFReqModel, MSFResModel {

	public static final String SERVICE_VERSION = "1.0.0"; 
	public static final String SERVICE_GROUP = "SMSEmailPay"; 
	public static final String SERVICE_NAME = "CancelSendMoney"; 

	/**
	 * Static and shared by every caller of this class, so parameters added from anywhere travel
	 * with whichever request is sent next.
	 */
	private static JSONObject echoParams = null;
	public static void addEchoParam(String key, String val)
	{
		try
		{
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
	 * A JSONException is printed and swallowed, in which case nothing reaches DataManager.
	 */
	public static void sendRequest(SMSEmailPayCancelSendMoneyRequest req, Context mContext, ResponseListener mListener)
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
	 * Arguments arrive in signature order CRN, reason, recordID, refNo, which differs from the
	 * JSON key order; only the key names shape the body.
	 */
	@Deprecated
	public static void sendRequest(String CRN, String reason, String recordID, String refNo, Context mContext, ResponseListener mListener)
	{
		SMSEmailPayCancelSendMoneyRequest req = new SMSEmailPayCancelSendMoneyRequest();
		req.setCRN(CRN);
		req.setReason(reason);
		req.setRecordID(recordID);
		req.setRefNo(refNo);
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
		// Used once: after this send the next one carries no echo parameters unless addEchoParam
		// is called again.
		if(echoParams != null)
		{
			req.setEchoObject(echoParams);
			echoParams = null;
		}
		req.setResponseClass(SMSEmailPayCancelSendMoneyResponse.class);
		req.setServiceRoute(SERVICE_GROUP, SERVICE_NAME, SERVICE_VERSION);
		DataManager.getInstance(mContext).sendRequest(req, mListener);
	}

	private String recordID;
	private String CRN;
	private String refNo;
	private String reason;

	public String getCRN() {
		return CRN;
	}
	public String getReason() {
		return reason;
	}
	public String getRecordID() {
		return recordID;
	}
	public String getRefNo() {
		return refNo;
	}
	public void setCRN(String cRN) {
		CRN = cRN;
	}
	public void setReason(String reason) {
		this.reason = reason;
	}
	public void setRecordID(String recordID) {
		this.recordID = recordID;
	}
	public void setRefNo(String refNo) {
		this.refNo = refNo;
	}

	/**
	 * Unset fields stay null, and org.json's put drops a key whose value is null.
	 */
	@Override
	public JSONObject toJSONObject() throws JSONException {
		JSONObject reqObj = new JSONObject();
		reqObj.put("recordID", recordID);
		reqObj.put("CRN", CRN);
		reqObj.put("refNo", refNo);
		reqObj.put("reason", reason);
		return reqObj;
	}

	@Override
	public MSFResModel fromJSON(JSONObject resObj) {
		recordID = resObj.optString("recordID");
		CRN = resObj.optString("CRN");
		refNo = resObj.optString("refNo");
		reason = resObj.optString("reason");
		return this;
	}

}
