/*
 * Holds the reply to the DoPurchase call, which the request class names as its response type.
 * fromJSON fills the three fields from the reply body, and toJSONObject writes them back under the
 * same keys.
 */
package com.brivibex.kmb.model.investmentsdopurchase;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

public class InvestmentsDoPurchaseResponse implements MSFReqModel, MSFResModel {
    private String processDate;
    private String refNo;
    private Boolean transStatus;

    @Override
    public MSFResModel fromJSON(JSONObject json) {
        // A missing or non-boolean transStatus reads as false, so a false value here does not show
        // whether the key was present.
        transStatus=json.optBoolean("transStatus");
        processDate=json.optString("processDate");
        refNo=json.optString("refNo");

        return this;
    }

    public String getProcessDate() {
        return processDate;
    }

    public String getRefNo() {
        return refNo;
    }

    public Boolean getTransStatus() {
        return transStatus;
    }


    public void setProcessDate(String processDate) {
        this.processDate = processDate;
    }

    public void setRefNo(String refNo) {
        this.refNo = refNo;
    }

    public void setTransStatus(Boolean transStatus) {
        this.transStatus = transStatus;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json=new JSONObject();
        json.put("transStatus",transStatus);
        json.put("processDate",processDate);
        json.put("refNo",refNo);

        return json;
    }


}
