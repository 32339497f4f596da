/*
 * Carries the eight inputs of the Investments ValidateRedemptionRequest call and sends them to the
 * service. The instance overload and the deprecated value overload both serialise through
 * toJSONObject and delegate to the JSONObject overload. That overload wraps the payload in a
 * ServiceRequest, attaches and clears any queued echo parameters, sets the route and passes the
 * request to DataManager. The echo object is static, so it is shared by all callers of this class,
 * and fromJSON refills the fields from the same keys that toJSONObject writes.
 */
package com.brivibex.kmb.model.investmentsvalidateredemption;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class InvestmentsValidateRedemptionRequestRequest implements MSFReqModel, MSFResModel {
	
	// Echo parameters attached to the next request only; cleared once sent.
	private static JSONObject echoParams = null;
	
	public static final String SERVICE_GROUP = "Investments";
	
	public static final String SERVICE_NAME = "ValidateRedemptionRequest";
	
	public static final String SERVICE_VERSION = "1.0.0";

	/**
	 * Values are stored as strings, and a second call with the same key replaces the first value.
	 */
	public static void addEchoParam(String key, String value) {
		try {
			if(echoParams == null) {
				echoParams = new JSONObject();
			}
			echoParams.put(key, value);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Units and amount are kept as strings and sent as JSON strings, not numbers, so any
	 * formatting the caller supplies is passed through unchanged.
	 */
	private String units;

	private String folioNo;

	private String scheduledDate;

	private String amount;

	private String CRN;

	private String invAccNo;

	private String schemeID;

	/**
	 * Stays null until it is set or read by fromJSON, and a null here is dropped from the payload
	 * by toJSONObject.
	 */
	private Boolean isRedeemAll;

	/**
	 * A JSONException from toJSONObject is only printed. No request is sent and the listener is
	 * not called from this path.
	 */
	public static void sendRequest(InvestmentsValidateRedemptionRequestRequest msf, Context context, ResponseListener responseListener) {
		try {
			sendRequest(msf.toJSONObject(), context, responseListener);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Seven of the eight arguments are Strings in alphabetical order rather than field order. A
	 * swapped pair such as amount and units therefore compiles but is sent under the wrong keys.
	 */
	@Deprecated
	public static void sendRequest(String CRN,String amount,String folioNo,String invAccNo,Boolean isRedeemAll,String scheduledDate,String schemeID,String units, Context context, ResponseListener responseListener) {
		InvestmentsValidateRedemptionRequestRequest msf = new InvestmentsValidateRedemptionRequestRequest();
		msf.setCRN(CRN);
		msf.setAmount(amount);
		msf.setFolioNo(folioNo);
		msf.setInvAccNo(invAccNo);
		msf.setIsRedeemAll(isRedeemAll);
		msf.setScheduledDate(scheduledDate);
		msf.setSchemeID(schemeID);
		msf.setUnits(units);
		try {
			sendRequest(msf.toJSONObject(), context, responseListener);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public static void sendRequest(JSONObject requestObject, Context context, ResponseListener responseListener) throws JSONException {
		ServiceRequest req = new ServiceRequest(context, requestObject);
		// Attaching and then clearing gives each set of echo parameters to exactly one request. If
		// serialisation failed in a caller before reaching here, the queued parameters remain for
		// the next send.
		if(echoParams != null) {
			req.setEchoObject(echoParams);
			echoParams = null;
		}
		req.setServiceRoute(SERVICE_GROUP, SERVICE_NAME, SERVICE_VERSION);
		DataManager.getInstance(context).sendRequest(req, responseListener);
	}

	/**
	 * Absent string keys read as empty strings and an absent isRedeemAll as false. Values set
	 * earlier are therefore overwritten even when the JSON lacks those keys.
	 */
	@Override
	public MSFResModel fromJSON(JSONObject jsonObject) {
		units = jsonObject.optString("units");
		folioNo = jsonObject.optString("folioNo");
		scheduledDate = jsonObject.optString("scheduledDate");
		amount = jsonObject.optString("amount");
		CRN = jsonObject.optString("CRN");
		invAccNo = jsonObject.optString("invAccNo");
		schemeID = jsonObject.optString("schemeID");
		isRedeemAll = jsonObject.optBoolean("isRedeemAll");
		return this;
	}


	public String getAmount() {
		return amount;
	};

	public String getCRN() {
		return CRN;
	};

	public String getFolioNo() {
		return folioNo;
	};

	public String getInvAccNo() {
		return invAccNo;
	};

	public Boolean getIsRedeemAll() {
		return isRedeemAll;
	};

	public String getScheduledDate() {
		return scheduledDate;
	};

	public String getSchemeID() {
		return schemeID;
	};

	public String getUnits() {
		return units;
	};

	public void setAmount(String amount) {
		this.amount = amount;
	};

	public void setCRN(String CRN) {
		this.CRN = CRN;
	};

	public void setFolioNo(String folioNo) {
		this.folioNo = folioNo;
	};

	public void setInvAccNo(String invAccNo) {
		this.invAccNo = invAccNo;
	};

	public void setIsRedeemAll(Boolean isRedeemAll) {
		this.isRedeemAll = isRedeemAll;
	};

	public void setScheduledDate(String scheduledDate) {
		this.scheduledDate = scheduledDate;
	};

	public void setSchemeID(String schemeID) {
		this.schemeID = schemeID;
	};

	public void setUnits(String units) {
		this.units = units;
	};

	@Override
	public JSONObject toJSONObject() throws JSONException {
		JSONObject params = new JSONObject();
		// Keys mirror those read in fromJSON, and Android's org.json put omits any field that is
		// null.
		params.put("units", units);
		params.put("folioNo", folioNo);
		params.put("scheduledDate", scheduledDate);
		params.put("amount", amount);
		params.put("CRN", CRN);
		params.put("invAccNo", invAccNo);
		params.put("schemeID", schemeID);
		params.put("isRedeemAll", isRedeemAll);
		return params;
	}
}
