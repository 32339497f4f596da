/*
 * Three string fields, order, pageNo and mpinStatus, that a MenuValue nests as its currentStatus;
 * they are read and written through the same JSON keys.
 */
package com.brivibex.kmb.model.mykotakgetwidgets;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

public class CurrentStatus implements MSFReqModel, MSFResModel {
    private String pageNo;
    private String order;
    private String mpinStatus;

    @Override
    public MSFResModel fromJSON(JSONObject json) {
        // Missing keys become empty strings through optString, so after parsing the getters return
        // "" rather than null.
        order = json.optString("order");
        pageNo = json.optString("pageNo");
        mpinStatus = json.optString("mpinStatus");
        return this;
    }

    public String getMpinStatus() {
        return mpinStatus;
    }

    public String getOrder() {
        return order;
    }

    public String getPageNo() {
        return pageNo;
    }

    public void setMpinStatus(String mpinStatus) {
        this.mpinStatus = mpinStatus;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public void setPageNo(String pageNo) {
        this.pageNo = pageNo;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = new JSONObject();
        // Null fields set through the setters are omitted from the output, since org.json drops
        // null values.
        json.put("order", order);
        json.put("pageNo", pageNo);
        json.put("mpinStatus", mpinStatus);
        return json;
    }
}
