/*
 * Carries the four inputs of the Investments ValidateQuickTransaction call and sends them to the
 * service. The instance overload and the deprecated value overload both serialise through
 * toJSONObject and pass the result to the JSONObject overload. That overload builds a
 * ServiceRequest, attaches any queued echo parameters, registers
 * InvestmentsValidateQuickTransactionResponse as the response class, sets the route and hands the
 * request to DataManager. The echo object is static, so all callers of this class share it.
 */
package com.brivibex.kmb.model.investmentsvalidatequicktransaction;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class InvestmentsValidateQuickTransactionRequest implements MSFReqModel, MSFResModel {

	
	// Echo parameters attached to the next request only; cleared once sent.
	private static JSONObject echoParams = null;
	
	/**
	 * Group, name and version together form the route set on every request sent from this class.
	 */
	public static final String SERVICE_GROUP = "Investments";
	
	public static final String SERVICE_NAME = "ValidateQuickTransaction";
	
	public static final String SERVICE_VERSION = "1.0.0";

	/**
	 * The shared echo object is created on first use. A repeated key overwrites the earlier value,
	 * and with Android's org.json a null value removes the key instead of storing it.
	 */
	public static void addEchoParam(String key, String value) {
		try {
			if(echoParams == null) {
				echoParams = new JSONObject();
			}
			echoParams.put(key, value);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	private Boolean isQuickPurchaseEnable;

	private String invAccNo;

	private String schemeID;

	private String transType;

	/**
	 * If building the payload throws, the stack trace is printed and nothing is sent. Any queued
	 * echo parameters then stay pending for the next send.
	 */
	public static void sendRequest(InvestmentsValidateQuickTransactionRequest msf, Context context, ResponseListener responseListener) {
		try {
			sendRequest(msf.toJSONObject(), context, responseListener);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Arguments are positional and in a different order from the fields, so two swapped Strings
	 * still compile but are sent under the wrong keys.
	 */
	@Deprecated
	public static void sendRequest(String invAccNo,Boolean isQuickPurchaseEnable,String schemeID,String transType, Context context, ResponseListener responseListener) {
		InvestmentsValidateQuickTransactionRequest msf = new InvestmentsValidateQuickTransactionRequest();
		msf.setInvAccNo(invAccNo);
		msf.setIsQuickPurchaseEnable(isQuickPurchaseEnable);
		msf.setSchemeID(schemeID);
		msf.setTransType(transType);
		try {
			sendRequest(msf.toJSONObject(), context, responseListener);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public static void sendRequest(JSONObject requestObject, Context context, ResponseListener responseListener) throws JSONException {
		ServiceRequest req = new ServiceRequest(context, requestObject);
		// Because the echo object is cleared right after it is attached, echo parameters go out
		// with one request only. A later send without new addEchoParam calls carries none.
		if(echoParams != null) {
			req.setEchoObject(echoParams);
			echoParams = null;
		}
		req.setResponseClass(InvestmentsValidateQuickTransactionResponse.class);
		req.setServiceRoute(SERVICE_GROUP, SERVICE_NAME, SERVICE_VERSION);
		DataManager.getInstance(context).sendRequest(req, responseListener);
	}

	/**
	 * Missing keys become false for the flag and empty strings for the rest, so no field is null
	 * after this call.
	 */
	@Override
	public MSFResModel fromJSON(JSONObject jsonObject) {
		isQuickPurchaseEnable = jsonObject.optBoolean("isQuickPurchaseEnable");
		invAccNo = jsonObject.optString("invAccNo");
		schemeID = jsonObject.optString("schemeID");
		transType = jsonObject.optString("transType");
		return this;
	}


	public String getInvAccNo() {
		return invAccNo;
	};

	public Boolean getIsQuickPurchaseEnable() {
		return isQuickPurchaseEnable;
	};

	public String getSchemeID() {
		return schemeID;
	};

	public String getTransType() {
		return transType;
	};

	public void setInvAccNo(String invAccNo) {
		this.invAccNo = invAccNo;
	};

	public void setIsQuickPurchaseEnable(Boolean isQuickPurchaseEnable) {
		this.isQuickPurchaseEnable = isQuickPurchaseEnable;
	};

	public void setSchemeID(String schemeID) {
		this.schemeID = schemeID;
	};

	public void setTransType(String transType) {
		this.transType = transType;
	};

	@Override
	public JSONObject toJSONObject() throws JSONException {
		JSONObject params = new JSONObject();
		// With Android's org.json, put with a null value drops the key, so unset fields are left
		// out of the payload rather than sent as JSON null.
		params.put("isQuickPurchaseEnable", isQuickPurchaseEnable);
		params.put("invAccNo", invAccNo);
		params.put("schemeID", schemeID);
		params.put("transType", transType);
		return params;
	}
}
