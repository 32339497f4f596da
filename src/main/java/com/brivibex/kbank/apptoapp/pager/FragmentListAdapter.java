/*
 * Pager adapter over a fixed, caller-supplied list of fragments with optional titles.
 */
package com.brivibex.kbank.apptoapp.pager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

public class FragmentListAdapter extends FragmentStatePagerAdapter {
    private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
	private String[] titles;

	public FragmentListAdapter(FragmentManager fm, ArrayList<Fragment> fragments, String[] titles) {
		super(fm);
		this.fragments = fragments;
		this.titles = titles;
	}

	@Override
	public float getPageWidth(int position) {
		// A single page fills the pager; with two or more, each page takes 97% of the width, so
		// the next page shows at the edge.
		return (getCount() == 1) ? super.getPageWidth(position) : 0.97f;
	}

	@Override
	public Fragment getItem(int position) {
		return this.fragments.get(position);
	}

	@Override
	public int getCount() {
		return this.fragments.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// When titles is null every title is ""; otherwise the array must have an entry for each
		// position.
		return titles != null ? titles[position] : "";
	}
}
