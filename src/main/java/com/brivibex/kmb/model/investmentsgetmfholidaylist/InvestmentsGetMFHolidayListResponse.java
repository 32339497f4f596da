/*
 * Holds the holiday list of a mutual fund holiday response as plain strings, read from and written
 * back to the "holidayList" JSON array. fromJSON and toJSONObject mirror each other, so
 * serializing a parsed instance yields the same key and element order.
 */
package com.brivibex.kmb.model.investmentsgetmfholidaylist;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InvestmentsGetMFHolidayListResponse implements MSFReqModel, MSFResModel {

	// Members of InvestmentsGetMFHolidayList
	private List<String> holidayList = new ArrayList<String>();


	@Override
	public MSFResModel fromJSON(JSONObject json) throws JSONException {

		// A missing key leaves the current list unchanged, which on a fresh instance is empty.
		if ( json.has("holidayList") ) {
			JSONArray tempHolidayList = json.getJSONArray("holidayList");
			this.holidayList = new ArrayList<String>(tempHolidayList.length());
			for ( int i = 0 ; i < tempHolidayList.length() ; i++ ) {
				Object o = tempHolidayList.get(i);
				// Each element must be a JSON string, since any other type makes this cast throw
				// ClassCastException.
				this.holidayList.add((String) o);
			}
		}
		return this;
	}

	public List<String> getHolidayList() {
		return this.holidayList;
	}

	public void setHolidayList(List<String> holidayList) {
		this.holidayList = holidayList;
	}

	@Override
	public JSONObject toJSONObject() throws JSONException {

		JSONObject json = new JSONObject();

		JSONArray jsonHolidayList = new JSONArray();
		// String entries take the else branch and are put into the array as plain values.
		for (Object o : this.holidayList) {
			if (o instanceof MSFReqModel) {
				jsonHolidayList.put(((MSFReqModel) o).toJSONObject());
			}
			else {
				jsonHolidayList.put(o);
			}
		}
		json.put("holidayList", jsonHolidayList);


		return json;
	}

}
