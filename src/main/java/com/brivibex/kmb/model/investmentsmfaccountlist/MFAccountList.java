/*
 * Holds one account row with shortName, invAmount and accNo, all kept as strings exactly as
 * received. fromJSON uses optString, so a missing key becomes an empty string. toJSONObject leaves
 * out any field that is still null, which is the case for an instance that was never parsed or
 * set.
 */
package com.brivibex.kmb.model.investmentsmfaccountlist;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings({"unused", "UnusedDeclaration", "FieldCanBeLocal", "StringBufferReplaceableByString"})
public class MFAccountList implements MSFReqModel, MSFResModel {

    private String shortName;
    private String invAmount;
    private String accNo;

    @Override
	public MSFResModel fromJSON(JSONObject json) {
        shortName = json.optString("shortName");
        // The amount stays text, because no numeric parsing or formatting happens in this class.
        invAmount = json.optString("invAmount");
        accNo = json.optString("accNo");
        return this;
    }

    public String getAccNo() {
        return accNo;
    }

    public String getInvAmount() {
        return invAmount;
    }

    public String getShortName() {
        return shortName;
    }

    public void setAccNo(String val) {
        accNo = val;
    }

    public void setInvAmount(String val) {
        invAmount = val;
    }

    public void setShortName(String val) {
        shortName = val;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("shortName", shortName);
        json.put("invAmount", invAmount);
        json.put("accNo", accNo);
        return json;
    }
}
