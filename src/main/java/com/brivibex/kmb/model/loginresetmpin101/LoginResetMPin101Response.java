/*
 * Reads the ResetMPin 1.0.1 reply, holding just mPinResetFlag; its shape matches
 * LoginResetMPinResponse.
 */
package com.brivibex.kmb.model.loginresetmpin101;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginResetMPin101Response implements MSFReqModel, MSFResModel {

    private Boolean mPinResetFlag;

    @Override
    public MSFResModel fromJSON(JSONObject jsonObject) {
        // optBoolean turns a missing or non-boolean mPinResetFlag into false, so the parsed field
        // is never null.
        mPinResetFlag = jsonObject.optBoolean("mPinResetFlag");
        return this;
    }

    public Boolean getMPinResetFlag() {
        return mPinResetFlag;
    }

    public void setMPinResetFlag(Boolean mPinResetFlag) {
        this.mPinResetFlag = mPinResetFlag;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        
        // The flag is null only if it was never parsed or was set to null, and in that case the
        // key is dropped.
        jsonObject.put("mPinResetFlag",mPinResetFlag);
        return jsonObject;
    }
}
