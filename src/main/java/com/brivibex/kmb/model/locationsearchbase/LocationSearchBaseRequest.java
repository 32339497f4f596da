/*
 * Builds and sends a location search request carrying city, latitude, longitude and pin, and can
 * read those four fields back from JSON. The model-based and argument-based sendRequest overloads
 * both serialize to JSON and end in the JSONObject overload, which wraps the payload in a
 * ServiceRequest, names LocationSearchBaseResponse as the response class, sets the route
 * LocationSearch / Base / 1.0.0 and hands it to the DataManager instance for the context. Echo
 * parameters collected by addEchoParam live in one static object shared by every caller and are
 * attached to, then cleared by, the next send.
 */
package com.brivibex.kmb.model.locationsearchbase;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class LocationSearchBaseRequest implements MSFReqModel, MSFResModel {
	
	private String city;
	private String latitude;
	private String longitude;
	private String pin;
	
	// Extra parameters attached to the next request only
	private static JSONObject echoParams = null;
	
	/**
	 * These three constants form the route passed to setServiceRoute on every send from this
	 * class.
	 */
	public static final String SERVICE_GROUP = "LocationSearch";
	public static final String SERVICE_NAME = "Base";
	public static final String SERVICE_VERSION = "1.0.0";
	
	/**
	 * Creates the shared object on first use; a repeated key overwrites its earlier value. Call
	 * this before sendRequest, because the next send consumes everything collected so far. On a
	 * JSONException the trace is printed and the parameter is not stored.
	 */
	public static void addEchoParam(String paramKey, String paramValue){
		try{
			if(echoParams == null){
				echoParams = new JSONObject();
			}
			
			echoParams.put(paramKey, paramValue);
			
		}catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/* (non-Javadoc)
	 * @see com.brivibex.model.MSFResModel#fromJSON(org.json.JSONObject)
	 */
	@Override
	public MSFResModel fromJSON(JSONObject jsonObject) {
		// Missing keys become empty strings through optString, so all four fields are non-null
		// afterwards.
		this.pin = jsonObject.optString("pin");
		this.longitude = jsonObject.optString("longitude");
		this.city = jsonObject.optString("city");
		this.latitude = jsonObject.optString("latitude");
		return this;
	}
	
	/**
	 * A JSONException from serializing or sending is printed and not rethrown, so the caller sees
	 * no error.
	 */
	public static void sendRequest(LocationSearchBaseRequest jSONObject, Context context,
			ResponseListener listener) {
		try {
			sendRequest(jSONObject.toJSONObject(), context, listener);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}
	@Deprecated
	public static void sendRequest(String city, String latitude, String longitude, String pin, Context context,
			ResponseListener listener) {
		// Copies the loose arguments into a model so the payload carries the same keys as the
		// model-based overload.
		LocationSearchBaseRequest fromJSON = new LocationSearchBaseRequest();
		fromJSON.setCity(city);
		fromJSON.setLatitude(latitude);
		fromJSON.setLongitude(longitude);
		fromJSON.setPin(pin);
		try {
			sendRequest(fromJSON.toJSONObject(), context, listener);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}
	public static void sendRequest(JSONObject jSONObject, Context context,
			ResponseListener listener) throws JSONException {
		final ServiceRequest serviceRequest = new ServiceRequest(context, jSONObject);
		
		// Echo parameters belong to this one request: clearing the static reference means the next
		// send carries none unless addEchoParam is called again.
		if (echoParams != null) {
			serviceRequest.setEchoObject(echoParams);
			echoParams = null;
		}
		
		serviceRequest.setResponseClass(LocationSearchBaseResponse.class);
		serviceRequest.setServiceRoute(SERVICE_GROUP, SERVICE_NAME, SERVICE_VERSION);
		DataManager.getInstance(context).sendRequest(serviceRequest, listener);
	}
	public String getCity() {
		return city;
	}

	public String getLatitude() {
		return latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public String getPin() {
		return pin;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public void setPin(String pin) {
		this.pin = pin;
	}
	

	/* (non-Javadoc)
	 * @see com.brivibex.model.MSFReqModel#toJSONObject()
	 */
	@Override
	public JSONObject toJSONObject() throws JSONException {
		// put drops a key whose value is null, so only fields that were set appear in the payload.
		JSONObject jsonObject = new JSONObject();
		
		jsonObject.put("pin", pin);
		jsonObject.put("longitude", longitude);
		jsonObject.put("city", city);
		jsonObject.put("latitude", latitude);
		return jsonObject;
	}
	
	
}
