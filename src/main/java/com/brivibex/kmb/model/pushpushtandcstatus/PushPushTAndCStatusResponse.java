/*
 * Holds the reply of the PushTAndCStatus service, which is a single svcReqStatus flag, and
 * converts it to and from JSON.
 */
package com.brivibex.kmb.model.pushpushtandcstatus;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

public class PushPushTAndCStatusResponse implements MSFReqModel, MSFResModel {

    private Boolean svcReqStatus;

    /**
     * @return The svcReqStatus
     */
    public Boolean getSvcReqStatus() {
        return svcReqStatus;
    }

    /**
     * @param svcReqStatus The svcReqStatus
     */
    public void setSvcReqStatus(Boolean svcReqStatus) {
        this.svcReqStatus = svcReqStatus;
    }

    @Override
    public MSFResModel fromJSON(JSONObject jsonObject) {
        // optBoolean yields false when the key is missing or not a boolean, so after parsing the
        // field is never null.
        this.svcReqStatus = jsonObject.optBoolean("svcReqStatus");
        return this;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        // When the flag was set to null through the setter, put drops the key and the object comes
        // out empty.
        jsonObject.put("svcReqStatus", svcReqStatus);
        return jsonObject;
    }
}
