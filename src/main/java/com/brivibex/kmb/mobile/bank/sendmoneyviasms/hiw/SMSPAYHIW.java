package com.brivibex.kmb.mobile.bank.sendmoneyviasms.hiw;

import android.content.Intent;
import android.os.Bundle;

import com.brivibex.kmb.mobile.bank.common.CommonWebViewScreen;
import com.brivibex.kmb.parser.MSFConfig;

import java.util.ArrayList;

/**
 * This class displays the web view for How it works
 */
public class SMSPAYHIW extends CommonWebViewScreen {
	private Intent nextIntent;
	private ArrayList<String> menuItems = new ArrayList<String>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent intent = getIntent();
		// These extras are put on this screen's own intent and set back, so anything later that
		// reads TITLE_TXT and WEBURL from getIntent() gets the title label and the configured page
		// URL.
		intent.putExtra("TITLE_TXT", getLabel("SMSPAYSNDMNY_HIW"));
		intent.putExtra("WEBURL", MSFConfig.getConfigValue(
				SMSPAYHIW.this.activityContext,"HIW_SEND_MONEY_URL"));
		this.setIntent(intent);

		addMenuItems();

		// Runs after addMenuItems so the menu is built from the filled label list.
		setupMenu(this.menuItems, null);
		initWebView();

	setMenuKey("BA_MESSAGE_MONEY_HOW_IT_WORKS");

	}

	/*Add items to menu*/
	private void addMenuItems() {
		this.menuItems.add(getLabel("SMSPAYSNDMNY"));
		this.menuItems.add(getLabel("SMSPAYUPDATEOTP"));
		this.menuItems.add(getLabel("SMSPAYHISTORY"));
		this.menuItems.add(getLabel("FNDTR"));
	}

	@Override
	public void onMenuItemSelected(int index) {
		super.onMenuItemSelected(index);

		// Each index must match the order the labels are added in addMenuItems; reorder both
		// together.
		if (index == 0) {
			this.nextIntent = new Intent();
			navigateToMenu2("SMSPAYSNDMNY", this.nextIntent);
		}
		
		if (index == 1) {
			this.nextIntent = new Intent();
			navigateToMenu2("SMSPAYUPDATEOTP", this.nextIntent);
		}

		if (index == 2) {
			this.nextIntent = new Intent();
			navigateToMenu2("SMSPAYHISTORY", this.nextIntent);
		}
		
		if (index == 3) {
			this.nextIntent = new Intent();
			navigateToMenu2("FNDTR", this.nextIntent);
		}
		
	}

	
}
