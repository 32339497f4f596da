/*
 * Parses the reply of the DP holdings service into an as-on date, a total holding value and a list
 * of DPHoldingList groups. Each group in turn holds HoldingList entries. fromJSON builds each
 * group through DPHoldingList.fromJSON, and toJSONObject serializes each group through its own
 * toJSONObject, so nesting is handled one level at a time by each class.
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

public class DematDPHoldingsResponse
    implements MSFReqModel, MSFResModel
{

    private String asOnDate;
    /**
     * The constructor sets this to an empty list, so it is non-null until a setter replaces it.
     */
    private List<DPHoldingList> DPHoldingList;
    private String totalHoldingValue;

    public DematDPHoldingsResponse()
    {
        DPHoldingList = new ArrayList();
    }

    /**
     * asOnDate and totalHoldingValue use optString and become empty strings when absent. The list
     * is rebuilt only when DPHoldingList is present, and a non-array value there makes
     * getJSONArray throw after asOnDate has been set.
     */
    @Override
    public MSFResModel fromJSON(JSONObject jsonobject)
        throws JSONException
    {
        asOnDate = jsonobject.optString("asOnDate");
        if(jsonobject.has("DPHoldingList"))
        {
            org.json.JSONArray jsonarray = jsonobject.getJSONArray("DPHoldingList");
            DPHoldingList = new ArrayList(jsonarray.length());
            // Walks the array by index. Three objects give three DPHoldingList groups in the same
            // order, each one filled by its own fromJSON, and an empty array gives an empty list.
            int i = 0;
            do
            {
                if(i >= jsonarray.length())
                    break;
                Object obj = jsonarray.get(i);
                if(obj instanceof JSONObject)
                {
                    DPHoldingList holding = new DPHoldingList();
                    holding.fromJSON((JSONObject)obj);
                    DPHoldingList.add(holding);
                } else
                {
                    DPHoldingList.add((DPHoldingList)obj);
                }
                i++;
            } while(true);
        }
        totalHoldingValue = jsonobject.optString("totalHoldingValue");
        return this;
    }

    public String getAsOnDate()
    {
        return asOnDate;
    }

    public List<DPHoldingList> getDPHoldingList()
    {
        return DPHoldingList;
    }

    public String getTotalHoldingValue()
    {
        return totalHoldingValue;
    }

    public void setAsOnDate(String s)
    {
        asOnDate = s;
    }

    public void setDPHoldingList(List<DPHoldingList> list)
    {
        DPHoldingList = list;
    }

    public void setTotalHoldingValue(String s)
    {
        totalHoldingValue = s;
    }

    /**
     * Each group that implements MSFReqModel becomes a nested JSON object. The array is written
     * under DPHoldingList even when empty, while a null asOnDate or totalHoldingValue is left out.
     */
    @Override
    public JSONObject toJSONObject()
        throws JSONException
    {
        JSONObject jsonobject = new JSONObject();
        jsonobject.put("asOnDate", asOnDate);
        JSONArray jsonarray = new JSONArray();
        Object value;
        for(Iterator iterator = DPHoldingList.iterator(); iterator.hasNext(); jsonarray.put(value))
        {
            Object item = iterator.next();
            value = item;
            if(item instanceof MSFReqModel)
                value = ((MSFReqModel)item).toJSONObject();
        }

        jsonobject.put("DPHoldingList", jsonarray);
        jsonobject.put("totalHoldingValue", totalHoldingValue);
        return jsonobject;
    }
}
