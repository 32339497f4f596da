/*
 * Sends a Banking/ScheduleTransaction call at route version 1.0.1 through DataManager with the
 * caller's listener. The body holds the same fourteen string fields as
 * BankingScheduleTransactionRequest plus doubleDebitValidationKey, fifteen in all. Group and
 * service name match that class; only the version constant and the extra key tell the two apart,
 * and the reply class here is BankingScheduleTransaction101Response. Both the setter path and the
 * deprecated argument-list path end in the JSONObject overload. A static echo object shared by all
 * callers of this class is attached to the next send and then cleared.
 */
package com.brivibex.kmb.model.bankingscheduletransaction101;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class BankingScheduleTransaction101Request implements MSFReqModel, MSFResModel {
   /**
    * Shared by every instance and caller of this class. It is created lazily by addEchoParam and
    * reset to null by the send that takes it.
    */
   private static JSONObject echoParams = null;

   private String transferType;
   private String benefBankName;
   private String benefDetailRecID;
   private String accNo;
   private String MMID;
   private String benefAccNo;
   private String amount;
   private String ifscCode;
   private String benefName;
   private String narration;
   private String CRN;
   private String benefFullName;
   /**
    * Written and read under its own key like every other field. Nothing here generates or checks
    * it, so if it is left unset it is simply absent from the body.
    */
   private String doubleDebitValidationKey;
   private String benefProductType;
   private String benefRecID;
   public static final String SERVICE_GROUP = "Banking";
   public static final String SERVICE_NAME = "ScheduleTransaction";
   /**
    * This version string is the only part of the route that differs from
    * BankingScheduleTransactionRequest. Changing it redirects every send made through this class.
    */
   public static final String SERVICE_VERSION = "1.0.1";

	/**
	 * A second call with the same key replaces the first value. A JSONException from put is
	 * printed and the value is dropped.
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

	public static void sendRequest(BankingScheduleTransaction101Request requestObj,  Context context, ResponseListener listener){
		try{
			// If toJSONObject throws, the error is printed and swallowed, so nothing is sent and
			// the listener receives no call from this method.
			sendRequest(requestObj.toJSONObject(), context, listener);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
   /**
	* Request service ScheduleTransaction 
	 * @param CRN
	 * @param MMID
	 * @param accNo
	 * @param transferType
	 * @param benefAccNo
	 * @param ifscCode
	 * @param doubleDebitValidationKey
	 * @param amount
	 * @param narration
	 * @param benefDetailRecID
	 * @param benefName
	 * @param benefProductType
	 * @param benefBankName
	 * @param benefFullName
	 * @param benefRecID
	 * @param context
	 * @param listener
	* @deprecated use {@link #sendRequest(BankingScheduleTransaction101Request, Context, ResponseListener)} ScheduleTransaction.
	*/
    @Deprecated
    public static void sendRequest(String CRN, String MMID, String accNo, String amount, String benefAccNo, String benefBankName, String benefDetailRecID, String benefFullName, String benefName, String benefProductType, String benefRecID, String doubleDebitValidationKey, String ifscCode, String narration, String transferType, Context context, ResponseListener listener){
        // Fifteen same-typed String parameters are matched only by position, in name order.
        // Passing doubleDebitValidationKey and ifscCode in swapped places compiles and sends each
        // under the other key.
        BankingScheduleTransaction101Request requestObject = new BankingScheduleTransaction101Request();
      requestObject.setCRN(CRN);
      requestObject.setMMID(MMID);
      requestObject.setAccNo(accNo);
      requestObject.setAmount(amount);
      requestObject.setBenefAccNo(benefAccNo);
      requestObject.setBenefBankName(benefBankName);
      requestObject.setBenefDetailRecID(benefDetailRecID);
      requestObject.setBenefFullName(benefFullName);
      requestObject.setBenefName(benefName);
      requestObject.setBenefProductType(benefProductType);
      requestObject.setBenefRecID(benefRecID);
      requestObject.setDoubleDebitValidationKey(doubleDebitValidationKey);
      requestObject.setIfscCode(ifscCode);
      requestObject.setNarration(narration);
      requestObject.setTransferType(transferType);
        try {
            JSONObject body = requestObject.toJSONObject();
            sendRequest(body, context, listener);
        }catch (JSONException je){
             je.printStackTrace();
        }
   }
	/**
	 * Request service ScheduleTransaction
	 * @param data
	 * @param context
     * @param listener
     * @throws JSONException
    */
	public static void sendRequest(JSONObject data, Context context, ResponseListener listener) throws JSONException {
		ServiceRequest msfRequest = new ServiceRequest(context,data);
		// The echo object is attached before the field is cleared, so only this request carries
		// it. Anything added afterwards is held for the next send from this class.
		if(echoParams != null){
			msfRequest.setEchoObject(echoParams);
			echoParams = null;
		}
		// Names BankingScheduleTransaction101Response as the response class, paired with the 1.0.1
		// route set on the next line.
		msfRequest.setResponseClass(BankingScheduleTransaction101Response.class);
		msfRequest.setServiceRoute(SERVICE_GROUP, SERVICE_NAME, SERVICE_VERSION);
		DataManager.getInstance(context).execute(msfRequest,listener);
	}
	

   /**
    * Each of the fifteen keys that is missing becomes an empty string, never null. A body without
    * doubleDebitValidationKey therefore yields an empty key here rather than an unset one.
    */
   @Override
    public MSFResModel fromJSON(JSONObject json) {
               transferType = json.optString("transferType");
               benefBankName = json.optString("benefBankName");
               benefDetailRecID = json.optString("benefDetailRecID");
               accNo = json.optString("accNo");
               MMID = json.optString("MMID");
               benefAccNo = json.optString("benefAccNo");
               amount = json.optString("amount");
               ifscCode = json.optString("ifscCode");
               benefName = json.optString("benefName");
               narration = json.optString("narration");
               CRN = json.optString("CRN");
               benefFullName = json.optString("benefFullName");
               doubleDebitValidationKey = json.optString("doubleDebitValidationKey");
               benefProductType = json.optString("benefProductType");
               benefRecID = json.optString("benefRecID");
        return this;
    }

    public String getAccNo() {
        return accNo;
    }
    public String getAmount() {
        return amount;
    }
    public String getBenefAccNo() {
        return benefAccNo;
    }
    public String getBenefBankName() {
        return benefBankName;
    }
    public String getBenefDetailRecID() {
        return benefDetailRecID;
    }
    public String getBenefFullName() {
        return benefFullName;
    }
    public String getBenefName() {
        return benefName;
    }
    public String getBenefProductType() {
        return benefProductType;
    }
    public String getBenefRecID() {
        return benefRecID;
    }
    public String getCRN() {
        return CRN;
    }
    public String getDoubleDebitValidationKey() {
        return doubleDebitValidationKey;
    }
    public String getIfscCode() {
        return ifscCode;
    }
    public String getMMID() {
        return MMID;
    }
    public String getNarration() {
        return narration;
    }
    public String getTransferType() {
        return transferType;
    }
    public void setAccNo(String accNo) {
     this.accNo = accNo;
    }
    public void setAmount(String amount) {
     this.amount = amount;
    }
    public void setBenefAccNo(String benefAccNo) {
     this.benefAccNo = benefAccNo;
    }
    public void setBenefBankName(String benefBankName) {
     this.benefBankName = benefBankName;
    }
    public void setBenefDetailRecID(String benefDetailRecID) {
     this.benefDetailRecID = benefDetailRecID;
    }
    public void setBenefFullName(String benefFullName) {
     this.benefFullName = benefFullName;
    }
    public void setBenefName(String benefName) {
     this.benefName = benefName;
    }
    public void setBenefProductType(String benefProductType) {
     this.benefProductType = benefProductType;
    }
    public void setBenefRecID(String benefRecID) {
     this.benefRecID = benefRecID;
    }
    public void setCRN(String CRN) {
     this.CRN = CRN;
    }
    public void setDoubleDebitValidationKey(String doubleDebitValidationKey) {
     this.doubleDebitValidationKey = doubleDebitValidationKey;
    }
    public void setIfscCode(String ifscCode) {
     this.ifscCode = ifscCode;
    }
    public void setMMID(String MMID) {
        this.MMID = MMID;
    }
    public void setNarration(String narration) {
     this.narration = narration;
    }
    public void setTransferType(String transferType) {
        this.transferType = transferType;
    }
   /**
    * Null fields are omitted because JSONObject.put removes a key given a null value. For example,
    * an instance built with only accNo and amount set produces a body with just those two keys.
    */
   @Override
    public JSONObject toJSONObject() throws JSONException{
        JSONObject jsonObject = new JSONObject();
		jsonObject.put("transferType", transferType);
		jsonObject.put("benefBankName", benefBankName);
		jsonObject.put("benefDetailRecID", benefDetailRecID);
		jsonObject.put("accNo", accNo);
		jsonObject.put("MMID", MMID);
		jsonObject.put("benefAccNo", benefAccNo);
		jsonObject.put("amount", amount);
		jsonObject.put("ifscCode", ifscCode);
		jsonObject.put("benefName", benefName);
		jsonObject.put("narration", narration);
		jsonObject.put("CRN", CRN);
		jsonObject.put("benefFullName", benefFullName);
		jsonObject.put("doubleDebitValidationKey", doubleDebitValidationKey);
		jsonObject.put("benefProductType", benefProductType);
		jsonObject.put("benefRecID", benefRecID);
        return jsonObject;
    }

}
