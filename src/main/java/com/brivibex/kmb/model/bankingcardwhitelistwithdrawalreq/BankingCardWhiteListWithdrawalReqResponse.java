/*
 * Holds the CardWhiteListWithdrawalReq reply, a reference number and a service request status, and
 * maps it to and from JSON.
 */
package com.brivibex.kmb.model.bankingcardwhitelistwithdrawalreq;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

public class BankingCardWhiteListWithdrawalReqResponse implements MSFReqModel,
        MSFResModel {
    private String refNo;
    private Boolean svcReqStatus;

    @Override
    public MSFResModel fromJSON(JSONObject json) {
        // optBoolean yields false for a missing or non-boolean flag, so a reply without
        // svcReqStatus reads as unsuccessful.
        svcReqStatus = json.optBoolean("svcReqStatus");

        // A missing refNo gives an empty string, not null.
        refNo = json.optString("refNo");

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
        JSONObject json = new JSONObject();
        // A null flag or reference left from before fromJSON drops that key.
        json.put("svcReqStatus", svcReqStatus);

        json.put("refNo", refNo);

        return json;
    }
}
