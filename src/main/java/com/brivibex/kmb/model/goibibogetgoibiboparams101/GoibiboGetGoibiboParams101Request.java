/*
 * Sends a version 1.0.1 service call carrying one CRN field. It differs from the 1.0.0 request
 * with the same field only in the route version and the response class it names. Both public
 * overloads serialize a request and delegate to the JSONObject overload. That overload builds the
 * ServiceRequest, moves any static echo parameters onto it and clears them, then passes it to
 * DataManager with the listener. Echo parameters added by any caller of this class go with the
 * next send only.
 */
package com.brivibex.kmb.model.goibibogetgoibiboparams101;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class GoibiboGetGoibiboParams101Request
  implements MSFReqModel, MSFResModel
{
  public static final String SERVICE_GROUP = "Goibibo";
  public static final String SERVICE_NAME = "GetGoibiboParams";
  public static final String SERVICE_VERSION = "1.0.1";
  /**
   * Shared static buffer filled by addEchoParam; cleared once a send consumes it.
   */
  private static JSONObject echoParams = null;
  private String CRN;
  
  public static void addEchoParam(String paramString1, String paramString2)
  {
    try
    {
      if (echoParams == null) {
        echoParams = new JSONObject();
      }
      echoParams.put(paramString1, paramString2);
      return;
    }
    catch (JSONException localJSONException)
    {
      // The exception is only printed, so the value may silently not be added.
      localJSONException.printStackTrace();
    }
  }
  
  public static void sendRequest(GoibiboGetGoibiboParams101Request paramGoibiboGetGoibiboParams101Request, Context paramContext, ResponseListener paramResponseListener)
  {
    try
    {
      sendRequest(paramGoibiboGetGoibiboParams101Request.toJSONObject(), paramContext, paramResponseListener);
      return;
    }
    catch (JSONException localJSONException)
    {
      // Printed and swallowed; no error reaches the caller.
      localJSONException.printStackTrace();
    }
  }
  
  @Deprecated
  public static void sendRequest(String paramString, Context paramContext, ResponseListener paramResponseListener)
  {
    GoibiboGetGoibiboParams101Request localGoibiboGetGoibiboParams101Request = new GoibiboGetGoibiboParams101Request();
    // A null CRN here leaves the key out of the serialized body, since put with null removes it.
    localGoibiboGetGoibiboParams101Request.setCRN(paramString);
    try
    {
      sendRequest(localGoibiboGetGoibiboParams101Request.toJSONObject(), paramContext, paramResponseListener);
      return;
    }
    catch (JSONException localJSONException)
    {
      localJSONException.printStackTrace();
    }
  }
  
  public static void sendRequest(JSONObject paramJSONObject, Context paramContext, ResponseListener paramResponseListener)
    throws JSONException
  {
    ServiceRequest localServiceRequest = new ServiceRequest(paramContext, paramJSONObject);
    if (echoParams != null)
    {
      localServiceRequest.setEchoObject(echoParams);
      // Clearing prevents the echo data from attaching to a second request.
      echoParams = null;
    }
    localServiceRequest.setResponseClass(GoibiboGetGoibiboParams101Response.class);
    localServiceRequest.setServiceRoute("Goibibo", "GetGoibiboParams", "1.0.1");
    DataManager.getInstance(paramContext).execute(localServiceRequest, paramResponseListener);
  }
  
  public MSFResModel fromJSON(JSONObject paramJSONObject)
  {
    // Missing CRN becomes an empty string through optString.
    this.CRN = paramJSONObject.optString("CRN");
    return this;
  }
  
  public String getCRN()
  {
    return this.CRN;
  }
  
  public void setCRN(String paramString)
  {
    this.CRN = paramString;
  }
  
  public JSONObject toJSONObject()
    throws JSONException
  {
    JSONObject localJSONObject = new JSONObject();
    // Writes the one request field; a null CRN yields an empty object.
    localJSONObject.put("CRN", this.CRN);
    return localJSONObject;
  }
}
