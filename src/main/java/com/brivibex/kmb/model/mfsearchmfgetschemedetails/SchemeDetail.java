/*
 * Holds the details of one scheme: its ID, a list of NavList entries and a list of ChartData
 * entries. fromJSON reads the navList and chartData arrays separately, building an item from each
 * JSON object element. toJSONObject writes both lists back as arrays along with schemeID, so the
 * two methods use the same three keys.
 */
package com.brivibex.kmb.model.mfsearchmfgetschemedetails;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SchemeDetail implements MSFReqModel, MSFResModel {
    private List<ChartData> chartData;
    private List<NavList> navList;
    private String schemeID;

    /**
     * Both lists start empty, so toJSONObject can iterate them even when a reply leaves out either
     * array.
     */
    public SchemeDetail() {
        this.navList = new ArrayList();
        this.chartData = new ArrayList();
    }

    public MSFResModel fromJSON(JSONObject jsonObject) throws JSONException {
        NavList navListItem;
        int i;
        // A present navList replaces the old list with one sized to the array; an absent key
        // leaves the existing list, which is empty after construction, untouched.
        if (jsonObject.has("navList")) {
            JSONArray navArray = jsonObject.getJSONArray("navList");
            int length = navArray.length();
            this.navList = new ArrayList(length);
            for (int i2 = 0; i2 < length; i2++) {
                Object obj = navArray.get(i2);
                if (obj instanceof JSONObject) {
                    navListItem = new NavList();
                    navListItem.fromJSON((JSONObject) obj);
                    this.navList.add(navListItem);
                } else {
                    this.navList.add((NavList) obj);
                }
            }
        }
        ChartData chartDataItem;
        // Parsed the same way as navList, but each object becomes a ChartData filled by its own
        // fromJSON.
        if (jsonObject.has("chartData")) {
            JSONArray chartArray = jsonObject.getJSONArray("chartData");
            int chartLength = chartArray.length();
            this.chartData = new ArrayList(chartLength);
            for (i = 0; i < chartLength; i++) {
                Object chartObj = chartArray.get(i);
                if (chartObj instanceof JSONObject) {
                    chartDataItem = new ChartData();
                    chartDataItem.fromJSON((JSONObject) chartObj);
                    this.chartData.add(chartDataItem);
                } else {
                    this.chartData.add((ChartData) chartObj);
                }
            }
        }
        // Read after both lists; a missing schemeID gives an empty string.
        this.schemeID = jsonObject.optString("schemeID");
        return this;
    }

    public List<ChartData> getChartData() {
        return this.chartData;
    }

    public List<NavList> getNavList() {
        return this.navList;
    }

    public String getSchemeID() {
        return this.schemeID;
    }

    public void setChartData(List<ChartData> list) {
        this.chartData = list;
    }

    public void setNavList(List<NavList> list) {
        this.navList = list;
    }

    public void setSchemeID(String str) {
        this.schemeID = str;
    }

    /**
     * Both arrays are written even when a list is empty, giving [] for that key, and any item that
     * is not an MSFReqModel goes into the array as it is.
     */
    public JSONObject toJSONObject() throws JSONException {
        Object value;
        JSONObject jsonObject = new JSONObject();
        JSONArray navArray = new JSONArray();
        for (Object item : this.navList) {
            if (item instanceof MSFReqModel) {
                value = ((MSFReqModel) item).toJSONObject();
            } else {
                value = item;
            }
            navArray.put(value);
        }
        jsonObject.put("navList", navArray);
        JSONArray chartArray = new JSONArray();
        for (Object chartItem : this.chartData) {
            if (chartItem instanceof MSFReqModel) {
                value = ((MSFReqModel) chartItem).toJSONObject();
            } else {
                value = chartItem;
            }
            chartArray.put(value);
        }
        jsonObject.put("chartData", chartArray);
        // A null schemeID leaves the key out, since put with null stores nothing.
        jsonObject.put("schemeID", this.schemeID);
        return jsonObject;
    }

}
