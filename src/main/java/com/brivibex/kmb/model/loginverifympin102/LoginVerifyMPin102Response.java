/*
 * Holds the fields returned by the version 1.0.2 Login VerifyMPin service and converts them from
 * and to JSON. fromJSON fills the fields from a response object and returns the same instance. It
 * reads strings and booleans leniently and copies the activeMenuList array element by element.
 * toJSONObject writes the same keys back and rebuilds the menu list as a JSONArray. The getters
 * and setters hand the field references in and out directly.
 */
package com.brivibex.kmb.model.loginverifympin102;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** This class represents the Response model class for Login-VerifyMPin service version 1.0.2.
 *
 */
public class LoginVerifyMPin102Response implements MSFReqModel, MSFResModel {
	/**
	 * Starts as an empty list, so a response without activeMenuList still gives an empty list, and
	 * that list serializes as [].
	 */
	private List<String> activeMenuList = new ArrayList<String>();
	private String CRNAlias;
	/**
	 * The Boolean fields are boxed and stay null until fromJSON or a setter assigns them. After
	 * fromJSON they are never null, because optBoolean returns a primitive.
	 */
	private Boolean emailFlag;
	private String emailID;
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
	private String upiAliase;

	/**
	 * Missing string keys become empty strings. A boolean key that is missing or cannot be read as
	 * a boolean becomes false. Only the activeMenuList step can make this method throw.
	 */
	@Override
	public MSFResModel fromJSON(JSONObject jsonResObj) throws JSONException {
		this.registrationKey = jsonResObj.optString("registrationKey");
		this.upiAliase = jsonResObj.optString("upiAliase");
		this.phoneNo = jsonResObj.optString("phoneNo");
		this.isDCEnabled = jsonResObj.optBoolean("isDCEnabled");
		this.lastLoginTime = jsonResObj.optString("lastLoginTime");
		this.isMBEnabled = jsonResObj.optBoolean("isMBEnabled");
		this.emailFlag = jsonResObj.optBoolean("emailFlag");
		this.maskedCRN = jsonResObj.optString("maskedCRN");
		this.isPBEnabled = jsonResObj.optBoolean("isPBEnabled");

		// The list is replaced only when the key exists, and when the key is absent the previous
		// list stays. A value that is present but is not an array makes getJSONArray throw
		// JSONException out of this method.
		if (jsonResObj.has("activeMenuList")) {
			JSONArray comma_activeMenuList = jsonResObj.getJSONArray("activeMenuList");

			// The list is sized to the array length, so three menu names give a list of capacity
			// three, filled in array order.
			this.activeMenuList = new ArrayList<String>(comma_activeMenuList.length());

			for (int i = 0; i < comma_activeMenuList.length(); i++) {
				// Each element is cast to String, so a number or a nested object in the array
				// throws ClassCastException instead of being converted.
				String obj_in_activeMenuList = (String)comma_activeMenuList.get(i);
				this.activeMenuList.add(obj_in_activeMenuList);
			}
		}

		this.emailID = jsonResObj.optString("emailID");
		this.CRNAlias = jsonResObj.optString("CRNAlias");
		this.isFirstTimeLogin = jsonResObj.optBoolean("isFirstTimeLogin");
		this.isPrimary = jsonResObj.optBoolean("isPrimary");
		this.isNBEnabled = jsonResObj.optBoolean("isNBEnabled");
		this.phoneFlag = jsonResObj.optBoolean("phoneFlag");

		return this;
	}

	/**
	 * Returns the list itself, so changes the caller makes show up in a later toJSONObject.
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

	public String getUpiAliase() {
		return this.upiAliase;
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

	public void setUpiAliase(String upiAliase) {
		this.upiAliase = upiAliase;
	}

	/**
	 * A null String or Boolean field is omitted, because JSONObject.put drops the key when given
	 * null. This happens before fromJSON runs or after a setter is passed null.
	 */
	@Override
	public JSONObject toJSONObject() throws JSONException {
		final JSONObject json = new JSONObject();

		json.put("registrationKey", this.registrationKey);
		json.put("upiAliase", this.upiAliase);
		json.put("phoneNo", this.phoneNo);
		json.put("isDCEnabled", this.isDCEnabled);
		json.put("lastLoginTime", this.lastLoginTime);
		json.put("isMBEnabled", this.isMBEnabled);
		json.put("emailFlag", this.emailFlag);
		json.put("maskedCRN", this.maskedCRN);
		json.put("isPBEnabled", this.isPBEnabled);

		JSONArray comma_activeMenuList = new JSONArray();
		// An MSFReqModel element would be nested as an object. String elements, which are what
		// fromJSON stores, take the else branch and go in unchanged.
		for (Object obj_in_activeMenuList : this.activeMenuList) {
			if(obj_in_activeMenuList instanceof MSFReqModel) {
				comma_activeMenuList.put(((MSFReqModel) obj_in_activeMenuList).toJSONObject());
			} else {
				comma_activeMenuList.put(obj_in_activeMenuList);
			}
		}

		// The array is always written, so an empty list appears as [] rather than as a missing
		// key.
		json.put("activeMenuList", comma_activeMenuList);

		json.put("emailID", this.emailID);
		json.put("CRNAlias", this.CRNAlias);
		json.put("isFirstTimeLogin", this.isFirstTimeLogin);
		json.put("isPrimary", this.isPrimary);
		json.put("isNBEnabled", this.isNBEnabled);
		json.put("phoneFlag", this.phoneFlag);

		return json;
	}

}
