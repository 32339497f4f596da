/*
 * Reads the ResetMPin 1.0.0 reply into a single mPinResetFlag.
 */
package com.brivibex.kmb.model.loginresetmpin;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginResetMPinResponse implements MSFReqModel, MSFResModel {

    private Boolean mPinResetFlag;

    @Override
    public MSFResModel fromJSON(JSONObject jsonObject) {
        // optBoolean returns false for a missing or non-boolean mPinResetFlag, so the field cannot
        // tell an absent flag apart from an explicit false.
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
        
        // A null flag, possible only before fromJSON or through the setter, omits the key.
        jsonObject.put("mPinResetFlag",mPinResetFlag);
        return jsonObject;
    }
}
