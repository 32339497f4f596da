/*
 * Holds the bill-count reply. The count stays a string with no numeric parsing, so a caller
 * needing a number must convert it and handle the empty string that optString returns when the key
 * is absent.
 */
package com.brivibex.kmb.model.bankinggetbillcount;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings({"unused", "WeakerAccess"})
public class BankingGetBillCountResponse implements MSFReqModel, MSFResModel {

    private String billCount;

	@Override
	public MSFResModel fromJSON(JSONObject json) {
		this.billCount = json.optString("billCount");
		return this;
	}

	/** Returns billCount **/
    public String getBillCount() {
        return billCount;
    }
	/** Sets billCount **/
    public void setBillCount(String billCount) {
        this.billCount = billCount;
    }

	@Override
	public JSONObject toJSONObject() throws JSONException {
		JSONObject json = new JSONObject();
		json.put("billCount", this.billCount);
		return json;
	}
}
