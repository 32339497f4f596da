/*
 * Holds the reply to ChangePrimaryAccount: a status flag, a reference number and a message.
 * fromJSON fills it from JSON, and toJSONObject writes it back under the same three keys.
 */
package com.brivibex.kmb.model.bankingchangeprimaryaccount;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

public class BankingChangePrimaryAccountResponse implements MSFReqModel, MSFResModel {

    /**
     * Declared as Boolean, but fromJSON assigns it from optBoolean, so after parsing it is false,
     * never null, when the key is missing or not a boolean.
     */
    private Boolean svcReqStatus;
    private String refNo;
    private String message;

    @Override
    public MSFResModel fromJSON(JSONObject jsonObject) {
        svcReqStatus = jsonObject.optBoolean("svcReqStatus");
        refNo = jsonObject.optString("refNo");
        message = jsonObject.optString("message");
        return this;
    }

    public String getMessage() {
        return message;
    }

    public String getRefNo() {
        return refNo;
    }

    public Boolean getSvcReqStatus() {
        return svcReqStatus;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRefNo(String refNo) {
        this.refNo = refNo;
    }

    public void setSvcReqStatus(Boolean svcReqStatus) {
        this.svcReqStatus = svcReqStatus;
    }

    /**
     * A null field drops its key from the output, so a status or message that was never set stays
     * absent rather than being written as null.
     */
    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("svcReqStatus", svcReqStatus);
        jsonObject.put("refNo", refNo);
        jsonObject.put("message", message);

        return jsonObject;
    }

}
