/*
 * Holds the fields returned by the version 1.0.3 Login VerifyMPin service, which match the 1.0.2
 * response but add fatcaStatus and drop upiAliase. fromJSON reads each key leniently, rebuilds
 * activeMenuList from its JSON array when the key is present, and returns this instance.
 * toJSONObject emits the same keys, with the list always written as an array. The accessors hand
 * out and accept the field references with no copying.
 */
package com.brivibex.kmb.model.loginverifympin103;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** This class represents the Response model class for Login-VerifyMPin service version 1.0.3.
 *
 */
public class LoginVerifyMPin103Response implements MSFReqModel, MSFResModel {
	/**
	 * The empty initial list means a response that lacks activeMenuList still reads as an empty
	 * list and serializes as [].
	 */
	private List<String> activeMenuList = new ArrayList<String>();
	private String CRNAlias;
	/**
	 * The boxed Booleans are null until fromJSON or a setter fills them. fromJSON always stores
	 * true or false, never null.
	 */
	private Boolean emailFlag;
	private String emailID;
	private Boolean fatcaStatus;
	private Boolean isDCEnabled;
	private Boolean isFirstTimeLogin;
	private Boolean isMBEnabled;
	private Boolean isNBEnabled;
	private Boolean isPBEnabled;
	private Boolean isPrimary;
	private String lastLoginTime;
	private String maskedCRN;
	private Boolean phoneFlag;
	private String phoneNo;
	private String registrationKey;

	/**
	 * String keys that are missing read as empty strings. Boolean keys that are missing or
	 * unreadable read as false. Only the menu list conversion can raise an exception here.
	 */
	@Override
	public MSFResModel fromJSON(JSONObject jsonResObj) throws JSONException {
		this.registrationKey = jsonResObj.optString("registrationKey");
		this.phoneNo = jsonResObj.optString("phoneNo");
		this.isDCEnabled = jsonResObj.optBoolean("isDCEnabled");
		this.lastLoginTime = jsonResObj.optString("lastLoginTime");
		this.isMBEnabled = jsonResObj.optBoolean("isMBEnabled");
		this.emailFlag = jsonResObj.optBoolean("emailFlag");
		this.maskedCRN = jsonResObj.optString("maskedCRN");
		this.isPBEnabled = jsonResObj.optBoolean("isPBEnabled");

		// The list is overwritten only when the key exists, and otherwise the earlier list is
		// kept. getJSONArray throws JSONException when the value is present but is not an array.
		if (jsonResObj.has("activeMenuList")) {
			JSONArray comma_activeMenuList = jsonResObj.getJSONArray("activeMenuList");

			// Capacity matches the array length, so an array of two names yields a two-element
			// list in the same order.
			this.activeMenuList = new ArrayList<String>(comma_activeMenuList.length());

			for (int i = 0; i < comma_activeMenuList.length(); i++) {
				// The cast to String throws ClassCastException for any element that is not a
				// string, such as a number or an object.
				String obj_in_activeMenuList = (String)comma_activeMenuList.get(i);
				this.activeMenuList.add(obj_in_activeMenuList);
			}
		}

		this.emailID = jsonResObj.optString("emailID");
		this.CRNAlias = jsonResObj.optString("CRNAlias");
		this.isFirstTimeLogin = jsonResObj.optBoolean("isFirstTimeLogin");
		this.fatcaStatus = jsonResObj.optBoolean("fatcaStatus");
		this.isPrimary = jsonResObj.optBoolean("isPrimary");
		this.isNBEnabled = jsonResObj.optBoolean("isNBEnabled");
		this.phoneFlag = jsonResObj.optBoolean("phoneFlag");

		return this;
	}

	/**
	 * The caller receives the field itself, and any edits it makes are serialized by a later
	 * toJSONObject.
	 */
	public List<String> getActiveMenuList() {
		return this.activeMenuList;
	}

	public String getCRNAlias() {
		return this.CRNAlias;
	}

	public Boolean getEmailFlag() {
		return this.emailFlag;
	}

	public String getEmailID() {
		return this.emailID;
	}

	public Boolean getFatcaStatus() {
		return this.fatcaStatus;
	}

	public Boolean getIsDCEnabled() {
		return this.isDCEnabled;
	}

	public Boolean getIsFirstTimeLogin() {
		return this.isFirstTimeLogin;
	}

	public Boolean getIsMBEnabled() {
		return this.isMBEnabled;
	}

	public Boolean getIsNBEnabled() {
		return this.isNBEnabled;
	}

	public Boolean getIsPBEnabled() {
		return this.isPBEnabled;
	}

	public Boolean getIsPrimary() {
		return this.isPrimary;
	}

	public String getLastLoginTime() {
		return this.lastLoginTime;
	}

	public String getMaskedCRN() {
		return this.maskedCRN;
	}

	public Boolean getPhoneFlag() {
		return this.phoneFlag;
	}

	public String getPhoneNo() {
		return this.phoneNo;
	}

	public String getRegistrationKey() {
		return this.registrationKey;
	}

	public void setActiveMenuList(List<String> activeMenuList) {
		this.activeMenuList = activeMenuList;
	}

	public void setCRNAlias(String cRNAlias) {
		this.CRNAlias = cRNAlias;
	}

	public void setEmailFlag(Boolean emailFlag) {
		this.emailFlag = emailFlag;
	}

	public void setEmailID(String emailID) {
		this.emailID = emailID;
	}

	public void setFatcaStatus(Boolean fatcaStatus) {
		this.fatcaStatus = fatcaStatus;
	}

	public void setIsDCEnabled(Boolean isDCEnabled) {
		this.isDCEnabled = isDCEnabled;
	}

	public void setIsFirstTimeLogin(Boolean isFirstTimeLogin) {
		this.isFirstTimeLogin = isFirstTimeLogin;
	}

	public void setIsMBEnabled(Boolean isMBEnabled) {
		this.isMBEnabled = isMBEnabled;
	}

	public void setIsNBEnabled(Boolean isNBEnabled) {
		this.isNBEnabled = isNBEnabled;
	}

	public void setIsPBEnabled(Boolean isPBEnabled) {
		this.isPBEnabled = isPBEnabled;
	}

	public void setIsPrimary(Boolean isPrimary) {
		this.isPrimary = isPrimary;
	}

	public void setLastLoginTime(String lastLoginTime) {
		this.lastLoginTime = lastLoginTime;
	}

	public void setMaskedCRN(String maskedCRN) {
		this.maskedCRN = maskedCRN;
	}

	public void setPhoneFlag(Boolean phoneFlag) {
		this.phoneFlag = phoneFlag;
	}

	public void setPhoneNo(String phoneNo) {
		this.phoneNo = phoneNo;
	}

	public void setRegistrationKey(String registrationKey) {
		this.registrationKey = registrationKey;
	}

	/**
	 * A field left null, before fromJSON or through a setter, does not appear in the output,
	 * because JSONObject.put drops keys whose value is null.
	 */
	@Override
	public JSONObject toJSONObject() throws JSONException {
		final JSONObject json = new JSONObject();

		json.put("registrationKey", this.registrationKey);
		json.put("phoneNo", this.phoneNo);
		json.put("isDCEnabled", this.isDCEnabled);
		json.put("lastLoginTime", this.lastLoginTime);
		json.put("isMBEnabled", this.isMBEnabled);
		json.put("emailFlag", this.emailFlag);
		json.put("maskedCRN", this.maskedCRN);
		json.put("isPBEnabled", this.isPBEnabled);

		JSONArray comma_activeMenuList = new JSONArray();
		// An element that implements MSFReqModel would be serialized as a nested object. The
		// strings stored by fromJSON go into the array as they are.
		for (Object obj_in_activeMenuList : this.activeMenuList) {
			if(obj_in_activeMenuList instanceof MSFReqModel) {
				comma_activeMenuList.put(((MSFReqModel) obj_in_activeMenuList).toJSONObject());
			} else {
				comma_activeMenuList.put(obj_in_activeMenuList);
			}
		}

		// Written even when the list is empty, giving [] instead of an absent key.
		json.put("activeMenuList", comma_activeMenuList);

		json.put("emailID", this.emailID);
		json.put("CRNAlias", this.CRNAlias);
		json.put("isFirstTimeLogin", this.isFirstTimeLogin);
		// fatcaStatus is written alongside the other booleans and follows the same rule of being
		// omitted when null.
		json.put("fatcaStatus", this.fatcaStatus);
		json.put("isPrimary", this.isPrimary);
		json.put("isNBEnabled", this.isNBEnabled);
		json.put("phoneFlag", this.phoneFlag);

		return json;
	}

}
