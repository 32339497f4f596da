/*
 * Holds the single requestString field of the GetMCMMParams 1.0.0 reply, which the request class
 * names as its response type. fromJSON fills it and toJSONObject writes it back under the same
 * key.
 */
package com.brivibex.kmb.model.mstoregetmcmmparams;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

public class MStoreGetMCMMParamsResponse implements MSFReqModel, MSFResModel {
    private String requestString;

    @Override
    public MSFResModel fromJSON(JSONObject json) {
        // An absent key gives an empty string, not null.
        requestString = json.optString("requestString");
        return this;
    }

    public String getRequestString() {
        return requestString;
    }

    public void setRequestString(String requestString) {
        this.requestString = requestString;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("requestString", requestString);
        return json;
    }
}
