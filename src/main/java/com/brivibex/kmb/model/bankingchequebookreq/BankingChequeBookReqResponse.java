/*
 * Holds the ChequeBookReq reply, a reference number, a message and a status flag, mapped to and
 * from JSON under matching keys. The status key here is requestStatus, not svcReqStatus.
 */
package com.brivibex.kmb.model.bankingchequebookreq;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

public class BankingChequeBookReqResponse implements MSFReqModel, MSFResModel {

    private String refNo;
    private String message;
    /**
     * After fromJSON this is never null: optBoolean yields false when requestStatus is missing or
     * not a boolean, so false cannot tell absence apart from refusal.
     */
    private Boolean requestStatus;

    @Override
    public MSFResModel fromJSON(JSONObject jsonObject) {
        refNo = jsonObject.optString("refNo");
        message = jsonObject.optString("message");
        requestStatus = jsonObject.optBoolean("requestStatus");
        return this;
    }

    public String getMessage() {
        return message;
    }

    public String getRefNo() {
        return refNo;
    }

    public Boolean getRequestStatus() {
        return requestStatus;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRefNo(String refNo) {
        this.refNo = refNo;
    }

    public void setRequestStatus(Boolean requestStatus) {
        this.requestStatus = requestStatus;
    }

    /**
     * Unset fields, for example a status that was never assigned, are dropped from the output
     * because put removes null values.
     */
    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("refNo", refNo);
        jsonObject.put("message", message);
        jsonObject.put("requestStatus", requestStatus);

        return jsonObject;
    }

}
