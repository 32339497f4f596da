/*
 * Builds and sends the request for the list of funds available for purchase and maps its three
 * request fields to and from JSON. Every sendRequest overload ends in the JSONObject version,
 * which wraps the body in a ServiceRequest, attaches pending echo parameters, names
 * InvestmentsPurchaseFundListResponse as the response class, sets the route and passes it to
 * DataManager with the listener. Echo parameters are kept in a static object shared by all callers
 * and consumed by the next send.
 */
package com.brivibex.kmb.model.investmentspurchasefundlist;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class InvestmentsPurchaseFundListRequest implements MSFReqModel, MSFResModel {

	public static final String SERVICE_GROUP = "Investments";
	public static final String SERVICE_NAME = "PurchaseFundList";
	public static final String SERVICE_VERSION = "1.0.0";

	/**
	 * Null means no echo parameters are waiting; it is filled by addEchoParam and emptied by the
	 * JSONObject sendRequest.
	 */
	private static JSONObject echoParams = null;

	private String type;
	private String invAccNo;
	private String fundCategoryID;

	public static void addEchoParam(String name, String value) {
		try {
			// The object is created on first use; adding the same name twice keeps only the later
			// value.
			if (echoParams == null)
				echoParams = new JSONObject();

			echoParams.put(name, value);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public static void sendRequest(InvestmentsPurchaseFundListRequest requestModel, Context context,
			ResponseListener responseListener) {
		try {
			sendRequest(requestModel.toJSONObject(), context, responseListener);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Deprecated
	public static void sendRequest(String fundCategoryID, String invAccNo, String type, Context context,
			ResponseListener responseListener) {
		// Positional arguments are copied into a model so the JSON matches what the model-based
		// overload sends.
		InvestmentsPurchaseFundListRequest requestModel = new InvestmentsPurchaseFundListRequest();
		requestModel.setFundCategoryID(fundCategoryID);
		requestModel.setInvAccNo(invAccNo);
		requestModel.setType(type);
		try {
			sendRequest(requestModel.toJSONObject(), context, responseListener);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public static void sendRequest(JSONObject jsonObject, Context context, ResponseListener responseListener)
			throws JSONException {
		ServiceRequest req = new ServiceRequest(context, jsonObject);
		// Handing the echo object over and clearing the static field ties the parameters to
		// exactly this request.
		if (echoParams != null) {
			req.setEchoObject(echoParams);
			echoParams = null;
		}
		req.setResponseClass(InvestmentsPurchaseFundListResponse.class);
		req.setServiceRoute(SERVICE_GROUP, SERVICE_NAME, SERVICE_VERSION);
		DataManager.getInstance(context).execute(req, responseListener);
	}

	@Override
	public MSFResModel fromJSON(JSONObject jsonObject) {

		// optString turns absent keys into default strings, so no field is left null and no
		// JSONException can arise.
		this.setType(jsonObject.optString("type"));
		this.setInvAccNo(jsonObject.optString("invAccNo"));
		this.setFundCategoryID(jsonObject.optString("fundCategoryID"));
		return this;
	}

	public String getFundCategoryID() {
		return fundCategoryID;
	}

	public String getInvAccNo() {
		return invAccNo;
	}

	public String getType() {
		return type;
	}

	public void setFundCategoryID(String fundCategoryID) {
		this.fundCategoryID = fundCategoryID;
	}

	public void setInvAccNo(String invAccNo) {
		this.invAccNo = invAccNo;
	}

	public void setType(String type) {
		this.type = type;
	}

	@Override
	public JSONObject toJSONObject() throws JSONException {

		JSONObject jsonObject = new JSONObject();

		jsonObject.put("type", this.type);
		jsonObject.put("invAccNo", this.invAccNo);
		jsonObject.put("fundCategoryID", this.fundCategoryID);

		return jsonObject;
	}
}
