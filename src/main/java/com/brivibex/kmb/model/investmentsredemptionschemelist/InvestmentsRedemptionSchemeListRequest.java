/*
 * Holds the six string parameters of the Investments RedemptionSchemeList call and sends them to
 * the service layer. Callers either fill an instance through setters or pass the values to the
 * deprecated overload. Both paths turn the fields into a JSONObject with toJSONObject and reach
 * the JSON overload of sendRequest. That overload builds a ServiceRequest, routes it to this
 * group, name and version 1.0.0, names InvestmentsRedemptionSchemeListResponse as the reply type
 * and hands it to DataManager. Echo parameters added beforehand through addEchoParam are shared by
 * the whole class and consumed by the next send.
 */
package com.brivibex.kmb.model.investmentsredemptionschemelist;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class InvestmentsRedemptionSchemeListRequest implements MSFReqModel, MSFResModel {

	public static final String SERVICE_GROUP = "Investments";
	public static final String SERVICE_NAME = "RedemptionSchemeList";
	public static final String SERVICE_VERSION = "1.0.0";
	private String fundID;
	private String CRN;
	private String type;
	private String invAccNo;
	private String transactionType;
	private String fundCategoryID;
	/**
	 * Static, so it belongs to the class rather than to one request: values added from anywhere
	 * accumulate here until the next sendRequest takes them. It stays null until the first
	 * addEchoParam call.
	 */
	private static JSONObject echoParams = null;
	
	/**
	 * Creates the echo object lazily on first use and adds or overwrites one name. A JSONException
	 * from put is printed and that value is dropped. Call this before sendRequest, since the send
	 * clears the collection.
	 */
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
	 * @param request - the InvestmentsRedemptionSchemeListRequest object containing the request params.
	 * @param context - current context
	 * @param listener - listener to notify on completion
	 */
	public static void sendRequest(InvestmentsRedemptionSchemeListRequest request, Context context, ResponseListener listener) {
		// Any JSONException while serialising is printed and swallowed, so execute is never
		// reached, the listener is not called and the caller gets no signal that nothing was sent.
		try {
			sendRequest(request.toJSONObject(), context, listener);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Builds a request from positional arguments through the setters, then takes the same
	 * serialise-and-send path as the model overload. The argument order (CRN, category, fund,
	 * account, transaction type, type) is not the field order, so match callers by name.
	 */
	@Deprecated
	public static void sendRequest(String cRN,String fundCategoryID,String fundID,String invAccNo,String transactionType,String type, Context context, ResponseListener listener) {
		InvestmentsRedemptionSchemeListRequest InvestmentsRedemptionSchemeListRequestInstance = new InvestmentsRedemptionSchemeListRequest();
		// set the request parameters
		InvestmentsRedemptionSchemeListRequestInstance.setCRN(cRN);
		InvestmentsRedemptionSchemeListRequestInstance.setFundCategoryID(fundCategoryID);
		InvestmentsRedemptionSchemeListRequestInstance.setFundID(fundID);
		InvestmentsRedemptionSchemeListRequestInstance.setInvAccNo(invAccNo);
		InvestmentsRedemptionSchemeListRequestInstance.setTransactionType(transactionType);
		InvestmentsRedemptionSchemeListRequestInstance.setType(type);
		try {
			sendRequest(InvestmentsRedemptionSchemeListRequestInstance.toJSONObject(), context, listener);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public static void sendRequest(JSONObject request, Context context, ResponseListener listener) throws JSONException {
		ServiceRequest serviceRequest = new ServiceRequest(context, request);
		// Echo values travel with one request only: after attaching them the static field is reset
		// to null. Two addEchoParam calls followed by two sends attach both values to the first
		// send and none to the second.
		if(echoParams != null) {
			serviceRequest.setEchoObject(echoParams);
			echoParams = null;
		}
		serviceRequest.setResponseClass(InvestmentsRedemptionSchemeListResponse.class);
        serviceRequest.setServiceRoute(SERVICE_GROUP, SERVICE_NAME, SERVICE_VERSION);
        DataManager.getInstance(context).execute(serviceRequest, listener);
	}

	/**
	 * Reads the six keys with optString, so a missing key leaves its field as an empty string
	 * rather than null. Every field is overwritten on each call.
	 */
	@Override
	public MSFResModel fromJSON(JSONObject json) {
		fundID = json.optString("fundID");
		CRN = json.optString("CRN");
		type = json.optString("type");
		invAccNo = json.optString("invAccNo");
		transactionType = json.optString("transactionType");
		fundCategoryID = json.optString("fundCategoryID");
		return this;
	}
	
	/**
	 * @return the cRN
	 */
	public String getCRN() {
		return CRN;
	}

	/**
	 * @return the fundCategoryID
	 */
	public String getFundCategoryID() {
		return fundCategoryID;
	}

	/**
	 * @return the fundID
	 */
	public String getFundID() {
		return fundID;
	}

	/**
	 * @return the invAccNo
	 */
	public String getInvAccNo() {
		return invAccNo;
	}

	/**
	 * @return the transactionType
	 */
	public String getTransactionType() {
		return transactionType;
	}

	/**
	 * @return the type
	 */
	public String getType() {
		return type;
	}

	/**
	 * @param cRN the cRN to set
	 */
	public void setCRN(String cRN) {
		CRN = cRN;
	}

	/**
	 * @param fundCategoryID the fundCategoryID to set
	 */
	public void setFundCategoryID(String fundCategoryID) {
		this.fundCategoryID = fundCategoryID;
	}

	/**
	 * @param fundID the fundID to set
	 */
	public void setFundID(String fundID) {
		this.fundID = fundID;
	}

	/**
	 * @param invAccNo the invAccNo to set
	 */
	public void setInvAccNo(String invAccNo) {
		this.invAccNo = invAccNo;
	}

	/**
	 * @param transactionType the transactionType to set
	 */
	public void setTransactionType(String transactionType) {
		this.transactionType = transactionType;
	}

	/**
	 * @param type the type to set
	 */
	public void setType(String type) {
		this.type = type;
	}

	/**
	 * Writes each field under the same key that fromJSON reads, so a round trip through
	 * toJSONObject and fromJSON keeps the non-null values.
	 */
	@Override
	public JSONObject toJSONObject() throws JSONException {
		JSONObject json = new JSONObject();
        // add the key-value pairs
		json.put("fundID",fundID);
		json.put("CRN",CRN);
		json.put("type",type);
		json.put("invAccNo",invAccNo);
		json.put("transactionType",transactionType);
		json.put("fundCategoryID",fundCategoryID);
		return json;
	}
}
