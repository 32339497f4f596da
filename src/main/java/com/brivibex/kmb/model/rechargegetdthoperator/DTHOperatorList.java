/*
 * Holds one entry of the DTHOperatorList array returned by the GetDTHOperator service: operator
 * id, operator name and biller id. fromJSON fills the fields from a JSON object and returns the
 * same instance, and toJSONObject writes them back under the same keys.
 * RechargeGetDTHOperatorResponse creates one of these for each array element.
 */
package com.brivibex.kmb.model.rechargegetdthoperator;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

public class DTHOperatorList implements MSFReqModel, MSFResModel {

    /**
     * The three fields are null until fromJSON or a setter assigns them.
     */
    private String billerID;
    private String operatorID;
    private String operatorName;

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

    /**
     * @return The operatorName
     */
    public String getOperatorName() {
        return operatorName;
    }

    /**
     * @param operatorName The operatorName
     */
    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    @Override
    public MSFResModel fromJSON(JSONObject jsonObject) {
        // optString turns a missing key into an empty string, so an entry with only operatorName
        // leaves operatorID and billerID as empty strings.
        this.operatorID = jsonObject.optString("operatorID");
        this.operatorName = jsonObject.optString("operatorName");
        this.billerID = jsonObject.optString("billerID");
        return this;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        // A null field is left out of the output, because org.json drops keys whose value is null.
        jsonObject.put("operatorID", operatorID);
        jsonObject.put("operatorName", operatorName);
        jsonObject.put("billerID", billerID);
        return jsonObject;
    }
}
