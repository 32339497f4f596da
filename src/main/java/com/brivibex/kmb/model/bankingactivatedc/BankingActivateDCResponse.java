/*
 * Holds the reply to the ActivateDC call: a status flag, a reference number and a message, read
 * from and written to JSON under the same key names.
 */
package com.brivibex.kmb.model.bankingactivatedc;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

public class BankingActivateDCResponse implements MSFReqModel, MSFResModel
{
	private String message;
	private String refNo;
	private Boolean svcReqStatus;

	@Override
	public MSFResModel fromJSON(JSONObject jsonObject)
	{
		// optBoolean gives false when the key is absent or cannot be read as a boolean, so
		// svcReqStatus is never null after parsing. Missing strings become empty.
		svcReqStatus = jsonObject.optBoolean("svcReqStatus");
		refNo = jsonObject.optString("refNo");
		message = jsonObject.optString("message");

		return this;
	}

	public String getMessage()
	{
		return this.message;
	}

	public String getRefNo()
	{
		return this.refNo;
	}

	public Boolean getSvcReqStatus()
	{
		return this.svcReqStatus;
	}

	public void setMessage(String message)
	{
		this.message = message;
	}

	public void setRefNo(String refNo)
	{
		this.refNo = refNo;
	}

	public void setSvcReqStatus(Boolean svcReqStatus)
	{
		this.svcReqStatus = svcReqStatus;
	}

	@Override
	public JSONObject toJSONObject() throws JSONException
	{
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("svcReqStatus", this.svcReqStatus);
		jsonObject.put("refNo", this.refNo);
		jsonObject.put("message", this.message);
		return jsonObject;
	}
}
