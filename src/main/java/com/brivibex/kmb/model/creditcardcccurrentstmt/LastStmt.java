/*
 * Holds the lastStmt section of the CCCurrentStmt reply as five string fields. They are filled
 * from JSON by fromJSON and written back under the same keys by toJSONObject; no amount or date is
 * parsed or checked here.
 */
package com.brivibex.kmb.model.creditcardcccurrentstmt;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

public class LastStmt implements MSFReqModel, MSFResModel {

    private String currStmtPay;
    private String minAmtDue;
    private String pmtDueDate;
    private String remainingDue;
    private String totalOutstanding;

    /**
     * optString turns a JSON number into text, so an integer 1500 under minAmtDue becomes "1500",
     * and a missing key becomes "". Values arrive exactly as the server formats them.
     */
    @Override
    public MSFResModel fromJSON(JSONObject jsonObject) {
        minAmtDue = jsonObject.optString("minAmtDue");
        totalOutstanding = jsonObject.optString("totalOutstanding");
        pmtDueDate = jsonObject.optString("pmtDueDate");
        remainingDue = jsonObject.optString("remainingDue");
        currStmtPay = jsonObject.optString("currStmtPay");
        return this;
    }

    public String getCurrStmtPay() {
        return currStmtPay;
    }

    public String getMinAmtDue() {
        return minAmtDue;
    }

    public String getPmtDueDate() {
        return pmtDueDate;
    }

    public String getRemainingDue() {
        return remainingDue;
    }

    public String getTotalOutstanding() {
        return totalOutstanding;
    }

    public void setCurrStmtPay(String currStmtPay) {
        this.currStmtPay = currStmtPay;
    }

    public void setMinAmtDue(String minAmtDue) {
        this.minAmtDue = minAmtDue;
    }

    public void setPmtDueDate(String pmtDueDate) {
        this.pmtDueDate = pmtDueDate;
    }

    public void setRemainingDue(String remainingDue) {
        this.remainingDue = remainingDue;
    }

    public void setTotalOutstanding(String totalOutstanding) {
        this.totalOutstanding = totalOutstanding;
    }

    /**
     * Builds a new object each call. Null fields are left out rather than sent as null, so an
     * instance with only minAmtDue set gives a single-key object.
     */
    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("minAmtDue", minAmtDue);
        jsonObject.put("totalOutstanding", totalOutstanding);
        jsonObject.put("pmtDueDate", pmtDueDate);
        jsonObject.put("remainingDue", remainingDue);
        jsonObject.put("currStmtPay", currStmtPay);
        return jsonObject;
    }
}
