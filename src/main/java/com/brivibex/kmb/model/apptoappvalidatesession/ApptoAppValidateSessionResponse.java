/*
 * Models a reply with no payload: parsing reads nothing from the server object, and serialization
 * always yields an empty JSON object.
 */
package com.brivibex.kmb.model.apptoappvalidatesession;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONObject;

@SuppressWarnings({ "UnusedDeclaration", "unused" })
public class ApptoAppValidateSessionResponse implements MSFReqModel, MSFResModel {
	public ApptoAppValidateSessionResponse() {
	}

	@Override
	public MSFResModel fromJSON(JSONObject object) {
		
		return this;
	}
	
	@Override
	public JSONObject toJSONObject() {
		JSONObject retObj = new JSONObject();
		return retObj;
	}
}
