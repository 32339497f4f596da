/*
 * Carries one transaction entry from the query reply. fromJSON reads eight keys from a JSON object
 * into fields, and toJSONObject writes the same eight keys back, which lets
 * CreditCardCCTransactionQueryResponse build and serialise its list one entry at a time.
 */
package com.brivibex.kmb.model.creditcardcctransactionquery;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A single transaction entry returned by the CreditCardCCTransactionQuery service. 
 */
public class TransactionList implements MSFReqModel, MSFResModel
{
	/**
	 * @return MSFResModel
	 * @see MSFResModel
	 */
	@Override
	public MSFResModel fromJSON(JSONObject jsonObject) 
	{
		// optString yields an empty string for a missing key, so after fromJSON every String field
		// is non-null even when the server omits it.
		this.transDesc  = jsonObject.optString("transDesc");
		this.authCode  = jsonObject.optString("authCode");
		this.transDateInMillis  = jsonObject.optString("transDateInMillis");
		this.refNo  = jsonObject.optString("refNo");
		this.transDate  = jsonObject.optString("transDate");
		this.transAmt  = jsonObject.optString("transAmt");
		// EMIEnabled falls back to false when the key is missing or cannot be coerced to a
		// boolean, so a missing flag looks the same as an explicit false.
		this.EMIEnabled = jsonObject.optBoolean ("EMIEnabled");
		this.transType  = jsonObject.optString("transType");
		return this;
	}
	
	/**
	 * @return String
	 */
	public String getAuthCode()
	{
		return authCode;
	}
	
	/**
	 * @return Boolean
	 */
	public Boolean getEMIEnabled()
	{
		return EMIEnabled;
	}
	
	/**
	 * @return String
	 */
	public String getRefNo()
	{
		return refNo;
	}
	
	/**
	 * @return String
	 */
	public String getTransAmt()
	{
		return transAmt;
	}
	
	/**
	 * @return String
	 */
	public String getTransDate()
	{
		return transDate;
	}
	
	/**
	 * @return String
	 */
	public String getTransDateInMillis()
	{
		return transDateInMillis;
	}
	
	/**
	 * @return String
	 */
	public String getTransDesc()
	{
		return transDesc;
	}
	
	/**
	 * @return String
	 */
	public String getTransType()
	{
		return transType;
	}
	
	public void setAuthCode(String authCode)
	{
		this.authCode = authCode;
	}
	
	/**
	 * The setter accepts null, whereas fromJSON always stores true or false; a null value is then
	 * left out by toJSONObject.
	 */
	public void setEMIEnabled(Boolean EMIEnabled)
	{
		this.EMIEnabled = EMIEnabled;
	}
	
	public void setRefNo(String refNo)
	{
		this.refNo = refNo;
	}
	
	public void setTransAmt(String transAmt)
	{
		this.transAmt = transAmt;
	}
	
	public void setTransDate(String transDate)
	{
		this.transDate = transDate;
	}
	
	public void setTransDateInMillis(String transDateInMillis)
	{
		this.transDateInMillis = transDateInMillis;
	}
	
	public void setTransDesc(String transDesc)
	{
		this.transDesc = transDesc;
	}
	
	public void setTransType(String transType)
	{
		this.transType = transType;
	}
	
	/**
	 * @return JSONObject
	 * @see MSFReqModel
	 */
	@Override
	public JSONObject toJSONObject() throws JSONException 
	{
		// The keys mirror those read in fromJSON, so serialising and re-parsing an entry restores
		// the same field values; a field set to null is left out, because put with a null value
		// removes the key.
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("transDesc", transDesc);
		jsonObject.put("authCode", authCode);
		jsonObject.put("transDateInMillis", transDateInMillis);
		jsonObject.put("refNo", refNo);
		jsonObject.put("transDate", transDate);
		jsonObject.put("transAmt", transAmt);
		jsonObject.put("EMIEnabled", EMIEnabled);
		jsonObject.put("transType", transType);
		return jsonObject;
	}
	 private String transDesc;
	 private String authCode;
	 private String transDateInMillis;
	 private String refNo;
	 private String transDate;
	 private String transAmt;
	 private Boolean EMIEnabled;
	 private String transType;

}
