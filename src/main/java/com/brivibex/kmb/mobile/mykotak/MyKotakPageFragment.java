/*
 * Shows one page of up to four menu tiles. onCreateView gives the page's four containers ids from
 * a shared static counter, and loadData, which needs those ids, puts the tile for menuKeys[j] into
 * container j. The keys survive re-creation through the saved state under MENU_KEYS.
 */
package com.brivibex.kmb.mobile.mykotak;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.brivibex.kbank.mobile.R;
import com.brivibex.kmb.mobile.menu.MenuBaseFragment;
import com.brivibex.util.logging.Logger;

import java.util.Hashtable;

public class MyKotakPageFragment extends MenuBaseFragment {

	private int[] containerIds;
	private String[] menuKeys;
	// Shared counter so every page's tile containers get unique view ids
	public static int nextContainerId = 7500;

	/**
	 * Filled by both constructors. The no-argument constructor leaves menuKeys unset until it is
	 * restored from the saved instance state.
	 */
	private Hashtable<String, Fragment> fragmentsByKey = new Hashtable<String, Fragment>();

	/**
	 * Used when the system re-creates the fragment; menuKeys stays null until onCreateView
	 * restores it.
	 */
	public MyKotakPageFragment() {
		this(0, null);
	}
	
	/**
	 * Each instance builds its own tile fragments, one per known key, so no two pages share a tile
	 * fragment.
	 */
	public MyKotakPageFragment(int pageNo, String[] menuKeys) {
		this.menuKeys = menuKeys;
		fragmentsByKey.put("ACCACT", new AccountActivityTile());
		fragmentsByKey.put("FRXRT", new ForexRatesTile());
		fragmentsByKey.put("TDRTS", new TdRatesTile());
		fragmentsByKey.put("ACCOVR", new AccountOverviewTile());
		fragmentsByKey.put("ADD_MORE", new AddMoreTile());
		fragmentsByKey.put("CCACCSUM", new CreditCardSummaryTile());
		fragmentsByKey.put("IVMYINV", new MFInvestmentTile());
		fragmentsByKey.put("ONEVIEW", new AssetLiabilityTile());
		fragmentsByKey.put("MKTDATA", new MarketDataTile());
		fragmentsByKey.put("BPPAY", new BillPayTile());
		fragmentsByKey.put("IMPSMMID", new MmidTile());
		fragmentsByKey.put("BPINSTPAY", new BillPaymentTile());
		fragmentsByKey.put("PUSHNF", new PushNotificationTile());
		fragmentsByKey.put("JIFI", new JifiPointsTile());
		fragmentsByKey.put("ATM", new LocationMapTile());
		fragmentsByKey.put("MKBANER", new BannerTile());
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Keys given to the constructor win; saved keys are read only when none were given.
		if (menuKeys == null && savedInstanceState != null) {
			menuKeys = savedInstanceState.getStringArray("MENU_KEYS");
		}
		View myKotakChild = inflater.inflate(R.layout.my_kotak_pagefrag, null);
		assignContainerIds(myKotakChild);
		return myKotakChild;
	}

	@Override
	public void onResume() {
		super.onResume();
		Logger.debug("on resume MyKotakPageFragment");
		
		
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putStringArray("MENU_KEYS", menuKeys);
	}

	private void assignContainerIds(View parent) {
		// With the counter at 7500, a page gets 7500 to 7503 and the next 7504 to 7507, keeping
		// container ids distinct between pages.
		containerIds = new int[4];
		for (int i = 0; i < containerIds.length; i++) {
			containerIds[i] = nextContainerId++;
		}
		((FrameLayout) parent.findViewById(R.id.mkContainer1))
				.setId(containerIds[0]);
		((FrameLayout) parent.findViewById(R.id.mkContainer2))
				.setId(containerIds[1]);
		((FrameLayout) parent.findViewById(R.id.mkContainer3))
				.setId(containerIds[2]);
		((FrameLayout) parent.findViewById(R.id.mkContainer4))
				.setId(containerIds[3]);

	}

	@Override
	protected void loadData() {
		super.loadData();
		
		// menuKeys holds at most four keys, one per container, because MyKotakFragment cuts pages
		// to that size; a key without an entry gets a MykotakDefaultTile.
		for (int j = 0; j < menuKeys.length; j++) {
			Fragment frag = null;
				if (fragmentsByKey.containsKey(menuKeys[j])) {
					frag = fragmentsByKey.get(menuKeys[j]);
				} else {
					frag = new MykotakDefaultTile();
				}
			// Every tile, known or not, receives its key as the MENU_KEY argument and is passed to
			// replaceFragment with that key.
			Bundle args = new Bundle();
			args.putString("MENU_KEY", menuKeys[j]);
			frag.setArguments(args);
			replaceFragment(containerIds[j], frag, false, menuKeys[j]);
		}
	}

}
