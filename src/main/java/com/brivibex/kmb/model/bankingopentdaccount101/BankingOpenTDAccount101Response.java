/*
 * Holds the reply of the open-TD-account call, which BankingOpenTDAccount101Request registers as
 * its reply type. The reply is twenty string fields describing the deposit plus a transStatus
 * flag. fromJSON fills every field from a JSON object and returns the same instance, and
 * toJSONObject writes the fields back under identical keys. The getters and setters give plain
 * access in between. No value is parsed or converted, so amounts, rates and dates stay exactly as
 * the strings received.
 */
package com.brivibex.kmb.model.bankingopentdaccount101;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

public class BankingOpenTDAccount101Response
  implements MSFReqModel, MSFResModel
{
  /**
   * Fields start null and stay null until fromJSON or a setter runs; after fromJSON none of them
   * is null.
   */
  private String TDNo;
  private String apac;
  private String currentValue;
  private String depositAmt;
  private String depositTenure;
  private String interestPayout;
  private String interestPayoutAccNo;
  private String interestRate;
  private String linkedAccount;
  private String maturityAmt;
  private String maturityDate;
  private String nomineeName;
  private String outStandingPrincipal;
  private String principalPayout;
  private String principalPayoutAccNo;
  private String refNo;
  private String repaymentAmt;
  private String schemeName;
  private String shortName;
  private String startDate;
  /**
   * Boxed so it can be null before parsing; fromJSON always sets it to TRUE or FALSE.
   */
  private Boolean transStatus;
  
  /**
   * Reads every string field with optString, which gives an empty string for a missing key, so a
   * partial reply never leaves a field null. Example: {"transStatus":true,"refNo":"R1"} yields
   * refNo "R1", transStatus TRUE and empty strings in the other nineteen string fields. The read
   * order differs from the declaration order, but each key is read once, so the order has no
   * effect.
   */
  @Override
  public MSFResModel fromJSON(JSONObject json)
  {
    this.depositAmt = json.optString("depositAmt");
    this.interestPayout = json.optString("interestPayout");
    this.startDate = json.optString("startDate");
    this.linkedAccount = json.optString("linkedAccount");
    this.apac = json.optString("apac");
    this.TDNo = json.optString("TDNo");
    this.shortName = json.optString("shortName");
    this.currentValue = json.optString("currentValue");
    this.outStandingPrincipal = json.optString("outStandingPrincipal");
    this.principalPayout = json.optString("principalPayout");
    this.schemeName = json.optString("schemeName");
    this.depositTenure = json.optString("depositTenure");
    this.maturityAmt = json.optString("maturityAmt");
    this.principalPayoutAccNo = json.optString("principalPayoutAccNo");
    // optBoolean yields false when the key is absent or cannot be read as a boolean. A reply
    // without transStatus therefore reads as FALSE and cannot be told apart from an explicit false
    // here.
    this.transStatus = Boolean.valueOf(json.optBoolean("transStatus"));
    this.nomineeName = json.optString("nomineeName");
    this.maturityDate = json.optString("maturityDate");
    this.interestPayoutAccNo = json.optString("interestPayoutAccNo");
    this.repaymentAmt = json.optString("repaymentAmt");
    this.interestRate = json.optString("interestRate");
    this.refNo = json.optString("refNo");
    return this;
  }
  
  public String getApac()
  {
    return this.apac;
  }
  
  public String getCurrentValue()
  {
    return this.currentValue;
  }
  
  public String getDepositAmt()
  {
    return this.depositAmt;
  }
  
  public String getDepositTenure()
  {
    return this.depositTenure;
  }
  
  public String getInterestPayout()
  {
    return this.interestPayout;
  }
  
  public String getInterestPayoutAccNo()
  {
    return this.interestPayoutAccNo;
  }
  
  public String getInterestRate()
  {
    return this.interestRate;
  }
  
  public String getLinkedAccount()
  {
    return this.linkedAccount;
  }
  
  public String getMaturityAmt()
  {
    return this.maturityAmt;
  }
  
  public String getMaturityDate()
  {
    return this.maturityDate;
  }
  
  public String getNomineeName()
  {
    return this.nomineeName;
  }
  
  public String getOutStandingPrincipal()
  {
    return this.outStandingPrincipal;
  }
  
  public String getPrincipalPayout()
  {
    return this.principalPayout;
  }
  
  public String getPrincipalPayoutAccNo()
  {
    return this.principalPayoutAccNo;
  }
  
  public String getRefNo()
  {
    return this.refNo;
  }
  
  public String getRepaymentAmt()
  {
    return this.repaymentAmt;
  }
  
  public String getSchemeName()
  {
    return this.schemeName;
  }
  
  public String getShortName()
  {
    return this.shortName;
  }
  
  public String getStartDate()
  {
    return this.startDate;
  }
  
  public String getTDNo()
  {
    return this.TDNo;
  }
  
  /**
   * Returns null until fromJSON or setTransStatus has run. Unboxing it to boolean before then
   * throws NullPointerException.
   */
  public Boolean getTransStatus()
  {
    return this.transStatus;
  }
  
  public void setApac(String apac)
  {
    this.apac = apac;
  }
  
  public void setCurrentValue(String currentValue)
  {
    this.currentValue = currentValue;
  }
  
  public void setDepositAmt(String depositAmt)
  {
    this.depositAmt = depositAmt;
  }
  
  public void setDepositTenure(String depositTenure)
  {
    this.depositTenure = depositTenure;
  }
  
  public void setInterestPayout(String interestPayout)
  {
    this.interestPayout = interestPayout;
  }
  
  public void setInterestPayoutAccNo(String interestPayoutAccNo)
  {
    this.interestPayoutAccNo = interestPayoutAccNo;
  }
  
  public void setInterestRate(String interestRate)
  {
    this.interestRate = interestRate;
  }
  
  public void setLinkedAccount(String linkedAccount)
  {
    this.linkedAccount = linkedAccount;
  }
  
  public void setMaturityAmt(String maturityAmt)
  {
    this.maturityAmt = maturityAmt;
  }
  
  public void setMaturityDate(String maturityDate)
  {
    this.maturityDate = maturityDate;
  }
  
  public void setNomineeName(String nomineeName)
  {
    this.nomineeName = nomineeName;
  }
  
  public void setOutStandingPrincipal(String outStandingPrincipal)
  {
    this.outStandingPrincipal = outStandingPrincipal;
  }
  
  public void setPrincipalPayout(String principalPayout)
  {
    this.principalPayout = principalPayout;
  }
  
  public void setPrincipalPayoutAccNo(String principalPayoutAccNo)
  {
    this.principalPayoutAccNo = principalPayoutAccNo;
  }
  
  public void setRefNo(String refNo)
  {
    this.refNo = refNo;
  }
  
  public void setRepaymentAmt(String repaymentAmt)
  {
    this.repaymentAmt = repaymentAmt;
  }
  
  public void setSchemeName(String schemeName)
  {
    this.schemeName = schemeName;
  }
  
  public void setShortName(String shortName)
  {
    this.shortName = shortName;
  }
  
  public void setStartDate(String startDate)
  {
    this.startDate = startDate;
  }
  
  public void setTDNo(String tdNo)
  {
    this.TDNo = tdNo;
  }
  
  /**
   * Accepts null, and then toJSONObject leaves transStatus out of its output.
   */
  public void setTransStatus(Boolean transStatus)
  {
    this.transStatus = transStatus;
  }
  
  /**
   * Writes all twenty-one fields under the keys that fromJSON reads, so calling this after
   * fromJSON reproduces the values read. A field that is still null is omitted, because org.json
   * removes a key whose value is null. The empty strings set by fromJSON are written as empty
   * strings.
   */
  @Override
  public JSONObject toJSONObject()
    throws JSONException
  {
    JSONObject json = new JSONObject();
    json.put("depositAmt", this.depositAmt);
    json.put("interestPayout", this.interestPayout);
    json.put("startDate", this.startDate);
    json.put("linkedAccount", this.linkedAccount);
    json.put("apac", this.apac);
    json.put("TDNo", this.TDNo);
    json.put("shortName", this.shortName);
    json.put("currentValue", this.currentValue);
    json.put("outStandingPrincipal", this.outStandingPrincipal);
    json.put("principalPayout", this.principalPayout);
    json.put("schemeName", this.schemeName);
    json.put("depositTenure", this.depositTenure);
    json.put("maturityAmt", this.maturityAmt);
    json.put("principalPayoutAccNo", this.principalPayoutAccNo);
    json.put("transStatus", this.transStatus);
    json.put("nomineeName", this.nomineeName);
    json.put("maturityDate", this.maturityDate);
    json.put("interestPayoutAccNo", this.interestPayoutAccNo);
    json.put("repaymentAmt", this.repaymentAmt);
    json.put("interestRate", this.interestRate);
    json.put("refNo", this.refNo);
    return json;
  }
}
