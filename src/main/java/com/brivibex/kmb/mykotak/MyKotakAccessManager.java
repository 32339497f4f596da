/*
 * Decides, for each menu code, whether a non-bank user needs an MPIN, using the access type that
 * MSFConfig reads at functionalAccess/config/<key>/accessType and the optional menus the user has
 * chosen to protect. The optional list is kept in the user details, and a value still held in
 * preferences is moved there on the next read. Lists built by buildStatsList are meant for
 * sendMyKotakStats, which posts them to the SetMyKotakStats route and passes the reply to the
 * listener given at construction. A dialog here also launches a companion app or opens its store
 * page.
 */
package com.brivibex.kmb.mykotak;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.kmb.app.AppUtils;
import com.brivibex.kmb.app.LabelResolver;
import com.brivibex.kmb.constants.AppConstants;
import com.brivibex.kmb.login.LoginRequestManager;
import com.brivibex.kmb.login.UserDetails;
import com.brivibex.kmb.model.mykotaksetmykotakstats101.MyKotakList;
import com.brivibex.kmb.model.mykotaksetmykotakstats101.MyKotakSetMyKotakStats101Request;
import com.brivibex.kmb.model.mykotaksetmykotakstats101.MyKotakSetMyKotakStats101Response;
import com.brivibex.kmb.parser.MSFConfig;
import com.brivibex.kmb.parser.MSFConfig.MyKotakAccessType;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;
import com.brivibex.ui.MSFDialog;
import com.brivibex.util.prefs.PreferenceHelper;
import com.brivibex.chart.util.MSFHashtable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.List;

public class MyKotakAccessManager implements AppConstants {
	private Context context;
	/**
	 * The last optional-menu string read, kept between calls, so a failed user-details load leaves
	 * an earlier call's value in place.
	 */
	private String mpinOptionalValues;
	private String companionAppPackage;
	private PreferenceHelper cache;
	private UserDetails userDetails;
	private ResponseListener listener;

	public MyKotakAccessManager(Context context, ResponseListener responseListener) {
		this.context = context;
		cache = new PreferenceHelper(context);
		listener = responseListener;
	}

	/**
	 * On OK, launches the companion app when it is installed and otherwise opens its store page.
	 * The package is kept in a field so the dialog listeners can read it.
	 */
	public void showKotakAppDialog() {
		companionAppPackage = "com.Kotak.com";
		if (AppUtils.isPackageInstalled(context, companionAppPackage))
			MSFDialog.showConfirmDialog(context, 0, LabelResolver.resolveLabel(context, "DIALOG_HEADER"),
					LabelResolver.resolveLabel(context, "KO_APP_INSTALLED_MSG"),
					LabelResolver.resolveLabel(context, "KMB_YES"), LabelResolver.resolveLabel(context, "KMB_NO"),
					false, new MSFDialog.ActionListener() {
						@Override
						public void onAction(MSFDialog.Action action, Object... args) {
							if (action == MSFDialog.Action.OK)
								AppUtils.launchApp(context, companionAppPackage);
							else if (action == MSFDialog.Action.CANCEL) {
							}
						}
					});
		else
			MSFDialog.showConfirmDialog(context, 0, LabelResolver.resolveLabel(context, "DIALOG_HEADER"),
					LabelResolver.resolveLabel(context, "KO_APP_NOT_INSTALLED_MSG"),
					LabelResolver.resolveLabel(context, "KMB_YES"), LabelResolver.resolveLabel(context, "KMB_NO"),
					false, new MSFDialog.ActionListener() {
						@Override
						public void onAction(MSFDialog.Action action, Object... args) {
							if (action == MSFDialog.Action.OK)
								AppUtils.openPlayStore(context, companionAppPackage);
							else if (action == MSFDialog.Action.CANCEL) {
							}
						}
					});
	}

	/**
	 * Bank users never need an MPIN. For others, MPIN gives true and OPEN gives false. OPT gives
	 * true only when the menu is in optionalMenus, and an unknown key (a null type) gives true.
	 * optionalMenus is read only in the OPT case.
	 */
	public boolean isMpinRequired(boolean isBankUser, String menuCode, List<String> optionalMenus) {
		boolean isMpinRequired = false;
		if (!isBankUser) {
			MyKotakAccessType accessType = MSFConfig.getAccessType(context, menuCode);

			if (accessType == MyKotakAccessType.MyKotakAccessTypeMPINRequired) {
				isMpinRequired = true;
			} else if (accessType != MyKotakAccessType.MyKotakAccessTypeOpen) {
				if (accessType == MyKotakAccessType.MyKotakAccessTypeOptional) {
					if (optionalMenus.contains(menuCode))
						isMpinRequired = true;
				} else {
					isMpinRequired = true;
				}
			}
		}
		return isMpinRequired;
	}

	public boolean isOpenAccess(String menuCode) {
		if (MSFConfig.getAccessType(context, menuCode) == MyKotakAccessType.MyKotakAccessTypeOpen)
			return true;
		return false;

	}

	/**
	 * A value in preferences wins and is moved into the primary CRN's user details; otherwise the
	 * given CRN's details are read. A comma list "A,B" becomes a mutable [A, B]. With no stored
	 * value, the enabled OPT menus are used instead.
	 */
	public List<String> getMpinOptionalValues(String crn) {
		if (cache.hasKey("MYKOTAK_MPINOPTIONAL_VALUES")) {
			mpinOptionalValues = cache.getString("MYKOTAK_MPINOPTIONAL_VALUES");
			saveMpinOptionalValues();
		} else
			loadUserDetails(crn);
		List<String> mpinOptionalValuesList = mpinOptionalValues != null
				? new LinkedList<String>(Arrays.asList(mpinOptionalValues.split(","))) : getEnabledOptionalMenus();
		return mpinOptionalValuesList;
	}

	private void saveMpinOptionalValues() {
		try {
			userDetails = LoginRequestManager.loadUserDetails(LoginRequestManager.getPrimaryCrn());
			userDetails.setMykotakMpinOptionalValues(cache.getString("MYKOTAK_MPINOPTIONAL_VALUES"));
			try {
				LoginRequestManager.saveUserDetails(LoginRequestManager.getPrimaryCrn(), userDetails, context);
				// Removed only after the save succeeds, so a failed save leaves the value for the
				// next call to move again.
				cache.remove("MYKOTAK_MPINOPTIONAL_VALUES");
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * Collects the keys of enabled widgets whose accessType is OPT in any letter case. An
	 * exception, such as a missing isEnabled, ends the scan and returns the keys gathered so far.
	 */
	private ArrayList<String> getEnabledOptionalMenus() {
		ArrayList<String> options = new ArrayList<String>();
		try {
			MSFHashtable activitiesConfig = MSFConfig.getMenuConfig(context);
			Enumeration<String> e = activitiesConfig.keys();
			while (e.hasMoreElements()) {
				String key = e.nextElement();
				Hashtable<String, Object> activity = (MSFHashtable) activitiesConfig.get(key);
				boolean isEnabled = ((Boolean) activity.get("isEnabled")).booleanValue();
				String accessType = (String) activity.get("accessType");

				if (isEnabled && accessType.equalsIgnoreCase("OPT"))
					options.add(key);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return options;
	}

	/**
	 * The result is also cached under MY_KOTAK_LIST_DEFAULT. Only the config read is guarded, so a
	 * widget lacking isEnabled or isDefault throws to the caller.
	 */
	public String getDefaultMyKotakList() {
		ArrayList<String> options = new ArrayList<String>();
		MSFHashtable activitiesConfig = new MSFHashtable();
		try {
			activitiesConfig = MSFConfig.getMenuConfig(context);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		if (activitiesConfig == null)
			activitiesConfig = new MSFHashtable();
		Enumeration<String> e = activitiesConfig.keys();
		while (e.hasMoreElements()) {
			String key = e.nextElement();
			Hashtable<String, Object> activity = (MSFHashtable) activitiesConfig.get(key);
			boolean isEnabled = ((Boolean) activity.get("isEnabled")).booleanValue();
			boolean isDefault = ((Boolean) activity.get("isDefault")).booleanValue();

			if (isEnabled && isDefault)
				options.add(key);

		}
		String defaultList = options.toString();
		// The list text "[A, B]" becomes "A,B", and no matches give "".
		defaultList = defaultList.replace("[", "").replace("]", "").replaceAll(", ", ",");
		cache.setString("MY_KOTAK_LIST_DEFAULT", defaultList);
		return defaultList;
	}

	private void loadUserDetails(String crn) {
		try {
			userDetails = LoginRequestManager.loadUserDetails(crn);
			mpinOptionalValues = userDetails.getMykotakMpinOptionalValues();
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * Any failure while building or queuing the request is printed and nothing is sent. The reply
	 * arrives at the listener given to the constructor.
	 */
	public void sendMyKotakStats(String crn, List<MyKotakList> menuItems, String type) {
		MyKotakSetMyKotakStats101Request request = new MyKotakSetMyKotakStats101Request();
		request.setCRN(crn);
		request.setMyKotakList(menuItems);
		request.setType(type);
		try {
			ServiceRequest serviceRequest = new ServiceRequest(context, request.toJSONObject());
			serviceRequest.setResponseClass(MyKotakSetMyKotakStats101Response.class);
			serviceRequest.setServiceRoute("MyKotak", "SetMyKotakStats", "1.0.1");
			DataManager.getInstance(context).sendRequest(serviceRequest, listener);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * Page and order come from the 1-based position in menuCodes, counting disabled codes too, so
	 * skipped codes leave gaps. With 4 per screen, the fifth code gets page 2 and order 5 even if
	 * the third is disabled. A null disabledMenus keeps every code.
	 */
	public ArrayList<MyKotakList> buildStatsList(List<String> disabledMenus, List<String> menuCodes,
			Hashtable<String, String> actions, int ITEMS_PER_SCREEN, List<String> optionalMenus) {
		ArrayList<MyKotakList> list = new ArrayList<MyKotakList>();
		for (int i = 0; i < menuCodes.size(); i++) {
			if (disabledMenus == null || !disabledMenus.contains(menuCodes.get(i))) {
				MyKotakList item = new MyKotakList();
				item.setMenuCode(menuCodes.get(i));
				item.setPageNo(getPageCount(i + 1, ITEMS_PER_SCREEN));
				item.setStatus(getAccessStatus(MSFConfig.getAccessType(context, menuCodes.get(i)), menuCodes.get(i), optionalMenus));
				item.setAction(getActionLabel(menuCodes.get(i), actions));
				item.setOrder("" + (i + 1));
				list.add(item);
			}
		}
		return list;
	}

	/**
	 * Gives Y for MPIN and O for OPEN. OPT gives Y only when the menu is in optionalMenus, and
	 * every other case gives N, including a null type from an unknown key.
	 */
	public String getAccessStatus(MyKotakAccessType type, String menu, List<String> optionalMenus) {
		if (MyKotakAccessType.MyKotakAccessTypeMPINRequired == type)
			return "Y";
		else if (type == MyKotakAccessType.MyKotakAccessTypeOpen)
			return "O";
		else if (type == MyKotakAccessType.MyKotakAccessTypeOptional) {
			if (!optionalMenus.isEmpty() && optionalMenus.contains(menu))
				return "Y";
			else
				return "N";
		} else
			return "N";
	}

	/**
	 * Gives "NA" when the code has no action.
	 */
	public String getActionLabel(String code, Hashtable<String, String> actions) {
		return actions.containsKey(code) ? actions.get(code) : "NA";
	}

	// 1-based page on which the item at the given 1-based position appears
	public String getPageCount(int index, int ITEMS_PER_SCREEN) {
		// Takes the ceiling of index over ITEMS_PER_SCREEN: with 4 per screen, index 9 gives 2
		// plus 1 for the remainder, so page 3, and index 8 gives page 2. ITEMS_PER_SCREEN must be
		// positive, since with zero any index above it divides by zero.
		int pageCount = 1;
		if (index <= ITEMS_PER_SCREEN)
			pageCount = 1;
		else {
			pageCount = index / ITEMS_PER_SCREEN;
			if (index % ITEMS_PER_SCREEN != 0)
				pageCount++;
		}
		return "" + pageCount;
	}
}
