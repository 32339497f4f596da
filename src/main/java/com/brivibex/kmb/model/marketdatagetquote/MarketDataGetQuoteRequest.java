package com.brivibex.kmb.model.marketdatagetquote;

import com.brivibex.data.DataManager;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Request model for the MarketData/GetQuote service; the reply is parsed as
 * MarketDataGetQuoteResponse.
 */
public class MarketDataGetQuoteRequest implements MSFReqModel, MSFResModel {
	public static final String SERVICE_GROUP = "MarketData"; 
	public static final String SERVICE_NAME = "GetQuote"; 
	public static final String SERVICE_VERSION = "1.0.0"; 
	/**
	 * Static, so pending echo params are shared by every caller of this class until the next send
	 * consumes them.
	 */
	private static JSONObject echoParams = null;

	private List<SymbolList> symbolList = new ArrayList<SymbolList>();

	public MarketDataGetQuoteRequest() {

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
	public static void sendRequest(MarketDataGetQuoteRequest requestParams, android.content.Context context, ResponseListener listener){
		try {
			// Delegates to the JSON overload so echo params are attached here too; if serialising
			// fails, nothing is sent and pending echo params stay for the next request.
			sendRequest(requestParams.toJSONObject(), context, listener);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sends a request for the given symbol list.
	 *
	 * @param context
	 * @param listener for server response
	 */
	@Deprecated
	public static void sendRequest(java.util.List symbolList, android.content.Context context, ResponseListener listener){
		MarketDataGetQuoteRequest request = new MarketDataGetQuoteRequest();
		request.setSymbolList(symbolList);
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
			// Cleared before sending, so echo params added from now on go with the following
			// request only.
			echoParams = null;
		}
		request.setResponseClass(MarketDataGetQuoteResponse.class);
		request.setServiceRoute(SERVICE_GROUP, SERVICE_NAME, SERVICE_VERSION);
		DataManager.getInstance(context).sendRequest(request, listener);
	}

	@Override
	public MSFResModel fromJSON(JSONObject json) throws JSONException {


		// Without the key the current list is kept, which is empty for a new instance.
		if (json.has("symbolList")) {
			JSONArray jArray = json.getJSONArray("symbolList");
			symbolList = new ArrayList<SymbolList>(jArray.length());
			for (int i = 0; i < jArray.length(); ++i) {
				Object jsonObject = jArray.get(i);
				if (jsonObject instanceof JSONObject) {
					SymbolList obj = new SymbolList();
					obj.fromJSON((JSONObject)jsonObject);
					symbolList.add(obj);
				}
				else
					symbolList.add((SymbolList)jsonObject);
			}
		}

		return this;
	}

	public java.util.List< SymbolList>getSymbolList() {
		return this.symbolList;
	}

	public void setSymbolList(java.util.List< SymbolList> symbolList) {
		this.symbolList = symbolList;
	}

	@Override
	public JSONObject toJSONObject() throws JSONException {
		JSONObject jsonObj = new JSONObject();

		// The key is always written, as an empty array when there are no symbols.
		JSONArray jsymbolList = new JSONArray();
		for (Object obj : symbolList) {
			// Model elements are serialised as nested objects; anything else is put as is.
			if (obj instanceof MSFReqModel)
				jsymbolList.put(((MSFReqModel)obj).toJSONObject());
			else
				jsymbolList.put(obj);
		}
		jsonObj.put("symbolList", jsymbolList);


		return jsonObj;
	}

}
