/*
 * Holds one fund category as two strings, an ID and a name, and converts it to and from a JSON
 * object under the keys fundCategoryID and fundCategoryName. MFSearchMFGetFundCategoryResponse
 * builds one of these for each object in its fundCategoryList array.
 */
package com.brivibex.kmb.model.mfsearchmfgetfundcategory;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

public class FundCategoryList  implements MSFReqModel, MSFResModel{
    private String fundCategoryID;
    private String fundCategoryName;

    /**
     * A missing key becomes an empty string through optString, not null.
     */
    public MSFResModel fromJSON(JSONObject jsonObject) {
        this.fundCategoryName = jsonObject.optString("fundCategoryName");
        this.fundCategoryID = jsonObject.optString("fundCategoryID");
        return this;
    }

    public String getFundCategoryID() {
        return this.fundCategoryID;
    }

    public String getFundCategoryName() {
        return this.fundCategoryName;
    }

    public void setFundCategoryID(String str) {
        this.fundCategoryID = str;
    }

    public void setFundCategoryName(String str) {
        this.fundCategoryName = str;
    }

    /**
     * A null field is left out of the output, because put with a null value stores no key.
     */
    public JSONObject toJSONObject() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("fundCategoryName", this.fundCategoryName);
        jsonObject.put("fundCategoryID", this.fundCategoryID);
        return jsonObject;
    }


}
