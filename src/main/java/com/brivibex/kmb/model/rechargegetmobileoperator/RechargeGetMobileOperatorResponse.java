/*
 * Parses the reply to the mobile operator list call into a list of MobOperatorList entries. It
 * writes that list back out under the same "mobOperatorList" key.
 */
package com.brivibex.kmb.model.rechargegetmobileoperator;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RechargeGetMobileOperatorResponse implements MSFReqModel, MSFResModel
{
	/**
	 * The list starts empty, so a reply without the key leaves callers an empty list rather than
	 * null.
	 */
	private List<MobOperatorList> mobOperatorList = new ArrayList<MobOperatorList>();

	@Override
	public MSFResModel fromJSON(JSONObject jsObj) throws JSONException
	{
		// When the key is present the list is replaced, not appended to. getJSONArray throws
		// JSONException if the value is not an array, which is why this method declares it.
		if(jsObj.has("mobOperatorList"))
		{
			JSONArray jsonArray = jsObj.getJSONArray("mobOperatorList");
			this.mobOperatorList = new ArrayList<MobOperatorList>(jsonArray.length());
			for(int i = 0; i < jsonArray.length(); i++)
			{
				Object obj = jsonArray.get(i);
				if(obj instanceof JSONObject)
				{
					MobOperatorList model = new MobOperatorList();
					model.fromJSON((JSONObject)obj);
					this.mobOperatorList.add(model);
				}
				else
				{
					this.mobOperatorList.add((MobOperatorList)obj);
				}
			}
		}
		return this;
	}

	public List<MobOperatorList> getMobOperatorList() {
		return mobOperatorList;
	}

	public void setMobOperatorList(List<MobOperatorList> mobOperatorList) {
		this.mobOperatorList = mobOperatorList;
	}

	@Override
	public JSONObject toJSONObject() throws JSONException
	{
		JSONObject jsObj = new JSONObject();
		JSONArray jsonArray = new JSONArray();
		for(Object obj : this.mobOperatorList)
		{
			if(obj instanceof MSFReqModel)
			{
				jsonArray.put(((MSFReqModel)obj).toJSONObject());
			}
			else
			{
				jsonArray.put(obj);
			}
		}
		jsObj.put("mobOperatorList", jsonArray);
		return jsObj;
	}
}
