/*
 * Holds one investment account number from the cancel account list reply and maps it to and from
 * JSON under the key invAccNo. The list response builds one of these for each array element.
 */
package com.brivibex.kmb.model.investmentscancelinvaccountlist;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Response POJO
 */
public class AccountList  implements MSFReqModel, MSFResModel {

	/** InvAccNo is Investment Account Number **/
	private String invAccNo;
	public String getInvAccNo() {
		return invAccNo;
	}
	public void setInvAccNo(String invAccNo) {
		this.invAccNo = invAccNo;
	}


	public JSONObject toJSONObject ()throws JSONException {
		JSONObject jSonRequest = new JSONObject();
		jSonRequest.put("invAccNo", invAccNo);
		return jSonRequest ;
	}

	public MSFResModel fromJSON(JSONObject jSonRequest) {
		// A missing key gives an empty string here, never null.
		invAccNo=jSonRequest.optString("invAccNo");
		return this;
	}

}
