/*
 * Builds and sends the Investments / MFHoldings4Tab service call, whose payload holds a CRN and an
 * invAccNo. The overloads converge on the JSONObject overload. That overload wraps the payload in
 * a ServiceRequest, attaches and clears the static echo parameters, and sets
 * InvestmentsMFHoldings4TabResponse as the class to parse into. It then sets the route and hands
 * the request to DataManager with the listener. The same class can read both fields back from JSON
 * through fromJSON.
 */
package com.brivibex.kmb.model.investmentsmfholdings4tab;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings({"unused", "UnusedDeclaration", "FieldCanBeLocal", "StringBufferReplaceableByString"})
public class InvestmentsMFHoldings4TabRequest implements MSFReqModel, MSFResModel {

	public static final String SERVICE_GROUP = "Investments";
	public static final String SERVICE_NAME = "MFHoldings4Tab";
    public static final String SERVICE_VERSION = "1.0.0";

	// Process-wide pending echo parameters for this service. They are filled by addEchoParam and
	// consumed by the next sendRequest, whichever caller makes it.
	private static JSONObject echoParams = null;

    private String CRN;
    private String invAccNo;

	public static void addEchoParam(String key, String value) {
		try {
			if(echoParams == null)
				echoParams = new JSONObject();

			echoParams.put(key, value);
		} catch (JSONException je) {
			je.printStackTrace();
		}
	}

	public static void sendRequest(InvestmentsMFHoldings4TabRequest request, Context context, ResponseListener listener){
		try {
			sendRequest(request.toJSONObject(), context, listener);
        } catch (JSONException e) {
			// The exception is only printed, so the caller gets no request and no error callback
			// from this method.
			e.printStackTrace();
        }
	}

	// Positional form that takes crn before invAccNo. If either one is null, its key is left out
	// of the payload.
	@Deprecated
	public static void sendRequest(String crn, String invAccNo, Context context, ResponseListener listener){
		InvestmentsMFHoldings4TabRequest request = new InvestmentsMFHoldings4TabRequest();
		request.setCRN(crn);
		request.setInvAccNo(invAccNo);
        try {
			sendRequest(request.toJSONObject(), context, listener);
        } catch (JSONException e) {
			e.printStackTrace();
        }
	}

    public static void sendRequest(JSONObject requestObject, Context context, ResponseListener listener) throws JSONException {
		ServiceRequest request = new ServiceRequest(context, requestObject);

		if(echoParams != null) {
			request.setEchoObject(echoParams);
			// Cleared so that the following send starts with no echo parameters unless more are
			// added.
			echoParams = null;
		}

		request.setResponseClass(InvestmentsMFHoldings4TabResponse.class);
		request.setServiceRoute(SERVICE_GROUP, SERVICE_NAME, SERVICE_VERSION);

		DataManager.getInstance(context).execute(request, listener);
    }

    @Override
	public MSFResModel fromJSON(JSONObject json) {
        CRN = json.optString("CRN");
        // A missing key reads back as an empty string, not null.
        invAccNo = json.optString("invAccNo");
        return this;
    }

    public String getCRN() {
        return CRN;
    }

    public String getInvAccNo() {
        return invAccNo;
    }

    public void setCRN(String val) {
        CRN = val;
    }

    public void setInvAccNo(String val) {
        invAccNo = val;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("CRN", CRN);
        // Both keys are put separately, so a null invAccNo drops only "invAccNo" and still sends
        // "CRN".
        json.put("invAccNo", invAccNo);
        return json;
    }
}
