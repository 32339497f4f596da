/*
 * Builds and sends the request for the Push GetPushMessage service, whose body carries a CRN and a
 * type. The model overload and the CRN/type overload serialize their input and delegate to the
 * JSONObject overload. That overload attaches pending echo parameters, sets
 * PushGetPushMessageResponse as the reply class and sets the service route. It then passes the
 * request to the DataManager for the given context.
 */
package com.brivibex.kmb.model.pushgetpushmessage;

import com.brivibex.data.DataManager;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class PushGetPushMessageRequest implements MSFReqModel,MSFResModel{
	/**
	 * Static, so parameters added through addEchoParam are shared across this class and attached
	 * to whichever sendRequest runs next.
	 */
	private static JSONObject echoParams = null;
	public static final java.lang.String SERVICE_GROUP="Push";
	public static final java.lang.String SERVICE_NAME="GetPushMessage";
	public static final java.lang.String SERVICE_VERSION="1.0.0";
	public static void addEchoParam(String key, String value) {
		try {
			if(echoParams==null){ echoParams = new JSONObject(); }
			echoParams.put(key, value);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	 }
	public static void sendRequest(PushGetPushMessageRequest data, android.content.Context context, ResponseListener response) {
		try {
			sendRequest(data.toJSONObject(), context, response);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	 }
	@Deprecated
	public static void sendRequest(String CRN,String type, android.content.Context context, ResponseListener response) {
		PushGetPushMessageRequest requestModel = new PushGetPushMessageRequest();
		requestModel.setCRN(CRN);
		requestModel.setType(type);
		try {
			// A JSONException here is only printed, so nothing is sent and the listener is never
			// handed to DataManager.
			sendRequest(requestModel.toJSONObject(), context, response);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	 }
	public static void sendRequest(JSONObject obj, android.content.Context context, ResponseListener response) throws JSONException {
		ServiceRequest request = new ServiceRequest(context,obj);
		if(echoParams!=null){
			request.setEchoObject(echoParams);
			// Cleared right after attaching so the same echo values do not go out again on later
			// requests.
			echoParams = null;
		}
		request.setResponseClass(PushGetPushMessageResponse.class);
		request.setServiceRoute(SERVICE_GROUP,SERVICE_NAME,SERVICE_VERSION);
		DataManager.getInstance(context).sendRequest(request,response);
	}
	@Override
	public MSFResModel fromJSON(JSONObject data) {
		CRN = data.optString("CRN");
		type = data.optString("type");
		return this;
	}
	public java.lang.String getCRN() {
		return CRN;
	}
	public java.lang.String getType() {
		return type;
	}
	public void setCRN(java.lang.String CRN) {
		this.CRN = CRN;
	}
	public void setType(java.lang.String type) {
		this.type = type;
	}
	@Override
	public JSONObject toJSONObject() throws JSONException {
		JSONObject data = new JSONObject();
		data.put("CRN", CRN);
		data.put("type", type);
		return data;
	}
	private java.lang.String CRN;
	private java.lang.String type;
}
