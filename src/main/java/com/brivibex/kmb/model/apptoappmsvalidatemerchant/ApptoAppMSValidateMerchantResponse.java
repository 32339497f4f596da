/*
 * Holds the MSValidateMerchant reply, a single isValidMerchant flag read from and written to JSON
 * under that key.
 */
package com.brivibex.kmb.model.apptoappmsvalidatemerchant;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

public class ApptoAppMSValidateMerchantResponse implements MSFReqModel, MSFResModel
{
 private Boolean isValidMerchant;
 public MSFResModel fromJSON(JSONObject json)
 {
  // An absent flag is read as false, so a reply without it cannot be told apart from an explicit
  // false.
  this.isValidMerchant = json.optBoolean("isValidMerchant");
  return this;
 }
 
 public Boolean getIsValidMerchant()
 {
  return isValidMerchant;
 }
 
 public void setIsValidMerchant(Boolean isValidMerchant)
 {
  this.isValidMerchant = isValidMerchant;
 }
 
 public JSONObject toJSONObject() throws JSONException
 {
  JSONObject json = new JSONObject();
  json.put("isValidMerchant", isValidMerchant) ;
  return json;
 }
}
