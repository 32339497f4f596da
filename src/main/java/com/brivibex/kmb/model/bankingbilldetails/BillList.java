/*
 * One bill entry of the bill details reply: nineteen string fields and one Boolean,
 * partialPayFlag. fromJSON fills each field from the key of the same name, and toJSONObject writes
 * all twenty keys back in the same order, so the two methods mirror each other.
 * BankingBillDetailsResponse builds these entries while parsing its "billList" array.
 */
package com.brivibex.kmb.model.bankingbilldetails;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

public class BillList implements MSFReqModel,MSFResModel
{
	
	/**
	 * billerID and billID are separate keys and are kept apart; neither is derived from the other.
	 */
	private String billerID;
	private String billerAccountName;
	private String billerAccountId;
	private String billStatus;
	/**
	 * The InMillis values are kept as text; a caller needing a number must parse them, e.g.
	 * Long.parseLong("1700000000000").
	 */
	private String billPayableDateInMillis;
	private String shortName;
	private String billDuedate;
	private String billerName;
	/**
	 * daysLeft is stored as text too; no date arithmetic happens in this class.
	 */
	private String daysLeft;
	private String billerAccNo;
	/**
	 * billNumber and billNo are distinct keys, each read and written on its own.
	 */
	private String billNumber;
	/**
	 * Boxed, so it is null until fromJSON or the setter runs; fromJSON always stores true or false
	 * here.
	 */
	private Boolean partialPayFlag;
	private String billDateInMillis;
	private String billDate;
	private String dueDateInMillis;
	private String billerRef;
	private String billNo;
	/**
	 * billAmt is kept as the text optString returns; a JSON number 100.50 would come back as
	 * "100.5", not the original digits.
	 */
	private String billAmt;
	private String billType;
	private String billID;
	/**
	 * Each missing string key becomes "" through optString, so after parsing only a setter can
	 * make a field null.
	 */
	public MSFResModel fromJSON(JSONObject inObj)
	{
		this.setBillerID(inObj.optString("billerID"));
		this.setBillerAccountName(inObj.optString("billerAccountName"));
		this.setBillerAccountId(inObj.optString("billerAccountId"));
		this.setBillStatus(inObj.optString("billStatus"));
		this.setBillPayableDateInMillis(inObj.optString("billPayableDateInMillis"));
		this.setShortName(inObj.optString("shortName"));
		this.setBillDuedate(inObj.optString("billDuedate"));
		this.setBillerName(inObj.optString("billerName"));
		this.setDaysLeft(inObj.optString("daysLeft"));
		this.setBillerAccNo(inObj.optString("billerAccNo"));
		this.setBillNumber(inObj.optString("billNumber"));
		// optBoolean yields false for a missing key or a non-boolean value, and a string "true" in
		// any case counts as true.
		this.setPartialPayFlag(inObj.optBoolean("partialPayFlag"));
		this.setBillDateInMillis(inObj.optString("billDateInMillis"));
		this.setBillDate(inObj.optString("billDate"));
		this.setDueDateInMillis(inObj.optString("dueDateInMillis"));
		this.setBillerRef(inObj.optString("billerRef"));
		this.setBillNo(inObj.optString("billNo"));
		this.setBillAmt(inObj.optString("billAmt"));
		this.setBillType(inObj.optString("billType"));
		this.setBillID(inObj.optString("billID"));
		return this;
	}
	
	public String getBillAmt(){
		return this.billAmt;
	}
	
	public String getBillDate(){
		return this.billDate;
	}
	
	public String getBillDateInMillis(){
		return this.billDateInMillis;
	}
	
	public String getBillDuedate(){
		return this.billDuedate;
	}
	
	public String getBillID(){
		return this.billID;
	}
	
	public String getBillNo(){
		return this.billNo;
	}
	
	public String getBillNumber(){
		return this.billNumber;
	}
	
	public String getBillPayableDateInMillis(){
		return this.billPayableDateInMillis;
	}
	
	public String getBillStatus(){
		return this.billStatus;
	}
	
	public String getBillType(){
		return this.billType;
	}
	
	public String getBillerAccNo(){
		return this.billerAccNo;
	}
	
	public String getBillerAccountId(){
		return this.billerAccountId;
	}
	
	public String getBillerAccountName(){
		return this.billerAccountName;
	}
	
	public String getBillerID(){
		return this.billerID;
	}
	
	public String getBillerName(){
		return this.billerName;
	}
	
	public String getBillerRef(){
		return this.billerRef;
	}
	
	public String getDaysLeft(){
		return this.daysLeft;
	}
	
	public String getDueDateInMillis(){
		return this.dueDateInMillis;
	}
	
	/**
	 * May return null if neither fromJSON nor the setter has run; unboxing that into a boolean
	 * throws NullPointerException.
	 */
	public Boolean getPartialPayFlag(){
		return this.partialPayFlag;
	}
	
	public String getShortName(){
		return this.shortName;
	}
	
	
	/**
	 * Setters store the value as given, null included, with no format checks.
	 */
	public void setBillAmt(String billAmt){
		this.billAmt = billAmt;
	}
	
	public void setBillDate(String billDate){
		this.billDate = billDate;
	}
	
	public void setBillDateInMillis(String billDateInMillis){
		this.billDateInMillis = billDateInMillis;
	}
	
	public void setBillDuedate(String billDuedate){
		this.billDuedate = billDuedate;
	}
	
	public void setBillID(String billID){
		this.billID = billID;
	}
	
	public void setBillNo(String billNo){
		this.billNo = billNo;
	}
	
	public void setBillNumber(String billNumber){
		this.billNumber = billNumber;
	}
	
	public void setBillPayableDateInMillis(String billPayableDateInMillis){
		this.billPayableDateInMillis = billPayableDateInMillis;
	}
	
	public void setBillStatus(String billStatus){
		this.billStatus = billStatus;
	}
	
	public void setBillType(String billType){
		this.billType = billType;
	}
	
	public void setBillerAccNo(String billerAccNo){
		this.billerAccNo = billerAccNo;
	}
	
	public void setBillerAccountId(String billerAccountId){
		this.billerAccountId = billerAccountId;
	}
	
	public void setBillerAccountName(String billerAccountName){
		this.billerAccountName = billerAccountName;
	}
	
	public void setBillerID(String billerID){
		this.billerID = billerID;
	}
	
	public void setBillerName(String billerName){
		this.billerName = billerName;
	}
	
	public void setBillerRef(String billerRef){
		this.billerRef = billerRef;
	}
	
	public void setDaysLeft(String daysLeft){
		this.daysLeft = daysLeft;
	}
	
	public void setDueDateInMillis(String dueDateInMillis){
		this.dueDateInMillis = dueDateInMillis;
	}
	
	/**
	 * Passing null here makes toJSONObject omit "partialPayFlag" entirely.
	 */
	public void setPartialPayFlag(Boolean partialPayFlag){
		this.partialPayFlag = partialPayFlag;
	}
	
	public void setShortName(String shortName){
		this.shortName = shortName;
	}
	
	/**
	 * After fromJSON every field is non-null, so all twenty keys are written; any field later set
	 * to null drops out under org.json's put.
	 */
	public JSONObject toJSONObject() throws JSONException
	{
		JSONObject jsonObj = new JSONObject();
		jsonObj.put("billerID",this.getBillerID());
		jsonObj.put("billerAccountName",this.getBillerAccountName());
		jsonObj.put("billerAccountId",this.getBillerAccountId());
		jsonObj.put("billStatus",this.getBillStatus());
		jsonObj.put("billPayableDateInMillis",this.getBillPayableDateInMillis());
		jsonObj.put("shortName",this.getShortName());
		jsonObj.put("billDuedate",this.getBillDuedate());
		jsonObj.put("billerName",this.getBillerName());
		jsonObj.put("daysLeft",this.getDaysLeft());
		jsonObj.put("billerAccNo",this.getBillerAccNo());
		jsonObj.put("billNumber",this.getBillNumber());
		// The Boolean is written as a JSON true or false, not as a string.
		jsonObj.put("partialPayFlag",this.getPartialPayFlag());
		jsonObj.put("billDateInMillis",this.getBillDateInMillis());
		jsonObj.put("billDate",this.getBillDate());
		jsonObj.put("dueDateInMillis",this.getDueDateInMillis());
		jsonObj.put("billerRef",this.getBillerRef());
		jsonObj.put("billNo",this.getBillNo());
		jsonObj.put("billAmt",this.getBillAmt());
		jsonObj.put("billType",this.getBillType());
		jsonObj.put("billID",this.getBillID());
		return jsonObj;
	}

}
