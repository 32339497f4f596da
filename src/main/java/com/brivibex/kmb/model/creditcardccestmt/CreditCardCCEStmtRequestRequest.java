package com.brivibex.kmb.model.creditcardccestmt;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Request for the CreditCard/CCEStmtRequest service. The four string fields make up the whole JSON
 * body.
 */
public class CreditCardCCEStmtRequestRequest implements MSFReqModel, MSFResModel {

	public static final String SERVICE_GROUP = "CreditCard";
	public static final String SERVICE_NAME = "CCEStmtRequest";
	public static final String SERVICE_VERSION = "1.0.0";
	/**
	 * Shared by every request of this class. Params added here go on the next request sent, then
	 * are cleared.
	 */
	private static JSONObject echoParams = null;

	/**
	 * Credit card no.
	 */
	private String CCNo;
	/**
	 * CRN
	 */
	private String CRN;
	/**
	 * Card account no.
	 */
	private String cardAccNo;
	/**
	 * Flag to indicate if the credit card statement is to be sent to email
	 */
	private String emailFlag;


	/**
	 * Adds echo parameters to the service request
	 * 
	 * @param paramName
	 *            name of the echo parameter
	 * @param paramValue
	 *            value of the echo parameter
	 */
	public static void addEchoParam(String paramName, String paramValue) {

		try {

			// Created lazily, so null means no echo params are pending.
			if (echoParams == null) {
				echoParams = new JSONObject();
			}

			echoParams.put(paramName, paramValue);

		} catch (JSONException e) {
			// A failed put is only logged, and that param is dropped.
			e.printStackTrace();
		}
	}


	/**
	 * Sends service request
	 * 
	 * @param request
	 *            service request object
	 * @param context
	 *            application context
	 * @param responseListener
	 *            listener for the service response
	 */
	public static void sendRequest(CreditCardCCEStmtRequestRequest request, Context context, ResponseListener responseListener) {

		try {

			sendRequest(request.toJSONObject(), context, responseListener);

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sends service request
	 * 
	 * @param context
	 *            application context
	 * @param responseListener
	 *            listener for the service response
	 */
	@Deprecated
	public static void sendRequest(String CCNo, String CRN, String cardAccNo, String emailFlag, Context context, ResponseListener responseListener) {

		// Builds the same body as setting the four fields and calling the request overload.
		CreditCardCCEStmtRequestRequest request = new CreditCardCCEStmtRequestRequest();

		request.setCCNo(CCNo);

		request.setCRN(CRN);

		request.setCardAccNo(cardAccNo);

		request.setEmailFlag(emailFlag);

		try {

			sendRequest(request.toJSONObject(), context, responseListener);

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sends service request
	 * 
	 * @param jsonReqObject
	 *            service request in JSON object format
	 * @param context
	 *            application context
	 * @param responseListener
	 *            listener for the service response
	 */
	public static void sendRequest(JSONObject jsonReqObject, Context context, ResponseListener responseListener)
			throws JSONException {

		ServiceRequest request = new ServiceRequest(context, jsonReqObject);

		// Moves the pending params onto this request and clears them, so they are attached only
		// once.
		if (echoParams != null) {
			request.setEchoObject(echoParams);
			echoParams = null;
		}

		request.setServiceRoute(SERVICE_GROUP, SERVICE_NAME, SERVICE_VERSION);

		DataManager dataMgr = DataManager.getInstance(context);
		dataMgr.sendRequest(request, responseListener);
	}

	@Override
	public JSONObject toJSONObject() throws JSONException {
		// A field still null is omitted from the body, since put with a null value removes the
		// key.
		JSONObject ret = new JSONObject();
		ret.put("emailFlag", getEmailFlag());
		ret.put("cardAccNo", getCardAccNo());
		ret.put("CRN", getCRN());
		ret.put("CCNo", getCCNo());
		return ret;
	}

	@Override
	public MSFResModel fromJSON(JSONObject json) {
		// Missing keys come back as empty strings. A later toJSONObject then sends "" for them
		// instead of leaving them out.
		emailFlag = json.optString("emailFlag");
		cardAccNo = json.optString("cardAccNo");
		CRN = json.optString("CRN");
		CCNo = json.optString("CCNo");
		return this;
	}



	public String getCCNo() {
		return this.CCNo;
	}
	public String getCRN() {
		return this.CRN;
	}
	public String getCardAccNo() {
		return this.cardAccNo;
	}
	public String getEmailFlag() {
		return this.emailFlag;
	}
	public void setCCNo(String CCNo) {
		this.CCNo = CCNo;
	}
	public void setCRN(String CRN) {
		this.CRN = CRN;
	}
	public void setCardAccNo(String cardAccNo) {
		this.cardAccNo = cardAccNo;
	}
	public void setEmailFlag(String emailFlag) {
		this.emailFlag = emailFlag;
	}

}
