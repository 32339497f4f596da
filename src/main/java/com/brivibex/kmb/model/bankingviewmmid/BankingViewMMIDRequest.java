package com.brivibex.kmb.model.bankingviewmmid;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Request model class for the [Banking] service group.
 */
public class BankingViewMMIDRequest implements MSFReqModel, MSFResModel {

	/**
	 * These three constants select the server route set in sendRequest. Replies are parsed as
	 * BankingViewMMIDResponse.
	 */
	public static final String SERVICE_GROUP   = "Banking";

	public static final String SERVICE_NAME    = "ViewMMID";

	public static final String SERVICE_VERSION = "1.0.0";

	/**
	 * These pairs are kept apart from the echo pairs of other request classes. They go only with
	 * the next BankingViewMMIDRequest sent, whoever sends it, and are then cleared.
	 */
	private static JSONObject echoParams = null;


	private String CRN;


	/**
	 * Add a key value pair to the request object. This key value
	 * pair will be echoed back in the response. 
	 */
	public static void addEchoParam(String key, String value){
		try {
			if(echoParams == null)
			echoParams = new JSONObject();
			// Adding a key that is already present replaces its value.
			echoParams.put(key, value);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Static helper method for sending 'BankingViewMMIDRequest' request.
	 */
	public static void sendRequest(BankingViewMMIDRequest reqModel, Context context, ResponseListener listener){
		try {
			sendRequest(reqModel.toJSONObject(), context, listener);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Static helper method for sending 'BankingViewMMIDRequest' request.
	 * @deprecated Use the setters and {@link #sendRequest(BankingViewMMIDRequest, Context, ResponseListener)} instead.
	 */
	@Deprecated
	public static void sendRequest(String pCRN, Context context, ResponseListener listener){
		BankingViewMMIDRequest reqModel = new BankingViewMMIDRequest();
		
		reqModel.setCRN(pCRN);

		try {
			sendRequest(reqModel.toJSONObject(), context, listener);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Static helper method for sending 'BankingViewMMIDRequest' request.
	 */
	public static void sendRequest(JSONObject requestObject, Context context, ResponseListener listener) throws JSONException {
		ServiceRequest request = new ServiceRequest(context, requestObject);
		if(echoParams != null){
			request.setEchoObject(echoParams);
			// The field is cleared after attaching, so each set of echo pairs is sent at most
			// once.
			echoParams = null;
		}
		request.setResponseClass(BankingViewMMIDResponse.class);
		request.setServiceRoute(SERVICE_GROUP, SERVICE_NAME, SERVICE_VERSION);
		DataManager dataManager = DataManager.getInstance(context);
		dataManager.sendRequest(request, listener);
	}

	/**
	* Model class constructor
	*/
	public BankingViewMMIDRequest(){

	}

	/**
	 * Get value of field {@code CRN}.
	 */
	public String getCRN(){
		return this.CRN;
	}

	/**
	 * Set value for field {@code CRN}.
	 */
	public void setCRN(String CRN){
		this.CRN = CRN;
	}

	/**
	 * Convert JSONObject to BankingViewMMIDRequest
	 */
	@Override
	public MSFResModel fromJSON(JSONObject jsonObject) {

		// A missing CRN key gives an empty string, not null.
		CRN = jsonObject.optString("CRN");
		return this;
	}

	/**
	 * Convert BankingViewMMIDRequest to JSONObject
	 */
	@Override
	public JSONObject toJSONObject() throws JSONException {
		JSONObject jsonObject = new JSONObject();

		// A null CRN removes the key, so a request with CRN unset is sent as an empty object.
		jsonObject.put("CRN", CRN);
		return jsonObject;
	}
}
