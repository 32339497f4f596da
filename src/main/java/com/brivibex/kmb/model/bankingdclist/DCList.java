/*
 * One card entry in the DCList reply, with scalar card details and a nested list of DcAccountList
 * accounts. fromJSON reads the scalars with opt* defaults and builds a DcAccountList for each
 * object in "dcAccountList". toJSONObject writes the same keys back, turning each nested account
 * into JSON through its own toJSONObject. BankingDCListResponse drives both directions for every
 * entry in its list.
 */
package com.brivibex.kmb.model.bankingdclist;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DCList implements MSFReqModel , MSFResModel{
	

	


    /**
     * Declared as a Boolean object, but fromJSON fills it with optBoolean, so after parsing it
     * holds true or false, never null. It is null only if a caller sets it to null or nothing has
     * been parsed yet.
     */
    private Boolean isDCPinReqEnabled;
   
 	 private String cardStatus ;
   
 	 private String name ;
   
 	 private String primaryAcc ;
   
 	 private Boolean posStatus;
   
 	 /**
 	  * Empty by default, so serializing an entry with no accounts writes an empty array rather
 	  * than failing.
 	  */
 	 private List<DcAccountList> dcAccountList=new ArrayList<DcAccountList>();
   
 	 private String pinLength ;
   
 	 private String currency ;
   
 	 private String DCNo ;
   
 	
	
    
	/**
	 * getJSONArray throws if "dcAccountList" exists but is not an array, and the exception reaches
	 * the caller through the throws clause.
	 */
	@Override
	public MSFResModel fromJSON(JSONObject jsonObj) throws JSONException {
		
			// A missing or non-boolean value parses as false, so a card whose reply omits the flag
			// reads as disabled.
			this.isDCPinReqEnabled = jsonObj.optBoolean("isDCPinReqEnabled");
		
			this.cardStatus = jsonObj.optString("cardStatus");
		
			this.name = jsonObj.optString("name");
		
			this.primaryAcc = jsonObj.optString("primaryAcc");
		
			// Same false default as isDCPinReqEnabled when the key is missing.
			this.posStatus = jsonObj.optBoolean("posStatus");
		
				// Without the key the previous list, initially empty, is kept. With it, the list
				// is rebuilt from scratch, so parsing the same entry twice does not duplicate
				// accounts.
				if (jsonObj.has("dcAccountList")) {
					JSONArray array=jsonObj.getJSONArray("dcAccountList");
					this.dcAccountList = new ArrayList<DcAccountList>(array.length());
					for (int i = 0; i < array.length(); i++) {
						Object object=array.get(i);
						if (object instanceof JSONObject) {
							DcAccountList temp=new DcAccountList();
							temp.fromJSON((JSONObject)object);
							this.dcAccountList.add(temp);
						} else {
							this.dcAccountList.add((DcAccountList)object);
						}
					}
				}
		
			// pinLength, currency and DCNo are kept as strings and become "" when missing.
			this.pinLength = jsonObj.optString("pinLength");
		
			this.currency = jsonObj.optString("currency");
		
			this.DCNo = jsonObj.optString("DCNo");
		
		return this;
		
	}

	/**
	 * @return the isDCPinReqEnabled
	 */
	public Boolean getIsDCPinReqEnabled(){
		return this.isDCPinReqEnabled;
	}	

	/**
	 * @return the cardStatus
	 */
	public String getCardStatus(){
		return this.cardStatus;
	}	

	/**
	 * @return the name
	 */
	public String getName(){
		return this.name;
	}	

	/**
	 * @return the primaryAcc
	 */
	public String getPrimaryAcc(){
		return this.primaryAcc;
	}	

	/**
	 * @return the posStatus
	 */
	public Boolean getPosStatus(){
		return this.posStatus;
	}	

	/**
	 * @return the dcAccountList
	 */
	public List<DcAccountList> getDcAccountList(){
		return this.dcAccountList;
	}	

	/**
	 * @return the pinLength
	 */
	public String getPinLength(){
		return this.pinLength;
	}	

	/**
	 * @return the currency
	 */
	public String getCurrency(){
		return this.currency;
	}	

	/**
	 * @return the DCNo
	 */
	public String getDCNo(){
		return this.DCNo;
	}	

	/**
	 * @param isDCPinReqEnabled the isDCPinReqEnabled to set
	 */
	public void setIsDCPinReqEnabled(Boolean isDCPinReqEnabled){
		this.isDCPinReqEnabled = isDCPinReqEnabled;
	}

	/**
	 * @param cardStatus the cardStatus to set
	 */
	public void setCardStatus(String cardStatus){
		this.cardStatus = cardStatus;
	}

	/**
	 * @param name the name to set
	 */
	public void setName(String name){
		this.name = name;
	}

	/**
	 * @param primaryAcc the primaryAcc to set
	 */
	public void setPrimaryAcc(String primaryAcc){
		this.primaryAcc = primaryAcc;
	}

	/**
	 * @param posStatus the posStatus to set
	 */
	public void setPosStatus(Boolean posStatus){
		this.posStatus = posStatus;
	}

	/**
	 * @param dcAccountList the dcAccountList to set
	 */
	public void setDcAccountList(List<DcAccountList> dcAccountList){
		this.dcAccountList = dcAccountList;
	}

	/**
	 * @param pinLength the pinLength to set
	 */
	public void setPinLength(String pinLength){
		this.pinLength = pinLength;
	}

	/**
	 * @param currency the currency to set
	 */
	public void setCurrency(String currency){
		this.currency = currency;
	}

	/**
	 * @param DCNo the DCNo to set
	 */
	public void setDCNo(String DCNo){
		this.DCNo = DCNo;
	}

	
	@Override
	public JSONObject toJSONObject() throws JSONException {
		
		JSONObject jsonObject = new JSONObject();
		
			// Only a null Boolean, which can come from a setter but not from fromJSON, makes its
			// key disappear from the output.
			jsonObject.put("isDCPinReqEnabled", this.isDCPinReqEnabled);
		
			jsonObject.put("cardStatus", this.cardStatus);
		
			jsonObject.put("name", this.name);
		
			jsonObject.put("primaryAcc", this.primaryAcc);
		
			jsonObject.put("posStatus", this.posStatus);
		
			{
				
				// The array is always built, so "dcAccountList" is always present in the output,
				// as [] when there are no accounts.
				JSONArray array=new JSONArray();
				for(Object object:this.dcAccountList){
					if(object instanceof MSFReqModel){
						array.put(((MSFReqModel)object).toJSONObject());
					}else{
						array.put(object);
					}
				}
				jsonObject.put("dcAccountList",array);
				
			}
		
			jsonObject.put("pinLength", this.pinLength);
		
			jsonObject.put("currency", this.currency);
		
			jsonObject.put("DCNo", this.DCNo);
		
		return jsonObject;
		
	}
}
