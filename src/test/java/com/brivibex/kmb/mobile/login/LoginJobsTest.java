package com.brivibex.kmb.mobile.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.Spinner;

import com.brivibex.kbank.mobile.R;
import com.brivibex.kmb.mobile.bank.common.WebActionHandler;
import com.brivibex.kmb.mobile.init.NewSplashScreen;
import com.brivibex.kmb.mobile.menu.MenuTabScreen;
import com.brivibex.kmb.mobile.mykotak.MyKotakJobsTest;
import com.brivibex.testsupport.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import bankserver.BankServer;

@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    /** Add a CRN and log in with its MPIN: ValidateCRN, VerifyMPin, the intro screens, then MyKotak (key MK) in the bank's session. */
    @Test
    public void logsInWithMpinToMyKotak() throws Exception {
        BankServer server = TestApp.server();
        MenuTabScreen menu = TestApp.login("123456789", "123456");
        assertEquals("MK", menu.getIntent().getStringExtra("MENU_KEY"));
        assertTrue(server.bank.customer("123456789").lastLoginTime.length() > 0);
        assertTrue(menu.isLoggedIn());
    }

    /** Mistake: an unknown CRN is refused with the bank's message and the MPIN field stays hidden. */
    @Test
    public void refusesAnUnknownCrn() throws Exception {
        TestApp.server();
        OldLoginscreen screen = TestApp.start();
        TestApp.type(screen, R.id.LG_CRN_TEXTBOX, "555555555");
        TestApp.click(screen, R.id.LG_LOGIN_BUTTON);
        assertEquals("CRN 555555555 is not known to the bank.", TestApp.alertMessage());
        assertEquals(View.GONE, screen.findViewById(R.id.LG_MPIN_TEXTBOX1).getVisibility());
    }

    /** Mistake: a wrong MPIN is refused, counted by the bank, and the user stays on the login screen. */
    @Test
    public void refusesAWrongMpin() throws Exception {
        BankServer server = TestApp.server();
        OldLoginscreen screen = TestApp.addCrn("123456789");
        TestApp.type(screen, R.id.LG_MPIN_TEXTBOX1, "111111");
        assertTrue(TestApp.alertMessage().contains("incorrect"));
        assertFalse(screen.isFinishing());
        assertFalse(screen.isLoggedIn());
        assertEquals(Integer.valueOf(1), server.bank.part(bankserver.LoginServices.State.class).wrongMpins.get("123456789"));
    }

    /** A locked CRN (ELG0025 from ValidateCRN) goes to unlock; the net banking password unlocks it (VerifyNBPwd, UnlockCRN). */
    @Test
    public void unlocksALockedCrnWithTheNetBankingPassword() throws Exception {
        BankServer server = TestApp.server();
        server.bank.customer("987654321").locked = true;
        OldLoginscreen screen = TestApp.start();
        TestApp.type(screen, R.id.LG_CRN_TEXTBOX, "987654321");
        TestApp.click(screen, R.id.LG_LOGIN_BUTTON);
        CreateUnlockMPINScreen unlock = TestApp.next(CreateUnlockMPINScreen.class);
        assertEquals("UNLOCKMPIN", unlock.getIntent().getStringExtra("INFOID"));
        TestApp.click(unlock, R.id.netBankingSelectButton);
        TestApp.type(unlock, R.id.netBankingPassowrdEdit, "vikram@123");
        TestApp.click(unlock, R.id.createUnlockMPINBtn);
        assertEquals("Your MPIN is unlocked. Please log in with it.", TestApp.alertMessage());
        assertFalse(server.bank.customer("987654321").locked);
    }

    /** A locked CRN is unlocked with the credit card's 6-digit PIN (VerifyCCPin, UnlockCRN). */
    @Test
    public void unlocksALockedCrnWithTheCreditCardPin() throws Exception {
        BankServer server = TestApp.server();
        server.bank.customer("987654321").locked = true;
        OldLoginscreen screen = TestApp.start();
        TestApp.type(screen, R.id.LG_CRN_TEXTBOX, "987654321");
        TestApp.click(screen, R.id.LG_LOGIN_BUTTON);
        CreateUnlockMPINScreen unlock = TestApp.next(CreateUnlockMPINScreen.class);
        Spinner cards = (Spinner) unlock.findViewById(R.id.debitCardSelectSpinner);
        TestApp.waitFor("the cards", () -> cards.getCount() == 2);
        assertTrue(cards.getItemAtPosition(1).toString().endsWith("2222"));
        cards.setSelection(1);
        TestApp.idle();
        TestApp.type(unlock, R.id.LG_AUTH_DB_PIN_TEXTBOX, "111111");
        TestApp.click(unlock, R.id.createUnlockMPINBtn);
        assertEquals("Your MPIN is unlocked. Please log in with it.", TestApp.alertMessage());
        assertFalse(server.bank.customer("987654321").locked);
    }

    /** Skip as a guest: the menu opens without a log in. */
    @Test
    public void skipsToTheMenuAsAGuest() throws Exception {
        TestApp.server();
        OldLoginscreen screen = TestApp.start();
        TestApp.click(screen, R.id.LG_SKIP_BTN);
        MenuTabScreen menu = TestApp.next(MenuTabScreen.class);
        assertEquals("MK", menu.getIntent().getStringExtra("MENU_KEY"));
        assertFalse(menu.isLoggedIn());
    }

    /** Know your CRN: the bank's page is a form that calls the app's bridge; a lookup by mobile number goes to Login/GetCRN and the bank sends the CRN by SMS. */
    @Test
    public void sendsTheCrnOfAMobileNumber() throws Exception {
        BankServer server = TestApp.server();
        OldLoginscreen screen = TestApp.start();
        TestApp.click(screen, R.id.knowMyCRNIcon);
        KnowYourCRN know = TestApp.next(KnowYourCRN.class);
        WebView page = (WebView) know.findViewById(R.id.commonWebView);
        String form = new String(new java.net.URL(shadowOf(page).getLastLoadedUrl()).openStream().readAllBytes(), "UTF-8");
        assertTrue(form, form.contains("<title>Know Your CRN</title>") && form.contains("Android.performknowyourCRNAction(JSON.stringify(d))"));
        WebActionHandler bridge = (WebActionHandler) shadowOf(page).getJavascriptInterface("Android");
        bridge.performknowyourCRNAction("{\"type\":\"K\",\"param1\":\"9123456780\"}");
        assertTrue(TestApp.alertMessage().startsWith("Your CRN has been sent by SMS"));
        assertEquals("987654321", server.bank.part(bankserver.LoginServices.State.class).crnSms.get(0).getString("CRN"));
    }

    /** A returning customer starts the app again: CRN status lists the CRN, NewLoginScreen takes its MPIN, then MyKotak. */
    @Test
    public void logsInAgainOnTheSavedCrn() throws Exception {
        BankServer server = TestApp.server();
        TestApp.login("987654321", "654321");
        server.bank.customer("987654321").lastLoginTime = "";
        Robolectric.buildActivity(NewSplashScreen.class).setup();
        NewLoginScreen screen = TestApp.next(NewLoginScreen.class);
        TestApp.type(screen, R.id.mpinValue, "654321");
        MenuTabScreen menu = TestApp.next(MenuTabScreen.class);
        assertEquals("MK", menu.getIntent().getStringExtra("MENU_KEY"));
        assertTrue(server.bank.customer("987654321").lastLoginTime.length() > 0);
    }

    /**
     * An expired MPIN (MLG0004 from ValidateCRN) sends the user to ChangeMPINScreen for that CRN; the new MPIN
     * (ChangeMPin, then VerifyMPin) activates the CRN on this install and reaches the menu.
     */
    @Test
    public void sendsAnExpiredMpinToChangeMpin() throws Exception {
        BankServer server = TestApp.server();
        server.bank.part(bankserver.LoginServices.State.class).expiredMpins.add("123456789");
        OldLoginscreen screen = TestApp.start();
        TestApp.type(screen, R.id.LG_CRN_TEXTBOX, "123456789");
        TestApp.click(screen, R.id.LG_LOGIN_BUTTON);
        ChangeMPINScreen change = TestApp.next(ChangeMPINScreen.class);
        assertEquals("123456789", change.getIntent().getStringExtra("CRN"));
        TestApp.type(change, R.id.LG_CHGPIN_OLD_MPIN_TXTBOX, "123456");
        TestApp.type(change, R.id.LG_CHGPIN_NEW_MPIN_TXTBOX, "246810");
        TestApp.type(change, R.id.LG_CHGPIN_CONFIRM_MPIN_TXTBOX, "246810");
        TestApp.click(change, R.id.commonCenterButton);
        TestApp.pressDialogButton(android.content.DialogInterface.BUTTON_NEUTRAL);
        MenuTabScreen menu = TestApp.finishActivation(TestApp.next(NewActivationScreen.class), "123456789");
        assertTrue(menu.isLoggedIn());
        assertEquals("246810", server.bank.customer("123456789").mpin);
    }

    /** A merged bank's customer id on the add-CRN screen: ValidateCRN's ELG0042 opens the bank's page in KMBINGIntermediateScreen. */
    private static KMBINGIntermediateScreen mergedIdPage(OldLoginscreen screen) {
        TestApp.type(screen, R.id.LG_CRN_TEXTBOX, "80012345");
        TestApp.click(screen, R.id.LG_LOGIN_BUTTON);
        return TestApp.next(KMBINGIntermediateScreen.class);
    }

    /**
     * A merged bank's customer id (ELG0042) opens KMBINGIntermediateScreen; its page's KMB closes it with no new CRN;
     * its other control asks Login/GetNewCRN, and the new CRN fills the login and, activated on this install, reaches the menu.
     */
    @Test
    public void replacesAMergedBanksCustomerId() throws Exception {
        BankServer server = TestApp.server();
        OldLoginscreen screen = TestApp.start();
        KMBINGIntermediateScreen merged = mergedIdPage(screen);
        WebView page = (WebView) merged.findViewById(R.id.commonWebView);
        WebActionHandler bridge = (WebActionHandler) shadowOf(page).getJavascriptInterface("Android");
        String html = TestApp.fetchPage(shadowOf(page).getLastLoadedUrl(), null);
        assertTrue(html, html.contains("Customer ID 80012345"));
        String kmb = TestApp.bridgeCall(html, "performOperationRedirection", 0);
        assertEquals("KMB", kmb);
        bridge.performOperationRedirection(kmb);
        assertEquals(120, shadowOf(merged).getResultCode());
        assertNull(shadowOf(merged).getResultIntent());
        bridge.performOperationRedirection(TestApp.bridgeCall(html, "performOperationRedirection", 1));
        assertTrue(TestApp.alertMessage().endsWith("is replaced with a new CRN:987654321"));
        TestApp.pressDialogButton(android.content.DialogInterface.BUTTON_NEUTRAL);
        assertEquals(120, shadowOf(merged).getResultCode());
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, 120, shadowOf(merged).getResultIntent());
        assertEquals("987654321", ((android.widget.TextView) screen.findViewById(R.id.LG_CRN_TEXTBOX)).getText().toString());
        TestApp.waitFor("the new CRN's MPIN entry", () -> screen.findViewById(R.id.LG_MPIN_TEXTBOX1).isShown());
        TestApp.type(screen, R.id.LG_MPIN_TEXTBOX1, "654321");
        MenuTabScreen menu = TestApp.finishActivation(TestApp.next(NewActivationScreen.class), "987654321");
        assertTrue(menu.isLoggedIn());
        assertTrue(server.bank.customer("987654321").lastLoginTime.length() > 0);
    }

    /**
     * A merged bank's customer id goes on through its page's KMB: LoginScreen asks that id's MPIN, which the bank checks as
     * the customer's that the id maps to; a wrong one is refused with the attempts left, the right one activates and
     * reaches the menu with that customer's accounts.
     */
    @Test
    public void logsInWithAMergedBanksCustomerId() throws Exception {
        BankServer server = TestApp.server();
        OldLoginscreen screen = TestApp.start();
        KMBINGIntermediateScreen merged = mergedIdPage(screen);
        WebView page = (WebView) merged.findViewById(R.id.commonWebView);
        String html = TestApp.fetchPage(shadowOf(page).getLastLoadedUrl(), null);
        ((WebActionHandler) shadowOf(page).getJavascriptInterface("Android"))
                .performOperationRedirection(TestApp.bridgeCall(html, "performOperationRedirection", 0));
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, shadowOf(merged).getResultCode(),
                shadowOf(merged).getResultIntent());
        TestApp.waitFor("the merged id's MPIN entry", () -> screen.findViewById(R.id.LG_MPIN_TEXTBOX1).isShown());
        TestApp.type(screen, R.id.LG_MPIN_TEXTBOX1, "111111");
        assertEquals("The MPIN you entered is incorrect. 2 attempt(s) left.", TestApp.alertMessage());
        TestApp.pressDialogButton(android.content.DialogInterface.BUTTON_NEUTRAL);
        TestApp.type(screen, R.id.LG_MPIN_TEXTBOX1, "654321");
        MenuTabScreen menu = TestApp.finishActivation(TestApp.next(NewActivationScreen.class), "987654321");
        assertTrue(menu.isLoggedIn());
        assertTrue(server.bank.customer("987654321").lastLoginTime.length() > 0);
        TestApp.waitFor("the account overview", () -> MyKotakJobsTest.tile(menu, "ACCOVR").contains("2019876543\nAvailable balance\n340,000.00"));
    }

    /** Forgot MPIN: the net banking password (VerifyNBPwd), a new MPIN on CreateMPINScreen (ResetMPin), then the log in with it; "Call us" reaches Login/CallUsData. */
    @Test
    public void resetsTheMpinAndCallsUs() throws Exception {
        BankServer server = TestApp.server();
        OldLoginscreen screen = TestApp.addCrn("123456789");
        TestApp.click(screen, R.id.LG_FORGOTMPIN_BTN);
        CreateUnlockMPINScreen forgot = TestApp.next(CreateUnlockMPINScreen.class);
        TestApp.click(forgot, R.id.callUsTextView);
        TestApp.waitFor("the call-us request", () -> server.bank.part(bankserver.LoginServices.State.class).callUs.size() == 1);
        assertEquals("FORGOTMPIN", server.bank.part(bankserver.LoginServices.State.class).callUs.get(0).getString("screen"));
        TestApp.click(forgot, R.id.netBankingSelectButton);
        TestApp.type(forgot, R.id.netBankingPassowrdEdit, "asha@123");
        TestApp.click(forgot, R.id.createUnlockMPINBtn);
        CreateMPINScreen create = TestApp.next(CreateMPINScreen.class);
        int[] boxes = {R.id.LG_CRMPIN_NEW_MPIN_TEXTBOX1, R.id.LG_CRMPIN_NEW_MPIN_TEXTBOX2, R.id.LG_CRMPIN_NEW_MPIN_TEXTBOX3,
                R.id.LG_CRMPIN_NEW_MPIN_TEXTBOX4, R.id.LG_CRMPIN_NEW_MPIN_TEXTBOX5, R.id.LG_CRMPIN_NEW_MPIN_TEXTBOX6,
                R.id.LG_CRMPIN_CONFIRM_MPIN_TEXTBOX1, R.id.LG_CRMPIN_CONFIRM_MPIN_TEXTBOX2, R.id.LG_CRMPIN_CONFIRM_MPIN_TEXTBOX3,
                R.id.LG_CRMPIN_CONFIRM_MPIN_TEXTBOX4, R.id.LG_CRMPIN_CONFIRM_MPIN_TEXTBOX5, R.id.LG_CRMPIN_CONFIRM_MPIN_TEXTBOX6};
        for (int i = 0; i < boxes.length; i++) {
            TestApp.type(create, boxes[i], String.valueOf("975310".charAt(i % 6)));
        }
        assertEquals("Your MPIN has been changed.", TestApp.alertMessage());
        assertEquals("975310", server.bank.customer("123456789").mpin);
        TestApp.pressDialogButton(android.content.DialogInterface.BUTTON_NEUTRAL);
        TestApp.waitFor("the log in with it", () -> server.bank.customer("123456789").lastLoginTime.length() > 0);
    }

    /** Forgot MPIN with the debit card: its expiry from the picker, its CVV and PIN (VerifyDCPin), then a new MPIN on CreateMPINScreen. */
    @Test
    public void resetsTheMpinWithTheDebitCard() throws Exception {
        TestApp.server();
        OldLoginscreen screen = TestApp.addCrn("123456789");
        TestApp.click(screen, R.id.LG_FORGOTMPIN_BTN);
        CreateUnlockMPINScreen forgot = TestApp.next(CreateUnlockMPINScreen.class);
        TestApp.waitFor("the cards", () -> ((Spinner) forgot.findViewById(R.id.debitCardSelectSpinner)).getCount() == 2);
        TestApp.click(forgot, R.id.LG_AUTH_EXPIRY_BUTTON);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        android.view.ViewGroup wheels = (android.view.ViewGroup) ((android.view.ViewGroup) ((android.view.ViewGroup) forgot
                .findViewById(com.brivibex.kmb.R.id.drumLoginLayout)).getChildAt(0)).getChildAt(0);
        ((com.brivibex.ui.drumview.WheelView) wheels.getChildAt(0)).setCurrentItem(10);
        ((com.brivibex.ui.drumview.WheelView) wheels.getChildAt(1)).setCurrentItem(3);
        TestApp.click(forgot, com.brivibex.kmb.R.id.drumDone);
        String year = String.valueOf(java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) + 3);
        assertEquals("11/" + year, ((android.widget.TextView) forgot.findViewById(R.id.LG_AUTH_EXPIRY_BUTTON)).getText().toString());
        TestApp.type(forgot, R.id.LG_AUTH_CVV_TEXTBOX1, "3");
        TestApp.type(forgot, R.id.LG_AUTH_CVV_TEXTBOX2, "2");
        TestApp.type(forgot, R.id.LG_AUTH_CVV_TEXTBOX3, "1");
        TestApp.type(forgot, R.id.LG_AUTH_DB_PIN_TEXTBOX, "1234");
        TestApp.click(forgot, R.id.createUnlockMPINBtn);
        CreateMPINScreen create = TestApp.next(CreateMPINScreen.class);
        assertEquals("RESET", create.getIntent().getStringExtra("SELECTED_MPIN_TYPE"));
    }

    /** Idle timeout: the timer that a first log in (activation, terms) and a returning customer's log in start runs out, the menu closes with result 37 and the login screen goes on as a guest. */
    @Test
    public void timesOutToTheGuestMenu() throws Exception {
        TestApp.server();
        MenuTabScreen first = TestApp.activate("123456789", "123456");
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(com.brivibex.ui.IdleTimeouts.IDLE_TIMEOUT_MS + 1000));
        assertEquals(first.getLabel("KMB_APP_IDLE_TIMEOUT_MSG"), TestApp.alertMessage());
        TestApp.pressDialogButton(android.content.DialogInterface.BUTTON_NEUTRAL);
        assertEquals(37, shadowOf(first).getResultCode());
        Robolectric.buildActivity(NewSplashScreen.class).setup();
        NewLoginScreen screen = TestApp.next(NewLoginScreen.class);
        TestApp.type(screen, R.id.mpinValue, "123456");
        MenuTabScreen menu = TestApp.next(MenuTabScreen.class);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(com.brivibex.ui.IdleTimeouts.IDLE_TIMEOUT_MS + 1000));
        assertEquals(menu.getLabel("KMB_APP_IDLE_TIMEOUT_MSG"), TestApp.alertMessage());
        TestApp.pressDialogButton(android.content.DialogInterface.BUTTON_NEUTRAL);
        assertEquals(37, shadowOf(menu).getResultCode());
        shadowOf(screen).receiveResult(menu.getIntent(), 37, null);
        MenuTabScreen guest = TestApp.next(MenuTabScreen.class);
        assertFalse(guest.isLoggedIn());
    }
}
