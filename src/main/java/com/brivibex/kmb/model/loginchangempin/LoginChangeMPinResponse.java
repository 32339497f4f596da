/*
 * Carries the Login/ChangeMPin reply, a single mPinResetFlag boolean, which is parsed from and
 * written back to JSON.
 */
package com.brivibex.kmb.model.loginchangempin;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginChangeMPinResponse implements MSFReqModel, MSFResModel {

    private Boolean mPinResetFlag;

    public LoginChangeMPinResponse() {
    }

    @Override
    public MSFResModel fromJSON(JSONObject jsonObject) {

        // A missing key gives false, not null. A fresh instance that was never parsed still holds
        // null, and toJSONObject then omits the key.
        mPinResetFlag = jsonObject.optBoolean("mPinResetFlag");

        return this;
    }

    public Boolean getMPinResetFlag() {
        return mPinResetFlag;
    }

    public void setMPinResetFlag(Boolean param) {
        this.mPinResetFlag = param;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject object = new JSONObject();

        object.put("mPinResetFlag", mPinResetFlag);

        return object;
    }

}
