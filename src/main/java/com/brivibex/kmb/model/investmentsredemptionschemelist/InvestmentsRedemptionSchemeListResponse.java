/*
 * Parses and rebuilds the reply of the RedemptionSchemeList call, which carries a single array of
 * schemes. fromJSON turns each object in the array into a RedeemableSchemeList through that
 * class's own fromJSON. toJSONObject writes the list back as an array under the same key.
 */
package com.brivibex.kmb.model.investmentsredemptionschemelist;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InvestmentsRedemptionSchemeListResponse implements MSFReqModel,MSFResModel {
	private List<RedeemableSchemeList> redeemableSchemeList = new ArrayList<RedeemableSchemeList>();
	
	@Override
	public MSFResModel fromJSON(JSONObject json) throws JSONException {
		Object objectToAdd = null;
		// When the key is absent, the list is left as it was, which is an empty list for a fresh
		// instance. When the key is present, the list is replaced by a new one sized to the array,
		// so a second fromJSON does not append to the first. getJSONArray throws JSONException if
		// the value is not an array.
		if(json.has("redeemableSchemeList")) {
			JSONArray redeemableSchemeListArray = json.getJSONArray("redeemableSchemeList");
			redeemableSchemeList = new ArrayList<RedeemableSchemeList>(redeemableSchemeListArray.length());
			for(int i = 0;i < redeemableSchemeListArray.length();i++) {
				objectToAdd = redeemableSchemeListArray.get(i);
				if(objectToAdd instanceof JSONObject) {
					RedeemableSchemeList redeemableSchemeListObj = new RedeemableSchemeList();
					redeemableSchemeListObj.fromJSON((JSONObject)objectToAdd);
					redeemableSchemeList.add(redeemableSchemeListObj);
				}
				else{
					redeemableSchemeList.add((RedeemableSchemeList) objectToAdd);
				}
			}
		}
		return this;
	}
	
	/**
	 * @return the redeemableSchemeList
	 */
	public List<RedeemableSchemeList> getRedeemableSchemeList() {
		return redeemableSchemeList;
	}

	/**
	 * @param redeemableSchemeList the redeemableSchemeList to set
	 */
	public void setRedeemableSchemeList(List<RedeemableSchemeList> redeemableSchemeList) {
		this.redeemableSchemeList = redeemableSchemeList;
	}

	@Override
	public JSONObject toJSONObject() throws JSONException {
		JSONObject json = new JSONObject();
		JSONArray redeemableSchemeListArray = new JSONArray();
		for(Object currObj : redeemableSchemeList) {
			if(currObj instanceof MSFReqModel) {
				redeemableSchemeListArray.put(((MSFReqModel)currObj).toJSONObject());
			}
			else{
				redeemableSchemeListArray.put(currObj);
			}
		}
		// The key is always written, as an empty array when the list is empty.
		json.put("redeemableSchemeList",redeemableSchemeListArray);
		return json;
	}

 }
