/*
 * Holds the parsed GetMSAccountDetails reply as two lists, filled from and written back to the
 * JSON arrays accountDetails and cardDetails. fromJSON turns each JSON object element into a new
 * AccountDetail or CardDetail through that type's own fromJSON. toJSONObject reverses this by
 * calling toJSONObject on elements that are MSFReqModel and putting any other element in as it is.
 */
package com.brivibex.kmb.model.apptoappgetmsaccountdetails;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApptoAppGetMSAccountDetailsResponse implements MSFReqModel, MSFResModel
{
 private List<AccountDetail> accountDetails = new ArrayList<AccountDetail>();
 private List<CardDetail> cardDetails = new ArrayList<CardDetail>();
 public MSFResModel fromJSON(JSONObject json) throws JSONException
 {
  // A missing key leaves the current list as it was, which is the empty list from the field
  // initializer on a new instance; a key whose value is not an array makes getJSONArray throw
  // JSONException.
  if(json.has("accountDetails"))
  {
   JSONArray collection = json.getJSONArray("accountDetails");
   // Replaced rather than appended to, so parsing twice into the same instance does not duplicate
   // entries.
   accountDetails = new ArrayList<AccountDetail>(collection.length());
   AccountDetail model;
   Object obj;
   for(int i = 0; i < collection.length(); i++)
   {
    obj = collection.get(i);
    // Elements that are not JSON objects are cast straight to AccountDetail, so they must already
    // be of that type.
    if(obj instanceof org.json.JSONObject)
    {
     model = (AccountDetail)new AccountDetail();
     model.fromJSON((org.json.JSONObject)obj);
     accountDetails.add(model);
    }
    else accountDetails.add((AccountDetail)obj);
   }
  }
  if(json.has("cardDetails"))
  {
   JSONArray collection = json.getJSONArray("cardDetails");
   cardDetails = new ArrayList<CardDetail>(collection.length());
   CardDetail model;
   Object obj;
   for(int i = 0; i < collection.length(); i++)
   {
    obj = collection.get(i);
    if(obj instanceof org.json.JSONObject)
    {
     model = (CardDetail)new CardDetail();
     model.fromJSON((org.json.JSONObject)obj);
     cardDetails.add(model);
    }
    else cardDetails.add((CardDetail)obj);
   }
  }
  return this;
 }
 
   public List<AccountDetail> getAccountDetails(){return accountDetails;}
  public List<CardDetail> getCardDetails(){return cardDetails;}
  
    public void setAccountDetails(List<AccountDetail> accountDetails){this.accountDetails = accountDetails;}
  public void setCardDetails(List<CardDetail> cardDetails){this.cardDetails = cardDetails;}
  
 public JSONObject toJSONObject() throws JSONException
 {
  JSONObject json = new JSONObject();
  {
   JSONArray collection = new JSONArray();
   for(Object obj : accountDetails)
   {
    if(obj instanceof MSFReqModel) collection.put(((MSFReqModel)obj).toJSONObject());
    else collection.put(obj);
   }
   // An empty list still writes an empty array under its key.
   json.put("accountDetails", collection);
  }
  {
   JSONArray collection = new JSONArray();
   for(Object obj : cardDetails)
   {
    if(obj instanceof MSFReqModel) collection.put(((MSFReqModel)obj).toJSONObject());
    else collection.put(obj);
   }
   json.put("cardDetails", collection);
  }
  return json;
 }
}
