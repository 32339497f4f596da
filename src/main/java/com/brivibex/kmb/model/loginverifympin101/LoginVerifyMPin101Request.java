/*
 * Holds the three login values sent to the VerifyMPin service at version 1.0.1, and builds and
 * sends that request. Each sendRequest overload converges on the JSONObject overload. That
 * overload wraps the JSON in a ServiceRequest, attaches any queued echo parameters, sets the route
 * and LoginVerifyMPin101Response as the reply type, and passes it to the DataManager. Echo
 * parameters are a static, one-shot store: add them before the send they belong to, and that send
 * clears them.
 */
package com.brivibex.kmb.model.loginverifympin101;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginVerifyMPin101Request implements MSFReqModel, MSFResModel {


    private String mPin;
    private String CRN;
    private String registrationKey;
    public static final String SERVICE_GROUP = "Login";
    public static final String SERVICE_NAME = "VerifyMPin";
    /**
     * Group and name match the 1.0.0 request, so this version string alone sets the two routes
     * apart.
     */
    public static final String SERVICE_VERSION = "1.0.1";


    /**
     * This store is separate from the one in the 1.0.0 request class, so values queued there are
     * not attached here, and the reverse also holds.
     */
    private static JSONObject echoParams = null;

	public static void addEchoParam(String key, String value) {
		try {
			if (null == echoParams) {
				echoParams = new JSONObject();
			}

			// Putting an existing key again overwrites it; only the latest value for a key is
			// sent.
			echoParams.put(key, value);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}


    public static void sendRequest(LoginVerifyMPin101Request req, Context ctx, ResponseListener responseListener)  {

        try {
            JSONObject reqJson = req.toJSONObject();
            sendRequest(reqJson, ctx, responseListener);
        } catch(JSONException jse)  {
            jse.printStackTrace();
        }
    }

    @Deprecated
    public static void sendRequest(String CRN1, String mPin1, String registrationKey1, Context ctx, ResponseListener responseListener)  {

        LoginVerifyMPin101Request req = new LoginVerifyMPin101Request();

        req.setCRN(CRN1);
        req.setMPin(mPin1);
        req.setRegistrationKey(registrationKey1);

        try {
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

			// Reset after use so the next request starts with no echo values unless addEchoParam
			// is called again.
			echoParams = null;

		}

        serviceReq.setResponseClass(LoginVerifyMPin101Response.class);
        serviceReq.setServiceRoute(SERVICE_GROUP, SERVICE_NAME, SERVICE_VERSION);

        DataManager.getInstance(ctx).sendRequest(serviceReq, responseListener);
    }




    @Override
    public MSFResModel fromJSON(JSONObject responseJson) {

        // Missing keys do not throw here, so each of the three fields is read independently of the
        // others.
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

        // Writes the same three keys that fromJSON reads, which keeps the two methods symmetric.
        JSONObject requestJson = new JSONObject();

        requestJson.put("mPin", mPin);

        requestJson.put("CRN", CRN);

        requestJson.put("registrationKey", registrationKey);


        return requestJson;
    }

}
