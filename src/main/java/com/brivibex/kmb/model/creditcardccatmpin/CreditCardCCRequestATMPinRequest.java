/*
 * Builds and sends the CreditCard/CCRequestATMPin request from two string fields. A caller fills
 * the fields with setters and passes the model to sendRequest, which turns it into JSON with
 * toJSONObject and hands it to the JSON overload. That overload wraps the JSON in a
 * ServiceRequest, attaches any pending echo parameters, sets the service route and passes the
 * request to DataManager with the listener. Echo parameters live in one static object shared by
 * every caller of this class.
 */
package com.brivibex.kmb.model.creditcardccatmpin;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <pre>
 * Description   : Model class For CreditCard/CCRequestATMPin Service
 * </pre>
 */
public class CreditCardCCRequestATMPinRequest implements MSFReqModel, MSFResModel {

	
	private String CRN;
	private String CCNo;
	

	public static final String SERVICE_GROUP = "CreditCard";
	public static final String SERVICE_NAME = "CCRequestATMPin";
	public static final String SERVICE_VERSION = "1.0.0";
	/**
	 * addEchoParam builds this object up, and the next JSON sendRequest consumes it: it attaches
	 * the object and resets it to null, so each batch of parameters goes out with exactly one
	 * request.
	 */
	private static JSONObject echoParams = null;

	/**
	 * Adds a parameter that is attached to the next request sent.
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

	public static void sendRequest(CreditCardCCRequestATMPinRequest requestModel, Context context, ResponseListener listener) {
		try {
			// If toJSONObject throws, the stack trace is printed and no request is sent; the
			// listener is not called from here.
			CreditCardCCRequestATMPinRequest.sendRequest(requestModel.toJSONObject(), context, listener);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public static void sendRequest(JSONObject json, Context context, ResponseListener listener) throws JSONException {
		ServiceRequest request = new ServiceRequest(context, json);

		if (echoParams != null) {
			request.setEchoObject(echoParams);
			echoParams = null;
		}

		request.setServiceRoute(SERVICE_GROUP, SERVICE_NAME, SERVICE_VERSION);
		DataManager.getInstance(context).sendRequest(request, listener);
	}

	@Override
	public MSFResModel fromJSON(JSONObject json) {

		// optString gives an empty string for a missing key, so after this both fields are
		// non-null.
		this.CRN = json.optString("CRN");
		this.CCNo = json.optString("CCNo");
 
		return this;
	}

	
	/**
	 * @return the cRN
	 */
	public String getCRN() {
		return CRN;
	}

	/**
	 * @param cRN the cRN to set
	 */
	public void setCRN(String cRN) {
		CRN = cRN;
	}

	/**
	 * @return the cCNo
	 */
	public String getCCNo() {
		return CCNo;
	}

	/**
	 * @param cCNo the cCNo to set
	 */
	public void setCCNo(String cCNo) {
		CCNo = cCNo;
	}

	@Override
	public JSONObject toJSONObject() throws JSONException {
		JSONObject json = new JSONObject();
 		json.put("CRN", this.CRN);
		json.put("CCNo", this.CCNo); 
 		return json;
	}

	/**
	 * @deprecated Use setters and method sendRequest
	 */
	@Deprecated
	public static void sendRequest(String CCNo, String CRN, Context context, ResponseListener listener) {
		CreditCardCCRequestATMPinRequest requestModel = new CreditCardCCRequestATMPinRequest();
		requestModel.setCRN(CRN);
		requestModel.setCCNo(CCNo);
  
		try {
			CreditCardCCRequestATMPinRequest.sendRequest(requestModel.toJSONObject(), context, listener);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
