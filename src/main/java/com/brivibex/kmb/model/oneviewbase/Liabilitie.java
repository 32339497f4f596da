/*
 * Holds one entry of the liabilities section of the OneView Base response: eleven string fields
 * for outstanding amounts, their dates, a currency and a total, each mapped to a JSON key of the
 * same spelling. OneViewBaseResponse.fromJSON creates one instance per object in the "liabilities"
 * array and serializes each one back through toJSONObject. Amounts and dates are kept as the text
 * received and are neither parsed nor checked against totalLiabilities.
 */
package com.brivibex.kmb.model.oneviewbase;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

public class Liabilitie implements MSFReqModel, MSFResModel {
    /**
     * The stem Outstding appears in the JSON keys as well as the field names; fromJSON and
     * toJSONObject use the same strings, so any change to a key has to be made in both methods.
     */
    private String CCOutstding;
    private String CCOutstdingDate;
    private String LoanOutstding;
    private String autoLoanOutstding;
    private String autoLoanOutstdingDate;
    private String curr;
    private String homeLoanOutstding;
    private String homeLoanOutstdingDate;
    private String personalLoanOutstding;
    private String personalLoanOutstdingDate;
    private String totalLiabilities;

    @Override
    public MSFResModel fromJSON(JSONObject object) {
        // Each optString call returns an empty string for an absent key, so every field ends up
        // non-null, and values from an earlier parse are replaced rather than kept.
        this.LoanOutstding = object.optString("LoanOutstding");
        this.autoLoanOutstding = object.optString("autoLoanOutstding");
        this.CCOutstding = object.optString("CCOutstding");
        this.CCOutstdingDate = object.optString("CCOutstdingDate");
        this.personalLoanOutstding = object.optString("personalLoanOutstding");
        this.personalLoanOutstdingDate = object.optString("personalLoanOutstdingDate");
        this.totalLiabilities = object.optString("totalLiabilities");
        this.autoLoanOutstdingDate = object.optString("autoLoanOutstdingDate");
        this.homeLoanOutstding = object.optString("homeLoanOutstding");
        this.homeLoanOutstdingDate = object.optString("homeLoanOutstdingDate");
        this.curr = object.optString("curr");
        return this;
    }

    /**
     * The accessors below read or replace a single field with no conversion; only a setter can
     * leave a field null.
     */
    public String getAutoLoanOutstding() {
        return this.autoLoanOutstding;
    }

    public String getAutoLoanOutstdingDate() {
        return this.autoLoanOutstdingDate;
    }

    public String getCCOutstding() {
        return this.CCOutstding;
    }

    public String getCCOutstdingDate() {
        return this.CCOutstdingDate;
    }

    public String getCurr() {
        return this.curr;
    }

    public String getHomeLoanOutstding() {
        return this.homeLoanOutstding;
    }

    public String getHomeLoanOutstdingDate() {
        return this.homeLoanOutstdingDate;
    }

    public String getLoanOutstding() {
        return this.LoanOutstding;
    }

    public String getPersonalLoanOutstding() {
        return this.personalLoanOutstding;
    }

    public String getPersonalLoanOutstdingDate() {
        return this.personalLoanOutstdingDate;
    }

    public String getTotalLiabilities() {
        return this.totalLiabilities;
    }

    public void setAutoLoanOutstding(String autoLoanOutstding) {
        this.autoLoanOutstding = autoLoanOutstding;
    }

    public void setAutoLoanOutstdingDate(String autoLoanOutstdingDate) {
        this.autoLoanOutstdingDate = autoLoanOutstdingDate;
    }

    public void setCCOutstding(String value) {
        this.CCOutstding = value;
    }

    public void setCCOutstdingDate(String value) {
        this.CCOutstdingDate = value;
    }

    public void setCurr(String curr) {
        this.curr = curr;
    }

    public void setHomeLoanOutstding(String homeLoanOutstding) {
        this.homeLoanOutstding = homeLoanOutstding;
    }

    public void setHomeLoanOutstdingDate(String homeLoanOutstdingDate) {
        this.homeLoanOutstdingDate = homeLoanOutstdingDate;
    }

    public void setLoanOutstding(String value) {
        this.LoanOutstding = value;
    }

    public void setPersonalLoanOutstding(String personalLoanOutstding) {
        this.personalLoanOutstding = personalLoanOutstding;
    }

    public void setPersonalLoanOutstdingDate(String personalLoanOutstdingDate) {
        this.personalLoanOutstdingDate = personalLoanOutstdingDate;
    }

    public void setTotalLiabilities(String totalLiabilities) {
        this.totalLiabilities = totalLiabilities;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        // Mirrors the eleven keys read in fromJSON, so the output parses back into the same field
        // values. put drops any key whose field is null instead of writing it, so such a field
        // would return as an empty string after a round trip.
        JSONObject object = new JSONObject();
        object.put("LoanOutstding", this.LoanOutstding);
        object.put("autoLoanOutstding", this.autoLoanOutstding);
        object.put("CCOutstding", this.CCOutstding);
        object.put("CCOutstdingDate", this.CCOutstdingDate);
        object.put("personalLoanOutstding", this.personalLoanOutstding);
        object.put("personalLoanOutstdingDate", this.personalLoanOutstdingDate);
        object.put("totalLiabilities", this.totalLiabilities);
        object.put("autoLoanOutstdingDate", this.autoLoanOutstdingDate);
        object.put("homeLoanOutstding", this.homeLoanOutstding);
        object.put("homeLoanOutstdingDate", this.homeLoanOutstdingDate);
        object.put("curr", this.curr);
        return object;
    }
}
