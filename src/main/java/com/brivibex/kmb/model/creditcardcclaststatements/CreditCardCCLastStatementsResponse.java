/*
 * Turns the CCLastStatements reply into a list of LastStatement models, parsing each object
 * element through LastStatement.fromJSON, and can write that list back under the same
 * lastStatements key.
 */
package com.brivibex.kmb.model.creditcardcclaststatements;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CreditCardCCLastStatementsResponse implements MSFReqModel, MSFResModel {
    @Override
    public MSFResModel fromJSON(JSONObject in) throws JSONException {
        //for Array
        if(in.has("lastStatements")){
            JSONArray jArray = in.getJSONArray("lastStatements");
            // When the key is present, the list is replaced by a new one sized to the array. When
            // it is absent, the earlier list, which is empty for a new object, is kept.
            // getJSONArray throws if the value is not an array.
            lastStatements = new ArrayList<LastStatement>(jArray.length());
            for(int ix = 0; ix < jArray.length(); ix++){
                Object item = jArray.get(ix);
                if(item instanceof JSONObject){
                    LastStatement data = new LastStatement();
                    data.fromJSON((JSONObject)item);
                    lastStatements.add(data);
                }else lastStatements.add((LastStatement)item);
            }
        }

        return this;
    }

    private List<LastStatement> lastStatements = new ArrayList<>();

    public List<LastStatement> getLastStatements() {
        return lastStatements;
    }

    public void setLastStatements(List<LastStatement> in) {
        lastStatements = in;
    }


    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject out = new JSONObject();
        JSONArray jArray = new JSONArray();

        // Model items are written as nested objects and anything else is put as it is; an empty
        // list still writes an empty array.
        for(Object item : this.lastStatements){
            if(item instanceof MSFReqModel){
                jArray.put(((MSFReqModel)item).toJSONObject());
            }else{
                jArray.put(item);
            }
        }

        out.put("lastStatements", jArray);

        return out;
    }

}
