/*
 * Builds and sends a balance query for one account, identified by a CRN and an account number, to
 * the Banking/GetBalance service at version 1.0.0. Callers either fill a model through the setters
 * or pass raw JSON. Both model overloads serialize with toJSONObject and then call the JSON
 * overload. That overload wraps the body in a ServiceRequest, names BankingGetBalanceResponse as
 * the class for the reply, and hands the request to the DataManager instance for the context.
 */
package com.brivibex.kmb.model.bankinggetbalance;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings({"unused", "WeakerAccess"})
public class BankingGetBalanceRequest implements MSFReqModel, MSFResModel {

	public static final String SERVICE_GROUP = "Banking";
	public static final String SERVICE_NAME = "GetBalance";
	public static final String SERVICE_VERSION = "1.0.0";
	// Shared by every caller of this class. It fills through addEchoParam and is consumed by
	// whichever send comes next; null means nothing is pending.
	private static JSONObject echoParams = null;
	
	// The object is created on first use. Adding the same name twice keeps only the later value.
	public static void addEchoParam(String name, String value) {
		try {
			if (echoParams == null) {
			echoParams = new JSONObject();
			}
			echoParams.put(name, value);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	// A serialization failure is only printed, so nothing is sent and the listener is not called.
	public static void sendRequest(BankingGetBalanceRequest reqModel, Context context, ResponseListener listener) {
		try {
			sendRequest(reqModel.toJSONObject(), context, listener);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	@Deprecated
	public static void sendRequest(String cRN, String accNo, Context context, ResponseListener listener) {
		BankingGetBalanceRequest reqModel = new BankingGetBalanceRequest();
		reqModel.setCRN(cRN);
		reqModel.setAccNo(accNo);
		try {
			sendRequest(reqModel.toJSONObject(), context, listener);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public static void sendRequest(JSONObject jsonRequestObject, Context context, ResponseListener listener) throws JSONException {
		ServiceRequest request = new ServiceRequest(context, jsonRequestObject);
		// pending echo parameters go with this request only
		if (echoParams != null) { request.setEchoObject(echoParams); echoParams = null; }
		request.setResponseClass(BankingGetBalanceResponse.class);
		request.setServiceRoute(SERVICE_GROUP, SERVICE_NAME, SERVICE_VERSION);
		DataManager manager = DataManager.getInstance(context);
		manager.send(request, listener);
	}
	
    private String CRN;
    private String accNo;

	@Override
	public MSFResModel fromJSON(JSONObject json) {
		this.CRN = json.optString("CRN");
		this.accNo = json.optString("accNo");
		return this;
	}

	/** Returns accNo **/
    public String getAccNo() {
        return accNo;
    }
    /** Returns CRN **/
    public String getCRN() {
        return CRN;
    }
	/** Sets accNo **/
    public void setAccNo(String accNo) {
        this.accNo = accNo;
    }
    /** Sets CRN **/
    public void setCRN(String cRN) {
        CRN = cRN;
    }

	@Override
	public JSONObject toJSONObject() throws JSONException {
		JSONObject json = new JSONObject();
		json.put("CRN", this.CRN);
		json.put("accNo", this.accNo);
		return json;
	}
}
