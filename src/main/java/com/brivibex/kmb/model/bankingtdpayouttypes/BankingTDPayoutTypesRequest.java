/*
 * Sends the parameterless TDPayoutTypes call in the Banking group and has its reply mapped to
 * BankingTDPayoutTypesResponse. Both model-based sendRequest overloads serialize a request model
 * and delegate to the JSONObject overload. That overload wraps the body in a ServiceRequest, sets
 * the route and response class, and passes it with the listener to DataManager. Echo parameters
 * from addEchoParam collect in one static object shared across calls, so they must be added before
 * the sendRequest they belong to; the dispatch attaches them and then clears them.
 */
package com.brivibex.kmb.model.bankingtdpayouttypes;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class BankingTDPayoutTypesRequest implements MSFReqModel, MSFResModel {
	
	public static final String SERVICE_GROUP = "Banking";
	
	public static final String SERVICE_NAME = "TDPayoutTypes";
	
	public static final String SERVICE_VERSION = "1.0.0";

	/**
	 * Creates the shared echo object on first use; a repeated key overwrites the earlier value,
	 * because JSONObject.put replaces an existing mapping. Any JSONException is printed and
	 * swallowed.
	 */
	public static void addEchoParam(String key, String value) {
		
		try {
			if (echoObject == null) {
				echoObject = new JSONObject();
			}
			echoObject.put(key, value);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds a default model and sends it; since toJSONObject returns an empty object, the request
	 * carries no parameters.
	 */
	@Deprecated
	public static void sendRequest(final Context mContext, final ResponseListener mListener) {
		
		BankingTDPayoutTypesRequest mReqModel = new BankingTDPayoutTypesRequest();
		try {
			sendRequest(mReqModel.toJSONObject(), mContext, mListener);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public static void sendRequest(final BankingTDPayoutTypesRequest mReqModel, final Context mContext, final ResponseListener mListener) {
		
		// The JSONException is caught here, so callers of this overload never see a failure except
		// as a printed stack trace.
		try {
			sendRequest(mReqModel.toJSONObject(), mContext, mListener);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds the service request, attaches any pending echo parameters (then clears them) and dispatches it.
	 */
	public static void sendRequest(final JSONObject mParamObj, final Context mContext, final ResponseListener mListener) throws JSONException {
		
		ServiceRequest mServiceRequest = new ServiceRequest(mContext, mParamObj);
		// The pending echo data goes to this request only; nulling the static afterwards means the
		// next request starts without echo data until addEchoParam is called again.
		if (echoObject != null) {
			mServiceRequest.setEchoObject(echoObject);
			echoObject = null;
		}
		mServiceRequest.setResponseClass(BankingTDPayoutTypesResponse.class);
		mServiceRequest.setServiceRoute(BankingTDPayoutTypesRequest.SERVICE_GROUP, BankingTDPayoutTypesRequest.SERVICE_NAME, BankingTDPayoutTypesRequest.SERVICE_VERSION);
		
		DataManager.getInstance(mContext).sendRequest(mServiceRequest, mListener);
	}


	/**
	 * The service takes no parameters, so the body is always an empty JSON object.
	 */
	@Override
	public JSONObject toJSONObject() {
		
		return new JSONObject();
	}
	
	/**
	 * There are no fields to read, so the model returns itself unchanged.
	 */
	@Override
	public MSFResModel fromJSON(JSONObject mJSONObject) {
		
		return this;
	}
	
	/**
	 * Pending echo parameters shared by every request of this class; null when none are queued.
	 */
	private static JSONObject echoObject = null;
	
}
