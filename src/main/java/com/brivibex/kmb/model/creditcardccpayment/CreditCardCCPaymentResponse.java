/*
 * Reads the CCPayment reply into three values, a transaction status flag, a reference number and
 * an available balance, and can write them back under the same keys.
 */
package com.brivibex.kmb.model.creditcardccpayment;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

public class CreditCardCCPaymentResponse implements MSFReqModel, MSFResModel {
    @Override
    public MSFResModel fromJSON(JSONObject in) {
        // optBoolean returns false when the key is missing or the value is not a boolean or a
        // "true"/"false" string, so after parsing transStatus is never null.
        this.transStatus = in.optBoolean("transStatus");
        this.refNo = in.optString("refNo");
        // A missing refNo or availBal is stored as an empty string, not null.
        this.availBal = in.optString("availBal");

        return this;
    }

    private Boolean transStatus;
    public Boolean getTransStatus() {
        return transStatus;
    }

    public void setTransStatus(Boolean in) {
        transStatus = in;
    }


    private String refNo;
    public String getRefNo() {
        return refNo;
    }

    public void setRefNo(String in) {
        refNo = in;
    }


    private String availBal;
    public String getAvailBal() {
        return availBal;
    }

    public void setAvailBal(String in) {
        availBal = in;
    }


    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject out = new JSONObject();
        out.put("transStatus", this.transStatus);
        out.put("refNo", this.refNo);
        out.put("availBal", this.availBal);

        return out;
    }

}
