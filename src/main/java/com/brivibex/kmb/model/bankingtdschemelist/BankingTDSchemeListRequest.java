/*
 * Sends the TDSchemeList call in the Banking group with a category ID and a payout ID, and has its
 * reply mapped to BankingTDSchemeListResponse. The model overload and the deprecated two-string
 * overload both serialize these two fields and delegate to the JSONObject overload. That overload
 * builds a ServiceRequest with the route and response class and hands it to DataManager with the
 * listener. A static echo object filled by addEchoParam is attached to the next dispatch and then
 * cleared.
 */
package com.brivibex.kmb.model.bankingtdschemelist;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class BankingTDSchemeListRequest implements MSFReqModel, MSFResModel {
	/**
	 * The only two request parameters, sent under the keys "catID" and "payoutID".
	 */
	private String catID;
	private String payoutID;

	public static final String SERVICE_GROUP = "Banking";
	
	public static final String SERVICE_NAME = "TDSchemeList";
	
	public static final String SERVICE_VERSION = "1.0.0";

	/**
	 * Creates the shared echo object lazily; later puts with the same key replace earlier values,
	 * and any JSONException is only printed.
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

	public static void sendRequest(final BankingTDSchemeListRequest mReqModel, final Context mContext, final ResponseListener mListener) {
		
		// JSONException is swallowed here, so a serialization failure means no request is sent and
		// the listener is never called from this path.
		try {
			sendRequest(mReqModel.toJSONObject(), mContext, mListener);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Equivalent to setting both fields on a new model and passing it to the model overload.
	 */
	@Deprecated
	public static void sendRequest(final String catID,final String payoutID, final Context mContext, final ResponseListener mListener) {
		
		BankingTDSchemeListRequest mReqModel = new BankingTDSchemeListRequest();
		mReqModel.setCatID(catID);
		mReqModel.setPayoutID(payoutID);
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
		// Echo data is consumed by this single request; clearing the static keeps it from leaking
		// into the next TDSchemeList call.
		if (echoObject != null) {
			mServiceRequest.setEchoObject(echoObject);
			echoObject = null;
		}
		mServiceRequest.setResponseClass(BankingTDSchemeListResponse.class);
		mServiceRequest.setServiceRoute(BankingTDSchemeListRequest.SERVICE_GROUP, BankingTDSchemeListRequest.SERVICE_NAME, BankingTDSchemeListRequest.SERVICE_VERSION);
		
		DataManager.getInstance(mContext).sendRequest(mServiceRequest, mListener);
	}


	@Override
	public MSFResModel fromJSON(final JSONObject mJSONObject) {
		// Reads the same two keys back, turning absent keys into empty strings.
		catID = mJSONObject.optString("catID");
		payoutID = mJSONObject.optString("payoutID");
		return this;
	}

	public String getCatID() {
		return catID;
	}

	public String getPayoutID() {
		return payoutID;
	}

	public void setCatID(final String catID) {
		this.catID = catID;
	}

	public void setPayoutID(final String payoutID) {
		this.payoutID = payoutID;
	}

	@Override
	public JSONObject toJSONObject() throws JSONException {
		JSONObject mJSONObject = new JSONObject();
		mJSONObject.put("catID", catID);
		mJSONObject.put("payoutID", payoutID);
		return mJSONObject;
	}
	
	/**
	 * Echo parameters waiting for the next dispatch; null when none are pending.
	 */
	private static JSONObject echoObject = null;
}
