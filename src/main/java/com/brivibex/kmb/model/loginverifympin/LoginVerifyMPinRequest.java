/*
 * Holds the three login values sent to the VerifyMPin service at version 1.0.0, and builds and
 * sends that request. Every sendRequest overload ends in the JSONObject one. That overload wraps
 * the JSON in a ServiceRequest, attaches any pending echo parameters, sets the route and
 * LoginVerifyMPinResponse as the reply type, and hands it to the DataManager. Echo parameters are
 * static, so addEchoParam must run before the send they are meant for, and that send clears them.
 */
package com.brivibex.kmb.model.loginverifympin;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginVerifyMPinRequest implements MSFReqModel, MSFResModel {


    private String mPin;
    private String CRN;
    private String registrationKey;
    public static final String SERVICE_GROUP = "Login";
    public static final String SERVICE_NAME = "VerifyMPin";
    public static final String SERVICE_VERSION = "1.0.0";


    /**
     * Echo values waiting for the next send only; null means none are queued. Because the field is
     * static, values added from any caller go with whichever request of this class is sent next.
     */
    private static JSONObject echoParams = null;

	public static void addEchoParam(String key, String value) {
		try {
			if (null == echoParams) {
				echoParams = new JSONObject();
			}

			// A repeated key replaces its earlier value, so the last call for a key wins.
			echoParams.put(key, value);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}


    public static void sendRequest(LoginVerifyMPinRequest req, Context ctx, ResponseListener responseListener)  {

        try {
            JSONObject reqJson = req.toJSONObject();
            sendRequest(reqJson, ctx, responseListener);
        } catch(JSONException jse)  {
            jse.printStackTrace();
        }
    }

    @Deprecated
    public static void sendRequest(String CRN1, String mPin1, String registrationKey1, Context ctx, ResponseListener responseListener)  {

        LoginVerifyMPinRequest req = new LoginVerifyMPinRequest();

        req.setCRN(CRN1);
        req.setMPin(mPin1);
        req.setRegistrationKey(registrationKey1);

        try {
            // The fields set above are read here, so an unset one reaches toJSONObject as null.
            JSONObject reqJson = req.toJSONObject();
            sendRequest(reqJson, ctx, responseListener);
        } catch(JSONException jse)  {
            jse.printStackTrace();
        }
    }


    public static void sendRequest(JSONObject reqJson, Context ctx, ResponseListener responseListener) throws JSONException  {

        ServiceRequest serviceReq = new ServiceRequest(ctx, reqJson);


		if (null != echoParams) {

			serviceReq.setEchoObject(echoParams);

			// Cleared right after attaching so the same echo values are not carried into the
			// following request.
			echoParams = null;

		}

        serviceReq.setResponseClass(LoginVerifyMPinResponse.class);
        serviceReq.setServiceRoute(SERVICE_GROUP, SERVICE_NAME, SERVICE_VERSION);

        DataManager.getInstance(ctx).sendRequest(serviceReq, responseListener);
    }




    @Override
    public MSFResModel fromJSON(JSONObject responseJson) {

        // optString does not throw on a missing key, so a partial JSON object still fills the
        // other two fields.
        mPin=responseJson.optString("mPin");

        CRN=responseJson.optString("CRN");

        registrationKey=responseJson.optString("registrationKey");


        return this;
    }



    public String getCRN(){

        return CRN;
    }

    public String getMPin(){

        return mPin;
    }


    public String getRegistrationKey(){

        return registrationKey;
    }



    public void setCRN(String CRN1){

        this.CRN=CRN1;
    }

    public void setMPin(String mPin1){

        this.mPin=mPin1;
    }

    public void setRegistrationKey(String registrationKey1){

        this.registrationKey=registrationKey1;
    }


    @Override
    public JSONObject toJSONObject() throws JSONException {

        // The keys match those fromJSON reads, so output from here can be read back into an equal
        // object.
        JSONObject requestJson = new JSONObject();

        requestJson.put("mPin", mPin);

        requestJson.put("CRN", CRN);

        requestJson.put("registrationKey", registrationKey);


        return requestJson;
    }

}
