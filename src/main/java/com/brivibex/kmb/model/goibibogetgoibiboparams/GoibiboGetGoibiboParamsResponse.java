/*
 * Holds the reply's single requestString field, read from and written to a JSON object under the
 * key requestString. fromJSON uses optString, so a missing key yields an empty string rather than
 * null.
 */
package com.brivibex.kmb.model.goibibogetgoibiboparams;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

public class GoibiboGetGoibiboParamsResponse
  implements MSFReqModel, MSFResModel
{
  private String requestString;
  
  public MSFResModel fromJSON(JSONObject paramJSONObject)
  {
    this.requestString = paramJSONObject.optString("requestString");
    return this;
  }
  
  public String getRequestString()
  {
    return this.requestString;
  }
  
  public void setRequestString(String paramString)
  {
    this.requestString = paramString;
  }
  
  public JSONObject toJSONObject()
    throws JSONException
  {
    JSONObject localJSONObject = new JSONObject();
    localJSONObject.put("requestString", this.requestString);
    return localJSONObject;
  }
}
