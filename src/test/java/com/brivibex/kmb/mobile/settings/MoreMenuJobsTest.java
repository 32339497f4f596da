/*
 * Robolectric tests for what the side menu and settings lead to: profile details, MPIN change,
 * logout, settings switches and the about page, adding a CRN, managing profiles, contact details,
 * and a forced logout. Each test logs in against the in-process BankServer and drives screens
 * through TestApp. It then checks the bank's state (MPIN, last login time, wrong MPINs) or the
 * install's CRN list for the effect. logInTwice puts two CRNs on one install for the profile
 * tests, and profileRow picks one row by its masked CRN. logInOnAnotherInstall posts a login over
 * HTTP for a second device, so the app's existing session meets a server that has moved on.
 */
package com.brivibex.kmb.mobile.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.widget.ListView;
import android.widget.TextView;

import com.brivibex.kbank.mobile.R;
import com.brivibex.kmb.mobile.init.AboutScreen;
import com.brivibex.kmb.mobile.login.ChangeMPINScreen;
import com.brivibex.kmb.mobile.login.OldLoginscreen;
import com.brivibex.kmb.mobile.menu.MenuTabScreen;
import com.brivibex.kmb.mobile.more.profile.ProfileDetailsScreen;
import com.brivibex.testsupport.TestApp;
import com.brivibex.util.prefs.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import bankserver.BankServer;

@RunWith(RobolectricTestRunner.class)
public class MoreMenuJobsTest {

    /** Taps the side menu's entry with this label key. */
    static void openSideMenu(MenuTabScreen menu, String labelKey) {
        // Finds the entry by its shown label, so the adapter's items must be the label strings
        // themselves for equals to match.
        ListView list = (ListView) menu.findViewById(R.id.moreMnuListView);
        String label = menu.getLabel(labelKey);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (label.equals(list.getAdapter().getItem(i))) {
                // Passes the position as both position and id, with no row view. idle() then runs
                // whatever the click posted before the caller looks for the next screen.
                list.performItemClick(null, i, i);
                TestApp.idle();
                return;
            }
        }
        // Fails loudly when no label matches, instead of letting a test go on with no screen
        // opened.
        throw new AssertionError("no side menu entry " + label);
    }

    /** Profile details from the side menu show what Profile/ProfileDetails answered. */
    @Test
    public void showsTheProfileDetails() throws Exception {
        TestApp.server();
        MenuTabScreen menu = TestApp.login("987654321", "654321");
        openSideMenu(menu, "MORE_PROFILE");
        ProfileDetailsScreen profile = TestApp.next(ProfileDetailsScreen.class);
        // The name is filled only when the profile response arrives, so it is empty at first.
        TestApp.waitFor("the profile", () -> ((TextView) profile.findViewById(R.id.nameTxt)).getText().length() > 0);
        assertEquals("Vikram Mehta", ((TextView) profile.findViewById(R.id.nameTxt)).getText().toString());
        assertEquals("987654321", ((TextView) profile.findViewById(R.id.PROF_CRN_LBL)).getText().toString());
        assertEquals("45 MG Road, Bengaluru 560001", ((TextView) profile.findViewById(R.id.fullAddressTxt)).getText().toString());
    }

    /** Change MPIN from the side menu: the bank takes the new MPIN and the app logs out. */
    @Test
    public void changesTheMpin() throws Exception {
        BankServer server = TestApp.server();
        MenuTabScreen menu = TestApp.login("123456789", "123456");
        openSideMenu(menu, "MORE_CHANGEMPIN");
        ChangeMPINScreen screen = TestApp.next(ChangeMPINScreen.class);
        // Old, new and repeated MPIN boxes, filled in the order the screen shows them.
        TestApp.type(screen, R.id.LG_CHGPIN_OLD_MPIN_TXTBOX, "123456");
        TestApp.type(screen, R.id.LG_CHGPIN_NEW_MPIN_TXTBOX, "246810");
        TestApp.type(screen, R.id.LG_CHGPIN_CONFIRM_MPIN_TXTBOX, "246810");
        TestApp.click(screen, R.id.commonCenterButton);
        assertEquals("Your MPIN has been changed.", TestApp.alertMessage());
        TestApp.pressDialogButton(DialogInterface.BUTTON_NEUTRAL);
        // After the alert's button, the screen is expected to finish as part of logging out.
        TestApp.waitFor("the log out that follows", () -> screen.isFinishing());
        assertEquals("246810", server.bank.customer("123456789").mpin);
        // This is the same result code the logsOut test expects from the menu.
        assertEquals(4, shadowOf(screen).getResultCode());
    }

    /** Mistake: the new MPIN and its repeat differ; the app says so and the bank's MPIN stays. */
    @Test
    public void refusesADifferentRepeatOfTheNewMpin() throws Exception {
        BankServer server = TestApp.server();
        MenuTabScreen menu = TestApp.login("123456789", "123456");
        openSideMenu(menu, "MORE_CHANGEMPIN");
        ChangeMPINScreen screen = TestApp.next(ChangeMPINScreen.class);
        TestApp.type(screen, R.id.LG_CHGPIN_OLD_MPIN_TXTBOX, "123456");
        TestApp.type(screen, R.id.LG_CHGPIN_NEW_MPIN_TXTBOX, "246810");
        TestApp.type(screen, R.id.LG_CHGPIN_CONFIRM_MPIN_TXTBOX, "246811");
        TestApp.click(screen, R.id.commonCenterButton);
        // The expected message is read through the label key, not as fixed text, so it follows the
        // app's labels.
        assertEquals(screen.getLabel("LG_CHGPIN_SAME_MPIN"), TestApp.alertMessage());
        // The bank's MPIN is still the old one after the refused change.
        assertEquals("123456", server.bank.customer("123456789").mpin);
    }

    /** Log out from the side menu, confirmed: Login/Logout, then the menu closes with the logged-out result. */
    @Test
    public void logsOut() throws Exception {
        TestApp.server();
        MenuTabScreen menu = TestApp.login("123456789", "123456");
        openSideMenu(menu, "MORE_LOGOUT");
        TestApp.pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        TestApp.waitFor("the log out", () -> menu.isFinishing());
        assertEquals(4, shadowOf(menu).getResultCode());
    }

    /** Settings from the side menu: the location and push switches flip and are kept; About shows the app's version and the bank's about page. */
    @Test
    public void switchesLocationAndPushInSettings() throws Exception {
        TestApp.server();
        MenuTabScreen menu = TestApp.login("123456789", "123456");
        openSideMenu(menu, "MORE_SETTINGS");
        SettingsScreen settings = TestApp.next(SettingsScreen.class);
        TextView location = (TextView) settings.findViewById(R.id.SETTINGS_LOCATION_SERVICES_LBL);
        TextView push = (TextView) settings.findViewById(R.id.pushNotificationsLbl);
        assertEquals("ON", location.getText().toString());
        // Push may start either ON or OFF, so its text is saved and only the flip is checked.
        String pushBefore = push.getText().toString();
        TestApp.click(settings, R.id.locServicesLayout);
        TestApp.click(settings, R.id.pushNotifLayout);
        assertEquals("OFF", location.getText().toString());
        assertEquals(pushBefore.equals("ON") ? "OFF" : "ON", push.getText().toString());
        // getBooleanDefaultTrue reads true for a missing key, so false here shows the switch was
        // actually written.
        assertFalse(new PreferenceHelper(settings).getBooleanDefaultTrue("LOCATION_SERVICE_ONOFF"));
        TestApp.click(settings, R.id.settings_aboutBtn);
        AboutScreen about = TestApp.next(AboutScreen.class);
        assertTrue(((TextView) about.findViewById(R.id.VERSION_LBL)).getText().toString().endsWith(about.getAppVersion()));
        // Fetches the URL the web view last loaded and reads the page, so the about page must
        // really be served at that address.
        String notes = new String(new java.net.URL(shadowOf((android.webkit.WebView) about.findViewById(R.id.releaseNotesWebView))
                .getLastLoadedUrl()).openStream().readAllBytes(), "UTF-8");
        assertTrue(notes, notes.contains("<title>About</title>"));
    }

    /** Add CRN from the side menu, confirmed: Login/Logout, then the add-CRN screen, where another CRN logs in. */
    @Test
    public void addsACrnFromTheSideMenu() throws Exception {
        BankServer server = TestApp.server();
        MenuTabScreen menu = TestApp.login("123456789", "123456");
        openSideMenu(menu, "MCRN_ADDCRN_LBL");
        // Confirming the dialog logs the current session out first, which the isLoggedIn check
        // below confirms.
        TestApp.pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        OldLoginscreen add = TestApp.next(OldLoginscreen.class);
        assertFalse(menu.isLoggedIn());
        // The menu reached after the added CRN logs in must carry "MK" as its MENU_KEY extra.
        assertEquals("MK", TestApp.login(add, "987654321", "654321").getIntent().getStringExtra("MENU_KEY"));
        // The bank stamped a login time for the added CRN, so its login reached the bank.
        assertTrue(server.bank.customer("987654321").lastLoginTime.length() > 0);
    }

    /** Manage profiles from settings: Login/GetCRNListService, then the install's CRN shows as the primary profile. */
    @Test
    public void listsTheProfilesOfThisInstall() throws Exception {
        TestApp.server();
        MenuTabScreen menu = TestApp.login("123456789", "123456");
        openSideMenu(menu, "MORE_SETTINGS");
        SettingsScreen settings = TestApp.next(SettingsScreen.class);
        TestApp.click(settings, R.id.manageProfileLayout);
        ManageProfilesNew profiles = TestApp.next(ManageProfilesNew.class);
        TestApp.waitFor("the profile rows", () -> profiles.findViewById(R.id.crnValue) != null);
        // Only the last four digits of the CRN show: 123456789 becomes "CRN XXXXX6789".
        assertEquals("CRN XXXXX6789", ((TextView) profiles.findViewById(R.id.crnValue)).getText().toString());
        assertEquals("Asha", ((TextView) profiles.findViewById(R.id.crnName)).getText().toString());
        assertEquals(profiles.getLabel("MCRN_PRIMARY_LBL"), ((TextView) profiles.findViewById(R.id.makePrimaryTxt)).getText().toString());
    }

    /** Logs in on 123456789 (the install's primary CRN), then adds 987654321 from the login screen and logs in on it. */
    static MenuTabScreen logInTwice() {
        // the phone's IMEI names the install to the bank across the app's starts
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getSystemService(android.telephony.TelephonyManager.class))
                .setDeviceId("356938035643809");
        // The first login makes 123456789 the install's CRN.
        TestApp.login("123456789", "123456");
        // Starting the splash activity again brings up the new login screen. Its register button
        // leads to the old login screen, where the second CRN logs in.
        org.robolectric.Robolectric.buildActivity(com.brivibex.kmb.mobile.init.NewSplashScreen.class).setup();
        com.brivibex.kmb.mobile.login.NewLoginScreen login = TestApp.next(com.brivibex.kmb.mobile.login.NewLoginScreen.class);
        TestApp.click(login, R.id.LG_REGISTER_BTN);
        return TestApp.login(TestApp.next(com.brivibex.kmb.mobile.login.OldLoginscreen.class), "987654321", "654321");
    }

    /** The profile row of a CRN on the manage profiles screen. */
    static android.view.View profileRow(ManageProfilesNew profiles, String maskedCrn) {
        android.view.ViewGroup rows = (android.view.ViewGroup) profiles.findViewById(R.id.manageProfileBaseLayout);
        // Waits until both CRNs have a row. Searching before the second row exists would end in
        // the AssertionError below.
        TestApp.waitFor("the profile rows", () -> rows.getChildCount() == 2);
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Rows are matched on the full shown text, "CRN " followed by the masked number.
            if (((TextView) rows.getChildAt(i).findViewById(R.id.crnValue)).getText().toString().equals("CRN " + maskedCrn)) {
                return rows.getChildAt(i);
            }
        }
        throw new AssertionError("no profile row " + maskedCrn);
    }

    /** Manage profiles (MOREMANAGEPROF) on the second CRN: it deletes itself (Login/DeActivateCRN) and the install keeps the primary alone. */
    @Test
    public void deletesTheSecondProfile() throws Exception {
        BankServer server = TestApp.server();
        MenuTabScreen menu = logInTwice();
        menu.navigateToMenu2("MOREMANAGEPROF", null);
        ManageProfilesNew profiles = TestApp.next(ManageProfilesNew.class);
        // performClick returns true only when a click listener ran, so the assert also checks that
        // the delete text is tappable.
        assertTrue(profileRow(profiles, "XXXXX4321").findViewById(R.id.deleteTxt).performClick());
        TestApp.pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        TestApp.waitFor("the deletion", () -> profiles.isFinishing());
        // Only the primary CRN is left on the install.
        assertEquals(java.util.Arrays.asList("123456789"), TestApp.install().crns);
        assertEquals(106, shadowOf(profiles).getResultCode());
    }

    /** Manage profiles on the primary CRN: the second CRN's MPIN (Login/ValidateMPin), then Login/MakeCRNAsPrimary makes it the primary. */
    @Test
    public void makesTheSecondProfilePrimary() throws Exception {
        BankServer server = TestApp.server();
        logInTwice();
        // Restarts the app after both logins. The MPIN typed on the new login screen is the
        // primary CRN's, which leads to the menu screen.
        org.robolectric.Robolectric.buildActivity(com.brivibex.kmb.mobile.init.NewSplashScreen.class).setup();
        com.brivibex.kmb.mobile.login.NewLoginScreen login = TestApp.next(com.brivibex.kmb.mobile.login.NewLoginScreen.class);
        TestApp.type(login, R.id.mpinValue, "123456");
        MenuTabScreen menu = TestApp.next(MenuTabScreen.class);
        menu.navigateToMenu2("MOREMANAGEPROF", null);
        ManageProfilesNew profiles = TestApp.next(ManageProfilesNew.class);
        assertTrue(profileRow(profiles, "XXXXX4321").findViewById(R.id.makePrimaryTxt).performClick());
        TestApp.pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        android.app.AlertDialog mpin = TestApp.alertDialog();
        TextView box = (TextView) mpin.findViewById(R.id.LG_MPIN_TEXTBOX1);
        // A wrong MPIN is entered, and IME_ACTION_DONE submits it the way the keyboard's done key
        // would.
        box.setText("6543");
        box.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
        assertEquals(profiles.getLabel("LG_INVALID_MPIN"), TestApp.alertMessage());
        TestApp.pressDialogButton(DialogInterface.BUTTON_NEUTRAL);
        // The bank holds no wrong-MPIN record for the second CRN, so this refusal is not counted
        // as a failed attempt at the bank.
        assertFalse(server.bank.part(bankserver.LoginServices.State.class).wrongMpins.containsKey("987654321"));
        box.setText("654321");
        box.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
        // With the right MPIN the dialog closes at once. The primary change and the logout that
        // follow are waited for below.
        assertFalse(mpin.isShowing());
        TestApp.waitFor("the new primary", () -> TestApp.install().crns.get(0).equals("987654321"));
        TestApp.waitFor("the log out that follows", () -> profiles.isFinishing());
    }

    /** Contact us from the cheque requests screen's side menu lists the config's contacts: the number to dial, the address to write to. */
    @Test
    public void listsTheContactsFromChequeRequests() throws Exception {
        TestApp.server();
        TestApp.login("123456789", "123456").navigateToMenu2("CQREQ", null);
        com.brivibex.kmb.mobile.bank.chequerequests.ChequeRequestsScreen cheques = TestApp.next(com.brivibex.kmb.mobile.bank.chequerequests.ChequeRequestsScreen.class);
        ListView side = (ListView) cheques.findViewById(R.id.moreMnuListView);
        // Position 2 of this screen's side menu is expected to open contact us.
        side.performItemClick(null, 2, 2);
        com.brivibex.kmb.mobile.more.profile.ContactUsScreen contacts = TestApp.next(com.brivibex.kmb.mobile.more.profile.ContactUsScreen.class);
        android.widget.ListAdapter rows = ((ListView) contacts.findViewById(R.id.contactUsList)).getAdapter();
        java.util.Map<String, String> shown = new java.util.HashMap<String, String>();
        for (int i = 0; i < rows.getCount(); i++) {
            com.brivibex.ui.adapter.MenuItem row = (com.brivibex.ui.adapter.MenuItem) rows.getItem(i);
            // Keys each contact by its subtitle, so the check does not depend on row order.
            shown.put(row.getSubtitle(), row.getTitle() + "/" + row.getType());
        }
        // A TreeMap sorts the keys, which makes the toString order fixed; a HashMap's order is
        // not.
        assertEquals("{1800000000=Phone banking/PHONE, support@bank.example=Write to us/EMAIL}", new java.util.TreeMap<String, String>(shown).toString());
    }

    /** The same CRN logs in on another install (an activated one), through the stand-in's HTTP as that app would. */
    static void logInOnAnotherInstall(BankServer server, String crn, String mpin) throws Exception {
        bankserver.Bank.Device phone = server.bank.deviceFor("another phone");
        // Lists the CRN on the other device, so the bank treats it as registered there.
        phone.crns.add(crn);
        // Builds the body as {"request":{"appID":…,"data":{"CRN":…,"mPin":…}}} using the other
        // device's app ID.
        org.json.JSONObject request = new org.json.JSONObject().put("request", new org.json.JSONObject().put("appID", phone.appId)
                .put("data", new org.json.JSONObject().put("CRN", crn).put("mPin", mpin)));
        java.net.HttpURLConnection http = (java.net.HttpURLConnection) new java.net.URL("http://127.0.0.1:" + BankServer.PORT + "/Login/VerifyMPin/1.0.2").openConnection();
        http.setDoOutput(true);
        // setDoOutput makes this a POST. The JSON goes URL-encoded as the form field
        // mobile_request.
        http.getOutputStream().write(("mobile_request=" + java.net.URLEncoder.encode(request.toString(), "UTF-8")).getBytes("UTF-8"));
        // An infoID of "0" is expected, so the test stops here if the bank refused the second
        // login.
        assertEquals("0", new org.json.JSONObject(new String(http.getInputStream().readAllBytes(), "UTF-8")).getJSONObject("response").getString("infoID"));
    }

    /** Forced logout: after the CRN logs in elsewhere, the old session's next request gets ESN0002 (action 55); OK drops the session and closes the logged-in screens (34). */
    @Test
    public void isLoggedOutWhenTheCrnLogsInElsewhere() throws Exception {
        BankServer server = TestApp.server();
        MenuTabScreen menu = TestApp.login("123456789", "123456");
        // The second login happens between two requests of the app's session, so the next one made
        // is the first to see it.
        logInOnAnotherInstall(server, "123456789", "123456");
        openSideMenu(menu, "MORE_PROFILE");
        ProfileDetailsScreen profile = TestApp.next(ProfileDetailsScreen.class);
        // The alert comes from the profile screen's first request after the other login.
        assertEquals("Your CRN has logged in on another device.", TestApp.alertMessage());
        TestApp.pressDialogButton(DialogInterface.BUTTON_NEUTRAL);
        TestApp.waitFor("the forced log out", () -> profile.isFinishing());
        assertEquals(34, shadowOf(profile).getResultCode());
        assertFalse(profile.isLoggedIn());
        // Hands the profile screen's result to the menu, which must then finish in turn.
        shadowOf(menu).receiveResult(profile.getIntent(), 34, null);
        assertTrue(menu.isFinishing());
    }
}
