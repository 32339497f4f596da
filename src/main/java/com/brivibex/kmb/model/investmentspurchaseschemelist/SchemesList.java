/*
 * Holds one scheme from the scheme-list reply: name, suitablity, ID, option and a list of
 * dividendType strings. fromJSON fills the four text fields with optString and copies the
 * dividendType array element by element. toJSONObject writes the same five keys back out.
 */
package com.brivibex.kmb.model.investmentspurchaseschemelist;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SchemesList implements MSFReqModel, MSFResModel {

    @Override
    public MSFResModel fromJSON(JSONObject response) throws JSONException {

        // These keys, including the spelling suitablity, must match the reply exactly, or
        // optString quietly yields an empty string.
        schemeName = response.optString("schemeName");
        suitablity = response.optString("suitablity");
        schemeID = response.optString("schemeID");
        schemeOption = response.optString("schemeOption");

        // A missing dividendType key leaves the current list, which is empty by default. A present
        // value that is not an array makes getJSONArray throw JSONException, which fromJSON passes
        // to its caller.
        if (response.has("dividendType")) {
            JSONArray dividendTypeArr = response.getJSONArray("dividendType");
            dividendType = new ArrayList<String>(dividendTypeArr.length());
            for (int i = 0; i < dividendTypeArr.length(); i++) {
                Object obj = dividendTypeArr.get(i);

                // Each element must already be a string, since it is cast directly.
                dividendType.add((java.lang.String) obj);
            }
        }

        return this;
    }

    private String schemeName;

    private String suitablity;

    private String schemeID;

    private String schemeOption;

    private List<String> dividendType = new ArrayList<>();

    public List<String> getDividendType() {
        return dividendType;
    }

    public String getSchemeID() {
        return schemeID;
    }

    public String getSchemeName() {
        return schemeName;
    }

    public String getSchemeOption() {
        return schemeOption;
    }

    public String getSuitablity() {
        return suitablity;
    }

    public void setDividendType(List<String> dividendType) {
        this.dividendType = dividendType;
    }

    public void setSchemeID(String schemeID) {
        this.schemeID = schemeID;
    }

    public void setSchemeName(String schemeName) {
        this.schemeName = schemeName;
    }

    public void setSchemeOption(String schemeOption) {
        this.schemeOption = schemeOption;
    }

    public void setSuitablity(String suitablity) {
        this.suitablity = suitablity;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {

        JSONObject reqJSON = new JSONObject();
        reqJSON.put("schemeName", schemeName);
        reqJSON.put("suitablity", suitablity);
        reqJSON.put("schemeID", schemeID);
        reqJSON.put("schemeOption", schemeOption);

        // Strings are not MSFReqModel instances, so each dividend type goes into the array
        // unchanged, and an empty list still writes the key as an empty array.
        JSONArray dividendType = new JSONArray();
        for (Object obj : this.dividendType) {
            if (obj instanceof MSFReqModel) {
                dividendType.put(((MSFReqModel) obj).toJSONObject());
            } else {
                dividendType.put(obj);
            }
        }
        reqJSON.put("dividendType", dividendType);


        return reqJSON;
    }
}
