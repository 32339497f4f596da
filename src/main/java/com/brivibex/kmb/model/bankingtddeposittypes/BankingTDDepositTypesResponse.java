/*
 * Holds the deposit types returned by the deposit types service. It reads the "depositTypes" array
 * into DepositType objects, each parsed by its own fromJSON, and writes them back as an array.
 */
package com.brivibex.kmb.model.bankingtddeposittypes;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BankingTDDepositTypesResponse implements MSFReqModel, MSFResModel {

    private List<DepositType> depositTypes = new ArrayList<DepositType>();


    public List<DepositType> getDepositTypes() {
        return depositTypes;
    }

    public void setDepositTypes(List<DepositType> depositTypes) {
        this.depositTypes = depositTypes;
    }

    @Override
    public MSFResModel fromJSON(JSONObject objModel) throws JSONException {
        // A reply without the key keeps the existing list, which starts empty. A non-array value
        // under the key makes getJSONArray throw, and the exception reaches the caller.
        if (!objModel.has("depositTypes")) return this;
        JSONArray arr = objModel.getJSONArray("depositTypes");
        depositTypes = new ArrayList<DepositType>(arr.length());

        for (int i = 0; i < arr.length(); i++) {
            Object o = arr.get(i);
            // Object elements become new DepositType instances. Any other element is cast
            // directly, so a primitive element throws ClassCastException.
            if (o instanceof JSONObject) {
                DepositType obj = new DepositType();
                obj.fromJSON((JSONObject) o);
                depositTypes.add(obj);
            } else depositTypes.add((DepositType) o);
        }
        return this;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject obj = new JSONObject();

        JSONArray arrdepositTypes = new JSONArray();
        for (Object child : depositTypes) {
            if (child instanceof MSFReqModel) {
                arrdepositTypes.put(((MSFReqModel) child).toJSONObject());
            } else arrdepositTypes.put(child);
        }
        obj.put("depositTypes", arrdepositTypes);


        return obj;
    }

}
