/*
 * Holds one investment account entry (account number, type and risk profile) and converts it both
 * ways between these fields and a flat JSON object with the keys invAccNo, invAccType and
 * riskProfile. The account-list response builds one of these for each array element through
 * fromJSON.
 */
package com.brivibex.kmb.model.investmentspurchaseinvaccountlist;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountList implements MSFReqModel, MSFResModel {

    @Override
    public MSFResModel fromJSON(JSONObject response) {

        // optString gives an empty string for a missing key, so a parsed entry holds no null in
        // these fields.
        invAccNo = response.optString("invAccNo");
        riskProfile = response.optString("riskProfile");
        invAccType = response.optString("invAccType");

        return this;
    }

    private String invAccNo;

    private String invAccType;

    private String riskProfile;

    public String getInvAccNo() {
        return invAccNo;
    }

    public String getInvAccType() {
        return invAccType;
    }

    public String getRiskProfile() {
        return riskProfile;
    }

    public void setInvAccNo(String invAccNo) {
        this.invAccNo = invAccNo;
    }

    public void setInvAccType(String invAccType) {
        this.invAccType = invAccType;
    }

    public void setRiskProfile(String riskProfile) {
        this.riskProfile = riskProfile;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {

        // A field left null by the setters drops out of the output, because put with a null value
        // stores no key.
        JSONObject reqJSON = new JSONObject();
        reqJSON.put("invAccNo", invAccNo);
        reqJSON.put("riskProfile", riskProfile);
        reqJSON.put("invAccType", invAccType);


        return reqJSON;
    }
}
