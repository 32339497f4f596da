/*
 * Parses and rebuilds the GetCustomerInfo reply, which holds only a list of corporate CRNList
 * entries under the key CRNList. fromJSON builds each object element through CRNList.fromJSON, and
 * toJSONObject writes each entry back through its own toJSONObject.
 */
package com.brivibex.kmb.model.logingetcustomerinfo;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginGetCustomerInfoResponse implements MSFReqModel, MSFResModel
{

    /**
     * Starts empty, so a reply without the CRNList key yields an empty list instead of null.
     */
    private List<CRNList> CRNList = new ArrayList<CRNList>();

    @Override
    public JSONObject toJSONObject() throws JSONException
    {
        JSONObject responseObj = new JSONObject();
        JSONArray CRNListItems = new JSONArray();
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

        // If the key is present but its value is not an array, getJSONArray throws and parsing
        // stops. Otherwise the list is rebuilt from scratch instead of being appended to.
        if(jsonObject.has("CRNList")) {
            JSONArray CRNListItems = jsonObject.getJSONArray("CRNList");
            CRNList = new ArrayList<>(CRNListItems.length());
            for (int i = 0; i < CRNListItems.length(); i++) {
                Object item = CRNListItems.get(i);
                if (item instanceof JSONObject) {
                    CRNList itemToAdd = new CRNList();
                    itemToAdd.fromJSON((JSONObject) item);
                    CRNList.add(itemToAdd);
                } else {
                    CRNList.add((com.brivibex.kmb.model.logingetcustomerinfo.CRNList) item);
                }
            }
        }
        return this;
    }
    public List<CRNList> getCRNList() {
        return CRNList;
    }

    public void setCRNList(List<CRNList> CRNList) {
        this.CRNList = CRNList;
    }

}
