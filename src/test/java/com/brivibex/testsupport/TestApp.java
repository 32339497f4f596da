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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import bankserver.Bank;
import bankserver.BankServer;

import com.brivibex.kbank.mobile.R;
import com.brivibex.kmb.mobile.init.NewSplashScreen;
import com.brivibex.kmb.mobile.login.OldLoginscreen;
import com.brivibex.kmb.mobile.menu.MenuTabScreen;
import com.brivibex.kmb.mobile.mykotak.CustomiseMyKotakScreen;
import com.brivibex.kmb.mobile.mykotak.ProfilePictureScreen;
import com.brivibex.kmb.mobile.mykotak.WelcomeScreen;

/**
 * Runs the app under Robolectric against the bank stand-in: starts the stand-in once per JVM and
 * re-seeds it, lets the main looper and the app's background requests run, and follows the
 * screens that the app starts.
 */
public final class TestApp {

    private static BankServer server;

    private TestApp() {
    }

    /** The bank stand-in on 127.0.0.1:8089 with freshly seeded state. */
    public static BankServer server() throws Exception {
        if (server == null) {
            server = BankServer.start(BankServer.PORT);
        } else {
            server.reset();
        }
        return server;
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
        final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        final Intent[] started = new Intent[1];
        waitFor("a started " + expected.getSimpleName(), new Callable<Boolean>() {
            public Boolean call() {
                Intent intent;
                while ((intent = app.getNextStartedActivity()) != null) {
                    if (intent.getComponent() != null && expected.getName().equals(intent.getComponent().getClassName())) {
                        started[0] = intent;
                        return true;
                    }
                }
                return false;
            }
        });
        T activity = Robolectric.buildActivity(expected, started[0]).setup().get();
        idle();
        return activity;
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

    /** The message of the alert dialog now showing. */
    public static String alertMessage() {
        AlertDialog d = (AlertDialog) dialog();
        return String.valueOf(shadowOf(d).getMessage());
    }

    /** Presses a button of the alert dialog now showing and closes it. */
    public static void pressDialogButton(int which) {
        AlertDialog d = (AlertDialog) dialog();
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
        Robolectric.buildActivity(NewSplashScreen.class).setup();
        waitFor("push terms", () -> alertMessage().length() > 0 && server.bank.devices.size() == 1);
        Bank.Device install = server.bank.devices.values().iterator().next();
        if (!install.crns.contains(crn)) {
            install.crns.add(crn);
        }
        pressDialogButton(DialogInterface.BUTTON_NEUTRAL);
        OldLoginscreen login = next(OldLoginscreen.class);
        type(login, R.id.LG_CRN_TEXTBOX, crn);
        click(login, R.id.LG_LOGIN_BUTTON);
        waitFor("the MPIN field", () -> login.findViewById(R.id.LG_MPIN_TEXTBOX1).getVisibility() == View.VISIBLE);
        type(login, R.id.LG_MPIN_TEXTBOX1, mpin);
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

    /** The next screen that the app starts. */
    public static Intent nextStarted() {
        final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        final Intent[] started = new Intent[1];
        waitFor("a started screen", () -> {
            Intent intent;
            while ((intent = app.getNextStartedActivity()) != null) {
                if (intent.getComponent() != null) {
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
