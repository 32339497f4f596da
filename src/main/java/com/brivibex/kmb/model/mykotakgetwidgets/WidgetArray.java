/*
 * One element of the widget list: a menuKey string and an optional MenuValue, parsed from and
 * written to the same two keys.
 */
package com.brivibex.kmb.model.mykotakgetwidgets;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

public class WidgetArray implements MSFReqModel, MSFResModel {
    private String menuKey;
    private MenuValue menuValue;

    @Override
    public MSFResModel fromJSON(JSONObject json) throws JSONException {
        // Empty string, not null, when menuKey is absent.
        menuKey = json.optString("menuKey");
        // menuValue stays null unless the key exists; if it exists but is not an object,
        // getJSONObject throws JSONException.
        if (json.has("menuValue")) {
            menuValue = new MenuValue();
            menuValue.fromJSON((JSONObject) json.getJSONObject("menuValue"));
        }
        return this;
    }

    public String getMenuKey() {
        return menuKey;
    }

    public MenuValue getMenuValue() {
        return menuValue;
    }

    public void setMenuKey(String menuKey) {
        this.menuKey = menuKey;
    }

    public void setMenuValue(MenuValue menuValue) {
        this.menuValue = menuValue;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("menuKey", menuKey);
        // Acts as a null check, so an unset menuValue is left out of the output.
        if (menuValue instanceof MSFReqModel) {
            json.put("menuValue", ((MSFReqModel) menuValue).toJSONObject());
        }
        return json;
    }
}
