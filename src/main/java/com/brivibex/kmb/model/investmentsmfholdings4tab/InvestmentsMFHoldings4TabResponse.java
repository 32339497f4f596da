/*
 * Holds the MFHoldings4Tab reply as a list of SchemeList4Tab groups under the "schemeList4Tab"
 * key. The constructor gives an empty list, so a reply without the key yields no groups instead of
 * null. fromJSON rebuilds the list from the array and passes each JSON object to
 * SchemeList4Tab.fromJSON, which in turn parses its own nested schemeList.
 */
package com.brivibex.kmb.model.investmentsmfholdings4tab;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings({"unused", "UnusedDeclaration", "FieldCanBeLocal", "SuspiciousToArrayCall", "StringBufferReplaceableByString", "ConstantConditions"})
public class InvestmentsMFHoldings4TabResponse implements MSFReqModel, MSFResModel {

    private java.util.List<SchemeList4Tab> schemeList4Tab;

    public  InvestmentsMFHoldings4TabResponse() {
        schemeList4Tab = new ArrayList<SchemeList4Tab>();
    }

	@Override
	public MSFResModel fromJSON(JSONObject json) throws JSONException {

		if(json.has("schemeList4Tab")) {
			// Throws JSONException to the caller when the key is present but not an array.
			JSONArray nestedArray = json.getJSONArray("schemeList4Tab");

			// Sized to the array length and filled in array order. For example, 2 folio objects
			// give a list of 2 groups.
			schemeList4Tab = new ArrayList<SchemeList4Tab>(nestedArray.length());
			for (int i = 0; i < nestedArray.length(); i++) {

				Object child = nestedArray.get(i);

				if(child instanceof JSONObject) {
					SchemeList4Tab newEntry = new SchemeList4Tab();

					newEntry.fromJSON((JSONObject)child);
					schemeList4Tab.add(newEntry);
				}
				else {
					schemeList4Tab.add((SchemeList4Tab) child);
				}
			}
		}

        return this;
    }

    public java.util.List<SchemeList4Tab> getSchemeList4Tab() {
        return schemeList4Tab;
    }

    public void setSchemeList4Tab(java.util.List<SchemeList4Tab> val) {
        schemeList4Tab = val;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = new JSONObject();

        JSONArray nestedArray = new JSONArray();
        for (Object child : schemeList4Tab) {
            // Groups serialize through their own toJSONObject, which nests each group's scheme
            // entries. The array is written even when empty.
            if(child instanceof MSFReqModel) {
                nestedArray.put(((MSFReqModel)child).toJSONObject());
            }
            else {
                nestedArray.put(child);
            }
        }
        json.put("schemeList4Tab", nestedArray);


        return json;
    }
}
