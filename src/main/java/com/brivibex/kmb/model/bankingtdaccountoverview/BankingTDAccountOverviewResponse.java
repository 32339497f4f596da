/*
 * Holds the parsed TDAccountOverview reply as two lists, CurrList entries and TDAccountList
 * entries, each read from and written to a JSON array under the same key. Parsing delegates each
 * array element to that element class's fromJSON, and serialising calls each element's
 * toJSONObject in turn.
 */
package com.brivibex.kmb.model.bankingtdaccountoverview;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BankingTDAccountOverviewResponse implements MSFReqModel, MSFResModel {
    private List<CurrList> currList = new ArrayList<>();
    private List<TDAccountList> TDAccountList = new ArrayList<>();

    public BankingTDAccountOverviewResponse() {
    }

    @Override
    public MSFResModel fromJSON(JSONObject json) throws JSONException {
        // An absent key keeps the current list, which is empty on a fresh instance. A present key
        // replaces the list with a new one sized to the array, so parsing twice does not append. A
        // non-array value makes getJSONArray throw JSONException.
        if (json.has("currList")) {
            JSONArray jList = json.getJSONArray("currList");
            currList = new ArrayList<>(jList.length());
            for (int i = 0; i < jList.length(); i++) {
                // This loop local shares the field's name, which is why the add calls go through
                // this.
                Object currList = jList.get(i);
                // Elements that are not JSON objects are cast straight to CurrList, so a string or
                // number element throws ClassCastException.
                if (currList instanceof JSONObject) {
                    CurrList obj = new CurrList();
                    obj.fromJSON(((JSONObject) currList));
                    this.currList.add(obj);
                } else
                    this.currList.add((CurrList) currList);
            }
        }

        if (json.has("TDAccountList")) {
            JSONArray jList = json.getJSONArray("TDAccountList");
            TDAccountList = new ArrayList<>(jList.length());
            for (int i = 0; i < jList.length(); i++) {
                Object TDAccountList = jList.get(i);
                if (TDAccountList instanceof JSONObject) {
                    TDAccountList obj = new TDAccountList();
                    obj.fromJSON(((JSONObject) TDAccountList));
                    this.TDAccountList.add(obj);
                } else
                    this.TDAccountList.add((TDAccountList) TDAccountList);
            }
        }

        return this;
    }

    public List<CurrList> getCurrList() {
        return currList;
    }

    public List<TDAccountList> getTDAccountList() {
        return TDAccountList;
    }

    /**
     * Stores the caller's list itself; a null list makes toJSONObject throw NullPointerException
     * when it loops.
     */
    public void setCurrList(List<CurrList> frag) {
        currList = frag;
    }

    public void setTDAccountList(List<TDAccountList> gen7) {
        TDAccountList = gen7;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = new JSONObject();

        JSONArray curr = new JSONArray();
        // Each non-null element is an MSFReqModel and is written as its JSON object; a null
        // element fails instanceof and goes to the plain put. Both arrays are written even when
        // empty.
        for (CurrList currList : currList)
            if (currList instanceof MSFReqModel)
                curr.put(((MSFReqModel) currList).toJSONObject());
            else
                curr.put(currList);
        json.put("currList", curr);

        JSONArray gm = new JSONArray();
        for (TDAccountList TDAccountList : TDAccountList)
            if (TDAccountList instanceof MSFReqModel)
                gm.put(((MSFReqModel) TDAccountList).toJSONObject());
            else
                gm.put(TDAccountList);
        json.put("TDAccountList", gm);

        return json;
    }
}
