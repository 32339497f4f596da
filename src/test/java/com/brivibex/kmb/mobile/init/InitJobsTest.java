/*
 * Robolectric tests that run the app's start-up jobs against the bank server returned by
 * TestApp.server(): an optional and a mandatory version update, the demo video and the rating
 * prompt. Each test first prepares the server or the stored preferences, then reaches a screen by
 * login, the launcher or the add-CRN screen. It takes each newly started activity with
 * TestApp.next. State set through bank.part or the preferences has to be in place before the app
 * starts, because the app reads it at launch.
 */
package com.brivibex.kmb.mobile.init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import com.brivibex.kbank.mobile.R;
import com.brivibex.kmb.mobile.login.OldLoginscreen;
import com.brivibex.kmb.mobile.login.VideoDemoScreen;
import com.brivibex.kmb.mobile.menu.MenuTabScreen;
import com.brivibex.kmb.parser.MSFConfig;
import com.brivibex.testsupport.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class InitJobsTest {

    /** The config's optional release shows the update icon on MyKotak, which opens VersionUpdateScreen with Skip. */
    @Test
    public void offersTheOptionalUpdate() throws Exception {
        // The server is started with its default config before login, because the update icon
        // depends on what that config serves.
        TestApp.server();
        MenuTabScreen menu = TestApp.login("123456789", "123456");
        TestApp.click(menu, R.id.updateDownloadImg);
        VersionUpdateScreen update = TestApp.next(VersionUpdateScreen.class);
        // Only the ending is compared, so any prefix on the label doesn't matter; the leading
        // space keeps a version like 11.0 from matching " 1.0".
        assertTrue(((TextView) update.findViewById(R.id.VERSION_UPDATE_NEW_VERSION_LBL)).getText().toString().endsWith(" 1.0"));
        assertEquals(View.VISIBLE, update.findViewById(R.id.VERSION_UPDATE_SKIP_BTN).getVisibility());
    }

    /** A newer mandatory release in the config sends the launcher to VersionUpdateScreen without Skip. */
    @Test
    public void forcesTheMandatoryUpdate() throws Exception {
        // The config state is changed before any activity exists, so the splash's first config
        // request already sees the mandatory 2.0 release.
        bankserver.ConfigServices.State release = TestApp.server().bank.part(bankserver.ConfigServices.State.class);
        release.appVersion = "2.0";
        release.mandatory = true;
        // setup() takes the splash through create, start and resume, where it fetches the config
        // and redirects.
        org.robolectric.Robolectric.buildActivity(NewSplashScreen.class).setup();
        VersionUpdateScreen update = TestApp.next(VersionUpdateScreen.class);
        assertTrue(((TextView) update.findViewById(R.id.VERSION_UPDATE_NEW_VERSION_LBL)).getText().toString().endsWith(" 2.0"));
        // GONE rather than INVISIBLE, so the Skip button takes up no space when the update can't
        // be skipped.
        assertEquals(View.GONE, update.findViewById(R.id.VERSION_UPDATE_SKIP_BTN).getVisibility());
    }

    /** The demo from the add-CRN screen plays the config's video, an MP4 from the bank; its loading dialog stays until the video is prepared. */
    @Test
    public void playsTheDemo() throws Exception {
        TestApp.server();
        OldLoginscreen screen = TestApp.start();
        TestApp.click(screen, R.id.videoDemo);
        VideoDemoScreen demo = TestApp.next(VideoDemoScreen.class);
        VideoView video = (VideoView) demo.findViewById(R.id.video_view);
        // The URI given to the VideoView must equal the VIEW_DEMO value, read through the same
        // MSFConfig lookup the app uses.
        assertEquals(MSFConfig.getConfigValue(demo, "VIEW_DEMO"), shadowOf(video).getVideoURIString());
        // The URI is really opened, so the test fails if nothing is served at that address.
        java.net.URLConnection served = new java.net.URL(shadowOf(video).getVideoURIString()).openConnection();
        assertEquals("video/mp4", served.getContentType());
        // Bytes 4 to 7 of an MP4 file hold the 'ftyp' box type of the ISO base media format, so
        // this checks the body as well as the content type.
        assertEquals("ftyp", new String(served.getInputStream().readAllBytes(), 4, 4, "US-ASCII"));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The shadow never prepares media by itself, so the test fires the prepared callback by
        // hand, passing null as the MediaPlayer.
        shadowOf(video).getOnPreparedListener().onPrepared(null);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());
    }

    /** The rating prompt (the seventh start, five days on): Rate opens RateUs, whose three stars and comment go to AppRater/RateMyApp. */
    @Test
    public void ratesTheAppFromThePrompt() throws Exception {
        bankserver.BankServer server = TestApp.server();
        // The launch count and the first-launch date are written straight into the preferences
        // that the rating prompt reads.
        com.brivibex.util.prefs.PreferenceHelper prefs = new com.brivibex.util.prefs.PreferenceHelper(org.robolectric.RuntimeEnvironment.getApplication());
        prefs.setLong("LAUNCHCOUNT", 6);
        // Six days back in milliseconds, 6 × 24 × 3600 × 1000 = 518,400,000; the long literal
        // keeps the product in long arithmetic.
        prefs.setLong("DATEFIRSTLAUNCH", System.currentTimeMillis() - 6L * 24 * 3600 * 1000);
        TestApp.login("123456789", "123456");
        // The prompt's positive button is the Rate choice that opens RateUs.
        TestApp.pressDialogButton(android.content.DialogInterface.BUTTON_POSITIVE);
        RateUs rate = TestApp.next(RateUs.class);
        ((android.widget.RatingBar) rate.findViewById(R.id.ratingBar)).setRating(3);
        TestApp.type(rate, R.id.feedbackEdittext, "Slow to open");
        TestApp.click(rate, R.id.submitBtn);
        TestApp.waitFor("the rating", () -> rate.isFinishing());
        // The bar's 3 is stored as the string "3.0", the text of a float rating.
        org.json.JSONObject rating = server.bank.part(bankserver.LoginServices.State.class).ratings.get(0);
        assertEquals("3.0", rating.getString("ratings"));
        assertEquals("Slow to open", rating.getString("comments"));
    }
}
