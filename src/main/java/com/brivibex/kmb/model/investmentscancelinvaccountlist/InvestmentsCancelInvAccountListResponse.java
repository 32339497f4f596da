/*
 * Parses and rebuilds the account list reply, a JSON object whose accountList array holds one
 * object per account. Each array element that is an object becomes an AccountList. fromJSON
 * replaces the whole list when the key is present and keeps the current list otherwise.
 * toJSONObject writes the list back out as an array in the same order.
 */
package com.brivibex.kmb.model.investmentscancelinvaccountlist;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Response POJO
 */
public class InvestmentsCancelInvAccountListResponse implements MSFReqModel, MSFResModel {

	/** AccountList holds the investment accounts **/
	private List<AccountList> accountList = new ArrayList<AccountList>();
	public List<AccountList> getAccountList() {
		return accountList;
	}
	public void setAccountList(List<AccountList> accountList) {
		this.accountList = accountList;
	}


	/**
	 * Items that implement MSFReqModel are serialized through their own toJSONObject, and anything
	 * else goes into the array as is. An empty list yields {"accountList":[]}.
	 */
	public JSONObject toJSONObject ()throws JSONException {
		JSONObject jSonRequest = new JSONObject();
		JSONArray accountListJsonArray =new JSONArray();
		for(Object listItem:accountList){
			if(listItem instanceof MSFReqModel){
				accountListJsonArray.put(((MSFReqModel) listItem).toJSONObject());
			}else{
				accountListJsonArray.put(listItem);
			}
		}
		jSonRequest.put("accountList", accountListJsonArray);
		return jSonRequest ;
	}

	public MSFResModel fromJSON(JSONObject jSonRequest) throws JSONException {
		// Without the key, the list set at construction or through setAccountList is kept.
		// getJSONArray throws JSONException when the value is not an array.
		if(jSonRequest.has("accountList")){
			JSONArray accountListJSONArray= jSonRequest.getJSONArray("accountList");
			// A new list sized to the array replaces the old one, so entries from an earlier parse
			// never mix with these.
			accountList=new ArrayList<AccountList>(accountListJSONArray.length());
			for(int i = 0; i < accountListJSONArray.length();i++){
				Object instance = accountListJSONArray.get(i);
				if(instance instanceof JSONObject){
					AccountList accountListinstance = new AccountList();
					accountListinstance.fromJSON((JSONObject)instance);
					accountList.add(accountListinstance);
				}else{
					accountList.add((AccountList) instance);}
			}
		}

		return this;
	}

}
