/*
 * Parses and rebuilds the reply of the funds call, which is a list of FundList entries under the
 * key fundList. fromJSON turns each JSON object element into a FundList, and toJSONObject writes
 * the list back as an array under the same key.
 */
package com.brivibex.kmb.model.mfsearchmfgetfunds;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MFSearchMFGetFundsResponse implements  MSFReqModel, MSFResModel {
    private List<FundList> fundList;

    /**
     * An empty starting list keeps getFundList and toJSONObject usable when fromJSON sees no
     * fundList key.
     */
    public MFSearchMFGetFundsResponse() {
        this.fundList = new ArrayList();
    }

    public MSFResModel fromJSON(JSONObject jsonObject) throws JSONException {
        if (jsonObject.has("fundList")) {
            // When the key is present, the old list is discarded and a new one sized to the array
            // takes its place; a value under that key that is not an array raises JSONException.
            JSONArray jsonArray = jsonObject.getJSONArray("fundList");
            int length = jsonArray.length();
            this.fundList = new ArrayList(length);
            for (int i = 0; i < length; i++) {
                Object obj = jsonArray.get(i);
                if (obj instanceof JSONObject) {
                    FundList fundList = new FundList();
                    fundList.fromJSON((JSONObject) obj);
                    this.fundList.add(fundList);
                } else {
                    this.fundList.add((FundList) obj);
                }
            }
        }
        return this;
    }

    public List<FundList> getFundList() {
        return this.fundList;
    }

    public void setFundList(List<FundList> list) {
        this.fundList = list;
    }

    public JSONObject toJSONObject() throws JSONException {
        Object value;
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        for (Object item : this.fundList) {
            if (item instanceof MSFReqModel) {
                value = ((MSFReqModel) item).toJSONObject();
            } else {
                value = item;
            }
            jsonArray.put(value);
        }
        jsonObject.put("fundList", jsonArray);
        return jsonObject;
    }

}
