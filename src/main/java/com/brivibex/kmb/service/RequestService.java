/*
 * Collects the app's package name and version, the build ID, device ID, screen size, model, vendor
 * and OS release into an InitBase101Request. It passes that request and the listener given at
 * construction to InitBase101Request.sendRequest, then returns the same request rendered as JSON
 * text. The context supplies the package, IMEI and display values.
 */
package com.brivibex.kmb.service;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

import com.brivibex.kmb.config.ConfigLoader;
import com.brivibex.kmb.model.initbase101.App;
import com.brivibex.kmb.model.initbase101.Device;
import com.brivibex.kmb.model.initbase101.Hardware;
import com.brivibex.kmb.model.initbase101.InitBase101Request;
import com.brivibex.kmb.model.initbase101.Network;
import com.brivibex.kmb.model.initbase101.Software;
import com.brivibex.network.ResponseListener;
import com.brivibex.util.network.NetworkUtil;
import com.brivibex.util.prefs.PreferenceHelper;

/**
 * Builds and sends the Init/Base request that describes the app and the device to the server.
 */
public class RequestService {

	private Context context;
	private ResponseListener listener;

	public RequestService(Context context, ResponseListener listener) {
		this.context = context;
		this.listener = listener;
	}

	/**
	 * Sends Init/Base 1.0.1 with the app, device, hardware, network and software details, the
	 * device accounts going as an echo value, and returns the request body as sent.
	 */
	public String buildInitRequest(PreferenceHelper prefs, ConfigLoader configLoader, String formFactor, String accounts) {
		// Any exception below, including the checked one getPackageInfo throws for an unknown
		// package, is printed and turns into a null return.
		try {
			App app = new App();
			app.setName(context.getPackageName());
			app.setVersion(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
			app.setBuild(Build.ID);
			app.setChannel(formFactor);

			Device device = new Device();
			device.setDevice_ID(NetworkUtil.getImei(context));
			device.setIsRooted("false");
			device.setIsJailBrocken("false");

			DisplayMetrics metrics = context.getResources().getDisplayMetrics();
			Hardware hardware = new Hardware();
			hardware.setModel(Build.MODEL);
			hardware.setVendor(Build.MANUFACTURER);
			hardware.setImei(NetworkUtil.getImei(context));
			// Width comes before height, in pixels: a width of 1080 and a height of 1920 give
			// "1080x1920".
			hardware.setResolution(metrics.widthPixels + "x" + metrics.heightPixels);
			hardware.setTouch(Boolean.TRUE);

			Network network = new Network();
			network.setCellular(Boolean.valueOf(NetworkUtil.isNetworkAvailable(context)));

			Software software = new Software();
			software.setOsType("android");
			software.setOsName("Android");
			software.setOsVendor("Google");
			software.setOsVersion(Build.VERSION.RELEASE);

			InitBase101Request request = new InitBase101Request();
			request.setApp(app);
			request.setDevice(device);
			request.setHardware(hardware);
			request.setNetwork(network);
			request.setSoftware(software);
			// Null or empty accounts add no echo value; addEchoParam is called on the class, not
			// on request.
			if (accounts != null && accounts.length() > 0) {
				InitBase101Request.addEchoParam("accounts", accounts);
			}
			InitBase101Request.sendRequest(request, context, listener);
			// The body is built after sending, so if toJSONObject throws, the request has already
			// gone out but null is returned.
			return request.toJSONObject().toString();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
