/*
 * Holds the reply of the redemption folio list service. fromJSON turns the folioList array into
 * FolioList entries and reads the transEnabled flag, and toJSONObject writes both back. The folio
 * list starts empty and is replaced, not appended to, by each parse that finds the key.
 */
package com.brivibex.kmb.model.investmentsredemptionfoliolist;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InvestmentsRedemptionFolioListResponse implements MSFReqModel, MSFResModel {

	private List<FolioList> folioList = new ArrayList<FolioList>();
	private java.lang.Boolean transEnabled;

    /**
    * Construct the object from JSONObject.
    */
	@Override
	public MSFResModel fromJSON(JSONObject parser) throws JSONException {
		// Without the key the previous list stays. getJSONArray throws JSONException if the value
		// is not an array, and fromJSON passes that exception on.
		if (parser.has("folioList")) {
			JSONArray array = parser.getJSONArray("folioList");
			folioList = new ArrayList<FolioList>(array.length());
			for (int index = 0; index < array.length(); index++) {
				Object object = array.get(index);
				if (object instanceof JSONObject) {
					// Each JSON object becomes its own FolioList, which reads redeemableUnits,
					// folioNo and currValue as strings.
					FolioList model = new FolioList();
					model.fromJSON((JSONObject) object);
					folioList.add(model);
				} else {
					folioList.add((FolioList) object);
				}
			}
		}
		// optBoolean returns false when the key is missing or its value cannot be read as a
		// boolean. After parsing, the flag is therefore never null, and a reply without it reads
		// as false.
		transEnabled = parser.optBoolean("transEnabled");
		return this;
	}

	/**
	 * Getter for folioList
	 * @return folioList
	 */
	public List<FolioList> getFolioList() {
		return folioList;
	}

	/**
	 * Getter for transEnabled
	 * @return transEnabled
	 */
	public java.lang.Boolean getTransEnabled() {
		return transEnabled;
	}

	/**
	 * Setter for folioList
	 * @param folioList folioList
	 */
	public void setFolioList(List<FolioList> folioList) {
		this.folioList = folioList;
	}

	/**
	 * Setter for transEnabled
	 * @param transEnabled transEnabled
	 */
	public void setTransEnabled(java.lang.Boolean transEnabled) {
		this.transEnabled = transEnabled;
	}

	/**
    * Convert object into JSONObject.
    */
	@Override
	public JSONObject toJSONObject() throws JSONException {
		JSONObject parser = new JSONObject();
		JSONArray array = new JSONArray();
		for (Object object : folioList ) {
			// FolioList implements MSFReqModel, so each entry is written through its own
			// toJSONObject.
			if (object instanceof MSFReqModel) {
				array.put(((MSFReqModel) object).toJSONObject());
			} else {
				array.put(object);
			}
		}
		parser.put("folioList", array);
		// JSONObject.put with a null value removes the key, so a flag that was never parsed or set
		// is left out. After fromJSON it is always written as true or false.
		parser.put("transEnabled", transEnabled);
		return parser;
	}
}
