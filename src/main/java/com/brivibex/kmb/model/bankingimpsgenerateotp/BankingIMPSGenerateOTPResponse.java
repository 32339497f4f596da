/*
 * Holds the OTP value returned by the IMPSGenerateOTP service under the "OTP" JSON key. A reply
 * without that key reads as an empty string, and a null OTP is left out of toJSONObject's output.
 */
package com.brivibex.kmb.model.bankingimpsgenerateotp;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

public class BankingIMPSGenerateOTPResponse implements MSFReqModel, MSFResModel{
	private String OTP;
	@Override
	public MSFResModel fromJSON(JSONObject jsonObject) {

		this.OTP = jsonObject.optString("OTP");

		return this;
	}

	public String getOTP() {
		return this.OTP;
	}

	public void setOTP(String sOTP) {
		this.OTP = sOTP;
	}

	@Override
	public JSONObject toJSONObject() throws JSONException {
		JSONObject jsonObject =  new JSONObject();
		jsonObject.put("OTP",this.OTP);
		return jsonObject;
	}

}
