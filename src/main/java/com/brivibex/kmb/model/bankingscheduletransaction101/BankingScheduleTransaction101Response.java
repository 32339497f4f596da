/*
 * Models the reply of ScheduleTransaction 1.0.1 as a request status flag and a process date
 * string. fromJSON reads them, and toJSONObject writes them back under the same keys.
 */
package com.brivibex.kmb.model.bankingscheduletransaction101;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

public class BankingScheduleTransaction101Response implements MSFReqModel, MSFResModel {
   private Boolean requestStatus;
   private String processDate;

   /**
    * A missing requestStatus becomes false and a missing processDate becomes an empty string. An
    * absent status is therefore indistinguishable from an explicit false.
    */
   @Override
    public MSFResModel fromJSON(JSONObject json) {
               processDate = json.optString("processDate");
               requestStatus = json.optBoolean("requestStatus");
        return this;
    }
    public String getProcessDate() {
        return processDate;
    }
    public Boolean getRequestStatus() {
        return requestStatus;
    }
    public void setProcessDate(String processDate) {
     this.processDate = processDate;
    }
    public void setRequestStatus(Boolean requestStatus) {
        this.requestStatus = requestStatus;
    }
   @Override
    public JSONObject toJSONObject() throws JSONException{
        JSONObject jsonObject = new JSONObject();
		jsonObject.put("processDate", processDate);
		jsonObject.put("requestStatus", requestStatus);
        return jsonObject;
    }

}
