/*
 * Builds and sends the version 1.0.0 Login/CRNStatus service call, whose body is a single CRN
 * value. Each sendRequest overload ends in the JSONObject one. That overload wraps the body in a
 * ServiceRequest, registers LoginCRNStatusResponse as the response class, sets the route from the
 * three constants and hands the request to DataManager. Echo parameters added through addEchoParam
 * are kept in one static object shared by all callers, and the next send attaches and clears them.
 */
package com.brivibex.kmb.model.logincrnstatus;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginCRNStatusRequest implements MSFReqModel, MSFResModel
{
	/**
	 * The group, name and version together select the route, and only the version differs from the
	 * 1.0.1 request class.
	 */
	public static final String SERVICE_GROUP = "Login",
			SERVICE_NAME = "CRNStatus",
			SERVICE_VERSION = "1.0.0";
	
    private String CRN;

    /*  Support for Echo parameters   */
    private static JSONObject echoParams = null;
    /**
     * Creates the shared echo object on first use and adds one key. A repeated name overwrites the
     * earlier value. The values wait for the next sendRequest of this class, whichever caller
     * makes it.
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
     * A JSONException from serialization is caught and only its stack trace is printed, so the
     * caller gets no signal and no request goes out.
     */
    public static void sendRequest(LoginCRNStatusRequest reqJSONObj, Context context, ResponseListener responseListener){
    	try {
    		sendRequest(reqJSONObj.toJSONObject(), context, responseListener);
    	} catch (JSONException e) {
    		e.printStackTrace();
    	}
    }
    
    @Deprecated
    public static void sendRequest(String CRN, Context context, ResponseListener responseListener){
    	LoginCRNStatusRequest reqObj = new LoginCRNStatusRequest();
    	reqObj.setCRN(CRN);
    	try {
    		sendRequest(reqObj.toJSONObject(), context, responseListener);
    	} catch (JSONException e) {
    		e.printStackTrace();
    	}
    }
    
    public static void sendRequest(JSONObject reqJSONObj, Context context, ResponseListener responseListener) throws JSONException{
		ServiceRequest serviceRequest = new ServiceRequest(context, reqJSONObj);
		// Attaching and then resetting to null means each batch of echo values goes out with
		// exactly one request and never carries over to a later call.
		if(echoParams != null){
			serviceRequest.setEchoObject(echoParams);
			echoParams = null;
		}
    	serviceRequest.setResponseClass(LoginCRNStatusResponse.class);
    	serviceRequest.setServiceRoute(SERVICE_GROUP, SERVICE_NAME, SERVICE_VERSION);
    	DataManager.getInstance(context).send(serviceRequest, responseListener);
    }
    
    
    /**
     * Reads CRN back with optString, which yields "" when the key is missing.
     */
    @Override
    public MSFResModel fromJSON(JSONObject resJSONObj) {
        /*  JSON to Objects  */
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

    @Override
    public JSONObject toJSONObject() throws JSONException {
        /*  Objects to JSON  */
        JSONObject resJSONObj = new JSONObject();
        // put with a null value removes the key, so an unset CRN produces an empty body object.
        resJSONObj.put("CRN",CRN);
        return  resJSONObj;

    }
}
