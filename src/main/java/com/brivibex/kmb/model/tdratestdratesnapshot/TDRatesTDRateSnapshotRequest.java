package com.brivibex.kmb.model.tdratestdratesnapshot;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Request object for service {@code TDRates/TDRateSnapshot} version 1.0.0.
 * 
 */
public class TDRatesTDRateSnapshotRequest implements MSFReqModel, MSFResModel {

  public static final String SERVICE_NAME = "TDRateSnapshot";
  public static final String SERVICE_GROUP = "TDRates";
  public static final String SERVICE_VERSION = "1.0.0";
  
  /**
   * Echo values queued for the next sendRequest of this class, whichever caller makes it.
   */
  private static JSONObject echoParams = null;
  
  /**
   * Adding the same key twice keeps the last value, and a null value deletes the key. A
   * JSONException is only printed.
   */
  public static void addEchoParam(String key, String value) {
    try {
      if (echoParams == null)
        echoParams = new JSONObject();
      echoParams.put(key, value);
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }
  
  @Override
  public MSFResModel fromJSON(JSONObject json) {
    return this;
  }

  /**
   * Method will send the request for TDRates/TDRateSnapshot/1.0.0 service.
   * @param context android context to be passed
   * @param listener call back to be notified
   */
  @Deprecated
  public static void sendRequest(Context context, ResponseListener listener) {
    TDRatesTDRateSnapshotRequest request = new TDRatesTDRateSnapshotRequest();

    try {
      sendRequest(request.toJSONObject(), context, listener);
    } catch (JSONException e) {
      e.printStackTrace();
    }

  }

  /**
   * Method will send the request for TDRates/TDRateSnapshot/1.0.0 service.
   * @param request request params to be send with the request
   * @param context android context
   * @param listener call back to be notified
   * @see ResponseListener
   *
   * @see MSFResModel
   */
  public static void sendRequest(TDRatesTDRateSnapshotRequest request, Context context, ResponseListener listener) {
    try {
      sendRequest(request.toJSONObject(), context, listener);
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  public static void sendRequest(JSONObject params, Context context, ResponseListener listener) throws JSONException {
    ServiceRequest request = new ServiceRequest(context, params);
    // pending echo params are attached to this request only
    if (echoParams != null) {
      request.setEchoObject(echoParams);
      // Dropping the reference instead of clearing it keeps later addEchoParam calls from changing
      // the object already handed to this request.
      echoParams = null;
    }
      
    request.setResponseClass(TDRatesTDRateSnapshotResponse.class);
    request.setServiceRoute(SERVICE_GROUP, SERVICE_NAME, SERVICE_VERSION);
    DataManager.getInstance(context).sendRequest(request, listener);
  }
  
  @Override
  public JSONObject toJSONObject() {
    return new JSONObject();
  }
}
