/*
 * Hosts one WebView in the base layout for subclasses: they call loadPageWithBridge to expose a
 * handler object to page scripts as "Android" and set up the clients, then loadUrlOrPost to open a
 * page, and they can override onPageLoaded.
 */
package com.brivibex.kmb.mobile;

import android.os.Bundle;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.brivibex.kbank.mobile.R;
import com.brivibex.kmb.app.LoadingWebViewClient;
import com.brivibex.kmb.mobile.bank.common.WebActionHandler;

import org.apache.http.util.EncodingUtils;

public class WebViewActivity extends MoreMenuActivity {

    protected WebView webView;
    private WebActionHandler jsHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_layout);

        inflateWebView();
    }

    private void inflateWebView() {
        inflateLayout(R.layout.common_webview);
        webView = (WebView) findViewById(R.id.commonWebView);
    }

    protected void loadPageWithBridge(final String url, WebActionHandler jmmActionHandler) {
        // The URL itself is shown as the title text.
        setTitleText(url);
        jsHandler = jmmActionHandler;
        webView.addJavascriptInterface(jmmActionHandler, "Android");
        // JavaScript has to be on for the "Android" object to be reachable from page scripts.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.clearCache(true);
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON_DEMAND);
        webView.getSettings().setDomStorageEnabled(true);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        webView.setWebViewClient(new LoadingWebViewClient(this, true, false) {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // onPageLoaded runs here and again when progress reaches 100, so an override can
                // be called twice for one page.
                onPageLoaded();
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (newProgress == 100) {
                    onPageLoaded();
                    // The progress dialog is closed only once progress reaches 100.
                    dismissProgressDialog();
                }
            }
        });
    }

    protected void loadUrlOrPost(String url, String data) {
        // Re-registers the bridge saved by loadPageWithBridge; without that call jsHandler is null
        // and no bridge is added.
        if (jsHandler != null) {
            webView.addJavascriptInterface(jsHandler, "Android");
        }
        if (data != null) {
            // Non-null data sends a POST to the URL with data as the body bytes; otherwise the
            // page is loaded with GET.
            byte[] post = EncodingUtils.getBytes(data, "BASE64");
            webView.postUrl(url, post);
        } else {
            // URLs ending in "pdf" are opened through Google's embedded document viewer with the
            // bridge removed, and the URL is appended without encoding.
            if (url != null && url.endsWith("pdf")) {
                webView.removeJavascriptInterface("Android");
                webView.loadUrl("https://docs.google.com/gview?embedded=true&url=" + url);
            } else {
                webView.loadUrl(url);
            }
        }
    }

    public void onPageLoaded() {

    }
}
