/*
 * One entry of the "CRNList" array in the corporate-CRN reply, pairing a CRN with a corporate
 * name. Both are mapped to and from JSON keys of the same names.
 */
package com.brivibex.kmb.model.logingetcorporatecrns;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

public class CRNList implements MSFReqModel, MSFResModel {

	private String CRN;

	private String corporateName;

	public String getCRN(){return CRN;}

	public String getCorporateName(){return corporateName;}

	public void setCRN(String CRN){this.CRN=CRN;}

	public void setCorporateName(String corporateName){this.corporateName=corporateName;}

	public JSONObject toJSONObject() throws JSONException {
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("CRN",CRN);
		jsonObject.put("corporateName",corporateName);
		return jsonObject;
	}

	@Override
	public MSFResModel fromJSON(JSONObject jsonObject) {

		// Missing keys become "", so both getters return non-null values after parsing.
		CRN = jsonObject.optString("CRN");
		corporateName = jsonObject.optString("corporateName");
		return this;
	}
}
