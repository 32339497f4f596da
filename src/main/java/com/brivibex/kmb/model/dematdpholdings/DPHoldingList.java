/*
 * Holds one group of DP holdings: a script name, a total quantity, a total value and a list of
 * HoldingList entries. fromJSON reads the scalar values with optString and builds each nested
 * HoldingList from the holdingList array. toJSONObject writes the same four keys back, serializing
 * each entry through its own toJSONObject. DematDPHoldingsResponse creates one of these for every
 * JSON object in its DPHoldingList array.
 */
package com.brivibex.kmb.model.dematdpholdings;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DPHoldingList
    implements MSFReqModel, MSFResModel
{

    private List<HoldingList> holdingList;
    private String scriptName;
    private String totalQuantity;
    private String totalValue;

    /**
     * Starts with an empty list, so getHoldingList is non-null before fromJSON and when the parsed
     * object lacks holdingList.
     */
    public DPHoldingList()
    {
        holdingList = new ArrayList();
    }

    /**
     * totalValue is read before the array, and scriptName and totalQuantity after it. If
     * getJSONArray throws on a holdingList that is not an array, totalValue is updated but the
     * other two keep their old values.
     */
    @Override
    public MSFResModel fromJSON(JSONObject jsonobject)
        throws JSONException
    {
        totalValue = jsonobject.optString("totalValue");
        if(jsonobject.has("holdingList"))
        {
            org.json.JSONArray jsonarray = jsonobject.getJSONArray("holdingList");
            holdingList = new ArrayList(jsonarray.length());
            // Keeps array order: an array of two objects yields two HoldingList entries at indices
            // 0 and 1. An empty array yields an empty list, which replaces any earlier contents.
            int i = 0;
            do
            {
                if(i >= jsonarray.length())
                    break;
                Object obj = jsonarray.get(i);
                if(obj instanceof JSONObject)
                {
                    HoldingList holding = new HoldingList();
                    holding.fromJSON((JSONObject)obj);
                    holdingList.add(holding);
                } else
                {
                    holdingList.add((HoldingList)obj);
                }
                i++;
            } while(true);
        }
        scriptName = jsonobject.optString("scriptName");
        totalQuantity = jsonobject.optString("totalQuantity");
        return this;
    }

    public List<HoldingList> getHoldingList()
    {
        return holdingList;
    }

    public String getScriptName()
    {
        return scriptName;
    }

    public String getTotalQuantity()
    {
        return totalQuantity;
    }

    public String getTotalValue()
    {
        return totalValue;
    }

    public void setHoldingList(List<HoldingList> list)
    {
        holdingList = list;
    }

    public void setScriptName(String s)
    {
        scriptName = s;
    }

    public void setTotalQuantity(String s)
    {
        totalQuantity = s;
    }

    public void setTotalValue(String s)
    {
        totalValue = s;
    }

    /**
     * holdingList is written as an array even when it is empty. The scalar fields that are null
     * are left out because put removes a key given null.
     */
    @Override
    public JSONObject toJSONObject()
        throws JSONException
    {
        JSONObject jsonobject = new JSONObject();
        jsonobject.put("totalValue", totalValue);
        JSONArray jsonarray = new JSONArray();
        Object value;
        for(Iterator iterator = holdingList.iterator(); iterator.hasNext(); jsonarray.put(value))
        {
            Object item = iterator.next();
            value = item;
            if(item instanceof MSFReqModel)
                value = ((MSFReqModel)item).toJSONObject();
        }

        jsonobject.put("holdingList", jsonarray);
        jsonobject.put("scriptName", scriptName);
        jsonobject.put("totalQuantity", totalQuantity);
        return jsonobject;
    }
}
