/*
 * One entry of the statistics list, holding five strings: order, page number, status, menu code
 * and action. Both conversions use the same key names, so toJSONObject output parsed by fromJSON
 * gives back the same values.
 */
package com.brivibex.kmb.model.mykotaksetmykotakstats102;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

public class MyKotakList
    implements MSFReqModel, MSFResModel
{

    private String action;
    private String menuCode;
    private String order;
    private String pageNo;
    private String status;

    public MyKotakList()
    {
    }

    @Override
    public MSFResModel fromJSON(JSONObject jsonobject)
    {
        // optString gives an empty string for any missing key, so parsed fields are never null. A
        // number such as an order of 3 is stored as the string "3".
        order = jsonobject.optString("order");
        pageNo = jsonobject.optString("pageNo");
        status = jsonobject.optString("status");
        menuCode = jsonobject.optString("menuCode");
        action = jsonobject.optString("action");
        return this;
    }

    public String getAction()
    {
        return action;
    }

    public String getMenuCode()
    {
        return menuCode;
    }

    public String getOrder()
    {
        return order;
    }

    public String getPageNo()
    {
        return pageNo;
    }

    public String getStatus()
    {
        return status;
    }

    public void setAction(String s)
    {
        action = s;
    }

    public void setMenuCode(String s)
    {
        menuCode = s;
    }

    public void setOrder(String s)
    {
        order = s;
    }

    public void setPageNo(String s)
    {
        pageNo = s;
    }

    public void setStatus(String s)
    {
        status = s;
    }

    @Override
    public JSONObject toJSONObject()
        throws JSONException
    {
        // Every value is written as a string, so an order parsed from the number 3 goes out as
        // "3". Fields left null through the setters produce no key.
        JSONObject jsonobject = new JSONObject();
        jsonobject.put("order", order);
        jsonobject.put("pageNo", pageNo);
        jsonobject.put("status", status);
        jsonobject.put("menuCode", menuCode);
        jsonobject.put("action", action);
        return jsonobject;
    }
}
