/*
 * Holds the beneficiary list reply as a list of BeneficiaryList items. fromJSON reads the items
 * from the "beneficiaryList" array, and toJSONObject writes them back in the same shape. The list
 * starts empty, so a reply without the key still gives callers an empty list, not null.
 */
package com.brivibex.kmb.model.bankingbeneficiarylist;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BankingBeneficiaryListResponse implements MSFReqModel, MSFResModel
{

	private List<BeneficiaryList> beneficiaryList = new ArrayList<BeneficiaryList>();


	/**
	 * When the key is present the held list is replaced, not appended to; each JSONObject element
	 * becomes a new BeneficiaryList in array order.
	 */
	public MSFResModel fromJSON(JSONObject inObj) throws JSONException
	{
		if(inObj.has("beneficiaryList"))
		{
			JSONArray array = inObj.getJSONArray("beneficiaryList");
			beneficiaryList = new ArrayList<BeneficiaryList>(array.length());
			for(int i=0;i<array.length();i++)
			{
				Object obj = array.get(i);
				if(obj instanceof JSONObject)
				{
					BeneficiaryList beneficiaryListChild = new BeneficiaryList();
					beneficiaryListChild.fromJSON((JSONObject)obj);
					beneficiaryList.add(beneficiaryListChild);
				}
				else{
					beneficiaryList.add((BeneficiaryList)obj);
				}
			}
		}

		return this;
	}

	public List<BeneficiaryList> getBeneficiaryList(){
		return this.beneficiaryList;
	}


	public void setBeneficiaryList(List<BeneficiaryList> beneficiaryList){
		this.beneficiaryList = beneficiaryList;
	}


	/**
	 * Items that implement MSFReqModel are written through their own toJSONObject and anything
	 * else is put as is; an empty list gives "beneficiaryList": [].
	 */
	public JSONObject toJSONObject() throws JSONException
	{
		JSONObject jsonObj = new JSONObject();
		JSONArray array = new JSONArray();

		for(Object obj:this.getBeneficiaryList()){
			if(obj instanceof MSFReqModel){
				array.put(((MSFReqModel)obj).toJSONObject());
			}else{
				array.put(obj);
			}
		}

		jsonObj.put("beneficiaryList", array);
		return jsonObj;
	}

}
