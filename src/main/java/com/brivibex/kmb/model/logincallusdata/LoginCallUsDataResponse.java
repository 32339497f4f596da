/*
 * Holds the reply of the Login/CallUsData call as a single reqStatus flag, which is read from and
 * written back to JSON.
 */
package com.brivibex.kmb.model.logincallusdata;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginCallUsDataResponse implements MSFReqModel, MSFResModel {

    private Boolean reqStatus;

    public LoginCallUsDataResponse() {
    }

    @Override
    public MSFResModel fromJSON(JSONObject jsonObject) {

        // optBoolean gives false when the key is missing, so after parsing the field is never
        // null.
        reqStatus = jsonObject.optBoolean("reqStatus");

        return this;
    }

    public Boolean getReqStatus() {
        return reqStatus;
    }

    public void setReqStatus(Boolean param) {
        this.reqStatus = param;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject object = new JSONObject();

        object.put("reqStatus", reqStatus);

        return object;
    }

}
