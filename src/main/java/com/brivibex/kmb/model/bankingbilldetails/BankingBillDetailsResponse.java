/*
 * Holds the bill details reply: a totalAmt string plus a list of BillList items. fromJSON parses
 * both from the reply, and toJSONObject writes them back under the same keys. The list starts
 * empty, so callers get an empty list rather than null when no bills are returned.
 */
package com.brivibex.kmb.model.bankingbilldetails;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BankingBillDetailsResponse implements MSFReqModel, MSFResModel
{
	private List<BillList> billList = new ArrayList<BillList>();
	private String totalAmt;


	/**
	 * totalAmt is always set, to "" if the key is missing; the bill list is replaced only when
	 * "billList" is present, otherwise the list already held is kept.
	 */
	public MSFResModel fromJSON(JSONObject inObj) throws JSONException
	{
		this.setTotalAmt(inObj.optString("totalAmt"));
		if(inObj.has("billList"))
		{
			// Each JSONObject element becomes a new BillList in array order, and the new list is
			// sized to the array length.
			JSONArray array = inObj.getJSONArray("billList");
			billList = new ArrayList<BillList>(array.length());
			for(int i=0;i<array.length();i++)
			{
				Object obj = array.get(i);
				if(obj instanceof JSONObject)
				{
					BillList billListChild = new BillList();
					billListChild.fromJSON((JSONObject)obj);
					billList.add(billListChild);
				}
				else{
					billList.add((BillList)obj);
				}
			}
		}

		return this;
	}

	public List<BillList> getBillList(){
		return this.billList;
	}

	public String getTotalAmt(){
		return this.totalAmt;
	}


	public void setBillList(List<BillList> billList){
		this.billList = billList;
	}

	public void setTotalAmt(String totalAmt){
		this.totalAmt = totalAmt;
	}


	/**
	 * totalAmt goes in first, then the array; items that implement MSFReqModel are serialized by
	 * their own toJSONObject, and an empty list still writes "billList": [].
	 */
	public JSONObject toJSONObject() throws JSONException
	{
		JSONObject jsonObj = new JSONObject();
		jsonObj.put("totalAmt",this.getTotalAmt());
		JSONArray array = new JSONArray();

		for(Object obj:this.getBillList()){
			if(obj instanceof MSFReqModel){
				array.put(((MSFReqModel)obj).toJSONObject());
			}else{
				array.put(obj);
			}
		}

		jsonObj.put("billList", array);
		return jsonObj;
	}

}
