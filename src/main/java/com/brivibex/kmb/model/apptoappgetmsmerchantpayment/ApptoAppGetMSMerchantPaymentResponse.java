/*
 * Holds the GetMSMerchantPayment reply, a reference number and a transaction status flag, read
 * from and written to JSON under refNo and transStatus.
 */
package com.brivibex.kmb.model.apptoappgetmsmerchantpayment;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

public class ApptoAppGetMSMerchantPaymentResponse implements MSFReqModel, MSFResModel
{
 private String refNo;
 private Boolean transStatus;
 public MSFResModel fromJSON(JSONObject json)
 {
  // An absent transStatus becomes false, so false alone does not show the service sent the field.
  this.transStatus = json.optBoolean("transStatus");
  this.refNo = json.optString("refNo");
  return this;
 }
 
 public String getRefNo()
 {
  return refNo;
 }
 
 public Boolean getTransStatus()
 {
  return transStatus;
 }
 
 public void setRefNo(String refNo)
 {
  this.refNo = refNo;
 }
 
 public void setTransStatus(Boolean transStatus)
 {
  this.transStatus = transStatus;
 }
 
 public JSONObject toJSONObject() throws JSONException
 {
  JSONObject json = new JSONObject();
  json.put("transStatus", transStatus) ;
  json.put("refNo", refNo) ;
  return json;
 }
}
