/*
 * A WebViewClient that drives the host screen's progress dialog around page loads and can hand
 * links off to an external app. Whenever the dialog is used, the context must be a
 * BaseDialogActivity, because it is cast to that type to show and dismiss the dialog.
 */
package com.brivibex.kmb.app;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brivibex.ui.BaseDialogActivity;

public class LoadingWebViewClient extends WebViewClient {

    /**
     * Context of the screen that created this client.
     */
    private Context appContext;
    private Handler handler;
    private boolean showDialog;
    private boolean openExternalLinks =false;
    private String baseUrl = "";
    private boolean showProgress=true;
	private boolean keepLoading = true;
    private int retryCount=0;

    /**
     * Webview client with Progress dialog.
     */
    public LoadingWebViewClient(Context appContext, boolean showDialog,String url,boolean openExternalLinks) {
        this.appContext = appContext;
        this.showDialog = showDialog;
        this.openExternalLinks = openExternalLinks;
        this.baseUrl=url+"/";
    }

    /**
     * Shows the progress dialog right away, before any page starts, so the context is cast to
     * BaseDialogActivity here even when showDialog is false. External links stay off and baseUrl
     * stays empty.
     */
    public LoadingWebViewClient(Context appContext, boolean showDialog, boolean showProgress,DialogInterface.OnCancelListener cancelListener) {
        this.appContext = appContext;
        this.showDialog = showDialog;
        this.showProgress=showProgress;
        if(cancelListener!=null){

            ((BaseDialogActivity)appContext).showProgressDialog("Loading...",showProgress);
        }
        else{
            ((BaseDialogActivity)appContext).showProgressDialog("Loading...",showProgress);
        }
        this.handler = new Handler();
    }

    public LoadingWebViewClient(Context appContext, boolean showDialog, boolean showProgress) {
        this(appContext, showDialog, showProgress,null);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if(appContext!=null && showDialog) {
            ((BaseDialogActivity)appContext).showProgressDialog("Loading...",showProgress);
        }
    }

    @Override
    public void onLoadResource(WebView view, String url) {
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if(appContext!=null && openExternalLinks && !baseUrl.equalsIgnoreCase(url)){
            // Links other than the base URL are opened in an external app.
            Intent externalBrowserIntent = new Intent(Intent.ACTION_VIEW);
            externalBrowserIntent.setData(Uri.parse(url));
            appContext.startActivity(externalBrowserIntent);
        }
        else{
            view.loadUrl(url);
        }
        return true;
    }

    @Override
    public void onPageFinished(final WebView view, String url) {
        super.onPageFinished(view, url);
        // The dialog is dismissed 5000 ms after the page finishes, not immediately.
        view.postDelayed(new Runnable() {
            @Override
            public void run() {

                if(appContext!=null && showDialog) {
                    ((BaseDialogActivity)appContext).dismissProgressDialog();
                }
            }
        }, 5000);
    }



    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // Handle the error
        String error_net_off = "<br>" +
                "<b>Error Occurred : " + "</b><br>"+description;
        if(appContext!=null && showDialog) {
            ((BaseDialogActivity)appContext).dismissProgressDialog();
        }
        // Replaces the failed page with a small HTML body that shows the error description; the
        // same HTML is passed to the superclass as the description.
        view.loadDataWithBaseURL(null,error_net_off,"text/html","UTF-8",null);
        super.onReceivedError(view, errorCode, error_net_off, failingUrl);
    }
}
