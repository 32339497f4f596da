/*
 * Holds one penalty entry, a penalty and a tenure as strings, mapped to and from a JSON object
 * with those two keys.
 */
package com.brivibex.kmb.model.tdratestdratedetails;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Model object for entries of the &quot;penaltyRates&quot; array in the TDRates/TDRateDetails response.
 * 
 */
public class PenaltyRate implements MSFReqModel, MSFResModel {

  private String penalty;
  private String tenure;

  @Override
  public MSFResModel fromJSON(JSONObject json) {
    this.penalty = json.optString("penalty");
    this.tenure = json.optString("tenure");

    return this;
  }
  
  public String getPenalty() {
    return penalty;
  }
  public String getTenure() {
    return tenure;
  }
  public void setPenalty(String penalty) {
    this.penalty = penalty;
  }
  public void setTenure(String tenure) {
    this.tenure = tenure;
  }

  @Override
  public JSONObject toJSONObject() throws JSONException {
    JSONObject json = new JSONObject();
    
    json.put("penalty", this.penalty);
    json.put("tenure", this.tenure);

    return json;
  }
}
