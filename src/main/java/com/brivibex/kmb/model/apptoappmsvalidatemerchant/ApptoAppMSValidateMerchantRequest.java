/*
 * Builds and sends the ApptoApp MSValidateMerchant 1.0.0 call, whose payload is three string
 * fields mapped to and from JSON under the same keys. Each sendRequest overload ends in the
 * JSONObject one. That overload wraps the payload in a ServiceRequest, attaches then clears
 * pending echo parameters, and sets the route and ApptoAppMSValidateMerchantResponse as the reply
 * class. It then passes the request with the listener to the DataManager singleton. The echo
 * object is static and shared by all callers, so it must be filled just before the send it belongs
 * to.
 */
package com.brivibex.kmb.model.apptoappmsvalidatemerchant;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class ApptoAppMSValidateMerchantRequest implements MSFReqModel, MSFResModel
{
 private String email;
 private String imei;
 private String merchantID;
 public static final String SERVICE_VERSION = "1.0.0";
 public static final String SERVICE_GROUP = "ApptoApp";
 public static final String SERVICE_NAME = "MSValidateMerchant";
 private static JSONObject echoParams = null;
 
 public static void addEchoParam(String paramName, String paramValue)
 {
  try
  {
   // Created on first use; a repeated name overwrites, so adding "a"="1" then "a"="2" sends
   // {"a":"2"}.
   if(echoParams == null) echoParams = new JSONObject();
   echoParams.put(paramName, paramValue);
  }
  catch (JSONException e) {e.printStackTrace();}
 }
 
 public static void sendRequest(ApptoAppMSValidateMerchantRequest model, Context context, ResponseListener listener)
 {
  try
  {
	  // On a JSONException the error is printed and nothing is sent, so this path never calls the
	  // listener.
	  sendRequest(model.toJSONObject(),context, listener);
  }catch (JSONException e) {e.printStackTrace();}
 }
 
 /**
  * Builds a model from the three values and delegates, so failures are handled as in the model
  * overload.
  */
 @Deprecated
 public static void sendRequest(String email, String imei, String merchantID, Context context, ResponseListener listener)
 {
	 ApptoAppMSValidateMerchantRequest model = new ApptoAppMSValidateMerchantRequest();
   model.setEmail(email);
   model.setImei(imei);
   model.setMerchantID(merchantID);
  try{sendRequest(model.toJSONObject(),context, listener);}catch (JSONException e) {e.printStackTrace();}
 }
 
 public static void sendRequest(JSONObject json, Context context, ResponseListener listener) throws JSONException
 {
  ServiceRequest request = new ServiceRequest(context, json);
  if(echoParams != null)
  {
   request.setEchoObject(echoParams);
   // Cleared after attaching so the parameters belong to this one request only.
   echoParams = null;
  }
  request.setResponseClass(ApptoAppMSValidateMerchantResponse.class);
  request.setServiceRoute(SERVICE_GROUP, SERVICE_NAME, SERVICE_VERSION);
  DataManager dm = DataManager.getInstance(context);
  dm.send(request, listener);
 }
 
 /**
  * Absent keys become empty strings through optString, not null.
  */
 public MSFResModel fromJSON(JSONObject json)
 {
  this.email = json.optString("email");
  this.imei = json.optString("imei");
  this.merchantID = json.optString("merchantID");
  return this;
 }
 
 public String getEmail()
 {
  return email;
 }
 
 public String getImei()
 {
  return imei;
 }
 
 public String getMerchantID()
 {
  return merchantID;
 }
 
 public void setEmail(String email)
 {
  this.email = email;
 }
 
 public void setImei(String imei)
 {
  this.imei = imei;
 }
 
 public void setMerchantID(String merchantID)
 {
  this.merchantID = merchantID;
 }
 
 public JSONObject toJSONObject() throws JSONException
 {
  JSONObject json = new JSONObject();
  // A null field is dropped, since put with a null value removes the key.
  json.put("email", email) ;
  json.put("imei", imei) ;
  json.put("merchantID", merchantID) ;
  return json;
 }
}
