/*
 * Builds and sends the version 1.0.1 Login/CRNStatus call, whose body carries the CRN and an
 * isFirstTime flag. Each sendRequest overload serializes to JSON and ends in the JSONObject
 * overload. That overload wraps the body in a ServiceRequest, registers LoginCRNStatus101Response
 * as the response class, sets the route from the constants and passes the request to DataManager.
 * Echo parameters live in this class's own static object, separate from the one used by the 1.0.0
 * request.
 */
package com.brivibex.kmb.model.logincrnstatus101;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginCRNStatus101Request implements MSFReqModel, MSFResModel
{
	public static final String SERVICE_GROUP = "Login",
			SERVICE_NAME = "CRNStatus",
			SERVICE_VERSION = "1.0.1";
	
    private Boolean isFirstTime;
    private String CRN;

    /*  Support for Echo parameters   */
    private static JSONObject echoParams = null;
    /**
     * Adds or overwrites one key in this class's shared echo object. The values ride on the next
     * 1.0.1 send only, never on a 1.0.0 one.
     */
    public static void addEchoParam(String paramName, String paramVal){
    	try {
    		if(echoParams == null){
    			echoParams = new JSONObject();
    		}
    		echoParams.put(paramName, paramVal);
    	} catch (JSONException e) {
			e.printStackTrace();
		}
    }

    /**
     * A serialization failure is caught and printed, so nothing is sent and the listener is never
     * handed the request.
     */
    public static void sendRequest(LoginCRNStatus101Request reqJSONObj, Context context, ResponseListener responseListener){
    	try {
    		sendRequest(reqJSONObj.toJSONObject(), context, responseListener);
    	} catch (JSONException e) {
    		e.printStackTrace();
    	}
    }
    
    @Deprecated
    public static void sendRequest(String CRN, Boolean isFirstTime, Context context, ResponseListener responseListener){
        LoginCRNStatus101Request reqObj = new LoginCRNStatus101Request();
        reqObj.setCRN(CRN);
        reqObj.setIsFirstTime(isFirstTime);
    	try {
    		sendRequest(reqObj.toJSONObject(), context, responseListener);
    	} catch (JSONException e) {
    		e.printStackTrace();
    	}
    }
    
    public static void sendRequest(JSONObject reqJSONObj, Context context, ResponseListener responseListener) throws JSONException{
		ServiceRequest serviceRequest = new ServiceRequest(context, reqJSONObj);
		// The echo object is attached and then cleared, so each gathered batch accompanies exactly
		// one request.
		if(echoParams != null){
			serviceRequest.setEchoObject(echoParams);
			echoParams = null;
		}
    	serviceRequest.setResponseClass(LoginCRNStatus101Response.class);
    	serviceRequest.setServiceRoute(SERVICE_GROUP, SERVICE_NAME, SERVICE_VERSION);
    	DataManager.getInstance(context).send(serviceRequest, responseListener);
    }
    
    
    @Override
    public MSFResModel fromJSON(JSONObject resJSONObj) {
        /*  JSON to Objects  */
        this.isFirstTime = resJSONObj.optBoolean("isFirstTime");
        this.CRN = resJSONObj.optString("CRN");

        /*  Return this instance for chaining   */
        return this;
    }



    public String getCRN() {
        return this.CRN;
    }

    public void setCRN(String CRN) {
        this.CRN = CRN;
    }

    public Boolean getIsFirstTime() {
        return this.isFirstTime;
    }

    public void setIsFirstTime(Boolean isFirstTime) {
        this.isFirstTime = isFirstTime;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        /*  Objects to JSON  */
        JSONObject resJSONObj = new JSONObject();
        // put drops keys whose value is null, so the body contains only the fields that were set.
        resJSONObj.put("isFirstTime",isFirstTime);
        resJSONObj.put("CRN",CRN);

        return  resJSONObj;

    }
}
