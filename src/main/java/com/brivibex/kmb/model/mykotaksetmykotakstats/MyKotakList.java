/*
 * One entry of the statistics list, holding a menu code and a status as strings. fromJSON and
 * toJSONObject use the same two keys, so an entry written by one is read back whole by the other.
 */
package com.brivibex.kmb.model.mykotaksetmykotakstats;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

public class MyKotakList
    implements MSFReqModel, MSFResModel
{

    private String menuCode;
    private String status;

    public MyKotakList()
    {
    }

    @Override
    public MSFResModel fromJSON(JSONObject jsonobject)
    {
        // optString gives an empty string, not null, when a key is missing.
        status = jsonobject.optString("status");
        menuCode = jsonobject.optString("menuCode");
        return this;
    }

    public String getMenuCode()
    {
        return menuCode;
    }

    public String getStatus()
    {
        return status;
    }

    public void setMenuCode(String s)
    {
        menuCode = s;
    }

    public void setStatus(String s)
    {
        status = s;
    }

    @Override
    public JSONObject toJSONObject()
        throws JSONException
    {
        // A field still null from the setters is left out, because put with a null value stores no
        // key.
        JSONObject jsonobject = new JSONObject();
        jsonobject.put("status", status);
        jsonobject.put("menuCode", menuCode);
        return jsonobject;
    }
}
