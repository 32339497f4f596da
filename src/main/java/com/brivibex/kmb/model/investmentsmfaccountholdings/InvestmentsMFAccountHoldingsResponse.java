/*
 * Wraps the list of MFHolding entries returned by the MF account holdings service and converts it
 * to and from a JSON object holding a single MFHoldings array. fromJSON builds one MFHolding per
 * array element through MFHolding.fromJSON, and toJSONObject serializes each entry back through
 * its own toJSONObject.
 */
package com.brivibex.kmb.model.investmentsmfaccountholdings;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InvestmentsMFAccountHoldingsResponse implements MSFReqModel,MSFResModel{
//variable declaration.
	private List<MFHolding> MFHoldings;  
	
	public InvestmentsMFAccountHoldingsResponse(){
		MFHoldings = new ArrayList<MFHolding>();
	}

	/**
	 * This methods returns object of InvestmentsMFAccountHoldingsResponse.
	 */	
	@SuppressWarnings("unchecked")
	@Override
	public MSFResModel fromJSON(JSONObject jsonObject) throws JSONException {
		// Without an MFHoldings key the current list is kept, which for a fresh object is the
		// empty list from the constructor. If the value is not an array, getJSONArray throws
		// JSONException.
		if(jsonObject.has("MFHoldings")) {
			JSONArray jsonArray = jsonObject.getJSONArray("MFHoldings");
			MFHoldings = new ArrayList<MFHolding>(jsonArray.length());
			for (int i = 0; i < jsonArray.length(); i++) {
				Object j = jsonArray.get(i);
				if (j instanceof JSONObject) {
					MFHolding mFHolding = new MFHolding();
					mFHolding.fromJSON((JSONObject) j);
					MFHoldings.add(mFHolding);
				} else {
					MFHoldings.add((MFHolding) j);
				}
			}
		}
		return this;
	}
	
	public List<MFHolding> getMFHoldings() {
		return MFHoldings;
	}
	public void setMFHoldings(List<MFHolding> mFHoldings) {
		MFHoldings = mFHoldings;
	}
	
	@SuppressWarnings("rawtypes")
	@Override
	public JSONObject toJSONObject() throws JSONException {
		// Converts fields to JSONObject
		JSONObject json = new JSONObject();
		JSONArray jsonArray = new JSONArray();
		for (Object ch : MFHoldings) {
			if (ch instanceof MSFReqModel) {
				jsonArray.put(((MSFReqModel) ch).toJSONObject());
			} else {
				jsonArray.put(ch);
			}
		}
		json.put("MFHoldings", jsonArray);
		return json;
	}

}
