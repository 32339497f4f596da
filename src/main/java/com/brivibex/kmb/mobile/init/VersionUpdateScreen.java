/*
 * Reads a versionDetail table from MSFConfig and shows the installed and offered versions, a
 * header for a mandatory or an optional update, and the release notes as HTML. A mandatory update
 * hides the skip button. Skip finishes with result 40. Update now opens the decoded update URL in
 * a new task and finishes with result 34. Back goes through confirmExit.
 */
package com.brivibex.kmb.mobile.init;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebView;

import com.brivibex.kbank.mobile.R;
import com.brivibex.kmb.mobile.NavigationActivity;
import com.brivibex.kmb.parser.MSFConfig;
import com.brivibex.kmb.view.KMBButton;
import com.brivibex.kmb.view.KMBTextView;

import java.net.URLDecoder;
import java.util.Hashtable;

public class VersionUpdateScreen extends NavigationActivity implements OnClickListener {

	private KMBTextView mandatoryLabel;
	private KMBTextView yourVersionLabel;
	private KMBTextView newVersionLabel;

	private KMBButton skipButton;
	private KMBButton updateNowButton;

	private WebView releaseNotesView;

	/**
	 * Set by showVersionDetails and read when update now is tapped; it stays empty if the config
	 * read fails before the URL key.
	 */
	private String updateUrl = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.version_update);
		setMenuKey("VERSION_UPDATE");
		initViews();
		showVersionDetails();
	}

	private void initViews() {
		mandatoryLabel = (KMBTextView) findViewById(R.id.VERSION_UPDATE_HEADER_MANDATORY_LBL);
		newVersionLabel = (KMBTextView) findViewById(R.id.VERSION_UPDATE_NEW_VERSION_LBL);
		yourVersionLabel = (KMBTextView) findViewById(R.id.VERSION_UPDATE_YOUR_VERSION_LBL);

		skipButton = (KMBButton) findViewById(R.id.VERSION_UPDATE_SKIP_BTN);
		updateNowButton = (KMBButton) findViewById(R.id.VERSION_UPDATE_UPDATE_NOW_BTN);

		releaseNotesView = (WebView) findViewById(R.id.releaseNotesWebView);
	}

	@SuppressWarnings("unchecked")
	private void showVersionDetails() {

		// These defaults survive a failed read. Reading stops at the first failing key, so earlier
		// keys keep their values and later ones keep the defaults: a missing "mandatory" entry
		// unboxes null and throws, leaving all four at their defaults.
		boolean mandatory = false;
		String releaseDetails = "";
		String appVersion = "";

		try {
			Hashtable<String, Object> versionDetail = (Hashtable<String, Object>) MSFConfig.getObject(activityContext,"versionDetail");
			mandatory = (Boolean) versionDetail.get("mandatory");
			releaseDetails = (String) versionDetail.get("releaseNotes");
			updateUrl = (String) versionDetail.get("URL");
			appVersion = (String) versionDetail.get("appVersion");
		} catch (Exception e) {
			e.printStackTrace();
		}

		yourVersionLabel.setText(getLabel("VERSION_UPDATE_VERSION_LBL") + " " + getAppVersion());
		newVersionLabel.setText(getLabel("VERSION_UPDATE_VERSION_LBL") + " " + appVersion);

		skipButton.setOnClickListener(this);
		updateNowButton.setOnClickListener(this);

		// Without the skip button, the only way to continue is to update or to leave through
		// confirmExit.
		if (mandatory) {
			skipButton.setVisibility(View.GONE);
			mandatoryLabel.setText(getLabel("VERSION_UPDATE_HEADER_MANDATORY_LBL"));
		} else {
			mandatoryLabel.setText(getLabel("VERSION_UPDATE_HEADER_NEW_UPDATE_LBL"));
		}

		// The release notes are an HTML string rather than a URL, so they are loaded with a null
		// base URL.
		releaseNotesView.loadDataWithBaseURL(null, releaseDetails, "text/html", "UTF-8", null);
	}

	@Override
	public void onClick(View v) {

		if (v == skipButton) {

			finishWithResult(40);
			finish();

		} else if (v == updateNowButton) {
			Uri url = Uri.parse(URLDecoder.decode(updateUrl));

			Intent marketIntent = new Intent(Intent.ACTION_VIEW, url);

			// The store or browser is started in its own task, apart from this app's task.
			marketIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(marketIntent);

			// Result 34 is reported after the update page has been launched.
			finishWithResult(34);
			finish();
		}
	}

	@Override
	public void onBackPressed() {
		confirmExit();
	}

}
