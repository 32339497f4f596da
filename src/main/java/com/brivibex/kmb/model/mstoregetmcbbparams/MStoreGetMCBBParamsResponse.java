/*
 * Holds the GetMCBBParams 1.0.0 reply, a single "requestString" value, which fromJSON parses and
 * toJSONObject writes back.
 */
package com.brivibex.kmb.model.mstoregetmcbbparams;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

public class MStoreGetMCBBParamsResponse implements MSFReqModel, MSFResModel {
    
    private String requestString;

    @Override
    public MSFResModel fromJSON(JSONObject pJSONObject)
    {
        // An absent key gives an empty string rather than null.
        this.requestString = pJSONObject.optString("requestString");

        return this;
    }

    public String getRequestString()
    {
        return this.requestString;
    }

    public void setRequestString(String pRequestString)
    {
        this.requestString = pRequestString;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException
    {
        JSONObject thisJSONObject = new JSONObject();
        // A null value, possible only through the setter, drops the key from the output.
        thisJSONObject.put("requestString", this.requestString);

        return thisJSONObject;
    }
}
