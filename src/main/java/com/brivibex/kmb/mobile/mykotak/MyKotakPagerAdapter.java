/*
 * Feeds the pager one MyKotakPageFragment per page of keys: getItem builds a new fragment holding
 * pagerData[position], and the page count is pagerData.length.
 */
package com.brivibex.kmb.mobile.mykotak;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public class MyKotakPagerAdapter extends FragmentStatePagerAdapter {
	private String[][] pagerData; 
	
	public MyKotakPagerAdapter(FragmentManager fm, String[][] pagerData) {
		super(fm);
		this.pagerData = pagerData;
	}

	@Override
	public Fragment getItem(int position) {
		return new MyKotakPageFragment(position, pagerData[position]);
	}

	@Override
	public int getCount() {
		return pagerData.length;
	}

}
