/*
 * Wraps push-notification calls for the app. The static methods register and deregister the device
 * through com.brivibex.push.PushManager, with URLs built from the PN_BASE_URL string resource. The
 * instance methods build route-based ServiceRequests and send them through the DataManager
 * singleton, passing the listener given to the constructor. Every method catches and prints
 * exceptions instead of throwing them, so callers get no failure signal.
 */
package com.brivibex.kmb.push;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.kmb.R;
import com.brivibex.kmb.constants.AppConstants;
import com.brivibex.kmb.model.pushgetpushmessage.PushGetPushMessageRequest;
import com.brivibex.kmb.model.pushgetpushmessage.PushGetPushMessageResponse;
import com.brivibex.kmb.model.pushpushtandcstatus.PushPushTAndCStatusRequest;
import com.brivibex.kmb.model.pushpushtandcstatus.PushPushTAndCStatusResponse;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONObject;

public class PushManager implements AppConstants {

	private Context context;
	private ResponseListener callback;

	public PushManager(Context context, ResponseListener callback) {
		this.context = context;
		this.callback = callback;
	}

	/**
	 * This method will register the device under push notification
	 *
	 * @param context
	 * @param kmbUserName
	 * @param buildNo
	 */
	public static void registerDevice(Context context, String kmbUserName,
			String buildNo) {
		// This is a static flag, so setting it here changes it for every user of that class.
		com.brivibex.push.PushManager.debugMode = false;

		try {
			// An empty user name skips registration. A null name throws NullPointerException,
			// which the catch below prints.
			if (kmbUserName.length() != 0) {
				JSONObject payload = new JSONObject();
				payload.put("build", buildNo);
				payload.put("user", kmbUserName);
				// No separator is added, so PN_BASE_URL must supply any trailing slash before the
				// versioned path.
				String serviceUrl = context
						.getString(R.string.PN_BASE_URL)
						+ "Device/Register/1.0.1";
				// Uses whatever app id ServiceRequest's static cachedAppId holds at call time.
				com.brivibex.push.PushManager.registerDevice(context, serviceUrl,
						ServiceRequest.cachedAppId, payload);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * This method will call to remove the kmb user name for push notification
	 *
	 * @param context
	 */
	public static void deregisterDevice(Context context) {
		try {

			String url = context.getString(R.string.PN_BASE_URL)
					+ "Device/DeRegister/1.0.1";
			String device = null;
			// "mobile" is checked first, so a package name containing both words gives a phone. A
			// name containing neither leaves device null, which is still passed on.
			if (context.getPackageName().contains("mobile")) {
				device = "android-phone";
			} else if (context.getPackageName().contains("tablet")) {
				device = "android-tablet";
			}
			com.brivibex.push.PushManager.sendDeviceTokenWithoutListener(context,
					url, device);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * This method helps to send terms and condition status to server
	 *
	 * @param acceptanceStatus
	 */
	public void sendTAndCStatus(String acceptanceStatus) {
		PushPushTAndCStatusRequest request = new PushPushTAndCStatusRequest();
		request.setAcceptanceStatus(acceptanceStatus);
		try {
			// Building the request JSON or the ServiceRequest can throw, and that is caught below.
			ServiceRequest serviceRequest = new ServiceRequest(context,
					request.toJSONObject());
			// The route and response class are both set before DataManager sends the request with
			// the shared callback.
			serviceRequest.setServiceRoute("Push", "PushTAndCStatus",
					"1.0.0");
			serviceRequest
					.setResponseClass(PushPushTAndCStatusResponse.class);
			DataManager.getInstance(context).sendRequest(serviceRequest,
					callback);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * This method helps to get push message lists
	 * 
	 * @param crn
	 * @param type
	 */
	public void fetchPushMessage(String crn, String type) {
		// Same flow as sendTAndCStatus: only the request fields, route and response class differ.
		PushGetPushMessageRequest request = new PushGetPushMessageRequest();
		request.setCRN(crn);
		request.setType(type);
		try {
			ServiceRequest serviceRequest = new ServiceRequest(context,
					request.toJSONObject());
			serviceRequest.setServiceRoute("Push", "GetPushMessage",
					"1.0.0");
			serviceRequest
					.setResponseClass(PushGetPushMessageResponse.class);
			DataManager.getInstance(context).sendRequest(serviceRequest,
					callback);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
