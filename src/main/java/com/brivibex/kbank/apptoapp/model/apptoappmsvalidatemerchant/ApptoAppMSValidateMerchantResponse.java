/*
 * Holds the merchant validation result, a single Boolean, and maps it to and from the JSON key
 * "isValidMerchant".
 */
package com.brivibex.kbank.apptoapp.model.apptoappmsvalidatemerchant;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

public class ApptoAppMSValidateMerchantResponse implements MSFReqModel, MSFResModel {

    private Boolean isValidMerchant;
    public Boolean getIsValidMerchant() {
        return isValidMerchant;
    }

    public void setIsValidMerchant(Boolean isValidMerchant) {
        this.isValidMerchant = isValidMerchant;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        // A null flag leaves the key out of the object, because org.json removes keys set to null.
        jsonObject.put("isValidMerchant",isValidMerchant);
        return jsonObject;
    }

    @Override
    public MSFResModel fromJSON(JSONObject object) {
        // An absent key reads as false, never null.
        isValidMerchant = object.optBoolean("isValidMerchant");
        return this;
    }
}
