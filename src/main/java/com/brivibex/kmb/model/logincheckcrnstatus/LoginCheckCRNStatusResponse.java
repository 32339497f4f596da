/*
 * Holds the Login/CheckCRNStatus reply, a single CRN string, using the same JSON key for reading
 * and writing.
 */
package com.brivibex.kmb.model.logincheckcrnstatus;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginCheckCRNStatusResponse implements MSFReqModel, MSFResModel {

    private String CRN;

    public LoginCheckCRNStatusResponse() {
    }

    @Override
    public MSFResModel fromJSON(JSONObject jsonObject) {

        // optString turns a missing CRN into an empty string, while toJSONObject drops the key
        // when the field is still null.
        CRN = jsonObject.optString("CRN");

        return this;
    }

    public String getCRN() {
        return CRN;
    }

    public void setCRN(String param) {
        this.CRN = param;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject object = new JSONObject();

        object.put("CRN", CRN);

        return object;
    }

}
