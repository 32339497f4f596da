/*
 * Parses and rebuilds the GetCRNListService reply, which holds a CRN limit, the primary CRN and an
 * array of CRNList entries. fromJSON turns each object element of the CRNList array into a CRNList
 * through that class's fromJSON. toJSONObject reverses this by asking each entry for its own JSON.
 */
package com.brivibex.kmb.model.logingetcrnlistservice;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginGetCRNListServiceResponse implements MSFReqModel, MSFResModel
{

    private Integer CRNLimit;
    private String primaryCRN;
    /**
     * Starts empty so that a reply without a CRNList key still yields a non-null list.
     */
    private List<CRNList> CRNList = new ArrayList<CRNList>();

    @Override
    public JSONObject toJSONObject() throws JSONException
    {
        JSONObject responseObj = new JSONObject();
        responseObj.put("CRNLimit", CRNLimit);
        responseObj.put("primaryCRN", primaryCRN);
        JSONArray CRNListItems = new JSONArray();
        // An element that implements MSFReqModel, as CRNList does, is written as its own JSON
        // object; any other element is put into the array as it is.
        for (Object item : CRNList)
        {
            if (item instanceof MSFReqModel)
                CRNListItems.put(((MSFReqModel) item).toJSONObject());
            else
                CRNListItems.put(item);
        }
        responseObj.put("CRNList", CRNListItems);
        return responseObj;
    }

    @Override
    public MSFResModel fromJSON(JSONObject jsonObject) throws JSONException
    {

        // optInt gives 0 when the key is missing or not numeric, so CRNLimit is never null after
        // parsing.
        CRNLimit = jsonObject.optInt("CRNLimit");
        primaryCRN = jsonObject.optString("primaryCRN");
        // A missing key leaves the current list untouched. A key that is present but not an array
        // makes getJSONArray throw JSONException out of this method.
        if(jsonObject.has("CRNList")) {
            JSONArray CRNListItems = jsonObject.getJSONArray("CRNList");
            // The list is replaced, not appended to, so calling fromJSON twice does not duplicate
            // entries.
            CRNList = new ArrayList<>(CRNListItems.length());
            for (int i = 0; i < CRNListItems.length(); i++) {
                Object item = CRNListItems.get(i);
                if (item instanceof JSONObject) {
                    CRNList itemToAdd = new CRNList();
                    itemToAdd.fromJSON((JSONObject) item);
                    CRNList.add(itemToAdd);
                } else {
                    CRNList.add((com.brivibex.kmb.model.logingetcrnlistservice.CRNList) item);
                }
            }
        }
        return this;
    }
    public Integer getCRNLimit() {
        return CRNLimit;
    }

    public void setCRNLimit(Integer CRNLimit) {
        this.CRNLimit = CRNLimit;
    }

    public String getPrimaryCRN() {
        return primaryCRN;
    }

    public void setPrimaryCRN(String primaryCRN) {
        this.primaryCRN = primaryCRN;
    }

    public List<CRNList> getCRNList() {
        return CRNList;
    }

    public void setCRNList(List<CRNList> CRNList) {
        this.CRNList = CRNList;
    }

}
