package com.brivibex.testsupport;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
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

import bankserver.BankServer;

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
}
