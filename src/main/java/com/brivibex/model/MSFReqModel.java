/*
 * Serializable contract for models that write themselves into a JSONObject.
 */
package com.brivibex.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public interface MSFReqModel extends Serializable {

	public JSONObject toJSONObject() throws JSONException;
}
