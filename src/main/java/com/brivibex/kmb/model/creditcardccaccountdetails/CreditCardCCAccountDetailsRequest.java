/*
 * Builds the JSON body for the credit card CCAccountDetails service from a single card-number
 * field and hands it to DataManager with its route and response type. Every sendRequest overload
 * ends in the JSONObject one, which builds the ServiceRequest. Echo params set through
 * addEchoParam are kept in a static field shared by all callers, so they ride along with whichever
 * request is sent next.
 */
package com.brivibex.kmb.model.creditcardccaccountdetails;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class represents service ( CCAccountDetails ) request data.
 */
public class CreditCardCCAccountDetailsRequest implements MSFReqModel, MSFResModel {
	
	public static final String SERVICE_GROUP = "CreditCard";
	public static final String SERVICE_NAME = "CCAccountDetails";
	public static final String SERVICE_VERSION = "1.0.0";

	/**
	 * Pending echo entries, created on first add and cleared by the next send.
	 */
	private static JSONObject echoParams = null;

	public static void addEchoParam(String key, String value) {
		try {
			if (echoParams == null) {
				echoParams = new JSONObject();
			}
			// Adding the same key again replaces its earlier value.
			echoParams.put(key, value);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public static void sendRequest(CreditCardCCAccountDetailsRequest requestObject, Context ctx, ResponseListener responseListener) {
		try {
			sendRequest(requestObject.toJSONObject(), ctx, responseListener);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Wraps a bare card number in a new request object, then sends it like the typed overload.
	 */
	@Deprecated
	public static void sendRequest(String CCNo, Context ctx, ResponseListener responseListener) {
		CreditCardCCAccountDetailsRequest request = new CreditCardCCAccountDetailsRequest();
		request.setCCNo(CCNo);
		try {
			sendRequest(request.toJSONObject(), ctx, responseListener);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public static void sendRequest(JSONObject requestObject, Context ctx, ResponseListener responseListener) throws JSONException {
		ServiceRequest requestJSON = new ServiceRequest(ctx, requestObject);
		// Attaching and then nulling means echo params go out with this one request only; a later
		// send carries none unless they are added again.
		if (echoParams != null) {
			requestJSON.setEchoObject(echoParams);
			echoParams = null;
		}
		requestJSON.setResponseClass(CreditCardCCAccountDetailsResponse.class);
		requestJSON.setServiceRoute(SERVICE_GROUP, SERVICE_NAME, SERVICE_VERSION);
		DataManager.getInstance(ctx).sendRequest(requestJSON, responseListener);
	}
	private String CCNo = null;

	@Override
	public MSFResModel fromJSON(JSONObject json) {
		// A missing key yields an empty string, not null.
		CCNo = json.optString("CCNo");
		return this;
	}

	/**
	 * @return Returns CCNo field value
	 * @see #setCCNo(String) Method to set CCNo field value,
	 *      <p>
	 *      <b>Data Type: </b>string
	 */
	public String getCCNo() {
		return CCNo;
	}

	/**
	 * Use this method to set <b>CCNo</b> field value,
	 * 
	 * @see #getCCNo() Method to get <b>CCNo</b> field value,
	 * @param CCNo
	 *            - use this parameter to set value for <b>CCNo</b>
	 * 
	 *            <p>
	 *            <b>Data Type: </b>string
	 */
	public void setCCNo(String CCNo) {
		this.CCNo = CCNo;
	}

	@Override
	public JSONObject toJSONObject() throws JSONException {
		JSONObject jsonObj = new JSONObject();
		// With CCNo still null, org.json drops the key, so the body is {}.
		jsonObj.put("CCNo", CCNo);
		return jsonObj;
	}
}
