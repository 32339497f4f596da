/*
 * Holds the parsed MFGetSchemes reply as a list of SchemesList items and can write it back to
 * JSON. fromJSON turns each object element of the "schemesList" array into a SchemesList through
 * that class's own fromJSON. toJSONObject reverses this, writing each MSFReqModel item through its
 * toJSONObject and any other element unchanged.
 */
package com.brivibex.kmb.model.mfsearchmfgetschemes;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MFSearchMFGetSchemesResponse implements MSFReqModel, MSFResModel {
    
    private List<SchemesList> schemesList = new ArrayList<SchemesList>();

    @Override
    public MSFResModel fromJSON(JSONObject pJSONObject) throws JSONException
    {
        // If the key is absent, the current list is kept, which is empty for a new instance.
        if (pJSONObject.has("schemesList"))
        {
            // getJSONArray throws a JSONException when the value is not an array, and fromJSON
            // passes it on to the caller.
            JSONArray schemesListArray = pJSONObject.getJSONArray("schemesList");
            // Replaces the list rather than appending, so a second parse discards earlier items;
            // an array of 3 objects yields exactly 3 items, in array order.
            this.schemesList = new ArrayList<SchemesList>(schemesListArray.length());
            for (int i = 0; i < schemesListArray.length(); i++)
            {
                Object currentObj = schemesListArray.get(i);
                if (currentObj instanceof JSONObject) { SchemesList thisSchemesListItem = new SchemesList(); thisSchemesListItem.fromJSON((JSONObject)currentObj); this.schemesList.add(thisSchemesListItem); }
                else { this.schemesList.add((SchemesList)currentObj); }
            }
        }
        
        return this;
    }

    public List<SchemesList> getSchemesList()
    {
        return this.schemesList;
    }

    public void setSchemesList(List<SchemesList> pSchemesList)
    {
        this.schemesList = pSchemesList;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException
    {
        JSONObject thisJSONObject = new JSONObject();
        JSONArray schemesListJsonArray = new JSONArray();
        
        for (Object currentObj : this.schemesList)
        {
            if (currentObj instanceof MSFReqModel) { schemesListJsonArray.put(((MSFReqModel)currentObj).toJSONObject()); }
            else { schemesListJsonArray.put(currentObj); }
        }
        // The key is written even when the list is empty, giving an empty array.
        thisJSONObject.put("schemesList", schemesListJsonArray);
        
        return thisJSONObject;
    }
}
