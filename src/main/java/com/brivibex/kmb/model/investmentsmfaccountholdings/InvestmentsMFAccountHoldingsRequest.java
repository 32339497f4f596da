/*
 * Builds and sends the MF account holdings service request, keyed by CRN and investment account
 * number, and also serves as the JSON model for the request body. Every sendRequest overload ends
 * in the JSONObject version. That version wraps the body in a ServiceRequest, attaches any pending
 * echo parameters, sets InvestmentsMFAccountHoldingsResponse as the reply class and
 * Investments/MFAccountHoldings/1.0.0 as the route, then hands the request to the DataManager
 * singleton with the caller's listener. Echo parameters live in one static object shared by every
 * caller, so addEchoParam must run before sendRequest, and the parameters go out with the next
 * request only.
 */
package com.brivibex.kmb.model.investmentsmfaccountholdings;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("unchecked")
public class InvestmentsMFAccountHoldingsRequest implements MSFReqModel,MSFResModel{
//variable declaration.
	
	private String CRN;
	private String invAccNo;
	/**
	 * Shared by all instances and threads; null means no echo parameters are pending.
	 */
	private static JSONObject echoParams = null;
	
	public static final String SERVICE_GROUP = "Investments";
    public static final String SERVICE_NAME = "MFAccountHoldings";
    public static final String SERVICE_VERSION = "1.0.0";
    
    /**
	 * This methods sends the request for the service to call
	 * 
	 * @param request
	 *            : {@link InvestmentsMFAccountHoldingsRequest} Request object
	 * @param inContext
	 *            : {@link Context} context
	 * @param responseListener
	 *            : {@link ResponseListener} Response listener object
	 */
	public static void sendRequest(InvestmentsMFAccountHoldingsRequest request, Context inContext,
			ResponseListener responseListener) {

		JSONObject jsonObject;

		// If serialization throws, the stack trace is printed and nothing is sent, so the listener
		// is not called from here.
		try {
			jsonObject = request.toJSONObject();
			sendRequest(jsonObject, inContext, responseListener);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	@Deprecated
	public static void sendRequest(String CRN, String invAccNo, Context inContext, ResponseListener responseListener){
		InvestmentsMFAccountHoldingsRequest request = new InvestmentsMFAccountHoldingsRequest();
		request.setCRN(CRN);
		request.setInvAccNo(invAccNo);
		JSONObject jsObj;
		try {
			jsObj = request.toJSONObject();
		sendRequest(jsObj, inContext, responseListener);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}
	
	public static void sendRequest(JSONObject inJsonReqObj, Context inContext, ResponseListener responseListener) throws JSONException {
        ServiceRequest jsonServiceRequest;
        jsonServiceRequest = new ServiceRequest(inContext, inJsonReqObj);
        // Clearing after attaching makes echo parameters one-shot: a later request sent without
        // new addEchoParam calls carries none.
        if(echoParams != null ){
            jsonServiceRequest.setEchoObject(echoParams);
            echoParams = null;
        }
        //set requested model class
        jsonServiceRequest.setResponseClass(InvestmentsMFAccountHoldingsResponse.class);
        //set service route
        jsonServiceRequest.setServiceRoute(SERVICE_GROUP, SERVICE_NAME, SERVICE_VERSION);
        DataManager dataManager = DataManager.getInstance(inContext);
        dataManager.sendRequest(jsonServiceRequest, responseListener);
    }

    public static void addEchoParam(String inParamKey, String inParamValue){
        try {
            // Created lazily, so repeated calls add to the same pending object; a repeated key
            // overwrites the earlier value.
            if(echoParams == null){
                echoParams = new JSONObject();
            }
            echoParams.put(inParamKey, inParamValue);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

	/**
	 * This methods returns object of InvestmentsMFAccountHoldingsRequest.
	 */	
	@Override
	public MSFResModel fromJSON(JSONObject jsonObject) {
		this.CRN=jsonObject.optString("CRN");
		this.invAccNo=jsonObject.optString("invAccNo");
		return this;
	}

	public String getCRN() {
		return CRN;
	}
	public String getInvAccNo() {
		return invAccNo;
	}
	public void setCRN(String cRN) {
		CRN = cRN;
	}
	public void setInvAccNo(String invAccNo) {
		this.invAccNo = invAccNo;
	}

	@Override
	public JSONObject toJSONObject() throws JSONException {
		// Converts fields to JSONObject
		JSONObject json = new JSONObject();
		json.put("CRN", CRN);
		json.put("invAccNo", invAccNo);
		
		return json;
	}
}
