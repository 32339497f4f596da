/*
 * Holds the two-field reply of the 1.0.1 FundTransfer call: fromJSON fills it, the getters read
 * it, and toJSONObject writes the same two keys back.
 */
package com.brivibex.kmb.model.bankingfundtransfer101;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
* Custom Response class for BankingFundTransfer101Response.
*/
public class BankingFundTransfer101Response implements MSFReqModel, MSFResModel {
    // Response params
    private Boolean transStatus;

    private String refNo;

    @Override
    public MSFResModel fromJSON(JSONObject object) {
        // A missing key gives false and an empty string, so transStatus is never null after
        // fromJSON even though it is a boxed Boolean.
        this.transStatus = object.optBoolean("transStatus");
        this.refNo = object.optString("refNo");
        return this;
    }

    public String getRefNo() {
        return refNo;
    }

    public Boolean getTransStatus() {
        return transStatus;
    }

    public void setRefNo(String refNo) {
        this.refNo = refNo;
    }

    public void setTransStatus(Boolean transStatus) {
        this.transStatus = transStatus;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject object = new JSONObject();
        object.put("transStatus", this.transStatus);
        object.put("refNo", this.refNo);
        return object;
    }
}
