/*
 * Parses and rebuilds the detail payload: a list of AllRate rows, an effective date string and a
 * list of PenaltyRate rows. fromJSON turns each JSON object in the two arrays into a model through
 * that model's own fromJSON. toJSONObject turns the models back through their toJSONObject, so the
 * nested classes define the keys of each row.
 */
package com.brivibex.kmb.model.tdratestdratedetails;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Response object for service {@code TDRates/TDRateDetails} version 1.0.0.
 * 
 */
public class TDRatesTDRateDetailsResponse implements MSFReqModel, MSFResModel {

  /**
   * Starts as an empty list, so a getter returns a usable list even when the payload has no
   * allRates key.
   */
  private List<AllRate> allRates = new ArrayList<AllRate>();
  private String effectiveDate ;
  private List<PenaltyRate> penaltyRates = new ArrayList<PenaltyRate>();

  @Override
  public MSFResModel fromJSON(JSONObject json) throws JSONException {
    // If the key is absent, the current list is kept. If it is present, it must hold an array, or
    // getJSONArray throws JSONException out of this method. Otherwise the list is replaced, not
    // appended to.
    if(json.has("allRates"))
    {
    
      JSONArray resJSONObj = json.getJSONArray("allRates");
      this.allRates = new ArrayList<AllRate>(resJSONObj.length());
      for(int index = 0; index < resJSONObj.length(); index++) 
      { 
        Object obj = resJSONObj.get(index); 
        if(obj instanceof JSONObject){
          AllRate inObj = new  AllRate();
          inObj.fromJSON((JSONObject) obj);
          this.allRates.add(inObj);
        }else { 
          this.allRates.add((AllRate) obj);
        } 
      }
    
    }
    // A missing effectiveDate becomes an empty string.
    this.effectiveDate = json.optString("effectiveDate");
    if(json.has("penaltyRates"))
    {
    
      JSONArray resJSONObj = json.getJSONArray("penaltyRates");
      this.penaltyRates = new ArrayList<PenaltyRate>(resJSONObj.length());
      for(int index = 0; index < resJSONObj.length(); index++) 
      { 
        Object obj = resJSONObj.get(index); 
        if(obj instanceof JSONObject){
          PenaltyRate inObj = new  PenaltyRate();
          inObj.fromJSON((JSONObject) obj);
          this.penaltyRates.add(inObj);
        }else { 
          this.penaltyRates.add((PenaltyRate) obj);
        } 
      }
    
    }

    return this;
  }

  /**
   * Returns the held list itself, so changes made by the caller show up in later toJSONObject
   * output.
   */
  public List<AllRate> getAllRates() {
    return allRates;
  }
  public String getEffectiveDate() {
    return effectiveDate;
  }
  public List<PenaltyRate> getPenaltyRates() {
    return penaltyRates;
  }
  public void setAllRates(List<AllRate> allRates) {
    this.allRates = allRates;
  }
  public void setEffectiveDate(String effectiveDate) {
    this.effectiveDate = effectiveDate;
  }
  public void setPenaltyRates(List<PenaltyRate> penaltyRates) {
    this.penaltyRates = penaltyRates;
  }
  @Override
  public JSONObject toJSONObject() throws JSONException {
    JSONObject json = new JSONObject();
    JSONArray tmpJSONObj;
    
    tmpJSONObj = new JSONArray();
    // Both arrays are always written, as [] when a list is empty. Each entry is serialized through
    // MSFReqModel.toJSONObject, which AllRate and PenaltyRate implement.
    for (Object obj : this.allRates) { 
      if (obj instanceof MSFReqModel) {
        tmpJSONObj.put(((MSFReqModel) obj).toJSONObject());
      } else {
        tmpJSONObj.put(obj);
      }
    }
    json.put("allRates", tmpJSONObj);
    json.put("effectiveDate", this.effectiveDate);
    tmpJSONObj = new JSONArray();
    for (Object obj : this.penaltyRates) { 
      if (obj instanceof MSFReqModel) {
        tmpJSONObj.put(((MSFReqModel) obj).toJSONObject());
      } else {
        tmpJSONObj.put(obj);
      }
    }
    json.put("penaltyRates", tmpJSONObj);

    return json;
  }
}
