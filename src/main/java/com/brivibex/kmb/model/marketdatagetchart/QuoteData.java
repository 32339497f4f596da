/*
 * Holds the quote block of a chart reply as four strings: previousClose, last, changePer and
 * change. Each is copied one-to-one between a field and the JSON key of the same name.
 */
package com.brivibex.kmb.model.marketdatagetchart;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

public class QuoteData implements MSFReqModel, MSFResModel {

    private String previousClose;

    private String last;

    private String changePer;

    private String change;

    @Override
    public MSFResModel fromJSON(JSONObject jsonObject) {
        // optString turns a missing key into an empty string and a numeric value into its text
        // form. For example, a last of 12.5 is stored as "12.5".
        previousClose = jsonObject.optString("previousClose");
        last = jsonObject.optString("last");
        changePer = jsonObject.optString("changePer");
        change = jsonObject.optString("change");
        return this;
    }

    public String getChange() {
        return change;
    }

    public String getChangePer() {
        return changePer;
    }

    public String getLast() {
        return last;
    }

    public String getPreviousClose() {
        return previousClose;
    }

    public void setChange(String change) {
        this.change = change;
    }

    public void setChangePer(String changePer) {
        this.changePer = changePer;
    }

    public void setLast(String last) {
        this.last = last;
    }

    public void setPreviousClose(String previousClose) {
        this.previousClose = previousClose;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject jsonObject = new JSONObject();

        // Null fields make put drop their keys, so a partly set QuoteData serialises only the
        // values it holds.
        jsonObject.put("previousClose", previousClose);
        jsonObject.put("last", last);
        jsonObject.put("changePer", changePer);
        jsonObject.put("change", change);
        return jsonObject;
    }

}
