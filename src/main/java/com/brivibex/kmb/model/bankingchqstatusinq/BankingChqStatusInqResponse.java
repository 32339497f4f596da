/*
 * Holds the ChqStatusInq reply: cheque status, date, reference number and reason, all kept as
 * plain strings. fromJSON reads them, and toJSONObject writes them back under the same keys.
 */
package com.brivibex.kmb.model.bankingchqstatusinq;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

public class BankingChqStatusInqResponse implements MSFReqModel, MSFResModel {

    private String chqStatus;
    /**
     * Stored exactly as received, with no parsing or format check, so callers must interpret the
     * string themselves.
     */
    private String date;
    private String refNo;
    private String reason;

    /**
     * Every field goes through optString, so after parsing none of the four is null even when the
     * reply omits it.
     */
    @Override
    public MSFResModel fromJSON(JSONObject jsonObject) {
        chqStatus = jsonObject.optString("chqStatus");
        date = jsonObject.optString("date");
        refNo = jsonObject.optString("refNo");
        reason = jsonObject.optString("reason");
        return this;
    }

    public String getChqStatus() {
        return chqStatus;
    }

    public String getDate() {
        return date;
    }

    public String getReason() {
        return reason;
    }

    public String getRefNo() {
        return refNo;
    }

    public void setChqStatus(String chqStatus) {
        this.chqStatus = chqStatus;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setRefNo(String refNo) {
        this.refNo = refNo;
    }

    /**
     * A field that is still null, for instance one set to null through its setter, is left out of
     * the output because put removes null values.
     */
    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("chqStatus", chqStatus);
        jsonObject.put("date", date);
        jsonObject.put("refNo", refNo);
        jsonObject.put("reason", reason);

        return jsonObject;
    }

}
