/*
 * Holds the version 1.0.1 VerifyNBPwd reply as a single isValidPwd flag, which is copied to and
 * from the JSON key of the same name.
 */
package com.brivibex.kmb.model.loginverifynbpwd101;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginVerifyNBPwd101Response implements MSFReqModel, MSFResModel {

    private Boolean isValidPwd;


    public Boolean getIsValidPwd() {
        return isValidPwd;
    }

    @Override
    public MSFResModel fromJSON(JSONObject jsonObject) {

        // A missing or unreadable value becomes false through optBoolean, so the flag is null only
        // before parsing or after setIsValidPwd(null).
        isValidPwd = jsonObject.optBoolean("isValidPwd");
        return this;
    }

    public void setIsValidPwd(Boolean isValidPwd) {
        this.isValidPwd = isValidPwd;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject jsonObject = new JSONObject();

        jsonObject.put("isValidPwd", isValidPwd);
        return jsonObject;
    }

}
