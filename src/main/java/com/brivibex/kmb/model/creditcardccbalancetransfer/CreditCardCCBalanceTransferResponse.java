/*
 * Holds the reply of the balance transfer call, a single status flag that is read from and written
 * back to JSON.
 */
package com.brivibex.kmb.model.creditcardccbalancetransfer;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

// response model for CreditCardCCBalanceTransfer service
public class CreditCardCCBalanceTransferResponse implements MSFReqModel, MSFResModel {
    private Boolean svcReqStatus;

    @Override
    public MSFResModel fromJSON(JSONObject jObj) {
        // optBoolean returns false when the key is missing or not a boolean, so after fromJSON the
        // Boolean is never null.
        this.svcReqStatus = jObj.optBoolean("svcReqStatus");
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
        JSONObject jObj = new JSONObject();
        jObj.put("svcReqStatus", this.svcReqStatus);
        return jObj;
    }
}
