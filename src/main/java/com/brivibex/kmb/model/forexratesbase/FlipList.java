/*
 * Holds one entry of three string fields, buyPrice, currency and sellPrice. fromJSON fills them
 * from a JSON object with the same keys, and toJSONObject writes them back out.
 */
package com.brivibex.kmb.model.forexratesbase;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

public class FlipList
  implements MSFReqModel, MSFResModel
{
  private String buyPrice;
  private String currency;
  private String sellPrice;
  
  /**
   * Each key is read with optString, so a missing key becomes an empty string rather than null.
   * Returning this lets the caller use the filled instance directly.
   */
  public MSFResModel fromJSON(JSONObject paramJSONObject)
  {
    this.buyPrice = paramJSONObject.optString("buyPrice");
    this.currency = paramJSONObject.optString("currency");
    this.sellPrice = paramJSONObject.optString("sellPrice");
    return this;
  }
  
  public String getBuyPrice()
  {
    return this.buyPrice;
  }
  
  public String getCurrency()
  {
    return this.currency;
  }
  
  public String getSellPrice()
  {
    return this.sellPrice;
  }
  
  public void setBuyPrice(String paramString)
  {
    this.buyPrice = paramString;
  }
  
  public void setCurrency(String paramString)
  {
    this.currency = paramString;
  }
  
  public void setSellPrice(String paramString)
  {
    this.sellPrice = paramString;
  }
  
  public JSONObject toJSONObject()
    throws JSONException
  {
    // A field left null by a setter is dropped from the output, because put with a null value
    // removes the key.
    JSONObject localJSONObject = new JSONObject();
    localJSONObject.put("buyPrice", this.buyPrice);
    localJSONObject.put("currency", this.currency);
    localJSONObject.put("sellPrice", this.sellPrice);
    return localJSONObject;
  }
}
