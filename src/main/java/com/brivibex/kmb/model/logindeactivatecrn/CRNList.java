/*
 * Holds one entry of the CRN list in a DeActivateCRN reply: plain and masked CRN, alias, regkey
 * and two flags. fromJSON and toJSONObject use the same six keys, so an entry survives a round
 * trip, and LoginDeActivateCRNResponse builds one entry per array object.
 */
package com.brivibex.kmb.model.logindeactivatecrn;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

public class CRNList implements MSFReqModel, MSFResModel {

	private String		maskedCRN;

	private String		regkey;

	private String		CRN;

	private String		CRNAlias;

	/**
	 * Boxed, so it is null until fromJSON or the setter runs; fromJSON always stores a non-null
	 * value, because optBoolean returns a primitive.
	 */
	private Boolean		isLoggedIn;

	private Boolean		isPrimary;

	@Override
	public MSFResModel fromJSON(JSONObject jSONObject) {

		// Missing keys do not throw: strings fall back to an empty string and the flags to false.
		maskedCRN = jSONObject.optString("maskedCRN");
		regkey = jSONObject.optString("regkey");
		CRN = jSONObject.optString("CRN");
		CRNAlias = jSONObject.optString("CRNAlias");
		isLoggedIn = jSONObject.optBoolean("isLoggedIn");
		isPrimary = jSONObject.optBoolean("isPrimary");

		return this;
	}

	public String getCRN() {

		return CRN;
	}

	public String getCRNAlias() {

		return CRNAlias;
	}

	public Boolean getIsLoggedIn() {

		return isLoggedIn;
	}

	public Boolean getIsPrimary() {

		return isPrimary;
	}

	public String getMaskedCRN() {

		return maskedCRN;
	}

	public String getRegkey() {

		return regkey;
	}

	public void setCRN(String cRN) {

		CRN = cRN;
	}

	public void setCRNAlias(String cRNAlias) {

		CRNAlias = cRNAlias;
	}

	public void setIsLoggedIn(Boolean isLoggedIn) {

		this.isLoggedIn = isLoggedIn;
	}

	public void setIsPrimary(Boolean isPrimary) {

		this.isPrimary = isPrimary;
	}

	public void setMaskedCRN(String maskedCRN) {

		this.maskedCRN = maskedCRN;
	}

	public void setRegkey(String regkey) {

		this.regkey = regkey;
	}

	@Override
	public JSONObject toJSONObject() throws JSONException {

		JSONObject jSONObject = new JSONObject();

		// put with a null value leaves the key out, so fields never set are omitted rather than
		// written as null.
		jSONObject.put("maskedCRN", maskedCRN);
		jSONObject.put("regkey", regkey);
		jSONObject.put("CRN", CRN);
		jSONObject.put("CRNAlias", CRNAlias);
		jSONObject.put("isLoggedIn", isLoggedIn);
		jSONObject.put("isPrimary", isPrimary);

		return jSONObject;
	}

}
