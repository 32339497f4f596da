/*
 * One linked account inside a DCList card entry: an account number, a primary flag and a product
 * type. It is created and filled by DCList.fromJSON for each object in the "dcAccountList" array,
 * and written back through toJSONObject using the same three keys.
 */
package com.brivibex.kmb.model.bankingdclist;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

public class DcAccountList implements MSFReqModel , MSFResModel{
	



 	 private String accNo ;
   
 	 private Boolean primaryFlag;
   
 	 private String productType ;
   
 	
	
    
	@Override
	public MSFResModel fromJSON(JSONObject jsonObj) {
		
			this.accNo = jsonObj.optString("accNo");
		
			// Missing or non-boolean primaryFlag parses as false, so an account without the key
			// reads as not primary.
			this.primaryFlag = jsonObj.optBoolean("primaryFlag");
		
			this.productType = jsonObj.optString("productType");
		
		return this;
		
	}

	/**
	 * @return the accNo
	 */
	public String getAccNo(){
		return this.accNo;
	}	

	/**
	 * @return the primaryFlag
	 */
	public Boolean getPrimaryFlag(){
		return this.primaryFlag;
	}	

	/**
	 * @return the productType
	 */
	public String getProductType(){
		return this.productType;
	}	

	/**
	 * @param accNo the accNo to set
	 */
	public void setAccNo(String accNo){
		this.accNo = accNo;
	}

	/**
	 * @param primaryFlag the primaryFlag to set
	 */
	public void setPrimaryFlag(Boolean primaryFlag){
		this.primaryFlag = primaryFlag;
	}

	/**
	 * @param productType the productType to set
	 */
	public void setProductType(String productType){
		this.productType = productType;
	}

	
	@Override
	public JSONObject toJSONObject() throws JSONException {
		
		JSONObject jsonObject = new JSONObject();
		
			// Writes the same three keys fromJSON reads, so a parsed entry written back keeps
			// those keys, with "" for missing strings and false for a missing flag.
			jsonObject.put("primaryFlag", this.primaryFlag);
		
			jsonObject.put("productType", this.productType);
		
			jsonObject.put("accNo", this.accNo);
		
		return jsonObject;
		
	}
}
