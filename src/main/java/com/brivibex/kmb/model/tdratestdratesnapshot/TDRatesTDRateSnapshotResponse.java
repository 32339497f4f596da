/*
 * Parses and rebuilds the snapshot payload, a single mainRates array. Its JSON objects become
 * MainRate models through MainRate.fromJSON and are written back through MainRate.toJSONObject.
 */
package com.brivibex.kmb.model.tdratestdratesnapshot;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Response object for service {@code TDRates/TDRateSnapshot} version 1.0.0.
 * 
 */
public class TDRatesTDRateSnapshotResponse implements MSFReqModel, MSFResModel {

  private List<MainRate> mainRates = new ArrayList<MainRate>();

  @Override
  public MSFResModel fromJSON(JSONObject json) throws JSONException {
    // Without a mainRates key, the existing list, empty by default, is kept. With one, a fresh
    // list sized to the array replaces it. A value that is not an array makes getJSONArray throw
    // JSONException.
    if(json.has("mainRates"))
    {
      JSONArray resJSONObj = json.getJSONArray("mainRates");
      this.mainRates = new ArrayList<MainRate>(resJSONObj.length());
      for(int index = 0; index < resJSONObj.length(); index++) 
      { 
        Object obj = resJSONObj.get(index); 
        if(obj instanceof JSONObject){
          MainRate inObj = new  MainRate();
          inObj.fromJSON((JSONObject) obj);
          this.mainRates.add(inObj);
        }else { 
          this.mainRates.add((MainRate) obj);
        } 
      }
    }
    return this;
  }

  public List<MainRate> getMainRates() {
    return mainRates;
  }
  public void setMainRates(List<MainRate> mainRates) {
    this.mainRates = mainRates;
  }
  @Override
  public JSONObject toJSONObject() throws JSONException {
    JSONObject json = new JSONObject();
    JSONArray tmpJSONObj;
    
    tmpJSONObj = new JSONArray();
    // The mainRates key is always written, as an empty array when there are no rates.
    for (Object obj : this.mainRates) { 
      if (obj instanceof MSFReqModel) {
        tmpJSONObj.put(((MSFReqModel) obj).toJSONObject());
      } else {
        tmpJSONObj.put(obj);
      }
    }
    json.put("mainRates", tmpJSONObj);

    return json;
  }
}
