/*
 * Holds the DoRedemption reply. fromJSON reads processDate, refNo and redeemStatus from the body,
 * and toJSONObject writes them back under the same keys, leaving out any that are null.
 */
package com.brivibex.kmb.model.investmentsdoredemption;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

public class InvestmentsDoRedemptionResponse implements MSFReqModel, MSFResModel {
    private String processDate;
    /**
     * Boxed, so it is null only until fromJSON or the setter assigns it.
     */
    private Boolean redeemStatus;
    private String refNo;


    @Override
    public MSFResModel fromJSON(JSONObject json) {
        processDate=json.optString("processDate");
        refNo=json.optString("refNo");
        // redeemStatus becomes false when the key is absent or not a boolean, and the two strings
        // become empty rather than null.
        redeemStatus=json.optBoolean("redeemStatus");
        return this;
    }

    public String getProcessDate() {
        return processDate;
    }

    public Boolean getRedeemStatus() {
        return redeemStatus;
    }

    public String getRefNo() {
        return refNo;
    }

    public void setProcessDate(String processDate) {
        this.processDate = processDate;
    }

    public void setRedeemStatus(Boolean redeemStatus) {
        this.redeemStatus = redeemStatus;
    }

    public void setRefNo(String refNo) {
        this.refNo = refNo;
    }


    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json=new JSONObject();
        json.put("processDate",processDate);
        json.put("refNo",refNo);
        json.put("redeemStatus",redeemStatus);
        return json;
    }


}
