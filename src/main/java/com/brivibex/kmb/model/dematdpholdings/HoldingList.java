/*
 * Holds a single holding line within a DPHoldingList group as six string fields and converts it to
 * and from JSON. DPHoldingList builds one of these for each object in its holdingList array via
 * fromJSON and writes each back via toJSONObject.
 */
package com.brivibex.kmb.model.dematdpholdings;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

public class HoldingList
    implements MSFReqModel, MSFResModel
{

    /**
     * Quantity and currentValue are kept as strings, so a JSON number such as 25 is stored as "25"
     * after fromJSON.
     */
    private String ISINCode;
    private String accountType;
    private String currentValue;
    private String holdingStatus;
    private String quantity;
    private String scriptName;

    public HoldingList()
    {
    }

    /**
     * All six fields are overwritten with optString, so a key missing from the object leaves an
     * empty string, not null and not the earlier value.
     */
    @Override
    public MSFResModel fromJSON(JSONObject jsonobject)
    {
        ISINCode = jsonobject.optString("ISINCode");
        holdingStatus = jsonobject.optString("holdingStatus");
        currentValue = jsonobject.optString("currentValue");
        accountType = jsonobject.optString("accountType");
        scriptName = jsonobject.optString("scriptName");
        quantity = jsonobject.optString("quantity");
        return this;
    }

    public String getAccountType()
    {
        return accountType;
    }

    public String getCurrentValue()
    {
        return currentValue;
    }

    public String getHoldingStatus()
    {
        return holdingStatus;
    }

    public String getISINCode()
    {
        return ISINCode;
    }

    public String getQuantity()
    {
        return quantity;
    }

    public String getScriptName()
    {
        return scriptName;
    }

    public void setAccountType(String s)
    {
        accountType = s;
    }

    public void setCurrentValue(String s)
    {
        currentValue = s;
    }

    public void setHoldingStatus(String s)
    {
        holdingStatus = s;
    }

    public void setISINCode(String s)
    {
        ISINCode = s;
    }

    public void setQuantity(String s)
    {
        quantity = s;
    }

    public void setScriptName(String s)
    {
        scriptName = s;
    }

    /**
     * Writes the same six keys that fromJSON reads, so parsing the output restores the same
     * strings. A field left null is omitted because put removes a key given null.
     */
    @Override
    public JSONObject toJSONObject()
        throws JSONException
    {
        JSONObject jsonobject = new JSONObject();
        jsonobject.put("ISINCode", ISINCode);
        jsonobject.put("holdingStatus", holdingStatus);
        jsonobject.put("currentValue", currentValue);
        jsonobject.put("accountType", accountType);
        jsonobject.put("scriptName", scriptName);
        jsonobject.put("quantity", quantity);
        return jsonobject;
    }
}
