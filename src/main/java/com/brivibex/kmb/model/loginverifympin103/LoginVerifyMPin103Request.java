/*
 * Builds and sends the version 1.0.3 Login VerifyMPin request, which carries only CRN, mPin and
 * registrationKey. Every sendRequest overload reduces its input to a JSONObject and passes it to
 * the overload that creates, routes and submits the ServiceRequest. Echo parameters wait in a
 * static object owned by this class alone, separate from the 1.0.2 one, and are consumed by the
 * next send.
 */
package com.brivibex.kmb.model.loginverifympin103;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

/** This class represents the Request model class for Login-VerifyMPin service version 1.0.3.
 *
 */
public class LoginVerifyMPin103Request implements MSFReqModel, MSFResModel {

    public static final String SERVICE_GROUP = "Login";
    public static final String SERVICE_NAME = "VerifyMPin";
    public static final String SERVICE_VERSION = "1.0.3";

    /**
     * Shared by all callers of this class, null while nothing is pending. It is filled lazily and
     * set back to null after one send.
     */
    private static JSONObject echoParams = null;

    private String CRN;
    private String mPin;
    private String registrationKey;

	/**
	 * A duplicate key overwrites its earlier value. A put that fails is printed and skipped.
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
     * On a serialization failure the exception is printed and the submit step is never reached.
     */
    public static void sendRequest(final LoginVerifyMPin103Request request, final Context mContext,
									final ResponseListener mResponseListener) {
        try {
            sendRequest(request.toJSONObject(), mContext, mResponseListener);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Wraps the three loose values in a new request object first.
     */
    @Deprecated
    public static void sendRequest(final String CRN,
                                   final String mPin, final String registrationKey,
                                   final Context mContext,
                                   final ResponseListener mResponseListener) {
        final LoginVerifyMPin103Request request = new LoginVerifyMPin103Request();

        request.setCRN(CRN);
        request.setMPin(mPin);
        request.setRegistrationKey(registrationKey);

        try {
            sendRequest(request.toJSONObject(), mContext, mResponseListener);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Echo parameters are attached and then cleared before the route and response class are set. A
     * second send therefore goes without them unless addEchoParam is called again.
     */
    public static void sendRequest(final JSONObject params, final Context mContext,
                                    final ResponseListener mResponseListener) throws JSONException {
        final ServiceRequest request = new ServiceRequest(mContext, params);

		if (echoParams != null) {
			request.setEchoObject(echoParams);
			echoParams = null;
		}

        request.setResponseClass(LoginVerifyMPin103Response.class);
        request.setServiceRoute(SERVICE_GROUP, SERVICE_NAME, SERVICE_VERSION);
        DataManager.getInstance(mContext).submitRequest(request, mResponseListener);
    }

    /**
     * Keys that are absent come back as empty strings, not null.
     */
    @Override
    public MSFResModel fromJSON(JSONObject jsonResObj) {
        this.mPin = jsonResObj.optString("mPin");
        this.CRN = jsonResObj.optString("CRN");
        this.registrationKey = jsonResObj.optString("registrationKey");

        return this;
    }

    public String getCRN() {
        return this.CRN;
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

    public void setMPin(String mPin) {
        this.mPin = mPin;
    }

    public void setRegistrationKey(String registrationKey) {
        this.registrationKey = registrationKey;
    }

    /**
     * JSONObject.put with a null value removes the key, so an unset field is simply missing from
     * the output.
     */
    @Override
    public JSONObject toJSONObject() throws JSONException {
        final JSONObject json = new JSONObject();

        json.put("mPin", this.mPin);
        json.put("CRN", this.CRN);
        json.put("registrationKey", this.registrationKey);

        return json;
    }

}
