/*
 * Sends a card-list query, carrying a CRN and a DCNo, to the Banking/GetCardList service at
 * version 1.0.0. The model and deprecated overloads turn their input into JSON and then call the
 * JSON overload. That overload creates the ServiceRequest, attaches any pending echo parameters
 * and names BankingGetCardListResponse for parsing the reply. It then sets the route and gives the
 * request to the context's DataManager. A request can also be rebuilt from JSON through fromJSON.
 */
package com.brivibex.kmb.model.bankinggetcardlist;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings({"unused", "WeakerAccess"})
public class BankingGetCardListRequest implements MSFReqModel, MSFResModel {

	public static final String SERVICE_GROUP = "Banking";
	public static final String SERVICE_NAME = "GetCardList";
	public static final String SERVICE_VERSION = "1.0.0";
	// Static and shared: parameters added here go out with the next send from any caller, then
	// reset to null.
	private static JSONObject echoParams = null;
	
	// Builds the pending object on the first call. Later calls add to it, and a repeated name
	// overwrites its earlier value.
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
	
	public static void sendRequest(BankingGetCardListRequest reqModel, Context context, ResponseListener listener) {
		try {
			sendRequest(reqModel.toJSONObject(), context, listener);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	@Deprecated
	public static void sendRequest(String cRN, String dCNo, Context context, ResponseListener listener) {
		BankingGetCardListRequest reqModel = new BankingGetCardListRequest();
		reqModel.setCRN(cRN);
		reqModel.setDCNo(dCNo);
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
		request.setResponseClass(BankingGetCardListResponse.class);
		request.setServiceRoute(SERVICE_GROUP, SERVICE_NAME, SERVICE_VERSION);
		DataManager manager = DataManager.getInstance(context);
		manager.send(request, listener);
	}
	
    private String DCNo;
    private String CRN;

	@Override
	public MSFResModel fromJSON(JSONObject json) {
		this.DCNo = json.optString("DCNo");
		this.CRN = json.optString("CRN");
		return this;
	}

	/** Returns CRN **/
    public String getCRN() {
        return CRN;
    }
    /** Returns DCNo **/
    public String getDCNo() {
        return DCNo;
    }
	/** Sets CRN **/
    public void setCRN(String cRN) {
        CRN = cRN;
    }
    /** Sets DCNo **/
    public void setDCNo(String dCNo) {
        DCNo = dCNo;
    }

	// Fields that are null are omitted, since org.json drops a key put with a null value.
	@Override
	public JSONObject toJSONObject() throws JSONException {
		JSONObject json = new JSONObject();
		json.put("DCNo", this.DCNo);
		json.put("CRN", this.CRN);
		return json;
	}
}
