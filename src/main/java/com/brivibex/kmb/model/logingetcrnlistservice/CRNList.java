/*
 * Holds one entry of the GetCRNListService reply: a masked and a full CRN, a regkey, an alias and
 * two flags, converted to and from JSON under the same key names. LoginGetCRNListServiceResponse
 * builds one of these per array element through fromJSON and writes them back out through
 * toJSONObject.
 */
package com.brivibex.kmb.model.logingetcrnlistservice;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

public class CRNList implements MSFReqModel, MSFResModel
{

    private String maskedCRN;
    private String regkey;
    private String CRN;
    private String CRNAlias;
    /**
     * The flags are boxed, so they stay null until set or read, and toJSONObject then omits them
     * because a null put removes the key.
     */
    private Boolean isLoggedIn;
    private Boolean isPrimary;

    @Override
    public JSONObject toJSONObject() throws JSONException
    {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("maskedCRN", maskedCRN);
        jsonObject.put("regkey", regkey);
        jsonObject.put("CRN", CRN);
        jsonObject.put("CRNAlias", CRNAlias);
        jsonObject.put("isLoggedIn", isLoggedIn);
        jsonObject.put("isPrimary", isPrimary);
        return jsonObject;
    }

    @Override
    public MSFResModel fromJSON(JSONObject jsonObject)
    {

            maskedCRN = jsonObject.optString("maskedCRN");
            regkey = jsonObject.optString("regkey");
            CRN = jsonObject.optString("CRN");
            CRNAlias = jsonObject.optString("CRNAlias");
            // optBoolean gives false for a missing or unparseable value. A flag left null is
            // therefore dropped by toJSONObject and comes back as false, not null, after a round
            // trip.
            isLoggedIn = jsonObject.optBoolean("isLoggedIn");
            isPrimary = jsonObject.optBoolean("isPrimary");
            return this;
    }

    public String getMaskedCRN() {
        return maskedCRN;
    }

    public void setMaskedCRN(String maskedCRN) {
        this.maskedCRN = maskedCRN;
    }


    public String getRegkey() {
        return regkey;
    }

    public void setRegkey(String regkey) {
        this.regkey = regkey;
    }


    public String getCRN() {
        return CRN;
    }

    public void setCRN(String CRN) {
        this.CRN = CRN;
    }


    public String getCRNAlias() {
        return CRNAlias;
    }

    public void setCRNAlias(String CRNAlias) {
        this.CRNAlias = CRNAlias;
    }


    public Boolean getIsLoggedIn() {
        return isLoggedIn;
    }

    public void setIsLoggedIn(Boolean isLoggedIn) {
        this.isLoggedIn = isLoggedIn;
    }


    public Boolean getIsPrimary() {
        return isPrimary;
    }

    public void setIsPrimary(Boolean isPrimary) {
        this.isPrimary = isPrimary;
    }



}
