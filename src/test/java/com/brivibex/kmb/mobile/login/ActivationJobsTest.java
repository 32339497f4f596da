package com.brivibex.kmb.mobile.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivibex.kbank.mobile.R;
import com.brivibex.kmb.crypto.CryptoHelper;
import com.brivibex.kmb.mobile.init.NewSplashScreen;
import com.brivibex.kmb.mobile.menu.MenuTabScreen;
import com.brivibex.kmb.mobile.provider.CrnTable;
import com.brivibex.kmb.mobile.settings.ManageProfilesNew;
import com.brivibex.testsupport.TestApp;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import bankserver.BankServer;
import bankserver.LoginServices;

/** Activating this install for a CRN, the activation key and forgot MPIN of a saved CRN, and the CRN row kept for the SDK. */
@RunWith(RobolectricTestRunner.class)
public class ActivationJobsTest {

    /** The CRN rows that the app's provider serves to the app-to-app SDK. */
    private static Cursor crnRows() {
        return RuntimeEnvironment.getApplication().getContentResolver().query(CrnTable.CRNS_URI, null, null, null, null);
    }

    /**
     * A CRN new to this install: "call me" and the activation code go to that CRN, an empty code is refused by an alert
     * whose OK closes it, a wrong code is refused, the right one activates it, the terms of a first log in lead to the
     * menu, and the provider serves the CRN's row.
     */
    @Test
    public void activatesANewCrnOnThisInstall() throws Exception {
        BankServer server = TestApp.server();
        NewActivationScreen activation = TestApp.toActivation(TestApp.start(), "987654321", "654321");
        LoginServices.State login = server.bank.part(LoginServices.State.class);
        TestApp.click(activation, R.id.callNowTextView);
        TestApp.waitFor("the call", () -> login.ivrCalls.size() == 1);
        assertEquals("987654321", login.ivrCalls.get(0).getString("CRN"));
        TestApp.click(activation, R.id.otpSubmitBtn);
        AlertDialog empty = TestApp.alertDialog();
        assertEquals("Please enter the 6-digit activation code.", TestApp.alertMessage());
        assertEquals("OK", empty.getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());
        TestApp.pressDialogButton(DialogInterface.BUTTON_NEUTRAL);
        assertFalse(empty.isShowing());
        assertTrue(activation.findViewById(R.id.otpEditText1).isFocused());
        String code = TestApp.activationCode("987654321");
        TestApp.enterCode(activation, code.equals("000000") ? "111111" : "000000");
        assertEquals("The activation code you entered is incorrect.", TestApp.alertMessage());
        TestApp.pressDialogButton(DialogInterface.BUTTON_NEUTRAL);
        assertTrue(TestApp.install().crns.isEmpty());

        MenuTabScreen menu = TestApp.finishActivation(activation, "987654321");
        assertTrue(menu.isLoggedIn());
        assertEquals("[987654321]", TestApp.install().crns.toString());
        try (Cursor rows = crnRows()) {
            assertTrue(rows.moveToFirst());
            assertEquals("987654321", CryptoHelper.decrypt(CryptoHelper.key, rows.getString(rows.getColumnIndex("crn"))));
            assertEquals("Vikram", rows.getString(rows.getColumnIndex("crnName")));
            assertEquals("Primary", rows.getString(rows.getColumnIndex("crnType")));
        }
    }

    /** The activation screen lets its SMS receiver go while it is stopped and registers it again when it starts. */
    @Test
    public void releasesTheSmsReceiverWhileStopped() throws Exception {
        TestApp.server();
        Intent opened = TestApp.toActivation(TestApp.start(), "987654321", "654321").getIntent();
        ActivityController<NewActivationScreen> activation = Robolectric.buildActivity(NewActivationScreen.class, opened).setup();
        assertTrue(smsReceiverRegistered(activation.get()));
        activation.pause().stop();
        assertFalse(smsReceiverRegistered(activation.get()));
        activation.start();
        assertTrue(smsReceiverRegistered(activation.get()));
    }

    private static boolean smsReceiverRegistered(NewActivationScreen activation) {
        for (ShadowApplication.Wrapper receiver : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            if (receiver.broadcastReceiver == activation.smsReceiver) {
                return true;
            }
        }
        return false;
    }

    /** The photo chosen on manage profiles is kept in the CRN's row. */
    @Test
    public void keepsTheProfilePhotoInTheCrnRow() throws Exception {
        TestApp.server();
        TestApp.activate("123456789", "123456").navigateToMenu2("MOREMANAGEPROF", null);
        ManageProfilesNew profiles = TestApp.next(ManageProfilesNew.class);
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        android.net.Uri uri = android.net.Uri.fromFile(photo);
        TestApp.waitFor("the profile row", () -> profiles.findViewById(R.id.userImage) != null);
        TestApp.click(profiles, R.id.userImage);
        shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent pick = shadowOf(profiles).getNextStartedActivityForResult().intent;
        shadowOf(profiles).receiveResult(pick, android.app.Activity.RESULT_OK, new Intent().setData(uri));
        Intent crop = shadowOf(profiles).getNextStartedActivityForResult().intent;
        shadowOf(profiles).receiveResult(crop, android.app.Activity.RESULT_OK, new Intent().putExtra(android.provider.MediaStore.EXTRA_OUTPUT, uri));
        try (Cursor rows = crnRows()) {
            assertTrue(rows.moveToFirst());
            assertNotNull(rows.getBlob(rows.getColumnIndex("crnImage")));
        }
    }

    /** A saved CRN that the bank no longer counts as activated here: the activation key screen gets the CRN and re-sends the key. */
    @Test
    public void resendsTheActivationKeyOfASavedCrn() throws Exception {
        BankServer server = TestApp.server();
        TestApp.login("123456789", "123456");
        Robolectric.buildActivity(NewSplashScreen.class).setup();
        NewLoginScreen login = TestApp.next(NewLoginScreen.class);
        TestApp.install().crns.clear();
        TestApp.type(login, R.id.mpinValue, "123456");
        ActivationKeyScreen key = TestApp.next(ActivationKeyScreen.class);
        ViewGroup buttons = (ViewGroup) key.findViewById(R.id.commonLeftButton).getParent();
        assertEquals(2, buttons.getChildCount());
        assertEquals("Resend Activation Key", ((TextView) buttons.getChildAt(0)).getText().toString());
        assertEquals("Back to Login", ((TextView) buttons.getChildAt(1)).getText().toString());
        assertTrue(((TextView) key.findViewById(R.id.activationKeyFormatTxt)).getText().toString().contains(" 6789 "));
        String sent = TestApp.activationCode("123456789");
        TestApp.click(key, R.id.commonLeftButton);
        TestApp.waitFor("the new key", () -> key.isFinishing());
        assertNotEquals(sent, TestApp.activationCode("123456789"));
    }

    /** Forgot MPIN on the saved CRN's login carries that CRN; a CRN that the MPIN screens hand back (result 121) opens add CRN with it. */
    @Test
    public void forgotMpinCarriesTheSavedCrn() throws Exception {
        TestApp.server();
        TestApp.login("123456789", "123456");
        Robolectric.buildActivity(NewSplashScreen.class).setup();
        NewLoginScreen login = TestApp.next(NewLoginScreen.class);
        assertEquals("Add CRN", ((TextView) login.findViewById(R.id.LG_REGISTER_BTN)).getText().toString());
        TestApp.click(login, R.id.LG_FORGOTMPIN_BTN);
        CreateUnlockMPINScreen forgot = TestApp.next(CreateUnlockMPINScreen.class);
        assertEquals("123456789", ((TextView) forgot.findViewById(R.id.crnEditText)).getText().toString());
        shadowOf(login).receiveResult(forgot.getIntent(), 121, new Intent().putExtra("CRN", "987654321"));
        OldLoginscreen add = TestApp.next(OldLoginscreen.class);
        assertEquals("987654321", ((TextView) add.findViewById(R.id.LG_CRN_TEXTBOX)).getText().toString());
    }
}
