/*
 * Reply type for the GetCRN call that carries no fields: reading ignores the incoming JSON, and
 * writing always produces an empty object.
 */
package com.brivibex.kmb.model.logingetcrn;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONObject;

public class LoginGetCRNResponse implements MSFReqModel, MSFResModel
{

    @Override
    public JSONObject toJSONObject() {
        JSONObject responseObj = new JSONObject();
        return responseObj;
    }

    @Override
    public MSFResModel fromJSON(JSONObject jsonObject)
    {

        return this;
    }
}
