/*
 * Builds the JSON body for the Banking/ReportLossOfCard route at version 1.0.0. It wraps the body
 * in a ServiceRequest and hands it, with the caller's listener, to the DataManager instance for
 * the given context. Callers either fill an instance through setters and pass it to sendRequest,
 * or use the deprecated argument-list overload; both paths end in the JSONObject overload. A
 * static echo object filled by addEchoParam is shared by every caller of this class, attached to
 * the next request sent, then cleared. toJSONObject writes the same four keys that fromJSON reads.
 */
package com.brivibex.kmb.model.bankingreportlossofcard;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class BankingReportLossOfCardRequest implements MSFReqModel, MSFResModel {
   /**
    * Shared by all instances and all callers of this class. addEchoParam creates it on first use,
    * and the next send takes it and sets it back to null, so values added before one send never
    * reach a later one.
    */
   private static JSONObject echoParams = null;

   private Boolean replaceFlag;
   private String DCNo;
   private String accNo;
   private String cardStatus;
   public static final String SERVICE_GROUP = "Banking";
   public static final String SERVICE_NAME = "ReportLossOfCard";
   public static final String SERVICE_VERSION = "1.0.0";

	/**
	 * Adding the same key twice keeps only the second value, since JSONObject.put replaces an
	 * existing mapping. A JSONException from put is printed and dropped, leaving that value unset.
	 */
	public static void addEchoParam(String key, String value){
		try {
			if(echoParams == null){
				echoParams = new JSONObject();
			}
			echoParams.put(key, value);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public static void sendRequest(BankingReportLossOfCardRequest requestObj,  Context context, ResponseListener listener){
		try{
			// If serialization throws, the exception is printed and swallowed, so nothing is
			// executed and this method never calls the listener.
			sendRequest(requestObj.toJSONObject(), context, listener);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
   /**
	* Request service ReportLossOfCard 
	 * @param DCNo
	 * @param accNo
	 * @param cardStatus
	 * @param replaceFlag
	 * @param context
	 * @param listener
	* @deprecated use {@link #sendRequest(BankingReportLossOfCardRequest, Context, ResponseListener)} ReportLossOfCard.
	*/
    @Deprecated
    public static void sendRequest(String DCNo, String accNo, String cardStatus, Boolean replaceFlag, Context context, ResponseListener listener){
        BankingReportLossOfCardRequest requestObject = new BankingReportLossOfCardRequest();
      requestObject.setDCNo(DCNo);
      requestObject.setAccNo(accNo);
      requestObject.setCardStatus(cardStatus);
      requestObject.setReplaceFlag(replaceFlag);
        try {
            JSONObject body = requestObject.toJSONObject();
            sendRequest(body, context, listener);
        }catch (JSONException je){
             je.printStackTrace();
        }
   }
	/**
	 * Request service ReportLossOfCard
	 * @param data
	 * @param context
     * @param listener
     * @throws JSONException
    */
	public static void sendRequest(JSONObject data, Context context, ResponseListener listener) throws JSONException {
		ServiceRequest msfRequest = new ServiceRequest(context,data);
		// The echo object is attached first and the field is cleared second, so the pending values
		// go to this one request. Values added afterwards wait for whichever send comes next.
		if(echoParams != null){
			msfRequest.setEchoObject(echoParams);
			echoParams = null;
		}
		msfRequest.setResponseClass(BankingReportLossOfCardResponse.class);
		msfRequest.setServiceRoute(SERVICE_GROUP, SERVICE_NAME, SERVICE_VERSION);
		DataManager.getInstance(context).execute(msfRequest,listener);
	}
	

   /**
    * A key missing from the input becomes an empty string, and a missing replaceFlag becomes
    * false. After this call replaceFlag is therefore never null, although it starts as null before
    * any setter runs.
    */
   @Override
    public MSFResModel fromJSON(JSONObject json) {
               cardStatus = json.optString("cardStatus");
               DCNo = json.optString("DCNo");
               replaceFlag = json.optBoolean("replaceFlag");
               accNo = json.optString("accNo");
        return this;
    }

    public String getAccNo() {
        return accNo;
    }
    public String getCardStatus() {
        return cardStatus;
    }
    public String getDCNo() {
        return DCNo;
    }
    public Boolean getReplaceFlag() {
        return replaceFlag;
    }
    public void setAccNo(String accNo) {
     this.accNo = accNo;
    }
    public void setCardStatus(String cardStatus) {
     this.cardStatus = cardStatus;
    }
    public void setDCNo(String DCNo) {
     this.DCNo = DCNo;
    }
    public void setReplaceFlag(Boolean replaceFlag) {
        this.replaceFlag = replaceFlag;
    }
   /**
    * A field that is still null is left out of the body, because JSONObject.put removes the key
    * when given a null value. For example, with replaceFlag unset the body carries only
    * cardStatus, DCNo and accNo.
    */
   @Override
    public JSONObject toJSONObject() throws JSONException{
        JSONObject jsonObject = new JSONObject();
		jsonObject.put("cardStatus", cardStatus);
		jsonObject.put("DCNo", DCNo);
		jsonObject.put("replaceFlag", replaceFlag);
		jsonObject.put("accNo", accNo);
        return jsonObject;
    }

}
