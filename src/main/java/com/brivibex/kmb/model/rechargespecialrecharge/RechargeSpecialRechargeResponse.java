/*
 * Parses the SpecialRecharge reply into a method string and a list of SplRechargeDetail entries,
 * and can write the same shape back out as JSON.
 */
package com.brivibex.kmb.model.rechargespecialrecharge;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RechargeSpecialRechargeResponse implements MSFReqModel, MSFResModel {

	private String method;
	private List<SplRechargeDetail> splRechargeDetails;

	/**
	 * Starting with an empty list lets toJSONObject and getSplRechargeDetails work before
	 * fromJSON, and keeps the list intact when a reply has no splRechargeDetails key.
	 */
	public RechargeSpecialRechargeResponse()
	{
		splRechargeDetails = new ArrayList<SplRechargeDetail>();
	}

	public String getMethod() {
		return method;
	}
	public List<SplRechargeDetail> getSplRechargeDetails() {
		return splRechargeDetails;
	}
	public void setMethod(String method) {
		this.method = method;
	}
	public void setSplRechargeDetails(List<SplRechargeDetail> splRechargeDetails) {
		this.splRechargeDetails = splRechargeDetails;
	}

	@Override
	public JSONObject toJSONObject() throws JSONException {
		JSONObject resObj = new JSONObject();
		JSONArray jSplRechargeDetails = new JSONArray();
		// Entries that implement MSFReqModel are written as their own JSON objects; anything else
		// is put into the array unchanged.
		for(Object mdl : splRechargeDetails)
		{
			if(mdl instanceof MSFReqModel)
				jSplRechargeDetails.put(((MSFReqModel)mdl).toJSONObject());
			else
				jSplRechargeDetails.put(mdl);
		}
		resObj.put("splRechargeDetails", jSplRechargeDetails);
		resObj.put("method", method);
		return resObj;
	}

	@Override
	public MSFResModel fromJSON(JSONObject resObj) throws JSONException {
		// getJSONArray throws JSONException if the key holds a non-array value; each JSON object
		// element becomes a new SplRechargeDetail filled by its own fromJSON, and other elements
		// are cast directly.
		if(resObj.has("splRechargeDetails"))
		{
			JSONArray jSplRechargeDetails = resObj.getJSONArray("splRechargeDetails");
			splRechargeDetails = new ArrayList<SplRechargeDetail>(jSplRechargeDetails.length());
			for(int i=0;i<jSplRechargeDetails.length();i++)
			{
				Object obj = jSplRechargeDetails.get(i);
				if(obj instanceof JSONObject)
				{
					SplRechargeDetail mdl = new SplRechargeDetail();
					mdl.fromJSON((JSONObject)obj);
					splRechargeDetails.add(mdl);
				}
				else
					splRechargeDetails.add((SplRechargeDetail)obj);
			}
		}
		method = resObj.optString("method");
		return this;
	}

}
