/*
 * Wraps the account list from the purchase bank account list service and converts it between JSON
 * and AccountList objects. fromJSON reads the "accountList" array and builds one AccountList for
 * each object element through AccountList.fromJSON. toJSONObject writes the list back under the
 * same key, with each entry serialized by its own toJSONObject.
 */
package com.brivibex.kmb.model.investmentspurchasebankaccountlist;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InvestmentsPurchaseBankAccountListResponse implements MSFReqModel, MSFResModel {
    // Response Attributes
    private List<AccountList> accountList = new ArrayList<AccountList>();

    public List<AccountList> getAccountList() {
        return accountList;
    }

    public void setAccountList(List<AccountList> accountList) {
        this.accountList = accountList;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject jObject = new JSONObject();
        // Request Attributes
        JSONArray accountListArr = new JSONArray();
        // Entries that implement MSFReqModel, as AccountList does, become nested objects, and
        // anything else goes into the array as it is. An empty list still writes an empty array.
        for (Object obj : accountList) {
            if (obj instanceof MSFReqModel) {
                accountListArr.put(((MSFReqModel) obj).toJSONObject());
            }
            else {
                accountListArr.put(obj);
            }
        }
        jObject.put("accountList", accountListArr);

        return jObject;
    }

    @Override
    public MSFResModel fromJSON(JSONObject jObject) throws JSONException {
        // Response Attributes
        if (jObject.has("accountList")) {
            // getJSONArray throws JSONException when the key holds something other than an array.
            // When the key is absent, this block is skipped and the current list, which starts
            // empty, is kept.
            JSONArray accountListJArr = jObject.getJSONArray("accountList");
            // A fresh list replaces the old one, so parsing twice does not add duplicates; a
            // two-element array gives a list of exactly two entries.
            accountList = new ArrayList<AccountList>(accountListJArr.length());
            AccountList accountListObj = null;

            for (int i = 0; i < accountListJArr.length(); i++) {
                Object arrVal = accountListJArr.get(i);
                if (arrVal instanceof JSONObject) {
                    accountListObj = new AccountList();
                    accountListObj.fromJSON((JSONObject) arrVal);
                    accountList.add(accountListObj);
                }
                else {
                    accountList.add((AccountList) arrVal);
                }
            }
        }

        return this;
    }
}
