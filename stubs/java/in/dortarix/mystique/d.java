// Stand-in for the mVisa container SDK's web host (in.dortarix.mystique.d): a WebView in the given container with JS bridges, scripts and host lifecycle events for the page.
package in.dortarix.mystique;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class d {

    private static final String TAG = "mystique";
    private static c logger;

    private final WebView webView;
    private boolean destroyed;

    /** Adds a WebView filling container; client, when given, replaces the one that logs page errors. */
    public d(Activity activity, ViewGroup container, WebViewClient client, final e console) {
        webView = new WebView(activity);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // the page reads its script bundle from local files
        settings.setAllowFileAccess(true);
        settings.setAllowFileAccessFromFileURLs(true);
        webView.setWebViewClient(client != null ? client : new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                if (logger != null) {
                    logger.c(TAG, failingUrl + ": " + description);
                }
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage message) {
                if (console != null) {
                    console.a(message.sourceId() + ":" + message.lineNumber(), message.message());
                }
                return true;
            }
        });
        container.addView(webView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Sets the logger of every container. */
    public static void a(c log) {
        logger = log;
    }

    /** Exposes bridge to the page as window[name]. */
    public void a(Object bridge, String name) {
        webView.addJavascriptInterface(bridge, name);
    }

    public void b(String url) {
        if (logger != null) {
            logger.a(TAG, "Loading " + url);
        }
        webView.loadUrl(url);
    }

    /** Runs script in the page, on the main thread. */
    public void a(final String script) {
        Runnable run = new Runnable() {
            @Override
            public void run() {
                if (!destroyed) {
                    webView.evaluateJavascript(script, null);
                }
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            run.run();
        } else {
            new Handler(Looper.getMainLooper()).post(run);
        }
    }

    /** Tells the page of a host lifecycle event ("onResume", "onPause", "onDestroy") as a window event of that name. */
    public void c(String event) {
        if (destroyed) {
            return;
        }
        if ("onResume".equals(event)) {
            webView.onResume();
        } else if ("onPause".equals(event)) {
            webView.onPause();
        }
        a("window.dispatchEvent(new Event('" + event + "'));");
        if ("onDestroy".equals(event)) {
            a();
        }
    }

    /** Back inside the page: its history if it has one, else an "onBackPressed" window event. */
    public void d() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            c("onBackPressed");
        }
    }

    /** Removes and destroys the WebView. */
    public void a() {
        if (destroyed) {
            return;
        }
        destroyed = true;
        if (webView.getParent() instanceof ViewGroup) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        webView.destroy();
    }
}
