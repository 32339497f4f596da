/*
 * Holds the ReinstateMMID reply, a message and a requestStatus flag, filled by fromJSON and
 * written back by toJSONObject under the same keys.
 */
package com.brivibex.kmb.model.bankingreinstatemmid;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

public class BankingReinstateMMIDResponse
  implements MSFReqModel, MSFResModel
{
  private String message;
  private Boolean requestStatus;
  
  /**
   * A missing message becomes an empty string, and a missing or unreadable requestStatus becomes
   * FALSE, so neither field is null after this call. Before it runs, getRequestStatus returns
   * null.
   */
  @Override
  public MSFResModel fromJSON(JSONObject json)
  {
    this.message = json.optString("message");
    this.requestStatus = Boolean.valueOf(json.optBoolean("requestStatus"));
    return this;
  }
  
  public String getMessage()
  {
    return this.message;
  }
  
  public Boolean getRequestStatus()
  {
    return this.requestStatus;
  }
  
  public void setMessage(String message)
  {
    this.message = message;
  }
  
  public void setRequestStatus(Boolean requestStatus)
  {
    this.requestStatus = requestStatus;
  }
  
  @Override
  public JSONObject toJSONObject()
    throws JSONException
  {
    JSONObject json = new JSONObject();
    json.put("message", this.message);
    json.put("requestStatus", this.requestStatus);
    return json;
  }
}
