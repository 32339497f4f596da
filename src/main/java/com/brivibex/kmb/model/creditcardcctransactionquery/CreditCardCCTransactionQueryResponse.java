/*
 * Models the reply to a transaction query: a list of TransactionList entries plus the queried date
 * range, given both as text and as millisecond strings. fromJSON builds each entry through
 * TransactionList.fromJSON, and toJSONObject calls each entry's own toJSONObject, so the keys
 * written match the keys read.
 */
package com.brivibex.kmb.model.creditcardcctransactionquery;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Response class for the CreditCardCCTransactionQuery service. 
 */
public class CreditCardCCTransactionQueryResponse implements MSFReqModel, MSFResModel
{
	
	/**
	 * @return MSFResModel
	 * @see MSFResModel
	 */
	@Override
	public MSFResModel fromJSON(JSONObject jsonObject) throws JSONException
	{
		// When the key is absent the list keeps whatever it held before, which on a fresh object
		// is the empty list from the field initializer.
		if(jsonObject.has("transactionList"))
		{
			// getJSONArray throws JSONException if the value is present but not an array, and
			// fromJSON passes that exception on to its caller.
			JSONArray jsonArray = jsonObject.getJSONArray("transactionList");
			this.transactionList = new ArrayList<TransactionList>(jsonArray.length());
			for(int i = 0; i < jsonArray.length(); i++)
			{
				Object _transactionList = jsonArray.get(i);
				if(_transactionList instanceof JSONObject)
				{
					TransactionList _transactionListObj = new TransactionList();
					_transactionListObj.fromJSON((JSONObject)_transactionList);
					this.transactionList.add(_transactionListObj);
				}
				else
				{
					// An element that is not a JSONObject is cast straight to TransactionList, so
					// it must already be one; any other value, such as a number or string, throws
					// ClassCastException.
					this.transactionList.add((TransactionList)_transactionList);
				}
			}
		}
		// optString returns an empty string for a missing key, so these four fields are never null
		// after fromJSON.
		this.toDateInMillis  = jsonObject.optString("toDateInMillis");
		this.fromDateInMillis  = jsonObject.optString("fromDateInMillis");
		this.toDate  = jsonObject.optString("toDate");
		this.fromDate  = jsonObject.optString("fromDate");
		return this;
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
	public String getFromDateInMillis()
	{
		return fromDateInMillis;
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
	public String getToDateInMillis()
	{
		return toDateInMillis;
	}
	
	/**
	 * @return List<TransactionList>
	 */
	public List<TransactionList> getTransactionList()
	{
		return transactionList;
	}
	
	public void setFromDate(String fromDate)
	{
		this.fromDate = fromDate;
	}
	
	public void setFromDateInMillis(String fromDateInMillis)
	{
		this.fromDateInMillis = fromDateInMillis;
	}
	
	public void setToDate(String toDate)
	{
		this.toDate = toDate;
	}
	
	public void setToDateInMillis(String toDateInMillis)
	{
		this.toDateInMillis = toDateInMillis;
	}
	
	public void setTransactionList(List<TransactionList> transactionList)
	{
		this.transactionList = transactionList;
	}
	
	/**
	 * @return JSONObject
	 * @see MSFReqModel
	 */
	@Override
	public JSONObject toJSONObject() throws JSONException 
	{
		JSONObject jsonObject = new JSONObject();
		JSONArray transactionListJSONArray = new JSONArray();
		// The loop iterates as Object so that entries not implementing MSFReqModel are still put
		// into the array unchanged; a list set to null through setTransactionList makes this loop
		// throw NullPointerException.
		for (Object _transactionList: this.transactionList)
		{
			if( _transactionList instanceof MSFReqModel)
			{
				transactionListJSONArray.put(((MSFReqModel) _transactionList).toJSONObject()); 
			}
			else
			{
				transactionListJSONArray.put(_transactionList); 
			}
		}
		jsonObject.put("transactionList", transactionListJSONArray);
		jsonObject.put("toDateInMillis", toDateInMillis);
		jsonObject.put("fromDateInMillis", fromDateInMillis);
		jsonObject.put("toDate", toDate);
		jsonObject.put("fromDate", fromDate);
		return jsonObject;
	}
	 private List<TransactionList> transactionList = new ArrayList<TransactionList>();
	 private String toDateInMillis;
	 private String fromDateInMillis;
	 private String toDate;
	 private String fromDate;

}
