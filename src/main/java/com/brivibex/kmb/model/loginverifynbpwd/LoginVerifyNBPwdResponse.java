/*
 * Holds the VerifyNBPwd reply as one isValidPwd flag, which is read from and written back to JSON
 * under the same key.
 */
package com.brivibex.kmb.model.loginverifynbpwd;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginVerifyNBPwdResponse implements MSFReqModel, MSFResModel {

    private Boolean isValidPwd;


    public Boolean getIsValidPwd() {
        return isValidPwd;
    }

    @Override
    public MSFResModel fromJSON(JSONObject jsonObject) {

        // optBoolean yields false when the key is missing or not readable as a boolean, so the
        // flag is never null after parsing.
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
