/*
 * Holds one corporate ID and name pair from the GetCustomerInfo reply and maps it to and from JSON
 * under the keys corporateID and corporateName. On read, a missing key becomes an empty string. On
 * write, a null field is omitted because put with null removes the key.
 */
package com.brivibex.kmb.model.logingetcustomerinfo;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

public class CRNList implements MSFReqModel, MSFResModel
{

    private String corporateID;
    private String corporateName;

    @Override
    public JSONObject toJSONObject() throws JSONException
    {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("corporateID", corporateID);
        jsonObject.put("corporateName", corporateName);
        return jsonObject;
    }

    @Override
    public MSFResModel fromJSON(JSONObject jsonObject)
    {

            corporateID = jsonObject.optString("corporateID");
            corporateName = jsonObject.optString("corporateName");
            return this;
    }

    public String getCorporateID() {
        return corporateID;
    }

    public void setCorporateID(String corporateID) {
        this.corporateID = corporateID;
    }


    public String getCorporateName() {
        return corporateName;
    }

    public void setCorporateName(String corporateName) {
        this.corporateName = corporateName;
    }



}
