/*
 * Holds the PIN change reply, a status flag and a reference number, and maps both to and from
 * JSON.
 */
package com.brivibex.kmb.model.creditcardccchangepin;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

// response model for CreditCardCCChangePin service
public class CreditCardCCChangePinResponse implements MSFReqModel, MSFResModel {
    private Boolean svcReqStatus;
    private String refNo;

    @Override
    public MSFResModel fromJSON(JSONObject jObj) {
        // Missing keys give false and an empty string, so neither field is null after fromJSON,
        // and toJSONObject then writes both keys back.
        this.svcReqStatus = jObj.optBoolean("svcReqStatus");
        this.refNo = jObj.optString("refNo");
        return this;
    }

    public String getRefNo() {
        return refNo;
    }

    public Boolean getSvcReqStatus() {
        return svcReqStatus;
    }

    public void setRefNo(String refNo) {
        this.refNo = refNo;
    }

    public void setSvcReqStatus(Boolean svcReqStatus) {
        this.svcReqStatus = svcReqStatus;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject jObj = new JSONObject();
        jObj.put("svcReqStatus", this.svcReqStatus);
        jObj.put("refNo", this.refNo);
        return jObj;
    }
}
