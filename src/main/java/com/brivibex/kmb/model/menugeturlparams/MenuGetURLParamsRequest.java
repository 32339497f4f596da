package com.brivibex.kmb.model.menugeturlparams;

import com.brivibex.data.DataManager;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Request model for the Menu/GetURLParams service, carrying a CRN and URL key; the reply is parsed
 * as MenuGetURLParamsResponse.
 */
public class MenuGetURLParamsRequest implements MSFReqModel, MSFResModel {
	public static final String SERVICE_GROUP = "Menu"; 
	public static final String SERVICE_NAME = "GetURLParams"; 
	public static final String SERVICE_VERSION = "1.0.0"; 
	/**
	 * Static and shared by all callers; holds echo params until the next send attaches and clears
	 * them.
	 */
	private static JSONObject echoParams = null;

	private String CRN;
	private String URLkey;

	public MenuGetURLParamsRequest() {

	}

	/**
	 * Adds a key/value pair to the echo object that is attached to the next request sent.
	 * 
	 * @param key key for echo object
	 * @param value value for echo object
	 */

	public static void addEchoParam(String key, String value) {
		try {
			if (echoParams == null)
				echoParams = new JSONObject();

			echoParams.put(key, value);
		}
		catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sends the request built from the given model.
	 *
	 * @param requestParams request
	 * @param context
	 * @param listener for server response
	 */
	public static void sendRequest(MenuGetURLParamsRequest requestParams, android.content.Context context, ResponseListener listener){
		try {
			// Goes through the JSON overload, so pending echo params are attached; a serialisation
			// failure sends nothing and leaves them pending.
			sendRequest(requestParams.toJSONObject(), context, listener);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sends a request for the given CRN and URL key.
	 *
	 * @param context
	 * @param listener for server response
	 */
	@Deprecated
	public static void sendRequest(java.lang.String CRN, java.lang.String URLkey, android.content.Context context, ResponseListener listener){
		MenuGetURLParamsRequest request = new MenuGetURLParamsRequest();
		request.setCRN(CRN);
		request.setURLkey(URLkey);
		try {
			sendRequest(request.toJSONObject(), context, listener);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sends the given JSON params; pending echo params are attached and then cleared.
	 * 
	 * @param requestParams JSON params in the form of JSONObject
	 * @param context
	 * @param listener for server response
	 * @throws JSONException
	 */
	public static void sendRequest(JSONObject requestParams, android.content.Context context, ResponseListener listener) throws JSONException{
		ServiceRequest request = new ServiceRequest(context, requestParams);
		if (echoParams != null) {
			request.setEchoObject(echoParams);
			// Cleared before sending, so params added afterwards belong to the following request.
			echoParams = null;
		}
		request.setResponseClass(MenuGetURLParamsResponse.class);
		request.setServiceRoute(SERVICE_GROUP, SERVICE_NAME, SERVICE_VERSION);
		DataManager.getInstance(context).sendRequest(request, listener);
	}

	@Override
	public MSFResModel fromJSON(JSONObject json) {
		// Missing keys read as empty strings, not null.
		CRN = json.optString("CRN");
		URLkey = json.optString("URLkey");

		return this;
	}

	public String getCRN() {
		return this.CRN;
	}

	public String getURLkey() {
		return this.URLkey;
	}



	public void setCRN(String CRN) {
		this.CRN = CRN;
	}

	public void setURLkey(String URLkey) {
		this.URLkey = URLkey;
	}


	@Override
	public JSONObject toJSONObject() throws JSONException {
		JSONObject jsonObj = new JSONObject();
		// A null CRN or URLkey is left out of the request, since put with null removes the key.
		jsonObj.put("CRN", CRN);
		jsonObj.put("URLkey", URLkey);

		return jsonObj;
	}
}
