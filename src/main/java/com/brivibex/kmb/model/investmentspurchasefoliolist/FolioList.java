/*
 * Holds one folio option of the folio list response. It has five string fields (minimum amount,
 * amount multiples, folio number, cutoff time and scheme option) and a Boolean alreadyExist flag.
 * It converts these to and from a flat JSON object keyed by the field names, and the folio list
 * response calls fromJSON once for each object element it receives.
 */
package com.brivibex.kmb.model.investmentspurchasefoliolist;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

public class FolioList implements MSFReqModel, MSFResModel {
    // Response Attributes
    private String minAmount;
    private String amountMultiples;
    private String folioNo;
    private String cutoffTime;
    /**
     * Held as a Boolean object, so it is null until set. After fromJSON it is always true or
     * false.
     */
    private Boolean alreadyExist;
    private String schemeOption;

    public String getMinAmount() {
        return minAmount;
    }

    public String getAmountMultiples() {
        return amountMultiples;
    }

    public String getFolioNo() {
        return folioNo;
    }

    public String getCutoffTime() {
        return cutoffTime;
    }

    public Boolean getAlreadyExist() {
        return alreadyExist;
    }

    public String getSchemeOption() {
        return schemeOption;
    }

    public void setMinAmount(String minAmount) {
        this.minAmount = minAmount;
    }

    public void setAmountMultiples(String amountMultiples) {
        this.amountMultiples = amountMultiples;
    }

    public void setFolioNo(String folioNo) {
        this.folioNo = folioNo;
    }

    public void setCutoffTime(String cutoffTime) {
        this.cutoffTime = cutoffTime;
    }

    public void setAlreadyExist(Boolean alreadyExist) {
        this.alreadyExist = alreadyExist;
    }

    public void setSchemeOption(String schemeOption) {
        this.schemeOption = schemeOption;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject jObject = new JSONObject();
        // Request Attributes
        jObject.put("minAmount", this.minAmount);
        jObject.put("amountMultiples", this.amountMultiples);
        jObject.put("folioNo", this.folioNo);
        jObject.put("cutoffTime", this.cutoffTime);
        // A null field, including alreadyExist before it is set, is left out of the object because
        // put with a null value removes the key.
        jObject.put("alreadyExist", this.alreadyExist);
        jObject.put("schemeOption", this.schemeOption);

        return jObject;
    }

    @Override
    public MSFResModel fromJSON(JSONObject jObject) {
        // Response Attributes
        this.minAmount = jObject.optString("minAmount");
        // Each string field becomes "" when its key is absent. Amounts and times stay strings, and
        // no numeric or time parsing happens here.
        this.amountMultiples = jObject.optString("amountMultiples");
        this.folioNo = jObject.optString("folioNo");
        this.cutoffTime = jObject.optString("cutoffTime");
        // optBoolean gives false when the key is absent or its value cannot be read as a boolean,
        // so a response without the flag reads as false.
        this.alreadyExist = jObject.optBoolean("alreadyExist");
        this.schemeOption = jObject.optString("schemeOption");

        return this;
    }
}
