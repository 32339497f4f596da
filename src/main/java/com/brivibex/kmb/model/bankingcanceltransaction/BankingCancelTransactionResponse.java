/*
 * Holds the CancelTransaction reply, a single request status flag, and maps it to and from JSON.
 */
package com.brivibex.kmb.model.bankingcanceltransaction;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

public class BankingCancelTransactionResponse implements MSFReqModel, MSFResModel {
    private Boolean requestStatus;

    @Override
    public MSFResModel fromJSON(JSONObject json) {
        // optBoolean gives false when the key is missing or not a boolean value, so an absent flag
        // reads as false.
        requestStatus = json.optBoolean("requestStatus");

        return this;
    }

    public Boolean getRequestStatus() {
        return requestStatus;
    }

    public void setRequestStatus(Boolean requestStatus) {
        this.requestStatus = requestStatus;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = new JSONObject();
        // A null status, possible before fromJSON runs, leaves the key out.
        json.put("requestStatus", requestStatus);

        return json;
    }
}
