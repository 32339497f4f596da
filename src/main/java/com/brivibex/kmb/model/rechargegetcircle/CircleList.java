/*
 * Holds one entry of the circleList array returned by the GetCircle service: four string
 * identifiers and a display name. fromJSON fills the fields from a JSON object and returns the
 * same instance, and toJSONObject writes them back out under the same keys.
 * RechargeGetCircleResponse builds one of these for each array element.
 */
package com.brivibex.kmb.model.rechargegetcircle;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

public class CircleList implements MSFReqModel, MSFResModel {

    /**
     * All four fields stay null until fromJSON or a setter runs.
     */
    private String billerID;
    private String circleID;
    private String circleName;
    private String operatorID;

    /**
     * @return The billerID
     */
    public String getBillerID() {
        return billerID;
    }

    /**
     * @param billerID The billerID
     */
    public void setBillerID(String billerID) {
        this.billerID = billerID;
    }

    /**
     * @return The circleID
     */
    public String getCircleID() {
        return circleID;
    }

    /**
     * @param circleID The circleID
     */
    public void setCircleID(String circleID) {
        this.circleID = circleID;
    }

    /**
     * @return The circleName
     */
    public String getCircleName() {
        return circleName;
    }

    /**
     * @param circleName The circleName
     */
    public void setCircleName(String circleName) {
        this.circleName = circleName;
    }

    /**
     * @return The operatorID
     */
    public String getOperatorID() {
        return operatorID;
    }

    /**
     * @param operatorID The operatorID
     */
    public void setOperatorID(String operatorID) {
        this.operatorID = operatorID;
    }

    @Override
    public MSFResModel fromJSON(JSONObject jsonObject) {
        // Each optString call yields an empty string for a missing key, so a partial entry such as
        // one that only has circleName leaves the other three fields as empty strings, not null.
        this.operatorID = jsonObject.optString("operatorID");
        this.circleID = jsonObject.optString("circleID");
        this.circleName = jsonObject.optString("circleName");
        this.billerID = jsonObject.optString("billerID");
        // Returning this lets the caller parse and use the same instance in one expression.
        return this;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        // Fields that are still null are left out of the output, because org.json removes the key
        // when the value is null.
        jsonObject.put("operatorID", operatorID);
        jsonObject.put("circleID", circleID);
        jsonObject.put("circleName", circleName);
        jsonObject.put("billerID", billerID);
        return jsonObject;
    }
}
