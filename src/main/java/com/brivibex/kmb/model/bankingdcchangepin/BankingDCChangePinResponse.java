/*
 * Holds the DCChangePin reply, a status flag and a reference number. fromJSON reads both and
 * toJSONObject writes them back under the same keys.
 */
package com.brivibex.kmb.model.bankingdcchangepin;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

public class BankingDCChangePinResponse implements MSFReqModel, MSFResModel {

    /**
     * optBoolean fills this as false, not null, when the reply lacks the key, so false covers both
     * a failure and a missing flag.
     */
    private Boolean svcReqStatus;
    private String refNo;

    @Override
    public MSFResModel fromJSON(JSONObject jsonObject) {
        svcReqStatus = jsonObject.optBoolean("svcReqStatus");
        refNo = jsonObject.optString("refNo");
        return this;
    }

    public String getRefNo() {
        return refNo;
    }

    public Boolean getSvcReqStatus() {
        return svcReqStatus;
    }

    public void setRefNo(String refNo) {
        this.refNo = refNo;
    }

    public void setSvcReqStatus(Boolean svcReqStatus) {
        this.svcReqStatus = svcReqStatus;
    }

    /**
     * A null status or reference number is removed by put, so it does not appear in the output.
     */
    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("svcReqStatus", svcReqStatus);
        jsonObject.put("refNo", refNo);

        return jsonObject;
    }

}
