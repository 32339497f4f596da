/*
 * Builds and sends the ApptoApp GetMSMerchantPayment 1.0.0 call, whose payload is eight string
 * fields mapped to and from JSON under their own names. All three sendRequest overloads end in the
 * JSONObject one. That overload wraps the payload in a ServiceRequest, attaches and clears any
 * pending echo parameters, sets the route and ApptoAppGetMSMerchantPaymentResponse as the reply
 * type, then passes it to the DataManager singleton with the listener. Echo parameters live in one
 * static object shared by every caller, so addEchoParam must run before the send it is meant for.
 */
package com.brivibex.kmb.model.apptoappgetmsmerchantpayment;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class ApptoAppGetMSMerchantPaymentRequest implements MSFReqModel, MSFResModel
{
 private String CCNo;
 private String CRN;
 private String accNo;
 private String amount;
 private String merchantID;
 private String merchantPaymentRefNo;
 private String narration;
 private String paymentType;
 public static final String SERVICE_VERSION = "1.0.0";
 public static final String SERVICE_GROUP = "ApptoApp";
 public static final String SERVICE_NAME = "GetMSMerchantPayment";
 /**
  * Pending echo parameters for the next send only, null when none are waiting; being static, it is
  * shared by all instances of this class.
  */
 private static JSONObject echoParams = null;
 
 public static void addEchoParam(String paramName, String paramValue)
 {
  try
  {
   // Created on first use; a repeated name overwrites, so adding "a"="1" then "a"="2" leaves
   // {"a":"2"}.
   if(echoParams == null) echoParams = new JSONObject();
   echoParams.put(paramName, paramValue);
  }
  catch (JSONException e) {e.printStackTrace();}
 }
 
 /**
  * If serialising throws JSONException, the exception is printed and nothing is sent, so nothing
  * here calls the listener.
  */
 public static void sendRequest(ApptoAppGetMSMerchantPaymentRequest model, Context context, ResponseListener listener)
 {
  try
  {
	  sendRequest(model.toJSONObject(),context, listener);
  }catch (JSONException e) {e.printStackTrace();}
 }
 
 /**
  * Builds a model from the eight values and delegates, so it behaves like the model overload,
  * including the printed and swallowed JSONException.
  */
 @Deprecated
 public static void sendRequest(String CCNo, String CRN, String accNo, String amount, String merchantID, String merchantPaymentRefNo, String narration, String paymentType, Context context, ResponseListener listener)
 {
	 ApptoAppGetMSMerchantPaymentRequest model = new ApptoAppGetMSMerchantPaymentRequest();
   model.setCCNo(CCNo);
   model.setCRN(CRN);
   model.setAccNo(accNo);
   model.setAmount(amount);
   model.setMerchantID(merchantID);
   model.setMerchantPaymentRefNo(merchantPaymentRefNo);
   model.setNarration(narration);
   model.setPaymentType(paymentType);
  try{sendRequest(model.toJSONObject(),context, listener);}catch (JSONException e) {e.printStackTrace();}
 }
 
 public static void sendRequest(JSONObject json, Context context, ResponseListener listener) throws JSONException
 {
  ServiceRequest request = new ServiceRequest(context, json);
  if(echoParams != null)
  {
   request.setEchoObject(echoParams);
   // Cleared once attached so the same parameters are not repeated on a later request.
   echoParams = null;
  }
  request.setResponseClass(ApptoAppGetMSMerchantPaymentResponse.class);
  request.setServiceRoute(SERVICE_GROUP, SERVICE_NAME, SERVICE_VERSION);
  DataManager dm = DataManager.getInstance(context);
  dm.send(request, listener);
 }
 
 /**
  * Absent keys become empty strings rather than null, because optString falls back to an empty
  * string.
  */
 public MSFResModel fromJSON(JSONObject json)
 {
  this.narration = json.optString("narration");
  this.amount = json.optString("amount");
  this.CRN = json.optString("CRN");
  this.CCNo = json.optString("CCNo");
  this.paymentType = json.optString("paymentType");
  this.merchantPaymentRefNo = json.optString("merchantPaymentRefNo");
  this.merchantID = json.optString("merchantID");
  this.accNo = json.optString("accNo");
  return this;
 }
 
 public String getAccNo()
 {
  return accNo;
 }
 
 public String getAmount()
 {
  return amount;
 }
 
 public String getCCNo()
 {
  return CCNo;
 }
 
 public String getCRN()
 {
  return CRN;
 }
 
 public String getMerchantID()
 {
  return merchantID;
 }
 
 public String getMerchantPaymentRefNo()
 {
  return merchantPaymentRefNo;
 }
 
 public String getNarration()
 {
  return narration;
 }
 
 public String getPaymentType()
 {
  return paymentType;
 }
 
 public void setAccNo(String accNo)
 {
  this.accNo = accNo;
 }
 
 public void setAmount(String amount)
 {
  this.amount = amount;
 }
 
 public void setCCNo(String CCNo)
 {
  this.CCNo = CCNo;
 }
 
 public void setCRN(String CRN)
 {
  this.CRN = CRN;
 }
 
 public void setMerchantID(String merchantID)
 {
  this.merchantID = merchantID;
 }
 
 public void setMerchantPaymentRefNo(String merchantPaymentRefNo)
 {
  this.merchantPaymentRefNo = merchantPaymentRefNo;
 }
 
 public void setNarration(String narration)
 {
  this.narration = narration;
 }
 
 public void setPaymentType(String paymentType)
 {
  this.paymentType = paymentType;
 }
 
 public JSONObject toJSONObject() throws JSONException
 {
  // Keys match those read by fromJSON, so a model round-trips; a null field is left out because
  // put with a null value removes the key, and fromJSON then reads it back as an empty string.
  JSONObject json = new JSONObject();
  json.put("narration", narration) ;
  json.put("amount", amount) ;
  json.put("CRN", CRN) ;
  json.put("CCNo", CCNo) ;
  json.put("paymentType", paymentType) ;
  json.put("merchantPaymentRefNo", merchantPaymentRefNo) ;
  json.put("merchantID", merchantID) ;
  json.put("accNo", accNo) ;
  return json;
 }
}
