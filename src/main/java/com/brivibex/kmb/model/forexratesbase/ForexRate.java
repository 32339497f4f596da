/*
 * Models one rate row of three strings, buyPrice, currency and sellPrice. It round-trips with a
 * JSON object under those same keys, with fromJSON reading and toJSONObject writing.
 */
package com.brivibex.kmb.model.forexratesbase;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

public class ForexRate
  implements MSFReqModel, MSFResModel
{
  private String buyPrice;
  private String currency;
  private String sellPrice;
  
  /**
   * optString turns any missing key into an empty string, so after this call no field is null.
   * Returns this for use as the parsed model.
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
    // Null fields set through the setters are omitted, since put with null removes the key instead
    // of storing it.
    JSONObject localJSONObject = new JSONObject();
    localJSONObject.put("buyPrice", this.buyPrice);
    localJSONObject.put("currency", this.currency);
    localJSONObject.put("sellPrice", this.sellPrice);
    return localJSONObject;
  }
}
