/*
 * Hosts a web store page in a WebView, chosen by the MENU_KEY intent extra. onCreate reads the
 * key, finishing if it is absent, then calls super.onCreate and sends the one parameter request
 * that matches the key. The matching reply in onResponseValid is turned into an ampersand-joined
 * key=value string and loaded against a URL taken from MSFConfig, by POST or GET as the reply's
 * method says. When a page finishes loading, any params string saved in PreferenceHelper is
 * escaped, passed to the page's paramsFromPush script and removed. Page script can close the
 * screen through the Android bridge, and back either closes the screen or calls a script function.
 */
package com.brivibex.kmb.mobile.mstore;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.brivibex.kmb.app.LoadingWebViewClient;
import com.brivibex.kmb.login.LoginRequestManager;
import com.brivibex.kmb.mobile.NativeBridge;
import com.brivibex.kmb.mobile.bank.common.CommonWebViewScreen;
import com.brivibex.kmb.model.goibibogetgoibiboparams101.GoibiboGetGoibiboParams101Request;
import com.brivibex.kmb.model.goibibogetgoibiboparams101.GoibiboGetGoibiboParams101Response;
import com.brivibex.kmb.model.mstoregetmcbbparams101.MStoreGetMCBBParams101Request;
import com.brivibex.kmb.model.mstoregetmcbbparams101.MStoreGetMCBBParams101Response;
import com.brivibex.kmb.model.mstoregetmcbbparams101.RequestParam;
import com.brivibex.kmb.model.mstoregetmcgroceryparams101.MStoreGetMCGroceryParams101Request;
import com.brivibex.kmb.model.mstoregetmcgroceryparams101.MStoreGetMCGroceryParams101Response;
import com.brivibex.kmb.model.mstoregetmchbparams101.MStoreGetMCHBParams101Request;
import com.brivibex.kmb.model.mstoregetmchbparams101.MStoreGetMCHBParams101Response;
import com.brivibex.kmb.model.mstoregetmcmmparams101.MStoreGetMCMMParams101Request;
import com.brivibex.kmb.model.mstoregetmcmmparams101.MStoreGetMCMMParams101Response;
import com.brivibex.kmb.parser.MSFConfig;
import com.brivibex.request.JSONResponse;
import com.brivibex.util.prefs.PreferenceHelper;

import java.util.List;

import org.apache.http.util.EncodingUtils;

public class CommonMStoreScreen extends CommonWebViewScreen {

	/**
	 * Replaced by the intent's MENU_KEY in readMenuKeyOrFinish, where it can become null.
	 */
	String menuKey10 = "";
	/**
	 * Holds the pushed params string. The page-load callbacks check it, and onIntentSent removes
	 * it after sending.
	 */
	private PreferenceHelper paramStore;
	private LoginRequestManager sessionHelper;


	/**
	 * Exposed to page script as "Android" in initWebView. Only navigateToMenu acts, and it
	 * closes the screen; the other callbacks do nothing.
	 */
	NativeBridge jsInterface = new NativeBridge() {

		@Override
		@JavascriptInterface
		public void navigateToMenu() {
			// Calls from page script arrive on a WebView background thread, so closeScreen posts
			// finish to the UI thread.
			closeScreen();

		}

		// These three lack @JavascriptInterface, so on current Android versions page script cannot
		// call them.
		@Override
		public void getLocation() {

		}

		@Override
		public void invokeContactPicker() {

		}

		@Override
		public void invokeSMSInterception() {

		}

	};

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		// menuKey10 is filled before super.onCreate, so superclass setup that reaches the
		// overridden initWebView already sees the key for the title.
		readMenuKeyOrFinish();
		super.onCreate(savedInstanceState);
		// If readMenuKeyOrFinish called finish, stop here so that no helpers are created and no
		// request is sent.
		if (isFinishing()) {
			return;
		}
		paramStore = new PreferenceHelper(this);
		sessionHelper = new LoginRequestManager(this, helper);
		requestStoreParams();
	}

	private void requestStoreParams() {
		showProgressDialog(getLabel("KMB_LOADING"), false);
		// With a key that no branch matches, no request is sent and setMenuKey receives an empty
		// string.
		String menuKey = "";
		if (menuKey10.equalsIgnoreCase("MCMM")) {
			menuKey = "MC_MOVIE_AND_EVENTS";
			MStoreGetMCMMParams101Request.sendRequest(getCrn2(), activityContext, helper);
		}
		else if (menuKey10.equalsIgnoreCase("MCBB")) {
			menuKey = "MC_BUS_BOOKING";
			MStoreGetMCBBParams101Request.sendRequest(getCrn2(), activityContext, helper);
		}
		else if (menuKey10.equalsIgnoreCase("MCHB")) {
			menuKey = "MC_HOTEL_BOOKING";
			MStoreGetMCHBParams101Request.sendRequest(getCrn2(), activityContext, helper);
		}
		else if (menuKey10.equalsIgnoreCase("MCGROC")) {
			menuKey = "MC_GROCERY";
			MStoreGetMCGroceryParams101Request.sendRequest(getCrn2(), activityContext, helper);
		}
		else if (menuKey10.equalsIgnoreCase("MCFB") || menuKey10.equalsIgnoreCase("GOIBIBO")) {
			menuKey = "MC_FLIGHT_BOOKING";
			GoibiboGetGoibiboParams101Request.sendRequest(getCrn2(), activityContext, helper);
		}
		// menuKey10 keeps the raw MENU_KEY for the title and back handling, while the menu key set
		// here is the mapped config name.
		setMenuKey(menuKey);

	}

	private void readMenuKeyOrFinish() {
		menuKey10 = getIntent().getStringExtra("MENU_KEY");
		// finish only marks the activity to close and the code after it still runs, which is why
		// onCreate checks isFinishing.
		if (menuKey10 == null || menuKey10.equals("")) {
			this.finish();
		}
	}

	@Override
	public void onResponseValid(final Object jsonVal) {
		super.onResponseValid(jsonVal);
		final JSONResponse jr = (JSONResponse) jsonVal;
		// A handler is chosen by service name plus group. The group is MStore for four services
		// and Goibibo for the flight request.
		if (jr.getServiceName().equalsIgnoreCase("GetMCMMParams") && jr.getServiceGroup().equalsIgnoreCase("MStore")) {
			handleMovieAndEvents(jr);
		}
		else if (jr.getServiceName().equalsIgnoreCase("GetMCBBParams") && jr.getServiceGroup().equalsIgnoreCase("MStore")) {
			handleBusBooking(jr);
		}
		else if (jr.getServiceName().equalsIgnoreCase("GetMCHBParams") && jr.getServiceGroup().equalsIgnoreCase("MStore")) {
			handleHotelBooking(jr);
		}
		else if (jr.getServiceName().equalsIgnoreCase("GetMCGroceryParams") && jr.getServiceGroup().equalsIgnoreCase("MStore")) {
			handleGroceryBooking(jr);
		}
		else if (jr.getServiceName().equalsIgnoreCase("GetGoibiboParams") && jr.getServiceGroup().equalsIgnoreCase("Goibibo")) {
			handleFlightBooking(jr);
		}
	}

	private void handleBusBooking(final JSONResponse jr) {
		StringBuilder postData = new StringBuilder();
		try {
			MStoreGetMCBBParams101Response response = (MStoreGetMCBBParams101Response) jr.getResponse();
			List<RequestParam> list = response.getRequestParam();
			// i runs from 1 to size so that & goes between pairs but not after the last. For pairs
			// a=1 and b=2 the loop gives a=1&b=2, and an empty list gives an empty string. Keys
			// and values are appended as they come, without URL encoding.
			for (int i = 1; i <= list.size(); i++) {
				RequestParam key = list.get(i - 1);
				postData.append(key.getKey() + "=" + key.getValue());
				if (i != list.size()) {
					postData.append("&");
				}
			}
			// The target URL comes from config, not from the reply, which supplies only the method
			// and the parameters.
			loadRequest(response.getMethod(), postData.toString(), MSFConfig.getConfigValue(activityContext, "BUS_BOOKING_URL"));
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same joining as handleBusBooking, using the flight-booking response types and
	 * FLIGHT_BOOKING_URL.
	 */
	private void handleFlightBooking(final JSONResponse jr) {
		StringBuilder postData = new StringBuilder();
		try {
			GoibiboGetGoibiboParams101Response response = (GoibiboGetGoibiboParams101Response) jr.getResponse();
			List<com.brivibex.kmb.model.goibibogetgoibiboparams101.RequestParam> list = response.getRequestParam();
			for (int i = 1; i <= list.size(); i++) {
				com.brivibex.kmb.model.goibibogetgoibiboparams101.RequestParam key = list.get(i - 1);
				postData.append(key.getKey() + "=" + key.getValue());
				if (i != list.size()) {
					postData.append("&");
				}
			}
			loadRequest(response.getMethod(), postData.toString(), MSFConfig.getConfigValue(activityContext, "FLIGHT_BOOKING_URL"));
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same joining as handleBusBooking, using the movies-and-events types and
	 * MOVIE_AND_EVENTS_URL.
	 */
	private void handleMovieAndEvents(final JSONResponse jr) {
		StringBuilder postData = new StringBuilder();
		try {
			MStoreGetMCMMParams101Response response = (MStoreGetMCMMParams101Response) jr.getResponse();
			List<com.brivibex.kmb.model.mstoregetmcmmparams101.RequestParam> list = response.getRequestParam();
			for (int i = 1; i <= list.size(); i++) {
				com.brivibex.kmb.model.mstoregetmcmmparams101.RequestParam key = list.get(i - 1);
				postData.append(key.getKey() + "=" + key.getValue());
				if (i != list.size()) {
					postData.append("&");
				}
			}
			loadRequest(response.getMethod(), postData.toString(), MSFConfig.getConfigValue(activityContext, "MOVIE_AND_EVENTS_URL"));
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same joining as handleBusBooking, using the hotel-booking types and HOTEL_BOOKING_URL.
	 */
	private void handleHotelBooking(final JSONResponse jr) {
		StringBuilder postData = new StringBuilder();
		try {
			MStoreGetMCHBParams101Response response = (MStoreGetMCHBParams101Response) jr.getResponse();
			List<com.brivibex.kmb.model.mstoregetmchbparams101.RequestParam> list = response.getRequestParam();
			for (int i = 1; i <= list.size(); i++) {
				com.brivibex.kmb.model.mstoregetmchbparams101.RequestParam key = list.get(i - 1);
				postData.append(key.getKey() + "=" + key.getValue());
				if (i != list.size()) {
					postData.append("&");
				}
			}
			loadRequest(response.getMethod(), postData.toString(), MSFConfig.getConfigValue(activityContext, "HOTEL_BOOKING_URL"));
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same joining as handleBusBooking, using the grocery types and GROCERY_URL.
	 */
	private void handleGroceryBooking(final JSONResponse jr) {
		StringBuilder postData = new StringBuilder();
		try {
			MStoreGetMCGroceryParams101Response response = (MStoreGetMCGroceryParams101Response) jr.getResponse();
			List<com.brivibex.kmb.model.mstoregetmcgroceryparams101.RequestParam> list = response.getRequestParam();
			for (int i = 1; i <= list.size(); i++) {
				com.brivibex.kmb.model.mstoregetmcgroceryparams101.RequestParam key = list.get(i - 1);
				postData.append(key.getKey() + "=" + key.getValue());
				if (i != list.size()) {
					postData.append("&");
				}
			}
			loadRequest(response.getMethod(), postData.toString(), MSFConfig.getConfigValue(activityContext, "GROCERY_URL"));
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void initWebView() {

		// The title uses the raw MENU_KEY as a label key, so menuKey10 must already hold it here.
		setTitleText(this.getLabel(menuKey10));
		// The bridge is registered under the name Android, so page script reaches it as
		// Android.navigateToMenu().
		webView.addJavascriptInterface(jsInterface, "Android");
		webView.getSettings().setJavaScriptEnabled(true);
		// Passing true also deletes cached disk files, so the store page is fetched again on each
		// visit.
		webView.clearCache(true);
		webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
		webView.getSettings().setPluginState(WebSettings.PluginState.ON_DEMAND);
		webView.getSettings().setDomStorageEnabled(true);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);

		webView.setWebViewClient(new LoadingWebViewClient(this, true, false) {
			@Override
			public void onPageFinished(final WebView view, final String url) {
				CommonMStoreScreen.this.dismissProgressDialog();
				// forward any pending push parameters once the page is loaded
				if (paramStore.hasKey("params") && paramStore.getString("params") != null) {
					onIntentSent(getIntent(), false);
				}
			}
		});
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(final WebView view, final int newProgress) {

				// Both this and onPageFinished can fire for one load. The first forward removes
				// params, so the second check finds no key and sends nothing.
				if (newProgress == 100) {
					CommonMStoreScreen.this.dismissProgressDialog();
					if (paramStore.hasKey("params") && paramStore.getString("params") != null) {
						onIntentSent(getIntent(), false);
					}
				}

			}
		});
	}

	@Override
	public void onIntentSent(final Intent intent, final boolean flag) {
		super.onIntentSent(intent, flag);
		// The value is read before it is removed, and removing it keeps the later page-load
		// callbacks from sending it again.
		String paramsJson = paramStore.getString("params");
		sendParamsToWeb(paramsJson);
		paramStore.remove("params");
	}

	private void sendParamsToWeb(final String paramsJson) {
		StringBuffer sb = new StringBuffer();
		// Builds a javascript: URL of the form paramsFromPush("escaped
		// text").prototype.toggleRequestsPage(). POST with null data makes loadRequest call
		// loadUrl, which runs it in the page.
		sb.append("javascript:paramsFromPush(");
		sb.append("\"");
		sb.append(escapeJsString(paramsJson));
		sb.append("\"");
		sb.append(").prototype.toggleRequestsPage()");
		loadRequest("POST", null, sb.toString());
	}

	private static String escapeJsString(final String value) {
		// String.valueOf turns a null value into the text null instead of throwing.
		final String text = String.valueOf(value);
		final StringBuilder out = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++) {
			final char c = text.charAt(i);
			if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || c == ' ' || c == ','
					|| c == '.' || c == ':' || c == '_' || c == '-' || c == '{' || c == '}' || c == '[' || c == ']') {
				out.append(c);
			}
			else {
				// Writes the UTF-16 char code as four lowercase hex digits. A char outside the
				// basic plane arrives as two surrogate chars, and each one gets its own escape.
				out.append(String.format("\\u%04x", (int) c));
			}
		}
		return out.toString();
	}

	private void loadRequest(final String method, final String postData, final String url) {
		// The bridge is added again on each load because the PDF branch below removes it.
		webView.addJavascriptInterface(jsInterface, "Android");
		if ("POST".equals(method)) {
			if (postData == null || "".equals(postData)) {
				// POST with no data falls back to a plain load. Script calls such as the one in
				// sendParamsToWeb take this path.
				webView.loadUrl(url);
			}
			else {
				webView.postUrl(url, EncodingUtils.getBytes(postData, "BASE64"));
			}
		}
		else {
			if (url != null && url.endsWith("pdf")) {
				// The PDF is not loaded directly; its URL is passed to an external document
				// viewer. The bridge is removed first so that the viewer page cannot call it.
				webView.removeJavascriptInterface("Android");
				webView.loadUrl("http://docs.google.com/gview?embedded=true&url=" + url);
			}
			else {
				String newUrl = url;
				if (postData != null && !"".equals(postData)) {
					// For GET the joined pairs become the query string, so url with a=1&b=2 gives
					// url?a=1&b=2.
					newUrl = newUrl + "?" + postData;
				}
				webView.loadUrl(newUrl);

			}
		}
	}

	@Override
	public void onBackPressed() {
		// Only MCMM closes on back. Other keys hand back to the page's controlToWeb script, and
		// the screen stays open.
		if ("MCMM".equals(menuKey10)) {
			closeScreen();
		}
		else {
			// GET with null data loads the javascript: URL unchanged, which runs it in the current
			// page.
			loadRequest("GET", null, "javascript:controlToWeb().prototype.toggleRequestsPage()");
		}
	}

	private void closeScreen() {
		// The post to the UI thread is needed because navigateToMenu reaches this method from the
		// bridge's background thread.
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				finish();
			}
		});

	}
}
