/*
 * Represents a VerifyRegistrationPin reply with no fields: fromJSON ignores its input and returns
 * this, and toJSONObject always gives an empty object.
 */
package com.brivibex.kmb.model.loginverifyregistrationpin;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONObject;

public class LoginVerifyRegistrationPinResponse implements MSFReqModel, MSFResModel {

    @Override
    public MSFResModel fromJSON(JSONObject jsonObject) {

        return this;
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject jsonObject = new JSONObject();

        return jsonObject;
    }

}
