package com.brivibex.kmb.model.investmentsgetfilteredtransactions;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as both request body and model: toJSONObject builds the body sent by sendRequest, and
 * fromJSON reads the same six keys back.
 */
public class InvestmentsGetFilteredTransactionsRequest implements MSFReqModel, MSFResModel {

	// Constants for request
	public static final String SERVICE_GROUP = "Investments";
	public static final String SERVICE_NAME = "GetFilteredTransactions";
	public static final String SERVICE_VERSION = "1.0.0";

	// Holds any additional params that should be associated with the next request
	private static JSONObject echoParams = null;

	// Members of InvestmentsGetFilteredTransactions
	private String folioNo;
	private String fromDate;
	private String invAccNo;
	private String schemeID;
	private String status;
	private String toDate;


	/**
	 * Adds an echo parameter (a name/value pair) that is attached to the
	 * next request sent by this class.
	 * 
	 * @param name
	 *            The name of the echo parameter
	 * @param value
	 *            The value of the echo parameter
	 */
	public static void addEchoParam(String name, String value) {

		try {
			// The echo object is static, so every caller of this class shares it; it is created on
			// first use, and a repeated name overwrites the earlier value.
			if ( echoParams == null )
				echoParams = new JSONObject();

			echoParams.put(name, value);
		}
		catch (JSONException e) {
			// If a JSONException occurs on put, log the error
			e.printStackTrace();
		}
	}


	/**
	 * Sends the request built from the given model.
	 */
	public static void sendRequest(InvestmentsGetFilteredTransactionsRequest model, Context ctx, ResponseListener listener) {
		// A JSONException here is only printed; the caller gets no sign that sending failed.
		try {
			sendRequest(model.toJSONObject(), ctx, listener);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Deprecated
	public static void sendRequest(String folioNo, String fromDate, String invAccNo, String schemeID, String status, String toDate, Context ctx, ResponseListener listener) {

		// Same result as filling a model and calling the model overload.
		InvestmentsGetFilteredTransactionsRequest model = new InvestmentsGetFilteredTransactionsRequest();

		model.setFolioNo(folioNo);
		model.setFromDate(fromDate);
		model.setInvAccNo(invAccNo);
		model.setSchemeID(schemeID);
		model.setStatus(status);
		model.setToDate(toDate);

		try {
			sendRequest(model.toJSONObject(), ctx, listener);
		}
		catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds the service request from the given JSON data and hands it over
	 * for sending, attaching any pending echo parameters.
	 * 
	 * @throws JSONException 
	 */
	public static void sendRequest(JSONObject data, Context ctx, ResponseListener listener) throws JSONException {
		ServiceRequest request = new ServiceRequest(ctx, data);
		// Echo params go with exactly one request: they are cleared once attached, so later sends
		// go without them unless added again.
		if ( echoParams != null ) {
			request.setEchoObject(echoParams);
			echoParams = null;
		}
		// The reply is parsed into the response class, not into this one.
		request.setResponseClass(InvestmentsGetFilteredTransactionsResponse.class);
		request.setServiceRoute(SERVICE_GROUP, SERVICE_NAME, SERVICE_VERSION);
		DataManager.getInstance(ctx).submit(request, listener);
	}

	/**
	 * optString turns missing keys into empty strings, so the fields read here are never null.
	 */
	@Override
	public MSFResModel fromJSON(JSONObject json) {

		// Retrieve the value of status from the json
		this.status = json.optString("status");

		// Retrieve the value of folioNo from the json
		this.folioNo = json.optString("folioNo");

		// Retrieve the value of toDate from the json
		this.toDate = json.optString("toDate");

		// Retrieve the value of fromDate from the json
		this.fromDate = json.optString("fromDate");

		// Retrieve the value of invAccNo from the json
		this.invAccNo = json.optString("invAccNo");

		// Retrieve the value of schemeID from the json
		this.schemeID = json.optString("schemeID");
		return this;
	}

	public String getFolioNo() {
		return this.folioNo;
	}

	public String getFromDate() {
		return this.fromDate;
	}

	public String getInvAccNo() {
		return this.invAccNo;
	}

	public String getSchemeID() {
		return this.schemeID;
	}

	public String getStatus() {
		return this.status;
	}

	public String getToDate() {
		return this.toDate;
	}

	public void setFolioNo(String folioNo) {
		this.folioNo = folioNo;
	}

	public void setFromDate(String fromDate) {
		this.fromDate = fromDate;
	}

	public void setInvAccNo(String invAccNo) {
		this.invAccNo = invAccNo;
	}

	public void setSchemeID(String schemeID) {
		this.schemeID = schemeID;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setToDate(String toDate) {
		this.toDate = toDate;
	}

	/**
	 * Null fields are left out of the body, since put drops a key whose value is null; after a
	 * round trip they come back as empty strings.
	 */
	@Override
	public JSONObject toJSONObject() throws JSONException {

		JSONObject json = new JSONObject();

		// Key names must match those read in fromJSON.
		json.put("status", this.status);

		json.put("folioNo", this.folioNo);

		json.put("toDate", this.toDate);

		json.put("fromDate", this.fromDate);

		json.put("invAccNo", this.invAccNo);

		json.put("schemeID", this.schemeID);


		return json;
	}

}
