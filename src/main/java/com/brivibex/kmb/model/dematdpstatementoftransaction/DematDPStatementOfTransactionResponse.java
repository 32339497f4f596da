/*
 * Holds the DPStatementOfTransaction reply, a reference number and a request status, and converts
 * it to and from a JSONObject with those two keys.
 */
package com.brivibex.kmb.model.dematdpstatementoftransaction;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

public class DematDPStatementOfTransactionResponse implements MSFReqModel, MSFResModel
{
    private String refNo;
    /**
     * Boxed, so it can be null before fromJSON runs. After fromJSON it is never null, because
     * optBoolean yields false for a missing or non-boolean value.
     */
    private Boolean requestStatus;

    @Override
    public JSONObject toJSONObject() throws JSONException
    {
        JSONObject dataMap = new JSONObject();
        dataMap.put("refNo", refNo);
        dataMap.put("requestStatus", requestStatus);
        return dataMap;
    }

    @Override
    public MSFResModel fromJSON(JSONObject jsonObject)
    {
        refNo = jsonObject.optString("refNo");
        requestStatus = jsonObject.optBoolean("requestStatus");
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

    public void setRefNo(String refNo)
    {
        this.refNo = refNo;
    }

    public void setRequestStatus(Boolean requestStatus)
    {
        this.requestStatus = requestStatus;
    }
}
