/*
 * Models the reply of the DP client master list service as a reference number and a request status
 * flag, read from and written to JSON.
 */
package com.brivibex.kmb.model.dematdpclientmasterlist;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

public class DematDPClientMasterListResponse
    implements MSFReqModel, MSFResModel
{

    private String refNo;
    private Boolean requestStatus;

    public DematDPClientMasterListResponse()
    {
    }

    @Override
    public MSFResModel fromJSON(JSONObject jsonobject)
    {
        refNo = jsonobject.optString("refNo");
        // optBoolean yields false when the key is missing or cannot be read as a boolean. After
        // fromJSON requestStatus is therefore never null, and a reply without it reads as false.
        requestStatus = Boolean.valueOf(jsonobject.optBoolean("requestStatus"));
        return this;
    }

    public String getRefNo()
    {
        return refNo;
    }

    public Boolean getRequestStatus()
    {
        return requestStatus;
    }

    public void setRefNo(String s)
    {
        refNo = s;
    }

    public void setRequestStatus(Boolean status)
    {
        requestStatus = status;
    }

    @Override
    public JSONObject toJSONObject()
        throws JSONException
    {
        JSONObject jsonobject = new JSONObject();
        jsonobject.put("refNo", refNo);
        jsonobject.put("requestStatus", requestStatus);
        return jsonobject;
    }
}
