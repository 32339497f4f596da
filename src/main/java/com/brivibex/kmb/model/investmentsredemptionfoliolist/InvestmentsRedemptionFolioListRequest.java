package com.brivibex.kmb.model.investmentsredemptionfoliolist;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Request model for the RedemptionFolioList route, keyed by invAccNo and schemeID.
 */
public class InvestmentsRedemptionFolioListRequest implements MSFReqModel, MSFResModel {

	public static final String SERVICE_GROUP = "Investments";
	public static final String SERVICE_NAME = "RedemptionFolioList";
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
    public static void sendRequest(InvestmentsRedemptionFolioListRequest requestModel, Context context, ResponseListener listener) {
        try {
            // If the model cannot be turned into JSON, the exception is only printed and no
            // request is sent.
            sendRequest(requestModel.toJSONObject(), context, listener);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

 	/**
	 * @deprecated To make request use InvestmentsRedemptionFolioListRequest.sendRequest(InvestmentsRedemptionFolioListRequest, Context , ResponseListener)
	 */
	@Deprecated
	public static void sendRequest(String invAccNo, String schemeID, Context context, ResponseListener listener) {

		// Either argument may be null; a null one is left out of the request body.
		InvestmentsRedemptionFolioListRequest requestModel = new InvestmentsRedemptionFolioListRequest();
		requestModel.setInvAccNo(invAccNo);
		requestModel.setSchemeID(schemeID);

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
		request.setResponseClass(InvestmentsRedemptionFolioListResponse.class);
		request.setServiceRoute(SERVICE_GROUP, SERVICE_NAME, SERVICE_VERSION);
		DataManager.getInstance(context).sendRequest(request, listener);
	}

	private java.lang.String invAccNo;
	private java.lang.String schemeID;

    /**
    * Construct the object from JSONObject.
    */
	@Override
	public MSFResModel fromJSON(JSONObject parser) {
		// Missing keys give empty strings, not null.
		invAccNo = parser.optString("invAccNo");
		schemeID = parser.optString("schemeID");
		return this;
	}

	/**
	 * Getter for invAccNo
	 * @return invAccNo
	 */
	public java.lang.String getInvAccNo() {
		return invAccNo;
	}

	/**
	 * Getter for schemeID
	 * @return schemeID
	 */
	public java.lang.String getSchemeID() {
		return schemeID;
	}

	/**
	 * Setter for invAccNo
	 * @param invAccNo invAccNo
	 */
	public void setInvAccNo(java.lang.String invAccNo) {
		this.invAccNo = invAccNo;
	}

	/**
	 * Setter for schemeID
	 * @param schemeID schemeID
	 */
	public void setSchemeID(java.lang.String schemeID) {
		this.schemeID = schemeID;
	}

	/**
    * Convert object into JSONObject.
    */
	@Override
	public JSONObject toJSONObject() throws JSONException {
		JSONObject parser = new JSONObject();
		// A null field leaves its key out of the request body.
		parser.put("invAccNo", invAccNo);
		parser.put("schemeID", schemeID);
		return parser;
	}
}
