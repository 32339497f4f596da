/*
 * Describes one widget's menu entry: an access type, three flags and an optional nested
 * CurrentStatus. WidgetArray builds it from its menuValue object. fromJSON hands the nested status
 * to CurrentStatus.fromJSON, and toJSONObject writes the same keys back.
 */
package com.brivibex.kmb.model.mykotakgetwidgets;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

public class MenuValue implements MSFReqModel, MSFResModel {
    /**
     * Stays null when the JSON has no currentStatus key.
     */
    private CurrentStatus currentStatus;
    private String accessType;
    private Boolean isEnabled;
    private Boolean isDefault;
    private Boolean alreadyAdded;

    @Override
    public MSFResModel fromJSON(JSONObject json) throws JSONException {
        // Only a present key creates a CurrentStatus; a currentStatus that is not an object makes
        // getJSONObject throw JSONException.
        if (json.has("currentStatus")) {
            currentStatus = new CurrentStatus();
            currentStatus.fromJSON((JSONObject) json.getJSONObject("currentStatus"));
        }

        accessType = json.optString("accessType");

        // optBoolean returns false for a missing key, so after parsing these flags are non-null,
        // though an absent flag and a false flag look the same.
        isEnabled = json.optBoolean("isEnabled");

        isDefault = json.optBoolean("isDefault");

        alreadyAdded = json.optBoolean("alreadyAdded");

        return this;
    }

    public String getAccessType() {
        return accessType;
    }

    public Boolean getAlreadyAdded() {
        return alreadyAdded;
    }

    public CurrentStatus getCurrentStatus() {
        return currentStatus;
    }

    public Boolean getIsDefault() {
        return isDefault;
    }

    public Boolean getIsEnabled() {
        return isEnabled;
    }

    public void setAccessType(String accessType) {
        this.accessType = accessType;
    }

    public void setAlreadyAdded(Boolean alreadyAdded) {
        this.alreadyAdded = alreadyAdded;
    }

    public void setCurrentStatus(CurrentStatus currentStatus) {
        this.currentStatus = currentStatus;
    }

    public void setIsDefault(Boolean isDefault) {
        this.isDefault = isDefault;
    }

    public void setIsEnabled(Boolean isEnabled) {
        this.isEnabled = isEnabled;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = new JSONObject();
        // For a non-null field this check always holds, so it works as a null guard that leaves
        // currentStatus out when it is unset.
        if (currentStatus instanceof MSFReqModel) {
            json.put("currentStatus", ((MSFReqModel) currentStatus).toJSONObject());
        }
        json.put("accessType", accessType);
        json.put("isEnabled", isEnabled);
        json.put("isDefault", isDefault);
        json.put("alreadyAdded", alreadyAdded);
        return json;
    }
}
