/*
 * One account entry in the CRN list returned by Login/CRNStatus 1.0.1. It holds the CRN with its
 * masked form and alias, a corporate name, a registration key, a UPI alias and three flags.
 * LoginCRNStatus101Response creates an instance for each JSON object in its CRNList array and
 * fills it through fromJSON. toJSONObject writes the same keys back when that response is
 * serialized again.
 */
package com.brivibex.kmb.model.logincrnstatus101;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

public class CRNList implements MSFReqModel, MSFResModel
{
    private String corpName;
    private Boolean isCorpUser;
    private String regkey;
    private String upiAliase;
    private Boolean isLoggedIn;
    private String maskedCRN;
    private String CRNAlias;
    private String CRN;
    private Boolean isPrimary;

    /**
     * The no-argument constructor is what LoginCRNStatus101Response calls before fromJSON fills
     * the fields.
     */
    public CRNList() {

    }
    
    /**
     * Every key is read with an opt method, so a missing or mistyped key never throws here:
     * strings fall back to "" and flags to false. Keys are case-sensitive, and this entry reads
     * "regkey" while the response classes read "registrationKey".
     */
    @Override
    public MSFResModel fromJSON(JSONObject resJSONObj) {
        /*  JSON to Objects  */
        this.corpName = resJSONObj.optString("corpName");
        // After parsing, the three Boolean flags are never null, but on a fresh instance they are
        // null and unboxing them throws.
        this.isCorpUser = resJSONObj.optBoolean("isCorpUser");
        this.regkey = resJSONObj.optString("regkey");
        this.upiAliase = resJSONObj.optString("upiAliase");
        this.isLoggedIn = resJSONObj.optBoolean("isLoggedIn");
        this.maskedCRN = resJSONObj.optString("maskedCRN");
        this.CRNAlias = resJSONObj.optString("CRNAlias");
        this.CRN = resJSONObj.optString("CRN");
        this.isPrimary = resJSONObj.optBoolean("isPrimary");

        /*  Return this instance for chaining   */
        return this;
    }



    public String getCRN() {
        return this.CRN;
    }

    public void setCRN(String CRN) {
        this.CRN = CRN;
    }

    public String getCRNAlias() {
        return this.CRNAlias;
    }

    public void setCRNAlias(String CRNAlias) {
        this.CRNAlias = CRNAlias;
    }

    public String getCorpName() {
        return this.corpName;
    }

    public void setCorpName(String corpName) {
        this.corpName = corpName;
    }

    public Boolean getIsCorpUser() {
        return this.isCorpUser;
    }

    public void setIsCorpUser(Boolean isCorpUser) {
        this.isCorpUser = isCorpUser;
    }

    public Boolean getIsLoggedIn() {
        return this.isLoggedIn;
    }

    public void setIsLoggedIn(Boolean isLoggedIn) {
        this.isLoggedIn = isLoggedIn;
    }

    public Boolean getIsPrimary() {
        return this.isPrimary;
    }

    public void setIsPrimary(Boolean isPrimary) {
        this.isPrimary = isPrimary;
    }

    public String getMaskedCRN() {
        return this.maskedCRN;
    }

    public void setMaskedCRN(String maskedCRN) {
        this.maskedCRN = maskedCRN;
    }

    public String getRegkey() {
        return this.regkey;
    }

    public void setRegkey(String regkey) {
        this.regkey = regkey;
    }

    public String getUpiAliase() {
        return this.upiAliase;
    }

    public void setUpiAliase(String upiAliase) {
        this.upiAliase = upiAliase;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        /*  Objects to JSON  */
        JSONObject resJSONObj = new JSONObject();
        // Fields still null are dropped by put, so an instance that was never parsed or set
        // serializes to an empty object.
        resJSONObj.put("corpName",corpName);
        resJSONObj.put("isCorpUser",isCorpUser);
        resJSONObj.put("regkey",regkey);
        resJSONObj.put("upiAliase",upiAliase);
        resJSONObj.put("isLoggedIn",isLoggedIn);
        resJSONObj.put("maskedCRN",maskedCRN);
        resJSONObj.put("CRNAlias",CRNAlias);
        resJSONObj.put("CRN",CRN);
        resJSONObj.put("isPrimary",isPrimary);

        return  resJSONObj;

    }
}
