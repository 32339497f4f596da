package com.brivibex.kmb.model.bankingvalidatetransfer;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply model for ValidateTransfer, named as the response class by
 * BankingValidateTransferRequest.sendRequest.
 */
public class BankingValidateTransferResponse implements MSFReqModel, MSFResModel {

	//Response_Attributes

	/**
	 *<pre>
	 *NEFTSchedule
	 *</pre>
	*/
	private Boolean NEFTSchedule;

	/**
	 *<pre>
	 *benefBranchName
	 *</pre>
	*/
	private String benefBranchName;

	/**
	 *<pre>
	 *benefBankName
	 *</pre>
	*/
	private String benefBankName;

	/**
	 *<pre>
	 *transactionKey
	 *</pre>
	*/
	private String transactionKey;

	/**
	 *<pre>
	 *validateStatus
	 *</pre>
	*/
	private Boolean validateStatus;


	
	/**
  	 *<pre>
  	 *default constructor
  	 *</pre>
  	 */
	public BankingValidateTransferResponse() {
	}

	
	/**
	 *<pre>
	 *method to populate the object with members of the JSON object
	 *@Parameter JSONObject
	 *</pre>
	 */
	@Override
	public MSFResModel fromJSON(JSONObject jSONObj) {

		//Parse Response_Attribute
		//NEFTSchedule
		this.NEFTSchedule = jSONObj.optBoolean("NEFTSchedule", false);

		//benefBranchName
		this.benefBranchName = jSONObj.optString("benefBranchName");

		//benefBankName
		this.benefBankName = jSONObj.optString("benefBankName");

		//transactionKey
		this.transactionKey = jSONObj.optString("transactionKey");

		//validateStatus
		this.validateStatus = jSONObj.optBoolean("validateStatus", false);


		// NEFTSchedule and validateStatus read as false when missing or not boolean, so neither is
		// null after fromJSON. Missing string fields become empty strings.
		return(this);
	}

	
	/**
	 *<pre>
	 *method to get the JSON object
	 *</pre>
	 */
	@Override
	public JSONObject toJSONObject() throws JSONException {

		// A Boolean left null by the setter, or never parsed, is omitted from the output rather
		// than written as false.
		JSONObject obj = new JSONObject();

		//Response_Attribute
		//NEFTSchedule
		obj.put("NEFTSchedule", this.NEFTSchedule);

		//benefBranchName
		obj.put("benefBranchName", this.benefBranchName);

		//benefBankName
		obj.put("benefBankName", this.benefBankName);

		//transactionKey
		obj.put("transactionKey", this.transactionKey);

		//validateStatus
		obj.put("validateStatus", this.validateStatus);


		return obj;
    }


	
/****************************GETTERS AND SETTERS**********************************************/

	
	//Response_Attribute
	//NEFTSchedule
	public void setNEFTSchedule(Boolean NEFTSchedule) {
		this.NEFTSchedule = NEFTSchedule;
	}
	/**
	 * Returns null until fromJSON or the setter has run, so unboxing it to boolean before then
	 * throws NullPointerException.
	 */
	public Boolean getNEFTSchedule() {
		return this.NEFTSchedule;
	}

	//benefBranchName
	public void setBenefBranchName(String benefBranchName) {
		this.benefBranchName = benefBranchName;
	}
	public String getBenefBranchName() {
		return this.benefBranchName;
	}

	//benefBankName
	public void setBenefBankName(String benefBankName) {
		this.benefBankName = benefBankName;
	}
	public String getBenefBankName() {
		return this.benefBankName;
	}

	//transactionKey
	public void setTransactionKey(String transactionKey) {
		this.transactionKey = transactionKey;
	}
	public String getTransactionKey() {
		return this.transactionKey;
	}

	//validateStatus
	public void setValidateStatus(Boolean validateStatus) {
		this.validateStatus = validateStatus;
	}
	/**
	 * Same as getNEFTSchedule: null before parsing, never null after fromJSON.
	 */
	public Boolean getValidateStatus() {
		return this.validateStatus;
	}

}
