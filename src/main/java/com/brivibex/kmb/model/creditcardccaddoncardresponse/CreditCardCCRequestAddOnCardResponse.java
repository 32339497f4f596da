/*
 * Holds the reply of the CreditCard/CCRequestAddOnCard service as one status flag, which fromJSON
 * fills from the reply object and toJSONObject writes back out under the same key.
 */
package com.brivibex.kmb.model.creditcardccaddoncardresponse;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <pre>
 * Description   : Model class For CreditCard/CCRequestAddOnCard Service
 * </pre>
 */
public class CreditCardCCRequestAddOnCardResponse implements MSFReqModel, MSFResModel {
 
	private Boolean svcReqStatus;
 
	
	@Override
	public MSFResModel fromJSON(JSONObject json) {

		// optBoolean gives false when the key is missing or its value can't be read as a boolean,
		// so after this call the field is never null.
		this.svcReqStatus = json.optBoolean("svcReqStatus");
 
		return this;
	}

	/**
	 * @return the svcReqStatus
	 */
	public Boolean getSvcReqStatus() {
		return svcReqStatus;
	}

	/**
	 * @param svcReqStatus the svcReqStatus to set
	 */
	public void setSvcReqStatus(Boolean svcReqStatus) {
		this.svcReqStatus = svcReqStatus;
	}

	@Override
	public JSONObject toJSONObject() throws JSONException {
		JSONObject json = new JSONObject();
 		json.put("svcReqStatus", this.svcReqStatus);
 		return json;
	}


}
