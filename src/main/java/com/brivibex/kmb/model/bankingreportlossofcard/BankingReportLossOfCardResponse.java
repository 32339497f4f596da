/*
 * Holds the reply of the ReportLossOfCard service, namely a status flag, a reference number and a
 * message. fromJSON fills it, and toJSONObject writes it back under the same keys.
 */
package com.brivibex.kmb.model.bankingreportlossofcard;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

public class BankingReportLossOfCardResponse implements MSFReqModel, MSFResModel {
   private Boolean svcReqStatus;
   private String message;
   private String refNo;

   /**
    * A missing svcReqStatus reads as false, and a missing refNo or message as an empty string. A
    * caller therefore cannot tell an absent field from an explicit false or empty one.
    */
   @Override
    public MSFResModel fromJSON(JSONObject json) {
               svcReqStatus = json.optBoolean("svcReqStatus");
               refNo = json.optString("refNo");
               message = json.optString("message");
        return this;
    }
    public String getMessage() {
        return message;
    }
    public String getRefNo() {
        return refNo;
    }
    public Boolean getSvcReqStatus() {
        return svcReqStatus;
    }
    public void setMessage(String message) {
     this.message = message;
    }
    public void setRefNo(String refNo) {
     this.refNo = refNo;
    }
    public void setSvcReqStatus(Boolean svcReqStatus) {
        this.svcReqStatus = svcReqStatus;
    }
   @Override
    public JSONObject toJSONObject() throws JSONException{
        JSONObject jsonObject = new JSONObject();
		jsonObject.put("svcReqStatus", svcReqStatus);
		jsonObject.put("refNo", refNo);
		jsonObject.put("message", message);
        return jsonObject;
    }

}
