/*
 * Builds and sends the "Banking" / "BillDetails" service call, in the same shape as the
 * beneficiary list request. A caller fills CRN and type, or passes JSON directly, and every
 * overload ends in the JSON-taking sendRequest. That method wraps the payload in a ServiceRequest
 * routed by group, name and version, names BankingBillDetailsResponse as the reply type and passes
 * it to the context's DataManager. Echo entries from addEchoParam sit in a static object and go
 * out only with the next send.
 */
package com.brivibex.kmb.model.bankingbilldetails;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class BankingBillDetailsRequest implements MSFReqModel,MSFResModel
{
	/**
	 * Group, name and version are passed together to setServiceRoute for this call.
	 */
	public static final String	SERVICE_GROUP	= "Banking";
	public static final String	SERVICE_NAME	= "BillDetails";
	public static final String	SERVICE_VERSION	= "1.0.0";
	private String CRN;
	private String type;

	/**
	 * Static and null while no echo entries are waiting, shared by every user of this class.
	 */
	private static JSONObject echoParams = null;

	/**
	 * Missing keys become empty strings through optString, never null.
	 */
	public MSFResModel fromJSON(JSONObject inObj)
	{
		this.setCRN(inObj.optString("CRN"));
		this.setType(inObj.optString("type"));
		return this;
	}





	public static void sendRequest(JSONObject reqJSON,Context context,ResponseListener listener) throws JSONException {
		ServiceRequest request = new ServiceRequest(context,reqJSON);
		// Echo entries are attached to this request and then dropped, so a second send without new
		// addEchoParam calls carries none.
		if(echoParams!=null){
			request.setEchoObject(echoParams);
			echoParams = null;
		}
		request.setResponseClass(BankingBillDetailsResponse.class);
		request.setServiceRoute(SERVICE_GROUP, SERVICE_NAME, SERVICE_VERSION);
		DataManager.getInstance(context).sendRequest(request, listener);
	}

	/**
	 * The echo object is created lazily; a repeated key overwrites its earlier value.
	 */
	public static void addEchoParam(String key,String value){
		try {
			if(echoParams==null)
				echoParams = new JSONObject();
			echoParams.put(key,value);
		}catch (JSONException e) { e.printStackTrace(); }
	}

	/**
	 * A JSONException while building the payload is printed and swallowed; no request goes out.
	 */
	public static void sendRequest(BankingBillDetailsRequest req, Context context, ResponseListener listener){
		try {
			sendRequest(req.toJSONObject(),context,listener);
		}catch (JSONException e) { e.printStackTrace(); }
	}

	@Deprecated
	public static void sendRequest(String CRN,String type,Context context,ResponseListener listener){
		BankingBillDetailsRequest req = new BankingBillDetailsRequest();
		req.setCRN(CRN);
		req.setType(type);

		try {
			sendRequest(req.toJSONObject(),context,listener);
		}catch (JSONException e) { e.printStackTrace(); }
	}

	public String getCRN(){
		return this.CRN;
	}

	public String getType(){
		return this.type;
	}


	public void setCRN(String CRN){
		this.CRN = CRN;
	}

	public void setType(String type){
		this.type = type;
	}


	/**
	 * A null field is left out of the payload, because org.json's put removes the key when given
	 * null.
	 */
	public JSONObject toJSONObject() throws JSONException
	{
		JSONObject jsonObj = new JSONObject();
		jsonObj.put("CRN",this.getCRN());
		jsonObj.put("type",this.getType());
		return jsonObj;
	}

}
