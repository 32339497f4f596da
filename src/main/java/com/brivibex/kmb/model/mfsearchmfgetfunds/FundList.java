/*
 * Holds one fund as an ID and a name, and converts it to and from a JSON object under the keys
 * fundID and fundName. MFSearchMFGetFundsResponse creates one for each object in its fundList
 * array.
 */
package com.brivibex.kmb.model.mfsearchmfgetfunds;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

public class FundList  implements MSFReqModel, MSFResModel{
    private String fundID;
    private String fundName;

    public MSFResModel fromJSON(JSONObject jsonObject) {
        this.fundName = jsonObject.optString("fundName");
        this.fundID = jsonObject.optString("fundID");
        return this;
    }

    public String getFundID() {
        return this.fundID;
    }

    public String getFundName() {
        return this.fundName;
    }

    public void setFundID(String str) {
        this.fundID = str;
    }

    public void setFundName(String str) {
        this.fundName = str;
    }

    /**
     * Fields left null are omitted from the result, because put with a null value adds no key.
     */
    public JSONObject toJSONObject() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("fundName", this.fundName);
        jsonObject.put("fundID", this.fundID);
        return jsonObject;
    }


}
