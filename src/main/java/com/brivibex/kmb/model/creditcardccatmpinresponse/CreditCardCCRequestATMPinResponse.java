package com.brivibex.kmb.model.creditcardccatmpinresponse;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <pre>
 * Description   : POJO class For CreditCard/CCRequestATMPin Service
 * </pre>
 */
public class CreditCardCCRequestATMPinResponse implements MSFReqModel, MSFResModel {
 
    private Boolean svcReqStatus;
    private String refNo;
    
    
	
	@Override
	public MSFResModel fromJSON(JSONObject json) {
		// A missing or non-boolean svcReqStatus becomes false, so its absence cannot be told apart
		// from an explicit false. A missing refNo becomes an empty string.
		this.svcReqStatus = json.optBoolean("svcReqStatus");
 		this.refNo = json.optString("refNo");
 		return this;
	}
	
	/**
	 * @return the refNo
	 */
	public String getRefNo() {
		return refNo;
	}

	/**
	 * @param refNo the refNo to set
	 */
	public void setRefNo(String refNo) {
		this.refNo = refNo;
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
 		// A field left null is dropped from the JSON.
 		json.put("svcReqStatus", this.svcReqStatus);
 		json.put("refNo", this.refNo);
 		return json;
	}


}
