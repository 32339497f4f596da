/*
 * Holds the MFAccountList service reply as a list of MFAccountList entries, read from and written
 * to the "MFAccountList" key. The constructor starts with an empty list, so a reply without that
 * key leaves an empty list rather than null. When the key is present, fromJSON replaces the list
 * as a whole and hands each JSON object element to MFAccountList.fromJSON.
 */
package com.brivibex.kmb.model.investmentsmfaccountlist;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings({"unused", "UnusedDeclaration", "FieldCanBeLocal", "SuspiciousToArrayCall", "StringBufferReplaceableByString", "ConstantConditions"})
public class InvestmentsMFAccountListResponse implements MSFReqModel, MSFResModel {

    private java.util.List<MFAccountList> MFAccountList;

    public  InvestmentsMFAccountListResponse() {
        MFAccountList = new ArrayList<MFAccountList>();
    }

	@Override
	public MSFResModel fromJSON(JSONObject json) throws JSONException {

		if(json.has("MFAccountList")) {
			// getJSONArray throws JSONException if the key holds something other than an array,
			// and that exception propagates to the caller.
			JSONArray nestedArray = json.getJSONArray("MFAccountList");

			// A new list sized to the array, so entries keep the array's order. For example, a
			// 3-element array yields entries 0, 1 and 2 in that order.
			MFAccountList = new ArrayList<MFAccountList>(nestedArray.length());
			for (int i = 0; i < nestedArray.length(); i++) {

				Object child = nestedArray.get(i);

				if(child instanceof JSONObject) {
					MFAccountList newEntry = new MFAccountList();

					newEntry.fromJSON((JSONObject)child);
					MFAccountList.add(newEntry);
				}
				else {
					MFAccountList.add((MFAccountList) child);
				}
			}
		}

        return this;
    }

    public java.util.List<MFAccountList> getMFAccountList() {
        return MFAccountList;
    }

    public void setMFAccountList(java.util.List<MFAccountList> val) {
        MFAccountList = val;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = new JSONObject();

        JSONArray nestedArray = new JSONArray();
        for (Object child : MFAccountList) {
            // Model entries are written through their own toJSONObject. The array is written even
            // when the list is empty, giving "MFAccountList": [].
            if(child instanceof MSFReqModel) {
                nestedArray.put(((MSFReqModel)child).toJSONObject());
            }
            else {
                nestedArray.put(child);
            }
        }
        json.put("MFAccountList", nestedArray);


        return json;
    }
}
