package com.brivibex.testsupport;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedMessageQueue;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import bankserver.Bank;
import bankserver.BankServer;
import bankserver.LoginServices;

import com.brivibex.data.DataCache;
import com.brivibex.kbank.mobile.R;
import com.brivibex.kmb.app.AppCache;
import com.brivibex.kmb.app.KmbBaseActivity;
import com.brivibex.kmb.app.LabelResolver;
import com.brivibex.kmb.crypto.CryptoHelper;
import com.brivibex.kmb.login.AccountDetails;
import com.brivibex.kmb.login.LoginRequestManager;
import com.brivibex.kmb.mobile.init.NewSplashScreen;
import com.brivibex.kmb.mobile.init.TermsAndConditionScreen;
import com.brivibex.kmb.mobile.login.NewActivationScreen;
import com.brivibex.kmb.mobile.login.OldLoginscreen;
import com.brivibex.kmb.mobile.menu.MenuTabScreen;
import com.brivibex.kmb.mobile.mykotak.CustomiseMyKotakScreen;
import com.brivibex.kmb.mobile.mykotak.ProfilePictureScreen;
import com.brivibex.kmb.mobile.mykotak.WelcomeScreen;
import com.brivibex.network.HttpExecutor;
import com.brivibex.util.prefs.PreferenceHelper;
import com.brivibex.util.alarm.AlarmScheduler;

/**
 * Runs the app under Robolectric against the bank stand-in: starts the stand-in once per JVM and
 * re-seeds it, lets the main looper and the app's background requests run, and follows the
 * screens that the app starts.
 */
public final class TestApp {

    private static BankServer server;
    /** The screens that the helpers brought up in this test. */
    private static final List<Activity> shown = new ArrayList<Activity>();

    private TestApp() {
    }

    /**
     * The bank stand-in on 127.0.0.1:8089 with freshly seeded state, and the app as in a new process: the statics
     * that it keeps for the process's life (the cached CRNs, the session cookie, the caches) are dropped, and so are
     * the replies to the requests that the last test left out, once they have ended.
     */
    public static BankServer server() throws Exception {
        dropLateReplies();
        KmbBaseActivity.cachedCrn = "";
        KmbBaseActivity.cachedPrimaryCrn = "";
        LoginRequestManager.primaryCrn = "";
        shown.clear();
        for (Class<?> type : new Class<?>[] {AccountDetails.class, AppCache.class, DataCache.class, HttpExecutor.class, AlarmScheduler.class}) {
            Field field = type.getDeclaredField(type == HttpExecutor.class ? "cookie" : "instance");
            field.setAccessible(true);
            field.set(null, null);
        }
        if (server == null) {
            server = BankServer.start(BankServer.PORT);
        } else {
            server.reset();
        }
        return server;
    }

    /** Whether a request to the bank is out: a thread runs the app's request task (DataManager's) or the SDK's (RequestManager's). */
    public static boolean requestsOut() {
        for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
            String frames = Arrays.toString(stack);
            if (frames.contains("DataManager$RequestTask") || frames.contains("apptoapp.data.RequestManager")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Waits for the requests that the last test left out to end (none out three times in a row), so that none reaches
     * the bank after it is re-seeded, then drops their replies, which wait on the main looper: a new process never
     * gets them, and they would land in this test.
     */
    private static void dropLateReplies() throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        for (int calm = 0; calm < 3; calm = requestsOut() ? 0 : calm + 1) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("Timed out waiting for the last test's requests");
            }
            Thread.sleep(10);
        }
        ((ShadowPausedMessageQueue) Shadow.extract(Looper.getMainLooper().getQueue())).reset();
    }

    public static void stopServer() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, at most 20 seconds. */
    public static void waitFor(String what, Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            idle();
            try {
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
                Thread.sleep(20);
            } catch (Exception e) {
                throw new AssertionError(what, e);
            }
        }
        throw new AssertionError("Timed out waiting for " + what);
    }

    /** Waits for the next screen that the app starts and creates it as Android would. */
    public static <T extends Activity> T next(Class<T> expected) {
        T activity = Robolectric.buildActivity(expected, started("a started " + expected.getSimpleName(), expected.getName())).setup().get();
        shown.add(activity);
        idle();
        return activity;
    }

    /**
     * A start that brings up again a screen that is showing, with its own intent and FLAG_ACTIVITY_SINGLE_TOP, as
     * NewSplashScreen's second navigation (SplashTask.onPostExecute) does: a device builds no second screen for it.
     */
    private static boolean repeat(Intent intent) {
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) == 0) {
            return false;
        }
        for (Activity screen : shown) {
            if (!screen.isFinishing() && screen.getIntent().toUri(0).equals(intent.toUri(0))) {
                return true;
            }
        }
        return false;
    }

    /** The dialog now showing, after waiting for one. */
    public static Dialog dialog() {
        waitFor("a dialog", new Callable<Boolean>() {
            public Boolean call() {
                Dialog d = ShadowDialog.getLatestDialog();
                return d != null && d.isShowing();
            }
        });
        return ShadowDialog.getLatestDialog();
    }

    /** The alert dialog now showing (not a progress dialog), after waiting for one. */
    public static AlertDialog alertDialog() {
        waitFor("an alert dialog", new Callable<Boolean>() {
            public Boolean call() {
                AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
                return d != null && d.isShowing();
            }
        });
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** The message of the alert dialog now showing. */
    public static String alertMessage() {
        AlertDialog d = alertDialog();
        return String.valueOf(shadowOf(d).getMessage());
    }

    /** Presses a button of the alert dialog now showing and closes it. */
    public static void pressDialogButton(int which) {
        AlertDialog d = alertDialog();
        d.getButton(which).performClick();
        ShadowAlertDialog.reset();
        idle();
    }

    public static void type(Activity activity, int viewId, String text) {
        TextView view = (TextView) activity.findViewById(viewId);
        assertNotNull("view " + viewId, view);
        view.setText(text);
        idle();
    }

    public static void click(Activity activity, int viewId) {
        View view = activity.findViewById(viewId);
        assertNotNull("view " + viewId, view);
        assertTrue(view.performClick());
        idle();
    }

    /**
     * Logs in as a returning customer from the launcher: the push terms, the CRN on the add-CRN screen, its MPIN,
     * then the intro screens that the app shows, to the menu with key MK. The test starts the stand-in with
     * server() first; the CRN counts as activated on this install (the bank's record of it), as for a customer
     * who activated it before.
     */
    public static MenuTabScreen login(String crn, String mpin) {
        return login(start(), crn, mpin);
    }

    /** Logs in on an add-CRN screen that the app opened, as login(crn, mpin) does from the launcher. */
    public static MenuTabScreen login(OldLoginscreen login, String crn, String mpin) {
        addCrn(login, crn);
        type(login, R.id.LG_MPIN_TEXTBOX1, mpin);
        return toMenu(login);
    }

    /** Follows the intro screens that a log in on this screen starts, to the menu with key MK. */
    private static MenuTabScreen toMenu(Activity login) {
        while (true) {
            Intent intent = nextStarted();
            String name = intent.getComponent().getClassName();
            if (name.equals(MenuTabScreen.class.getName())) {
                return Robolectric.buildActivity(MenuTabScreen.class, intent).setup().get();
            }
            Activity intro = Robolectric.buildActivity(classOf(name), intent).setup().get();
            idle();
            if (intro instanceof WelcomeScreen) {
                click(intro, R.id.MK_WELCOME_SCREEN_SKIP_BTN);
            } else if (intro instanceof ProfilePictureScreen) {
                click(intro, R.id.skipProfilePicBtn);
            } else if (intro instanceof CustomiseMyKotakScreen) {
                click(intro, R.id.MK_CUSTOMISE_MK_DONE_BTN);
            } else {
                throw new AssertionError("unexpected screen after log in: " + name);
            }
            shadowOf(login).receiveResult(intent, shadowOf(intro).getResultCode(), shadowOf(intro).getResultIntent());
            idle();
        }
    }

    /**
     * From the launcher to the MPIN field of the add-CRN screen: the push terms, the CRN and Login/ValidateCRN.
     * The CRN counts as activated on this install (the bank's record of it), as for a returning customer.
     */
    public static OldLoginscreen addCrn(String crn) {
        return addCrn(start(), crn);
    }

    private static OldLoginscreen addCrn(OldLoginscreen login, String crn) {
        Bank.Device install = install();
        if (!install.crns.contains(crn)) {
            install.crns.add(crn);
        }
        return enterCrn(login, crn);
    }

    /** The CRN on the add-CRN screen and Login/ValidateCRN, to its MPIN field. */
    private static OldLoginscreen enterCrn(OldLoginscreen login, String crn) {
        type(login, R.id.LG_CRN_TEXTBOX, crn);
        click(login, R.id.LG_LOGIN_BUTTON);
        waitFor("the MPIN field", () -> login.findViewById(R.id.LG_MPIN_TEXTBOX1).getVisibility() == View.VISIBLE);
        return login;
    }

    /**
     * From the launcher, a CRN that this install has not activated: its MPIN opens the activation, the bank's
     * activation code, the terms of a first log in, then the intro screens, to the menu. The app stores the CRN's row
     * for the app-to-app SDK on the way.
     */
    public static MenuTabScreen activate(String crn, String mpin) {
        return finishActivation(toActivation(start(), crn, mpin), crn);
    }

    /** The bank's activation code on the activation screen, the terms of a first log in, then the intro screens, to the menu. */
    public static MenuTabScreen finishActivation(NewActivationScreen activation, String crn) {
        enterCode(activation, activationCode(crn));
        pressDialogButton(DialogInterface.BUTTON_NEUTRAL);
        TermsAndConditionScreen terms = next(TermsAndConditionScreen.class);
        ((android.widget.CheckBox) terms.findViewById(R.id.termsConditionCheckbox)).setChecked(true);
        click(terms, R.id.TERMS_AND_COND_AGREE_BTN);
        shadowOf(activation).receiveResult(terms.getIntent(), shadowOf(terms).getResultCode(), null);
        return toMenu(activation);
    }

    /** The CRN and its MPIN on the add-CRN screen, for a CRN that this install has not activated. */
    public static NewActivationScreen toActivation(OldLoginscreen login, String crn, String mpin) {
        type(enterCrn(login, crn), R.id.LG_MPIN_TEXTBOX1, mpin);
        return next(NewActivationScreen.class);
    }

    /** The activation code that the bank sent for the CRN on this install. */
    public static String activationCode(String crn) {
        return server.bank.part(LoginServices.State.class).activationCodes.get(install().appId + "|" + crn);
    }

    /** Types a six-digit activation code into the activation screen's boxes; the last digit submits it. */
    public static void enterCode(NewActivationScreen activation, String code) {
        int[] boxes = {R.id.otpEditText1, R.id.otpEditText2, R.id.otpEditText3, R.id.otpEditText4, R.id.otpEditText5, R.id.otpEditText6};
        for (int i = 0; i < boxes.length; i++) {
            type(activation, boxes[i], code.substring(i, i + 1));
        }
    }

    /** From the launcher, the push terms accepted, to the add-CRN screen of a new install. */
    public static OldLoginscreen start() {
        Robolectric.buildActivity(NewSplashScreen.class).setup();
        String terms = LabelResolver.resolveLabel(RuntimeEnvironment.getApplication(), "PUSHNF_TAC_CONTENT");
        AlertDialog[] shown = new AlertDialog[1];
        // The terms dialog of this start; a dialog that an earlier test's late reply opened is passed over.
        waitFor("push terms", () -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d instanceof AlertDialog && d.isShowing() && terms.equals(String.valueOf(shadowOf((AlertDialog) d).getMessage()))) {
                    shown[0] = (AlertDialog) d;
                }
            }
            return shown[0] != null && install() != null;
        });
        shown[0].getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        ShadowAlertDialog.reset();
        idle();
        return next(OldLoginscreen.class);
    }

    /** The stand-in's record of this app's install: the one with the app id that the app stored from Init/Base. */
    public static Bank.Device install() {
        String appId = CryptoHelper.decrypt(CryptoHelper.key, new PreferenceHelper(RuntimeEnvironment.getApplication()).getString("appid"));
        return appId == null || appId.length() == 0 ? null : server.bank.device(appId);
    }

    /** The page that the stand-in serves to a WebView's load: a GET of the URL, or with post data a POST of it. */
    public static String fetchPage(String url, byte[] postData) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            if (postData != null) {
                c.setDoOutput(true);
                c.getOutputStream().write(postData);
            }
            try (InputStream in = c.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            throw new AssertionError(url, e);
        }
    }

    /** The argument of the page's n-th call of the bridge's method, a string or JSON.stringify's object, as the WebView hands it on. */
    public static String bridgeCall(String html, String method, int n) {
        Matcher m = Pattern.compile("Android\\." + method + "\\((?:'(.*?)'|JSON\\.stringify\\((.*?)\\))\\)").matcher(html);
        for (int i = 0; i <= n; i++) {
            assertTrue(html, m.find());
        }
        try {
            return m.group(1) != null ? m.group(1) : new JSONObject(m.group(2)).toString();
        } catch (JSONException e) {
            throw new AssertionError(m.group(2), e);
        }
    }

    /** The next screen that the app starts. */
    public static Intent nextStarted() {
        return started("a started screen", null);
    }

    /** Waits for the next start of a screen of the named class (any class: null); other starts and repeats are passed over. */
    private static Intent started(String what, String className) {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        Intent[] started = new Intent[1];
        waitFor(what, () -> {
            Intent intent;
            while ((intent = app.getNextStartedActivity()) != null) {
                if (intent.getComponent() != null && (className == null || className.equals(intent.getComponent().getClassName()))
                        && !repeat(intent)) {
                    started[0] = intent;
                    return true;
                }
            }
            return false;
        });
        return started[0];
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(String name) {
        try {
            return (Class<? extends Activity>) Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(name, e);
        }
    }
}
