/*
 * Reads the ResendRegKey reply, keeping only its reqStatus flag.
 */
package com.brivibex.kmb.model.loginresendregkey;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginResendRegKeyResponse implements MSFReqModel, MSFResModel {

    private Boolean reqStatus;

    @Override
    public MSFResModel fromJSON(JSONObject jsonObject) {
        // optBoolean gives false when reqStatus is missing or not coercible to a boolean, so after
        // fromJSON the field is never null.
        reqStatus = jsonObject.optBoolean("reqStatus");
        return this;
    }

    public Boolean getReqStatus() {
        return reqStatus;
    }

    public void setReqStatus(Boolean reqStatus) {
        this.reqStatus = reqStatus;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        
        // Before fromJSON, or after setReqStatus(null), the field is null and the key is omitted.
        jsonObject.put("reqStatus",reqStatus);
        return jsonObject;
    }
}
