/*
 * Shows a titled web page inside the menu layout, taking the title, URL and optional post
 * parameters from the launching intent. onCreate sets the base layout, inflates the web view into
 * it, then configures and loads it. Loading takes one of three paths: a POST when PASSPARAMS is
 * present, the Google Docs viewer for URLs ending in "pdf", or a plain load. The title also
 * selects a menu key.
 */
package com.brivibex.kmb.mobile.bank.common;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.brivibex.kbank.mobile.R;
import com.brivibex.kmb.app.LoadingWebViewClient;
import com.brivibex.kmb.mobile.MoreMenuActivity;

import org.apache.http.util.EncodingUtils;

public class CommonWebViewScreen extends MoreMenuActivity {

	protected WebView webView;
	private String defaultParams = "type=mobile&platform=android";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.base_layout);
		inflateWebView();
		initWebView();
	}

	private void inflateWebView() {
		inflateLayout(R.layout.common_webview);
		webView = (WebView) findViewById(R.id.commonWebView);

	}

	protected void initWebView() {

		Intent showInfo = getIntent();
		String labelName = showInfo.getStringExtra("TITLE_TXT");
		setMenuKeyForTitle(labelName);
		String url = showInfo.getStringExtra("WEBURL");
		setTitleText(labelName);
		final AndroidJsBridge jsBridge = new AndroidJsBridge(this);
		// The bridge is added only on API 17 or later, and only when PASSPARAMS is set, the URL is
		// null, or the URL does not end in "pdf".
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
				&& (getIntent().getStringExtra("PASSPARAMS") != null || url == null || !url.endsWith("pdf"))) {
			webView.addJavascriptInterface(jsBridge, "Android");
		}
		webView.getSettings().setJavaScriptEnabled(true);
		if (getIntent().getStringExtra("PASSPARAMS") != null) {
			String msg = "msg=" + getIntent().getStringExtra("PASSPARAMS");
			// Posts the extra as a form field named msg to the same URL.
			webView.postUrl(url, EncodingUtils.getBytes(msg, "BASE64"));
		} else if(url!=null && url.endsWith("pdf")){
			// Opens the PDF through the Google Docs viewer, passing the raw URL as its url
			// parameter.
			webView.loadUrl("https://docs.google.com/gview?embedded=true&url=" + url);
		} else {
			webView.loadUrl(url);
		}
		
		webView.clearCache(true);
		webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
		webView.getSettings().setPluginState(WebSettings.PluginState.ON_DEMAND);
		webView.getSettings().setDomStorageEnabled(true);
		this.getWindow().setFlags(0x01000000, 0x01000000);
		webView.setWebViewClient(new LoadingWebViewClient(this, true, false));
		webView.setWebChromeClient(new WebChromeClient());
	}

	/**
	 * Compares the title case-insensitively against the label texts, and the first match wins.
	 * With no match the menu key is left unchanged. A null title matches nothing, because
	 * equalsIgnoreCase returns false for null.
	 */
	public void setMenuKeyForTitle(String titleText) {
		if (getLabel("BA_TDR_OPNACC_HEADING").equalsIgnoreCase(titleText)
				|| getLabel("TERMS_AND_CONDITION_HEADER_LBL")
						.equalsIgnoreCase(titleText)) {
			setMenuKey("TERMS_AND_CONDITIONS_URL");
		} else if (getLabel("MORE_FAQ").equalsIgnoreCase(titleText)) {
			setMenuKey("FAQ");
		}else if (getLabel("SETTINGS_HTML_APP_TOUR_LBL").equalsIgnoreCase(titleText)) {
			setMenuKey("APP_TOUR");
		}
	}
}
