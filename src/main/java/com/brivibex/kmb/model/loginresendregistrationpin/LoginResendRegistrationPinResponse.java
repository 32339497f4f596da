/*
 * Carries no data: the ResendRegistrationPin reply is not read into any field, and toJSONObject
 * always returns an empty object.
 */
package com.brivibex.kmb.model.loginresendregistrationpin;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONObject;

public class LoginResendRegistrationPinResponse implements MSFReqModel, MSFResModel {


    @Override
    public MSFResModel fromJSON(JSONObject jsonObject) {
        return this;
    }

    @Override
    public JSONObject toJSONObject() {
        return new JSONObject();
    }
}
