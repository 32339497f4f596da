package com.brivibex.kmb.model.investmentspurchasebankaccountlist;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds and sends the Investments/PurchaseBankAccountList call. The instance carries CRN and
 * invAccNo as the request body.
 */
public class InvestmentsPurchaseBankAccountListRequest implements MSFReqModel, MSFResModel {

	// Service Name Constants
	public static final String SERVICE_GROUP = "Investments";
	public static final String SERVICE_NAME = "PurchaseBankAccountList";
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
			// Echo params are static, so pairs added from anywhere in the process collect into one
			// object until the next send.
			if (echoParams == null) {
				echoParams = new JSONObject();
			}

			echoParams.put(key, val);
		}
		catch (JSONException exception) {
			// A failed put is only logged. The pair is dropped and the caller is not told.
			exception.printStackTrace();
		}
	}

	/**
	 * This method can be used to send a request of type InvestmentsPurchaseBankAccountListRequest
	 */
	public static void sendRequest(InvestmentsPurchaseBankAccountListRequest requestObj, Context context,
			ResponseListener responseListener) {
		// If serialization fails, the request is never built or executed, so responseListener gets
		// no callback.
		try {
			sendRequest(requestObj.toJSONObject(), context, responseListener);
		}
		catch (JSONException exception) {
			exception.printStackTrace();
		}
	}

	/**
	 * Use sendRequest(InvestmentsPurchaseBankAccountListRequest requestObj, Context context, ResponseListener responseListener) instead
	 */
	@Deprecated
	public static void sendRequest(String paramCRN, String paramInvAccNo, Context context,
			ResponseListener responseListener) {
		InvestmentsPurchaseBankAccountListRequest req = new InvestmentsPurchaseBankAccountListRequest();
		req.setCRN(paramCRN);
		req.setInvAccNo(paramInvAccNo);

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
	 * <b>Note</b>: Use sendRequest(InvestmentsPurchaseBankAccountListRequest requestObj, Context context, ResponseListener responseListener) if possible instead of sending raw json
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

		serviceReq.setResponseClass(InvestmentsPurchaseBankAccountListResponse.class);
		serviceReq.setServiceRoute(SERVICE_GROUP, SERVICE_NAME, SERVICE_VERSION);

		// The echo, response class and route are all set before execute is called.
		DataManager.getInstance(context).execute(serviceReq, responseListener);
	}

	// Request Attributes
	private String CRN;
	private String invAccNo;

	public String getCRN() {
		return CRN;
	}

	public String getInvAccNo() {
		return invAccNo;
	}

	public void setCRN(String CRN) {
		this.CRN = CRN;
	}

	public void setInvAccNo(String invAccNo) {
		this.invAccNo = invAccNo;
	}

	@Override
	public JSONObject toJSONObject() throws JSONException {
		JSONObject jObject = new JSONObject();

		// Request Attributes
		jObject.put("CRN", this.CRN);
		jObject.put("invAccNo", this.invAccNo);

		return jObject;
	}

	/**
	 * Missing keys read back as empty strings, so a round trip turns an unset field into an empty
	 * string.
	 */
	@Override
	public MSFResModel fromJSON(JSONObject jObject) {
		// Request Attributes
		this.CRN = jObject.optString("CRN");
		this.invAccNo = jObject.optString("invAccNo");

		return this;
	}
}
