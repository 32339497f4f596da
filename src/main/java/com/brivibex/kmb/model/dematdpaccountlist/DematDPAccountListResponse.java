/*
 * Parses the reply of the DP account list service into a total value and a list of DPAccountList
 * entries, and can serialize both back. fromJSON walks the DPAccountList array and turns each JSON
 * object into a DPAccountList through that class's own fromJSON. toJSONObject does the reverse by
 * calling toJSONObject on each entry.
 */
package com.brivibex.kmb.model.dematdpaccountlist;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DematDPAccountListResponse
    implements MSFReqModel, MSFResModel
{

    private String totalValue;
    /**
     * The constructor sets this to an empty list, so getDPAccountList returns an empty list rather
     * than null when no reply was parsed or the reply has no DPAccountList key.
     */
    private List<DPAccountList> DPAccountList;

    public DematDPAccountListResponse()
    {
        DPAccountList = new ArrayList();
    }

    /**
     * totalValue is read with optString and becomes an empty string when absent. The list is
     * replaced only when the DPAccountList key exists; otherwise the list held before the call
     * stays. If the key holds something other than an array, getJSONArray throws JSONException,
     * leaving totalValue already updated.
     */
    @Override
    public MSFResModel fromJSON(JSONObject jsonobject)
        throws JSONException
    {
        totalValue = jsonobject.optString("totalValue");
        if(jsonobject.has("DPAccountList"))
        {
            org.json.JSONArray jsonarray = jsonobject.getJSONArray("DPAccountList");
            DPAccountList = new ArrayList(jsonarray.length());
            // Visits indices 0 to length minus 1 in order. An empty array gives an empty list, and
            // an array of three objects gives three entries in the same order.
            int i = 0;
            do
            {
                if(i >= jsonarray.length())
                    break;
                Object obj = jsonarray.get(i);
                if(obj instanceof JSONObject)
                {
                    DPAccountList account = new DPAccountList();
                    account.fromJSON((JSONObject)obj);
                    DPAccountList.add(account);
                } else
                {
                    DPAccountList.add((DPAccountList)obj);
                }
                i++;
            } while(true);
        }
        return this;
    }

    public List<DPAccountList> getDPAccountList()
    {
        return DPAccountList;
    }

    public String getTotalValue()
    {
        return totalValue;
    }

    public void setDPAccountList(List<DPAccountList> list)
    {
        DPAccountList = list;
    }

    public void setTotalValue(String s)
    {
        totalValue = s;
    }

    /**
     * Items that implement MSFReqModel are written as their own JSON objects. The array is put
     * under DPAccountList even when the list is empty, giving an empty array.
     */
    @Override
    public JSONObject toJSONObject()
        throws JSONException
    {
        JSONObject jsonobject = new JSONObject();
        jsonobject.put("totalValue", totalValue);
        JSONArray jsonarray = new JSONArray();
        Object value;
        for(Iterator iterator = DPAccountList.iterator(); iterator.hasNext(); jsonarray.put(value))
        {
            Object item = iterator.next();
            value = item;
            if(item instanceof MSFReqModel)
                value = ((MSFReqModel)item).toJSONObject();
        }

        jsonobject.put("DPAccountList", jsonarray);
        return jsonobject;
    }
}
