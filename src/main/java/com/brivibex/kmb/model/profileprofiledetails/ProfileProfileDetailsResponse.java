/*
 * Holds the profile details reply: names, date of birth, PAN, email and phone with their flags,
 * the CRN and a list of AddrList entries. ProfileProfileDetailsRequest names this class as the
 * response type, and fromJSON fills it from the reply. toJSONObject writes the same keys back and
 * turns each address into a nested object through its own toJSONObject.
 */
package com.brivibex.kmb.model.profileprofiledetails;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProfileProfileDetailsResponse implements MSFReqModel,MSFResModel{
	@Override
	public MSFResModel fromJSON(JSONObject data) throws JSONException {
		phoneNo = data.optString("phoneNo");
		middleName = data.optString("middleName");
		emailFlag = data.optBoolean("emailFlag");
		// Without an addrList key the existing list is kept, which for a new instance is the empty
		// list from the field initializer. With the key, a new list sized to the array replaces
		// it, and getJSONArray throws JSONException if the value is not an array.
		if(data.has("addrList") == true){
			JSONArray array = data.getJSONArray("addrList");
				addrList= new ArrayList<AddrList>(array.length());
			for(int i = 0; i < array.length(); i++){
				Object obj = array.get(i);
				AddrList model = null;
				// JSON objects are parsed into new AddrList entries, and any other element is cast
				// to AddrList as it stands.
				if(obj instanceof JSONObject){
					model = new AddrList();
					model.fromJSON((JSONObject)obj);
				}else{
					model = (AddrList)obj;
				}
				addrList.add(model);
			}
		}
		emailID = data.optString("emailID");
		CRN = data.optString("CRN");
		shortName = data.optString("shortName");
		pan = data.optString("pan");
		dob = data.optString("dob");
		firstName = data.optString("firstName");
		lastName = data.optString("lastName");
		phoneFlag = data.optBoolean("phoneFlag");
		return this;

	}
	public java.util.List<AddrList> getAddrList(){
		return addrList;
	}
	public java.lang.String getCRN(){
		return CRN;
	}
	public java.lang.String getDob(){
		return dob;
	}
	public java.lang.Boolean getEmailFlag(){
		return emailFlag;
	}
	public java.lang.String getEmailID(){
		return emailID;
	}
	public java.lang.String getFirstName(){
		return firstName;
	}
	public java.lang.String getLastName(){
		return lastName;
	}
	public java.lang.String getMiddleName(){
		return middleName;
	}
	public java.lang.String getPan(){
		return pan;
	}
	public java.lang.Boolean getPhoneFlag(){
		return phoneFlag;
	}
	public java.lang.String getPhoneNo(){
		return phoneNo;
	}
	public java.lang.String getShortName(){
		return shortName;
	}
	public void setAddrList(java.util.List<AddrList> addrList){
		this.addrList = addrList;
	}
	public void setCRN(java.lang.String CRN){
		this.CRN = CRN;
	}
	public void setDob(java.lang.String dob){
		this.dob = dob;
	}
	public void setEmailFlag(java.lang.Boolean emailFlag){
		this.emailFlag = emailFlag;
	}
	public void setEmailID(java.lang.String emailID){
		this.emailID = emailID;
	}
	public void setFirstName(java.lang.String firstName){
		this.firstName = firstName;
	}
	public void setLastName(java.lang.String lastName){
		this.lastName = lastName;
	}
	public void setMiddleName(java.lang.String middleName){
		this.middleName = middleName;
	}
	public void setPan(java.lang.String pan){
		this.pan = pan;
	}
	public void setPhoneFlag(java.lang.Boolean phoneFlag){
		this.phoneFlag = phoneFlag;
	}
	public void setPhoneNo(java.lang.String phoneNo){
		this.phoneNo = phoneNo;
	}
	public void setShortName(java.lang.String shortName){
		this.shortName = shortName;
	}
	public JSONObject toJSONObject() throws JSONException {
		JSONObject data = new JSONObject();
		data.put("phoneNo", phoneNo);
		data.put("middleName", middleName);
		data.put("emailFlag", emailFlag);
		JSONArray array = new JSONArray();
		// Elements that implement MSFReqModel, as AddrList does, are written as nested JSON
		// objects; anything else, including a null element, is put into the array unchanged.
		for(Object obj:addrList){
			if(obj instanceof MSFReqModel){
				array.put(((MSFReqModel)obj).toJSONObject());
			}else{
				array.put(obj);
			}
		}
		data.put("addrList",array);
		data.put("emailID", emailID);
		data.put("CRN", CRN);
		data.put("shortName", shortName);
		data.put("pan", pan);
		data.put("dob", dob);
		data.put("firstName", firstName);
		data.put("lastName", lastName);
		data.put("phoneFlag", phoneFlag);
		return data;
	}
	private java.lang.String phoneNo;
	private java.lang.String middleName;
	private java.lang.Boolean emailFlag;
	/**
	 * Starts empty so toJSONObject can iterate it even when fromJSON saw no addrList key.
	 */
	private java.util.List<AddrList> addrList = new ArrayList<AddrList>();
	private java.lang.String emailID;
	private java.lang.String CRN;
	private java.lang.String shortName;
	private java.lang.String pan;
	private java.lang.String dob;
	private java.lang.String firstName;
	private java.lang.String lastName;
	private java.lang.Boolean phoneFlag;
}
