package com.brivibex.kmb.model.investmentsredemptionaccountlist;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Request model for the RedemptionAccountList route; the static methods build and send it.
 */
public class InvestmentsRedemptionAccountListRequest implements MSFReqModel, MSFResModel {

	public static final String SERVICE_GROUP = "Investments";
	public static final String SERVICE_NAME = "RedemptionAccountList";
	public static final String SERVICE_VERSION = "1.0.0";

	/**
	 * Shared by every caller of this class. addEchoParam fills it and the next sendRequest takes
	 * it.
	 */
	private static JSONObject sEchoParams = null;

	/**
	 * Setter for echo object unique parameters
	 * @param param Name of the echo object parameter.
	 */
	public static void addEchoParam(String param, String value) {
		try {
			if (sEchoParams == null) {
				sEchoParams = new JSONObject();
			}
			sEchoParams.put(param, value);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

    /**
     * Construct the ServiceRequest and send request using the passed request data model
     * @param requestModel instance of the request data model
     * @param context context
     * @param listener response listener
     */
    public static void sendRequest(InvestmentsRedemptionAccountListRequest requestModel, Context context, ResponseListener listener) {
        try {
            // If the model cannot be turned into JSON, the exception is only printed and no
            // request is sent.
            sendRequest(requestModel.toJSONObject(), context, listener);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

 	/**
	 * @deprecated To make request use InvestmentsRedemptionAccountListRequest.sendRequest(InvestmentsRedemptionAccountListRequest, Context , ResponseListener)
	 */
	@Deprecated
	public static void sendRequest(String crn, Context context, ResponseListener listener) {

		InvestmentsRedemptionAccountListRequest requestModel = new InvestmentsRedemptionAccountListRequest();
		requestModel.setCRN(crn);

		try {
			sendRequest(requestModel.toJSONObject(), context, listener);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Construct the ServiceRequest and send request using the passed input JSONObject
	 * @param jsonRequest request JSONObject
	 * @param context context
	 * @param listener response listener
	 * @throws JSONException
	 */
	public static void sendRequest(JSONObject jsonRequest, Context context, ResponseListener listener) throws JSONException {
		// Every overload ends here, so a set of echo params goes out with exactly one request,
		// whichever overload sends it.
		ServiceRequest request = new ServiceRequest(context, jsonRequest);
		if (sEchoParams != null) {
			request.setEchoObject(sEchoParams);
			// Clearing after handing the params over keeps them out of the next request on this
			// route.
			sEchoParams = null;
		}
		request.setResponseClass(InvestmentsRedemptionAccountListResponse.class);
		request.setServiceRoute(SERVICE_GROUP, SERVICE_NAME, SERVICE_VERSION);
		DataManager.getInstance(context).sendRequest(request, listener);
	}

	private java.lang.String CRN;

    /**
    * Construct the object from JSONObject.
    */
	@Override
	public MSFResModel fromJSON(JSONObject parser) {
		// A missing key gives an empty string, not null.
		CRN = parser.optString("CRN");
		return this;
	}

	/**
	 * Getter for CRN
	 * @return CRN
	 */
	public java.lang.String getCRN() {
		return CRN;
	}

	/**
	 * Setter for CRN
	 * @param CRN CRN
	 */
	public void setCRN(java.lang.String CRN) {
		this.CRN = CRN;
	}

	/**
    * Convert object into JSONObject.
    */
	@Override
	public JSONObject toJSONObject() throws JSONException {
		JSONObject parser = new JSONObject();
		// A null CRN leaves the key out of the request body.
		parser.put("CRN", CRN);
		return parser;
	}
}
