/*
 * Reply model for CCConvertToEMI 1.0.0, holding only a svcReqStatus flag.
 */
package com.brivibex.kmb.model.creditcardccconverttoemi;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

public class CreditCardCCConvertToEMIResponse implements MSFReqModel, MSFResModel {

    private Boolean svcReqStatus;

    /**
     * optBoolean gives false when the key is missing or unreadable, so after parsing the flag is
     * never null.
     */
    @Override
    public MSFResModel fromJSON(JSONObject jsonObject) {
        svcReqStatus = jsonObject.optBoolean("svcReqStatus");
        return this;
    }

    public Boolean getSvcReqStatus() {
        return svcReqStatus;
    }

    public void setSvcReqStatus(Boolean svcReqStatus) {
        this.svcReqStatus = svcReqStatus;
    }

    /**
     * The flag is null only on an instance never parsed or set, and then the key is left out.
     */
    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("svcReqStatus", svcReqStatus);
        return jsonObject;
    }
}
