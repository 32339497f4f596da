/*
 * Builds and sends the request for the Profile ProfileDetails service, whose body carries only a
 * CRN. The model overload and the CRN overload turn their input into JSON and pass it to the
 * JSONObject overload. That overload attaches any pending echo parameters, names
 * ProfileProfileDetailsResponse as the class to parse the reply into, sets the service route and
 * hands the request to the DataManager for the context. Echo parameters are static, so every send
 * of this class shares them.
 */
package com.brivibex.kmb.model.profileprofiledetails;

import com.brivibex.data.DataManager;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class ProfileProfileDetailsRequest implements MSFReqModel,MSFResModel{
	/**
	 * addEchoParam collects these values and the next sendRequest consumes them, resetting the
	 * field to null so they go out with one request only.
	 */
	private static JSONObject echoParams = null;
	public static final java.lang.String SERVICE_GROUP="Profile";
	public static final java.lang.String SERVICE_NAME="ProfileDetails";
	public static final java.lang.String SERVICE_VERSION="1.0.0";
	public static void addEchoParam(String key, String value) {
		try {
			if(echoParams==null){ echoParams = new JSONObject(); }
			echoParams.put(key, value);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	 }
	public static void sendRequest(ProfileProfileDetailsRequest data, android.content.Context context, ResponseListener response) {
		try {
			// If serializing fails, the trace is printed, no request is built and the listener is
			// never handed to DataManager.
			sendRequest(data.toJSONObject(), context, response);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	 }
	@Deprecated
	public static void sendRequest(String CRN, android.content.Context context, ResponseListener response) {
		ProfileProfileDetailsRequest requestModel = new ProfileProfileDetailsRequest();
		requestModel.setCRN(CRN);
		try {
			sendRequest(requestModel.toJSONObject(), context, response);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	 }
	public static void sendRequest(JSONObject obj, android.content.Context context, ResponseListener response) throws JSONException {
		ServiceRequest request = new ServiceRequest(context,obj);
		if(echoParams!=null){
			request.setEchoObject(echoParams);
			echoParams = null;
		}
		request.setResponseClass(ProfileProfileDetailsResponse.class);
		request.setServiceRoute(SERVICE_GROUP,SERVICE_NAME,SERVICE_VERSION);
		DataManager.getInstance(context).sendRequest(request,response);
	}
	@Override
	public MSFResModel fromJSON(JSONObject data) {
		CRN = data.optString("CRN");
		return this;
	}
	public java.lang.String getCRN() {
		return CRN;
	}
	public void setCRN(java.lang.String CRN) {
		this.CRN = CRN;
	}
	@Override
	public JSONObject toJSONObject() throws JSONException {
		JSONObject data = new JSONObject();
		data.put("CRN", CRN);
		return data;
	}
	private java.lang.String CRN;
}
