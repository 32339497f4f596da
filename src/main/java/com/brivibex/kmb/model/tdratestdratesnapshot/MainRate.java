/*
 * Holds one rate with its tenure as strings, mapped to and from a JSON object with the keys rate
 * and tenure.
 */
package com.brivibex.kmb.model.tdratestdratesnapshot;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Model object for entries of the "mainRates" array in the TDRates/TDRateSnapshot response.
 * 
 */
public class MainRate implements MSFReqModel, MSFResModel {

  private String rate;
  private String tenure;

  @Override
  public MSFResModel fromJSON(JSONObject json) {
    this.rate = json.optString("rate");
    this.tenure = json.optString("tenure");

    return this;
  }
  
  public String getRate() {
    return rate;
  }
  public String getTenure() {
    return tenure;
  }
  public void setRate(String rate) {
    this.rate = rate;
  }
  public void setTenure(String tenure) {
    this.tenure = tenure;
  }

  @Override
  public JSONObject toJSONObject() throws JSONException {
    JSONObject json = new JSONObject();
    
    json.put("rate", this.rate);
    json.put("tenure", this.tenure);

    return json;
  }
}
