/*
 * Model of the VerifyMPin 1.0.2 reply: fromJSON fills the login profile from the service JSON and
 * returns this, and toJSONObject writes the same keys back out. The flags are Boolean objects that
 * stay null until they are set. fromJSON reads them with optBoolean, so a missing or non-boolean
 * value becomes false rather than null. String fields read with optString become "" when absent.
 * activeMenuList starts as an empty list and is replaced only when the JSON carries that key.
 */
package com.brivibex.kbank.apptoapp.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * VerifyMPin version 1.0.2
 * 
 */

public class LoginVerifyMPin102Response implements MSFReqModel, MSFResModel {

	private String registrationKey;
	private Boolean isDCEnabled;
	private String phoneNo;
	private String lastLoginTime;
	private Boolean isMBEnabled;
	private Boolean emailFlag;
	/**
	 * Because the list starts empty, toJSONObject writes an empty array when nothing was loaded or
	 * set.
	 */
	private List<String> activeMenuList = new ArrayList<String>();
	private Boolean isPBEnabled;
	private String maskedCRN;
	private String emailID;
	private String CRNAlias;
	private Boolean isFirstTimeLogin;
	private Boolean isPrimary;
	private Boolean isNBEnabled;
	private Boolean phoneFlag;

	/**
	 * 
	 * @return The registrationKey.
	 */

	public String getRegistrationKey() {
		return registrationKey;
	}

	public void setRegistrationKey(String registrationKey) {
		this.registrationKey = registrationKey;
	}

	/**
	 * 
	 * @return The isDCEnabled.
	 */

	public Boolean getIsDCEnabled() {
		return isDCEnabled;
	}

	public void setIsDCEnabled(Boolean isDCEnabled) {
		this.isDCEnabled = isDCEnabled;
	}

	/**
	 * 
	 * @return The phoneNo.
	 */

	public String getPhoneNo() {
		return phoneNo;
	}

	public void setPhoneNo(String phoneNo) {
		this.phoneNo = phoneNo;
	}

	/**
	 * 
	 * @return The lastLoginTime.
	 */

	public String getLastLoginTime() {
		return lastLoginTime;
	}

	public void setLastLoginTime(String lastLoginTime) {
		this.lastLoginTime = lastLoginTime;
	}

	/**
	 * 
	 * @return The isMBEnabled.
	 */

	public Boolean getIsMBEnabled() {
		return isMBEnabled;
	}

	public void setIsMBEnabled(Boolean isMBEnabled) {
		this.isMBEnabled = isMBEnabled;
	}

	/**
	 * 
	 * @return The emailFlag.
	 */

	public Boolean getEmailFlag() {
		return emailFlag;
	}

	public void setEmailFlag(Boolean emailFlag) {
		this.emailFlag = emailFlag;
	}

	/**
	 * 
	 * @return The activeMenuList.
	 */

	public List<String> getActiveMenuList() {
		return activeMenuList;
	}

	/**
	 * Stores the caller's list itself, so later changes to that list show up in toJSONObject.
	 */
	public void setActiveMenuList(List<String> activeMenuList) {
		this.activeMenuList = activeMenuList;
	}

	/**
	 * 
	 * @return The isPBEnabled.
	 */

	public Boolean getIsPBEnabled() {
		return isPBEnabled;
	}

	public void setIsPBEnabled(Boolean isPBEnabled) {
		this.isPBEnabled = isPBEnabled;
	}

	/**
	 * 
	 * @return The maskedCRN.
	 */

	public String getMaskedCRN() {
		return maskedCRN;
	}

	public void setMaskedCRN(String maskedCRN) {
		this.maskedCRN = maskedCRN;
	}

	/**
	 * 
	 * @return The emailID.
	 */

	public String getEmailID() {
		return emailID;
	}

	public void setEmailID(String emailID) {
		this.emailID = emailID;
	}

	/**
	 * 
	 * @return The CRNAlias.
	 */

	public String getCRNAlias() {
		return CRNAlias;
	}

	public void setCRNAlias(String CRNAlias) {
		this.CRNAlias = CRNAlias;
	}

	/**
	 * 
	 * @return The isFirstTimeLogin.
	 */

	public Boolean getIsFirstTimeLogin() {
		return isFirstTimeLogin;
	}

	public void setIsFirstTimeLogin(Boolean isFirstTimeLogin) {
		this.isFirstTimeLogin = isFirstTimeLogin;
	}

	/**
	 * 
	 * @return The isPrimary.
	 */

	public Boolean getIsPrimary() {
		return isPrimary;
	}

	public void setIsPrimary(Boolean isPrimary) {
		this.isPrimary = isPrimary;
	}

	/**
	 * 
	 * @return The isNBEnabled.
	 */

	public Boolean getIsNBEnabled() {
		return isNBEnabled;
	}

	public void setIsNBEnabled(Boolean isNBEnabled) {
		this.isNBEnabled = isNBEnabled;
	}

	/**
	 * 
	 * @return The phoneFlag.
	 */

	public Boolean getPhoneFlag() {
		return phoneFlag;
	}

	public void setPhoneFlag(Boolean phoneFlag) {
		this.phoneFlag = phoneFlag;
	}

	@Override
	public JSONObject toJSONObject() throws JSONException {
		JSONObject json = new JSONObject();
		// Fields that were never set are left out of the output, because org.json put with a null
		// value removes the key instead of writing null.
		json.put("registrationKey", registrationKey);
		json.put("isDCEnabled", isDCEnabled);
		json.put("phoneNo", phoneNo);
		json.put("lastLoginTime", lastLoginTime);
		json.put("isMBEnabled", isMBEnabled);
		json.put("emailFlag", emailFlag);
		JSONArray array = new JSONArray();
		// Elements are added to the array one by one in list order, and string menu names are
		// written unchanged.
		for (Object v : this.activeMenuList) {
			if (v instanceof MSFReqModel)
				array.put(((MSFReqModel) v).toJSONObject());
			else
				array.put(v);
		}
		json.put("activeMenuList", array);
		json.put("isPBEnabled", isPBEnabled);
		json.put("maskedCRN", maskedCRN);
		json.put("emailID", emailID);
		json.put("CRNAlias", CRNAlias);
		json.put("isFirstTimeLogin", isFirstTimeLogin);
		json.put("isPrimary", isPrimary);
		json.put("isNBEnabled", isNBEnabled);
		json.put("phoneFlag", phoneFlag);
		return json;
	}

	@Override
	public MSFResModel fromJSON(JSONObject json) throws JSONException {
		this.registrationKey = json.optString("registrationKey");
		// optBoolean yields false for a missing key, so after fromJSON every Boolean field is
		// non-null.
		this.isDCEnabled = json.optBoolean("isDCEnabled");
		this.phoneNo = json.optString("phoneNo");
		this.lastLoginTime = json.optString("lastLoginTime");
		this.isMBEnabled = json.optBoolean("isMBEnabled");
		this.emailFlag = json.optBoolean("emailFlag");
		// Without this key the previous list is kept, which is either the empty default or the
		// list given to setActiveMenuList.
		if (json.has("activeMenuList")) {
			// getJSONArray throws JSONException if the value is not an array, and fromJSON passes
			// that exception to its caller.
			JSONArray array = json.getJSONArray("activeMenuList");
			this.activeMenuList = new ArrayList<String>(array.length());
			for (int i = 0; i < array.length(); i++) {
				Object value = array.get(i);
				// Each element must be a JSON string; a number or an object makes this cast throw
				// ClassCastException.
				this.activeMenuList.add((String) value);
			}
		}
		this.isPBEnabled = json.optBoolean("isPBEnabled");
		this.maskedCRN = json.optString("maskedCRN");
		this.emailID = json.optString("emailID");
		this.CRNAlias = json.optString("CRNAlias");
		this.isFirstTimeLogin = json.optBoolean("isFirstTimeLogin");
		this.isPrimary = json.optBoolean("isPrimary");
		this.isNBEnabled = json.optBoolean("isNBEnabled");
		this.phoneFlag = json.optBoolean("phoneFlag");
		return this;
	}

}
