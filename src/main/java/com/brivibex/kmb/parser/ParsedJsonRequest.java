/*
 * Turns a service HTTP response into a JSONResponse. The body is read as text, passed with the
 * context to MSFConfig.processResponse, then wrapped with the status code and host.
 */
package com.brivibex.kmb.parser;

import android.content.Context;

import com.brivibex.request.JSONResponse;
import com.brivibex.request.ServiceRequest;

import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

public class ParsedJsonRequest extends ServiceRequest {

	public ParsedJsonRequest(Context _context, JSONObject _request)
			throws JSONException {
		super(_context, _request);
	}

	@Override
	protected Object parseResponse(HttpResponse response) throws IOException {
		// This consumes the response entity, so the one string is reused for both MSFConfig and
		// the JSONResponse.
		String jsonResponse = EntityUtils.toString(response.getEntity());
		MSFConfig.processResponse(jsonResponse, context);
		JSONResponse reponse = new JSONResponse(new String(jsonResponse),
				null, statusCode);
		reponse.setCache(getHost());
		return reponse;
	}
}
