/*
 * Carries the merchant ID sent to the ApptoApp MSValidateMerchant service and converts it to and
 * from a JSON object with the single key "merchantID"; constants name the service and a static
 * object gathers echo parameters.
 */
package com.brivibex.kbank.apptoapp.model.apptoappmsvalidatemerchant;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

public class ApptoAppMSValidateMerchantRequest implements MSFReqModel, MSFResModel {

    private String merchantID;
    public String getMerchantID() {
        return merchantID;
    }

    public void setMerchantID(String merchantID) {
        this.merchantID = merchantID;
    }

    public static final String SERVICE_GROUP = "ApptoApp";
    public static final String SERVICE_NAME = "MSValidateMerchant";
    public static final String SERVICE_VERSION = "1.0.0";
    /**
     * Static and created lazily, so every instance and every caller of addEchoParam adds to the
     * same object.
     */
    private static JSONObject echoParams = null;

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("merchantID",merchantID);
        return jsonObject;
    }

    @Override
    public MSFResModel fromJSON(JSONObject object) {
        // An absent key yields "" rather than null.
        merchantID = object.optString("merchantID");
        return this;
    }

    public static void addEchoParam(String name, String value) {
        try {
            if (echoParams == null) {
                echoParams = new JSONObject();
            }
            echoParams.put(name, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
