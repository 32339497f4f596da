/*
 * Builds the body of an open-TD-account call from thirteen string fields and submits it through
 * DataManager with a route and a reply type. Callers either fill an instance through the setters
 * and pass it to sendRequest, or use the older overload that takes every field positionally. Both
 * serialize with toJSONObject and end in the JSONObject overload, which does the dispatch. Echo
 * values gathered by addEchoParam live in one static object shared by every call of this class;
 * the next dispatch attaches them and then clears them. fromJSON reads the same keys back, so a
 * request object can also be rebuilt from JSON.
 */
package com.brivibex.kmb.model.bankingopentdaccount101;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class BankingOpenTDAccount101Request
  implements MSFReqModel, MSFResModel
{
  /**
   * These identify the remote service for callers; the code in this class does not read them,
   * because sendRequest repeats their values as literals.
   */
  public static final String SERVICE_GROUP = "Banking";
  public static final String SERVICE_NAME = "OpenTDAccount";
  public static final String SERVICE_VERSION = "1.0.1";
  /**
   * Holds the echo values pending for the next dispatch; null means none are queued. Because it is
   * static, values added by any caller ride on whichever request of this class is sent next.
   */
  private static JSONObject echoParams;
  /**
   * Every field, including amount, days and months, is kept and sent as a string; nothing here
   * parses or checks its format.
   */
  private String CRN;
  private String accNo;
  private String amount;
  private String branchCode;
  private String days;
  private String doubleDebitValidationKey;
  private String glCode;
  private String intPayAccNo;
  private String months;
  private String name;
  private String renewalOption;
  private String repayAccNo;
  private String schemeCode;
  
  static
  {
    echoParams = null;
  }
  
  /**
   * Creates the shared echo object on first use and stores the pair. Putting an existing key again
   * replaces its value, so adding "a"="1" and then "a"="2" sends only "2". A JSONException from
   * put is printed and the pair is dropped.
   */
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
  
  /**
   * Serializes the request and hands it to the JSONObject overload. If serialization throws, the
   * exception is printed and nothing is dispatched, so this method never passes the listener on in
   * that case.
   */
  public static void sendRequest(BankingOpenTDAccount101Request request, Context context, ResponseListener listener)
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
   * Builds a request from thirteen positional strings, passes each to its setter, then follows the
   * same path as the object overload. The parameters run in alphabetical order rather than the key
   * order of toJSONObject, so argument positions must be matched against this signature.
   */
  @Deprecated
  public static void sendRequest(String crn, String accNo, String amount, String branchCode, String days, String doubleDebitValidationKey, String glCode, String intPayAccNo, String months, String name, String renewalOption, String repayAccNo, String schemeCode, Context context, ResponseListener listener)
  {
    BankingOpenTDAccount101Request request = new BankingOpenTDAccount101Request();
    request.setCRN(crn);
    request.setAccNo(accNo);
    request.setAmount(amount);
    request.setBranchCode(branchCode);
    request.setDays(days);
    request.setDoubleDebitValidationKey(doubleDebitValidationKey);
    request.setGlCode(glCode);
    request.setIntPayAccNo(intPayAccNo);
    request.setMonths(months);
    request.setName(name);
    request.setRenewalOption(renewalOption);
    request.setRepayAccNo(repayAccNo);
    request.setSchemeCode(schemeCode);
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
   * Unlike the other two overloads, this one lets a JSONException reach the caller. Echo values
   * are attached and the shared field is cleared right away, so each queued set goes out once,
   * with this request only.
   */
  public static void sendRequest(JSONObject json, Context context, ResponseListener listener)
    throws JSONException
  {
    ServiceRequest serviceRequest = new ServiceRequest(context, json);
    if (echoParams != null)
    {
      serviceRequest.setEchoObject(echoParams);
      echoParams = null;
    }
    // Registers BankingOpenTDAccount101Response as the type for this call's reply.
    serviceRequest.setResponseClass(BankingOpenTDAccount101Response.class);
    // These literals equal the class constants, so editing only the constants does not change
    // where the call is routed.
    serviceRequest.setServiceRoute("Banking", "OpenTDAccount", "1.0.1");
    DataManager.getInstance(context).sendRequest(serviceRequest, listener);
  }
  
  /**
   * Overwrites all thirteen fields, using the same keys that toJSONObject writes. optString turns
   * a missing key into an empty string, so {"CRN":"C1"} leaves CRN as "C1" and the other twelve
   * fields as empty strings rather than null. Returns this, so the receiver is also the parsed
   * model.
   */
  @Override
  public MSFResModel fromJSON(JSONObject json)
  {
    this.name = json.optString("name");
    this.months = json.optString("months");
    this.schemeCode = json.optString("schemeCode");
    this.accNo = json.optString("accNo");
    this.repayAccNo = json.optString("repayAccNo");
    this.intPayAccNo = json.optString("intPayAccNo");
    this.amount = json.optString("amount");
    this.branchCode = json.optString("branchCode");
    this.CRN = json.optString("CRN");
    this.glCode = json.optString("glCode");
    this.renewalOption = json.optString("renewalOption");
    this.doubleDebitValidationKey = json.optString("doubleDebitValidationKey");
    this.days = json.optString("days");
    return this;
  }
  
  public String getAccNo()
  {
    return this.accNo;
  }
  
  public String getAmount()
  {
    return this.amount;
  }
  
  public String getBranchCode()
  {
    return this.branchCode;
  }
  
  public String getCRN()
  {
    return this.CRN;
  }
  
  public String getDays()
  {
    return this.days;
  }
  
  public String getDoubleDebitValidationKey()
  {
    return this.doubleDebitValidationKey;
  }
  
  public String getGlCode()
  {
    return this.glCode;
  }
  
  public String getIntPayAccNo()
  {
    return this.intPayAccNo;
  }
  
  public String getMonths()
  {
    return this.months;
  }
  
  public String getName()
  {
    return this.name;
  }
  
  public String getRenewalOption()
  {
    return this.renewalOption;
  }
  
  public String getRepayAccNo()
  {
    return this.repayAccNo;
  }
  
  public String getSchemeCode()
  {
    return this.schemeCode;
  }
  
  public void setAccNo(String accNo)
  {
    this.accNo = accNo;
  }
  
  public void setAmount(String amount)
  {
    this.amount = amount;
  }
  
  public void setBranchCode(String branchCode)
  {
    this.branchCode = branchCode;
  }
  
  public void setCRN(String crn)
  {
    this.CRN = crn;
  }
  
  public void setDays(String days)
  {
    this.days = days;
  }
  
  public void setDoubleDebitValidationKey(String doubleDebitValidationKey)
  {
    this.doubleDebitValidationKey = doubleDebitValidationKey;
  }
  
  public void setGlCode(String glCode)
  {
    this.glCode = glCode;
  }
  
  public void setIntPayAccNo(String intPayAccNo)
  {
    this.intPayAccNo = intPayAccNo;
  }
  
  public void setMonths(String months)
  {
    this.months = months;
  }
  
  public void setName(String name)
  {
    this.name = name;
  }
  
  public void setRenewalOption(String renewalOption)
  {
    this.renewalOption = renewalOption;
  }
  
  public void setRepayAccNo(String repayAccNo)
  {
    this.repayAccNo = repayAccNo;
  }
  
  public void setSchemeCode(String schemeCode)
  {
    this.schemeCode = schemeCode;
  }
  
  /**
   * Writes each field under the key that fromJSON reads, so a round trip keeps the values. With
   * org.json, putting a null value removes the key, so a field that was never set is left out of
   * the body instead of being sent as null.
   */
  @Override
  public JSONObject toJSONObject()
    throws JSONException
  {
    JSONObject json = new JSONObject();
    json.put("name", this.name);
    json.put("months", this.months);
    json.put("schemeCode", this.schemeCode);
    json.put("accNo", this.accNo);
    json.put("repayAccNo", this.repayAccNo);
    json.put("intPayAccNo", this.intPayAccNo);
    json.put("amount", this.amount);
    json.put("branchCode", this.branchCode);
    json.put("CRN", this.CRN);
    json.put("glCode", this.glCode);
    json.put("renewalOption", this.renewalOption);
    json.put("doubleDebitValidationKey", this.doubleDebitValidationKey);
    json.put("days", this.days);
    return json;
  }
}
