/*
 * Reads catID and catName from one JSON object and writes the same two keys back out. The fields
 * start null, and JSONObject.put drops a key with a null value, so toJSONObject before fromJSON
 * gives an empty object.
 */
package com.brivibex.kmb.model.bankingtdcategorylist;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One deposit category: its id and its display name. Missing keys read as "".
 */
public class CategoryList implements MSFReqModel, MSFResModel {

	private String catID;
	private String catName;

	@Override
	public MSFResModel fromJSON(JSONObject json) throws JSONException {
		catID = json.optString("catID");
		catName = json.optString("catName");
		return this;
	}

	public String getCatID() {
		return catID;
	}

	public String getCatName() {
		return catName;
	}

	@Override
	public JSONObject toJSONObject() throws JSONException {
		JSONObject json = new JSONObject();
		json.put("catID", catID);
		json.put("catName", catName);
		return json;
	}
}
