/*
 * Reads the CCReplaceDamagedCard reply, a single service-request status flag, and writes it back
 * under the same key.
 */
package com.brivibex.kmb.model.creditcardccreplacedamagedcard;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

public class CreditCardCCReplaceDamagedCardResponse implements MSFReqModel, MSFResModel {
    @Override
    public MSFResModel fromJSON(JSONObject in) {
        // optBoolean returns false when the key is missing or not boolean-like, so a parsed status
        // is never null, though a new object's is.
        this.svcReqStatus = in.optBoolean("svcReqStatus");

        return this;
    }

    private Boolean svcReqStatus;
    public Boolean getSvcReqStatus() {
        return svcReqStatus;
    }

    public void setSvcReqStatus(Boolean in) {
        svcReqStatus = in;
    }


    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject out = new JSONObject();
        out.put("svcReqStatus", this.svcReqStatus);

        return out;
    }

}
