/*
 * Holds the limits section of the CCCurrentStmt reply: total and available amounts for credit and
 * cash, all as strings. It is filled by fromJSON from that nested object and serialized back by
 * toJSONObject with the same four keys; no arithmetic or comparison between the limits happens
 * here.
 */
package com.brivibex.kmb.model.creditcardcccurrentstmt;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

public class Limits implements MSFReqModel, MSFResModel {

    private String availCashLimit;
    private String availCreditLimit;
    private String totalCashLimit;
    private String totalCreditLimit;

    /**
     * Absent keys become "", and numeric JSON values become their text, so an integer 20000 under
     * totalCreditLimit is stored as "20000".
     */
    @Override
    public MSFResModel fromJSON(JSONObject jsonObject) {
        totalCashLimit = jsonObject.optString("totalCashLimit");
        totalCreditLimit = jsonObject.optString("totalCreditLimit");
        availCreditLimit = jsonObject.optString("availCreditLimit");
        availCashLimit = jsonObject.optString("availCashLimit");
        return this;
    }

    public String getAvailCashLimit() {
        return availCashLimit;
    }

    public String getAvailCreditLimit() {
        return availCreditLimit;
    }

    public String getTotalCashLimit() {
        return totalCashLimit;
    }

    public String getTotalCreditLimit() {
        return totalCreditLimit;
    }

    public void setAvailCashLimit(String availCashLimit) {
        this.availCashLimit = availCashLimit;
    }

    public void setAvailCreditLimit(String availCreditLimit) {
        this.availCreditLimit = availCreditLimit;
    }

    public void setTotalCashLimit(String totalCashLimit) {
        this.totalCashLimit = totalCashLimit;
    }

    public void setTotalCreditLimit(String totalCreditLimit) {
        this.totalCreditLimit = totalCreditLimit;
    }

    /**
     * Any field still null is omitted by put, so an unparsed instance produces {}.
     */
    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("totalCashLimit", totalCashLimit);
        jsonObject.put("totalCreditLimit", totalCreditLimit);
        jsonObject.put("availCreditLimit", availCreditLimit);
        jsonObject.put("availCashLimit", availCashLimit);
        return jsonObject;
    }
}
