/*
 * Holds the AdvtList entries parsed from the service reply and writes them back to JSON under the
 * same advtList key. fromJSON replaces the list only when that key is present; otherwise the
 * current list, empty at construction, is kept.
 */
package com.brivibex.kmb.model.advtlistbase;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdvtListBaseResponse implements MSFReqModel, MSFResModel {

	private List<AdvtList> advtList = new ArrayList<AdvtList>();

	@Override
	public MSFResModel fromJSON(JSONObject jsonObject) throws JSONException {
		if (jsonObject.has("advtList")) {
			JSONArray jsonAdvtList = jsonObject.getJSONArray("advtList");
			// Pre-sized to the array length; the new list replaces any earlier entries.
			advtList = new ArrayList<AdvtList>(jsonAdvtList.length());
			for (int i = 0; i < jsonAdvtList.length(); i++) {
				Object data = jsonAdvtList.get(i);
				if (data instanceof JSONObject) {
					AdvtList model = new AdvtList();
					model.fromJSON((JSONObject) data);
					advtList.add(model);
				} else {
					// Non-object elements are cast straight to AdvtList, so any other value in the
					// array throws a ClassCastException.
					advtList.add((AdvtList) data);
				}
			}
		}
		return this;
	}

	public List<AdvtList> getAdvtList() {
		return advtList;
	}

	public void setAdvtList(List<AdvtList> advtList) {
		this.advtList = advtList;
	}

	@Override
	public JSONObject toJSONObject() throws JSONException {
		JSONObject jsonObject = new JSONObject();
		JSONArray jsonAdvtList = new JSONArray();
		// Elements that are MSFReqModel are serialized through their own toJSONObject; any others
		// are put into the array unchanged.
		for (Object value : this.advtList) {
			if (value instanceof MSFReqModel) {
				jsonAdvtList.put(((MSFReqModel) value).toJSONObject());
			} else {
				jsonAdvtList.put(value);
			}
		}
		jsonObject.put("advtList", jsonAdvtList);
		return jsonObject;
	}
}
