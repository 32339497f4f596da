/*
 * Builds and sends a request to cancel an investment request, and maps its four fields to and from
 * JSON. Callers either fill a model through setters or use the deprecated string overload. Both
 * paths serialize the model and pass through the JSONObject overload of sendRequest. That overload
 * wraps the payload in a ServiceRequest, routes it to CancelRequest 1.0.0 in the Investments group
 * and hands it to the DataManager for the given context. Echo values collected with addEchoParam
 * travel with the next request sent, so they must be added before that send.
 */
package com.brivibex.kmb.model.investmentscancel;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class InvestmentsCancelRequestRequest implements MSFReqModel, MSFResModel {

  public final static String SERVICE_GROUP = "Investments";
  public final static String SERVICE_NAME = "CancelRequest";
  public final static String SERVICE_VERSION = "1.0.0";

  /**
   * Held per class, not per instance, so every caller shares it. It stays null until the first
   * addEchoParam call and returns to null once a send consumes it.
   */
  private static JSONObject echoParams = null;

  /**
   * Calling this again with an existing key replaces the earlier value, because JSONObject.put
   * overwrites mappings.
   */
  public static void addEchoParam(String key, String value) {
    try {
      if (echoParams == null) {
        echoParams = new JSONObject();
      }
      echoParams.put(key, value);
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  public static void sendRequest(InvestmentsCancelRequestRequest model, Context context, ResponseListener responseListener) {
    try {
      // If serialization fails, the exception is only printed, so DataManager is never reached and
      // the listener is never handed over.
      sendRequest(model.toJSONObject(), context, responseListener);
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  @Deprecated
  public static void sendRequest(String cRN, String invAccNo, String refNo, String requestType, Context context, ResponseListener responseListener) {
    InvestmentsCancelRequestRequest model = new InvestmentsCancelRequestRequest();
    model.setCRN(cRN);
    model.setInvAccNo(invAccNo);
    model.setRefNo(refNo);
    model.setRequestType(requestType);

    try {
      sendRequest(model.toJSONObject(), context, responseListener);
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  public static void sendRequest(JSONObject jsonObject, Context context, ResponseListener responseListener) throws JSONException {
    ServiceRequest serviceRequest = new ServiceRequest(context, jsonObject);

    if (echoParams != null) {
      serviceRequest.setEchoObject(echoParams);
      // Clearing right after attaching means echo values go out with exactly one request. A later
      // send carries none unless addEchoParam is called again.
      echoParams = null;
    }

    serviceRequest.setServiceRoute(SERVICE_GROUP, SERVICE_NAME, SERVICE_VERSION);
    DataManager.getInstance(context).execute(serviceRequest, responseListener);
  }

  /**
   * CRN identifies the customer
   */
  private String CRN;

  public String getCRN() {
    return CRN;
  }

  public void setCRN(String cRN) {
    this.CRN = cRN;
  }

  /**
   * InvAccNo is Investment Account Number
   */
  private String invAccNo;

  public String getInvAccNo() {
    return invAccNo;
  }

  public void setInvAccNo(String invAccNo) {
    this.invAccNo = invAccNo;
  }

  /**
   * refNo is reference no of the request to cancel
   */
  private String refNo;

  public String getRefNo() {
    return refNo;
  }

  public void setRefNo(String refNo) {
    this.refNo = refNo;
  }

  /**
   * Request type
   */
  private String requestType;

  public String getRequestType() {
    return requestType;
  }

  public void setRequestType(String requestType) {
    this.requestType = requestType;
  }

  /**
   * Fields left null are omitted from the output, because JSONObject.put with a null value removes
   * the key. A model with only CRN set yields a one-key object.
   */
  public JSONObject toJSONObject() throws JSONException {
    JSONObject jSonRequest = new JSONObject();
    jSonRequest.put("requestType", requestType);
    jSonRequest.put("CRN", CRN);
    jSonRequest.put("refNo", refNo);
    jSonRequest.put("invAccNo", invAccNo);
    return jSonRequest;
  }

  /**
   * optString returns an empty string for a missing key, so no field is null after parsing. A
   * field that was null before a toJSONObject and fromJSON round trip comes back as "".
   */
  public MSFResModel fromJSON(JSONObject jSonRequest) {
    requestType = jSonRequest.optString("requestType");
    CRN = jSonRequest.optString("CRN");
    refNo = jSonRequest.optString("refNo");
    invAccNo = jSonRequest.optString("invAccNo");
    return this;
  }

}
