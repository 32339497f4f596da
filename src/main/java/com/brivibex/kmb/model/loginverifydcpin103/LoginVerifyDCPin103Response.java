/*
 * Carries the isValidDCPin flag and message for the 1.0.3 call, with the same JSON conversion as
 * the 1.0.2 response.
 */
package com.brivibex.kmb.model.loginverifydcpin103;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginVerifyDCPin103Response implements MSFReqModel, MSFResModel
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
		// A missing key yields false from optBoolean, so the Boolean field is never null after
		// this; toJSONObject omits it only while it is null.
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
