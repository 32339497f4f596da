/*
 * Builds and sends the version 1.0.2 Login VerifyMPin request from six string fields. Both the
 * typed and the deprecated sendRequest overloads turn their input into a JSONObject with
 * toJSONObject and pass it to the JSONObject overload. That overload is the one place a
 * ServiceRequest is built, routed and submitted through DataManager. Echo parameters gathered by
 * addEchoParam sit in one static object shared by every caller of this class, and the next
 * JSONObject-based send takes them and clears them. fromJSON reads back the same six keys that
 * toJSONObject writes.
 */
package com.brivibex.kmb.model.loginverifympin102;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

/** This class represents the Request model class for Login-VerifyMPin service version 1.0.2.
 *
 */
public class LoginVerifyMPin102Request implements MSFReqModel, MSFResModel {

    public static final String SERVICE_GROUP = "Login";
    public static final String SERVICE_NAME = "VerifyMPin";
    public static final String SERVICE_VERSION = "1.0.2";

    /**
     * Static, so it is shared by all instances of this class; null means no echo parameters are
     * pending. addEchoParam creates it on demand, and a send resets it to null once it has been
     * attached.
     */
    private static JSONObject echoParams = null;

    private String CRN;
    private String imei;
    private String latitude;
    private String longitude;
    private String mPin;
    private String registrationKey;

	/**
	 * Adds one pending echo parameter, and a repeated key replaces the earlier value: adding a=1
	 * and then a=2 leaves {"a":"2"}. If put throws, the exception is printed and the parameter is
	 * dropped.
	 */
	public static void addEchoParam(String key, String value){
		try {
			if (echoParams == null) {
				echoParams = new JSONObject();
			}
			echoParams.put(key, value);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

    /**
     * If serializing the request throws, the exception is printed and nothing is submitted, so the
     * listener gets no call through this path.
     */
    public static void sendRequest(final LoginVerifyMPin102Request request, final Context mContext,
									final ResponseListener mResponseListener) {
        try {
            sendRequest(request.toJSONObject(), mContext, mResponseListener);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the six values into a fresh request object and then takes the same path as the typed
     * overload.
     */
    @Deprecated
    public static void sendRequest(final String CRN, final String Imei,
									final String latitude, final String longitude,
                                   final String mPin, final String registrationKey,
                                   final Context mContext,
                                   final ResponseListener mResponseListener) {
        final LoginVerifyMPin102Request request = new LoginVerifyMPin102Request();

        request.setCRN(CRN);
        request.setImei(Imei);
        request.setLatitude(latitude);
        request.setLongitude(longitude);
        request.setMPin(mPin);
        request.setRegistrationKey(registrationKey);

        try {
            sendRequest(request.toJSONObject(), mContext, mResponseListener);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The static echo object is cleared right after it is attached. For two back-to-back sends,
     * the first carries every pending parameter and the second carries none.
     */
    public static void sendRequest(final JSONObject params, final Context mContext,
                                    final ResponseListener mResponseListener) throws JSONException {
        final ServiceRequest request = new ServiceRequest(mContext, params);

		if (echoParams != null) {
			request.setEchoObject(echoParams);
			echoParams = null;
		}

        request.setResponseClass(LoginVerifyMPin102Response.class);
        request.setServiceRoute(SERVICE_GROUP, SERVICE_NAME, SERVICE_VERSION);
        DataManager.getInstance(mContext).submitRequest(request, mResponseListener);
    }

    /**
     * optString turns a missing key into an empty string. A field that was null before a round
     * trip through toJSONObject therefore comes back here as "" rather than null.
     */
    @Override
    public MSFResModel fromJSON(JSONObject jsonResObj) {
        this.mPin = jsonResObj.optString("mPin");
        this.CRN = jsonResObj.optString("CRN");
        this.imei = jsonResObj.optString("imei");
        this.registrationKey = jsonResObj.optString("registrationKey");
        this.longitude = jsonResObj.optString("longitude");
        this.latitude = jsonResObj.optString("latitude");

        return this;
    }

    public String getCRN() {
        return this.CRN;
    }

    public String getImei() {
        return this.imei;
    }

    public String getLatitude() {
        return this.latitude;
    }

    public String getLongitude() {
        return this.longitude;
    }

    public String getMPin() {
        return this.mPin;
    }

    public String getRegistrationKey() {
        return this.registrationKey;
    }

    public void setCRN(String cRN) {
        this.CRN = cRN;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setMPin(String mPin) {
        this.mPin = mPin;
    }

    public void setRegistrationKey(String registrationKey) {
        this.registrationKey = registrationKey;
    }

    /**
     * A null field is left out of the result, because JSONObject.put removes the key when the
     * value is null.
     */
    @Override
    public JSONObject toJSONObject() throws JSONException {
        final JSONObject json = new JSONObject();

        json.put("mPin", this.mPin);
        json.put("CRN", this.CRN);
        json.put("imei", this.imei);
        json.put("registrationKey", this.registrationKey);
        json.put("longitude", this.longitude);
        json.put("latitude", this.latitude);

        return json;
    }

}
