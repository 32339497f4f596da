/*
 * Carries the five totals from the MFAccountSummary service: totalDividend, totalUnrealizedGL,
 * totalRealizedGL, totalInvAmount and totalCurrValue, kept as uninterpreted strings. fromJSON
 * reads each one with optString, so an absent total becomes an empty string rather than null.
 * toJSONObject writes the fields back under the same keys and drops any field that is null. No
 * arithmetic or validation is applied to the values.
 */
package com.brivibex.kmb.model.investmentsmfaccountsummary;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings({"unused", "UnusedDeclaration", "FieldCanBeLocal", "SuspiciousToArrayCall", "StringBufferReplaceableByString", "ConstantConditions"})
public class InvestmentsMFAccountSummaryResponse implements MSFReqModel, MSFResModel {

    private String totalDividend;
    private String totalUnrealizedGL;
    private String totalRealizedGL;
    private String totalInvAmount;
    private String totalCurrValue;

    

	@Override
	public MSFResModel fromJSON(JSONObject json) {
        // Every field is overwritten on each call, so a reused instance never keeps a value from
        // an earlier reply.
        totalDividend = json.optString("totalDividend");
        totalUnrealizedGL = json.optString("totalUnrealizedGL");
        totalRealizedGL = json.optString("totalRealizedGL");
        totalInvAmount = json.optString("totalInvAmount");
        totalCurrValue = json.optString("totalCurrValue");
        return this;
    }

    public String getTotalCurrValue() {
        return totalCurrValue;
    }

    public String getTotalDividend() {
        return totalDividend;
    }

    public String getTotalInvAmount() {
        return totalInvAmount;
    }

    public String getTotalRealizedGL() {
        return totalRealizedGL;
    }

    public String getTotalUnrealizedGL() {
        return totalUnrealizedGL;
    }

    public void setTotalCurrValue(String val) {
        totalCurrValue = val;
    }

    public void setTotalDividend(String val) {
        totalDividend = val;
    }

    public void setTotalInvAmount(String val) {
        totalInvAmount = val;
    }

    public void setTotalRealizedGL(String val) {
        totalRealizedGL = val;
    }

    public void setTotalUnrealizedGL(String val) {
        totalUnrealizedGL = val;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = new JSONObject();
        // These are written one by one, so a null in one field drops only that key and leaves the
        // others in place.
        json.put("totalDividend", totalDividend);
        json.put("totalUnrealizedGL", totalUnrealizedGL);
        json.put("totalRealizedGL", totalRealizedGL);
        json.put("totalInvAmount", totalInvAmount);
        json.put("totalCurrValue", totalCurrValue);

        return json;
    }
}
