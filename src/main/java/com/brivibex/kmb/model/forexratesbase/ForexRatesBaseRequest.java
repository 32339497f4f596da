/*
 * Sends the forex-rates service call, which carries no request fields. Every sendRequest overload
 * ends in the JSONObject one. That overload wraps the body in a ServiceRequest, attaches any
 * pending echo parameters, names ForexRatesBaseResponse as the class to parse the reply into, sets
 * the route from the SERVICE_* values and hands it to DataManager with the listener. Echo
 * parameters live in static state shared by all callers of this class until the next send consumes
 * them.
 */
package com.brivibex.kmb.model.forexratesbase;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class ForexRatesBaseRequest
  implements MSFReqModel, MSFResModel
{
  public static final String SERVICE_GROUP = "ForexRates";
  public static final String SERVICE_NAME = "Base";
  public static final String SERVICE_VERSION = "1.0.0";
  /**
   * Pending echo data is created on the first addEchoParam and reset to null after each send, so
   * it travels with one request only.
   */
  private static JSONObject echoParams = null;
  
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
      localJSONException.printStackTrace();
    }
  }
  
  @Deprecated
  public static void sendRequest(Context paramContext, ResponseListener paramResponseListener)
  {
    ForexRatesBaseRequest localForexRatesBaseRequest = new ForexRatesBaseRequest();
    try
    {
      sendRequest(localForexRatesBaseRequest.toJSONObject(), paramContext, paramResponseListener);
      return;
    }
    catch (JSONException localJSONException)
    {
      // A JSONException is only printed, so the caller is not told the send failed.
      localJSONException.printStackTrace();
    }
  }
  
  public static void sendRequest(ForexRatesBaseRequest paramForexRatesBaseRequest, Context paramContext, ResponseListener paramResponseListener)
  {
    try
    {
      sendRequest(paramForexRatesBaseRequest.toJSONObject(), paramContext, paramResponseListener);
      return;
    }
    catch (JSONException localJSONException)
    {
      // Same handling: the exception is printed and dropped, with no error returned to the caller.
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
      // Clearing here stops the same echo data from riding along on later requests.
      echoParams = null;
    }
    localServiceRequest.setResponseClass(ForexRatesBaseResponse.class);
    localServiceRequest.setServiceRoute("ForexRates", "Base", "1.0.0");
    DataManager.getInstance(paramContext).execute(localServiceRequest, paramResponseListener);
  }
  
  public MSFResModel fromJSON(JSONObject paramJSONObject)
  {
    return this;
  }
  
  public JSONObject toJSONObject()
  {
    // The body is empty because this call has no request fields.
    return new JSONObject();
  }
}
