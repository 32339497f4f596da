package com.brivibex.kmb.model.billpaygetbillautopayparams;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class represents service ( GetBillAutoPayParams ) request data.
 */
public class BillPayGetBillAutoPayParamsRequest implements MSFReqModel, MSFResModel {
	
	public static final String SERVICE_GROUP = "BillPay";
	public static final String SERVICE_NAME = "GetBillAutoPayParams";
	public static final String SERVICE_VERSION = "1.0.0";

	/**
	 * Pending echo values belong to the class, not an instance, and are attached to the next
	 * request this service sends.
	 */
	private static JSONObject echoParams = null;

	/**
	 * The object is built lazily. A repeated key overwrites the value given before.
	 */
	public static void addEchoParam(String key, String value) {
		try {
			if (echoParams == null) {
				echoParams = new JSONObject();
			}
			echoParams.put(key, value);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public static void sendRequest(BillPayGetBillAutoPayParamsRequest requestObject, Context ctx, ResponseListener responseListener) {
		try {
			// A serialising error is printed and swallowed. No request goes out and the listener
			// hears nothing.
			sendRequest(requestObject.toJSONObject(), ctx, responseListener);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Deprecated
	public static void sendRequest(String CRN, Context ctx, ResponseListener responseListener) {
		BillPayGetBillAutoPayParamsRequest request = new BillPayGetBillAutoPayParamsRequest();
		request.setCRN(CRN);
		try {
			sendRequest(request.toJSONObject(), ctx, responseListener);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public static void sendRequest(JSONObject requestObject, Context ctx, ResponseListener responseListener) throws JSONException {
		ServiceRequest requestJSON = new ServiceRequest(ctx, requestObject);
		if (echoParams != null) {
			requestJSON.setEchoObject(echoParams);
			// Reset after attaching so the same values are not sent again with a later request.
			echoParams = null;
		}
		requestJSON.setResponseClass(BillPayGetBillAutoPayParamsResponse.class);
		requestJSON.setServiceRoute(SERVICE_GROUP, SERVICE_NAME, SERVICE_VERSION);
		DataManager.getInstance(ctx).sendRequest(requestJSON, responseListener);
	}
	private String CRN = null;

	@Override
	public MSFResModel fromJSON(JSONObject json) {
		// An absent CRN becomes an empty string rather than null.
		CRN = json.optString("CRN");
		return this;
	}

	/**
	 * @return Returns CRN field value
	 * @see #setCRN(String) Method to set CRN field value,
	 *      <p>
	 *      <b>Data Type: </b>string
	 */
	public String getCRN() {
		return CRN;
	}

	/**
	 * Use this method to set <b>CRN</b> field value,
	 * 
	 * @see #getCRN() Method to get <b>CRN</b> field value,
	 * @param CRN
	 *            - use this parameter to set value for <b>CRN</b>
	 * 
	 *            <p>
	 *            <b>Data Type: </b>string
	 */
	public void setCRN(String CRN) {
		this.CRN = CRN;
	}

	@Override
	public JSONObject toJSONObject() throws JSONException {
		JSONObject jsonObj = new JSONObject();
		// A null CRN makes org.json remove the key, so the body carries no CRN at all.
		jsonObj.put("CRN", CRN);
		return jsonObj;
	}
}
