/*
 * Models one scheme in the redemption list: its name, ID, units and values as strings, plus the
 * folios under it. fromJSON fills the scalar fields with optString and builds a FolioList for each
 * object in the folioList array by delegating to FolioList.fromJSON. toJSONObject reverses this,
 * asking each folio for its own JSON. Amounts are kept as the strings read from the JSON, so any
 * arithmetic must parse them first.
 */
package com.brivibex.kmb.model.investmentsredemptionschemelist;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RedeemableSchemeList implements MSFReqModel, MSFResModel {
	private String schemeName;
	private String totalValue;
	private String redeemableUnits;
	/**
	 * Starts as an empty list, so getFolioList and toJSONObject work on an instance that never saw
	 * a folioList key.
	 */
	private List<FolioList> folioList = new ArrayList<FolioList>();
	private String amountInvested;
	private String redeemableValue;
	private String totalUnits;
	private String schemeID;
	
	@Override
	public MSFResModel fromJSON(JSONObject json) throws JSONException {
		// optString turns each absent key into an empty string, so after fromJSON these fields are
		// never null even when the key is missing.
		schemeName = json.optString("schemeName");
		totalValue = json.optString("totalValue");
		redeemableUnits = json.optString("redeemableUnits");
		Object objectToAdd = null;
		// Unlike the scalar fields, the folio list is only replaced when the key is present;
		// otherwise it keeps its current contents. For example, a scheme whose folioList holds two
		// objects ends with two FolioList entries in array order. Each entry has empty strings for
		// any keys it lacks.
		if(json.has("folioList")) {
			JSONArray folioListArray = json.getJSONArray("folioList");
			folioList = new ArrayList<FolioList>(folioListArray.length());
			for(int i = 0;i < folioListArray.length();i++) {
				objectToAdd = folioListArray.get(i);
				if(objectToAdd instanceof JSONObject) {
					FolioList folioListObj = new FolioList();
					folioListObj.fromJSON((JSONObject)objectToAdd);
					folioList.add(folioListObj);
				}
				else{
					folioList.add((FolioList) objectToAdd);
				}
			}
		}
		amountInvested = json.optString("amountInvested");
		redeemableValue = json.optString("redeemableValue");
		totalUnits = json.optString("totalUnits");
		schemeID = json.optString("schemeID");
		return this;
	}
	
	/**
	 * @return the amountInvested
	 */
	public String getAmountInvested() {
		return amountInvested;
	}

	/**
	 * @return the folioList
	 */
	public List<FolioList> getFolioList() {
		return folioList;
	}

	/**
	 * @return the redeemableUnits
	 */
	public String getRedeemableUnits() {
		return redeemableUnits;
	}

	/**
	 * @return the redeemableValue
	 */
	public String getRedeemableValue() {
		return redeemableValue;
	}

	/**
	 * @return the schemeID
	 */
	public String getSchemeID() {
		return schemeID;
	}

	/**
	 * @return the schemeName
	 */
	public String getSchemeName() {
		return schemeName;
	}

	/**
	 * @return the totalUnits
	 */
	public String getTotalUnits() {
		return totalUnits;
	}

	/**
	 * @return the totalValue
	 */
	public String getTotalValue() {
		return totalValue;
	}

	/**
	 * @param amountInvested the amountInvested to set
	 */
	public void setAmountInvested(String amountInvested) {
		this.amountInvested = amountInvested;
	}

	/**
	 * @param folioList the folioList to set
	 */
	public void setFolioList(List<FolioList> folioList) {
		this.folioList = folioList;
	}

	/**
	 * @param redeemableUnits the redeemableUnits to set
	 */
	public void setRedeemableUnits(String redeemableUnits) {
		this.redeemableUnits = redeemableUnits;
	}

	/**
	 * @param redeemableValue the redeemableValue to set
	 */
	public void setRedeemableValue(String redeemableValue) {
		this.redeemableValue = redeemableValue;
	}

	/**
	 * @param schemeID the schemeID to set
	 */
	public void setSchemeID(String schemeID) {
		this.schemeID = schemeID;
	}

	/**
	 * @param schemeName the schemeName to set
	 */
	public void setSchemeName(String schemeName) {
		this.schemeName = schemeName;
	}

	/**
	 * @param totalUnits the totalUnits to set
	 */
	public void setTotalUnits(String totalUnits) {
		this.totalUnits = totalUnits;
	}

	/**
	 * @param totalValue the totalValue to set
	 */
	public void setTotalValue(String totalValue) {
		this.totalValue = totalValue;
	}

	@Override
	public JSONObject toJSONObject() throws JSONException {
		JSONObject json = new JSONObject();
		json.put("schemeName",schemeName);
		json.put("totalValue",totalValue);
		json.put("redeemableUnits",redeemableUnits);
		JSONArray folioListArray = new JSONArray();
		// Iterates as Object so the instanceof test can choose the path: folio models serialise
		// themselves through MSFReqModel, and anything else is stored in the array as it is.
		for(Object currObj : folioList) {
			if(currObj instanceof MSFReqModel) {
				folioListArray.put(((MSFReqModel)currObj).toJSONObject());
			}
			else{
				folioListArray.put(currObj);
			}
		}
		// folioList is always emitted, as an empty array when there are no folios. The keys mirror
		// those read in fromJSON.
		json.put("folioList",folioListArray);
		json.put("amountInvested",amountInvested);
		json.put("redeemableValue",redeemableValue);
		json.put("totalUnits",totalUnits);
		json.put("schemeID",schemeID);
		return json;
	}
}
