/*
 * Holds the DPTransactions reply as a list of DPTransactionList rows under the key
 * DPTransactionList. Each row is converted through its own toJSONObject and fromJSON. The list
 * starts empty, so a reply without that key leaves it empty rather than null.
 */
package com.brivibex.kmb.model.dematdptransactions;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DematDPTransactionsResponse implements MSFReqModel, MSFResModel
{
    /**
     * The getter returns this list itself, so a caller's changes to it appear in later
     * toJSONObject output.
     */
    private List<DPTransactionList> DPTransactionList = new ArrayList<>();

    @Override
    public JSONObject toJSONObject() throws JSONException
    {
        JSONObject dataMap = new JSONObject();
        JSONArray array = new JSONArray();
        for (Object obj : DPTransactionList)
        {
            // Rows are DPTransactionList, which implements MSFReqModel, so each is written as a
            // nested JSON object.
            if (obj instanceof MSFReqModel)
                array.put(((MSFReqModel) obj).toJSONObject());
            else
                array.put(obj);
        }
        dataMap.put("DPTransactionList", array);
        return dataMap;
    }

    @Override
    public MSFResModel fromJSON(JSONObject jsonObject) throws JSONException
    {
        if (jsonObject.has("DPTransactionList"))
        {
            // getJSONArray throws JSONException when the key holds something other than an array.
            // This happens before the list is replaced, so the old list stays.
            JSONArray array = jsonObject.getJSONArray("DPTransactionList");
            DPTransactionList = new ArrayList<>(array.length());
            for (int i = 0; i < array.length(); i++)
            {
                Object obj = array.get(i);
                if (obj instanceof JSONObject)
                {
                    DPTransactionList model = new DPTransactionList();
                    model.fromJSON((JSONObject) obj);
                    DPTransactionList.add(model);
                }
                else
                    DPTransactionList.add((DPTransactionList) obj);
            }
        }
        return this;
    }

    public List<DPTransactionList> getDPTransactionList()
    {
        return DPTransactionList;
    }

    public void setDPTransactionList(List<DPTransactionList> DPTransactionList)
    {
        this.DPTransactionList = DPTransactionList;
    }
}
