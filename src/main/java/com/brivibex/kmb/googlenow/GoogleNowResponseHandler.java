package com.brivibex.kmb.googlenow;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.kmb.constants.AppConfig;
import com.brivibex.kmb.model.deviceregister.DeviceRegisterRequest;
import com.brivibex.kmb.model.deviceregister.DeviceRegisterResponse;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

/**
 * Registers a CRN for Google Now cards: a Device/Register request to the Google Now service base
 * (AppConfig.baseUrl), whose reply goes to the listener given to the constructor.
 */
public class GoogleNowResponseHandler {

	private ResponseListener listener;

	public GoogleNowResponseHandler(Context context, ResponseListener listener) {
		this.listener = listener;
	}

	/**
	 * Sends the CRN as the user; the last login time travels as the echo value LAST_LOGIN_TIME.
	 * The Google auth code is not set: the Google sign-in that grants it is not part of this build.
	 */
	public void register(Context c, String crn, String timestamp) {
		DeviceRegisterRequest request = new DeviceRegisterRequest();
		request.setUser(crn);
		try {
			ServiceRequest service = new ServiceRequest(c, request.toJSONObject());
			service.addEchoParam("LAST_LOGIN_TIME", timestamp);
			service.setResponseClass(DeviceRegisterResponse.class);
			service.setServiceRouteWithBase(DeviceRegisterRequest.SERVICE_GROUP,
					DeviceRegisterRequest.SERVICE_NAME, DeviceRegisterRequest.SERVICE_VERSION,
					AppConfig.baseUrl);
			DataManager.getInstance(c).sendRequest(service, listener);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
