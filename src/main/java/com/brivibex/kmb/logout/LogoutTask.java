/*
 * Sends a logout call to the Login service's Logout operation at version 1.0.0 with an empty JSON
 * body and passes the result to the listener given at construction.
 */
package com.brivibex.kmb.logout;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.kmb.constants.AppConstants;
import com.brivibex.kmb.model.loginlogout.LoginLogoutResponse;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class LogoutTask implements AppConstants {

	private Context context;
	private ResponseListener responseListener;

	public LogoutTask(Context context, ResponseListener responseListener) {
		this.context = context;
		this.responseListener = responseListener;
	}

	public void logout() {
		try {
			JSONObject jsonObject = new JSONObject();
			ServiceRequest req = new ServiceRequest(context, jsonObject);
			req.setServiceRoute("Login", "Logout", "1.0.0");
			req.setResponseClass(LoginLogoutResponse.class);
			// The returned request number is discarded, so any outcome reaches the caller only
			// through the listener.
			DataManager.getInstance(context).sendRequest(req, responseListener);
		} catch (JSONException e) {
			// Only a JSONException is caught here; any other exception propagates to the caller of
			// logout.
			e.printStackTrace();
		}
			
	}

}
