/*
 * Models one scheme entry, a name and an ID, read from and written to a JSON object under
 * "schemeName" and "schemeID". MFSearchMFGetSchemesResponse builds one of these for each object
 * element of its "schemesList" array.
 */
package com.brivibex.kmb.model.mfsearchmfgetschemes;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

public class SchemesList implements MSFReqModel, MSFResModel {
    
    private String schemeName;

    private String schemeID;


    @Override
    public MSFResModel fromJSON(JSONObject pJSONObject)
    {
        // Missing keys become empty strings, so a parsed item never holds null.
        this.schemeName = pJSONObject.optString("schemeName");
        this.schemeID = pJSONObject.optString("schemeID");

        return this;
    }

    public String getSchemeID()
    {
        return this.schemeID;
    }

    public String getSchemeName()
    {
        return this.schemeName;
    }

    public void setSchemeID(String pSchemeID)
    {
        this.schemeID = pSchemeID;
    }

    public void setSchemeName(String pSchemeName)
    {
        this.schemeName = pSchemeName;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException
    {
        JSONObject thisJSONObject = new JSONObject();
        // Fields left null through the setters are omitted from the output object.
        thisJSONObject.put("schemeName", this.schemeName);
        thisJSONObject.put("schemeID", this.schemeID);

        return thisJSONObject;
    }
}
