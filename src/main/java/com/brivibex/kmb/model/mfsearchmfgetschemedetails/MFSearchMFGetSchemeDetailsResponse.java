/*
 * Wraps the scheme details reply, which is a single schemeDetail object parsed into a
 * SchemeDetail. If the reply lacks that key, the field stays null and getSchemeDetail returns
 * null.
 */
package com.brivibex.kmb.model.mfsearchmfgetschemedetails;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

public class MFSearchMFGetSchemeDetailsResponse implements  MSFReqModel, MSFResModel {
    private SchemeDetail schemeDetail;

    public MSFResModel fromJSON(JSONObject jsonObject) throws JSONException {
        if (jsonObject.has("schemeDetail")) {
            this.schemeDetail = new SchemeDetail();
            this.schemeDetail.fromJSON(jsonObject.getJSONObject("schemeDetail"));
        }
        return this;
    }

    public SchemeDetail getSchemeDetail() {
        return this.schemeDetail;
    }

    public void setSchemeDetail(SchemeDetail schemeDetail) {
        this.schemeDetail = schemeDetail;
    }

    public JSONObject toJSONObject() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        // The instanceof test is false for null, so an unset schemeDetail gives an empty JSON
        // object instead of a NullPointerException.
        if (this.schemeDetail instanceof MSFReqModel) {
            jsonObject.put("schemeDetail", this.schemeDetail.toJSONObject());
        }
        return jsonObject;
    }

}
