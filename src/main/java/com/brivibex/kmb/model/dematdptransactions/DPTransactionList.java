/*
 * Represents one row of the DPTransactions reply, with nine string fields mapped one-to-one to
 * JSON keys of the same names. DematDPTransactionsResponse builds one row per array element
 * through fromJSON and writes rows back with toJSONObject, so the key strings must match in both
 * methods.
 */
package com.brivibex.kmb.model.dematdptransactions;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

public class DPTransactionList implements MSFReqModel, MSFResModel
{
    /**
     * Every field keeps the value as a string, including quantity and closingBalance. optString
     * turns a numeric JSON value into its string form, and nothing here parses or checks it.
     */
    private String accountType;
    private String bookingDate;
    private String closingBalance;
    private String ISINCode;
    private String quantity;
    private String scriptName;
    private String slipNo;
    private String transDesc;
    private String transType;

    @Override
    public JSONObject toJSONObject() throws JSONException
    {
        // A field that was never set is still null and is dropped by put. Serializing a fresh row
        // therefore yields an empty JSONObject.
        JSONObject dataMap = new JSONObject();
        dataMap.put("transType", transType);
        dataMap.put("bookingDate", bookingDate);
        dataMap.put("scriptName", scriptName);
        dataMap.put("quantity", quantity);
        dataMap.put("accountType", accountType);
        dataMap.put("closingBalance", closingBalance);
        dataMap.put("slipNo", slipNo);
        dataMap.put("ISINCode", ISINCode);
        dataMap.put("transDesc", transDesc);
        return dataMap;
    }

    @Override
    public MSFResModel fromJSON(JSONObject jsonObject)
    {
        // Each field is overwritten whether or not its key is present. A missing key becomes an
        // empty string, so no field is null afterwards.
        transType = jsonObject.optString("transType");
        bookingDate = jsonObject.optString("bookingDate");
        scriptName = jsonObject.optString("scriptName");
        quantity = jsonObject.optString("quantity");
        accountType = jsonObject.optString("accountType");
        closingBalance = jsonObject.optString("closingBalance");
        slipNo = jsonObject.optString("slipNo");
        // The key match is case-sensitive, so input spelled with a different case leaves this
        // field empty.
        ISINCode = jsonObject.optString("ISINCode");
        transDesc = jsonObject.optString("transDesc");
        return this;
    }

    public String getAccountType()
    {
        return accountType;
    }

    public String getBookingDate()
    {
        return bookingDate;
    }

    public String getClosingBalance()
    {
        return closingBalance;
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

    public String getSlipNo()
    {
        return slipNo;
    }

    public String getTransDesc()
    {
        return transDesc;
    }

    public String getTransType()
    {
        return transType;
    }

    public void setAccountType(String accountType)
    {
        this.accountType = accountType;
    }

    public void setBookingDate(String bookingDate)
    {
        this.bookingDate = bookingDate;
    }

    public void setClosingBalance(String closingBalance)
    {
        this.closingBalance = closingBalance;
    }

    public void setISINCode(String ISINCode)
    {
        this.ISINCode = ISINCode;
    }

    public void setQuantity(String quantity)
    {
        this.quantity = quantity;
    }

    public void setScriptName(String scriptName)
    {
        this.scriptName = scriptName;
    }

    public void setSlipNo(String slipNo)
    {
        this.slipNo = slipNo;
    }

    public void setTransDesc(String transDesc)
    {
        this.transDesc = transDesc;
    }

    public void setTransType(String transType)
    {
        this.transType = transType;
    }
}
