package com.brivibex.kmb.model.billpaygetaddrmbillerparams;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class represents service ( GetAddRMBillerParams ) request data.
 */
public class BillPayGetAddRMBillerParamsRequest implements MSFReqModel, MSFResModel {
	
	public static final String SERVICE_GROUP = "BillPay";
	public static final String SERVICE_NAME = "GetAddRMBillerParams";
	public static final String SERVICE_VERSION = "1.0.0";

	/**
	 * Pending echo values are held per class, not per instance, and go out with whichever request
	 * of this service is sent next.
	 */
	private static JSONObject echoParams = null;

	/**
	 * The object is created on first use. Putting an existing key again replaces its earlier
	 * value.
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

	public static void sendRequest(BillPayGetAddRMBillerParamsRequest requestObject, Context ctx, ResponseListener responseListener) {
		try {
			// If serialising fails, the error is only printed. Nothing is sent and the listener is
			// not called.
			sendRequest(requestObject.toJSONObject(), ctx, responseListener);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Deprecated
	public static void sendRequest(String CRN, Context ctx, ResponseListener responseListener) {
		BillPayGetAddRMBillerParamsRequest request = new BillPayGetAddRMBillerParamsRequest();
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
			// These are cleared right after being attached, so they ride on exactly one request
			// and are not repeated on the next.
			echoParams = null;
		}
		requestJSON.setResponseClass(BillPayGetAddRMBillerParamsResponse.class);
		requestJSON.setServiceRoute(SERVICE_GROUP, SERVICE_NAME, SERVICE_VERSION);
		DataManager.getInstance(ctx).sendRequest(requestJSON, responseListener);
	}
	private String CRN = null;

	@Override
	public MSFResModel fromJSON(JSONObject json) {
		// A missing CRN is read as an empty string, not null.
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
		// org.json drops a key whose value is null, so an unset CRN is left out of the body.
		jsonObj.put("CRN", CRN);
		return jsonObj;
	}
}
