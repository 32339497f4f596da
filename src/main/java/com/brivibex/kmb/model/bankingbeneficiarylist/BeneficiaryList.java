/*
 * One entry of the beneficiary list reply, made of sixteen string fields with plain getters and
 * setters. fromJSON fills every field from the key of the same name, and toJSONObject writes the
 * same sixteen keys back, so the two methods mirror each other. BankingBeneficiaryListResponse
 * creates these entries while parsing and serializes them through toJSONObject.
 */
package com.brivibex.kmb.model.bankingbeneficiarylist;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

public class BeneficiaryList implements MSFReqModel,MSFResModel
{
	
	/**
	 * Each field stays null until fromJSON or its setter runs; fromJSON sets every field, none of
	 * them to null.
	 */
	private String IMPSType;
	/**
	 * mobile and benMobile come from separate keys and are kept apart; no value is copied from one
	 * to the other.
	 */
	private String mobile;
	private String benefBankName;
	private String transferType;
	private String benefDetailRecID;
	private String benMobile;
	/**
	 * MMID and benMMID are likewise separate keys, read and written independently.
	 */
	private String MMID;
	private String accNo;
	private String benefBranchName;
	private String benMMID;
	private String benefFullName;
	private String benefCity;
	private String benefShortName;
	private String benefProductType;
	/**
	 * benefRecID and benefDetailRecID are distinct keys, each kept as text exactly as optString
	 * returns it.
	 */
	private String benefRecID;
	private String IFSCCode;
	/**
	 * optString gives "" for a missing key and the string form of any other value, e.g. a numeric
	 * accNo of 12345 is stored as "12345", so numeric ids lose their number type.
	 */
	public MSFResModel fromJSON(JSONObject inObj)
	{
		this.setIMPSType(inObj.optString("IMPSType"));
		this.setMobile(inObj.optString("mobile"));
		this.setBenefBankName(inObj.optString("benefBankName"));
		this.setTransferType(inObj.optString("transferType"));
		this.setBenefDetailRecID(inObj.optString("benefDetailRecID"));
		this.setBenMobile(inObj.optString("benMobile"));
		this.setMMID(inObj.optString("MMID"));
		this.setAccNo(inObj.optString("accNo"));
		this.setBenefBranchName(inObj.optString("benefBranchName"));
		this.setBenMMID(inObj.optString("benMMID"));
		this.setBenefFullName(inObj.optString("benefFullName"));
		this.setBenefCity(inObj.optString("benefCity"));
		this.setBenefShortName(inObj.optString("benefShortName"));
		this.setBenefProductType(inObj.optString("benefProductType"));
		this.setBenefRecID(inObj.optString("benefRecID"));
		this.setIFSCCode(inObj.optString("IFSCCode"));
		return this;
	}
	
	/**
	 * Getters return the stored text unchanged; no trimming or format checks happen on read.
	 */
	public String getAccNo(){
		return this.accNo;
	}
	
	public String getBenMMID(){
		return this.benMMID;
	}
	
	public String getBenMobile(){
		return this.benMobile;
	}
	
	public String getBenefBankName(){
		return this.benefBankName;
	}
	
	public String getBenefBranchName(){
		return this.benefBranchName;
	}
	
	public String getBenefCity(){
		return this.benefCity;
	}
	
	public String getBenefDetailRecID(){
		return this.benefDetailRecID;
	}
	
	public String getBenefFullName(){
		return this.benefFullName;
	}
	
	public String getBenefProductType(){
		return this.benefProductType;
	}
	
	public String getBenefRecID(){
		return this.benefRecID;
	}
	
	public String getBenefShortName(){
		return this.benefShortName;
	}
	
	public String getIFSCCode(){
		return this.IFSCCode;
	}
	
	public String getIMPSType(){
		return this.IMPSType;
	}
	
	public String getMMID(){
		return this.MMID;
	}
	
	public String getMobile(){
		return this.mobile;
	}
	
	public String getTransferType(){
		return this.transferType;
	}
	
	
	/**
	 * Setters accept any string, null included; a null set here drops that key from toJSONObject's
	 * output.
	 */
	public void setAccNo(String accNo){
		this.accNo = accNo;
	}
	
	public void setBenMMID(String benMMID){
		this.benMMID = benMMID;
	}
	
	public void setBenMobile(String benMobile){
		this.benMobile = benMobile;
	}
	
	public void setBenefBankName(String benefBankName){
		this.benefBankName = benefBankName;
	}
	
	public void setBenefBranchName(String benefBranchName){
		this.benefBranchName = benefBranchName;
	}
	
	public void setBenefCity(String benefCity){
		this.benefCity = benefCity;
	}
	
	public void setBenefDetailRecID(String benefDetailRecID){
		this.benefDetailRecID = benefDetailRecID;
	}
	
	public void setBenefFullName(String benefFullName){
		this.benefFullName = benefFullName;
	}
	
	public void setBenefProductType(String benefProductType){
		this.benefProductType = benefProductType;
	}
	
	public void setBenefRecID(String benefRecID){
		this.benefRecID = benefRecID;
	}
	
	public void setBenefShortName(String benefShortName){
		this.benefShortName = benefShortName;
	}
	
	public void setIFSCCode(String IFSCCode){
		this.IFSCCode = IFSCCode;
	}
	
	public void setIMPSType(String IMPSType){
		this.IMPSType = IMPSType;
	}
	
	public void setMMID(String MMID){
		this.MMID = MMID;
	}
	
	public void setMobile(String mobile){
		this.mobile = mobile;
	}
	
	public void setTransferType(String transferType){
		this.transferType = transferType;
	}
	
	/**
	 * Keys are written in the same order fromJSON reads them. After fromJSON every field is a
	 * non-null string, so all sixteen keys appear; any field left null drops out.
	 */
	public JSONObject toJSONObject() throws JSONException
	{
		JSONObject jsonObj = new JSONObject();
		jsonObj.put("IMPSType",this.getIMPSType());
		jsonObj.put("mobile",this.getMobile());
		jsonObj.put("benefBankName",this.getBenefBankName());
		jsonObj.put("transferType",this.getTransferType());
		jsonObj.put("benefDetailRecID",this.getBenefDetailRecID());
		jsonObj.put("benMobile",this.getBenMobile());
		jsonObj.put("MMID",this.getMMID());
		jsonObj.put("accNo",this.getAccNo());
		jsonObj.put("benefBranchName",this.getBenefBranchName());
		jsonObj.put("benMMID",this.getBenMMID());
		jsonObj.put("benefFullName",this.getBenefFullName());
		jsonObj.put("benefCity",this.getBenefCity());
		jsonObj.put("benefShortName",this.getBenefShortName());
		jsonObj.put("benefProductType",this.getBenefProductType());
		jsonObj.put("benefRecID",this.getBenefRecID());
		jsonObj.put("IFSCCode",this.getIFSCCode());
		return jsonObj;
	}

}
