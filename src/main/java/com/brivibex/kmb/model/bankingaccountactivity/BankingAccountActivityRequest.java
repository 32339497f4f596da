/*
 * Carries five filter values (accNo, count, fromDate, toDate, stmtType) as plain strings and sends
 * them on the Banking/AccountActivity/1.0.0 route, with BankingAccountActivityResponse named as
 * the class to parse the reply into. Every sendRequest overload funnels into the JSONObject
 * variant, which attaches any echo params queued by addEchoParam and then clears them, so queued
 * values apply to one send only. No field is validated or converted here, so dates and count go
 * out in whatever string form the caller supplies.
 */
package com.brivibex.kmb.model.bankingaccountactivity;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings({ "UnusedDeclaration", "unused" })
public class BankingAccountActivityRequest implements MSFReqModel, MSFResModel {
	public static final String SERVICE_GROUP = "Banking";
	public static final String SERVICE_NAME = "AccountActivity";
	public static final String SERVICE_VERSION = "1.0.0";
	private String toDate;
	private String fromDate;
	private String stmtType;
	// Kept as a string, so no numeric range is checked before sending.
	private String count;
	private String accNo;
	
	//static field to add any additional params to request
	private static JSONObject echoParams = null;

	// Values pile up in one static object shared by every caller of this class until the next send
	// consumes them, and a repeated key overwrites the earlier value.
	public static void addEchoParam(String key, String value) {
		try {
			if (echoParams == null) {
				echoParams = new JSONObject();
			}
			echoParams.put(key, value);
		} catch (JSONException e) {
			//only thrown for a null key; log the stack trace and continue on 
			e.printStackTrace();
		}
	}

	public static void sendRequest(BankingAccountActivityRequest req, Context context, ResponseListener listener) {

		//Network call for service Request request
		try {
			JSONObject jsonObject = req.toJSONObject();
			sendRequest(jsonObject, context, listener);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	// The positional String arguments run in alphabetical order (accNo, count, fromDate, stmtType,
	// toDate), not declaration order, so swapping two of them, such as the two dates, still
	// compiles.
	@Deprecated
	public static void sendRequest(String accNo,String count,String fromDate,String stmtType,String toDate, Context context, ResponseListener listener) {
		BankingAccountActivityRequest req = new BankingAccountActivityRequest();
		req.setAccNo(accNo);
		req.setCount(count);
		req.setFromDate(fromDate);
		req.setStmtType(stmtType);
		req.setToDate(toDate);
		
		
		try {
			JSONObject jsonObject = req.toJSONObject();
			sendRequest(jsonObject, context, listener);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public static void sendRequest(JSONObject req, Context context, ResponseListener listener) throws JSONException {

		
		//Network call for service Request request
		ServiceRequest request = new ServiceRequest(context, req);
		// Reset to null right after use so the same echo params never go out with a second
		// request.
		if (echoParams != null) {
			request.setEchoObject(echoParams);
			echoParams = null;
		}
		request.setResponseClass(BankingAccountActivityResponse.class);
		request.setServiceRoute(SERVICE_GROUP, SERVICE_NAME, SERVICE_VERSION);


		//Getting DataManager and sending network request for Service Request request
		DataManager.getInstance(context).sendRequest(request, listener);
	}

	@Override
	public MSFResModel fromJSON(JSONObject object) {
		// Each absent key becomes an empty string through optString rather than null.
		this.toDate = object.optString("toDate");
		this.fromDate = object.optString("fromDate");
		this.stmtType = object.optString("stmtType");
		this.count = object.optString("count");
		this.accNo = object.optString("accNo");
		return this;
	}

	public String getAccNo() {
		return accNo;
	}

	public String getCount() {
		return count;
	}

	public String getFromDate() {
		return fromDate;
	}

	public String getStmtType() {
		return stmtType;
	}

	public String getToDate() {
		return toDate;
	}

	public void setAccNo(String accNo) {
		this.accNo = accNo;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public void setFromDate(String fromDate) {
		this.fromDate = fromDate;
	}

	public void setStmtType(String stmtType) {
		this.stmtType = stmtType;
	}

	public void setToDate(String toDate) {
		this.toDate = toDate;
	}

	@Override
	public JSONObject toJSONObject() throws JSONException {
		JSONObject retObj = new JSONObject();
		retObj.put("toDate", toDate);
		retObj.put("fromDate", fromDate);
		retObj.put("stmtType", stmtType);
		retObj.put("count", count);
		retObj.put("accNo", accNo);
		return retObj;
	}
}
