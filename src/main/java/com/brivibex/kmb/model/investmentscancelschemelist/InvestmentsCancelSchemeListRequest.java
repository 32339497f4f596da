/*
 * Sends a CancelSchemeList 1.0.0 request in the Investments group for one customer CRN and
 * investment account number, and maps both fields to and from JSON. The model overload and the
 * deprecated string overload serialize the model and pass through the JSONObject overload. That
 * overload attaches and clears any pending static echo values, names
 * InvestmentsCancelSchemeListResponse as the response class, sets the route and executes the
 * request through the context's DataManager.
 */
package com.brivibex.kmb.model.investmentscancelschemelist;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class InvestmentsCancelSchemeListRequest implements MSFReqModel, MSFResModel {

  public final static String SERVICE_GROUP = "Investments";
  public final static String SERVICE_NAME = "CancelSchemeList";
  public final static String SERVICE_VERSION = "1.0.0";

  /**
   * Static, so every caller of this class shares it. Pending values are consumed by whichever send
   * runs next.
   */
  private static JSONObject echoParams = null;

  /**
   * Repeating a key overwrites its earlier value instead of adding a second entry.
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

  /**
   * A serialization failure is printed and swallowed, so the caller gets no request and no
   * listener callback from this path.
   */
  public static void sendRequest(InvestmentsCancelSchemeListRequest model, Context context, ResponseListener responseListener) {
    try {
      sendRequest(model.toJSONObject(), context, responseListener);
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  @Deprecated
  public static void sendRequest(String cRN, String invAccNo, Context context, ResponseListener responseListener) {
    InvestmentsCancelSchemeListRequest model = new InvestmentsCancelSchemeListRequest();
    model.setCRN(cRN);
    model.setInvAccNo(invAccNo);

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
      // Cleared right after attaching, so echo values ride along with one request only.
      echoParams = null;
    }
    serviceRequest.setResponseClass(InvestmentsCancelSchemeListResponse.class);
    serviceRequest.setServiceRoute(SERVICE_GROUP, SERVICE_NAME, SERVICE_VERSION);
    DataManager.getInstance(context).execute(serviceRequest, responseListener);
  }

  /**
   * CRN identifies the customer
   **/
  private String CRN;

  public String getCRN() {
    return CRN;
  }

  public void setCRN(String cRN) {
    this.CRN = cRN;
  }

  /**
   * InvAccNo is Investment Account Number
   **/
  private String invAccNo;

  public String getInvAccNo() {
    return invAccNo;
  }

  public void setInvAccNo(String invAccNo) {
    this.invAccNo = invAccNo;
  }


  /**
   * A null CRN or invAccNo is omitted from the payload, since put with null removes the key. With
   * both null the body is {}.
   */
  public JSONObject toJSONObject() throws JSONException {
    JSONObject jSonRequest = new JSONObject();
    jSonRequest.put("CRN", CRN);
    jSonRequest.put("invAccNo", invAccNo);
    return jSonRequest;
  }

  public MSFResModel fromJSON(JSONObject jSonRequest) {
    // Absent keys become empty strings, so neither field is null after parsing.
    CRN = jSonRequest.optString("CRN");
    invAccNo = jSonRequest.optString("invAccNo");
    return this;
  }

}
