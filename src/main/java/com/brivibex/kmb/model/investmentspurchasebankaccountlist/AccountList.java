/*
 * Holds one entry of the account list with three string fields: balance, account number and
 * product type. It converts that entry to and from a flat JSON object whose keys match the field
 * names. The list response builds one of these for each object element in its array through
 * fromJSON.
 */
package com.brivibex.kmb.model.investmentspurchasebankaccountlist;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountList implements MSFReqModel, MSFResModel {
    // Response Attributes
    private String balance;
    private String bankAccNo;
    private String productType;

    public String getBalance() {
        return balance;
    }

    public String getBankAccNo() {
        return bankAccNo;
    }

    public String getProductType() {
        return productType;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setBankAccNo(String bankAccNo) {
        this.bankAccNo = bankAccNo;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject jObject = new JSONObject();
        // Request Attributes
        jObject.put("balance", this.balance);
        jObject.put("productType", this.productType);
        jObject.put("bankAccNo", this.bankAccNo);

        return jObject;
    }

    @Override
    public MSFResModel fromJSON(JSONObject jObject) {
        // Response Attributes
        this.balance = jObject.optString("balance");
        this.productType = jObject.optString("productType");
        this.bankAccNo = jObject.optString("bankAccNo");

        return this;
    }
}
