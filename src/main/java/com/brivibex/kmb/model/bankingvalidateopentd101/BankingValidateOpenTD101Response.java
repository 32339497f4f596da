package com.brivibex.kmb.model.bankingvalidateopentd101;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply model for ValidateOpenTD, named as the response class by
 * BankingValidateOpenTD101Request.sendRequest.
 */
public class BankingValidateOpenTD101Response implements MSFReqModel, MSFResModel {

	//Response_Attributes

	/**
	 *<pre>
	 *name
	 *</pre>
	*/
	private String name;

	/**
	 *<pre>
	 *tdStatus
	 *</pre>
	*/
	private Boolean tdStatus;

	/**
	 *<pre>
	 *doubleDebitValidationKey
	 *</pre>
	*/
	private String doubleDebitValidationKey;


	
	/**
  	 *<pre>
  	 *default constructor
  	 *</pre>
  	 */
	public BankingValidateOpenTD101Response() {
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
		//name
		this.name = jSONObj.optString("name");

		//tdStatus
		this.tdStatus = jSONObj.optBoolean("tdStatus", false);

		//doubleDebitValidationKey
		this.doubleDebitValidationKey = jSONObj.optString("doubleDebitValidationKey");


		// tdStatus reads as false when the key is missing or not a boolean, so after fromJSON it
		// is never null. Missing name or doubleDebitValidationKey become empty strings.
		return(this);
	}

	
	/**
	 *<pre>
	 *method to get the JSON object
	 *</pre>
	 */
	@Override
	public JSONObject toJSONObject() throws JSONException {

		// A tdStatus that is null, whether set so or never parsed, is dropped from the output
		// rather than written as false.
		JSONObject obj = new JSONObject();

		//Response_Attribute
		//name
		obj.put("name", this.name);

		//tdStatus
		obj.put("tdStatus", this.tdStatus);

		//doubleDebitValidationKey
		obj.put("doubleDebitValidationKey", this.doubleDebitValidationKey);


		return obj;
    }


	
/****************************GETTERS AND SETTERS**********************************************/

	
	//Response_Attribute
	//name
	public void setName(String name) {
		this.name = name;
	}
	public String getName() {
		return this.name;
	}

	//tdStatus
	public void setTdStatus(Boolean tdStatus) {
		this.tdStatus = tdStatus;
	}
	public Boolean getTdStatus() {
		return this.tdStatus;
	}

	//doubleDebitValidationKey
	public void setDoubleDebitValidationKey(String doubleDebitValidationKey) {
		this.doubleDebitValidationKey = doubleDebitValidationKey;
	}
	public String getDoubleDebitValidationKey() {
		return this.doubleDebitValidationKey;
	}

}
