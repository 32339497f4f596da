/*
 * Holds the refNo and url returned by the SMSEmailPay SendMoney 1.0.0 service.
 * SMSEmailPaySendMoneyRequest.sendRequest registers this class as its response type; fromJSON
 * fills it from the reply, and toJSONObject writes the same two keys back.
 */
package com.brivibex.kmb.model.smsemailpaysendmoney;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

public class SMSEmailPaySendMoneyResponse implements MSFReqModel, MSFResModel {

    private String refNo;
    private String url;

    @Override
    public MSFResModel fromJSON(JSONObject jObj) {
        // optString gives an empty string, not null, for a missing key, so the getters return ""
        // when a field is absent.
        this.url = jObj.optString("url");
        this.refNo = jObj.optString("refNo");
        return this;
    }  // deSerialize ends

    /**
     * @return The refNo
     */
    public String getRefNo() {
        return this.refNo;
    }

    /**
     * @return The url
     */
    public String getUrl() {
        return this.url;
    }

    /**
     * @param refNo The refNo to set.
     */
    public void setRefNo(String refNo) {
        this.refNo = refNo;
    }

    /**
     * @param url The url to set.
     */
    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject prmObj = new JSONObject();
        // JSONObject.put removes a key whose value is null, so a field left null is omitted from
        // the output.
        prmObj.put("url", this.url);
        prmObj.put("refNo", this.refNo);
        return prmObj;
    }

}
