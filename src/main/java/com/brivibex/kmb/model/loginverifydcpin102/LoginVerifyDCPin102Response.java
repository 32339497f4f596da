/*
 * Holds the isValidDCPin flag and message returned for the 1.0.2 call, converting both to and from
 * JSON.
 */
package com.brivibex.kmb.model.loginverifydcpin102;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginVerifyDCPin102Response implements MSFReqModel, MSFResModel
{




	private Boolean isValidDCPin;

	private String message;



	@Override
	public JSONObject toJSONObject() throws JSONException
	{
		JSONObject jsonResponse = new JSONObject();
		jsonResponse.put("isValidDCPin",this.isValidDCPin);
		jsonResponse.put("message",this.message);
		return jsonResponse;
	}

	@Override
	public MSFResModel fromJSON(JSONObject jsonRef)
    {
		// optBoolean gives false for a missing key, so after fromJSON the Boolean is false rather
		// than null; toJSONObject leaves the key out only while it is null.
		this.isValidDCPin = jsonRef.optBoolean("isValidDCPin");
		this.message = jsonRef.optString("message");
		return this;
	}


	public Boolean getIsValidDCPin()
	{
		return isValidDCPin;
	}

	public void setIsValidDCPin(Boolean isValidDCPinValue)
	{
		this.isValidDCPin = isValidDCPinValue;
	}

	public String getMessage()
	{
		return message;
	}

	public void setMessage(String messageValue)
	{
		this.message = messageValue;
	}

}
