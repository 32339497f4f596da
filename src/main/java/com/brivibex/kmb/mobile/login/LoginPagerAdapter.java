/*
 * Feeds a fixed list of login fragments to a ViewPager, with optional titles matched by index.
 */
package com.brivibex.kmb.mobile.login;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

public class LoginPagerAdapter extends FragmentStatePagerAdapter {
	private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
	private String[] titles;

	public LoginPagerAdapter(FragmentManager fm,
			ArrayList<Fragment> fragments, String[] titles) {
		super(fm);
		this.fragments = fragments;
		this.titles = titles;
	}

	@Override
	public float getPageWidth(int position) {
		// With several pages, each takes 97% of the width so the edge of the next page shows; a
		// single page keeps the full width.
		if (getCount()==1)
			return super.getPageWidth(position);
		else
			return  0.97f;
		
	}

	public Fragment getItem(int pos) {
		return fragments.get(pos);
	}

	public int getCount() {
		return fragments.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// A null array gives empty titles; otherwise it must be at least as long as the fragment
		// list.
		if (titles != null)
			return titles[position];
		return "";
	}
}
