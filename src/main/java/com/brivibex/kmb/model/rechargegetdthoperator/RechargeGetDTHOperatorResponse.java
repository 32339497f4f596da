/*
 * Holds the GetDTHOperator reply as a list of DTHOperatorList entries and converts it to and from
 * JSON. fromJSON replaces the list only when the DTHOperatorList key is present and builds one
 * entry for each JSON object element. toJSONObject always writes the array, so an empty list gives
 * an empty array.
 */
package com.brivibex.kmb.model.rechargegetdthoperator;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RechargeGetDTHOperatorResponse implements MSFReqModel, MSFResModel {

    /**
     * The field has the same name as the element class; it starts as an empty list, so the getter
     * returns an empty list, not null, until a reply that has the key is parsed.
     */
    private List<DTHOperatorList> DTHOperatorList = new ArrayList<DTHOperatorList>();

    /**
     * @return The DTHOperatorList
     */
    public List<DTHOperatorList> getDTHOperatorList() {
        return DTHOperatorList;
    }

    /**
     * @param DTHOperatorList The DTHOperatorList
     */
    public void setDTHOperatorList(List<DTHOperatorList> DTHOperatorList) {
        this.DTHOperatorList = DTHOperatorList;
    }

    @Override
    public MSFResModel fromJSON(JSONObject jsonObject) throws JSONException {
        // If the key is missing the current list is kept, and getJSONArray throws JSONException
        // when the value is not an array.
        if (jsonObject.has("DTHOperatorList")) {
            final JSONArray arr = jsonObject.getJSONArray("DTHOperatorList");
            // The new list is presized to the array length; a two-element array gives two entries.
            this.DTHOperatorList = new ArrayList<DTHOperatorList>(arr.length());
            for(int i = 0; i < arr.length(); i++) {
                Object obj = arr.get(i);
                // Each JSON object element is parsed field by field into a new DTHOperatorList.
                if (obj instanceof JSONObject) {
                    final DTHOperatorList dTHOperatorList = new DTHOperatorList();
                    dTHOperatorList.fromJSON((JSONObject) obj);
                    this.DTHOperatorList.add(dTHOperatorList);
                } else {
                    this.DTHOperatorList.add((DTHOperatorList) obj);
                }
            }
        }
        return this;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        JSONArray arr = new JSONArray();
        // Elements implementing MSFReqModel are serialised through their own toJSONObject, and
        // other elements are stored in the array as they are.
        for(Object model: DTHOperatorList) {
            if (model instanceof MSFReqModel) {
                arr.put(((MSFReqModel) model).toJSONObject());
            } else {
                arr.put(model);
            }
        }
        // The array is always written, so a reply with no operators serialises as an empty
        // DTHOperatorList array.
        jsonObject.put("DTHOperatorList", arr);
        return jsonObject;
    }
}
