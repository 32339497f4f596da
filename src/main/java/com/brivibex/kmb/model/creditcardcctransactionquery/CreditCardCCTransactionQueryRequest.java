package com.brivibex.kmb.model.creditcardcctransactionquery;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Service class for the CreditCardCCTransactionQuery service. 
 */
public class CreditCardCCTransactionQueryRequest implements MSFReqModel, MSFResModel
{
	public static final String SERVICE_VERSION = "1.0.0";
	public static final String SERVICE_GROUP = "CreditCard";
	public static final String SERVICE_NAME = "CCTransactionQuery";
	
	/**
	 * Static, so every caller of this class shares it. Params gathered here go out only with the
	 * next request sent through sendRequest(JSONObject, ...), which then clears them.
	 */
	private static JSONObject echoParams = null;
	public static void addEchoParam(String key, String value)
	{
		try 
		{
			if(echoParams == null)
			{
				echoParams = new JSONObject();
			}
		
			// A repeated key replaces the earlier value. On JSONException the param is dropped and
			// only the stack trace is printed.
			echoParams.put(key, value);
		} 
		catch (JSONException e) 
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Convenience method to create an instance of this service request and send
	 * the request over the network.
	 * @param reqParams Request Object
	 * @param context Context
	 * @param l The {@link ResponseListener} for receiving service responses.
	 */
	public static void sendRequest(CreditCardCCTransactionQueryRequest reqParams, Context context, ResponseListener l)
	{
		try 
		{
			// If serialising fails, the request is never sent and l is never called.
			sendRequest(reqParams.toJSONObject(), context, l);
		} 
		catch (JSONException e) 
		{
			e.printStackTrace();
		}
	}	
	
	/**
	 * Deprecated. Use sendRequest(CreditCardCCTransactionQueryRequest reqParams, Context context, ResponseListener l) instead.
	 */
	@Deprecated
	public static void sendRequest(String CCNo, String count, String fromDate, String toDate, String type, Context context, ResponseListener l)
	{
		// All five values travel as strings. count, fromDate and toDate are not checked or parsed
		// here.
		CreditCardCCTransactionQueryRequest serviceObj = new CreditCardCCTransactionQueryRequest();
		serviceObj.setCCNo(CCNo);
		serviceObj.setCount(count);
		serviceObj.setFromDate(fromDate);
		serviceObj.setToDate(toDate);
		serviceObj.setType(type);
		
		try 
		{
			sendRequest(serviceObj.toJSONObject(), context, l);
		} 
		catch (JSONException e) 
		{
			e.printStackTrace();
		}
	}	
	
	/**
	 * <p>Convenience method to create a service request from the given JSON and send
	 * the request over the network.</p>
	 */
	public static void sendRequest(JSONObject request, Context context, ResponseListener l) throws JSONException
	{
		ServiceRequest serviceRequest = new ServiceRequest(context, request);
				
		if(CreditCardCCTransactionQueryRequest.echoParams != null)
		{
			// Clearing right after attaching keeps these echo params from riding along on later
			// requests of this class.
			serviceRequest.setEchoObject(echoParams);
			echoParams = null;
		}
		
		serviceRequest.setResponseClass(CreditCardCCTransactionQueryResponse.class);	
		// Group, name and version are passed together as the route, so all three must match the
		// service being called.
		serviceRequest.setServiceRoute(CreditCardCCTransactionQueryRequest.SERVICE_GROUP, CreditCardCCTransactionQueryRequest.SERVICE_NAME, CreditCardCCTransactionQueryRequest.SERVICE_VERSION);
		DataManager.getInstance(context).sendRequest(serviceRequest, l);
	}
	
	/**
	 * @return MSFResModel
	 * @see MSFResModel
	 */
	@Override
	public MSFResModel fromJSON(JSONObject jsonObject) 
	{
		// Missing keys read as "", so a parsed object never holds nulls, unlike one left unset
		// through the setters.
		this.toDate  = jsonObject.optString("toDate");
		this.fromDate  = jsonObject.optString("fromDate");
		this.CCNo  = jsonObject.optString("CCNo");
		this.type  = jsonObject.optString("type");
		this.count  = jsonObject.optString("count");
		return this;
	}
	
	/**
	 * @return String
	 */
	public String getCCNo()
	{
		return CCNo;
	}
	
	/**
	 * @return String
	 */
	public String getCount()
	{
		return count;
	}
	
	/**
	 * @return String
	 */
	public String getFromDate()
	{
		return fromDate;
	}
	
	/**
	 * @return String
	 */
	public String getToDate()
	{
		return toDate;
	}
	
	/**
	 * @return String
	 */
	public String getType()
	{
		return type;
	}
	
	public void setCCNo(String CCNo)
	{
		this.CCNo = CCNo;
	}
	
	public void setCount(String count)
	{
		this.count = count;
	}
	
	public void setFromDate(String fromDate)
	{
		this.fromDate = fromDate;
	}
	
	public void setToDate(String toDate)
	{
		this.toDate = toDate;
	}
	
	public void setType(String type)
	{
		this.type = type;
	}
	
	/**
	 * @return JSONObject
	 * @see MSFReqModel
	 */
	@Override
	public JSONObject toJSONObject() throws JSONException 
	{
		JSONObject jsonObject = new JSONObject();
		// A null field is removed rather than written as null, so unset values are simply absent
		// from the request.
		jsonObject.put("toDate", toDate);
		jsonObject.put("fromDate", fromDate);
		jsonObject.put("CCNo", CCNo);
		jsonObject.put("type", type);
		jsonObject.put("count", count);
		return jsonObject;
	}
	 private String toDate;
	 private String fromDate;
	 private String CCNo;
	 private String type;
	 private String count;

}
