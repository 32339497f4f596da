/*
 * Shared activity base that routes network callbacks into progress hiding, dialogs and on-screen
 * messages, and turns child activity results into a chain of finishes. It also hosts fragment
 * switching, amount and text checks, and CRN reads from preferences with a static cache. Logout
 * and session-end paths clear caches, cookies and stored login keys, then set a result code that
 * ancestor activities of this class pass on in onActivityResult. Session handling depends on call
 * order: clearLoginData must run before the logout dialog reads the crnMatched and crnMismatched
 * flags. Pending data in AppCache, DataCache and AccountDetails is persisted on every pause.
 */
package com.brivibex.kmb.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Html;
import android.text.SpannableString;
import android.text.method.ScrollingMovementMethod;
import android.text.style.UnderlineSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.localytics.android.Localytics;
import com.brivibex.data.DataCache;
import com.brivibex.kmb.R;
import com.brivibex.kmb.constants.AppConstants;
import com.brivibex.kmb.crypto.CryptoHelper;
import com.brivibex.kmb.login.AccountDetails;
import com.brivibex.kmb.login.LoginRequestManager;
import com.brivibex.kmb.parser.MSFConfig;
import com.brivibex.kmb.parser.ResponseMeta;
import com.brivibex.kmb.push.PushManager;
import com.brivibex.kmb.view.KMBEditText;
import com.brivibex.kmb.view.KMBTextView;
import com.brivibex.network.HttpExecutor;
import com.brivibex.network.NetworkRequest;
import com.brivibex.request.JSONResponse;
import com.brivibex.ui.BaseActivity;
import com.brivibex.ui.MSFDialog;
import com.brivibex.util.logging.Logger;
import com.brivibex.util.prefs.PreferenceHelper;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONObject;

/**
 * Base activity with shared helpers for dialogs, fragments, stored CRN values and response handling.
 */

public class KmbBaseActivity extends BaseActivity implements ResponseCallback, AppConstants {
    /**
     * Built in onCreate with this activity as its callback target, so it is null before
     * super.onCreate has returned.
     */
    public ResponseDispatcher helper;

    /**
     * When true, openLocalyticsSession uploads analytics even while the user is logged in.
     */
    public boolean         forceUpload = false;
    /**
     * Set by onIntentSent and not cleared anywhere in this class.
     */
    public boolean         resultReceived = false;

    /**
     * Screen name tagged in openLocalyticsSession; the empty default means no screen is tagged.
     */
    public String screenTag = "";
    /**
     * Set by onInfoAction56 and cleared by the logout dialog in onInfoAction55; together with the
     * two CRN flags it picks that dialog's result code.
     */
    private boolean logoutPending = false;
    private boolean crnMatched = false;
    private boolean crnMismatched = false;
    public  boolean loggedOut = false;
    /**
     * Saved values, reset when the user confirms exit
     */
    public static double savedAmount = -0.0;
    /**
     * Static, so the value outlives a single activity; confirmExit resets it to -0.0.
     */
    public static double savedLimit = -0.0;
    public static boolean savedFlag = false;
    /**
     * Cached values for crn and primary crn, to avoid reading the preferences on every call
     */

    public static String cachedCrn = "";
    /**
     * Static cache shared by every instance; getCrn2 and getPrimaryCrn write it on each call, and
     * clearLoginData sets cachedCrn to null so the next read goes back to preferences.
     */
    public static String cachedPrimaryCrn = "";

    public static String REGISTER_SCREEN_KEY= "REGISTER_SCREEN";


    /**
     * Last menu key received through the MENU_KEY extra
     */
    public static String menuKey = null;
    /**
     * Kept so onInfoMessageAction can tell whether its dialog is still on screen and avoid
     * stacking a second copy.
     */
    private AlertDialog invalidSessionDialog = null;

    /**
     * Opaque holder read and written through getSavedState and setSavedState; this class itself
     * never uses it.
     */
    private Object savedState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run after super.onCreate, because activityContext is passed in and is expected to
        // be ready by then.
        helper = new ResponseDispatcher(activityContext, this);
        try {
            // The static menuKey changes only when the extra is present, so an activity started
            // without MENU_KEY keeps the key of the last one that had it.
            String tmpMenuKey = getIntent().getStringExtra("MENU_KEY");
            if (tmpMenuKey != null) {
                KmbBaseActivity.menuKey = tmpMenuKey;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    /**
     * Encrypts the key and keeps only ASCII letters and digits, which gives a stable
     * file-name-safe token; loadCachedBitmap builds image cache file names this way.
     */
    public String normalizeKey(String key)
    {
        return CryptoHelper.encrypt(CryptoHelper.key, key).replaceAll("[^A-Za-z0-9]", "");
    }

    /**
     * Shows a dialog that opens the given url on OK and finishes the activity
     *
     * @param errorCode
     * @param url
     */
    public void showExitDialog(String errorCode, final String url) {
            // The last argument is false, so the dialog is not cancelable. Both buttons finish the
            // activity, and only OK also opens the url.
            MSFDialog.showConfirmDialog(activityContext, 0, getLabel("DIALOG_HEADER"),
                errorCode, getLabel("KMB_OK"), getLabel("KMB_EXIT"), false, new MSFDialog.ActionListener() {

                    @Override
                    public void onAction(MSFDialog.Action action, Object... args) {
                        if (action == MSFDialog.Action.OK) {
                            DeviceContactUtils.openPlayStoreOrWeb(activityContext, url);
                            finish();
                        } else if (action == MSFDialog.Action.CANCEL) {
                            finish();
                        }
                    }

                });

    }

    /**
     * Sets the title text for the particular activity
     *
     * @param titleText
     */
    protected void setTitleText(String titleText) {
        // The page title is always set first. The home title is changed as well when a current tab
        // is cached in DataCache.
        KMBTextView title = (KMBTextView) findViewById(R.id.pageTitleTxt);
        title.setText(titleText);
        String currentTab = (String) DataCache.getInstance(activityContext).get("CURRENT_TAB");
        if (currentTab != null) {
            if (getIntent().getStringExtra("MENU_KEY") != null) {
                // "MK" stands for no specific tab, so the tab is worked out from the menu tree.
                // For example, with MENU_KEY "X" nested under level-one key "A", currentTab
                // becomes "A".
                if (currentTab.equalsIgnoreCase("MK")) {
                    currentTab = findParentMenuKey(getIntent().getStringExtra("MENU_KEY"));
                }

                // The home title shows the tab label only when the screen's own menu key differs
                // from the tab. If they are equal, only pageTitleTxt is set.
                if (!getIntent().getStringExtra("MENU_KEY").equalsIgnoreCase(currentTab)) {
                    title = (KMBTextView) findViewById(R.id.homePageTitleTxt);
                    title.setText(getLabel(currentTab));
                }
            } else {
                // With no MENU_KEY extra, the home title always shows the cached tab's label.
                title = (KMBTextView) findViewById(R.id.homePageTitleTxt);
                title.setText(getLabel(currentTab));
            }
        }
    }

    /**
     * Walks the menu tree from the "RT" root and returns the level-one key whose subtree has key
     * at depth two or three. It returns "MK" when nothing matches. The match ignores case, and the
     * first match in list order wins.
     */
    public String findParentMenuKey(String key) {
        String parentKey = "MK";
        boolean isKeyFound = false;
        // Each menu entry's url doubles as the key used to look up its child items.
        ArrayList<ResponseMeta> parentList = MSFConfig.getMenuItems(activityContext, "RT");

        for (ResponseMeta meta : parentList) {
            String level1Key = meta.getUrl();
            ArrayList<ResponseMeta> child = MSFConfig.getMenuItems(activityContext, level1Key);
            if (child != null) {
                for (ResponseMeta level2 : child) {
                    if (key.equalsIgnoreCase(level2.getUrl())) {
                        parentKey = level1Key;
                        isKeyFound = true;
                        break;
                    } else {
                        // A level-two item that is not the key itself is searched one level
                        // deeper. Deeper levels are never visited.
                        ArrayList<ResponseMeta> l1Child = MSFConfig.getMenuItems(activityContext, level2.getUrl());
                        if (l1Child != null) {
                            for (ResponseMeta level3 : l1Child) {
                                if (key.equalsIgnoreCase(level3.getUrl())) {
                                    parentKey = level1Key;
                                    isKeyFound = true;
                                    break;
                                }
                            }
                        }
                        // isKeyFound breaks out of the level-two loop here and out of the
                        // level-one loop below, so the first match stops the whole search.
                        if (isKeyFound) {
                            break;
                        }
                    }
                }

                if (isKeyFound) {
                    break;
                }
            }
        }

        return parentKey;
    }

    /**
     * Builds a Calendar from getServerTime. The calendar helpers below all return this same
     * server-based value, each as a fresh instance.
     */
    public Calendar getServerCalendar() {
        Calendar calender = Calendar.getInstance();
        calender.setTimeInMillis(getServerTime());
        return calender;
    }

    public Calendar getCurrentCalendar() {
        return getServerCalendar();
    }

    public Calendar getToday() {
        return getServerCalendar();
    }

    public Calendar createCalendar() {
        return getServerCalendar();
    }

    public Calendar createTodayCalendar() {
        return getServerCalendar();
    }

    public void showProgress(String message, boolean isCancelable) {
        showProgressDialog(message, isCancelable);
    }

    public void hideProgress() {
        dismissProgressDialog();
    }

    /**
     * Delegates to getCrn2, so it has the same caching and empty-string result.
     */
    public String getCrn() {
        return getCrn2();
    }

    /**
     * Seeds SERVER_TIME with the device clock when the key is missing or holds null. The returned
     * value therefore always comes from the cache, and it stays fixed until someone overwrites the
     * entry.
     */
    public long getServerTime() {
        if (AppCache.getInstance(activityContext).contains("SERVER_TIME")) {
            if (AppCache.getInstance(activityContext).get("SERVER_TIME") == null) {
                long currentTime = new Date().getTime();
                AppCache.getInstance(activityContext).put("SERVER_TIME", currentTime);
            }
        } else {
            long currentTime = new Date().getTime();
            AppCache.getInstance(activityContext).put("SERVER_TIME", currentTime);
        }
        // The cached value is turned into a String and then parsed, so it works whether a Long or
        // a numeric String is stored. Anything that does not parse throws NumberFormatException.
        return Long.valueOf(Long.parseLong(AppCache.getInstance(activityContext).get("SERVER_TIME") + ""));
    }

    /**
     * An empty active menu list grants access. Otherwise access needs the "CC" entry, which is
     * matched exactly through contains.
     */
    public boolean hasCreditCardMenu(Context context) {
        boolean isAuthorised = false;
        if (AppCache.getInstance(context).getActiveMenuList().size() == 0) {
            isAuthorised = true;
        } else {
            isAuthorised = AppCache.getInstance(context).getActiveMenuList().contains("CC");
        }
        return isAuthorised;
    }

    /**
     * If menu having feature key : BA ,will authorize user
     *
     * @param context
     * @return
     */
    public boolean hasBankAccountMenu(Context context) {
        // Same rule as hasCreditCardMenu, applied to the "BA" entry.
        boolean isAuthorised = false;
        if (AppCache.getInstance(context).getActiveMenuList().size() == 0) {
            isAuthorised = true;
        } else {
            isAuthorised = AppCache.getInstance(context).getActiveMenuList().contains("BA");
        }
        return isAuthorised;
    }

    public String getLabel(String key)
    {
        return LabelResolver.resolveLabel(activityContext, key);
    }

    /**
     * Checks whether the input is blank or not *
     *
     * @param input
     * @return boolean result
     */
    public boolean isBlank(String input) {
        // A null input returns false, so null is not treated as blank. Whitespace-only input, such
        // as "  ", returns true.
        return input != null && input.trim().length() == 0;
    }

    /**
     * Checks whether the input amount is zero or less *
     *
     * @param amount
     * @return boolean result
     */
    public boolean isAmountNotPositive(String amount) {
        // The result depends on how parseDoubleSafe handles text that is not a number; "0" and
        // "-5" both return true.
        return DeviceContactUtils.parseDoubleSafe(amount) <= 0.0;
    }

    /**
     * Checks whether the input amount is less than one *
     *
     * @param amount
     * @return boolean result
     */
    public boolean isAmountLessThanOne(String amount) {
        return DeviceContactUtils.parseDoubleSafe(amount) < 1.0;
    }

    /**
     * Checks whether the amount ot be transferred is less than or equal to the balance amount *
     *
     * @param amountToTransfer
     * @param balanceAmount
     * @return boolean result
     */
    public boolean isAmountAtMost(String amountToTransfer, String balanceAmount) {
        return DeviceContactUtils.parseDoubleSafe(amountToTransfer) <= DeviceContactUtils.parseDoubleSafe(balanceAmount);
    }

    /**
     * Checks whether the amount ot be transferred is less than the balance amount *
     *
     * @param amount
     * @param toAmountStr
     * @return boolean result
     */
    public boolean isAmountBelow(String amount, String toAmountStr) {
        return DeviceContactUtils.parseDoubleSafe(amount) < DeviceContactUtils.parseDoubleSafe(toAmountStr);
    }

    /**
     * Checks whether the characters of a string is less than the specified length *
     *
     * @param str
     * @param len
     * @return boolean result
     */
    public boolean isShorterThan(String str, int len) {
        // str must not be null. For example, "abc" with len 4 returns true.
        return str.length() < len;
    }

    /**
     * Formats the amount with at least two decimal digits *
     *
     * @param amount
     * @return formatted amount
     */

    public String formatAmount(String amount) {
        // '.' is swapped for ':' before splitting because split takes a regex, where '.' matches
        // any character. The amount must not be null.
        if (amount.contains(".")) {
            amount = amount.replace(".", ":");
            String[] ab = amount.split(":");
            // Pads only; it never truncates. "12.5" gives "12.50" and "1.234" stays "1.234". ".5"
            // splits to "" and "5" and gives ".50".
            if (ab.length == 2) {
                while (ab[1].length() < 2) {
                    ab[1] = ab[1] + "0";
                }
                amount = ab[0] + "." + ab[1];
            } else {
                amount = ab[0] + ".00";
            }
        } else {
            amount = amount + ".00";
        }
        return amount;
    }

    /**
     * Method to check number is greater than given number *
     *
     * @param num1
     * @param num2
     * @return true if number is greater than given one else false
     */
    public boolean isGreater(double num1, double num2) {
        return num1 > num2;
    }

    /**
     * Return crn
     *
     * @return empty string if crn has no data.Returns value if crn is Available
     */

    public String getCrn2() {
        String crn;
        crn = cachedCrn;
        PreferenceHelper prefUtils = new PreferenceHelper(activityContext);
        // When the CRN key is gone, for example after clearLoginData, the cache is reset, so a
        // stale value is not returned.
        if (!prefUtils.hasKey("CRN")) {
            cachedCrn = null;
        }
        // Preferences are decrypted only when the cache is null or empty. A null decrypt result
        // becomes "", so callers get "" rather than null on this path.
        if (cachedCrn == null || cachedCrn.equalsIgnoreCase("")) {

            crn = CryptoHelper.decrypt(CryptoHelper.key,prefUtils.getString("CRN"));
            if (crn == null) {
                crn = "";
            }
        }
        // The result is cached even when it is "". An empty cache makes the next call decrypt
        // again.
        cachedCrn = crn;
        return crn;
    }

    /**
     * Return primary crn
     *
     * @return empty string if crn has no data .Returns value if crn is Available
     */

    public String getPrimaryCrn() {
        // When PRIMARY_CRN exists, the value is decrypted from preferences on every call, and the
        // cache only stores the last result. Without the key, the empty-cache branch below decides
        // the result.
        String crn;
        crn = cachedPrimaryCrn;
        PreferenceHelper prefUtils = new PreferenceHelper(activityContext);
        if (!prefUtils.hasKey("PRIMARY_CRN")) {
            cachedPrimaryCrn = null;
        } else {
            crn = CryptoHelper.decrypt(CryptoHelper.key, (prefUtils.getString("PRIMARY_CRN")));
        }
        // A null decrypt result is turned into "" only inside this branch.
        if (cachedPrimaryCrn == null || cachedPrimaryCrn.equalsIgnoreCase("")) {
            crn = CryptoHelper.decrypt(CryptoHelper.key, (prefUtils.getString("PRIMARY_CRN")));
            if (crn == null) {
                crn = "";
            }
        }
        cachedPrimaryCrn = crn;
        return crn;
    }

    public boolean isLoggedIn() {
        return AccountDetails.getInstance(activityContext).getLoginStatus();
    }

    /**
     * Returns "" when the package info lookup throws.
     */
    public String getAppVersion() {
        String versionName = "";
        try {
            versionName = getPackageManager()
                    .getPackageInfo(getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * Does not use the static cache. It returns null when no CRN is stored, so it can be called
     * with any Context, even without an activity.
     */
    public static String getStoredCrn(Context context) {
        PreferenceHelper prefUtils = new PreferenceHelper(context);

        String stringStored = null;
        if (prefUtils.hasKey("CRN")) {


            stringStored = CryptoHelper.decrypt(CryptoHelper.key,prefUtils.getString("CRN"));

        }
        return stringStored;
    }

    /**
     * Takes the first ';' segment of the stored cookie and returns the text after its first '='.
     * For example, "SID=abc; Path=/" gives "abc". A first segment without '=' throws
     * ArrayIndexOutOfBoundsException.
     */
    public static String getNetworkSessionId(Context context) {
        String sessionKey = HttpExecutor.loadCookie(context);
        String[] paramTokens = sessionKey.split(";");
        String[] sessionTokens = paramTokens[0].split("=");
        return sessionTokens[1];
    }

    /**
     * Returns null when the user details lookup throws, including when no CRN is stored.
     */
    public static String getCrnName2(Context context) {
        String crnName = null;
        try {
            crnName = LoginRequestManager.loadUserDetails(getStoredCrn(context)).getCrnName();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return crnName;
    }

    public static String getUpiAlias(Context context) {
        String upiAliase = null;
        try {
            upiAliase = LoginRequestManager.loadUserDetails(getStoredCrn(context)).getUpiAliase();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return upiAliase;
    }

    public void showFragment(int containerViewId, Fragment fragment, boolean showOldFragment) {
        showFragment(containerViewId, fragment, showOldFragment, null);
    }

    /**
     * A fragment that is already added is shown again. Any other fragment replaces the container's
     * contents under the optional tag.
     */
    public void showFragment(int containerViewId, Fragment fragment, boolean showOldFragment, String tagName) {
        if (fragment == null) {
            Logger.error("Fragment is null.");
            return;
        }

        FragmentManager fragmentManager = this.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
           transaction.replace(containerViewId, fragment, tagName);
        }

        // With showOldFragment, Back returns to the previous fragment. Otherwise the whole back
        // stack is popped first, so the new fragment becomes the root.
        if (showOldFragment) {
            transaction.addToBackStack(null);
        } else {
            fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }

        // commitAllowingStateLoss lets this run after the activity state was saved, for example
        // from a late network callback, without throwing IllegalStateException.
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Intentionally left blank.
    }

    /**
     * Uses plain commit, so a removal after state saving throws. The catch block logs that and the
     * fragment stays.
     */
    public void removeFragment(Fragment fragment) {
        if (fragment == null) {
            Logger.error("Fragment is null.");
            return;
        }

        try {
            FragmentManager fragmentManager = this.getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.remove(fragment);
            transaction.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Pending data in all three caches is written out on every pause, so it survives if the
        // process is killed while in the background.
        AppCache.getInstance(activityContext).persist();
        DataCache.getInstance(activityContext).persist();
        AccountDetails.getInstance(activityContext).persist();

    }

    protected Object getSavedState() {
        return savedState;
    }

    protected void setSavedState(Object state) {
        savedState = state;
    }

    /**
     * Request code 2 is fixed. onActivityResult ignores the request code and reacts to the result
     * code only.
     */
    protected void startScreen(Class<?> cls) {
        Intent intent = new Intent(activityContext, cls);
        startActivityForResult(intent, 2);
    }

    /**
     * Handles session time out !
     */
    @Override
    protected void onIdleTimeout() {
        super.onIdleTimeout();
        Logger.debug("Timed Out...");

        // Not cancelable, so OK is the only way out. It sets result 37, and any ancestor activity
        // of this class passes 37 on and finishes in onActivityResult.
        MSFDialog.showAlertDialog(activityContext, 0, getLabel("DIALOG_HEADER"),
                getLabel("KMB_APP_IDLE_TIMEOUT_MSG"),
                getLabel("KMB_OK"), false, new MSFDialog.ActionListener() {
            @Override
            public void onAction(MSFDialog.Action action, Object... args) {

                finishWithResult(37);
                finish();
            }
        });
    }

    /**
     * Inside a parent activity, the result is set on the parent, because that is the activity
     * whose result its caller receives.
     */
    protected void finishWithResult(int result) {
        Activity parent = getParent();
        if (parent == null) {
            setResult(result);
        } else {
            parent.setResult(result);
        }
    }

    /**
     * Same as finishWithResult, but passes data along with the code so extras reach the caller.
     */
    protected void finishWithResultAndIntent(int result, Intent intent) {
        Activity parent = getParent();
        if (parent == null) {
            setResult(result, intent);
        } else {
            parent.setResult(result, intent);
        }
    }

    /**
     * Method to receive the activity result and process it accordingly *
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Known result codes are passed up and the activity finishes, so one child result can
        // close a whole stack of these activities. Any other code leaves this activity open.
        if (resultCode == 4) {
            finishWithResultAndIntent(resultCode, data);
            finish();
        }
        if (resultCode == 106) {
            finishWithResultAndIntent(resultCode, data);
            finish();
        }
        if (resultCode == 109) {
            finishWithResult(resultCode);
            finish();
        }

        // Only codes 4, 106, 35, 33 and 46 pass the data intent on. All other listed codes pass
        // the code alone.
        if (resultCode == 34) {
            finishWithResult(resultCode);
            finish();
        } else if (resultCode == 35) {
            finishWithResultAndIntent(resultCode, data);
            finish();
        } else if (resultCode == 33) {
            finishWithResultAndIntent(resultCode, data);
            finish();
        } else if (resultCode == 37) {
            finishWithResult(resultCode);
            finish();
        } else if (resultCode == 8) {
            finishWithResult(resultCode);
            finish();
        } else if (resultCode == 9) {
            finishWithResult(resultCode);
            finish();
        } else if (resultCode == 36) {
            finishWithResult(resultCode);
            finish();
        } else if (resultCode == 60) {
            finishWithResult(resultCode);
            finish();
        } else if (resultCode == 11) {
            finishWithResult(resultCode);
            finish();
        } else if (resultCode == 13) {
            finishWithResult(resultCode);
            finish();
        } else if (resultCode == 12) {
            finishWithResult(resultCode);
            finish();
        } else if (resultCode == 14) {
            finishWithResult(resultCode);
            finish();
        } else if (resultCode == 15) {
            finishWithResult(resultCode);
            finish();
        } else if (resultCode == 16) {
            finishWithResult(resultCode);
            finish();
        } else if (resultCode == 38) {
            finishWithResult(resultCode);
            finish();
        } else if (resultCode == 21) {
            finishWithResult(resultCode);
            finish();
        } else if (resultCode == 20) {
            finishWithResult(resultCode);
            finish();
        } else if (resultCode == 24) {
            finishWithResult(resultCode);
            finish();
        } else if (resultCode == 28) {
            finishWithResult(resultCode);
            finish();
        } else if (resultCode == 31) {
            finishWithResult(resultCode);
            finish();
        } else if (resultCode == 44) {
            finishWithResult(resultCode);
            finish();
        } else if (resultCode == 46) {
            finishWithResultAndIntent(resultCode, data);
            finish();
        } else if (resultCode == 51) {
            finishWithResult(resultCode);
            finish();
        } else if (resultCode == 52) {
            finishWithResult(resultCode);
            finish();
        } else if (resultCode == 55) {
            finishWithResult(resultCode);
            finish();
        } else if (resultCode == 57) {
            finishWithResult(resultCode);
            finish();
        } else if (resultCode == 112) {
            finishWithResult(resultCode);
            finish();
        } else if (resultCode == 114) {
            finishWithResult(resultCode);
            finish();
        } else if (resultCode == 113) {
            finishWithResult(resultCode);
            finish();
        }
    }

    /**
     * Base template implementation for managing response and errors. If response is not handled here, override the method and add own
     * implementation.
     */
    @Override
    public void onResponseValid(Object data) {
        // The default only hides progress. Subclasses override it to use the data, and
        // handleResponse calls it with the whole JSONResponse.
        hideProgress();
    }

    /**
     * Any failure hides progress and shows the server's message in a simple OK dialog.
     */
    @Override
    public void onFailure(int errorCode, String errorMessage, Object bundle, NetworkRequest source) {
        hideProgress();
        MSFDialog.showMessage(activityContext, getLabel("DIALOG_HEADER"), errorMessage, getLabel("KMB_OK"));
    }

    @Override
    public void onResponseReceived(Object data) {
        hideProgress();
    }

    @Override
    public void onInfoActionDefault(int messageCode, String message, final JSONResponse response) {
        hideProgress();
        JSONObject responseData = response.getResponseData();
        String cachekey = response.getCacheKey();
        // A cache entry for a response with empty data is dropped, so a later read does not reuse
        // it.
        if (cachekey != null && responseData.length() == 0) {
            DataCache.getInstance(activityContext).clearKeyValuepair(cachekey);
        }


        // Code 57 asks for confirmation first. Code 50 and every other code show a single-button
        // dialog that always goes on to handleResponse.
        if (50 == messageCode) {
            showRetryDialog(getLabel("DIALOG_HEADER"), message, getLabel("KMB_OK"), response);
        } else if (57 == messageCode) {
            showServerDialog(getLabel("DIALOG_HEADER"), message, getLabel("KMB_OK"), getLabel("KMB_CANCEL"), response);
        } else {
            showRetryDialog(getLabel("DIALOG_HEADER"), message, getLabel("KMB_OK"), response);
        }
    }

    /**
     * Only OK goes on to handleResponse. Cancel just closes the dialog and drops the response.
     */
    public void showServerDialog(String dialogHeader, String message, String positiveText, String negativeText, final JSONResponse response) {
        MSFDialog.showConfirmDialog(activityContext, 0, dialogHeader, message,
                positiveText, negativeText, false, new MSFDialog.ActionListener() {
                    @Override
                    public void onAction(MSFDialog.Action action, Object... args) {
                        if (MSFDialog.Action.OK == action) {
                            handleResponse(response);
                        }
                    }
                });
    }

    /**
     * Not cancelable, and any action on it calls handleResponse.
     */
    public void showRetryDialog(String dialogHeader, String message, String positiveText, final JSONResponse response) {
        MSFDialog.showAlertDialog(activityContext, 0, dialogHeader,
                message, positiveText, false, new MSFDialog.ActionListener() {
                    @Override
                    public void onAction(MSFDialog.Action action, Object... args) {
                        handleResponse(response);
                    }
                });
    }

    /**
     * Response data must not be null. Empty data is ignored, so onResponseValid only sees
     * responses that carry content.
     */
    public void handleResponse(JSONResponse response) {
        JSONObject responseData = response.getResponseData();
        if (responseData.length() != 0) {
            onResponseValid(response);
        }
    }

    @Override
    public void onInfoMessageAction(String message, final int messageCode, final JSONResponse response) {
        hideProgress();
        // Several requests can fail with the same session error at once, and this check keeps one
        // dialog on screen instead of a stack of them.
        if (invalidSessionDialog != null && invalidSessionDialog.isShowing()) {
            Logger.debug("Invalid Session dialog already Shown");
        } else {
            invalidSessionDialog = MSFDialog.showAlertDialog(activityContext, 0, getLabel("DIALOG_HEADER"),
                    message, getLabel("KMB_OK"), false, new MSFDialog.ActionListener() {
                        @Override
                        public void onAction(MSFDialog.Action action, Object... args) {
                            onInvalidSessionOk();
                        }
                    });
        }


    }

    /**
     * Empty hook that subclasses override to react after OK on the invalid-session dialog.
     */
    public void onInvalidSessionOk() {
    }

    /**
     * Moves the focus to the next field on the keyboard's next action
     */

    protected void linkEditTexts(final KMBEditText previous, final KMBEditText next) {
        // Sets the keyboard action to Next and moves focus to next when it is pressed.
        previous.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        previous.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    next.requestFocus();
                }
                // Returning true consumes every editor action, not just Next, so the keyboard does
                // not run its default handling for any of them.
                return true;
            }
        });
    }

    protected void setDoneAction(final KMBEditText previous) {
        previous.setImeOptions(EditorInfo.IME_ACTION_DONE);
        previous.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {
                // onDoneAction runs only for Done, but every action is consumed by the return
                // below.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    onDoneAction(previous);
                }
                return true;
            }
        });
    }

    /**
     * Override this method to perform action for Done action
     *
     * @param focusView
     */
    protected void onDoneAction(KMBEditText focusView) {

    }

    /**
     * Removes comma from the given input string *
     *
     * @param input string
     * @return string with comma removed in it
     */

    public String stripCommas(String input) {
        // Trims first, then drops every comma. For example, " 1,234.50 " gives "1234.50". The
        // input must not be null.
        return input.trim().replace(",", "");
    }


    /**
     * Method to check string to see if it contains only digits *
     *
     * @param str string
     * @return true if string contains only digits else false
     */

    public boolean isDigitsOnly(String str) {
        // The '+' needs at least one digit, so "" returns false and "007" returns true. str must
        // not be null.
        String regex = "^[0-9]+$";
        return str.matches(regex);
    }


    /**
     * Method to underline given text *
     *
     * @param text string
     * @return Spannable String
     */

    public SpannableString underlineText(String text) {
        // The underline covers the whole text, from 0 to its length.
        SpannableString content = new SpannableString(text);
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        return content;
    }

    /**
     * Clears the stale cache entry the same way onInfoActionDefault does, but shows the status in
     * the screen's message area instead of a dialog.
     */
    @Override
    public void onInfoAction54(int message, String status, JSONResponse response) {
        hideProgress();
        JSONObject responseData = response.getResponseData();
        String cachekey = response.getCacheKey();
        if (cachekey != null && responseData.length() == 0) {
            DataCache.getInstance(activityContext).clearKeyValuepair(cachekey);
        }
        showMessageOnScreen(status);
    }

    /**
     * Updates Message on the screen to be used for displaying error messages instead of MSF Mesage Box
     *
     * @param message
     */
    public void showMessageOnScreen(String message) {
        hideProgress();
        showMessageOnScreenView(message, R.id.showMsgOnScreenLayout, R.id.showMsgOnScreenHeadingTxt, R.id.showMsgOnScreenContentTxt);
    }

    /**
     * Any failure, such as a missing view or a different widget type at one of the ids, is caught
     * and the message is shown in a dialog instead.
     */
    public void showMessageOnScreenView(String message, int layout, int layoutHeading, int layoutContent) {
        hideProgress();
        try {
            LinearLayout showMessageLayout = (LinearLayout) findViewById(layout);
            showMessageLayout.setVisibility(View.VISIBLE);
            KMBTextView contentTxt = (KMBTextView) findViewById(layoutContent);
            contentTxt.setMovementMethod(new ScrollingMovementMethod());
            contentTxt.setText(Html.fromHtml(message));
            KMBTextView headTxt = (KMBTextView) findViewById(layoutHeading);
            // The heading is updated only when the screen was started with MENU_KEY. Otherwise it
            // keeps whatever text it had.
            String menuKey = getIntent().getStringExtra("MENU_KEY");
            if (menuKey != null)
                headTxt.setText(getLabel(menuKey));
        } catch (Exception e) {
            Logger.error("Show Message on Screen - Not Handled");
            MSFDialog.showMessage(activityContext, getLabel("DIALOG_HEADER"), message, getLabel("KMB_OK"));
            e.printStackTrace();
        }
    }

    public void hideMessageOnScreen() {
        hideView(R.id.showMsgOnScreenLayout);
    }

    /**
     * A layout that is missing or not a LinearLayout is logged and ignored.
     */
    public void hideView(int layout) {
        try {
            LinearLayout showMessageLayout = (LinearLayout) findViewById(layout);
            showMessageLayout.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onInfoAction55(String message, int messageCode, JSONResponse response) {

        // OK clears the session and then picks the result code. 109 is for a logout where the CRN
        // matched the primary CRN, 4 is for a mismatch, and 34 is for everything else, including a
        // call that did not come through onInfoAction56.
        MSFDialog.showAlertDialog(activityContext, 0, getLabel("KMB"),
                message, getLabel("KMB_OK"), false, new MSFDialog.ActionListener() {
                    @Override
                    public void onAction(MSFDialog.Action action, Object... args) {
                        clearSession();
                        // crnMatched and crnMismatched are not reset here. Only logoutPending is
                        // cleared, so one logout's flags remain on this instance afterwards.
                        if (logoutPending && crnMatched) {
                            logoutPending = false;
                            finishWithResult(109);
                        } else if (logoutPending && crnMismatched) {
                            logoutPending = false;
                            finishWithResult(4);
                        } else {
                            finishWithResult(34);
                        }
                        finish();
                    }
                });

    }

    /**
     * Show exit Confirmation dialog
     */
    public void confirmExit() {
        // OK resets the static saved values, clears the session and finishes with 34. Cancel, or
        // dismissing the cancelable dialog, leaves everything as it was.
        MSFDialog.showConfirmDialog(activityContext, 0, getLabel("DIALOG_HEADER"),
                getLabel("KMB_EXIT_ALERT_MSG"),
                getLabel("KMB_OK"), getLabel("KMB_CANCEL"), true, new MSFDialog.ActionListener() {

                    @Override
                    public void onAction(MSFDialog.Action action, Object... args) {
                        if (action == MSFDialog.Action.OK) {
                            savedAmount = -0.0;
                            savedLimit = -0.0;
                            savedFlag = false;
                            clearSession();
                            finishWithResult(34);
                            finish();
                        }
                    }

                });
    }

    /**
     * Opens the analytics session first, while AccountDetails still holds its cache, and only then
     * drops the cookie and clears the three caches.
     */
    public void clearSession() {

        openLocalyticsSession();

        HttpExecutor.clearCookie(activityContext);
        AccountDetails.getInstance(activityContext).clearCache();
        DataCache.getInstance(activityContext).clearCache();
        AppCache.getInstance(activityContext).clearCache();

    }

    public void clearLoginData() {
        // The comparison has to happen before the CRN preference is removed below. Once it is
        // gone, getCrn2 no longer reads the stored value.
        if ((getCrn2()).equalsIgnoreCase((getPrimaryCrn()))) {
            crnMatched = true;
        } else {
            crnMismatched = true;
        }
        PreferenceHelper prefUtils = new PreferenceHelper(activityContext);
        prefUtils.remove("CRN");
        prefUtils.remove("registrationkey");
        cachedCrn = null;
        // The device is deregistered from push after the local CRN and registration key are
        // removed.
        PushManager.deregisterDevice(activityContext);
        prefUtils.remove("MY_KOTAK_LIST");
        prefUtils.remove("MYKOTAK_MPINOPTIONAL_VALUES");
    }

    /**
     * Order matters here. clearLoginData sets the CRN flags and logoutPending is set before the
     * shared dialog is built, so the OK handler in onInfoAction55 picks code 109 or 4.
     */
    @Override
    public void onInfoAction56(String message, int messageCode, JSONResponse response) {
        clearLoginData();
        logoutPending = true;
        onInfoAction55(message, messageCode, response);

    }

    /**
     * Shows the cached bitmap for url, or falls back to the placeholder resource when no cached
     * image exists or decoding fails.
     */
    public void loadImage(ImageView img, String url, int placeHolder) {

        try {
            Bitmap bitmap = loadCachedBitmap(url);
            if (bitmap == null) {
                img.setImageResource(placeHolder);

            } else {
                img.setImageBitmap(bitmap);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads only the app's private files and never downloads. It returns null when the file is
     * missing, cannot be decoded, or any step throws.
     */
    public Bitmap loadCachedBitmap(String url) {
        Bitmap bitmap = null;
        try {
            // The url is turned into an alphanumeric token through normalizeKey, so the file name
            // depends only on url and the encryption key.
            String fileName = normalizeKey(url) + "_image";
            if (getBaseContext().getFileStreamPath(fileName).exists()) {
                FileInputStream fis = null;
                fis = openFileInput(fileName);
                bitmap = BitmapFactory.decodeStream(fis);
                fis.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    public static byte[] bitmapToPng(Bitmap bitmap) {
        ByteArrayOutputStream blob = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 0 /* ignored for PNG */, blob);
        return blob.toByteArray();
    }


    /**
     * Same parsing as getNetworkSessionId, but uses this activity's context. A cookie whose first
     * segment has no '=' makes it throw.
     */
    public String getSessionKey() {
        String stringStored = null;
        String sessionKey = HttpExecutor.loadCookie(activityContext);
        String[] paramTokens = sessionKey.split(";");
        String[] sessionTokens = paramTokens[0].split("=");
        stringStored = sessionTokens[1];

        return stringStored;

    }

    /**
     * Returns the crn when logged in, else the primary crn; null when empty
     */
    public String getActiveCrn(){
        // For example, when logged out with no primary CRN stored, getPrimaryCrn's "" becomes null
        // here.
        String activeCrn= isLoggedIn()?getCrn2(): getPrimaryCrn();
        activeCrn = "".equals(activeCrn)?null:activeCrn;
        return activeCrn;
    }

    public void onSessionRefresh(PreferenceHelper dataCache) {
    }

    /**
     * Opens an analytics session and tags screenTag when it is set. Data is uploaded only when the
     * user is logged out or forceUpload is true.
     */
    public void openLocalyticsSession() {
        Localytics.openSession();
        if(!"".equalsIgnoreCase(screenTag))
            Localytics.tagScreen(screenTag);
        // Upload data to the Localytics servers when logged out or when forced

        if(!isLoggedIn() || forceUpload)
            Localytics.upload();
        // Registers this activity as the one that shows in-app messages.
        Localytics.setInAppMessageDisplayActivity(this);
    }


    /**
     * Default hook that only records that a result arrived. The parameters are not used here.
     */
    public void onIntentSent(Intent activityIntent, boolean finishCurrent) {
        resultReceived = true;
    }

}
