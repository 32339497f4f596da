/*
 * Shows all term deposit interest rates in the inherited web view, with a two-entry navigation
 * menu. onCreate writes the title and the TDVAR_URL configuration value into its own intent, then
 * fills and sets up the menu, and only then calls initWebView. Menu indices 0 and 1 navigate to
 * TDOPN and TDVIEW.
 */
package com.brivibex.kmb.mobile.bank.termdeposits.rates;

import android.content.Intent;
import android.os.Bundle;

import com.brivibex.kmb.mobile.bank.common.CommonWebViewScreen;
import com.brivibex.kmb.parser.MSFConfig;

import java.util.ArrayList;

public class TDViewAllRatesScreen extends CommonWebViewScreen {

	private ArrayList<String> navList = new ArrayList<String>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setMenuKey("BA_TD_ALL_INTEREST_RATES");

		Intent webViewIntent = getIntent();

		webViewIntent.putExtra("TITLE_TXT",
				getLabel("TDR_ALLRATES_HEADING"));
		webViewIntent.putExtra("WEBURL",
				MSFConfig.getConfigValue(activityContext, "TDVAR_URL"));
		// The updated intent is stored with setIntent before initWebView runs, so later getIntent
		// calls see the added title and URL.
		setIntent(webViewIntent);

		addMenuItems();

		setupMenu(navList, null);
		
		initWebView();
		
	}

	/**
	 * Add the menu items to the navigation panel
	 */
	private void addMenuItems() {
		navList.add(this.getLabel("TDOPN"));
		navList.add(this.getLabel("TDVIEW"));
	}

	@Override
	public void onMenuItemSelected(int index) {

		super.onMenuItemSelected(index);

		// Indices 0 and 1 follow the order in which addMenuItems adds its entries. Any other index
		// only gets the superclass handling.
		if (index == 0) {
			navigateToMenu2("TDOPN", new Intent());
		}

		if (index == 1) {
			navigateToMenu2("TDVIEW", new Intent());
		}

	}

}
