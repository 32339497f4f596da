/*
 * Hosts a scrollable bottom tab bar built from the "RT" menu config and a side menu whose entries
 * depend on login state and on a config-driven list of app download links. onCreate loads the app
 * list, builds the side menu, then adds one FragmentTabHost tab per enabled menu key and picks the
 * starting tab from the intent's MENU_KEY, NAVIGATE_SCREEN_KEY and FROM_MYKOTAK_NAV extras.
 * Side-menu taps are matched by their displayed label text and routed to screens, login or logout,
 * or an external link. Results from launched screens come back through onActivityResult, which
 * maps each result code to a follow-up screen key.
 */
package com.brivibex.kmb.mobile.menu;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TabHost;
import android.widget.TabWidget;

import com.localytics.android.Localytics;
import com.brivibex.data.DataCache;
import com.brivibex.kbank.mobile.R;
import com.brivibex.kmb.app.AppCache;
import com.brivibex.kmb.app.KmbBaseActivity;
import com.brivibex.kmb.app.AppUtils;
import com.brivibex.kmb.config.ConfigLoader;
import com.brivibex.kmb.favorites.FavoritesAdapter;
import com.brivibex.kmb.login.LoginRequestManager;
import com.brivibex.kmb.mobile.MoreMenuActivity;
import com.brivibex.kmb.mobile.RatingPrompt;
import com.brivibex.kmb.mykotak.MyKotakAccessManager;
import com.brivibex.kmb.mobile.bank.chequerequests.ChequeRequestsScreen;
import com.brivibex.kmb.mobile.bank.statementrequest.StatementRequestScreen;
import com.brivibex.kmb.mobile.creditcard.autodebit.CCAutoDebitScreen;
import com.brivibex.kmb.mobile.init.VersionUpdateScreen;
import com.brivibex.kmb.mobile.locationsearch.LocationSearchScreen;
import com.brivibex.kmb.mobile.login.ChangeMPINScreen;
import com.brivibex.kmb.mobile.login.CreateUnlockMPINScreen;
import com.brivibex.kmb.mobile.login.NewLoginScreen;
import com.brivibex.kmb.mobile.login.OldLoginscreen;
import com.brivibex.kmb.mobile.more.profile.ProfileDetailsScreen;
import com.brivibex.kmb.mobile.mykotak.MykotakFragment;
import com.brivibex.kmb.mobile.settings.SettingsScreen;
import com.brivibex.kmb.parser.MSFConfig;
import com.brivibex.kmb.parser.ResponseMeta;
import com.brivibex.kmb.view.KMBTextView;
import com.brivibex.ui.MSFDialog;
import com.brivibex.ui.scrollview.MSFHorizontalScrollView;
import com.brivibex.ui.scrollview.ScrollViewListener;
import com.brivibex.util.operation.AmountFormatter;
import com.brivibex.chart.util.MSFHashtable;
import com.brivibex.util.prefs.PreferenceHelper;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;

/**
 * MyKotak alias TabActivity.
 */

public class MenuTabScreen extends MoreMenuActivity {

	/**
	 * Parallel lists: the label and icon at the same index form one side-menu entry, and
	 * updateMenu disables entries by index, so both lists must stay aligned and in the order
	 * buildMenuItems adds them.
	 */
	private ArrayList<String> menuLabels = new ArrayList<String>();
	private ArrayList<Integer> menuIcons = new ArrayList<Integer>();

	/**
	 * Starts false, so the first menu build shows the apps header collapsed; each tap on that
	 * header flips it.
	 */
	private boolean kotakAppsExpanded; // Whether the Kotak Apps are expanded
	private ArrayList<String> labelList = new ArrayList<String>();
	/**
	 * Maps an app's display label to its download url; onMenuItemSelected uses it as the last
	 * fallback, so an app label equal to a fixed menu label is never opened as a link.
	 */
	private HashMap<String, String> urlByLabel = new HashMap<String, String>();
	private ImageView leftArrow, rightArrow;
	private ImageView updateImage;

	private ArrayList<Integer> iconList = new ArrayList<Integer>();

	private FragmentTabHost tabHost;
	private MSFHorizontalScrollView tabScrollView;
	/**
	 * Taken from the first tab view created and reused to measure every later tab label.
	 */
	private Paint tabTextPaint; // To measure tab text width
	private MyKotakAccessManager myKotakAccessManager;
	private PreferenceHelper prefsHelper;
	private LoginRequestManager loginHelper;
	private ConfigLoader sessionHelper;
	private TabWidget tabWidget;
	private boolean tabsReady;


	/**
	 * The order matters: helpers and views are set up first, the app list is loaded before the
	 * side menu is built from it, and the tab host is set up before any tab is added.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.base_layout);
		inflateLayout(R.layout.menu_tab_bar);

		setTitleText("MYKOTAK");

		myKotakAccessManager = new MyKotakAccessManager(appContext, helper);
		loginHelper = new LoginRequestManager(appContext, helper);
		sessionHelper = new ConfigLoader(appContext, helper);
		prefsHelper = new PreferenceHelper(this);
		RatingPrompt.maybeShowRatingDialog(this, getPackageName());

		updateImage = (ImageView) findViewById(R.id.updateDownloadImg);

		tabHost = (FragmentTabHost) findViewById(R.id.tabhost);
		tabWidget = (TabWidget) findViewById(android.R.id.tabs);

		LayoutInflater inflater = LayoutInflater.from(MenuTabScreen.this);
		View tabBar = inflater.inflate(R.layout.tab_bar_bottom, null);


		leftArrow = (ImageView) tabBar.findViewById(R.id.tabMenuLeftArrow);
		rightArrow = (ImageView) tabBar.findViewById(R.id.tabMenuRightArrow);
		leftArrow.setVisibility(View.GONE);
		tabScrollView = (MSFHorizontalScrollView) tabBar.findViewById(R.id.btmHorizontalScroll);

		// FragmentTabHost needs setup with a fragment manager and content container before addTab
		// is called in setupTabs.
		tabHost.setup(appContext, getSupportFragmentManager(), android.R.id.tabcontent);

		loadKotakApps();
		updateMenu(kotakAppsExpanded);

		setupUpdateButton();

		// Set up tabs

		setupTabs(getIntent().getStringExtra("MENU_KEY"));

		// Sync selected tab with content

		tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {

			// The listener is registered after setupTabs, so the first setCurrentTab there does
			// not reach it; setupTabs highlights the starting tab itself.
			@Override
			public void onTabChanged(String tag) {

				// FragmentTabHost tags each tab's fragment with the tab tag, so this finds the
				// fragment just shown and resets it if it is a MykotakFragment.
				Fragment curFrag = getSupportFragmentManager().findFragmentByTag(tabHost.getCurrentTabTag());
				if (curFrag instanceof MykotakFragment) {
					((MykotakFragment) curFrag).showDefaultContent();
				}

				highlightSelectedTab(tag);
				DataCache.getInstance(appContext).put("CURRENT_TAB", tag);

			}

		});

		setupProfileImage();

		tabScrollView.setScrollViewListener(new ScrollViewListener<MSFHorizontalScrollView>() {

			/*
			 * (non-Javadoc)
			 * 
			 * @see
			 * com.brivibex.ui.scrollview.ScrollViewListener#onScrollChanged(java.
			 * lang.Object, int, int, int, int)
			 */
			@Override
			public void onScrollChanged(MSFHorizontalScrollView scrollView, int x, int y, int oldX, int oldY) {

				// The left arrow shows whenever the bar is scrolled away from its start.
				if (x == 0) {
					leftArrow.setVisibility(View.GONE);
				} else if (x > 0) {
					leftArrow.setVisibility(View.VISIBLE);
				}
				// The right arrow hides within 10 px of the end: with the last child's right edge
				// at 1000 and a visible width of 400, x = 595 gives 995 + 10 > 1000 and hides it,
				// while x = 500 gives 910 and keeps it shown.
				int scrollViewWidth = tabScrollView.getChildAt(tabScrollView.getChildCount() - 1).getRight();
				int curPos = x + tabScrollView.getWidth();
				if (curPos + 10 > scrollViewWidth) {
					rightArrow.setVisibility(View.GONE);
				} else {
					rightArrow.setVisibility(View.VISIBLE);
				}
			}

			/*
			 * (non-Javadoc)
			 * 
			 * @see
			 * com.brivibex.ui.scrollview.ScrollViewListener#onSizeChanged(int, int,
			 * int, int)
			 */
			@Override
			public void onSizeChanged(int w, int h, int oldw, int oldh) {

			}

			/*
			 * (non-Javadoc)
			 * 
			 * @see
			 * com.brivibex.ui.scrollview.ScrollViewListener#onScrollStopped(java.
			 * lang.Object)
			 */
			@Override
			public void onScrollStopped(MSFHorizontalScrollView scrollView) {

			}
		});

	}

	/**
	 * Shows the stored thumbnail of the logged-in CRN, or of the primary CRN while logged out,
	 * falling back to the placeholder drawable; tapping opens profile management directly, or goes
	 * through a login screen first.
	 */
	public void setupProfileImage() {

		// Set profile image

		ImageView profileImageView = (ImageView) findViewById(R.id.myKotakUserImage);

		profileImageView.setVisibility(View.VISIBLE);
		if (isLoggedIn() == true) {
			if (LoginRequestManager.hasUserImage(getCrn2())) { // If the thumbnail from the login user is available
				loadImage(profileImageView, getCrn2(), R.drawable.profile_img_dmy);
			}
			else { // show the placeholder image
				profileImageView.setImageResource(R.drawable.profile_img_dmy);
			}
		}
		else {
			if (LoginRequestManager.hasUserImage(getPrimaryCrn())) { // If primary user available
				loadImage(profileImageView, getPrimaryCrn(), R.drawable.profile_img_dmy);
			}
			else { // show the placeholder image
				profileImageView.setImageResource(R.drawable.profile_img_dmy);
			}
		}

		profileImageView.setOnClickListener(new View.OnClickListener() {

			@Override public void onClick(View v) {
				if (isLoggedIn() == true) {
					openScreenByKey("MOREMANAGEPROF", new Intent());
				}
				else {
					// A stored-user array that is present but empty starts no screen.
					if (LoginRequestManager.listStoredUsers(getApplicationContext()) != null) {
						if (LoginRequestManager.listStoredUsers(getApplicationContext()).length != 0) {
							Intent intent = new Intent(appContext, NewLoginScreen.class);
							intent.putExtra("NAVIGATE_SCREEN_KEY", "MOREMANAGEPROF");
							intent.putExtra("FROM_MYKOTAK_NAV", true);
							startActivityForResult(intent, 1);
							// NewLoginScreen is told to open profile management after login, and
							// this activity finishes so it is not left under it.
							finish();
						}
					}
					else {
						Intent intent = new Intent(appContext, OldLoginscreen.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);
						// finishAffinity exists only from API 16, so older devices just start the
						// login screen as a new task.
						if (android.os.Build.VERSION.SDK_INT >= 16) {
							finishAffinity();
						}
					}
				}
			}
		});
	}

	private void refreshMenu(boolean isLoggedIn, boolean expandKotakApps) {

		buildMenuItems(isLoggedIn, expandKotakApps);

	}

	/**
	 * Rebuilds both lists in place: profile at 0 and change MPIN at 1, forgot MPIN next only while
	 * logged out, then five fixed entries, login or logout, and the apps header if any apps
	 * loaded. Logged out with 3 apps gives 10 entries collapsed and 13 expanded.
	 */
	private void buildMenuItems(boolean isLoggedIn, boolean expandKotakApps) {
		if (menuLabels == null) {
			menuLabels = new ArrayList<String>();
		}
		if (menuIcons == null) {
			menuIcons = new ArrayList<Integer>();
		}
		if (menuLabels.size() > 0) {
			menuLabels.clear();
		}
		if (menuIcons.size() > 0) {
			menuIcons.clear();
		}

		// Profile

		menuLabels.add(getLabel("MORE_PROFILE"));
		menuIcons.add(com.brivibex.kmb.R.drawable.more_menu_profile);

		menuLabels.add(getLabel("MORE_CHANGEMPIN"));
		menuIcons.add(com.brivibex.kmb.R.drawable.more_menu_change_mpin);

		// This extra entry shifts every later index by one while logged out.
		if (!isLoggedIn){
			menuLabels.add(getLabel("MORE_FORGOT_MPIN"));
			menuIcons.add(R.drawable.more_menu_forgot_mpin);
		}
		// Specials
		menuLabels.add(getLabel("ONEVIEW"));
		menuLabels.add(getLabel("ATM"));
		menuLabels.add(getLabel("PUSHNF"));
		menuLabels.add(getLabel("MORE_SETTINGS"));
		menuLabels.add(getLabel("MCRN_ADDCRN_LBL"));

		menuIcons.add(R.drawable.oneview);
		menuIcons.add(R.drawable.atm_locator);
		menuIcons.add(R.drawable.notification);
		menuIcons.add(com.brivibex.kmb.R.drawable.more_menu_settings);
		menuIcons.add(R.drawable.ico_addcrn);

		// LOGIN/LOGOUT
		if (isLoggedIn) {
			menuLabels.add(getLabel("MORE_LOGOUT"));
			menuIcons.add(com.brivibex.kmb.R.drawable.more_menu_logout);

		} else {
			menuLabels.add(getLabel("MORE_LOGIN"));
			menuIcons.add(com.brivibex.kmb.R.drawable.more_menu_login);
		}
		// Kotak apps
		if (kotakAppLabels != null && kotakAppLabels.size() > 0) {

			// Expanded, the header gets the up arrow and each app label follows it as its own
			// entry.
			if (expandKotakApps == true) {
				menuLabels.add(getLabel("MORE_KOTAK_APPS"));
				menuIcons.add(R.drawable.more_ex_up);
				for (String appLabel : kotakAppLabels) {
					menuLabels.add(appLabel);
					// An icon id of 0 marks an entry that has no icon.
					menuIcons.add(0); // No icons
				}
			}
			else {
				menuLabels.add(getLabel("MORE_KOTAK_APPS"));
				menuIcons.add(R.drawable.more_ex_down);
			}

		}
	}

	private void setupUpdateButton() {

		try {

			// The update icon appears only when the config has versionDetail and its mandatory
			// flag is false; a missing or non-Boolean flag throws, is caught and printed, and
			// leaves the icon as the layout set it.
			if (MSFConfig.hasKey("versionDetail")) {
				Hashtable versionNode = (Hashtable) MSFConfig.getConfigObject(appContext, "versionDetail");
				if (!(Boolean) versionNode.get("mandatory")) {
					updateImage.setVisibility(View.VISIBLE);
					updateImage.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							startScreen(VersionUpdateScreen.class);
						}
					});
				}
			}

		} catch (Exception e) {

			e.printStackTrace();

		}

	}

	/**
	 * Fill the side menu for the current login state; while logged out the
	 * profile and change-MPIN entries are disabled.
	 */
	private void updateMenu(boolean expandKotakApps) {
		// Logged out, positions 0 and 1 (profile and change MPIN, per buildMenuItems) are
		// disabled; logged in, the disabled list is emptied so a state change re-enables them.
		if (!isLoggedIn()) {
			refreshMenu(false, expandKotakApps);
			setupMenu(menuLabels, menuIcons);
			FavoritesAdapter menuAdapter = (FavoritesAdapter) menuList.getAdapter();
			ArrayList<Integer> disabledPositions = new ArrayList<Integer>();
			disabledPositions.add(0);
			disabledPositions.add(1);
			menuAdapter.setDisabledPositions(disabledPositions);
		} else {
			refreshMenu(true, expandKotakApps);
			setupMenu(menuLabels, menuIcons);
			((FavoritesAdapter) menuList.getAdapter()).setDisabledPositions(new ArrayList<Integer>());
		}
		bottomLayout.setVisibility(View.GONE);
		// Opens the requested screen at once when its label is in the side menu and the request
		// did not come through the profile-image login path, which sets FROM_MYKOTAK_NAV.
		if (getIntent().hasExtra("NAVIGATE_SCREEN_KEY") && getIntent().getStringExtra("NAVIGATE_SCREEN_KEY") != null
				&& menuLabels.contains(getLabel(getIntent().getStringExtra("NAVIGATE_SCREEN_KEY")))
				&& !getIntent().getBooleanExtra("FROM_MYKOTAK_NAV", false)) {
			openScreenByKey(getIntent().getStringExtra("NAVIGATE_SCREEN_KEY"), new Intent());
		}
	}

	@Override
	public void onMenuItemSelected(int position) {

		// Entries are matched by label text rather than position, so the same checks work whether
		// the apps list is expanded or not; the first matching branch wins.
		ListAdapter menuAdapter = menuList.getAdapter();
		String menuItem = (String) menuAdapter.getItem(position);
		if (getLabel("MORE_PROFILE").equals(menuItem)) {
			startScreen(ProfileDetailsScreen.class);
		} else if (getLabel("MORE_CHANGEMPIN").equals(menuItem)) {
			openChangeMpin();
		}
		else if (getLabel("MORE_FORGOT_MPIN").equals(menuItem)) {
			Intent frgtMpinIntent = new Intent(this,CreateUnlockMPINScreen.class);
			frgtMpinIntent.putExtra("LogBtnRegClick","FORGOT_MPIN");
			frgtMpinIntent.putExtra("FROM_SCREEN","LOGIN");
			// Sets the shared REGISTER_SCREEN_KEY before the MPIN screen starts, alongside the
			// intent extras.
			REGISTER_SCREEN_KEY="LOGIN";
			frgtMpinIntent.putExtra("INFOID","FORGOTMPIN");
			frgtMpinIntent.putExtra("CRN",getPrimaryCrn());
			startActivityForResult(frgtMpinIntent, 1);
		}
		else if (getLabel("ONEVIEW").equals(menuItem)) {
			openScreenByKey("ONEVIEW", new Intent());
		} else if (getLabel("ATM").equals(menuItem)) {
			startScreen(LocationSearchScreen.class);
		}else if (getLabel("PUSHNF").equals(menuItem)) {
			openScreenByKey("PUSHNF",new Intent());
		}else if (getLabel("MORE_SETTINGS").equals(menuItem)) {
			startActivityForResult(new Intent(this, SettingsScreen.class),1);
		}else if (getLabel("MCRN_ADDCRN_LBL").equals(menuItem)) {
			// Adding a CRN is refused with the ELG0022 config message when the stored-user count
			// equals the CRN_LIMIT preference.
			if ((LoginRequestManager.listStoredUsers(getApplicationContext()) != null) && (prefsHelper.getInt("CRN_LIMIT") == (LoginRequestManager.listStoredUsers(getApplicationContext()).length)))  {
				MSFDialog.showNeutralDialog(appContext,
						getLabel("DIALOG_HEADER"),
						AmountFormatter.format((AppUtils.getConfigMessage(appContext, "ELG0022"))),
						getLabel("KMB_OK"));
			} else {
					if (isLoggedIn()) // User is already logged in, do a soft logout first
					{

						// While logged in, a confirmation dialog must be accepted first; accepting
						// it logs out before a login screen is reached.
						showAddCrnDialog();

					} else {
						// User is not logged in, directly open login screen
						Intent loginIntent = new Intent(this, OldLoginscreen.class);
						loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
						loginIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivityForResult(loginIntent, 1);
					}
				}
		}
		else if (getLabel("MORE_LOGOUT").equals(menuItem)) {
			// Login and logout entries both act on the current state, so a menu built before the
			// state changed still does the right thing.
			if (isLoggedIn() == true)
				logout();
			else
				openLogin();
		} else if (getLabel("MORE_LOGIN").equals(menuItem)) {
			if (isLoggedIn() == true)
				logout();
			else
				openLogin();
		}

		else if (getLabel("MORE_KOTAK_APPS").equals(menuItem)) {
			// Flips the expanded state and rebuilds the lists, then hands them to the two-list
			// refreshMenu overload to redraw.
			kotakAppsExpanded = !kotakAppsExpanded;
			buildMenuItems(isLoggedIn(), kotakAppsExpanded);
			refreshMenu(menuLabels, menuIcons);
		}

		else if (urlByLabel.containsKey(menuItem)) {
			// Any remaining label that belongs to a loaded app opens that app's link.
			String url = urlByLabel.get(menuItem);
			openUrlOrPlayStore(url);
		}
	}

	private void openChangeMpin() {
		Intent nextIntent = new Intent(appContext, ChangeMPINScreen.class);
		nextIntent.putExtra("FROM_SCREEN",
				"MORE_MENU");
		// Request code 2 here; the other screens in this file use 1, but onActivityResult
		// dispatches on resultCode only.
		startActivityForResult(nextIntent, 2);
	}

	private void showAddCrnDialog() {
		MSFDialog.showConfirmDialog(appContext, 0,
				getLabel("DIALOG_HEADER"),
				getLabel("MCRN_ADDCRN_DIALOG_MSG"), getLabel("KMB_OK"), getLabel("KMB_CANCEL"),false,
				new MSFDialog.ActionListener() {

					@Override
					public void onAction(MSFDialog.Action action, Object... params) {
						// Only OK acts: it flags a return to the old login, records the logged-out
						// analytics dimension, logs out, and resets the shared saved flag, amount
						// and limit. Cancel does nothing.
						if (action == MSFDialog.Action.OK) {
							returnToOldLogin = true;
							Localytics.setCustomDimension(0, "LOGGED_OUT");
							logout(true);
							KmbBaseActivity.savedFlag=false;
							KmbBaseActivity.savedAmount=-0.0;
							KmbBaseActivity.savedLimit=-0.0;
						}
					}
				});
	}

	private void openLogin() {
		Intent intent = null;
		// Stored users mean the NewLoginScreen flow; none stored, or an empty list, means
		// OldLoginscreen.
		if (LoginRequestManager.listStoredUsers(getApplicationContext()) !=
				null && LoginRequestManager.listStoredUsers(getApplicationContext()).length != 0) {
			intent = new Intent(this, NewLoginScreen.class);
		} else {
			intent = new Intent(this, OldLoginscreen.class);
		}
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
				Intent.FLAG_ACTIVITY_CLEAR_TASK);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivityForResult(intent, 1);
	}

	/**
	 * Open Google Play Store/other app download links for Kotak Apps
	 * @param url The download link
	 */
	private void openUrlOrPlayStore(String url) {

		String appPackageName = "";
		if (url != null && url.contains("?")) {
			String[] parts = url.split("\\?");
			String query = parts[1];
			if (query.contains("=")) {
				parts = query.split("=");
				appPackageName = parts[1];
			}
		}
		try {
			// A url with no "?" or no "=" in its query is opened as it stands.
			if (!"".equals(appPackageName)) {

				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));

			} else {

				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));

			}
		} catch (Exception anfe) {
			// app is not there or market is not installed
			anfe.printStackTrace();
			// If starting the market link throws, such as when no activity handles it, the
			// original url is opened in its place.
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		}

	}

	/**
	 * Read Kotak apps list from app/config/BG_MENU and populate dropdown menu
	 */
	ArrayList<String> kotakAppLabels = new ArrayList<String>();
	/**
	 * Refills kotakAppLabels and urlByLabel from the app/config/BG_MENU table, where each entry
	 * holds a label and a url, and returns the label list.
	 */
	private ArrayList<String> loadKotakApps() {
		if (kotakAppLabels == null) {
			kotakAppLabels = new ArrayList<String>();
		}
		if (urlByLabel == null) {
			urlByLabel = new HashMap<String, String>();
		}
		// The map is cleared only together with a non-empty label list, so both are rebuilt from
		// scratch on a reload.
		if (kotakAppLabels.size() > 0) {
			kotakAppLabels.clear();
			urlByLabel.clear();
		}
		try {
			MSFHashtable bgMenuGroups = (MSFHashtable) MSFConfig.getConfigObject(
					appContext, "app/config/BG_MENU");
			Enumeration keys = bgMenuGroups.keys();
			while (keys.hasMoreElements()) {
				String menu = (String) keys.nextElement();
				Hashtable item = (Hashtable) bgMenuGroups.get(menu); // each BG_MENU entry holds a label and a url
				String label = (String) item.get("label");
				String url = (String) item.get("url");
				// A repeated label keeps only its last url in the map while the label list holds
				// it twice.
				urlByLabel.put(label, url);
				kotakAppLabels.add(label);
			}
		} catch (Exception e) {
			// An exception part way through keeps the apps read so far; the menu is built from
			// whatever loaded.
			e.printStackTrace();
		}
		return kotakAppLabels;
	}

	private void highlightSelectedTab(String tabKey) {
		// Each child must be a KMBTextView tagged with its tab key, as createTabView makes them;
		// the matching tab, compared without case, gets the selected icon and white text, and all
		// others get the normal icon and gray text.
		for (int i = 0; i < tabWidget.getChildCount(); i++) {
			KMBTextView tabView = (KMBTextView) tabWidget.getChildAt(i);
			String tabAttr = (String) tabView.getTag();
			if (tabAttr.equalsIgnoreCase(tabKey)) {
				tabView.setCompoundDrawablesWithIntrinsicBounds(null,
						getResources().getDrawable(MenuRouter.getSelectedIconId(tabAttr)),
						null, null);
				tabView.setTextColor(Color.WHITE);
			} else {
				tabView.setCompoundDrawablesWithIntrinsicBounds(null,
						getResources().getDrawable(MenuRouter.getNormalIconId((String) tabView.getTag(), appContext)),
						null, null);
				tabView.setTextColor(getResources().getColor(com.brivibex.kmb.R.color.fav_gray_light));
			}
		}
	}

	private KMBTextView createTabView(String key, int tabWidthHint) {
		int tabWidth;
		String label = getLabel(key);
		KMBTextView kmbText = new KMBTextView(this);
		kmbText.setText(label);
		kmbText.setTag(key); // tab key, read back when highlighting the selected tab
		kmbText.setSingleLine(true);
		kmbText.setGravity(Gravity.CENTER);
		if (tabTextPaint == null) {
			tabTextPaint = kmbText.getPaint();
		}
		// A tab is as wide as its label plus 5 px, but never narrower than the hint: with a 270 px
		// hint, a 300 px label gives 305 and a 100 px label stays 270.
		tabWidth = (int) tabTextPaint.measureText(label) + 5;
		if (tabWidth > tabWidthHint) {
			tabWidthHint = tabWidth;
		}

		kmbText.setLayoutParams(new LinearLayout.LayoutParams(tabWidthHint,
				LinearLayout.LayoutParams.FILL_PARENT));
		return kmbText;
	}

	private void setupTabs(String currentMenuKey) {

		String to = currentMenuKey;

		// A quarter of the screen width less 20 px is the minimum tab width, so about four tabs
		// fit before the bar has to scroll.
		int screenWidth = getWindowManager().getDefaultDisplay().getWidth() - 20;
		int dimension = screenWidth / 4; // dimension = width of one tab

		tabsReady = true;
		int tabItemId = 0;

		ArrayList<ResponseMeta> menuItems = MSFConfig.getMenuList(appContext, "RT");

		// Each config item's url is used as the tab key, the tab tag and the router key for the
		// tab's screen class.
		if (menuItems != null && menuItems.size() != 0) {
			String navScreenKey = getIntent().getStringExtra("NAVIGATE_SCREEN_KEY");
			String navParams = getIntent().getStringExtra("params");
			boolean fromMyKotakNav = getIntent().getBooleanExtra("FROM_MYKOTAK_NAV", false);
			int tabCount = 0;
			for (ResponseMeta menuItem : menuItems) {

				String type = menuItem.getUrl();

				// an empty key ends tab setup without selecting a tab
				if (type == null || type.equals(""))
					return;
				// Disabled menus add no tab and do not advance tabCount, so tabItemId counts only
				// tabs actually added.
				if (!MSFConfig.isMenuEnabled(appContext, type)) {
					continue;
				}

				// With no navigation target, the tab whose key equals MENU_KEY is selected. With a
				// target and no FROM_MYKOTAK_NAV, the non-MK tab whose submenus or their detail
				// items contain it is selected. With FROM_MYKOTAK_NAV, the MK tab is selected.
				if (navScreenKey == null) {
					if (to.equalsIgnoreCase(type)) {
						tabItemId = tabCount;
					}
				} else if (!fromMyKotakNav) {

					if (!type.equalsIgnoreCase("MK")) {

						// select the tab whose submenus, or their details, hold the target screen
						for (ResponseMeta submenu : MSFConfig.getMenuList(appContext, type)) {

							ArrayList<ResponseMeta> detailsTags = MSFConfig.getMenuList(appContext, submenu.getUrl());

							if (detailsTags != null) {

								for (ResponseMeta details : detailsTags) {
									if (navScreenKey.equalsIgnoreCase(details.getUrl())) {
										tabItemId = tabCount;
										// The outer loop keeps going, so if several tabs hold the
										// target, the last one checked is selected.
										to = type;

										break; // to break out from the detailsTags loop
									}
								}
							}

							if (navScreenKey.equalsIgnoreCase(submenu.getUrl())) {
								tabItemId = tabCount;
								to = type;

								break; // to break out from the submenus loop
							}
						}
					}

				} else {

					// The target screen opens during the first enabled item, before any tab is
					// added. Clearing navScreenKey makes later items take the first branch, where
					// to is now "MK", so the MK tab is still found.
					to = "MK";
					if ("MK".equalsIgnoreCase(type)) {
						tabItemId = tabCount;
					}

					Intent nonTabIntent = new Intent();
					nonTabIntent.putExtra("FROM_MYKOTAK_NAV", true);
					nonTabIntent.putExtra("params", navParams);
					openScreenByKey(navScreenKey, nonTabIntent);
					navScreenKey = null;
				}
				Bundle bundle = new Bundle();
				bundle.putBoolean("FROM_MYKOTAK_NAV", fromMyKotakNav);
				bundle.putString("MENU_KEY", type);
				// MENU_ENABLED is set only while logged in, from whether the active menu list in
				// AppCache holds this key.
				if(isLoggedIn()) {
					boolean isActiveMenu = AppCache.getInstance(appContext).getActiveMenuList().contains(menuItem.getUrl());
					bundle.putBoolean("MENU_ENABLED", isActiveMenu);
				}
				// Every tab receives the pending target, but none does in the FROM_MYKOTAK_NAV
				// case, since the key was cleared.
				if (navScreenKey != null) {
					bundle.putString("NAVIGATE_SCREEN_KEY", navScreenKey);
				}

				tabHost.addTab(tabHost.newTabSpec(type).setIndicator(createTabView(type, dimension)), MenuRouter.getScreenClass(type, appContext), bundle);

				tabCount += 1;
			}

			// Selecting and highlighting happen only after all tabs exist, so tabItemId always
			// refers to an added tab.
			tabHost.setCurrentTab(tabItemId);
			highlightSelectedTab(to);

		} else { // menuItems null
			// A missing or empty tab config restarts the app and closes this screen.
			restartApp();
			finish();
		}
	}

	// restart the app
	private void restartApp() {
		// Relaunches this package's launcher activity with CONFIG_FILE_RE_WRITE set to true and
		// CLEAR_TOP.
		Intent intent = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
		intent.putExtra("CONFIG_FILE_RE_WRITE", true);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Results are dispatched on resultCode alone, whatever the request code; code 8 is dropped
		// without reaching the superclass.
		if (resultCode == 8) {
			return;
		}
		if (resultCode == 9) {
			openScreenByKey("IVREDREQ", null);
		} else if (resultCode == 54) {
			openScreenByKey("IVCANREQ", null);
		} else if (resultCode == 11) {
			openScreenByKey("BPINSTPAY",new Intent());
		} else if (resultCode == 12) {

			Intent chequeBook = new Intent(this, ChequeRequestsScreen.class);
			chequeBook.putExtra("MENU_KEY", "CQREQ");
			startActivityForResult(chequeBook, 1);

		} else if (resultCode == 13) {
			startScreen(StatementRequestScreen.class);
		} else if (resultCode == 14) {
			startScreen(CCAutoDebitScreen.class);
		} else if (resultCode == 15) {
			openScreenByKey("CCAUTODBT", new Intent());
		} else if (resultCode == 16) {
			openScreenByKey("FNDTR", new Intent());
		} else if (resultCode == 44) {
			openScreenByKey("BPPAY", new Intent());
		} else if (resultCode == 36) {
			openScreenByKey("RTSRDEBREQ", new Intent());
		} else if (resultCode == 60) {
			openScreenByKey("RTSRDEBREQ", new Intent());
		} else if (resultCode == 31) {
			openScreenByKey("CCEMI", null);
		} else if (resultCode == 20) {
			openScreenByKey("CCBALTFR", null);
		} else if (resultCode == 38) {
			openScreenByKey("IMPSFT", new Intent());
		} else if (resultCode == 21) {
			openScreenByKey("CCSERREQ", new Intent());
		} else if (resultCode == 39) {
			// Posting the reset to the tab host's queue delays it until the current result
			// handling has finished.
			Runnable task = new Runnable() {

				@Override
				public void run() {

					Fragment curFrag = getSupportFragmentManager().findFragmentByTag(tabHost.getCurrentTabTag());
					if (curFrag instanceof MykotakFragment) {
						((MykotakFragment) curFrag).showDefaultContent();
					}
				}
			};
			tabHost.post(task);
		} else if (resultCode == 46) {
			// Code 46 carries the screen key to open in the result intent's MENU_KEY.
			String tabtoLaunch=data.getStringExtra("MENU_KEY");
			openScreenByKey(tabtoLaunch, null);
		} else if (resultCode == 52) {
			openScreenByKey("BPDTHRC", new Intent());
		} else if (resultCode == 51) {
			openScreenByKey("BPMOBRC", new Intent());
		} else if (resultCode == 55) {
			openScreenByKey("IVPURREQ", new Intent());
		} else if (resultCode == 57) {
			openScreenByKey("IVMFTRNENQ", new Intent());
		} else if (resultCode == 107) {
			setupProfileImage();
		} else if (resultCode == 114) {
			Intent updateOTP = new Intent();
			updateOTP.putExtra("REQUEST_TYPE", "UPDATE");
			openScreenByKey("SMSPAYUPDATEOTP", updateOTP);
		} else if (resultCode == 121) {
			Intent userScreen = new Intent(this, OldLoginscreen.class);
			userScreen.putExtra("CRN", data.getStringExtra("CRN"));
			startActivityForResult(userScreen, 1);
		} else {
			// Every result code not listed above is passed to the superclass unchanged.
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
}
