/*
 * Holds the GetShareType reply, a single svcReqStatus flag that is read from and written back to
 * JSON under that same key.
 */
package com.brivibex.kmb.model.smsemailpaygetsharetype;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

public class SMSEmailPayGetShareTypeResponse implements MSFReqModel, MSFResModel {

	private Boolean svcReqStatus;

    @Override
    public MSFResModel fromJSON(JSONObject jsonObject) {
        // optBoolean gives false when the key is missing, so after parsing the flag is never null.
        svcReqStatus = jsonObject.optBoolean("svcReqStatus");
        return this;
    }

    public Boolean getSvcReqStatus() {
        return svcReqStatus;
    }

    public void setSvcReqStatus(Boolean svcReqStatus) {
        this.svcReqStatus = svcReqStatus;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("svcReqStatus", svcReqStatus);
        return jsonObject;
    }

}
