/*
 * Holds the folio list service result, which is a list of FolioList entries plus one existingFolio
 * string, and converts both to and from JSON. fromJSON rebuilds the list from the "folioList"
 * array, one FolioList for each object element, and then reads existingFolio. toJSONObject writes
 * the list as an array of nested objects, followed by the existingFolio key.
 */
package com.brivibex.kmb.model.investmentspurchasefoliolist;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InvestmentsPurchaseFolioListResponse implements MSFReqModel, MSFResModel {
    // Response Attributes
    private List<FolioList> folioList = new ArrayList<FolioList>();
    private String existingFolio;

    public List<FolioList> getFolioList() {
        return folioList;
    }

    public String getExistingFolio() {
        return existingFolio;
    }

    public void setFolioList(List<FolioList> folioList) {
        this.folioList = folioList;
    }

    public void setExistingFolio(String existingFolio) {
        this.existingFolio = existingFolio;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject jObject = new JSONObject();
        // Request Attributes
        JSONArray folioListArr = new JSONArray();
        // FolioList entries implement MSFReqModel and become nested objects, and anything else is
        // put into the array as it is. An empty list writes an empty array.
        for (Object obj : folioList) {
            if (obj instanceof MSFReqModel) {
                folioListArr.put(((MSFReqModel) obj).toJSONObject());
            }
            else {
                folioListArr.put(obj);
            }
        }
        jObject.put("folioList", folioListArr);

        jObject.put("existingFolio", this.existingFolio);

        return jObject;
    }

    @Override
    public MSFResModel fromJSON(JSONObject jObject) throws JSONException {
        // Response Attributes
        if (jObject.has("folioList")) {
            // getJSONArray throws JSONException if the value is not an array. When the key is
            // absent, the block is skipped and the current list, which starts empty, is kept.
            JSONArray folioListJArr = jObject.getJSONArray("folioList");
            // A new list sized to the array replaces the old one, so repeated parsing does not add
            // duplicates.
            folioList = new ArrayList<FolioList>(folioListJArr.length());
            FolioList folioListObj = null;

            for (int i = 0; i < folioListJArr.length(); i++) {
                Object arrVal = folioListJArr.get(i);
                if (arrVal instanceof JSONObject) {
                    folioListObj = new FolioList();
                    folioListObj.fromJSON((JSONObject) arrVal);
                    folioList.add(folioListObj);
                }
                else {
                    folioList.add((FolioList) arrVal);
                }
            }
        }

        // Read whether or not folioList was present. An absent key gives "", while toJSONObject
        // leaves the key out when the field is null.
        this.existingFolio = jObject.optString("existingFolio");

        return this;
    }
}
