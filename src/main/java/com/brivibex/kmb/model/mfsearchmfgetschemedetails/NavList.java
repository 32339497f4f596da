/*
 * Holds one dated entry of a scheme's nav list as three string fields (date, changePercent and
 * nav), and converts it to and from a JSON object with those keys. SchemeDetail builds one for
 * each object in its navList array.
 */
package com.brivibex.kmb.model.mfsearchmfgetschemedetails;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

public class NavList implements MSFReqModel, MSFResModel {
    private String changePercent;
    private String date;
    private String nav;

    /**
     * Values are kept as the strings optString returns, and a missing key gives an empty string.
     */
    public MSFResModel fromJSON(JSONObject jsonObject) {
        this.date = jsonObject.optString("date");
        this.changePercent = jsonObject.optString("changePercent");
        this.nav = jsonObject.optString("nav");
        return this;
    }

    public String getChangePercent() {
        return this.changePercent;
    }

    public String getDate() {
        return this.date;
    }

    public String getNav() {
        return this.nav;
    }

    public void setChangePercent(String str) {
        this.changePercent = str;
    }

    public void setDate(String str) {
        this.date = str;
    }

    public void setNav(String str) {
        this.nav = str;
    }

    /**
     * A null field is left out, because put with a null value adds no key.
     */
    public JSONObject toJSONObject() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("date", this.date);
        jsonObject.put("changePercent", this.changePercent);
        jsonObject.put("nav", this.nav);
        return jsonObject;
    }


}
