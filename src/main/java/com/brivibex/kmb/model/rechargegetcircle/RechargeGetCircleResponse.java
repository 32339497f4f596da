/*
 * Holds the GetCircle reply as a list of CircleList entries and converts it to and from JSON.
 * fromJSON replaces the list only when the circleList key is present and builds a CircleList for
 * each JSON object element. toJSONObject always writes a circleList array, and an empty list gives
 * an empty array.
 */
package com.brivibex.kmb.model.rechargegetcircle;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RechargeGetCircleResponse implements MSFReqModel, MSFResModel {

    /**
     * Starts as an empty list, so the getter returns an empty list, not null, when no reply has
     * been parsed or the reply had no circleList.
     */
    private List<CircleList> circleList = new ArrayList<CircleList>();

    /**
     * @return The circleList
     */
    public List<CircleList> getCircleList() {
        return circleList;
    }

    /**
     * @param circleList The circleList
     */
    public void setCircleList(List<CircleList> circleList) {
        this.circleList = circleList;
    }

    @Override
    public MSFResModel fromJSON(JSONObject jsonObject) throws JSONException {
        // Without this key the existing list is kept unchanged, and getJSONArray throws
        // JSONException if the key holds something other than an array.
        if (jsonObject.has("circleList")) {
            final JSONArray arr = jsonObject.getJSONArray("circleList");
            // The list is presized to the array length; for a three-element array it ends with
            // three entries.
            this.circleList = new ArrayList<CircleList>(arr.length());
            for(int i = 0; i < arr.length(); i++) {
                Object obj = arr.get(i);
                // JSON object elements are parsed field by field into a new CircleList.
                if (obj instanceof JSONObject) {
                    final CircleList circleList = new CircleList();
                    circleList.fromJSON((JSONObject) obj);
                    this.circleList.add(circleList);
                } else {
                    this.circleList.add((CircleList) obj);
                }
            }
        }
        return this;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        JSONArray arr = new JSONArray();
        // Each element that implements MSFReqModel is serialised through its own toJSONObject; any
        // other element is stored in the array as it is.
        for(Object model: circleList) {
            if (model instanceof MSFReqModel) {
                arr.put(((MSFReqModel) model).toJSONObject());
            } else {
                arr.put(model);
            }
        }
        jsonObject.put("circleList", arr);
        return jsonObject;
    }
}
