package com.brivibex.kmb.mobile.bank.sendmoneyviasms;

import android.os.Bundle;

import com.brivibex.kmb.mobile.menu.DynamicListSubMenuScreen;

/**
 * Sub menu screen for the message money feature.
 * 
 * @see DynamicListSubMenuScreen
 *
 */
public class SMSPAYSendMoneyMenuScreen extends DynamicListSubMenuScreen {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This sub menu's key, set right after the base class has created the screen.
		setMenuKey("BA_MESSAGE_MONEY_MENU");
	}

}
