/*
 * Builds a paged grid of menu tiles from a comma-separated key list. loadMenu takes that list from
 * a pending preference, the stored user details or a default, appends ADD_MORE, keeps only active
 * and enabled keys, and cuts them into pages of four for a ViewPager with a circle indicator.
 * initViews must set pager, pageIndicator and menuPrefs before it calls loadMenu, which uses all
 * three. menuList and menuItems are shared fields rewritten in turn by loadUserMenuList,
 * ensureDefaultMenu and filterMenuItems.
 */
package com.brivibex.kmb.mobile.mykotak;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivibex.kbank.mobile.R;
import com.brivibex.kmb.app.AppCache;
import com.brivibex.kmb.login.AccountDetails;
import com.brivibex.kmb.login.LoginRequestManager;
import com.brivibex.kmb.login.UserDetails;
import com.brivibex.kmb.mobile.menu.MenuBaseFragment;
import com.brivibex.kmb.mykotak.MyKotakAccessManager;
import com.brivibex.kmb.parser.MSFConfig;
import com.brivibex.kmb.view.KMBTextView;
import com.brivibex.util.prefs.PreferenceHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MyKotakFragment extends MenuBaseFragment implements  View.OnClickListener {

	private ViewPager pager = null;
	private CirclePageIndicator pageIndicator;
	private String menuList= null;
	private PreferenceHelper menuPrefs;
	private UserDetails userDetails;
	private String[] menuItems;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View mkViewPager = inflater.inflate(R.layout.my_kotak_viewpager, container, false);
		initViews(mkViewPager);
		return mkViewPager;
	}

	private void initViews(View rootView){
		KMBTextView txtLastLogin = (KMBTextView) rootView.findViewById(R.id.LAST_LOGIN_TXT);
		if(hasSession()){
			txtLastLogin.setVisibility(View.VISIBLE);
			txtLastLogin.setText(getLocalizedString("KMB_LAST_LOGIN")
					+ " " + (AccountDetails.getInstance(context)).getLastLogin());
		}else{
			txtLastLogin.setVisibility(View.GONE);
		}
		pager = (ViewPager) rootView.findViewById(R.id.myKotakPager);
		pageIndicator = (CirclePageIndicator) rootView.findViewById(R.id.mkViewPagerIndicator);
		menuPrefs = new PreferenceHelper(context);
		loadMenu();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onClick(View arg0) {
	}

	public void loadMenu() {
		new MyKotakAccessManager(context, presenter).getDefaultMyKotakList();
		// A pending list under MY_KOTAK_LIST wins; saveMenuList copies it into the user details
		// and deletes the key, so it is applied once and later loads read the stored details.
		if(menuPrefs.hasKey("MY_KOTAK_LIST")){
			menuList = menuPrefs.getString("MY_KOTAK_LIST");
			saveMenuList();
		}else if(hasSession()){
				loadUserMenuList(getUserId());
		}else if(LoginRequestManager.hasUserDetails(getSessionToken())){
			// Without a session, the session token keys the stored user details; if loading them
			// yields null, the default list is used.
			if(loadUserMenuList(getSessionToken())!=null)
				loadUserMenuList(getSessionToken());
			else
				menuList = menuPrefs.getString("MY_KOTAK_LIST_DEFAULT");
		}else{
			menuList = menuPrefs.getString("MY_KOTAK_LIST_DEFAULT");
		}
		// ADD_MORE is always appended and always survives filtering, so the final list has at
		// least one key and this split yields at least two entries, which ensureDefaultMenu's
		// index 1 needs.
		menuList = menuList+","+"ADD_MORE";
		 
		menuItems = menuList.split(",");
		// ensureDefaultMenu reads menuItems from the split above but only replaces menuList, which
		// filterMenuItems then splits again.
		ensureDefaultMenu();
		menuItems = filterMenuItems(menuList);
		int menuItemsCount = menuItems.length;
		// Six keys give ceil(6/4) = 2 pages; at i = 4 the check 8 > 6 holds, so the last page gets
		// 6 % 4 = 2 keys, while eight keys give two full pages because 8 > 8 fails.
		int pageSize = (int) Math.ceil( (double)menuItemsCount/4);
		String[][] pagerData = new String[pageSize][];
		for(int i=0; i< menuItemsCount; i= i+4){
			int itemsPerPage = 4;
			if(i+4 > menuItemsCount){
				itemsPerPage = menuItemsCount % 4;
			}
			pagerData[i/4] = new String[itemsPerPage];
			for(int j=0; j<itemsPerPage; j++){
				pagerData[i/4][j]=menuItems[i+j];
			}
		}
		MyKotakPagerAdapter m = new MyKotakPagerAdapter(getFragmentManager(), pagerData);
		pager.setAdapter(m);
		pageIndicator.setViewPager(pager);
	}
	
	private void ensureDefaultMenu() {
		// An empty stored list arrives as ",ADD_MORE", which splits to ["", "ADD_MORE"]; then the
		// default list, when present, replaces it.
		if(menuItems[0].equals("") && menuItems[1].equals("ADD_MORE") 
			&& menuPrefs.hasKey("MY_KOTAK_LIST_DEFAULT")){
			menuList = new StringBuffer().append(menuPrefs.getString("MY_KOTAK_LIST_DEFAULT")).append(",").append("ADD_MORE").toString();
		}
	}

	private void saveMenuList(){
		// Errors loading or saving the user details are only printed; the pending key is removed
		// either way.
		try{
			userDetails = LoginRequestManager.loadUserDetails(getSessionToken());
			userDetails.setUserMykotakList(menuList);
			try {
				LoginRequestManager.saveUserDetails(getSessionToken(), userDetails, getActivity());
			} catch (IOException e) {
				e.printStackTrace();
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
		menuPrefs.remove("MY_KOTAK_LIST");
	}
	
	private String[] filterMenuItems(String menuList){
		List<String> newMenuItems;
		menuItems = menuList.split(",");
		newMenuItems = new ArrayList<String>();
		for(String menuitem: menuItems){
			// ADD_MORE is kept in any letter case and written back upper-case; other keys must be
			// non-empty, in the active menu list and enabled by configuration, and order is kept.
			if(menuitem.equalsIgnoreCase("ADD_MORE")){
				newMenuItems.add("ADD_MORE");
			}else if(menuitem!=null && !menuitem.equalsIgnoreCase("") &&
					AppCache.getInstance(context).getActiveMenuList().contains(menuitem)
					&& MSFConfig.isMenuEnabled(context, menuitem)){
				newMenuItems.add(menuitem);
			}
		}
		menuItems = newMenuItems.toArray(new String[newMenuItems.size()]);
		return menuItems;
	}
	
	/**
	 * On failure, menuList is set to the default list from prefs and that value is returned.
	 */
	private String loadUserMenuList(String userId){
		try{
			userDetails = LoginRequestManager.loadUserDetails(userId);
			menuList = userDetails.getUserMykotakList();
		}catch(Exception e){
			e.printStackTrace();
			menuList = menuPrefs.getString("MY_KOTAK_LIST_DEFAULT");
		}
		return menuList;
	}
}
