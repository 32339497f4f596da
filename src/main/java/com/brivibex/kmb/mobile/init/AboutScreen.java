/*
 * Shows the app version under a label and loads the page at the configured ABOUT_URL into a
 * WebView with JavaScript enabled, handing the same URL to a LoadingWebViewClient.
 */
package com.brivibex.kmb.mobile.init;

import android.os.Bundle;
import android.webkit.WebView;

import com.brivibex.kbank.mobile.R;
import com.brivibex.kmb.app.LoadingWebViewClient;
import com.brivibex.kmb.mobile.NavigationActivity;
import com.brivibex.kmb.parser.MSFConfig;
import com.brivibex.kmb.view.KMBTextView;

public class AboutScreen extends NavigationActivity {

	private KMBTextView version;

	private WebView releaseNotesWebView;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aboutscreen);
		setMenuKey("ABOUT");
		showVersionAndReleaseNotes();
	}

	private void showVersionAndReleaseNotes() {
		setTitleText(getLabel("ABOUT_HEADING"));
		version = (KMBTextView) findViewById(R.id.VERSION_LBL);
		// The label text, then a space, then the value of getAppVersion().
		version.setText(getLabel("ABOUT_VERSION_LBL") + " " + getAppVersion());

		releaseNotesWebView = (WebView) findViewById(R.id.releaseNotesWebView);
		releaseNotesWebView.getSettings().setJavaScriptEnabled(true);
		String aboutURL =MSFConfig.getString(activityContext, "ABOUT_URL");
		releaseNotesWebView.loadUrl(aboutURL);
		// The client is given the same URL that was just passed to loadUrl.
		releaseNotesWebView.setWebViewClient(new LoadingWebViewClient(this, true, aboutURL, true));
	}
}
