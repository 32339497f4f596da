/*
 * Holds the parsed reply to GetScheduledBills: a total amount string and a list of
 * ScheduledBillList items. fromJSON fills both from the server JSON and hands each array element
 * to ScheduledBillList.fromJSON. toJSONObject rebuilds the same shape, so the two methods form a
 * round trip.
 */
package com.brivibex.kmb.model.bankinggetscheduledbills;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BankingGetScheduledBillsResponse implements MSFReqModel, MSFResModel {
    private String totalAmt;
    /**
     * Starts empty so the getter and toJSONObject still work when the reply has no
     * scheduledBillList key.
     */
    private List<ScheduledBillList> scheduledBillList = new ArrayList<>();

    @Override
    public MSFResModel fromJSON(JSONObject json) throws JSONException {
        this.totalAmt = json.optString("totalAmt");
        // When the key is absent, the existing list is kept. When it is present, the list is
        // replaced with a new one sized to the array length. getJSONArray throws JSONException if
        // the value is not an array.
        if (json.has("scheduledBillList")) {
            JSONArray scheduledBillListArray = json.getJSONArray("scheduledBillList");
            this.scheduledBillList = new ArrayList<>(scheduledBillListArray.length());
            for (int i = 0; i < scheduledBillListArray.length(); i++) {
                Object arrObj = scheduledBillListArray.get(i);
                if (arrObj instanceof JSONObject) {
                    ScheduledBillList model = new ScheduledBillList();
                    model.fromJSON(((JSONObject) arrObj));
                    this.scheduledBillList.add(model);
                }
                else {
                    this.scheduledBillList.add(((ScheduledBillList) arrObj));
                }
            }
        }

        return this;
    }

    public List<ScheduledBillList> getScheduledBillList() {
        return scheduledBillList;
    }

    public String getTotalAmt() {
        return totalAmt;
    }

    /**
     * Must not be null, because toJSONObject iterates the list directly.
     */
    public void setScheduledBillList(List<ScheduledBillList> scheduledBillList) {
        this.scheduledBillList = scheduledBillList;
    }

    public void setTotalAmt(String totalAmt) {
        this.totalAmt = totalAmt;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("totalAmt", this.totalAmt);
        JSONArray scheduledBillListArray = new JSONArray();
        for (Object o : this.scheduledBillList) {
            // Every ScheduledBillList takes this branch. A null element fails instanceof and is
            // put into the array as it is.
            if (o instanceof MSFReqModel) {
                scheduledBillListArray.put(((MSFReqModel) o).toJSONObject());
            }
            else {
                scheduledBillListArray.put(o);
            }
        }

        json.put("scheduledBillList", scheduledBillListArray);

        return json;
    }

}
