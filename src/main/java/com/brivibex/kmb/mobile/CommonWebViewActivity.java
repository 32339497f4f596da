/*
 * Hosts one WebView inside the navigation screen and lets subclasses load a page into it with an
 * optional JavaScript bridge. onCreate inflates common_webview and looks up the WebView.
 * Subclasses then call setupWebView, which stores the handler and applies settings and clients,
 * and then loadContent. setupWebView must come after onCreate because it uses webView.
 */
package com.brivibex.kmb.mobile;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.brivibex.kbank.mobile.R;
import com.brivibex.kmb.app.LoadingWebViewClient;
import com.brivibex.kmb.mobile.bank.common.WebActionHandler;

import org.apache.http.util.EncodingUtils;

public class CommonWebViewActivity extends NavigationActivity {
	protected WebView webView;
	private WebActionHandler jsHandler;


	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.common_webview);
		findWebView();
	}

	private void findWebView() {
		webView = (WebView) findViewById(R.id.commonWebView);
	}

	protected void setupWebView(final String pageTitle, final WebActionHandler actionHandler) {
		setTitleText(pageTitle);
		jsHandler = actionHandler;
		// Exposes the handler's @JavascriptInterface methods to page scripts as the global object
		// "Android".
		webView.addJavascriptInterface(actionHandler, "Android");
		webView.getSettings().setJavaScriptEnabled(true);
		webView.clearCache(true);
		webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
		webView.getSettings().setPluginState(WebSettings.PluginState.ON_DEMAND);
		webView.getSettings().setDomStorageEnabled(true);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
		webView.setWebViewClient(new LoadingWebViewClient(this, true, false));
		webView.setWebChromeClient(new WebChromeClient());
	}

	protected void hideHeader() {
		LinearLayout headerLayout = (LinearLayout) findViewById(com.brivibex.kmb.R.id.headerLayout);
		headerLayout.setVisibility(View.GONE);
	}

	protected void loadContent(final String URL, final String data) {
		if (jsHandler != null) {
			// Re-adds the bridge on every load because a PDF load removes it. Before setupWebView
			// runs, jsHandler is null and pages get no bridge.
			webView.addJavascriptInterface(jsHandler, "Android");
		}
		if (data != null) {
			byte[] postData = EncodingUtils.getBytes(data, "BASE64");
			webView.postUrl(URL, postData);
		}else if(URL != null && URL.endsWith("pdf")){
			webView.removeJavascriptInterface("Android");
			webView.loadUrl("https://docs.google.com/gview?embedded=true&url="+URL);
		} else {
			webView.loadUrl(URL);
		}
	}
}
