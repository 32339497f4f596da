/*
 * Parses the widget list reply: each object in its WidgetArray array becomes a WidgetArray model,
 * which in turn parses its menuValue into MenuValue and CurrentStatus. toJSONObject rebuilds the
 * same array from the models.
 */
package com.brivibex.kmb.model.mykotakgetwidgets;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyKotakGetWidgetsResponse implements MSFReqModel, MSFResModel {
    /**
     * The field and the element class share the name WidgetArray. The generic type arguments and
     * constructor calls refer to the class, and every other use refers to this field.
     */
    private List<WidgetArray> WidgetArray = new ArrayList<WidgetArray>();

    @Override
    public MSFResModel fromJSON(JSONObject json) throws JSONException {
        // Without the key the list keeps its current value, which is empty on a new instance.
        if (json.has("WidgetArray")) {

            JSONArray array = json.getJSONArray("WidgetArray");
            WidgetArray = new ArrayList<WidgetArray>(array.length());

            for (int i = 0; i < array.length(); i++) {
                Object o = (Object) array.get(i);

                if (o instanceof JSONObject) {
                    WidgetArray _WidgetArray = new WidgetArray();
                    _WidgetArray.fromJSON((JSONObject) o);
                    WidgetArray.add(_WidgetArray);
                } else {
                    WidgetArray.add((WidgetArray) o);
                }

            }
        }

        return this;
    }

    public List<WidgetArray> getWidgetArray() {
        return WidgetArray;
    }

    public void setWidgetArray(List<WidgetArray> WidgetArray) {
        this.WidgetArray = WidgetArray;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = new JSONObject();
        JSONArray multipleArray = new JSONArray();

        for (Object entry : WidgetArray) {
            if (entry instanceof MSFReqModel) {
                multipleArray.put(((MSFReqModel) entry).toJSONObject());
            } else {
                multipleArray.put(entry);
            }
        }

        // The key is written even when the list is empty, as an empty array.
        json.put("WidgetArray", multipleArray);

        return json;
    }
}
