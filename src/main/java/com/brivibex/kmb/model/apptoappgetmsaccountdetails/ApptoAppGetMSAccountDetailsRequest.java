/*
 * Builds and sends the ApptoApp GetMSAccountDetails 1.0.0 service call, whose only payload is a
 * CRN string, and maps that field to and from JSON. Every sendRequest overload ends in the
 * JSONObject one, which wraps the payload in a ServiceRequest and sets the service route. It names
 * ApptoAppGetMSAccountDetailsResponse as the class to parse the reply into and hands the request
 * to the DataManager singleton with the caller's listener. Echo parameters sit in one static
 * object shared by all callers: add them first, and the next send takes and clears them.
 */
package com.brivibex.kmb.model.apptoappgetmsaccountdetails;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class ApptoAppGetMSAccountDetailsRequest implements MSFReqModel, MSFResModel
{
 private String CRN;
 public static final String SERVICE_VERSION = "1.0.0";
 public static final String SERVICE_GROUP = "ApptoApp";
 public static final String SERVICE_NAME = "GetMSAccountDetails";
 private static JSONObject echoParams = null;
 
 public static void addEchoParam(String paramName, String paramValue)
 {
  try
  {
   // Created on first use, so a send with no earlier addEchoParam call attaches no echo object; a
   // repeated name overwrites, so adding "a"="1" then "a"="2" leaves {"a":"2"}.
   if(echoParams == null) echoParams = new JSONObject();
   echoParams.put(paramName, paramValue);
  }
  catch (JSONException e) {e.printStackTrace();}
 }
 
 public static void sendRequest(ApptoAppGetMSAccountDetailsRequest model, Context context, ResponseListener listener)
 {
  try
  {
	  sendRequest(model.toJSONObject(),context, listener);
  }catch (JSONException e) {e.printStackTrace();}
 }
 
 @Deprecated
 public static void sendRequest(String CRN, Context context, ResponseListener listener)
 {
	 ApptoAppGetMSAccountDetailsRequest model = new ApptoAppGetMSAccountDetailsRequest();
   model.setCRN(CRN);
  try{sendRequest(model.toJSONObject(),context, listener);}catch (JSONException e) {e.printStackTrace();}
 }
 
 public static void sendRequest(JSONObject json, Context context, ResponseListener listener) throws JSONException
 {
  ServiceRequest request = new ServiceRequest(context, json);
  if(echoParams != null)
  {
   request.setEchoObject(echoParams);
   // Cleared once attached, so the parameters go with one request and are not repeated on the next
   // send.
   echoParams = null;
  }
  request.setResponseClass(ApptoAppGetMSAccountDetailsResponse.class);
  request.setServiceRoute(SERVICE_GROUP, SERVICE_NAME, SERVICE_VERSION);
  DataManager dm = DataManager.getInstance(context);
  dm.send(request, listener);
 }
 
 public MSFResModel fromJSON(JSONObject json)
 {
  // An absent CRN key becomes an empty string rather than null.
  this.CRN = json.optString("CRN");
  return this;
 }
 
 public String getCRN()
 {
  return CRN;
 }
 
 public void setCRN(String CRN)
 {
  this.CRN = CRN;
 }
 
 public JSONObject toJSONObject() throws JSONException
 {
  JSONObject json = new JSONObject();
  json.put("CRN", CRN) ;
  return json;
 }
}
