/*
 * Sends the CreditCard/CCAccountSummary service call, version 1.0.0, carrying a CRN and a type,
 * and names CreditCardCCAccountSummaryResponse as the class for its reply. The two convenience
 * sendRequest overloads turn a model or two strings into JSON and pass it to the JSONObject
 * overload, which builds a ServiceRequest and hands it to DataManager with the caller's listener.
 * Echo parameters gathered by addEchoParam sit in one static object shared by all callers and are
 * attached to, then cleared by, the next request sent.
 */
package com.brivibex.kmb.model.creditcardccaccountsummary;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class CreditCardCCAccountSummaryRequest implements MSFReqModel, MSFResModel {
	public static final String SERVICE_GROUP = "CreditCard";

	public static final String SERVICE_NAME = "CCAccountSummary";

	public static final String SERVICE_VERSION = "1.0.0";

	/**
	 * Static and unsynchronized, so keys added from any thread land in the same object; call
	 * addEchoParam just before the sendRequest that should carry them.
	 */
	private static JSONObject echoObject;
	private String CRN;

	private String type;

	public CreditCardCCAccountSummaryRequest() {
		super();
	}

	public static void addEchoParam(String key, String value) {
	    try {
            if (echoObject == null) {
                echoObject = new JSONObject();
            }

            // A repeated key replaces its earlier value.
            echoObject.put(key, value);
	    } catch (JSONException e) {
	        e.printStackTrace();
        }
	}

	public static void sendRequest(CreditCardCCAccountSummaryRequest model, Context context, ResponseListener listener) {
	    try {
	        sendRequest(model.toJSONObject(), context, listener);
	    } catch (JSONException e) {
	        e.printStackTrace();
        }
    }

	@Deprecated
	public static void sendRequest(String CRN, String type, Context context, ResponseListener listener) {
		CreditCardCCAccountSummaryRequest model = new CreditCardCCAccountSummaryRequest();
		model.setCRN(CRN);
		model.setType(type);
		try {
			sendRequest(model.toJSONObject(), context, listener);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public static void sendRequest(JSONObject payload, Context context, ResponseListener listener) throws JSONException {
        ServiceRequest request = new ServiceRequest(context, payload);
        if (echoObject != null) {
            request.setEchoObject(echoObject);
            // Clearing after use means echo values go out with one request only; a later send
            // carries none unless addEchoParam is called again.
            echoObject = null;
        }
		request.setResponseClass(CreditCardCCAccountSummaryResponse.class);
		request.setServiceRoute(SERVICE_GROUP, SERVICE_NAME, SERVICE_VERSION);
		DataManager.getInstance(context).sendRequest(request, listener);
	}

	@Override
	public MSFResModel fromJSON(JSONObject incoming) {
		this.CRN = incoming.optString("CRN");
		this.type = incoming.optString("type");
		return this;
	}

	public String getCRN() {
		return this.CRN;
	}

	public String getType() {
		return this.type;
	}

	public void setCRN(String CRN) {
		this.CRN = CRN;
	}

	public void setType(String type) {
		this.type = type;
	}

	@Override
	public JSONObject toJSONObject() throws JSONException {
		JSONObject object = new JSONObject();
		object.put("CRN", this.CRN);
		object.put("type", this.type);
        return object;
	}
}
