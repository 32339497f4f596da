package com.brivibex.kmb.mobile.init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;

import com.brivibex.kbank.mobile.R;
import com.brivibex.kmb.crypto.CryptoHelper;
import com.brivibex.kmb.mobile.login.OldLoginscreen;
import com.brivibex.testsupport.TestApp;
import com.brivibex.util.prefs.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import bankserver.BankServer;

@RunWith(RobolectricTestRunner.class)
public class NewSplashScreenTest {

    /** Launcher to the add-CRN screen: Init/Base, Config/Base, push terms and CRN status, all against the stand-in. */
    @Test
    public void startsAgainstTheBankAndOpensTheAddCrnScreen() throws Exception {
        BankServer server = TestApp.server();
        Robolectric.buildActivity(NewSplashScreen.class).setup();
        // The push terms come after the config; the user accepts them.
        TestApp.waitFor("push terms", () -> TestApp.alertMessage().length() > 0 && TestApp.install() != null);
        TestApp.pressDialogButton(DialogInterface.BUTTON_NEUTRAL);

        TestApp.next(OldLoginscreen.class);
        PreferenceHelper prefs = new PreferenceHelper(RuntimeEnvironment.getApplication());
        assertTrue("the app id from Init/Base is stored", prefs.getString("appid").length() > 0);
        assertTrue("the push terms were saved", prefs.getBoolean("PUSHNF_TAC_STATUS_SAVED"));
        assertTrue("the server's config was stored", java.util.Arrays.toString(RuntimeEnvironment.getApplication().fileList()).contains("menu-"));
    }

    /**
     * Version 4.0.5 on a registered install whose Android has since moved from 9 to this one (15) starts as usual:
     * the check compares whole major versions, so 15 counts as newer than 9.
     */
    @Test
    public void upgradedAndroidStartsWithoutReRegistering() throws Exception {
        TestApp.server();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "4.0.5";
        PreferenceHelper prefs = new PreferenceHelper(app);
        prefs.setString("appid", CryptoHelper.encrypt(CryptoHelper.key, "APP1"));
        prefs.setString("INIT_REQUEST", "{\"software\":{\"osVersion\":\"9\"}}");
        assertNotNull(TestApp.start());
    }

    /** With the bank unreachable the splash shows the app's own connection message. */
    @Test
    public void showsTheConnectionErrorWhenTheBankIsDown() throws Exception {
        TestApp.stopServer();
        Robolectric.buildActivity(NewSplashScreen.class).setup();
        String expected = RuntimeEnvironment.getApplication().getString(R.string.MSF_ERROR_CONNECT);
        TestApp.waitFor("the connection error", () -> expected.equals(TestApp.alertMessage()));
        assertEquals(expected, TestApp.alertMessage());
    }
}
