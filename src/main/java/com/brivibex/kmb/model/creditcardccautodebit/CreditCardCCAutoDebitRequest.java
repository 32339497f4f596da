/*
 * Builds and sends the CreditCard/CCAutoDebit request from four string fields. Callers set the
 * fields and pass the model to sendRequest, which serialises it with toJSONObject and forwards it
 * to the JSON overload. There the body is wrapped in a ServiceRequest, pending echo parameters are
 * attached and cleared, CreditCardCCAutoDebitResponse is named as the response class, and the
 * request is routed and handed to DataManager with the listener. The deprecated overload does the
 * same from positional arguments.
 */
package com.brivibex.kmb.model.creditcardccautodebit;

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
 * Description   : Model class For CreditCard/CCAutoDebit Service
 * </pre>
 */
public class CreditCardCCAutoDebitRequest implements MSFReqModel, MSFResModel {

	private String CRN;
	private String CCNo;
	private String option;
	private String accNo;
	
	public static final String SERVICE_GROUP = "CreditCard";
	public static final String SERVICE_NAME = "CCAutoDebit";
	public static final String SERVICE_VERSION = "1.0.0";
	/**
	 * This is static, so echo parameters added through this class go out with whichever request is
	 * sent next, whatever model that request carries.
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

	public static void sendRequest(CreditCardCCAutoDebitRequest requestModel, Context context, ResponseListener listener) {
		try {
			CreditCardCCAutoDebitRequest.sendRequest(requestModel.toJSONObject(), context, listener);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public static void sendRequest(JSONObject json, Context context, ResponseListener listener) throws JSONException {
		ServiceRequest request = new ServiceRequest(context, json);

		if (echoParams != null) {
			request.setEchoObject(echoParams);
			// Clearing the object after attaching it keeps the same parameters from being sent
			// again with a later request.
			echoParams = null;
		}
		// Names CreditCardCCAutoDebitResponse, which reads svcReqStatus and refNo, as the class
		// for this service's reply.
		request.setResponseClass(CreditCardCCAutoDebitResponse.class);
		request.setServiceRoute(SERVICE_GROUP, SERVICE_NAME, SERVICE_VERSION);
		DataManager.getInstance(context).sendRequest(request, listener);
	}

	@Override
	public MSFResModel fromJSON(JSONObject json) {

		this.CRN = json.optString("CRN");
		this.CCNo = json.optString("CCNo");
		this.option = json.optString("option");
		this.accNo = json.optString("accNo");
 
		return this;
	}

	

	/**
	 * @return the accNo
	 */
	public String getAccNo() {
		return accNo;
	}

	/**
	 * @param accNo
	 *            the accNo to set
	 */
	public void setAccNo(String accNo) {
		this.accNo = accNo;
	}


	/**
	 * @return the cRN
	 */
	public String getCRN() {
		return CRN;
	}

	/**
	 * @param cRN
	 *            the cRN to set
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
	 * @param cCNo
	 *            the cCNo to set
	 */
	public void setCCNo(String cCNo) {
		CCNo = cCNo;
	}

	/**
	 * @return the option
	 */
	public String getOption() {
		return option;  
	}

	/**
	 * @param option
	 *            the option to set
	 */
	public void setOption(String option) {
		this.option = option;
	}

	@Override
	public JSONObject toJSONObject() throws JSONException {
		JSONObject json = new JSONObject();
		// A null field is left out of the object rather than sent as JSON null, because
		// JSONObject.put with a null value removes the key; for example, a null accNo with the
		// other fields set gives an object holding only CRN, CCNo and option.
		json.put("CRN", this.CRN);
		json.put("CCNo", this.CCNo);
		json.put("option", this.option);
		json.put("accNo", this.accNo);

		return json;
	}

	/**
	 * @deprecated Use setters and method sendRequest
	 */
	@Deprecated
	public static void sendRequest(String CCNo, String CRN, String accNo, String option, Context context, ResponseListener listener) {
		CreditCardCCAutoDebitRequest requestModel = new CreditCardCCAutoDebitRequest();
		requestModel.setCRN(CRN);
		requestModel.setCCNo(CCNo);
		requestModel.setAccNo(accNo);
		requestModel.setOption(option);
 
		// A JSONException is only printed; nothing is sent and the listener is not told.
		try {
			CreditCardCCAutoDebitRequest.sendRequest(requestModel.toJSONObject(), context, listener);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
