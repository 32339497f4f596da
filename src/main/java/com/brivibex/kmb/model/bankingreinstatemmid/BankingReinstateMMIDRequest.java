/*
 * Builds the ReinstateMMID call, whose body is a CRN plus a list of strings under apacList, and
 * submits it through DataManager with BankingReinstateMMIDResponse as the reply type. Callers use
 * the object overload or the positional overload of sendRequest; either one serializes with
 * toJSONObject and then calls the JSONObject overload. That overload attaches the static echo
 * values gathered by addEchoParam and then clears them.
 */
package com.brivibex.kmb.model.bankingreinstatemmid;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BankingReinstateMMIDRequest
  implements MSFReqModel, MSFResModel
{
  public static final String SERVICE_GROUP = "Banking";
  public static final String SERVICE_NAME = "ReinstateMMID";
  public static final String SERVICE_VERSION = "1.0.0";
  private static JSONObject echoParams;
  private List<String> apacList;
  private String CRN;
  
  static
  {
    echoParams = null;
  }
  
  /**
   * Starts with an empty list, so toJSONObject can iterate without a null check and sends an empty
   * array when no list is set.
   */
  public BankingReinstateMMIDRequest()
  {
    this.apacList = new ArrayList();
  }
  
  public static void addEchoParam(String key, String value)
  {
    try
    {
      if (echoParams == null) {
        echoParams = new JSONObject();
      }
      echoParams.put(key, value);
      return;
    }
    catch (JSONException e)
    {
      e.printStackTrace();
    }
  }
  
  public static void sendRequest(BankingReinstateMMIDRequest request, Context context, ResponseListener listener)
  {
    try
    {
      JSONObject json = request.toJSONObject();
      sendRequest(json, context, listener);
      return;
    }
    catch (JSONException e)
    {
      e.printStackTrace();
    }
  }
  
  /**
   * Takes a raw List, so its element type is not checked here; setApacList stores that same list
   * without copying it.
   */
  @Deprecated
  public static void sendRequest(String crn, List apacList, Context context, ResponseListener listener)
  {
    BankingReinstateMMIDRequest request = new BankingReinstateMMIDRequest();
    request.setCRN(crn);
    request.setApacList(apacList);
    try
    {
      JSONObject json = request.toJSONObject();
      sendRequest(json, context, listener);
      return;
    }
    catch (JSONException e)
    {
      e.printStackTrace();
    }
  }
  
  public static void sendRequest(JSONObject json, Context context, ResponseListener listener)
    throws JSONException
  {
    ServiceRequest serviceRequest = new ServiceRequest(context, json);
    if (echoParams != null)
    {
      serviceRequest.setEchoObject(echoParams);
      echoParams = null;
    }
    serviceRequest.setResponseClass(BankingReinstateMMIDResponse.class);
    serviceRequest.setServiceRoute("Banking", "ReinstateMMID", "1.0.0");
    DataManager.getInstance(context).sendRequest(serviceRequest, listener);
  }
  
  /**
   * Replaces apacList only when the key is present; otherwise the current list is kept, which is
   * empty for a new instance. getJSONArray throws JSONException if the value is not an array. Each
   * element is cast to String, so a number in the array throws ClassCastException. CRN becomes an
   * empty string when the key is missing.
   */
  @Override
  public MSFResModel fromJSON(JSONObject json)
    throws JSONException
  {
    if (json.has("apacList"))
    {
      JSONArray jsonArray = json.getJSONArray("apacList");
      this.apacList = new ArrayList(jsonArray.length());
      int i = 0;
      for (;;)
      {
        if (i >= jsonArray.length()) {
          break;
        }
        String apac = (String)jsonArray.get(i);
        this.apacList.add(apac);
        i += 1;
      }
    }
    this.CRN = json.optString("CRN");
    return this;
  }
  
  /**
   * Returns the stored list itself, so any changes the caller makes show up in the next
   * toJSONObject.
   */
  public List<String> getApacList()
  {
    return this.apacList;
  }
  
  public String getCRN()
  {
    return this.CRN;
  }
  
  public void setApacList(List<String> apacList)
  {
    this.apacList = apacList;
  }
  
  public void setCRN(String crn)
  {
    this.CRN = crn;
  }
  
  /**
   * Elements that implement MSFReqModel are written as nested objects and anything else is written
   * as is, so a list of strings becomes a JSON array of strings. For example, ["A","B"] with CRN
   * "C1" gives {"apacList":["A","B"],"CRN":"C1"}. The array is written even when it is empty.
   */
  @Override
  public JSONObject toJSONObject()
    throws JSONException
  {
    JSONObject json = new JSONObject();
    JSONArray jsonArray = new JSONArray();
    Iterator iterator = this.apacList.iterator();
    for (;;)
    {
      if (!iterator.hasNext())
      {
        json.put("apacList", jsonArray);
        json.put("CRN", this.CRN);
        return json;
      }
      Object item = iterator.next();
      if ((item instanceof MSFReqModel)) {
        jsonArray.put(((MSFReqModel)item).toJSONObject());
      } else {
        jsonArray.put(item);
      }
    }
  }
}
