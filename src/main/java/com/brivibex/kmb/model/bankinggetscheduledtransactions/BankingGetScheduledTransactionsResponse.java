/*
 * Holds the parsed GetScheduledTransactions reply, a single list of ScheduledTransList items.
 * fromJSON parses each object in the scheduledTransList array through ScheduledTransList.fromJSON.
 * toJSONObject writes the list back under the same key and always emits an array, which is empty
 * when the list is empty.
 */
package com.brivibex.kmb.model.bankinggetscheduledtransactions;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BankingGetScheduledTransactionsResponse implements MSFReqModel, MSFResModel {
    /**
     * Starts empty so a reply without scheduledTransList still yields a usable, empty list.
     */
    private List<ScheduledTransList> scheduledTransList = new ArrayList<>();

    @Override
    public MSFResModel fromJSON(JSONObject json) throws JSONException {
        // An absent key keeps the current list rather than replacing it. A present value that is
        // not an array makes getJSONArray throw JSONException.
        if (json.has("scheduledTransList")) {
            JSONArray scheduledTransListArray = json.getJSONArray("scheduledTransList");
            this.scheduledTransList = new ArrayList<>(scheduledTransListArray.length());
            for (int i = 0; i < scheduledTransListArray.length(); i++) {
                Object arrObj = scheduledTransListArray.get(i);
                if (arrObj instanceof JSONObject) {
                    ScheduledTransList model = new ScheduledTransList();
                    model.fromJSON(((JSONObject) arrObj));
                    this.scheduledTransList.add(model);
                }
                else {
                    this.scheduledTransList.add(((ScheduledTransList) arrObj));
                }
            }
        }

        return this;
    }

    /**
     * Returns the live list, so changes made through it show up in the next toJSONObject.
     */
    public List<ScheduledTransList> getScheduledTransList() {
        return scheduledTransList;
    }

    public void setScheduledTransList(List<ScheduledTransList> scheduledTransList) {
        this.scheduledTransList = scheduledTransList;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = new JSONObject();
        JSONArray scheduledTransListArray = new JSONArray();
        for (Object o : this.scheduledTransList) {
            // ScheduledTransList implements MSFReqModel, so each non-null item is written as its
            // own JSON object.
            if (o instanceof MSFReqModel) {
                scheduledTransListArray.put(((MSFReqModel) o).toJSONObject());
            }
            else {
                scheduledTransListArray.put(o);
            }
        }

        json.put("scheduledTransList", scheduledTransListArray);

        return json;
    }

}
