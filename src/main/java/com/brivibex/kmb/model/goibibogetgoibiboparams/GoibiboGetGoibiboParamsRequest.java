/*
 * Sends a version 1.0.0 service call whose single request field is CRN. The instance and String
 * overloads serialize a request and pass it to the JSONObject overload. That overload wraps the
 * body in a ServiceRequest, attaches and then clears any echo parameters gathered by addEchoParam,
 * sets the response class and the route from the SERVICE_* constants, and hands the request to
 * DataManager with the listener. The static echo data is shared by all callers of this class and
 * is used by whichever send comes next.
 */
package com.brivibex.kmb.model.goibibogetgoibiboparams;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class GoibiboGetGoibiboParamsRequest
  implements MSFReqModel, MSFResModel
{
  public static final String SERVICE_GROUP = "Goibibo";
  public static final String SERVICE_NAME = "GetGoibiboParams";
  public static final String SERVICE_VERSION = "1.0.0";
  /**
   * Null until addEchoParam first runs. Each send takes it and resets it, so a set of echo values
   * goes out once.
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
      // Failures are printed and swallowed, and the caller is not told.
      localJSONException.printStackTrace();
    }
  }
  
  public static void sendRequest(GoibiboGetGoibiboParamsRequest paramGoibiboGetGoibiboParamsRequest, Context paramContext, ResponseListener paramResponseListener)
  {
    try
    {
      sendRequest(paramGoibiboGetGoibiboParamsRequest.toJSONObject(), paramContext, paramResponseListener);
      return;
    }
    catch (JSONException localJSONException)
    {
      localJSONException.printStackTrace();
    }
  }
  
  @Deprecated
  public static void sendRequest(String paramString, Context paramContext, ResponseListener paramResponseListener)
  {
    // Wraps a bare CRN string in a new request. A null string leaves CRN null, which toJSONObject
    // then leaves out of the body.
    GoibiboGetGoibiboParamsRequest localGoibiboGetGoibiboParamsRequest = new GoibiboGetGoibiboParamsRequest();
    localGoibiboGetGoibiboParamsRequest.setCRN(paramString);
    try
    {
      sendRequest(localGoibiboGetGoibiboParamsRequest.toJSONObject(), paramContext, paramResponseListener);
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
      // Reset after attaching, so later sends carry no echo data unless addEchoParam is called
      // again.
      echoParams = null;
    }
    localServiceRequest.setResponseClass(GoibiboGetGoibiboParamsResponse.class);
    localServiceRequest.setServiceRoute("Goibibo", "GetGoibiboParams", "1.0.0");
    DataManager.getInstance(paramContext).execute(localServiceRequest, paramResponseListener);
  }
  
  public MSFResModel fromJSON(JSONObject paramJSONObject)
  {
    // optString gives an empty string when CRN is absent.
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
    // With a null CRN the key is removed rather than written, so the body becomes {}.
    localJSONObject.put("CRN", this.CRN);
    return localJSONObject;
  }
}
