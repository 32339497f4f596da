/*
 * Holds one push message with its text, timestamp string and type. PushGetPushMessageResponse
 * creates one per object in its pushMessageList array through fromJSON, and toJSONObject writes
 * the same three keys back.
 */
package com.brivibex.kmb.model.pushgetpushmessage;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

public  class PushMessageList  implements MSFReqModel,MSFResModel{
	  	private java.lang.String type;
	/**
	 * Each field becomes an empty string when its key is missing, and the timestamp stays the raw
	 * string without being parsed.
	 */
	public MSFResModel fromJSON(JSONObject data) {
		pushMessage = data.optString("pushMessage");
		messageTimestamp = data.optString("messageTimestamp");
		type = data.optString("type");
		return this;
	}
	public java.lang.String getMessageTimestamp(){
		return messageTimestamp;
	}
	public java.lang.String getPushMessage(){
		return pushMessage;
	}
	public java.lang.String getType(){
		return type;
	}
	public void setMessageTimestamp(java.lang.String messageTimestamp){
		this.messageTimestamp = messageTimestamp;
	}
	public void setPushMessage(java.lang.String pushMessage){
		this.pushMessage = pushMessage;
	}
	public void setType(java.lang.String type){
		this.type = type;
	}
	public JSONObject toJSONObject() throws JSONException {
		JSONObject data = new JSONObject();
		data.put("pushMessage", pushMessage);
		data.put("messageTimestamp", messageTimestamp);
		data.put("type", type);
		return data;
	}
	private java.lang.String pushMessage;
	private java.lang.String messageTimestamp;
}
