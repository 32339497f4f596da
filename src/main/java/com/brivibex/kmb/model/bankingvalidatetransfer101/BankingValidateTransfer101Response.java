package com.brivibex.kmb.model.bankingvalidatetransfer101;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Response model class for the [Banking] service group.
 */
public class BankingValidateTransfer101Response implements MSFReqModel, MSFResModel {

	/**
	 * These Boolean wrappers are null until set or parsed, and toJSONObject leaves null fields out
	 * of the object.
	 */
	private Boolean NEFTSchedule;

	private String benefBranchName;

	private String benefBankName;

	private String transactionKey;

	private String doubleDebitValidationKey;

	private Boolean validateStatus;


	/**
	 * Model class constructor
	 */
	public BankingValidateTransfer101Response(){

	}

	/**
	 * Get value of field {@code NEFTSchedule}.
	 */
	public Boolean getNEFTSchedule(){
		return this.NEFTSchedule;
	}

	/**
	 * Set value for field {@code NEFTSchedule}.
	 */
	public void setNEFTSchedule(Boolean NEFTSchedule){
		this.NEFTSchedule = NEFTSchedule;
	}

	/**
	 * Get value of field {@code benefBranchName}.
	 */
	public String getBenefBranchName(){
		return this.benefBranchName;
	}

	/**
	 * Set value for field {@code benefBranchName}.
	 */
	public void setBenefBranchName(String benefBranchName){
		this.benefBranchName = benefBranchName;
	}

	/**
	 * Get value of field {@code benefBankName}.
	 */
	public String getBenefBankName(){
		return this.benefBankName;
	}

	/**
	 * Set value for field {@code benefBankName}.
	 */
	public void setBenefBankName(String benefBankName){
		this.benefBankName = benefBankName;
	}

	/**
	 * Get value of field {@code transactionKey}.
	 */
	public String getTransactionKey(){
		return this.transactionKey;
	}

	/**
	 * Set value for field {@code transactionKey}.
	 */
	public void setTransactionKey(String transactionKey){
		this.transactionKey = transactionKey;
	}

	/**
	 * Get value of field {@code doubleDebitValidationKey}.
	 */
	public String getDoubleDebitValidationKey(){
		return this.doubleDebitValidationKey;
	}

	/**
	 * Set value for field {@code doubleDebitValidationKey}.
	 */
	public void setDoubleDebitValidationKey(String doubleDebitValidationKey){
		this.doubleDebitValidationKey = doubleDebitValidationKey;
	}

	/**
	 * Get value of field {@code validateStatus}.
	 */
	public Boolean getValidateStatus(){
		return this.validateStatus;
	}

	/**
	 * Set value for field {@code validateStatus}.
	 */
	public void setValidateStatus(Boolean validateStatus){
		this.validateStatus = validateStatus;
	}

	/**
	 * Convert JSONObject to BankingValidateTransfer101Response
	 */
	@Override
	public MSFResModel fromJSON(JSONObject jsonObject) {

		// optBoolean gives false when the key is missing or the value is neither a boolean nor the
		// text true or false. So after parsing these flags are never null, and a missing flag
		// reads as false.
		NEFTSchedule = jsonObject.optBoolean("NEFTSchedule");
		// Missing text keys become empty strings, so callers cannot tell an absent key from an
		// empty value.
		benefBranchName = jsonObject.optString("benefBranchName");
		benefBankName = jsonObject.optString("benefBankName");
		transactionKey = jsonObject.optString("transactionKey");
		validateStatus = jsonObject.optBoolean("validateStatus");
		doubleDebitValidationKey = jsonObject.optString("doubleDebitValidationKey");
		return this;
	}

	/**
	 * Convert BankingValidateTransfer101Response to JSONObject
	 */
	@Override
	public JSONObject toJSONObject() throws JSONException {
		// Null fields are dropped by put, so an instance that was never parsed or set serialises
		// to an empty object.
		JSONObject jsonObject = new JSONObject();

		jsonObject.put("NEFTSchedule", NEFTSchedule);
		jsonObject.put("benefBranchName", benefBranchName);
		jsonObject.put("benefBankName", benefBankName);
		jsonObject.put("transactionKey", transactionKey);
		jsonObject.put("validateStatus", validateStatus);
		jsonObject.put("doubleDebitValidationKey", doubleDebitValidationKey);
		return jsonObject;
	}
}
