package com.brivibex.kmb.model.investmentspurchasefoliolist;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds and sends the Investments/PurchaseFolioList call. fundID, invAccNo and schemeID form the
 * request body.
 */
public class InvestmentsPurchaseFolioListRequest implements MSFReqModel, MSFResModel {

	// Service Name Constants
	public static final String SERVICE_GROUP = "Investments";
	public static final String SERVICE_NAME = "PurchaseFolioList";
	public static final String SERVICE_VERSION = "1.0.0";

	// Echo Parameters
	private static JSONObject echoParams = null;

	/**
	 * Adds a key-value pair to the echo params attached to the next request.
	 *
	 * @param key
	 *            - key of echo param
	 * @param val
	 *            - value of echo param
	 */
	public static void addEchoParam(String key, String val) {
		try {
			// Echo params are static and shared by every caller. They collect until the next send
			// of this request type.
			if (echoParams == null) {
				echoParams = new JSONObject();
			}

			echoParams.put(key, val);
		}
		catch (JSONException exception) {
			// A failed put is only logged. The pair is dropped without telling the caller.
			exception.printStackTrace();
		}
	}

	/**
	 * This method can be used to send a request of type InvestmentsPurchaseFolioListRequest
	 */
	public static void sendRequest(InvestmentsPurchaseFolioListRequest requestObj, Context context,
			ResponseListener responseListener) {
		// If serialization fails, nothing is sent and responseListener gets no callback.
		try {
			sendRequest(requestObj.toJSONObject(), context, responseListener);
		}
		catch (JSONException exception) {
			exception.printStackTrace();
		}
	}

	/**
	 * Use sendRequest(InvestmentsPurchaseFolioListRequest requestObj, Context context, ResponseListener responseListener) instead
	 */
	@Deprecated
	public static void sendRequest(String paramFundID, String paramInvAccNo, String paramSchemeID, Context context,
			ResponseListener responseListener) {
		// Parameters map one-to-one onto fundID, invAccNo and schemeID.
		InvestmentsPurchaseFolioListRequest req = new InvestmentsPurchaseFolioListRequest();
		req.setFundID(paramFundID);
		req.setInvAccNo(paramInvAccNo);
		req.setSchemeID(paramSchemeID);

		try {
			sendRequest(req.toJSONObject(), context, responseListener);
		}
		catch (JSONException exception) {
			exception.printStackTrace();
		}
	}

	/**
	 * This method can be used to send request with json object which is prepared by developer<br>
	 * <Br>
	 * <b>Note</b>: Use sendRequest(InvestmentsPurchaseFolioListRequest requestObj, Context context, ResponseListener responseListener) if possible instead of sending raw json
	 *
	 * @throws JSONException
	 */
	public static void sendRequest(JSONObject requestObj, Context context, ResponseListener responseListener)
			throws JSONException {
		ServiceRequest serviceReq = new ServiceRequest(context, requestObj);

		// Adding Echo Data
		if (echoParams != null) {
			// Echo data goes only with the first request sent after addEchoParam. Clearing it here
			// keeps it off later requests.
			serviceReq.setEchoObject(echoParams);
			echoParams = null;
		}

		serviceReq.setResponseClass(InvestmentsPurchaseFolioListResponse.class);
		serviceReq.setServiceRoute(SERVICE_GROUP, SERVICE_NAME, SERVICE_VERSION);

		DataManager.getInstance(context).execute(serviceReq, responseListener);
	}

	// Request Attributes
	private String fundID;
	private String invAccNo;
	private String schemeID;

	public String getFundID() {
		return fundID;
	}

	public String getInvAccNo() {
		return invAccNo;
	}

	public String getSchemeID() {
		return schemeID;
	}

	public void setFundID(String fundID) {
		this.fundID = fundID;
	}

	public void setInvAccNo(String invAccNo) {
		this.invAccNo = invAccNo;
	}

	public void setSchemeID(String schemeID) {
		this.schemeID = schemeID;
	}

	@Override
	public JSONObject toJSONObject() throws JSONException {
		// Unset (null) fields are left out of the body, because JSONObject.put drops null values.
		JSONObject jObject = new JSONObject();

		// Request Attributes
		jObject.put("fundID", this.fundID);
		jObject.put("invAccNo", this.invAccNo);
		jObject.put("schemeID", this.schemeID);

		return jObject;
	}

	/**
	 * Missing keys read back as empty strings, so a round trip turns an unset field into an empty
	 * string.
	 */
	@Override
	public MSFResModel fromJSON(JSONObject jObject) {
		// Request Attributes
		this.fundID = jObject.optString("fundID");
		this.invAccNo = jObject.optString("invAccNo");
		this.schemeID = jObject.optString("schemeID");

		return this;
	}
}
