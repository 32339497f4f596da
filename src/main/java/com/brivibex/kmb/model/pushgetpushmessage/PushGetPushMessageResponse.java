/*
 * Holds the reply to GetPushMessage, a count and a list of PushMessageList entries. fromJSON
 * parses it, and toJSONObject writes it back with each entry as a nested object.
 */
package com.brivibex.kmb.model.pushgetpushmessage;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PushGetPushMessageResponse implements MSFReqModel,MSFResModel{
	@Override
	public MSFResModel fromJSON(JSONObject data) throws JSONException {
		// A missing pushMessageList key leaves the current list untouched. A present one replaces
		// it with freshly parsed entries, each JSON object becoming a new PushMessageList.
		if(data.has("pushMessageList") == true){
			JSONArray array = data.getJSONArray("pushMessageList");
				pushMessageList= new ArrayList<PushMessageList>(array.length());
			for(int i = 0; i < array.length(); i++){
				Object obj = array.get(i);
				PushMessageList model = null;
				if(obj instanceof JSONObject){
					model = new PushMessageList();
					model.fromJSON((JSONObject)obj);
				}else{
					model = (PushMessageList)obj;
				}
				pushMessageList.add(model);
			}
		}
		// optDouble yields NaN when count is missing or not numeric, so parsing {} leaves count as
		// NaN.
		count = data.optDouble("count");
		return this;

	}
	public java.lang.Double getCount(){
		return count;
	}
	public java.util.List<PushMessageList> getPushMessageList(){
		return pushMessageList;
	}
	public void setCount(java.lang.Double count){
		this.count = count;
	}
	public void setPushMessageList(java.util.List<PushMessageList> pushMessageList){
		this.pushMessageList = pushMessageList;
	}
	public JSONObject toJSONObject() throws JSONException {
		JSONObject data = new JSONObject();
		JSONArray array = new JSONArray();
		for(Object obj:pushMessageList){
			if(obj instanceof MSFReqModel){
				array.put(((MSFReqModel)obj).toJSONObject());
			}else{
				array.put(obj);
			}
		}
		data.put("pushMessageList",array);
		// A null or NaN count is left out, so a reply parsed without count serializes without it
		// rather than as NaN.
		if(count != null && !count.isNaN()){
			data.put("count",new java.lang.Double(count));
		}
		return data;
	}
	private java.lang.Double count;
	private java.util.List<PushMessageList> pushMessageList = new ArrayList<PushMessageList>();
}
