/*
 * Holds the CancelMMID reply, a message and a request status, and maps it to and from JSON.
 */
package com.brivibex.kmb.model.bankingcancelmmid;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

public class BankingCancelMMIDResponse implements MSFReqModel, MSFResModel {
    private String message;
    private Boolean requestStatus;

    @Override
    public MSFResModel fromJSON(JSONObject json) {
        message = json.optString("message");

        // When the key is missing or not a boolean, optBoolean gives false, so after fromJSON the
        // status is never null and a missing flag reads as failure.
        requestStatus = json.optBoolean("requestStatus");

        return this;
    }

    public String getMessage() {
        return message;
    }

    public Boolean getRequestStatus() {
        return requestStatus;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRequestStatus(Boolean requestStatus) {
        this.requestStatus = requestStatus;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("message", message);
        // requestStatus is still null if fromJSON never ran; putting null then drops the key.
        json.put("requestStatus", requestStatus);

        return json;
    }
}
