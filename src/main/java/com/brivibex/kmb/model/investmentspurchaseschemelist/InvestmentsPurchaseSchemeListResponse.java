/*
 * Parses the reply of the scheme-list call into SchemesList entries and can write them back out
 * under the schemesList key. On the way in it hands each array object to SchemesList.fromJSON, and
 * on the way out it uses each element's toJSONObject.
 */
package com.brivibex.kmb.model.investmentspurchaseschemelist;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InvestmentsPurchaseSchemeListResponse implements MSFReqModel, MSFResModel {

    @Override
    public MSFResModel fromJSON(JSONObject response) throws JSONException {

        // Without the key, the existing list stays as it is, which is empty unless it was set
        // earlier, so the getter returns null only after setSchemesList was given null.
        if (response.has("schemesList")) {
            JSONArray schemesListArr = response.getJSONArray("schemesList");
            // Presized to the array length, since each loop pass adds one element.
            schemesList = new ArrayList<SchemesList>(schemesListArr.length());
            for (int i = 0; i < schemesListArr.length(); i++) {
                Object obj = schemesListArr.get(i);
                if (obj instanceof JSONObject) {
                    com.brivibex.kmb.model.investmentspurchaseschemelist.SchemesList element = new com.brivibex.kmb.model.investmentspurchaseschemelist.SchemesList();
                    element.fromJSON((JSONObject) obj);
                    schemesList.add(element);
                } else {
                    schemesList.add((com.brivibex.kmb.model.investmentspurchaseschemelist.SchemesList) obj);
                }
            }
        }


        return this;
    }


    private List<SchemesList> schemesList = new ArrayList<>();

    public List<SchemesList> getSchemesList() {
        return schemesList;
    }

    public void setSchemesList(List<SchemesList> schemesList) {
        this.schemesList = schemesList;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {

        JSONObject reqJSON = new JSONObject();

        JSONArray schemesList = new JSONArray();
        for (Object obj : this.schemesList) {
            // Elements that can serialize themselves become nested objects, and anything else goes
            // into the array unchanged.
            if (obj instanceof MSFReqModel) {
                schemesList.put(((MSFReqModel) obj).toJSONObject());
            } else {
                schemesList.put(obj);
            }
        }
        reqJSON.put("schemesList", schemesList);


        return reqJSON;
    }
}
