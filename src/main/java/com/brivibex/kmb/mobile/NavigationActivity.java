/*
 * Routes menu keys to screens: navigateToMenu2 resolves the screen class through MenuRouter and
 * sends the user to a login screen, a menu information screen or the target screen. Within
 * navigateToMenu2, every screen is started for result with request code 1, through the parent
 * activity when there is one. The activity also shows a per-menu disclaimer icon on start, clears
 * the saved amount, limit and flag on exit, logout and invalid session, and opens and closes the
 * analytics session around resume and pause.
 */
package com.brivibex.kmb.mobile;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.localytics.android.Localytics;
import com.brivibex.kmb.R;
import com.brivibex.kmb.app.AppCache;
import com.brivibex.kmb.app.AppUtils;
import com.brivibex.kmb.app.KmbBaseActivity;
import com.brivibex.kmb.login.LoginRequestManager;
import com.brivibex.kmb.logout.LogoutTask;
import com.brivibex.kmb.mobile.login.NewLoginScreen;
import com.brivibex.kmb.mobile.login.OldLoginscreen;
import com.brivibex.kmb.mobile.menu.MenuInformationScreen;
import com.brivibex.kmb.mobile.menu.MenuRouter;
import com.brivibex.kmb.parser.MSFConfig;
import com.brivibex.push.PushManager;
import com.brivibex.ui.MSFDialog;

import java.util.Hashtable;

public class NavigationActivity extends KmbBaseActivity {

    public static boolean sessionActive;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Stores the key in the inherited screenTag field; setScreenName is an alias.
     */
    public void setMenuKey(String screenTag) {
        this.screenTag = screenTag;
    }

    public void setScreenName(String screenName) {
        setMenuKey(screenName);
    }

    /**
     * openScreenByKey and navigateToMenu both delegate to navigateToMenu2.
     */
    public void openScreenByKey(String menuKey, Intent intent) {
        navigateToMenu2(menuKey, intent);
    }

    public void navigateToMenu(String menuKey, Intent intent) {
        navigateToMenu2(menuKey, intent);
    }

    public void navigateToMenu2(String menuKey, Intent intent) {
        String lastMenu = MenuRouter.lastMenuCode;
        // When MenuRouter knows no screen for the key, nothing happens.
        Class<?> c = MenuRouter.getScreenClass(menuKey, appContext);
        if (c != null) {
            // Repeating the last menu after a result has arrived passes the intent to onIntentSent
            // instead of starting a screen.
            if (resultReceived && lastMenu != null && menuKey.equalsIgnoreCase(lastMenu)) {
                onIntentSent(intent, true);
            } else {
                if (intent == null) {
                    intent = new Intent();
                }
                // Logged-out users go to a login screen first, and the target key travels with
                // them as NAVIGATE_SCREEN_KEY.
                if (!isLoggedIn()) {
                    Intent intentNav = null;
                    // NewLoginScreen is used only when the stored-user list is non-null and
                    // non-empty; in every other case OldLoginscreen is used.
                    if (LoginRequestManager.listStoredUsers(getApplicationContext()) != null) {
                        if (LoginRequestManager.listStoredUsers(getApplicationContext()).length != 0) {
                            intentNav = new Intent(this, NewLoginScreen.class);
                            if (resultReceived)
                                intentNav.putExtra(PushManager.fromPushExtraKey, true);
                        } else {
                            intentNav = new Intent(this, OldLoginscreen.class);
                        }
                    } else {
                        intentNav = new Intent(this, OldLoginscreen.class);
                    }

                    intentNav.putExtra("NAVIGATE_SCREEN_KEY", menuKey);
                    intentNav.putExtra("FROM_MYKOTAK_NAV", intent.getBooleanExtra("FROM_MYKOTAK_NAV", false));
                    // When this activity runs inside a parent activity, the parent starts the
                    // screen and receives the result.
                    if (getParent() == null) {
                        startActivityForResult(intentNav, 1);
                    } else {
                        getParent().startActivityForResult(intentNav, 1);
                    }
                } else {
                    if (MSFConfig.isMenuConfigured(appContext, menuKey)) {
                        // A configured menu that is not allowed is dropped without any message.
                        if (!MSFConfig.isMenuAllowed(appContext, menuKey)) {
                            return;
                        }
                        // A configured menu missing from the active list opens the information
                        // screen instead of the target screen.
                        if (!AppCache.getInstance(appContext).getActiveMenuList().contains(menuKey)) {
                            Intent upTime = new Intent(appContext, MenuInformationScreen.class);
                            upTime.putExtra("MENU_KEY", menuKey);
                            if (getParent() == null) {
                                startActivityForResult(upTime, 1);
                            } else {
                                getParent().startActivityForResult(upTime, 1);
                            }
                            return;
                        } else if (AppUtils.getDownTimeMenuList(appContext).contains(menuKey)) {
                            Intent upTime = new Intent(appContext, MenuInformationScreen.class);
                            upTime.putExtra("MENU_KEY", menuKey);
                            upTime.putExtra("DOWN_TIME", true);
                            if (getParent() == null) {
                                startActivityForResult(upTime, 1);
                            } else {
                                getParent().startActivityForResult(upTime, 1);
                            }
                            return;
                        }
                    } else {
                        if (AppUtils.getDownTimeMenuList(appContext).contains(menuKey)) {
                        }
                    }
                    // The caller's intent, or the empty one created above, is reused with the
                    // resolved class and MENU_KEY.
                    intent.setClass(this, MenuRouter.getScreenClass(menuKey, appContext));
                    intent.putExtra("MENU_KEY", menuKey);

                    if (getParent() == null) {
                        startActivityForResult(intent, 1);
                    } else {
                        getParent().startActivityForResult(intent, 1);
                    }
                }
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so the disclaimer icon follows the intent current at that time.
        showDisclaimer();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Clearing lastMenuCode keeps the next navigation to the same key out of the onIntentSent
        // branch.
        MenuRouter.lastMenuCode = "";
    }

    protected void showExitDialog() {
        MSFDialog.showConfirmDialog(appContext, 0, getLabel("DIALOG_HEADER"), getLabel("KMB_EXIT_ALERT_MSG"), getLabel("KMB_OK"), getLabel("KMB_CANCEL"), true,
                new MSFDialog.ActionListener() {

                    @Override
                    public void onAction(MSFDialog.Action action, Object... data) {
                        // Only OK resets the saved values, logs out without a progress dialog and
                        // exits; any other action leaves the app as it is.
                        if (action == MSFDialog.Action.OK) {
                            savedAmount = -0.00;
                            savedLimit = -0.00;
                            KmbBaseActivity.savedFlag = false;
                            if (isLoggedIn()) logout(false);
                            exitApp();
                        }
                    }
                });
    }

    private void exitApp() {
        openLocalyticsSession();
        finishWithResult(34);
        finish();
    }

    public void logout(boolean isHome) {
        // Only a logout from home shows a progress dialog and passes helper to LogoutTask;
        // otherwise null is passed.
        if (isHome) {
            showProgressDialog(getLabel("KMB_LGOUT_LOADING_MSG"), false);
            new LogoutTask(appContext, helper).logout();
        } else {
            new LogoutTask(appContext, null).logout();
        }
        KmbBaseActivity.savedFlag = false;
        savedAmount = -0.00;
        savedLimit = -0.00;
        openLocalyticsSession();
    }

    /**
     * Looks up the launching intent's MENU_KEY in the "disclaimer/config" table. A non-blank
     * "header" entry shows the disclaimer icon, and tapping the icon opens an OK dialog with that
     * text.
     */
    private void showDisclaimer() {
        try {
            String menuKey = getIntent().getStringExtra("MENU_KEY");
            if (menuKey != null) {
                Hashtable<String, Object> disclaimerArray = (Hashtable<String, Object>) MSFConfig.getConfig(appContext,
                        "disclaimer/config");
                if (disclaimerArray.containsKey(menuKey)) {
                    final Hashtable<String, Object> h = (Hashtable<String, Object>) disclaimerArray.get(menuKey);
                    if (h.containsKey("header")) {
                        final String header = (String) h.get("header");
                        if (header != null && header.trim().length() != 0) {
                            final ImageView questionImage = (ImageView) findViewById(R.id.disclaimerImg);
                            questionImage.setVisibility(View.VISIBLE);
                            questionImage.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    MSFDialog.showOkDialog(appContext, getLabel("KMB_DISCLAIMER"), header);
                                }
                            });
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any failure, such as missing config or a wrong type, is only printed, and this
            // method does not show the icon.
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        openLocalyticsSession();
    }

    @Override
    public void onPause() {
        // Ends the analytics session opened in onResume before the activity pauses.
        Localytics.dismissCurrentInAppMessage();
        Localytics.clearInAppMessageDisplayActivity();
        Localytics.closeSession();
        super.onPause();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Later getIntent calls, in showDisclaimer and onInvalidSessionOk, see the newest intent.
        this.setIntent(intent);
    }

    @Override
    public void onInvalidSessionOk() {
        // Sends the user to NewLoginScreen, brought to the front of an existing task, with the
        // current MENU_KEY as the screen to return to, or "MK" when the intent has no MENU_KEY.
        Intent intent = new Intent(this, NewLoginScreen.class);
        if (resultReceived)
            intent.putExtra(PushManager.fromPushExtraKey, true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        if ("MENU_KEY" != null
                && getIntent().hasExtra("MENU_KEY")) {
            intent.putExtra("NAVIGATE_SCREEN_KEY", getIntent()
                    .getExtras().getString("MENU_KEY"));
        } else {
            intent.putExtra("NAVIGATE_SCREEN_KEY",
                    "MK");
        }
        KmbBaseActivity.savedFlag = false;
        savedAmount = -0.00;
        savedLimit = -0.00;
        startActivity(intent);
    }

}
