/*
 * Parses the reply of the account-list call into a list of AccountList entries, and can turn that
 * list back into JSON under the same accountList key. fromJSON hands each array object to
 * AccountList.fromJSON, and toJSONObject hands each element to its own toJSONObject.
 */
package com.brivibex.kmb.model.investmentspurchaseinvaccountlist;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InvestmentsPurchaseInvAccountListResponse implements MSFReqModel, MSFResModel {

    @Override
    public MSFResModel fromJSON(JSONObject response) throws JSONException {

        // When the key is absent, the current list is kept; it starts out empty, so callers get an
        // empty list rather than null. getJSONArray throws JSONException if the value is not an
        // array.
        if (response.has("accountList")) {
            JSONArray accountListArr = response.getJSONArray("accountList");
            accountList = new ArrayList<AccountList>(accountListArr.length());
            for (int i = 0; i < accountListArr.length(); i++) {
                Object obj = accountListArr.get(i);
                if (obj instanceof JSONObject) {
                    com.brivibex.kmb.model.investmentspurchaseinvaccountlist.AccountList element = new com.brivibex.kmb.model.investmentspurchaseinvaccountlist.AccountList();
                    element.fromJSON((JSONObject) obj);
                    accountList.add(element);
                } else {
                    // An element that is not a JSON object is cast directly to AccountList and
                    // added without parsing.
                    accountList.add((com.brivibex.kmb.model.investmentspurchaseinvaccountlist.AccountList) obj);
                }
            }
        }


        return this;
    }


    private List<AccountList> accountList = new ArrayList<>();

    public List<AccountList> getAccountList() {
        return accountList;
    }

    public void setAccountList(List<AccountList> accountList) {
        this.accountList = accountList;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {

        JSONObject reqJSON = new JSONObject();

        JSONArray accountList = new JSONArray();
        for (Object obj : this.accountList) {
            if (obj instanceof MSFReqModel) {
                accountList.put(((MSFReqModel) obj).toJSONObject());
            } else {
                accountList.put(obj);
            }
        }
        // The key is always written, and an empty list yields an empty array.
        reqJSON.put("accountList", accountList);


        return reqJSON;
    }
}
