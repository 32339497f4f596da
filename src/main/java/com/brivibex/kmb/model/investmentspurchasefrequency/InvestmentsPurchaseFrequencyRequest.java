/*
 * Builds and sends the request for a fund's purchase frequencies and maps the request body to and
 * from JSON. Each sendRequest overload turns its input into a JSONObject and ends in the
 * JSONObject version. That version wraps the body in a ServiceRequest, attaches any pending echo
 * parameters, names InvestmentsPurchaseFrequencyResponse as the response class, sets the service
 * route and hands it to DataManager with the listener. Echo parameters live in one static object
 * shared by all callers, so addEchoParam must be called before the sendRequest it is meant for.
 */
package com.brivibex.kmb.model.investmentspurchasefrequency;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class InvestmentsPurchaseFrequencyRequest implements MSFReqModel, MSFResModel {

	public static final String SERVICE_GROUP = "Investments";
	public static final String SERVICE_NAME = "PurchaseFrequency";
	public static final String SERVICE_VERSION = "1.0.0";

	/**
	 * Shared by every caller of this class; null means no echo parameters are pending.
	 */
	private static JSONObject echoParams = null;

	private String fundID;
	private String CRN;
	private String schemeID;
	private String fundCategoryID;
	private String transType;

	public static void addEchoParam(String name, String value) {
		try {
			// Created lazily on the first added parameter; a repeated name overwrites the earlier
			// value because JSONObject.put replaces an existing key.
			if (echoParams == null)
				echoParams = new JSONObject();

			echoParams.put(name, value);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public static void sendRequest(InvestmentsPurchaseFrequencyRequest requestModel, Context context,
			ResponseListener responseListener) {
		try {
			sendRequest(requestModel.toJSONObject(), context, responseListener);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Deprecated
	public static void sendRequest(String CRN, String fundCategoryID, String fundID, String schemeID,
			String transType, Context context, ResponseListener responseListener) {
		// Copies the positional arguments into a model so this path produces the same JSON keys as
		// the model-based overload.
		InvestmentsPurchaseFrequencyRequest requestModel = new InvestmentsPurchaseFrequencyRequest();
		requestModel.setCRN(CRN);
		requestModel.setFundCategoryID(fundCategoryID);
		requestModel.setFundID(fundID);
		requestModel.setSchemeID(schemeID);
		requestModel.setTransType(transType);
		try {
			sendRequest(requestModel.toJSONObject(), context, responseListener);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public static void sendRequest(JSONObject jsonObject, Context context, ResponseListener responseListener)
			throws JSONException {
		ServiceRequest req = new ServiceRequest(context, jsonObject);
		// The pending echo object goes with this request and the static reference is cleared, so
		// the parameters travel with exactly one request; a later send without new addEchoParam
		// calls carries none.
		if (echoParams != null) {
			req.setEchoObject(echoParams);
			echoParams = null;
		}
		req.setResponseClass(InvestmentsPurchaseFrequencyResponse.class);
		req.setServiceRoute(SERVICE_GROUP, SERVICE_NAME, SERVICE_VERSION);
		DataManager.getInstance(context).execute(req, responseListener);
	}

	@Override
	public MSFResModel fromJSON(JSONObject jsonObject) {

		// optString never throws, which is why this fromJSON, unlike the response models, declares
		// no JSONException; missing keys become default strings, not null.
		this.setFundID(jsonObject.optString("fundID"));
		this.setCRN(jsonObject.optString("CRN"));
		this.setSchemeID(jsonObject.optString("schemeID"));
		this.setFundCategoryID(jsonObject.optString("fundCategoryID"));
		this.setTransType(jsonObject.optString("transType"));
		return this;
	}

	public String getCRN() {
		return CRN;
	}

	public String getFundCategoryID() {
		return fundCategoryID;
	}

	public String getFundID() {
		return fundID;
	}

	public String getSchemeID() {
		return schemeID;
	}

	public String getTransType() {
		return transType;
	}

	public void setCRN(String cRN) {
		CRN = cRN;
	}

	public void setFundCategoryID(String fundCategoryID) {
		this.fundCategoryID = fundCategoryID;
	}

	public void setFundID(String fundID) {
		this.fundID = fundID;
	}

	public void setSchemeID(String schemeID) {
		this.schemeID = schemeID;
	}

	public void setTransType(String transType) {
		this.transType = transType;
	}

	@Override
	public JSONObject toJSONObject() throws JSONException {

		JSONObject jsonObject = new JSONObject();

		// Keys written here match those read in fromJSON, so a body built by one can be read back
		// by the other.
		jsonObject.put("fundID", this.fundID);
		jsonObject.put("CRN", this.CRN);
		jsonObject.put("schemeID", this.schemeID);
		jsonObject.put("fundCategoryID", this.fundCategoryID);
		jsonObject.put("transType", this.transType);

		return jsonObject;
	}
}
