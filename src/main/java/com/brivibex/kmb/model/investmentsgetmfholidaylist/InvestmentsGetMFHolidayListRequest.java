package com.brivibex.kmb.model.investmentsgetmfholidaylist;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This service takes no parameters: the body is always an empty JSON object, and the class holds
 * no state apart from the shared echo params.
 */
public class InvestmentsGetMFHolidayListRequest implements MSFReqModel, MSFResModel {

	// Constants for request
	public static final String SERVICE_GROUP = "Investments";
	public static final String SERVICE_NAME = "GetMFHolidayList";
	public static final String SERVICE_VERSION = "1.0.0";

	// Holds any additional params that should be associated with the next request
	private static JSONObject echoParams = null;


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
	 * Sends MF Holiday List Request
	 */
	@Deprecated
	public static void sendRequest(Context ctx, ResponseListener listener) {
		
		// The empty model gives the same body as the model overload.
		InvestmentsGetMFHolidayListRequest model = new InvestmentsGetMFHolidayListRequest();
		
		// The catch is needed only because the JSON overload declares JSONException; toJSONObject
		// here declares none.
		try {
			sendRequest(model.toJSONObject(), ctx, listener);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Sends the request built from the given model.
	 */
	public static void sendRequest(InvestmentsGetMFHolidayListRequest model, Context ctx, ResponseListener listener) {
		try {
			sendRequest(model.toJSONObject(), ctx, listener);
		} catch (JSONException e) {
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
		// Pending echo params go with this one request and are then cleared, so later sends do not
		// repeat them.
		if ( echoParams != null ) {
			request.setEchoObject(echoParams);
			echoParams = null;
		}
		request.setResponseClass(InvestmentsGetMFHolidayListResponse.class);
		request.setServiceRoute(SERVICE_GROUP, SERVICE_NAME, SERVICE_VERSION);
		DataManager.getInstance(ctx).submit(request, listener);
	}

	/**
	 * There is nothing to read; returns itself unchanged.
	 */
	@Override
	public MSFResModel fromJSON(JSONObject json) {

		return this;
	}

	@Override
	public JSONObject toJSONObject() {

		JSONObject json = new JSONObject();

		return json;
	}

}
