/*
 * Runs app startup as an activity. It applies resource-driven settings and may stop on a
 * re-registration dialog for one app version on Android 7 and later. It then migrates stored user
 * records and preference keys to encrypted CRN naming and asks about location tagging. Once the
 * layout is set and the developer-options check passes, a progress-bar task and a config-loading
 * task run side by side, and the config task builds the init request. Service replies arrive in
 * onResponseValid, where the init, config, login-status and push-terms handlers update
 * preferences, user files and the CRN database. The flags dataReady, locationChecked and
 * pushStatusLoaded are set by those replies, the location callbacks and the progress task, and
 * navigateWhenReady moves to a login screen only when the required ones are set.
 */
package com.brivibex.kmb.mobile.init;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.facebook.Settings;
import com.localytics.android.Localytics;
import com.brivibex.data.DataCache;
import com.brivibex.kmb.app.AppCache;
import com.brivibex.kmb.app.LabelResolver;
import com.brivibex.kmb.app.KmbBaseActivity;
import com.brivibex.kmb.config.ConfigLoader;
import com.brivibex.kmb.crypto.CryptoHelper;
import com.brivibex.kmb.customprogress.CustomProgress;
import com.brivibex.kmb.constants.AppConfig;
import com.brivibex.kmb.login.AccountDetails;
import com.brivibex.kmb.login.LoginRequestManager;
import com.brivibex.kmb.login.UserDetails;
import com.brivibex.kmb.mobile.NavigationActivity;
import com.brivibex.kmb.mobile.login.NewLoginScreen;
import com.brivibex.kmb.mobile.login.OldLoginscreen;
import com.brivibex.kmb.mobile.provider.CrnDatabase;
import com.brivibex.kmb.mobile.provider.CrnTable;
import com.brivibex.kmb.model.initbase101.InitBase101Response;
import com.brivibex.kmb.model.logincrnstatus101.CRNList;
import com.brivibex.kmb.model.logincrnstatus101.LoginCRNStatus101Response;
import com.brivibex.kmb.model.pushpushtandcstatus.PushPushTAndCStatusResponse;
import com.brivibex.kmb.parser.MSFConfig;
import com.brivibex.kmb.push.PushManager;
import com.brivibex.kmb.service.RequestService;
import com.brivibex.kmb.view.KMBTextView;
import com.brivibex.network.HttpExecutor;
import com.brivibex.network.PinnedTrustManager;
import com.brivibex.request.JSONResponse;
import com.brivibex.request.ServiceRequest;
import com.brivibex.ui.MSFDialog;
import com.brivibex.ui.parser.ParserAsyncTask;
import com.brivibex.ui.parser.ParserCallback;
import com.brivibex.util.account.AccountFilter;
import com.brivibex.util.crypto.AesCipher;
import com.brivibex.util.logging.Logger;
import com.brivibex.util.network.NetworkUtil;
import com.brivibex.util.prefs.PreferenceHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.json.JSONObject;

/**
 * Splash screen shown at startup. Handles version compatibility
 * checks, data migration, GPS opt-in, base-service init, login status check,
 * push T&C and final navigation to login.
 */
public class NewSplashScreen extends NavigationActivity {

    /**
     * Number of extra offline retry dialogs fetchLoginStatus offers before it shows an exit-only
     * dialog.
     */
    private static final int MAX_NETWORK_RETRIES = 2;
    private static final String MENU_KEY_SPLASH = "SPLASH";
    private static final String APP_ID_PREF_KEY = "appid";
    private static final String GPS_LAUNCH_COUNT_KEY = "LAUNCHCOUNT_GPS_INSPLASH";
    private static final String GPS_OPT_OUT_KEY = "LOCATION_TAGGING_NOT_ALLOWED_INSPLASH";
    /**
     * Number of launches after the user picks the neutral "later" button before the location
     * prompt appears again; see checkLocationFlow for the count.
     */
    private static final int GPS_PROMPT_INTERVAL = 5;
    /**
     * The compatibility check in checkAppVersionCompat runs only when the installed versionName
     * equals this value exactly.
     */
    private static final String RUNTIME_VERSION_TARGET = "4.0.5";

    // views
    private KMBTextView versionText;
    private CustomProgress progressBar;

    // services
    private RequestService requestService;
    private ConfigLoader configService;
    private LoginRequestManager userStore;
    private PushManager pushService;
    private PreferenceHelper prefs;

    /**
     * The progress animation task. Its FINISHED status tells the login-status and location
     * handlers whether they must navigate themselves or leave it to the task's onPostExecute.
     */
    private SplashTask loadTask;
    private ParserAsyncTask initTask;
    /**
     * Sleep per progress step in milliseconds, read again on each step. The login-status handler
     * lowers it to 10 so a running animation ends quickly.
     */
    private int delayMs = 200;

    // login status response and the details of the CRN entry being processed
    private LoginCRNStatus101Response loginCrnResponse;
    /**
     * Plain primary CRN from the login-status reply. It stays null when the reply carries an empty
     * primary CRN.
     */
    private String primaryCrn;
    /**
     * Encrypted CRN of the entry being processed in the login-status loop, which
     * savePrimaryUserDetails reads. After the loop it holds the last entry, or the plain
     * primaryCrn on the non-login path. navigateToNextScreen treats null as having no CRN.
     */
    private String primaryCrnSelected;
    private String crnAlias;
    private String maskedCrn;
    private String upiAlias;
    private String regKey;
    String[] userCrns;

    /**
     * Plain CRNs returned by the server. removeStaleCrns and removeStaleDbEntries delete any local
     * user file or database row whose CRN is not in this list.
     */
    private ArrayList<String> crnNumbers = new ArrayList<String>();
    private int crnCount;
    String pendingKey = "";
    private String initRequest;

    /**
     * Copied from the reply's proceed-to-login flag. It picks between the login screens in
     * navigateToNextScreen.
     */
    private boolean proceedToLogin;
    private boolean isFirstTimeLaunch;
    private boolean goToLogin = false;

    /**
     * Set when the push terms status reply is handled. It is only needed for navigation while
     * PUSHNF_TAC_STATUS_SAVED is false.
     */
    private boolean pushStatusLoaded = false;
    /**
     * Gate for navigation. It is set by every branch of the location flow: opt-out, skipped
     * launch, location already on, or any button in the location dialog.
     */
    private boolean locationChecked;
    /**
     * Gate for navigation, set only after loginCrnResponse has been assigned. This means
     * navigateToNextScreen can read that reply without a null check.
     */
    private boolean dataReady = false;

    /**
     * Counts offline retries already offered. It is never reset during this activity's life.
     */
    private int networkRetries = 0;
    ArrayList<String> accountNames = new ArrayList<String>();
    private AccountFilter accountFilter;

    private LocationManager locationManager;
    private LocationUpdateListener locationListener;

    /**
     * Order matters here: logging and keys are configured first, then prefs and the location
     * objects are created. These must exist before checkAppVersionCompat and the location flow use
     * them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        configureLoggingAndKeys();

        prefs = new PreferenceHelper(this.activityContext);
        locationListener = new LocationUpdateListener(activityContext);
        locationManager = (LocationManager) activityContext.getSystemService(Context.LOCATION_SERVICE);

        // A false result means the re-register dialog is on screen, so the rest of the splash
        // setup is skipped for this launch.
        boolean abort = !checkAppVersionCompat();
        if (abort)
            return;

        startSplashFlow();
    }

    /**
     * Updates the location-prompt launch counter, runs the one-off migrations and key setup, marks
     * the session, and then hands off to continueLaunch.
     */
    private void startSplashFlow() {
        // When location is already on, the "later" counter is dropped so checkLocationFlow goes
        // straight to requesting location.
        if (isLocationEnabled() && prefs.hasKey(GPS_LAUNCH_COUNT_KEY)) {
            prefs.remove(GPS_LAUNCH_COUNT_KEY);
        }

        // Each launch while the counter exists adds one. For example, the "later" button stores 0,
        // the next four launches store 1 to 4 and skip the prompt, and the fifth stores 5, which
        // checkLocationFlow resets before prompting again.
        if (prefs.hasKey(GPS_LAUNCH_COUNT_KEY)) {
            long launchCount = prefs.getLong(GPS_LAUNCH_COUNT_KEY);
            launchCount++;
            prefs.setLong(GPS_LAUNCH_COUNT_KEY, launchCount);
        }

        // Runs before the migrations so locationChecked is settled early. The dialog it may show
        // is answered while the rest of the startup continues.
        checkLocationFlow();
        migrateLegacyUsers();
        removeConfigFiles();
        loadPublicKey();

        sessionActive = true;
        this.setMenuKey(MENU_KEY_SPLASH);

        Localytics.setCustomDimension(0, "LOGGED_OUT");
        Localytics.triggerInAppMessage("SPLASH_SCREEN");

        // Includes early exits: the activity finishes here when it was not launched as a fresh
        // task front.
        continueLaunch();
    }

    /**
     * Returns false only when the version-specific compatibility test fails and the re-register
     * dialog has been shown. Every other path, including any exception thrown before that point,
     * returns true so startup continues.
     */
    private boolean checkAppVersionCompat() {
        try {
            boolean isNougat = Integer.valueOf(Build.VERSION.SDK).intValue() >= 24;
            String versionName = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;

            // Build.VERSION.SDK is the string form of the API level, so 24 means Android 7 or
            // later. The check also requires the installed version name to match
            // RUNTIME_VERSION_TARGET.
            if (isNougat && RUNTIME_VERSION_TARGET.equals(versionName)) {
                boolean hasAppId = this.prefs.hasKey(APP_ID_PREF_KEY);
                boolean freshInstall = !this.prefs.hasKey("DATA_CLEARED");

                // Needs a stored app id and no DATA_CLEARED marker. Otherwise the marker is
                // written so later launches skip this test.
                if (hasAppId && freshInstall) {
                    String encAppId = this.prefs.getString(APP_ID_PREF_KEY);
                    String decAppId = CryptoHelper.decrypt(CryptoHelper.key, encAppId);

                    // A decrypted app id of null, "0" or empty is treated as not registered, so
                    // only the marker is set.
                    if (decAppId == null || "0".equals(decAppId) || "".equals(decAppId)) {
                        this.prefs.setBoolean("DATA_CLEARED", true);
                    }
                    else {
                        String initReq = "";
                        if (this.prefs.hasKey("INIT_REQUEST")) {
                            initReq = this.prefs.getString("INIT_REQUEST");
                        }

                        // Reads the osVersion saved in the init request that onResponseValid
                        // stored at registration.
                        JSONObject obj = new JSONObject(initReq);
                        boolean armoroOk = false;
                        try {
                            // Compares only the major OS version. For example, a stored "6.0.1"
                            // gives 6 and a device release "7.0" gives 7, and since 7 is greater
                            // than 6 the check passes. A stored "7.1" on device "7.1.1" gives 7
                            // against 7, which fails. A parse error also fails.
                            Integer appverint = Integer.parseInt(Build.VERSION.RELEASE.split("\\.")[0]);
                            Integer prefsint = Integer.parseInt(((String) ((JSONObject) obj.get("software")).get("osVersion")).split("\\.")[0]);
                            if (appverint > prefsint) {
                                armoroOk = true;
                            }
                        }
                        catch (Exception e) {
                        }

                        // On failure the dialog is shown and onCreate stops here. The dialog's
                        // button then wipes data and finishes the activity.
                        if (!armoroOk) {
                            showReRegisterDialog();
                            return false;
                        }
                    }
                }
                else {
                    this.prefs.setBoolean("DATA_CLEARED", true);
                }
            }
            return true;
        }
        catch (Exception e) {
            return true;
        }
    }

    /**
     * Shows a non-cancelable alert whose only button wipes the app data and closes the activity.
     */
    private void showReRegisterDialog() {
        Dialog dialog = new Dialog(activityContext);
        final AlertDialog.Builder builder = new AlertDialog.Builder(activityContext);
        builder.setMessage("To make Northwind App compatible with Android 7 (“Nougat”), you will need to re-register your CRN. In case you face any further issues while registering, please reinstall the App. Sorry for the inconvenience caused.").setTitle("Northwind Finance")
                .setCancelable(false).setPositiveButton("", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                clearAppDataAndExit();
            }
        });
        AlertDialog alert1 = builder.create();
        alert1.show();
    }

    /**
     * Clears shared preferences, deletes the app's private data, and then re-creates the
     * preference helper so the DATA_CLEARED marker survives the wipe. That marker makes the next
     * launch skip the compatibility test.
     */
    private void clearAppDataAndExit() {
        this.activityContext.getSharedPreferences("", Context.MODE_PRIVATE).edit().clear().commit();
        File cacheDir = this.getCacheDir();
        // The parent of the cache directory is the app's data directory, so all its entries are
        // visited.
        File appDir = new File(cacheDir.getParent());
        if (appDir.exists()) {
            String[] children = appDir.list();
            for (String s : children) {
                // The lib entry is kept. Everything else in the data directory goes through
                // deleteRecursively.
                if (!s.equals("lib")) {
                    deleteRecursively(new File(appDir, s));
                }
            }
        }
        // A new helper is created after the wipe, and DATA_CLEARED is written through it.
        this.prefs = new PreferenceHelper(this.activityContext);
        this.prefs.setBoolean("DATA_CLEARED", true);
        this.finish();
    }

    /**
     * Descends through directories and deletes each plain file it reaches. It returns true only if
     * every file delete succeeded, and a null argument returns true.
     */
    public static boolean deleteRecursively(File dir) {
        if (dir != null) {
            boolean success = true;
            if (dir.isDirectory()) {
                for (String child : dir.list()) {
                    // The recursive call comes before && so the loop does not short-circuit. Every
                    // child is still visited after one delete fails.
                    success = deleteRecursively(new File(dir, child)) && success;
                }
            }
            else {
                success = dir.delete();
            }
            return success;
        }
        return true;
    }

    /**
     * Makes sure each stored user's list string contains the MKBANER entry. For example, "A,B"
     * becomes "A,B,MKBANER", while a list already containing it is saved unchanged.
     */
    private void migrateLegacyUsers() {
        try {
            // A manager is created before the static calls below, which run against it.
            new LoginRequestManager(activityContext, helper);
            if (LoginRequestManager.listStoredUsers(activityContext) != null) {
                String[] crnforTagging = LoginRequestManager.listStoredUsers(activityContext);

                for (int i = 0; i < crnforTagging.length; i++) {
                    UserDetails details = LoginRequestManager.loadUserDetails(crnforTagging[i]);
                    String myKotakList = details.getUserMykotakList();
                    // The check uses contains on the whole string, so any occurrence of MKBANER
                    // counts as present.
                    if (!myKotakList.contains("MKBANER")) {
                        myKotakList = myKotakList.concat(",MKBANER");
                    }
                    details.setUserMykotakList(myKotakList);
                    LoginRequestManager.saveUserDetails(crnforTagging[i], details, activityContext);
                }

            }

        }
        catch (Exception e) {

            // Any exception ends the whole pass, and users after the failing one are left as they
            // were.
            e.printStackTrace();
        }
    }

    /**
     * Copies resource strings into static settings that later logging, push and request code read.
     * This is why it runs first in onCreate. Logging is on only when the LOGGING resource is
     * exactly "true".
     */
    private void configureLoggingAndKeys() {
        Logger.enabled = "true".equals(getResources().getString(com.brivibex.kbank.mobile.R.string.LOGGING));
        Logger.debug("Connected to Base Url==>" + getResources().getString(com.brivibex.kbank.mobile.R.string.BASE_URL));
        com.brivibex.push.PushManager.senderId = getResources().getString(com.brivibex.kmb.R.string.PUSH_SENDER_ID);
        AppConfig.baseUrl = getResources().getString(com.brivibex.kmb.R.string.GNOW_BASE_URL);
        AppConfig.googleClientId = getResources().getString(com.brivibex.kmb.R.string.SERVER_CLIENT_ID);
    }

    /**
     * Copies each stored user into the CRN database once per install, guarded by the
     * CRN_DETAILS_SAVED_IN_DB flag.
     */
    private void saveCrnDetailsToDb() {
        PreferenceHelper helpers = new PreferenceHelper(activityContext);
        if (!helpers.getBoolean("CRN_DETAILS_SAVED_IN_DB")) {

            // The flag is written before the copy, so a pass that fails part-way is not repeated
            // on later launches.
            helpers.setBoolean("CRN_DETAILS_SAVED_IN_DB", true);
            new LoginRequestManager(this, helper);
            String[] crnForSaving = LoginRequestManager.listStoredUsers(activityContext);
            if (crnForSaving != null) {
                for (int i = 0; i < crnForSaving.length; i++) {
                    try {
                        UserDetails details = LoginRequestManager.loadUserDetails(crnForSaving[i]);
                        saveCrnToDatabase(details);
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

        }
    }

    /**
     * Inserts one row into the Crns table holding the encrypted CRN, name, type, masked CRN,
     * optional PNG image and the stored app id.
     */
    private void saveCrnToDatabase(UserDetails details) {
        char cipherkey[] = {};
        byte[] initVector = new byte[cipherkey.length];
        for (int i = 0; i < initVector.length; i++)
            initVector[i] = (byte) cipherkey[i];

        String appId = new PreferenceHelper(activityContext).getString(APP_ID_PREF_KEY);
        // No row is written until an app id has been stored, which the init reply does.
        if (appId == null || "0".equals(appId) || "".equals(appId)) {
            return;
        }

        ContentValues values = new ContentValues();
        values.put("crn", CryptoHelper.encrypt(initVector, details.getCrn()));
        values.put("crnName", details.getCrnName());
        values.put("crnType", details.getCrnType());
        values.put("crnMasked", details.getMaskedCRN());
        // The image column is filled only when a cached bitmap exists for this CRN.
        Bitmap bitmap = loadCachedBitmap(details.getCrn());
        if (bitmap != null) {
            values.put("crnImage", bitmapToPng(bitmap));
        }
        // This is the app id exactly as held in preferences, which is the encrypted form written
        // by onResponseValid.
        values.put("appId", appId);

        CrnDatabase crnDb = new CrnDatabase(getApplicationContext());
        SQLiteDatabase db = crnDb.getWritableDatabase();
        crnDb.insert("Crns", CrnTable.CRNS_URI, getApplicationContext(), db, values);
    }

    /**
     * Acts only when the launching intent sets CONFIG_FILE_RE_WRITE. It then clears
     * CONFIG_READ_FROM_RAW and deletes each internal file whose name starts with one of
     * MSFConfig's config prefixes.
     */
    private void removeConfigFiles() {
        if (getIntent().getBooleanExtra("CONFIG_FILE_RE_WRITE", false)) {
            this.prefs.setBoolean("CONFIG_READ_FROM_RAW", false);
            String[] configFilesInternalStorage = activityContext.fileList();
            for (String configsName : configFilesInternalStorage) {
                for (String configPreFix : MSFConfig.configFilePrefixes) {
                    if (configsName.startsWith(configPreFix))
                        activityContext.deleteFile(configsName);
                }

            }
        }
    }

    /**
     * Decrypts the bundled public key resource and places it in PinnedTrustManager's static field
     * for later connections. A failure is only logged and leaves that field untouched.
     */
    private void loadPublicKey() {
        try {
            String encyptedKey = getString(com.brivibex.kmb.R.string.ENCRYPTED_PUB_KEY);
            String decryptedPublicKey = new AesCipher().decryptString(encyptedKey, "");
            PinnedTrustManager.pinnedKeyFragment = decryptedPublicKey;
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When the activity was opened from a push notification, it starts the new login screen and
     * passes the notification's MENU_KEY on as NAVIGATE_SCREEN_KEY.
     */
    private void launchLoginIfPushIntent() {
        boolean isLaunchedFromPushNotification = getIntent().getBooleanExtra(com.brivibex.push.PushManager.fromPushExtraKey, false);
        if (isLaunchedFromPushNotification) {
            Intent intent = new Intent(this, NewLoginScreen.class);
            intent.putExtra(com.brivibex.push.PushManager.fromPushExtraKey, true);
            intent.putExtra("NAVIGATE_SCREEN_KEY", this.getIntent().getStringExtra("MENU_KEY"));
            startActivity(intent);
            // finishAffinity exists from API 16. It closes this task's activities below the newly
            // started screen.
            if (Build.VERSION.SDK_INT >= 16) {
                this.finishAffinity();
            }
        }
    }

    /**
     * Finishes when the activity is not the task root or was only brought to the front. Otherwise
     * it clears caches, handles a push launch, sets the layout and runs the developer-options
     * check, followed by the stored-user migrations.
     */
    private void continueLaunch() {
        if (!isTaskRoot()) {
            finish();
        }
        // A relaunch that only brings an existing task forward finishes here without redoing the
        // setup.
        if ((this.getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
        }
        else {
            // Clears cached account data, general data and cookies before any service request is
            // built.
            clearCaches();
            launchLoginIfPushIntent();
            // The layout must be set before checkDeveloperOptions, because bindViews looks up
            // views from it.
            setContentView(com.brivibex.kbank.mobile.R.layout.splash);
            checkDeveloperOptions();
            migrateStoredUsers();
            saveCrnDetailsToDb();
        }
    }

    /**
     * One-time move from plain-CRN storage to encrypted-CRN keys, guarded by the crnencrypted
     * flag. For each CRN found in old user files, it renames preference keys and the image file,
     * reads the old serialized details and saves them again through LoginRequestManager.
     */
    private void migrateStoredUsers() {
        UserDetails details = new UserDetails();

        // A missing flag and a false flag both mean the migration has not run yet.
        if (!prefs.hasKey("crnencrypted") || !prefs.getBoolean("crnencrypted")) {
            String[] knownCrns = LoginRequestManager.listStoredUserFiles();
            if (knownCrns != null) {
                for (int i = 0; i < knownCrns.length; i++) {
                    try {
                        String encryptedCrn = CryptoHelper.encrypt(CryptoHelper.key, knownCrns[i]);
                        // Each per-CRN preference keeps its value but moves from the plain CRN
                        // suffix to the encrypted one, and the old key is removed.
                        if (prefs.hasKey("NBENABLED" + knownCrns[i])) {
                            boolean nb = prefs.getBoolean("NBENABLED" + knownCrns[i]);
                            prefs.remove("NBENABLED" + knownCrns[i]);
                            prefs.setBoolean("NBENABLED" + encryptedCrn, nb);
                        }

                        if (prefs.hasKey("NEW_CUSTOMIZE_MK_SHOWN_" + knownCrns[i])) {
                            boolean cus = prefs.getBoolean("NEW_CUSTOMIZE_MK_SHOWN_" + knownCrns[i]);
                            prefs.remove("NEW_CUSTOMIZE_MK_SHOWN_" + knownCrns[i]);
                            prefs.setBoolean("NEW_CUSTOMIZE_MK_SHOWN_" + encryptedCrn, cus);
                        }

                        // The old layout used "<crn>-KMBUSERDETAILS" for the serialized details
                        // and "<crn>_image" for the picture.
                        String userDetailFile = knownCrns[i] + "-KMBUSERDETAILS";
                        String userImageFile = knownCrns[i] + "_image";
                        String userImageFileenc = encryptedCrn.replaceAll("", "") + "_image";
                        File fileGet = activityContext.getFileStreamPath(userDetailFile);
                        File imageGet = activityContext.getFileStreamPath(userImageFile);
                        File imageGetenc = activityContext.getFileStreamPath(userImageFileenc);
                        if (fileGet.exists()) {
                            FileInputStream fis = activityContext.openFileInput(userDetailFile);
                            try {
                                ObjectInputStream ois = new ObjectInputStream(fis);
                                details = (UserDetails) ois.readObject();
                            } finally {
                                fis.close();
                            }
                            // The old details file is deleted once it has been read. The image is
                            // renamed only when that file existed.
                            activityContext.deleteFile(userDetailFile);
                            if (imageGet.exists()) {
                                imageGet.renameTo(imageGetenc);

                            }
                        }
                        LoginRequestManager.saveUserDetails(knownCrns[i], details, getApplicationContext());
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The flag is set once the list has been walked, even if some users threw. When
                // the file list is null, the flag stays unset and the pass runs again next launch.
                prefs.setBoolean("crnencrypted", true);
            }
        }

    }

    private void clearCaches() {
        AccountDetails.getInstance(activityContext).clearCache();
        DataCache.getInstance(activityContext).clearCache();
        HttpExecutor.clearCookie(activityContext);
    }

    /**
     * Reports the app install to the Facebook SDK asynchronously on every resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        Settings.publishInstallAsync(activityContext, "");
    }

    /** Gathers the names of the device accounts accepted by the account filter, without duplicates. */
    private void loadDeviceAccounts() {
        Account[] accounts = AccountManager.get(activityContext).getAccounts();
        // The list is rebuilt on each call, so a network retry does not add the same names again.
        accountNames = new ArrayList<String>();
        accountFilter = new AccountFilter();
        if (accounts != null && accounts.length > 0) {
            for (Account account : accounts) {
                if (accountFilter.isValid(account.name) && accountNames.indexOf(account.name) == -1) {
                    accountNames.add(account.name);
                }
            }
        }
    }

    /**
     * Warns the user (API 14+) if "Don't keep activities" is enabled; otherwise continues the startup.
     */
    private void checkDeveloperOptions() {
        // The SDK string is parsed to an int so it can be compared with ICE_CREAM_SANDWICH (API
        // 14).
        int sdkVersion = Integer.valueOf(Build.VERSION.SDK);
        // A value of 1 means the system finishes each activity as soon as it leaves the screen.
        // The default of 0 applies when the setting is absent.
        int dontKeepActivities = android.provider.Settings.System.getInt(getContentResolver(), android.provider.Settings.System.ALWAYS_FINISH_ACTIVITIES, 0);
        if ((dontKeepActivities == 1) && (sdkVersion >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH)) {
            String title = getLabel("DIALOG_HEADER");
            String msg = getLabel("KMB_DEVELOPER_OPTION_CHECK_MSG");
            String positiveLabel = getLabel("KMB_DEVELOPER_OPTION_SETTING_LBL");
            String negativeLabel = getLabel("KMB_CANCEL");
            MSFDialog.showConfirmDialog(activityContext, 0, title, msg, positiveLabel, negativeLabel, false, new MSFDialog.ActionListener() {

                @Override
                public void onAction(MSFDialog.Action action, Object... args) {
                    // OK opens the developer settings screen and closes the splash, and Cancel
                    // ends the process. Either way, startup does not continue until the app is
                    // opened again.
                    if (action == MSFDialog.Action.OK) {
                        startActivity(new Intent(android.provider.Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS));
                        finish();
                    }
                    else if (action == MSFDialog.Action.CANCEL) {
                        System.exit(0);
                        finish();
                    }
                }
            });
        }
        else {
            // The order matters: initServices writes to the version view that bindViews finds, and
            // the background tasks use the progress bar and the services.
            bindViews();
            initServices();
            startBackgroundTasks();
        }
    }

    /**
     * Runs when NEW_ISFIRSTTIMELAUNCH is unset. For every stored user it clears the list field,
     * marks the customise screen as shown and saves the record, then sets NEW_ISFIRSTTIMELAUNCH so
     * the caller skips this next time.
     */
    private void migrateFirstTimeUsers() {
        if (userStore.listStoredUsers(getApplicationContext()) != null) {
            crnCount = userStore.listStoredUsers(getApplicationContext()).length;
        }
        // When no stored users are listed, crnCount keeps whatever value it already had.
        for (int i = 0; i < crnCount; i++) {

            try {

                UserDetails details;
                details = userStore.loadUserDetails(userStore.listStoredUsers(getApplicationContext())[i]);
                details.setUserMykotakList(null);
                prefs.setBoolean("NEW_ISFIRSTTIMELAUNCH", true);
                prefs.setBoolean("NEW_CUSTOMIZE_MK_SHOWN_" + userStore.listStoredUsers(getApplicationContext())[i], true);
                userStore.saveUserDetails(userStore.listStoredUsers(getApplicationContext())[i], details, getApplicationContext());

            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Starts the progress animation and the config load on the thread pool so they run at the same
     * time. The config task's completion then starts the login-status step.
     */
    private void startBackgroundTasks() {
        loadTask = new SplashTask();
        loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        // process loads the raw config into preferences and stores it through MSFConfig.
        // onComplete runs afterwards and starts the login-status flow.
        initTask = new ParserAsyncTask(new ParserCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void process(Object response) {
                configService.loadRawConfig(prefs);
                MSFConfig.storeConfig(activityContext);
            }

            @Override
            public void onProgress(Object value) {

            }

            @Override
            public void onComplete(Object result) {
                fetchLoginStatus();
                // The first-time migration needs at least one stored user and a false
                // NEW_ISFIRSTTIMELAUNCH flag.
                if (userStore.listStoredUsers(getApplicationContext()) != null && userStore.listStoredUsers(getApplicationContext()).length > 0) {
                    if (!prefs.getBoolean("NEW_ISFIRSTTIMELAUNCH")) {
                        migrateFirstTimeUsers();
                    }
                }
            }
        });
        initTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String());
    }

    /**
     * When online, builds and keeps the init request, including device account names. When
     * offline, it offers retry dialogs up to MAX_NETWORK_RETRIES and then only an exit dialog.
     */
    private void fetchLoginStatus() {
        if (NetworkUtil.isNetworkAvailable(activityContext)) {
            loadDeviceAccounts();
            String accountsParam = (accountNames != null && accountNames.size() > 0) ? TextUtils.join(",", accountNames) : "";

            // The request string is kept in initRequest so the init reply handler can save it as
            // INIT_REQUEST.
            initRequest = requestService.buildInitRequest(prefs, configService, "android-phone", accountsParam);
        }
        else if (networkRetries < MAX_NETWORK_RETRIES) {
            // With the limit of 2, the first and second offline attempts get a Retry or Exit
            // dialog. A third offline attempt falls to the exit-only branch.
            networkRetries++;
            String title = getLabel("DIALOG_HEADER");
            String msg = getLabel("SPL_APP_NEEDS_NETWORK_DIALOG_MSG");
            String positiveLabel = getLabel("SPL_RETRIEVE_DIALOG_BTN");
            String negativeLabel = getLabel("SPL_EXIT_DIALOG_BTN");
            MSFDialog.showConfirmDialog(activityContext, 0, title, msg, positiveLabel, negativeLabel, false, new MSFDialog.ActionListener() {

                @Override
                public void onAction(MSFDialog.Action action, Object... args) {
                    if (action == MSFDialog.Action.OK) {
                        fetchLoginStatus();
                    }
                    else if (action == MSFDialog.Action.CANCEL) {
                        System.exit(0);
                        finish();
                    }
                }
            });
        }
        else {
            // Retries are used up, so the only choice ends the process.
            String title = getLabel("DIALOG_HEADER");
            String message = getLabel("SPL_APP_NEEDS_NETWORK_DIALOG_MSG");
            String label = getLabel("SPL_EXIT_DIALOG_BTN");
            MSFDialog.showNeutralDialog(activityContext, 0, title, message, label, false, new MSFDialog.ActionListener() {

                @Override
                public void onAction(MSFDialog.Action action, Object... args) {
                    System.exit(0);
                    finish();
                }
            });
        }
    }

    /**
     * Finds the version label and the progress bar in the splash layout. It must run after
     * setContentView.
     */
    private void bindViews() {
        versionText = (KMBTextView) findViewById(com.brivibex.kbank.mobile.R.id.versionText);
        progressBar = (CustomProgress) findViewById(com.brivibex.kbank.mobile.R.id.splashProgressBar);
    }

    /**
     * Shows the version label and creates the service objects used by the later steps. prefs is
     * replaced with a helper bound to this activity.
     */
    private void initServices() {
        versionText.setText(getLabel("VERSION_UPDATE_VERSION_LBL") + " " + getAppVersion());
        requestService = new RequestService(activityContext, helper);
        configService = new ConfigLoader(activityContext, helper);
        userStore = new LoginRequestManager(activityContext, helper);
        pushService = new PushManager(activityContext, helper);
        prefs = new PreferenceHelper(this);
    }

    /**
     * Shows the push terms dialog when needed, reads ISFIRSTTIMELAUNCH and asks the user store to
     * check CRN status, passing the primary CRN when one is known.
     */
    private void proceedToLoginScreen(String crnNo) {
        showPushTacDialog();
        isFirstTimeLaunch = prefs.getBoolean("ISFIRSTTIMELAUNCH");
        if (prefs.hasKey("")) {
            userStore.checkCRNStatus(prefs.getString(""), isFirstTimeLaunch);
            prefs.remove("");
        }
        else {
            // With no CRN given, the status check runs without a CRN argument.
            if (crnNo.equals("")) {
                userStore.checkCRNStatus(isFirstTimeLaunch);
            }
            else
                userStore.checkCRNStatus(getPrimaryCrn(), isFirstTimeLaunch);
        }
    }

    /**
     * Shows the push notification terms dialog only while PUSHNF_TAC_STATUS_SAVED is false.
     * Accepting sends the status, and its reply is handled under PushTAndCStatus in
     * onResponseValid.
     */
    private void showPushTacDialog() {
        if (!prefs.getBoolean("PUSHNF_TAC_STATUS_SAVED")) {
            String title = getLabel("PUSHNF_TAC_DIALOG_HEADER");
            String content = getLabel("PUSHNF_TAC_CONTENT");
            String label = getLabel("PUSHNF_TAC_DIALOG_IACCEPT_BTN");

            // The dialog cannot be dismissed, and only the OK action triggers acceptPushTac.
            MSFDialog.showNeutralDialog(activityContext, 12, title, content, label, false, new MSFDialog.ActionListener() {
                @Override
                public void onAction(MSFDialog.Action action, Object... args) {
                    if (action == MSFDialog.Action.OK) {
                        acceptPushTac();
                    }
                }
            });
        }
    }

    /**
     * Sends the terms status to the push service. The reply later sets PUSHNF_TAC_STATUS_SAVED and
     * pushStatusLoaded.
     */
    private void acceptPushTac() {
        pushService.sendTAndCStatus("");
    }

    /** Dispatches each parsed service response (init, config, login status, push TAC) to its handler. */
    @Override
    public void onResponseValid(Object response) {
        super.onResponseValid(response);
        if (response instanceof JSONResponse) {
            JSONResponse jsonResponse = (JSONResponse) response;
            // Service name and group are matched without regard to case. A reply that matches none
            // of the four pairs is ignored here after the base class has seen it.
            if (jsonResponse.getServiceName().equalsIgnoreCase("Base") && jsonResponse.getServiceGroup().equalsIgnoreCase("Init")) {
                try {
                    InitBase101Response deviceResponse = ((InitBase101Response) jsonResponse.getResponse());
                    // A successful init marks the next status check as a first-time launch. The
                    // login-status reply resets this flag to false.
                    prefs.setBoolean("ISFIRSTTIMELAUNCH", true);
                    ServiceRequest.cachedAppId = deviceResponse.getAppID();
                    String appId = ServiceRequest.cachedAppId;
                    String encryptedString = CryptoHelper.encrypt(CryptoHelper.key, appId);
                    // The app id is cached in plain form on ServiceRequest for requests and stored
                    // encrypted in preferences. checkAppVersionCompat and saveCrnToDatabase read
                    // the stored form.
                    prefs.setString(APP_ID_PREF_KEY, encryptedString);
                    if (initRequest != null) {
                        JSONObject initRequestObj = new JSONObject(initRequest);
                        if (initRequestObj.has("") && !"".equals(initRequestObj.getString(""))) {
                            String s = (String) initRequestObj.get("");
                            initRequestObj.put("", CryptoHelper.encrypt(CryptoHelper.key, s));
                            initRequest = initRequestObj.toString();
                        }
                        // The saved request is what checkAppVersionCompat parses later for
                        // software.osVersion.
                        prefs.setString("INIT_REQUEST", initRequest);
                    }
                    String[] files;
                    ArrayList<String> oldFiles = new ArrayList<String>();
                    oldFiles.add("app");
                    oldFiles.add("menu");
                    oldFiles.add("functionalAccess");
                    files = activityContext.fileList();
                    try {
                        // Deletes files whose name before the first dash is app, menu or
                        // functionalAccess. For example, "menu-1.json" splits to "menu" and is
                        // removed, while "settings.json" stays.
                        for (String fileNms : files) {
                            String[] tokens = fileNms.split("-");
                            if (oldFiles.contains(tokens[0]))
                                activityContext.deleteFile(fileNms);
                        }
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }

                    // The config is refreshed after the old files are gone.
                    configService.refreshConfig();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (jsonResponse.getServiceName().equalsIgnoreCase("Base") && jsonResponse.getServiceGroup().equalsIgnoreCase("Config")) {
                try {
                    // Without a versionDetail entry, startup goes straight on to the login-status
                    // step.
                    if (MSFConfig.hasEntry("versionDetail")) {
                        Hashtable<String, Object> config = ((Hashtable<String, Object>) MSFConfig.loadEntry(activityContext, "versionDetail"));
                        boolean mandatory = (Boolean) config.get("mandatory");
                        String updatedVersion = (String) config.get("appVersion");
                        // Only a mandatory update with a different version string opens the update
                        // screen. For example, mandatory=true, appVersion "5.1" and installed
                        // "5.0" open it, while mandatory=false lets startup continue whatever the
                        // versions are.
                        if (mandatory && null != updatedVersion && !updatedVersion.equalsIgnoreCase(getAppVersion())) {
                            startScreen(VersionUpdateScreen.class);
                        }
                        else {
                            proceedToLoginScreen(getPrimaryCrn());
                        }

                    }
                    else {
                        proceedToLoginScreen(getPrimaryCrn());
                    }

                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (jsonResponse.getServiceName().equalsIgnoreCase("CRNStatus") && jsonResponse.getServiceGroup().equalsIgnoreCase("Login")) {
                LoginCRNStatus101Response crntResponse = null;
                List<CRNList> crnListEnc;
                try {
                    crntResponse = (LoginCRNStatus101Response) jsonResponse.getResponse();
                    // Later status checks are no longer treated as first-time launches.
                    prefs.setBoolean("ISFIRSTTIMELAUNCH", false);
                    loginCrnResponse = crntResponse;
                    crnListEnc = crntResponse.getCRNList();

                    // A non-empty primary CRN becomes the analytics customer id and is stored
                    // encrypted under PRIMARY_CRN.
                    if (!crntResponse.getPrimaryCRN().equalsIgnoreCase("")) {
                        primaryCrn = crntResponse.getPrimaryCRN();
                        Localytics.setCustomerId(primaryCrn);
                        String pEnc = CryptoHelper.encrypt(CryptoHelper.key, primaryCrn);

                        prefs.setString("PRIMARY_CRN", pEnc);
                    }

                    // Each entry's details are loaded into the fields that savePrimaryUserDetails
                    // reads. This means they must be set before that call in the same iteration.
                    for (int i = 0; i < crnListEnc.size(); i++) {
                        crnNumbers.add(crntResponse.getCRNList().get(i).getCRN());
                        primaryCrnSelected = CryptoHelper.encrypt(CryptoHelper.key, crntResponse.getCRNList().get(i).getCRN());

                        crnAlias = crntResponse.getCRNList().get(i).getCRNAlias();

                        upiAlias = crntResponse.getCRNList().get(i).getUpiAliase();

                        regKey = CryptoHelper.encrypt(CryptoHelper.key, crntResponse.getCRNList().get(i).getRegkey());
                        maskedCrn = crntResponse.getCRNList().get(i).getMaskedCRN();

                        // A CRN with no stored details gets a new record. For an existing record,
                        // only a missing UPI alias is filled in from the server.
                        if (!LoginRequestManager.hasUserDetails(crntResponse.getCRNList().get(i).getCRN())) {
                            savePrimaryUserDetails();
                        }
                        else {
                            try {
                                if (crntResponse.getCRNList().get(i).getUpiAliase() != null && !"".equals(crntResponse.getCRNList().get(i).getUpiAliase())) {
                                    UserDetails details = LoginRequestManager.loadUserDetails(crntResponse.getCRNList().get(i).getCRN());
                                    if (details.getUpiAliase() == null || "".equals(details.getUpiAliase())) {
                                        if (upiAlias != null && !"".equals(upiAlias)) {
                                            details.setUpiAliase(upiAlias);
                                            LoginRequestManager.saveUserDetails(crntResponse.getCRNList().get(i).getCRN(), details, activityContext);
                                        }
                                    }
                                }
                            }
                            catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                        try {
                            UserDetails details = LoginRequestManager.loadUserDetails(crntResponse.getCRNList().get(i).getCRN());
                            // Corporate fields are backfilled only when no corporate name is
                            // stored yet. An existing value is never overwritten.
                            if (details.getCorpName() == null) {
                                details = LoginRequestManager.loadUserDetails(crntResponse.getCRNList().get(i).getCRN());
                                details.setCorpUser(crntResponse.getCRNList().get(i).getIsCorpUser());
                                details.setCorpName(crntResponse.getCRNList().get(i).getCorpName());
                                LoginRequestManager.saveUserDetails(crntResponse.getCRNList().get(i).getCRN(), details, activityContext);
                            }
                        }
                        catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // The server's CRN limit is saved. Pruning then deletes local files and
                    // database rows for CRNs the server no longer lists.
                    prefs.setInt("CRN_LIMIT", crntResponse.getCRNLimit().intValue());
                    removeStaleCrns();
                    AppCache.getInstance(activityContext).setCRNList(crntResponse.getCRNList());
                    AppCache.getInstance(activityContext).setActiveMenuList(crntResponse.getActiveMenuList());

                    // On the login path, the handler navigates at once if the animation has
                    // already ended. Otherwise the step delay drops to 10 ms so the animation's
                    // onPostExecute navigates soon. For example, 50 remaining steps take about 0.5
                    // s instead of 10 s.
                    if (crntResponse.getProceedToLogin()) {
                        goToLogin = true;
                        proceedToLogin = true;
                        dataReady = true;
                        if (loadTask.getStatus() == AsyncTask.Status.FINISHED)
                            navigateWhenReady();
                        else
                            delayMs = 10;
                    }
                    else {
                        dataReady = true;
                        // On the other path, the plain primary CRN, which may be null, becomes the
                        // selected CRN. Navigation is tried at once without waiting for the
                        // animation.
                        primaryCrnSelected = primaryCrn;
                        goToLogin = true;
                        navigateWhenReady();
                    }
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (jsonResponse.getServiceName().equalsIgnoreCase("PushTAndCStatus") && jsonResponse.getServiceGroup().equalsIgnoreCase("Push")) {
                try {
                    // The server's status is saved. The navigation gate that waits on
                    // pushStatusLoaded can then open.
                    boolean tacAccepted = ((PushPushTAndCStatusResponse) jsonResponse.getResponse()).getSvcReqStatus();

                    PreferenceHelper prefsHelper = new PreferenceHelper(activityContext);
                    prefsHelper.setBoolean("PUSHNF_TAC_STATUS_SAVED", tacAccepted);
                    pushStatusLoaded = true;
                    navigateWhenReady();
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Navigates to the next screen once the login status, the location check and, when required,
     * the push TAC status are all in.
     */
    public void navigateWhenReady() {
        // Several callers reach this point, so whichever of them comes last with every gate set is
        // the one that moves on.
        if (dataReady && locationChecked) {
            if (!prefs.getBoolean("PUSHNF_TAC_STATUS_SAVED")) {
                if (pushStatusLoaded)
                    navigateToNextScreen();
            }
            else {
                navigateToNextScreen();
            }
        }
    }

    /**
     * Deletes the details file, and the image file if one exists, for each stored user whose CRN
     * is not in crnNumbers. It then prunes the database the same way.
     */
    private void removeStaleCrns() {
        if (userStore.listStoredUsers(getApplicationContext()) != null) {
            userCrns = userStore.listStoredUsers(getApplicationContext());
            crnCount = userCrns.length;
        }
        String userDetailFile;
        for (int i = 0; i < crnCount; i++) {
            // crnNumbers holds the server's CRNs, so stored users the server still returns are
            // kept.
            if (!crnNumbers.contains(userCrns[i])) {
                userDetailFile = normalizeKey(userCrns[i]) + "-KMBUSERDETAILS";
                if (LoginRequestManager.hasUserImage(userCrns[i])) {
                    String userImageFile = normalizeKey(userCrns[i]) + "_image";
                    activityContext.deleteFile(userImageFile);
                }
                activityContext.deleteFile(userDetailFile);
            }
        }
        removeStaleDbEntries();
    }

    /**
     * Deletes each Crns row whose decrypted CRN is missing from the server's list.
     */
    private void removeStaleDbEntries() {
        CrnDatabase crnDb = new CrnDatabase(getApplicationContext());
        ArrayList<String> listInDb = loadDbCrnList();
        if (listInDb.size() > 0) {
            for (int i = 0; i < listInDb.size(); i++) {
                if (!crnNumbers.contains(listInDb.get(i))) {
                    crnDb.delete("Crns", CrnTable.CRNS_URI, getApplicationContext(), crnDb.getWritableDatabase(), listInDb.get(i));
                }
            }
        }

    }

    /**
     * Returns the decrypted CRN of every row in the Crns table, or an empty list when the table
     * has no rows.
     */
    private ArrayList<String> loadDbCrnList() {
        ArrayList<String> dbCrnList = new ArrayList<String>();
        CrnDatabase crnDatabase = new CrnDatabase(getApplicationContext());
        SQLiteDatabase db = crnDatabase.getWritableDatabase();
        Cursor cursor = crnDatabase.query("Crns", CrnTable.CRNS_URI, getApplicationContext(), db, new String[] { "crn" }, "", null, null);
        // The count check ensures the first row exists before the do-while reads it.
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {
                String crnValue = CryptoHelper.decrypt(CryptoHelper.key, cursor.getString(0));
                dbCrnList.add(crnValue);
                cursor.moveToNext();
            }
            while (!cursor.isAfterLast());
        }
        return dbCrnList;
    }

    /**
     * Stops location updates, then picks the next screen. With no selected CRN or an empty CRN
     * list it picks the old login screen. When the reply allows login, it picks the new screen if
     * users are stored and the old one if not. Otherwise it picks the old screen with the
     * goToLogin extra.
     */
    private void navigateToNextScreen() {
        locationManager.removeUpdates(locationListener);

        if (userStore.listStoredUsers(getApplicationContext()) != null) {
            crnCount = userStore.listStoredUsers(getApplicationContext()).length;
        }
        // loginCrnResponse is not null here, because navigation is gated on dataReady, which is
        // set only after that field.
        if (primaryCrnSelected == null || loginCrnResponse.getCRNList().size() == 0) {
            Intent signup = new Intent(this, OldLoginscreen.class);
            if (isTaskRoot()) {
                signup.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(signup);
                finish();
            }

        }
        else {
            if (proceedToLogin) {
                Intent intent = null;
                if (crnCount > 0) {
                    intent = new Intent(this, NewLoginScreen.class);
                }
                else {
                    intent = new Intent(this, OldLoginscreen.class);
                }
                // The screen is started only when this activity is the task root. SINGLE_TOP with
                // CLEAR_TOP reuses an existing instance and clears activities above it.
                if (isTaskRoot()) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                }
            }
            else {
                Intent signup = new Intent(this, OldLoginscreen.class);
                signup.putExtra("", goToLogin);
                if (isTaskRoot()) {
                    signup.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(signup);
                    finish();
                }
            }
        }
    }

    /**
     * Back always goes to confirmExit and is reported as handled. Other keys return false without
     * reaching the base class.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            confirmExit();
            handled = true;
        }
        return handled;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result codes are checked before the request code. A return with result 34 or 40 takes
        // those branches whatever request it answers.
        if (resultCode == 34) {
            finish();
            if (Build.VERSION.SDK_INT >= 16) {
                this.finishAffinity();
            }

        }
        else if (resultCode == 40) {
            proceedToLoginScreen(getPrimaryCrn());
        }
        else if (requestCode == 126) {
            // Coming back from the location settings screen (request 126) counts as a location
            // answer either way. With location on, navigation is tried only if the animation has
            // ended, because otherwise its onPostExecute does it.
            if (isLocationEnabled()) {
                locationChecked = true;
                locationListener.requestLocation();
                if (loadTask.getStatus() == AsyncTask.Status.FINISHED)
                    navigateWhenReady();
            }
            else {
                locationChecked = true;
                navigateWhenReady();
            }
        }
        else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Builds a details record from the fields set for the current login-status entry, unless one
     * is already stored under the decrypted CRN. The record keeps the encrypted CRN and
     * registration key.
     */
    public void savePrimaryUserDetails() {
        if (!LoginRequestManager.hasUserDetails(CryptoHelper.decrypt(CryptoHelper.key, primaryCrnSelected))) {
            UserDetails details = new UserDetails();
            details.setCrn((primaryCrnSelected));
            details.setRegKey(regKey);
            details.setCrnName(crnAlias);
            details.setUpiAliase(upiAlias);
            details.setMaskedCRN(maskedCrn);
            // The global welcome flags are moved onto this new record and then removed, so only
            // the first record created after they were set inherits them.
            if (prefs.getBoolean("WELCOME_MK_SHOWN")) {
                details.setWelcomeShown(true);
                details.setProfilePicShown(true);
                details.setCustomiseScreenShown(true);
                prefs.remove("CUSTOMIZE_MK_SHOWN");
                prefs.remove("WELCOME_MK_SHOWN");
            }
            // The type label is primary or secondary, depending on whether the record's CRN equals
            // getPrimaryCrn().
            if (details.getCrn().equalsIgnoreCase(getPrimaryCrn())) {
                details.setCrnType("(" + getLabel("MCRN_PRIMARY_LBL") + ")");
                details.setPrimary(true);
            }
            else {
                details.setCrnType("(" + getLabel("MCRN_SECONDARY_LBL") + ")");
                details.setPrimary(false);
            }
            try {
                // The record is saved under the decrypted CRN, which is the same key the existence
                // check above uses.
                LoginRequestManager.saveUserDetails(CryptoHelper.decrypt(CryptoHelper.key, primaryCrnSelected), details, getApplicationContext());
            }
            catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /** Returns true when the device location mode is not off. */
    private boolean isLocationEnabled() {
        boolean gpsEnabled = false;
        int ret_val = 0;
        try {
            // LOCATION_MODE is 0 when location is off. If reading the setting throws, the value
            // stays 0 and location is reported as off.
            ret_val = android.provider.Settings.Secure.getInt(getContentResolver(), android.provider.Settings.Secure.LOCATION_MODE);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        if (ret_val != 0)
            gpsEnabled = true;
        return gpsEnabled;
    }

    /**
     * Sets locationChecked without prompting when the user has opted out or is within the "later"
     * interval. At the fifth counted launch it resets the counter and checks again. Location that
     * is already on gets a one-time update request, and location that is off gets the dialog.
     */
    public void checkLocationFlow() {
        if (prefs.hasKey(GPS_OPT_OUT_KEY) && prefs.getBoolean(GPS_OPT_OUT_KEY)) {
            locationChecked = true;
            return;
        }
        // A count equal to the interval ends the quiet period, so the key is removed and the
        // prompt logic runs. Any count below it skips the prompt.
        if (prefs.hasKey(GPS_LAUNCH_COUNT_KEY) && prefs.getLong(GPS_LAUNCH_COUNT_KEY) == GPS_PROMPT_INTERVAL) {
            prefs.remove(GPS_LAUNCH_COUNT_KEY);
        }
        else if (prefs.hasKey(GPS_LAUNCH_COUNT_KEY) && prefs.getLong(GPS_LAUNCH_COUNT_KEY) < GPS_PROMPT_INTERVAL) {
            locationChecked = true;
            return;
        }
        if (isLocationEnabled()) {
            locationChecked = true;
            locationListener.requestLocation();
        }
        else {
            showLocationDialog();
        }
    }

    /**
     * Shows a non-cancelable dialog with three choices. Each choice ends with locationChecked set,
     * either here or in onActivityResult for request 126. The returned value is always false.
     */
    private boolean showLocationDialog() {
        Dialog dialog = new Dialog(activityContext);
        final AlertDialog.Builder builder = new AlertDialog.Builder(activityContext);
        builder.setMessage(getLabel("LOC_TAGGING_ENABLE_LOCATION_MSG")).setTitle(getLabel("DIALOG_HEADER")).setCancelable(false).setPositiveButton(getLabel("KMB_OK"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {

                final Intent intent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivityForResult(intent, 126);
            }
        }).setNeutralButton(LabelResolver.resolveLabel(activityContext, "AR_DIALOG_NEUTRAL_BTN_LBL"), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Storing 0 starts the launch counter that startSplashFlow increments, so the
                // prompt comes back after GPS_PROMPT_INTERVAL launches.
                prefs.setLong(GPS_LAUNCH_COUNT_KEY, 0L);
                locationChecked = true;
                navigateWhenReady();
            }
        }).setNegativeButton("Never", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                locationChecked = true;
                // Saves the opt-out so later launches skip the location prompt.
                prefs.setBoolean(GPS_OPT_OUT_KEY, true);
                dialog.dismiss();
                navigateWhenReady();
            }
        });
        AlertDialog alert1 = builder.create();
        alert1.show();
        return false;
    }

    /** Requests a single location fix (preferring the network provider) for location tagging during the splash. */
    class LocationUpdateListener implements LocationListener {
        Context context;

        LocationUpdateListener(Context context) {
            this.context = context;
        }

        /**
         * Registers for updates with no minimum time or distance, using the network provider if it
         * is enabled and GPS otherwise.
         */
        public void requestLocation() {
            if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, this);
            }
            else {
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, this);
            }
        }

        @Override
        public void onLocationChanged(Location location) {
            try {
                if (location != null) {
                    // The first reading's latitude and longitude go into KmbBaseActivity's static
                    // fields, and savedFlag marks them as set. A null location skips this but
                    // still tries navigation.
                    KmbBaseActivity.savedAmount = location.getLatitude();
                    KmbBaseActivity.savedLimit = location.getLongitude();
                    KmbBaseActivity.savedFlag = true;
                }
                navigateWhenReady();

                // Unregisters after the first callback, so only one reading is taken. Any
                // exception in this callback is swallowed.
                locationManager.removeUpdates(this);
            }
            catch (Exception e) {

            }
        }

        @Override
        public void onProviderDisabled(String provider) {

        }

        @Override
        public void onProviderEnabled(String provider) {

        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }
    }

    /** Steps the splash progress bar up to its maximum, then navigates on if the login status is already in. */
    private class SplashTask extends AsyncTask<Void, Integer, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            // Runs max + 1 steps from 0 to max inclusive, sleeping delayMs before each one. For
            // example, a maximum of 100 at 200 ms takes about 20 s, and after delayMs drops to 10
            // the remaining steps go by quickly.
            int max = progressBar.getMax();
            for (int i = 0; i <= max; i++) {
                try {
                    Thread.sleep(delayMs);
                } catch (InterruptedException e) {
                    // ignore
                }
                publishProgress(Integer.valueOf(i));
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            progressBar.setProgress(values[0].intValue());
        }

        /**
         * Navigates only when the login-status data has arrived. Otherwise that reply's handler
         * navigates later.
         */
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            if (dataReady)
                navigateWhenReady();
        }
    }

}
