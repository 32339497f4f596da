/*
 * Holds one rate row as five strings: a greater rate and yield, a lesser rate and yield, and a
 * tenure. The row is read from and written back to a JSON object that uses the same five keys.
 */
package com.brivibex.kmb.model.tdratestdratedetails;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Model object for entries of the "allRates" array in the TDRates/TDRateDetails response.
 * 
 */
public class AllRate implements MSFReqModel, MSFResModel {

  private String greaterRate;
  private String greaterYield;
  private String lesserRate;
  private String lesserYield;
  private String tenure;

  /**
   * Each key is read with optString, so a missing key leaves that field as an empty string, not
   * null. The same instance is returned, so the caller can add it to a list straight away.
   */
  @Override
  public MSFResModel fromJSON(JSONObject json) {
    this.greaterYield = json.optString("greaterYield");
    this.greaterRate = json.optString("greaterRate");
    this.lesserYield = json.optString("lesserYield");
    this.tenure = json.optString("tenure");
    this.lesserRate = json.optString("lesserRate");

    return this;
  }
  
  public String getGreaterRate() {
    return greaterRate;
  }
  public String getGreaterYield() {
    return greaterYield;
  }
  public String getLesserRate() {
    return lesserRate;
  }
  public String getLesserYield() {
    return lesserYield;
  }
  public String getTenure() {
    return tenure;
  }
  public void setGreaterRate(String greaterRate) {
    this.greaterRate = greaterRate;
  }
  public void setGreaterYield(String greaterYield) {
    this.greaterYield = greaterYield;
  }
  public void setLesserRate(String lesserRate) {
    this.lesserRate = lesserRate;
  }
  public void setLesserYield(String lesserYield) {
    this.lesserYield = lesserYield;
  }
  public void setTenure(String tenure) {
    this.tenure = tenure;
  }

  /**
   * Fields are written under the keys they were read from. org.json drops a key whose value is
   * null, so a field that was never set, or was set to null, is left out.
   */
  @Override
  public JSONObject toJSONObject() throws JSONException {
    JSONObject json = new JSONObject();
    
    json.put("greaterYield", this.greaterYield);
    json.put("greaterRate", this.greaterRate);
    json.put("lesserYield", this.lesserYield);
    json.put("tenure", this.tenure);
    json.put("lesserRate", this.lesserRate);

    return json;
  }
}
