/*
 * One currency entry pairing an accCurr string with a balance string, copied field for field to
 * and from a JSON object with the same keys.
 */
package com.brivibex.kmb.model.bankingtdaccountoverview;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

public class CurrList implements MSFReqModel, MSFResModel {
    private String accCurr;
    private String balance;

    public CurrList() {
    }

    @Override
    public MSFResModel fromJSON(JSONObject jsonObj) {
        // A missing key becomes an empty string through optString, never null.
        accCurr = jsonObj.optString("accCurr");
        balance = jsonObj.optString("balance");

        return this;
    }

    public String getAccCurr() {
        return accCurr;
    }

    public String getBalance() {
        return balance;
    }

    public void setAccCurr(String currency) {
        accCurr = currency;
    }

    public void setBalance(String newAmountDue) {
        balance = newAmountDue;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject jsonObj = new JSONObject();
        // A null field is dropped from the output, since Android's put removes the key.
        jsonObj.put("accCurr", accCurr);
        jsonObj.put("balance", balance);

        return jsonObj;
    }
}
