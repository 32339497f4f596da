/*
 * Carries the CRN and investment account number for the Investments ValidateInvAccNo call and
 * dispatches it. The value-based and model-based sendRequest variants serialise through
 * toJSONObject and end in the JSON overload. That overload wraps the body in a ServiceRequest and
 * attaches any pending echo parameters. It then routes the request to version 1.0.0, registers
 * InvestmentsValidateInvAccNoResponse as the reply type and passes it to DataManager.
 */
package com.brivibex.kmb.model.investmentsvalidateinvaccno;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class InvestmentsValidateInvAccNoRequest implements MSFReqModel, MSFResModel {

	public static final String SERVICE_GROUP = "Investments";
	public static final String SERVICE_NAME = "ValidateInvAccNo";
	public static final String SERVICE_VERSION = "1.0.0";
	private String CRN;
	private String invAccNo;
	/**
	 * Class-wide and separate from the echo parameters of other request classes. It gathers names
	 * from addEchoParam until the next send consumes it.
	 */
	private static JSONObject echoParams = null;
	
	public static void addEchoParam(String name,String value) {
		try {
			if(echoParams == null)
				echoParams=new JSONObject();
			echoParams.put(name,value);
		}catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * this method sends the request.
	 * 
	 * @param request - the InvestmentsValidateInvAccNoRequest object containing the request params.
	 * @param context - current context
	 * @param listener - listener to notify on completion
	 */
	public static void sendRequest(InvestmentsValidateInvAccNoRequest request, Context context, ResponseListener listener) {
		// A serialisation failure is only printed: no request is made and the listener is never
		// told.
		try {
			sendRequest(request.toJSONObject(), context, listener);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	@Deprecated
	public static void sendRequest(String cRN,String invAccNo, Context context, ResponseListener listener) {
		InvestmentsValidateInvAccNoRequest InvestmentsValidateInvAccNoRequestInstance = new InvestmentsValidateInvAccNoRequest();
		// set the request parameters
		InvestmentsValidateInvAccNoRequestInstance.setCRN(cRN);
		InvestmentsValidateInvAccNoRequestInstance.setInvAccNo(invAccNo);
		try {
			sendRequest(InvestmentsValidateInvAccNoRequestInstance.toJSONObject(), context, listener);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public static void sendRequest(JSONObject request, Context context, ResponseListener listener) throws JSONException {
		ServiceRequest serviceRequest = new ServiceRequest(context, request);
		// Reset right after attaching, so echo values added before one send do not carry into
		// later ones.
		if(echoParams != null) {
			serviceRequest.setEchoObject(echoParams);
			echoParams = null;
		}
		serviceRequest.setResponseClass(InvestmentsValidateInvAccNoResponse.class);
        serviceRequest.setServiceRoute(SERVICE_GROUP, SERVICE_NAME, SERVICE_VERSION);
        DataManager.getInstance(context).execute(serviceRequest, listener);
	}

	/**
	 * optString makes a missing CRN or invAccNo an empty string rather than null.
	 */
	@Override
	public MSFResModel fromJSON(JSONObject json) {
		CRN = json.optString("CRN");
		invAccNo = json.optString("invAccNo");
		return this;
	}
	
	/**
	 * @return the cRN
	 */
	public String getCRN() {
		return CRN;
	}

	/**
	 * @return the invAccNo
	 */
	public String getInvAccNo() {
		return invAccNo;
	}

	/**
	 * @param cRN the cRN to set
	 */
	public void setCRN(String cRN) {
		CRN = cRN;
	}

	/**
	 * @param invAccNo the invAccNo to set
	 */
	public void setInvAccNo(String invAccNo) {
		this.invAccNo = invAccNo;
	}

	/**
	 * Uses the same two keys that fromJSON reads, so the two methods stay symmetric.
	 */
	@Override
	public JSONObject toJSONObject() throws JSONException {
		JSONObject json = new JSONObject();
        // add the key-value pairs
		json.put("CRN",CRN);
		json.put("invAccNo",invAccNo);
		return json;
	}
}
