package com.brivibex.kmb.model.creditcardccreportlossofcard;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Service class for the CreditCardCCReportLossOfCard service. 
 */
public class CreditCardCCReportLossOfCardRequest implements MSFReqModel, MSFResModel
{
	public static final String SERVICE_VERSION = "1.0.0";
	public static final String SERVICE_GROUP = "CreditCard";
	public static final String SERVICE_NAME = "CCReportLossOfCard";
	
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
	public static void sendRequest(CreditCardCCReportLossOfCardRequest reqParams, Context context, ResponseListener l)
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
	 * Deprecated. Use sendRequest(CreditCardCCReportLossOfCardRequest reqParams, Context context, ResponseListener l) instead.
	 */
	@Deprecated
	public static void sendRequest(String CCNo, String cardStatus, String name, Boolean replaceFlag, Context context, ResponseListener l)
	{
		// Builds the same request object through the setters, so the JSON sent matches what the
		// non-deprecated overload sends.
		CreditCardCCReportLossOfCardRequest serviceObj = new CreditCardCCReportLossOfCardRequest();
		serviceObj.setCCNo(CCNo);
		serviceObj.setCardStatus(cardStatus);
		serviceObj.setName(name);
		serviceObj.setReplaceFlag(replaceFlag);
		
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
				
		if(CreditCardCCReportLossOfCardRequest.echoParams != null)
		{
			// Clearing right after attaching keeps these echo params from riding along on later
			// requests of this class.
			serviceRequest.setEchoObject(echoParams);
			echoParams = null;
		}
		
		serviceRequest.setResponseClass(CreditCardCCReportLossOfCardResponse.class);	
		// Group, name and version are passed together as the route, so all three must match the
		// service being called.
		serviceRequest.setServiceRoute(CreditCardCCReportLossOfCardRequest.SERVICE_GROUP, CreditCardCCReportLossOfCardRequest.SERVICE_NAME, CreditCardCCReportLossOfCardRequest.SERVICE_VERSION);
		DataManager.getInstance(context).sendRequest(serviceRequest, l);
	}
	
	/**
	 * @return MSFResModel
	 * @see MSFResModel
	 */
	@Override
	public MSFResModel fromJSON(JSONObject jsonObject) 
	{
		// Missing keys read as "" and replaceFlag as false, so a parsed object never holds nulls,
		// unlike one left unset through the setters.
		this.cardStatus  = jsonObject.optString("cardStatus");
		this.name  = jsonObject.optString("name");
		this.replaceFlag = jsonObject.optBoolean ("replaceFlag");
		this.CCNo  = jsonObject.optString("CCNo");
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
	public String getCardStatus()
	{
		return cardStatus;
	}
	
	/**
	 * @return String
	 */
	public String getName()
	{
		return name;
	}
	
	/**
	 * @return Boolean
	 */
	public Boolean getReplaceFlag()
	{
		return replaceFlag;
	}
	
	public void setCCNo(String CCNo)
	{
		this.CCNo = CCNo;
	}
	
	public void setCardStatus(String cardStatus)
	{
		this.cardStatus = cardStatus;
	}
	
	public void setName(String name)
	{
		this.name = name;
	}
	
	public void setReplaceFlag(Boolean replaceFlag)
	{
		this.replaceFlag = replaceFlag;
	}
	
	/**
	 * @return JSONObject
	 * @see MSFReqModel
	 */
	@Override
	public JSONObject toJSONObject() throws JSONException 
	{
		JSONObject jsonObject = new JSONObject();
		// A null field is removed rather than written as null, so unset values, including a null
		// replaceFlag, are absent from the request.
		jsonObject.put("cardStatus", cardStatus);
		jsonObject.put("name", name);
		jsonObject.put("replaceFlag", replaceFlag);
		jsonObject.put("CCNo", CCNo);
		return jsonObject;
	}
	 private String cardStatus;
	 private String name;
	 private Boolean replaceFlag;
	 private String CCNo;

}
