/*
 * Pairs a folioNo with a list of SchemeList rows; InvestmentsMFHoldings4TabResponse builds one
 * instance per element of its array. The constructor starts the list empty, so an object without
 * "schemeList" yields a group with no rows. fromJSON sets folioNo first and then rebuilds the list
 * through SchemeList.fromJSON. toJSONObject mirrors this, writing folioNo and then a nested array
 * of serialized rows.
 */
package com.brivibex.kmb.model.investmentsmfholdings4tab;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings({"unused", "UnusedDeclaration", "FieldCanBeLocal", "StringBufferReplaceableByString"})
public class SchemeList4Tab implements MSFReqModel, MSFResModel {

    private String folioNo;
    private java.util.List<SchemeList> schemeList;

    public  SchemeList4Tab() {
        schemeList = new ArrayList<SchemeList>();
    }

	@Override
	public MSFResModel fromJSON(JSONObject json) throws JSONException {
        // Missing folioNo becomes an empty string, while a group that was never parsed still holds
        // null and is written without the key.
        folioNo = json.optString("folioNo");

		if(json.has("schemeList")) {
			JSONArray nestedArray = json.getJSONArray("schemeList");

			// Replaces any earlier list. For example, parsing 3 rows into an instance that held 5
			// leaves exactly those 3, in array order.
			schemeList = new ArrayList<SchemeList>(nestedArray.length());
			for (int i = 0; i < nestedArray.length(); i++) {

				Object child = nestedArray.get(i);

				if(child instanceof JSONObject) {
					SchemeList newEntry = new SchemeList();

					newEntry.fromJSON((JSONObject)child);
					schemeList.add(newEntry);
				}
				else {
					schemeList.add((SchemeList) child);
				}
			}
		}

        return this;
    }

    public String getFolioNo() {
        return folioNo;
    }

    public java.util.List<SchemeList> getSchemeList() {
        return schemeList;
    }

    public void setFolioNo(String val) {
        folioNo = val;
    }

    public void setSchemeList(java.util.List<SchemeList> val) {
        schemeList = val;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("folioNo", folioNo);

        JSONArray nestedArray = new JSONArray();
        // The "schemeList" array is always written, as [] when there are no rows.
        for (Object child : schemeList) {
            if(child instanceof MSFReqModel) {
                nestedArray.put(((MSFReqModel)child).toJSONObject());
            }
            else {
                nestedArray.put(child);
            }
        }
        json.put("schemeList", nestedArray);


        return json;
    }
}
