/*
 * Holds one scheme row inside a SchemeList4Tab group. The row carries schemeName, redeemableUnits,
 * folioNo, currValue, invAccNo, totalUnits and schemeID, all as strings with no parsing of units
 * or values. fromJSON reads each key with optString, so an absent key becomes an empty string and
 * every field is overwritten on every call. toJSONObject writes the same seven keys back and omits
 * any field left null. folioNo and invAccNo are stored per row, independent of the folioNo held on
 * the enclosing group.
 */
package com.brivibex.kmb.model.investmentsmfholdings4tab;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings({"unused", "UnusedDeclaration", "FieldCanBeLocal", "StringBufferReplaceableByString"})
public class SchemeList implements MSFReqModel, MSFResModel {

    private String schemeName;
    private String redeemableUnits;
    private String folioNo;
    private String currValue;
    private String invAccNo;
    private String totalUnits;
    private String schemeID;

    @Override
	public MSFResModel fromJSON(JSONObject json) {
        // The key names used here must match those in toJSONObject, or a parse-then-write round
        // trip would lose fields.
        schemeName = json.optString("schemeName");
        redeemableUnits = json.optString("redeemableUnits");
        folioNo = json.optString("folioNo");
        currValue = json.optString("currValue");
        // Read from this row's own JSON, not copied from the request's invAccNo.
        invAccNo = json.optString("invAccNo");
        totalUnits = json.optString("totalUnits");
        schemeID = json.optString("schemeID");
        return this;
    }

    public String getCurrValue() {
        return currValue;
    }

    public String getFolioNo() {
        return folioNo;
    }

    public String getInvAccNo() {
        return invAccNo;
    }

    public String getRedeemableUnits() {
        return redeemableUnits;
    }

    public String getSchemeID() {
        return schemeID;
    }

    public String getSchemeName() {
        return schemeName;
    }

    public String getTotalUnits() {
        return totalUnits;
    }

    public void setCurrValue(String val) {
        currValue = val;
    }

    public void setFolioNo(String val) {
        folioNo = val;
    }

    public void setInvAccNo(String val) {
        invAccNo = val;
    }

    public void setRedeemableUnits(String val) {
        redeemableUnits = val;
    }

    public void setSchemeID(String val) {
        schemeID = val;
    }

    public void setSchemeName(String val) {
        schemeName = val;
    }

    public void setTotalUnits(String val) {
        totalUnits = val;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        // Output order has no effect, because the result is a JSON object keyed by name.
        JSONObject json = new JSONObject();
        json.put("schemeName", schemeName);
        json.put("redeemableUnits", redeemableUnits);
        json.put("folioNo", folioNo);
        json.put("currValue", currValue);
        json.put("invAccNo", invAccNo);
        json.put("totalUnits", totalUnits);
        json.put("schemeID", schemeID);
        return json;
    }
}
