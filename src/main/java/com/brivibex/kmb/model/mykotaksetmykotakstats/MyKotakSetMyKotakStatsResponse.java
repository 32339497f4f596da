/*
 * Reply model for version 1.0.0 of SetMyKotakStats, named as the response class by the matching
 * request; it carries only the svcReqStatus flag.
 */
package com.brivibex.kmb.model.mykotaksetmykotakstats;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

public class MyKotakSetMyKotakStatsResponse
    implements MSFReqModel, MSFResModel
{

    private Boolean svcReqStatus;

    public MyKotakSetMyKotakStatsResponse()
    {
    }

    @Override
    public MSFResModel fromJSON(JSONObject jsonobject)
    {
        // A missing svcReqStatus reads as false, so after fromJSON the field is never null. A null
        // set through the setter makes toJSONObject omit the key.
        svcReqStatus = Boolean.valueOf(jsonobject.optBoolean("svcReqStatus"));
        return this;
    }

    public Boolean getSvcReqStatus()
    {
        return svcReqStatus;
    }

    public void setSvcReqStatus(Boolean boolean1)
    {
        svcReqStatus = boolean1;
    }

    @Override
    public JSONObject toJSONObject()
        throws JSONException
    {
        JSONObject jsonobject = new JSONObject();
        jsonobject.put("svcReqStatus", svcReqStatus);
        return jsonobject;
    }
}
