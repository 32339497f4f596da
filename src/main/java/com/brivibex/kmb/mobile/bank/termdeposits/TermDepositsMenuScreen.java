/*
 * Builds the term deposits submenu through its superclass, then tags the screen with its own menu
 * key.
 */
package com.brivibex.kmb.mobile.bank.termdeposits;

import android.os.Bundle;

import com.brivibex.kmb.mobile.menu.DynamicListSubMenuScreen;

public class TermDepositsMenuScreen extends DynamicListSubMenuScreen {

	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		
		setMenuKey("BA_TD_TERM_DEPOSITS_MENU");
	}
}
