/*
 * Serializable contract for models that fill themselves from a JSONObject and return the result.
 */
package com.brivibex.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public interface MSFResModel extends Serializable {

	public MSFResModel fromJSON(JSONObject json) throws JSONException;

}
