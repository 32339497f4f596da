/*
 * Holds the reply of the balance service: a balance and an account number, both kept as strings.
 * fromJSON reads them with optString, so a missing key becomes an empty string rather than null.
 */
package com.brivibex.kmb.model.bankinggetbalance;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings({"unused", "WeakerAccess"})
public class BankingGetBalanceResponse implements MSFReqModel, MSFResModel {

    private String balance;
    private String accNo;

	@Override
	public MSFResModel fromJSON(JSONObject json) {
		this.balance = json.optString("balance");
		this.accNo = json.optString("accNo");
		return this;
	}

	/** Returns accNo **/
    public String getAccNo() {
        return accNo;
    }
    /** Returns balance **/
    public String getBalance() {
        return balance;
    }
	/** Sets accNo **/
    public void setAccNo(String accNo) {
        this.accNo = accNo;
    }
    /** Sets balance **/
    public void setBalance(String balance) {
        this.balance = balance;
    }

	// A field left null is dropped from the output, because org.json removes a key whose value is
	// null.
	@Override
	public JSONObject toJSONObject() throws JSONException {
		JSONObject json = new JSONObject();
		json.put("balance", this.balance);
		json.put("accNo", this.accNo);
		return json;
	}
}
