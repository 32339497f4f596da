/*
 * Holds the result of a merchant payment call, a status flag and a reference number, and maps them
 * to and from the JSON keys "transStatus" and "refNo".
 */
package com.brivibex.kbank.apptoapp.model.apptoappgetmsmerchantpayment100;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

public class ApptoAppGetMSMerchantPayment100Response implements MSFReqModel, MSFResModel {

    private Boolean transStatus;
    public Boolean getTransStatus() {
        return transStatus;
    }

    public void setTransStatus(Boolean transStatus) {
        this.transStatus = transStatus;
    }

    private String refNo;
    public String getRefNo() {
        return refNo;
    }

    public void setRefNo(String refNo) {
        this.refNo = refNo;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("transStatus",transStatus);
        jsonObject.put("refNo",refNo);
        return jsonObject;
    }

    @Override
    public MSFResModel fromJSON(JSONObject object) {
        // optBoolean gives false for an absent key, so transStatus is never null after this call;
        // a missing refNo becomes "".
        transStatus = object.optBoolean("transStatus");
        refNo = object.optString("refNo");
        return this;
    }
}
