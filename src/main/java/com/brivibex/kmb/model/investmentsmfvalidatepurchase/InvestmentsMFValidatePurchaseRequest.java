/*
 * Sends a mutual fund purchase validation request, and the same class is also the JSON model for
 * its eighteen body fields. Callers can fill the model through setters and pass it in, pass a
 * ready JSONObject, or use the deprecated overload that takes every field as an argument. All
 * routes meet in the JSONObject overload, which builds a ServiceRequest, attaches pending echo
 * parameters, sets the route from the three constants and the response class, and hands it to
 * DataManager. Echo parameters sit in a static object shared by all callers of this class and are
 * used up by the next send.
 */
package com.brivibex.kmb.model.investmentsmfvalidatepurchase;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements both model interfaces, so one class can serialize an outgoing body and also be
 * refilled from JSON through fromJSON.
 */
public class InvestmentsMFValidatePurchaseRequest implements MSFReqModel,MSFResModel {
	

		/**
		 * Group, name and version together make up the route the JSONObject overload sets on every
		 * ServiceRequest it builds.
		 */
		public static final String SERVICE_GROUP = "Investments";
        public static final String SERVICE_NAME = "MFValidatePurchase";
        public static final String SERVICE_VERSION = "1.0.0";
        /**
         * Echo parameters held for the next send from this class only. The field is null until
         * addEchoParam runs and again after a send takes them.
         */
        private static JSONObject echoParams = null;
    
        /**
         * Creates the shared object on first use and adds one key. Adding the same key twice
         * replaces the earlier value, and a JSONException from put is printed and the pair
         * dropped.
         */
        public static void addEchoParam(String key, String value) {
            try {
                if (null == echoParams) {
                    echoParams = new JSONObject();
                }
                echoParams.put(key, value);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }		
		
        /**
         * Builds the body from the model's current field values. If serialization throws, the
         * exception is printed and nothing is sent.
         */
        public static void sendRequest(InvestmentsMFValidatePurchaseRequest requestModel, Context context, ResponseListener listener) {
            try {
                sendRequest(requestModel.toJSONObject(), context, listener);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }	
		
		


        /**
         * Copies each argument into a fresh model through its setter. The setter order differs
         * from the parameter order, which has no effect because each value goes to its own key. A
         * null argument leaves that key out of the body.
         */
        @Deprecated
        public static void sendRequest(String requestedCRN, Boolean requestedEUINFlag, String requestedAmount, String requestedBankAccNo, String requestedCutoffTime, String requestedEndDate, String requestedFolioNo, String requestedFrequency, String requestedFundID, String requestedInstallment, String requestedInvAccNo, String requestedSchemeID, String requestedSchemeOption, String requestedStartDate, String requestedSuitablity, String requestedTransType, String requestedUnits, String requestedValidateType, Context context, ResponseListener listener) {
            InvestmentsMFValidatePurchaseRequest requestModel = new InvestmentsMFValidatePurchaseRequest();
                    
         
         
            requestModel.setCutoffTime( requestedCutoffTime );
         
            requestModel.setSchemeID( requestedSchemeID );
         
            requestModel.setStartDate( requestedStartDate );
         
            requestModel.setValidateType( requestedValidateType );
         
            requestModel.setCRN( requestedCRN );
         
            requestModel.setAmount( requestedAmount );
         
            requestModel.setFrequency( requestedFrequency );
         
            requestModel.setInvAccNo( requestedInvAccNo );
         
            requestModel.setSuitablity( requestedSuitablity );
         
            requestModel.setInstallment( requestedInstallment );
         
            requestModel.setUnits( requestedUnits );
         
            requestModel.setFundID( requestedFundID );
         
            requestModel.setEndDate( requestedEndDate );
         
            requestModel.setTransType( requestedTransType );
         
            requestModel.setSchemeOption( requestedSchemeOption );
         
            requestModel.setBankAccNo( requestedBankAccNo );
         
            // The Boolean is stored as given, so passing null drops EUINFlag from the JSON instead
            // of sending false.
            requestModel.setEUINFlag( requestedEUINFlag );
         
            requestModel.setFolioNo( requestedFolioNo );
                    
            try 
            {
                sendRequest(requestModel.toJSONObject(), context, listener);
            } 
            catch (JSONException e) 
            {
                e.printStackTrace();
            }
        }

        /**
         * Declares JSONException, so callers of this overload must handle it, while the two other
         * overloads catch it themselves.
         */
        public static void sendRequest(JSONObject request, Context context, ResponseListener listener) throws JSONException 
        {
            ServiceRequest serviceRequest = new ServiceRequest(context, request);
            // Echo parameters are attached only when some were added since the previous send.
            if (null != echoParams) 
            {
                serviceRequest.setEchoObject(echoParams);
                // Resetting the field ties the attached object to this request. A later
                // addEchoParam builds a new object rather than changing one already handed over.
                echoParams = null;
            }
            serviceRequest.setResponseClass(InvestmentsMFValidatePurchaseResponse.class);
            serviceRequest.setServiceRoute(SERVICE_GROUP, SERVICE_NAME, SERVICE_VERSION);
            // The DataManager is looked up from the context on each call, and the listener is
            // passed through to it unchanged.
            DataManager.getInstance(context).sendRequest(serviceRequest, listener);
        }
        
        
        
 
    
  /**
   * Every field except EUINFlag is a String, including amount, units and the dates. The model does
   * no number or date parsing, and each value goes out in whatever format the caller supplied.
   */
  private String cutoffTime ;
   private String schemeID ;
   private String startDate ;
   private String validateType ;
   private String CRN ;
   private String amount ;
   private String frequency ;
   private String invAccNo ;
   private String suitablity ;
   private String installment ;
   private String units ;
   private String fundID ;
   private String endDate ;
   private String transType ;
   private String schemeOption ;
   private String bankAccNo ;
   private Boolean EUINFlag ;
   private String folioNo ;
public String getCutoffTime() {
	return cutoffTime;
}
public void setCutoffTime(String cutoffTime) {
	this.cutoffTime = cutoffTime;
}
public String getSchemeID() {
	return schemeID;
}
public void setSchemeID(String schemeID) {
	this.schemeID = schemeID;
}
public String getStartDate() {
	return startDate;
}
public void setStartDate(String startDate) {
	this.startDate = startDate;
}
public String getValidateType() {
	return validateType;
}
public void setValidateType(String validateType) {
	this.validateType = validateType;
}
public String getCRN() {
	return CRN;
}
public void setCRN(String cRN) {
	CRN = cRN;
}
public String getAmount() {
	return amount;
}
public void setAmount(String amount) {
	this.amount = amount;
}
public String getFrequency() {
	return frequency;
}
public void setFrequency(String frequency) {
	this.frequency = frequency;
}
public String getInvAccNo() {
	return invAccNo;
}
public void setInvAccNo(String invAccNo) {
	this.invAccNo = invAccNo;
}
public String getSuitablity() {
	return suitablity;
}
public void setSuitablity(String suitablity) {
	this.suitablity = suitablity;
}
public String getInstallment() {
	return installment;
}
public void setInstallment(String installment) {
	this.installment = installment;
}
public String getUnits() {
	return units;
}
public void setUnits(String units) {
	this.units = units;
}
public String getFundID() {
	return fundID;
}
public void setFundID(String fundID) {
	this.fundID = fundID;
}
public String getEndDate() {
	return endDate;
}
public void setEndDate(String endDate) {
	this.endDate = endDate;
}
public String getTransType() {
	return transType;
}
public void setTransType(String transType) {
	this.transType = transType;
}
public String getSchemeOption() {
	return schemeOption;
}
public void setSchemeOption(String schemeOption) {
	this.schemeOption = schemeOption;
}
public String getBankAccNo() {
	return bankAccNo;
}
public void setBankAccNo(String bankAccNo) {
	this.bankAccNo = bankAccNo;
}
public Boolean getEUINFlag() {
	return EUINFlag;
}
public void setEUINFlag(Boolean eUINFlag) {
	EUINFlag = eUINFlag;
}
public String getFolioNo() {
	return folioNo;
}
public void setFolioNo(String folioNo) {
	this.folioNo = folioNo;
}
   
		@Override
  public MSFResModel fromJSON(JSONObject jsonObject) {
		 
		 // Each absent string key becomes "" through optString, and an absent EUINFlag becomes
		 // false through optBoolean, so no field is null after this call.
		 cutoffTime = jsonObject.optString("cutoffTime");
		 schemeID = jsonObject.optString("schemeID");
		 startDate = jsonObject.optString("startDate");
		 validateType = jsonObject.optString("validateType");
		 CRN = jsonObject.optString("CRN");
		 amount = jsonObject.optString("amount");
		 frequency = jsonObject.optString("frequency");
		 invAccNo = jsonObject.optString("invAccNo");
		 suitablity = jsonObject.optString("suitablity");
		 installment = jsonObject.optString("installment");
		 units = jsonObject.optString("units");
		 fundID = jsonObject.optString("fundID");
		 endDate = jsonObject.optString("endDate");
		 transType = jsonObject.optString("transType");
		 schemeOption = jsonObject.optString("schemeOption");
		 bankAccNo = jsonObject.optString("bankAccNo");
		 EUINFlag = jsonObject.optBoolean("EUINFlag");
		 folioNo = jsonObject.optString("folioNo");
		return this;
  }

  @Override
  public JSONObject toJSONObject() throws JSONException {
		JSONObject jsonObject = new JSONObject();
    
		// Keys match fromJSON one for one, so parsing this output restores the same values. Null
		// fields are skipped because org.json removes a key put with null. For example, a model
		// with only amount set to "500" produces {"amount":"500"}.
		jsonObject.put("cutoffTime", cutoffTime);
    
		jsonObject.put("schemeID", schemeID);
    
		jsonObject.put("startDate", startDate);
    
		jsonObject.put("validateType", validateType);
    
		jsonObject.put("CRN", CRN);
    
		jsonObject.put("amount", amount);
    
		jsonObject.put("frequency", frequency);
    
		jsonObject.put("invAccNo", invAccNo);
    
		jsonObject.put("suitablity", suitablity);
    
		jsonObject.put("installment", installment);
    
		jsonObject.put("units", units);
    
		jsonObject.put("fundID", fundID);
    
		jsonObject.put("endDate", endDate);
    
		jsonObject.put("transType", transType);
    
		jsonObject.put("schemeOption", schemeOption);
    
		jsonObject.put("bankAccNo", bankAccNo);
    
		jsonObject.put("EUINFlag", EUINFlag);
    
		jsonObject.put("folioNo", folioNo);
    
		return jsonObject;
	}		

}
