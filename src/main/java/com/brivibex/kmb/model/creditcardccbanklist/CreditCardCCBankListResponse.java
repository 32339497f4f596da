/*
 * Holds the bank list reply as a list of BankList entries and converts it to and from a JSON
 * object with a bankList array.
 */
package com.brivibex.kmb.model.creditcardccbanklist;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// response model for CreditCardCCBankList service
public class CreditCardCCBankListResponse implements MSFReqModel, MSFResModel {
    /**
     * Starts empty so getBankList returns an empty list, not null, when the reply has no bankList
     * key.
     */
    private List<BankList> bankList = new ArrayList<>();

    @Override
    public MSFResModel fromJSON(JSONObject jObj) throws JSONException {
        // If the key is absent, the current list is kept. If it is present, getJSONArray throws
        // JSONException when the value is not an array; otherwise the list is replaced with one
        // sized to the array.
        if (jObj.has("bankList")) {
            JSONArray list = jObj.getJSONArray("bankList");
            this.bankList = new ArrayList<>(list.length());
            for (int i = 0; i < list.length(); i++) {
                Object o = list.get(i);
                if (o instanceof JSONObject) {
                    BankList obj = new BankList();
                    obj.fromJSON((JSONObject) o);
                    this.bankList.add(obj);
                } else this.bankList.add((BankList) o);
            }
        }
        return this;
    }

    public List<BankList> getBankList() {
        return bankList;
    }

    public void setBankList(List<BankList> bankList) {
        this.bankList = bankList;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject jObj = new JSONObject();
        JSONArray list = new JSONArray();
        for (Object o : this.bankList) {
            // Entries implementing MSFReqModel are written as their own JSON objects; anything
            // else is put into the array as it is.
            if (o instanceof MSFReqModel) {
                list.put(((MSFReqModel) o).toJSONObject());
            } else {
                list.put(o);
            }
        }
        jObj.put("bankList", list);
        return jObj;
    }
}
