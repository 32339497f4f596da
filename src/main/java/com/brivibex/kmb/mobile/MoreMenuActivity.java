/*
 * Adds a slide-in side menu on top of the navigation screen. Subclasses inflate their content into
 * baseLayout and then call setupMenu, which inflates the side bar into the same layout and binds
 * its views and listeners. showMenu, hideMenu and onKeyDown toggle it using the shared menuOpen
 * and menuEnabled flags. Row taps reach the onMenuItemSelected hook, and the footer buttons log
 * out or log in, go home or open settings. A confirmed logout calls the inherited logout(true).
 * onResponseValid then closes the screen or restarts at the old login screen once the Logout
 * service reports success.
 */
package com.brivibex.kmb.mobile;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.localytics.android.Localytics;
import com.brivibex.kbank.mobile.R;
import com.brivibex.kmb.favorites.FavoritesAdapter;
import com.brivibex.kmb.mobile.login.OldLoginscreen;
import com.brivibex.kmb.mobile.settings.SettingsScreen;
import com.brivibex.kmb.model.loginlogout.LoginLogoutResponse;
import com.brivibex.kmb.view.KMBTextView;
import com.brivibex.request.JSONResponse;
import com.brivibex.ui.MSFDialog;
import com.brivibex.ui.adapter.RowCallback;

import java.util.ArrayList;

public class MoreMenuActivity extends NavigationActivity {
	private LayoutInflater inflater;
	private Animation slideInAnimation, slideOutAnimation;
	private ImageView moreMenuButton, hideMenuButton, logoutButton, homeImage, settingsImage;
	private KMBTextView moreLabel;
	protected ListView menuList;
	private LinearLayout slideWindow, menuBar;
	protected LinearLayout bottomLayout;
	private View transparentView;
	/**
	 * menuEnabled gates the menu and back keys, menuOpen tracks the slide window, exitOnBack makes
	 * back show the exit dialog and disables the home button, and returnToOldLogin picks the
	 * post-logout path.
	 */
	public boolean menuOpen = false, menuEnabled = false, exitOnBack = false, returnToOldLogin = false;
	protected RelativeLayout baseLayout;
	public FavoritesAdapter menuAdapter;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	private void initInflater() {
		// The inflater and baseLayout are resolved only on first use, so baseLayout must already
		// be in the content view by then.
		if (inflater == null) {
			inflater = LayoutInflater.from(this);
			baseLayout = (RelativeLayout) findViewById(R.id.baseLayout);
		}
	}

	protected void inflateLayout(int layoutId) {
		initInflater();

		// Passing baseLayout as root attaches the inflated views to it, so each call adds views on
		// top of earlier ones.
		inflater.inflate(layoutId, baseLayout);
	}
	protected void setBodyLayout(int layoutId) {
		inflateLayout(layoutId);
	}

	protected void setContentLayout(int layoutId) {
		inflateLayout(layoutId);
	}

	protected void setHeaderText(String titleText) {
		setTitleText(titleText);
	}

	protected FavoritesAdapter getMenuAdapter(){
		// Throws ClassCastException if the list holds another adapter type, and returns null if it
		// has none.
		return (FavoritesAdapter) menuList.getAdapter();
	}
	/**
	 * Inflates the side bar into baseLayout before initSideMenuViews, which looks up views inside it.
	 * Passing both lists as null hides the list and leaves menuAdapter as it was.
	 */
	protected void setupMenu(final ArrayList<String> menus,ArrayList<Integer> icons) {
		menuEnabled = true;
		initInflater();
		inflater.inflate(R.layout.menu_side_bar, baseLayout);
		initSideMenuViews();

		// hideMenu and showMenu animate with these, so neither may run before setupMenu.
		slideInAnimation = AnimationUtils.loadAnimation(this, com.brivibex.kmb.R.anim.slide_in_right);
		slideOutAnimation = AnimationUtils.loadAnimation(this, com.brivibex.kmb.R.anim.slide_out_right);

		if (menus == null && icons == null) { // hide the list when no items are passed
			menuList.setVisibility(View.INVISIBLE);
		} else {
			// The adapter is built with the application context rather than the activity.
			menuAdapter = new FavoritesAdapter(this.getApplicationContext(), 
					com.brivibex.kmb.R.layout.menu_row_item,menus,icons);
			menuList.setAdapter(menuAdapter);
		}
	}
	protected void refreshMenu(final ArrayList<String> menus,ArrayList<Integer> icons) {
		// Does nothing unless setupMenu was earlier given items, because only that creates
		// menuAdapter.
		if(menuAdapter !=null){
			menuAdapter  = new FavoritesAdapter(this.getApplicationContext(), 
					com.brivibex.kmb.R.layout.menu_row_item,menus,icons);
			// When logged out, the first two rows (positions 0 and 1) are disabled.
			if(!isLoggedIn()){
				ArrayList<Integer> indexArrayList = new ArrayList<Integer>();
				indexArrayList.add(Integer.valueOf(0));
				indexArrayList.add(Integer.valueOf(1));
				menuAdapter.setDisabledPositions(indexArrayList);
			}
			menuList.setAdapter(menuAdapter);
			// Scrolls to the last row; for an empty list this passes -1.
			menuList.setSelection(menuAdapter.getCount()-1);
		}
	}

	protected void resetMenu() {
		// Inflates and binds the side bar again with no items, which leaves the list invisible and
		// menuAdapter unchanged.
		setupMenu(null,null);
	}


	/**
	 * Both buttons are bound in initSideMenuViews, so setupMenu must run before this.
	 */
	protected void setMenuButtonsVisible(boolean visible) {
		if (visible) {
			menuEnabled = true;
			hideMenuButton.setVisibility(View.VISIBLE);
			moreMenuButton.setVisibility(View.VISIBLE);
		} else {
			menuEnabled = false;
			hideMenuButton.setVisibility(View.GONE);
			moreMenuButton.setVisibility(View.GONE);
		}
	}

	RowCallback<String> menuBinder = new RowCallback<String>() {

		@Override
		public void bind(View view, int position, String item, View[] binding) {
			((KMBTextView) binding[0]).setText(item);
		}

		@Override
		public void onViewsCreated(View[] bindableComponents) {
		}
	};

	/**
	 * findViewById returns the first match, so these views come from the first side bar inflated
	 * into the layout.
	 */
	private void initSideMenuViews() {
		moreLabel = (KMBTextView) findViewById(R.id.MORE_CAPS);
		moreLabel.setText(getLabel("MORE_CAPS"));

		menuBar = (LinearLayout) findViewById(R.id.menuBarLayout);

		// Everything starts hidden; showMenu makes the bar, overlay and window visible.
		menuBar.setVisibility(View.INVISIBLE);

		transparentView = findViewById(R.id.menuTransparentView);
		transparentView.setVisibility(View.INVISIBLE);

		slideWindow = (LinearLayout) findViewById(R.id.menuSlideWindowLayout);
		slideWindow.setVisibility(View.INVISIBLE);

		// Tapping the dimmed overlay outside the window closes the menu.
		transparentView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				hideMenu();
			}
		});

		hideMenuButton = (ImageView) findViewById(R.id.hideMoreMenuImg);
		hideMenuButton.setOnClickListener(hideMenuListener);

		menuList = (ListView) findViewById(R.id.moreMnuListView);

		menuList.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Marks the tapped row as selected and redraws the list to highlight it.
				if(getMenuAdapter() != null){
					getMenuAdapter().setSelectedPosition(position);
					getMenuAdapter().notifyDataSetChanged();
				}
				String menuItemTitle = (String) menuList.getAdapter().getItem(position);
				// The menu stays open only for the row whose title equals the MORE_KOTAK_APPS
				// label; every other row closes it before the hook runs.
				if(!getLabel("MORE_KOTAK_APPS").equals(menuItemTitle)){
					hideMenu();
				}
				onMenuItemSelected(position);
			}
		});

		moreMenuButton = (ImageView) findViewById(com.brivibex.kmb.R.id.moreMenuImg);
		moreMenuButton.setVisibility(View.VISIBLE);
		moreMenuButton.setOnClickListener(showMenuListener);

		bottomLayout = (LinearLayout) findViewById(R.id.moreMnu_bottomLayout);

		logoutButton = (ImageView) findViewById(R.id.logoutImg);
		// The icon is chosen once, when the views are bound, from the login state at that moment.
		if(isLoggedIn()){
			logoutButton.setImageResource(com.brivibex.kmb.R.drawable.more_menu_logout);
		}else{
			logoutButton.setImageResource(com.brivibex.kmb.R.drawable.more_menu_login);
		}
		homeImage = (ImageView) findViewById(R.id.homeImg);
		settingsImage = (ImageView) findViewById(R.id.settingsImg);

		logoutButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				hideMenu();
				logout();
			}
		});

		homeImage.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Does nothing when exitOnBack is set; otherwise it sets result code 8 and closes
				// this screen.
				if (!exitOnBack) {
					finishWithResult(8);
					MoreMenuActivity.this.finish();
				}
			}
		});

		settingsImage.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				hideMenu();
				Intent intent = new Intent(activityContext, SettingsScreen.class);      //com.brivibex.kmb.mobile.settings.SettingsScreen
				startActivity(intent);
			}
		});
	}

	private OnClickListener hideMenuListener = new OnClickListener() {

		@Override
		public void onClick(final View arg0) {
			hideMenu();
		}
	};

	protected void hideMenu() {
		menuOpen = false;

		// The window is made invisible right after the slide-out starts. When the animation ends,
		// the listener sets menuBar to GONE, and showMenu makes it visible again.
		slideWindow.startAnimation(slideOutAnimation);
		slideOutAnimation.setDuration(300);

		slideWindow.setVisibility(View.INVISIBLE);
		transparentView.setVisibility(View.INVISIBLE);
		slideOutAnimation.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				menuBar.setVisibility(View.GONE);
			};

		});
	}

	private OnClickListener showMenuListener = new OnClickListener() {

		@Override
		public void onClick(final View v) {
			showMenu();
		}
	};

	protected void showMenu() {
		menuOpen = true;

		menuBar.setVisibility(View.VISIBLE);
		transparentView.setVisibility(View.VISIBLE);
		slideWindow.setVisibility(View.VISIBLE);
		slideWindow.startAnimation(slideInAnimation);
		slideInAnimation.setDuration(300);
	}

	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		// Example: with the menu enabled and open, back calls hideMenu and returns true without
		// reaching super. The menu key toggles the menu and is still passed to super.
		boolean returnPress = true;
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			if (menuEnabled) {
				if (menuOpen) {
					hideMenu();
				} else {
					showMenu();
				}
			}
			returnPress = super.onKeyDown(keyCode, event);
		} else if (keyCode == KeyEvent.KEYCODE_BACK) {
			// With the menu closed and exitOnBack set, back shows the exit dialog instead of
			// leaving.
			if (menuEnabled && menuOpen) {
				hideMenu();
			}else if(exitOnBack && !menuOpen){
				showExitDialog();
			} else
				returnPress = super.onKeyDown(keyCode, event);
		} else
			returnPress = super.onKeyDown(keyCode, event);

		return returnPress;
	}
	/**
	 * hook for subclasses
	 * 
	 * @param index position of the selected menu item
	 */
	public void onMenuItemSelected(int index) {

	}

	/**
	 * Logged in: asks for confirmation first. Logged out: the button acts as login and finishes
	 * with result code 35.
	 */
	protected void logout() {
		if (isLoggedIn()) {
			MSFDialog.showConfirmDialog(activityContext,
					0,
					getLabel("DIALOG_HEADER"),
					getLabel("KMB_LOGOUT_ALERT_MSG"),
					getLabel("KMB_OK"),
					getLabel("KMB_CANCEL"),
					true, 
					new MSFDialog.ActionListener() {


						@Override
						public void onAction(MSFDialog.Action actionId, Object... params) {
							// Only OK proceeds; cancel leaves the session untouched.
							if (actionId == MSFDialog.Action.OK) {
								forceUpload = true;
								Localytics.tagEvent("LOGOUT_CLICKED");
								Localytics.setCustomDimension(0, "LOGGED_OUT");
								// Calls the inherited logout(boolean) overload, whose server reply
								// arrives in onResponseValid.
								MoreMenuActivity.this.logout(true);
								}
						}
					});
		} else {
			exitToLogin();
		}
	}

	private void finishAfterLogout(final String message) {
		openLocalyticsSession();
		// Result code 4 tells the caller that logout succeeded, before this screen closes.
		finishWithResult(4);
		finish();
	}

	private void exitToLogin() {
		finishWithResult(35);
		finish();
	}

	@Override
	public void onResponseValid(final Object response) {
		super.onResponseValid(response);
		final JSONResponse jsonResponse = (JSONResponse) response;
		// Only the Login group's Logout service is handled here, with names compared
		// case-insensitively; other replies go to super only.
		if (jsonResponse.getServiceGroup().equalsIgnoreCase("Login") && jsonResponse.getServiceName().equalsIgnoreCase("Logout")) {
			try {
				// A wrong response type or a null field throws here, and the exception is caught
				// and printed below, so nothing changes on screen.
				LoginLogoutResponse logoutResponse = (LoginLogoutResponse) jsonResponse.getResponse();
				if (logoutResponse.getLogoutStatus()) {
					if (returnToOldLogin){
						Intent intent = new Intent(MoreMenuActivity.this, OldLoginscreen.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);
						// finishAffinity exists only from API 16; on older versions the other
						// activities in the task are not finished here.
						if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN){
							this.finishAffinity();
						}
						// Cleared so the next logout takes the finishAfterLogout path.
						returnToOldLogin = false;
					}else{
						finishAfterLogout(logoutResponse.getMessage());
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} 
	}
}
