/*
 * Holds the reply to a card loss report. fromJSON fills a success flag and a message from a JSON
 * object, and toJSONObject writes the same two keys back, so a response can be parsed and
 * re-serialised.
 */
package com.brivibex.kmb.model.creditcardccreportlossofcard;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Response class for the CreditCardCCReportLossOfCard service. 
 */
public class CreditCardCCReportLossOfCardResponse implements MSFReqModel, MSFResModel
{
	
	/**
	 * @return MSFResModel
	 * @see MSFResModel
	 */
	@Override
	public MSFResModel fromJSON(JSONObject jsonObject) 
	{
		// optBoolean gives false when the key is missing or cannot be read as a boolean, so an
		// absent status reads as false rather than null.
		this.svcReqStatus = jsonObject.optBoolean ("svcReqStatus");
		this.message  = jsonObject.optString("message");
		return this;
	}
	
	/**
	 * @return String
	 */
	public String getMessage()
	{
		return message;
	}
	
	/**
	 * @return Boolean
	 */
	public Boolean getSvcReqStatus()
	{
		return svcReqStatus;
	}
	
	public void setMessage(String message)
	{
		this.message = message;
	}
	
	public void setSvcReqStatus(Boolean svcReqStatus)
	{
		this.svcReqStatus = svcReqStatus;
	}
	
	/**
	 * @return JSONObject
	 * @see MSFReqModel
	 */
	@Override
	public JSONObject toJSONObject() throws JSONException 
	{
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("svcReqStatus", svcReqStatus);
		jsonObject.put("message", message);
		return jsonObject;
	}
	 private Boolean svcReqStatus;
	 private String message;

}
