package com.brivibex.network;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class StreamingResponse implements Serializable
{
	private static final long serialVersionUID = 1L;
	/**
	 * Transient, so a deserialized instance has a null root.
	 */
	private transient JSONObject root;
	/**
	 * Keeps only the "response" object. On malformed JSON or a missing key the error is printed
	 * and root is left empty.
	 */
	public StreamingResponse(String jsonStringResponse)
	{
		try
		{
			root = new JSONObject(jsonStringResponse).getJSONObject("response");
		}
		catch (Exception e)
		{
			e.printStackTrace();
			root = new JSONObject();
		}
	}

	/**
	 * Returns "" when streaming_type is absent.
	 */
	public String getStreamingType()
	{
		String streamingType = "";
		try
		{
			streamingType = root.getString("streaming_type");
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}

		return streamingType;
	}

	public JSONObject getResponse()
	{
		JSONObject response = null;
		try
		{
			response = root.getJSONObject("data");
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		return response;
	}
}
