/*
 * Holds the result of a purchase validation: which validation and transaction type it answers, and
 * whether it passed. fromJSON fills the three fields from the reply and returns the same instance.
 * toJSONObject writes them back under the same keys.
 */
package com.brivibex.kmb.model.investmentsmfvalidatepurchase;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

public class InvestmentsMFValidatePurchaseResponse  implements MSFReqModel,MSFResModel {
	
private String validateType ;
private Boolean validateStatus ;
private String transType ;
public String getValidateType() {
	return validateType;
}
public void setValidateType(String validateType) {
	this.validateType = validateType;
}
public Boolean getValidateStatus() {
	return validateStatus;
}
public void setValidateStatus(Boolean validateStatus) {
	this.validateStatus = validateStatus;
}
public String getTransType() {
	return transType;
}
public void setTransType(String transType) {
	this.transType = transType;
}
@Override
public MSFResModel fromJSON(JSONObject jsonObject) {
		 
	validateType  = jsonObject.optString("validateType");

	// A missing validateStatus reads as false, so a reply without it looks the same as a failed
	// validation.
	validateStatus  = jsonObject.optBoolean("validateStatus");

	transType  = jsonObject.optString("transType");

		return this;
		
  }

  @Override
  public JSONObject toJSONObject() throws JSONException {
		JSONObject jsonObject = new JSONObject();
    
		jsonObject.put("validateType" ,validateType);
    
		jsonObject.put("validateStatus" ,validateStatus);
    
		jsonObject.put("transType" ,transType);
    
		return jsonObject;
	}			

}
