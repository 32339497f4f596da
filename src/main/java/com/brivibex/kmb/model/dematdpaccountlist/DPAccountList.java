/*
 * Holds one entry of the demat DP account list as twelve string fields and converts it to and from
 * org.json objects. DematDPAccountListResponse builds one instance for each JSON object in its
 * DPAccountList array by calling fromJSON. It calls toJSONObject on each instance when it writes
 * the list back, so the two methods here must keep using the same key names.
 */
package com.brivibex.kmb.model.dematdpaccountlist;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

public class DPAccountList
    implements MSFReqModel, MSFResModel
{
    /**
     * Every field is a String, including amounts such as totalValue, pledgeValue and freeValue, so
     * no numeric parsing or formatting happens in this class.
     */
    private String DPID;
    private String firstHolderName;
    private String pledgeValue;
    private String status;
    private String thirdHolderName;
    private String totalValue;
    private String nomineeName;
    private String freeValue;
    private String secondHolderName;
    private String clientID;
    private String bankAccNo;
    private String dematAccID;

    /**
     * Overwrites all twelve fields from the matching keys with optString. A key that is absent
     * gives an empty string rather than null, and a JSON number such as 1500.5 comes back as the
     * string "1500.5". Returns this, so the result is the same object that was filled.
     */
    @Override
    public MSFResModel fromJSON(JSONObject jsonobject)
    {
        totalValue = jsonobject.optString("totalValue");
        pledgeValue = jsonobject.optString("pledgeValue");
        DPID = jsonobject.optString("DPID");
        status = jsonobject.optString("status");
        clientID = jsonobject.optString("clientID");
        nomineeName = jsonobject.optString("nomineeName");
        bankAccNo = jsonobject.optString("bankAccNo");
        secondHolderName = jsonobject.optString("secondHolderName");
        thirdHolderName = jsonobject.optString("thirdHolderName");
        freeValue = jsonobject.optString("freeValue");
        firstHolderName = jsonobject.optString("firstHolderName");
        dematAccID = jsonobject.optString("dematAccID");
        return this;
    }

    /**
     * Getters hand back the stored reference. After fromJSON none of them return null, but before
     * it, or after a setter was given null, they can.
     */
    public String getBankAccNo()
    {
        return bankAccNo;
    }

    public String getClientID()
    {
        return clientID;
    }

    public String getDPID()
    {
        return DPID;
    }

    public String getDematAccID()
    {
        return dematAccID;
    }

    public String getFirstHolderName()
    {
        return firstHolderName;
    }

    public String getFreeValue()
    {
        return freeValue;
    }

    public String getNomineeName()
    {
        return nomineeName;
    }

    public String getPledgeValue()
    {
        return pledgeValue;
    }

    public String getSecondHolderName()
    {
        return secondHolderName;
    }

    public String getStatus()
    {
        return status;
    }

    public String getThirdHolderName()
    {
        return thirdHolderName;
    }

    public String getTotalValue()
    {
        return totalValue;
    }

    /**
     * Setters store the value exactly as given, with no checks. A null stored here is dropped from
     * the output of toJSONObject.
     */
    public void setBankAccNo(String s)
    {
        bankAccNo = s;
    }

    public void setClientID(String s)
    {
        clientID = s;
    }

    public void setDPID(String s)
    {
        DPID = s;
    }

    public void setDematAccID(String s)
    {
        dematAccID = s;
    }

    public void setFirstHolderName(String s)
    {
        firstHolderName = s;
    }

    public void setFreeValue(String s)
    {
        freeValue = s;
    }

    public void setNomineeName(String s)
    {
        nomineeName = s;
    }

    public void setPledgeValue(String s)
    {
        pledgeValue = s;
    }

    public void setSecondHolderName(String s)
    {
        secondHolderName = s;
    }

    public void setStatus(String s)
    {
        status = s;
    }

    public void setThirdHolderName(String s)
    {
        thirdHolderName = s;
    }

    public void setTotalValue(String s)
    {
        totalValue = s;
    }

    /**
     * Builds a new JSONObject with the same twelve keys that fromJSON reads, so parsing the result
     * gives back equal field values. JSONObject.put with a null value removes the key, so a field
     * that was never set is left out. After a round trip through fromJSON, that field then reads
     * back as an empty string instead of null.
     */
    @Override
    public JSONObject toJSONObject()
        throws JSONException
    {
        JSONObject jsonobject = new JSONObject();
        jsonobject.put("totalValue", totalValue);
        jsonobject.put("pledgeValue", pledgeValue);
        jsonobject.put("DPID", DPID);
        jsonobject.put("status", status);
        jsonobject.put("clientID", clientID);
        jsonobject.put("nomineeName", nomineeName);
        jsonobject.put("bankAccNo", bankAccNo);
        jsonobject.put("secondHolderName", secondHolderName);
        jsonobject.put("thirdHolderName", thirdHolderName);
        jsonobject.put("freeValue", freeValue);
        jsonobject.put("firstHolderName", firstHolderName);
        jsonobject.put("dematAccID", dematAccID);
        return jsonobject;
    }
}
