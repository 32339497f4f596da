/*
 * Builds and sends the LocationSearch/GetCity service call, carrying a latitude and a longitude as
 * strings. Callers either fill an instance through the setters or use the positional overload.
 * Every path ends in the JSONObject overload, which wraps the body in a ServiceRequest, attaches
 * any queued echo values, names LocationSearchGetCityResponse as the type for the reply and hands
 * the request to the DataManager for the context. Echo values live in one static object shared by
 * all callers of this class, and the next send uses them up.
 */
package com.brivibex.kmb.model.locationsearchgetcity;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class LocationSearchGetCityRequest implements MSFReqModel, MSFResModel {

    public static final String SERVICE_GROUP = "LocationSearch";
    public static final String SERVICE_NAME = "GetCity";
    public static final String SERVICE_VERSION = "1.0.0";
    private String longitude;
    private String latitude;

    /**
     * Pending echo values; null means none are queued. A repeated key replaces the earlier value.
     */
    private static JSONObject echoParams = null;

    public LocationSearchGetCityRequest() {
    }

    public static void addEchoParam(String key, String value) {
        try {
            if (echoParams == null) {
                echoParams = new JSONObject();
            }
            echoParams.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void sendRequest(LocationSearchGetCityRequest req, Context context,
                                   ResponseListener responseListener) {

        // If serialising throws, the exception is printed and nothing is sent. Any queued echo
        // values stay for the next send.
        try {
            sendRequest(req.toJSONObject(), context, responseListener);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Latitude comes first here, then longitude; swapping the two strings compiles and is sent
     * under the wrong keys.
     */
    @Deprecated
    public static void sendRequest(String latitude, String longitude, Context context,
                                   ResponseListener responseListener) {

        LocationSearchGetCityRequest model = new LocationSearchGetCityRequest();


        model.setLatitude(latitude);


        model.setLongitude(longitude);


        try {
            sendRequest(model.toJSONObject(), context, responseListener);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void sendRequest(JSONObject jsonObject, Context context,
                                   ResponseListener responseListener) throws JSONException {
        ServiceRequest requestContainer = new ServiceRequest(context, jsonObject);
        if (echoParams != null) {
            requestContainer.setEchoObject(echoParams);
            // Clearing after attaching ties each batch of addEchoParam calls to one request. Add
            // "a" and "b", then send, and the following send carries no echo object.
            echoParams = null;
        }
        requestContainer.setResponseClass(LocationSearchGetCityResponse.class);
        requestContainer.setServiceRoute(SERVICE_GROUP, SERVICE_NAME, SERVICE_VERSION);
        DataManager.getInstance(context).execute(requestContainer, responseListener);
    }

    @Override
    public MSFResModel fromJSON(JSONObject jsonObject) {

        longitude = jsonObject.optString("longitude");

        latitude = jsonObject.optString("latitude");

        return this;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLatitude(String param) {
        this.latitude = param;
    }

    public void setLongitude(String param) {
        this.longitude = param;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject object = new JSONObject();

        object.put("longitude", longitude);

        object.put("latitude", latitude);

        return object;
    }

}
