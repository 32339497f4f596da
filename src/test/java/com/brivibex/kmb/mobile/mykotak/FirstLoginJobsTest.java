package com.brivibex.kmb.mobile.mykotak;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.TextView;

import com.brivibex.kbank.mobile.R;
import com.brivibex.kmb.mobile.login.OldLoginscreen;
import com.brivibex.kmb.mobile.menu.MenuTabScreen;
import com.brivibex.testsupport.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import bankserver.BankServer;
import bankserver.MenuServices;

/** The first log in on an install: the intro screens, and a key asked for before logging in. */
@RunWith(RobolectricTestRunner.class)
public class FirstLoginJobsTest {

    /** Creates the next screen that the login screen starts, as Android would. */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T intro(Intent intent, Class<T> expected) {
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        T screen = Robolectric.buildActivity(expected, intent).setup().get();
        TestApp.idle();
        return screen;
    }

    /** Hands a closed intro screen's result back to the login screen. */
    private static void back(Activity login, Intent intent, Activity intro) {
        shadowOf(login).receiveResult(intent, shadowOf(intro).getResultCode(), shadowOf(intro).getResultIntent());
        TestApp.idle();
    }

    /** First log in: welcome, profile picture with the customer's name, then the tiles chosen are saved at the bank. */
    @Test
    public void firstLoginSetsUpMyKotak() throws Exception {
        BankServer server = TestApp.server();
        OldLoginscreen login = TestApp.addCrn("123456789");
        TestApp.type(login, R.id.LG_MPIN_TEXTBOX1, "123456");

        Intent started = TestApp.nextStarted();
        WelcomeScreen welcome = intro(started, WelcomeScreen.class);
        assertEquals("Skip", ((TextView) welcome.findViewById(R.id.MK_WELCOME_SCREEN_SKIP_BTN)).getText().toString());
        TestApp.click(welcome, R.id.MK_WELCOME_SCREEN_SKIP_BTN);
        back(login, started, welcome);

        started = TestApp.nextStarted();
        ProfilePictureScreen picture = intro(started, ProfilePictureScreen.class);
        assertEquals("Asha", ((TextView) picture.findViewById(R.id.crnValue)).getText().toString());
        TestApp.click(picture, R.id.skipProfilePicBtn);
        back(login, started, picture);

        started = TestApp.nextStarted();
        CustomiseMyKotakScreen customise = intro(started, CustomiseMyKotakScreen.class);
        ViewPager pager = (ViewPager) customise.findViewById(R.id.pager);
        TestApp.waitFor("the tiles", () -> pager.getChildCount() > 0);
        // Market data, not one of a new customer's tiles, is the fifth of the second page: pick it.
        GridView second = (GridView) pager.findViewWithTag(6);
        second.performItemClick(second.getChildAt(4), 4, 4);
        assertEquals("Selected : 9", ((TextView) customise.findViewById(R.id.selectedCountTxt)).getText().toString());
        TestApp.click(customise, R.id.MK_CUSTOMISE_MK_DONE_BTN);
        back(login, started, customise);

        started = TestApp.nextStarted();
        intro(started, MenuTabScreen.class);
        TestApp.waitFor("the saved tiles", () -> server.bank.part(MenuServices.State.class).savedTiles("123456789").contains("MKTDATA"));
    }

    /** Mistake: a key opened as a guest leads to the login screen, which hands the key on to the menu after log in. */
    @Test
    public void keyOpenedLoggedOutLeadsToLogIn() throws Exception {
        TestApp.server();
        TestApp.click(TestApp.start(), R.id.LG_SKIP_BTN);
        MenuTabScreen guest = TestApp.next(MenuTabScreen.class);
        guest.navigateToMenu2("ACCOVR", null);
        OldLoginscreen login = TestApp.next(OldLoginscreen.class);
        assertEquals("ACCOVR", login.getIntent().getStringExtra("NAVIGATE_SCREEN_KEY"));
        MenuTabScreen menu = TestApp.login(login, "123456789", "123456");
        assertEquals("ACCOVR", menu.getIntent().getStringExtra("NAVIGATE_SCREEN_KEY"));
    }
}
