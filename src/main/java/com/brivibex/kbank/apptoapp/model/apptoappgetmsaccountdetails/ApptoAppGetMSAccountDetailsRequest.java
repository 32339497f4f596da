/*
 * Carries the CRN value sent to the ApptoApp GetMSAccountDetails service and converts it to and
 * from a JSON object whose only key is "CRN"; static constants name the service, and a static
 * object gathers echo parameters.
 */
package com.brivibex.kbank.apptoapp.model.apptoappgetmsaccountdetails;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

public class ApptoAppGetMSAccountDetailsRequest implements MSFReqModel, MSFResModel {

    private String CRN;
    public String getCRN() {
        return CRN;
    }

    public void setCRN(String CRN) {
        this.CRN = CRN;
    }

    public static final String SERVICE_GROUP = "ApptoApp";
    public static final String SERVICE_NAME = "GetMSAccountDetails";
    public static final String SERVICE_VERSION = "1.0.0";
    private static JSONObject echoParams = null;

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        // org.json removes a key whose value is null, so an unset CRN produces an empty object.
        jsonObject.put("CRN",CRN);
        return jsonObject;
    }

    @Override
    public MSFResModel fromJSON(JSONObject object) {
        // optString returns "" for an absent key, so CRN is never null after this call.
        CRN = object.optString("CRN");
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
