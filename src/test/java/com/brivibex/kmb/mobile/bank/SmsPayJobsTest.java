/*
 * Covers the send-money-by-SMS screens against the test bank: sending after a validation stop,
 * sharing the claim link, cancelling a pending transfer, listing history and opening the
 * how-it-works page. Tests that need an existing transfer seed one with pendingTransfer. It debits
 * the account and adds the record to the bank's smsTransfers list, so the screens and the bank
 * work on that same JSONObject. installSmsApp registers a fake messaging app so the share chooser
 * has an entry; it must run before the share button is pressed.
 */
package com.brivibex.kmb.mobile.bank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TabHost;

import com.brivibex.kbank.mobile.R;
import com.brivibex.kmb.mobile.bank.sendmoneyviasms.SMSPAYConfirmationScreen;
import com.brivibex.kmb.mobile.bank.sendmoneyviasms.SMSPAYSendMoneyAckScreen;
import com.brivibex.kmb.mobile.bank.sendmoneyviasms.SMSPAYSendMoneyScreen;
import com.brivibex.kmb.mobile.bank.sendmoneyviasms.forgototp.SMSPAYCancelAckScreen;
import com.brivibex.kmb.mobile.bank.sendmoneyviasms.forgototp.SMSPAYCancelConfirmScreen;
import com.brivibex.kmb.mobile.bank.sendmoneyviasms.forgototp.SMSPAYReinitiateHomeScreen;
import com.brivibex.kmb.mobile.bank.sendmoneyviasms.hiw.SMSPAYHIW;
import com.brivibex.kmb.mobile.bank.sendmoneyviasms.trnxhistory.SMSPAYTransHistory;
import com.brivibex.testsupport.TestApp;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import bankserver.Bank;
import bankserver.BankServer;
import bankserver.BankingServices;

@RunWith(RobolectricTestRunner.class)
public class SmsPayJobsTest {

    /**
     * SMSPAYSNDMNY: a missing name is stopped with the app's words; validated, the sender's code on the confirmation,
     * sent; the acknowledgement shows its message, the claim link and its buttons' words, the account is debited and
     * the chosen share app is reported to the bank.
     */
    @Test
    public void sendsMoneyBySmsAndSharesTheLink() throws Exception {
        BankServer server = TestApp.server();
        TestApp.login("123456789", "123456").navigateToMenu2("SMSPAYSNDMNY", null);
        SMSPAYSendMoneyScreen screen = TestApp.next(SMSPAYSendMoneyScreen.class);
        // The balance label fills after the bank replies, and typing starts only after that.
        TestApp.waitFor("the balance", () -> Views.text(screen.findViewById(R.id.BA_SNDMONEYSMS_BALANCE_LBL_FRST)).contains("52,340"));
        TestApp.type(screen, R.id.BA_SNDMONEYSMS_MOBILE_NUMBER, "9988776655");
        // Submitted with only a mobile number, so validation must stop on the missing name.
        TestApp.click(screen, R.id.BA_SNDMONEYSMS_SUBMIT);
        assertEquals("Enter the beneficiary name.", TestApp.alertMessage());
        // Dismisses the alert with its neutral button before the form is used again.
        TestApp.pressDialogButton(android.content.DialogInterface.BUTTON_NEUTRAL);
        TestApp.type(screen, R.id.BA_SNDMONEYSMS_BENEF_NAME, "Meera");
        TestApp.type(screen, R.id.BA_SNDMONEYSMS_AMOUNT, "300");
        TestApp.click(screen, R.id.BA_SNDMONEYSMS_SUBMIT);
        SMSPAYConfirmationScreen confirm = TestApp.next(SMSPAYConfirmationScreen.class);
        // Six single-character boxes for the code; the loop types 1 to 6, so the bank should store
        // 123456.
        int[] boxes = {R.id.LG_CRMPIN_NEW_MPIN_TEXTBOX1, R.id.LG_CRMPIN_NEW_MPIN_TEXTBOX2, R.id.LG_CRMPIN_NEW_MPIN_TEXTBOX3,
                R.id.LG_CRMPIN_NEW_MPIN_TEXTBOX4, R.id.LG_CRMPIN_NEW_MPIN_TEXTBOX5, R.id.LG_CRMPIN_NEW_MPIN_TEXTBOX6};
        for (int i = 0; i < 6; i++) {
            TestApp.type(confirm, boxes[i], String.valueOf(i + 1));
        }
        TestApp.click(confirm, R.id.BA_SNDMONEYSMS_CONFORM_SUBMIT);
        SMSPAYSendMoneyAckScreen ack = TestApp.next(SMSPAYSendMoneyAckScreen.class);
        // Index 0 is taken as the transfer just sent.
        JSONObject sent = server.bank.part(BankingServices.State.class).smsTransfers.get(0);
        assertEquals("123456", sent.getString("code"));
        // Sending 300: 52,340.75 − 300 = 52,040.75.
        assertEquals(52040.75, server.bank.account("1011234567").balance, 0.001);
        // The link must be the fixed claim prefix followed by the reference the bank gave this
        // transfer.
        assertEquals("https://pay.example.com/claim/" + sent.getString("refNo"),
                Views.text(ack.findViewById(R.id.BA_SNDMONEYSMS_URL_LINK)).trim());
        assertEquals("Your money has been sent.", Views.text(ack.findViewById(R.id.messageTxt)).trim());
        assertEquals("Share this link and the code with the receiver.", Views.text(ack.findViewById(R.id.shareURLTextView)).trim());
        assertEquals("Another Transfer", Views.text(ack.findViewById(R.id.commonLeftButton)).trim());
        assertEquals("Home", Views.text(ack.findViewById(R.id.commonRightButton)).trim());

        // Registered only now, so the chooser opened next lists this app.
        installSmsApp();
        TestApp.click(ack, R.id.shareURLBtn);
        Dialog chooser = TestApp.dialog();
        ListView apps = (ListView) chooser.findViewById(com.brivibex.kmb.R.id.actionSharePopupListView);
        // Picks the first entry in the share list, the app just registered.
        apps.performItemClick(apps.getAdapter().getView(0, null, apps), 0, 0);
        // The bank records the chosen app's label under the key chennel on the same transfer
        // record; this happens asynchronously, so the test waits for it.
        TestApp.waitFor("the share reported", () -> "Messages".equals(sent.getString("chennel")));
    }

    /** SMSPAYUPDATEOTP, Cancel tab: a pending transfer is cancelled, confirmed and acknowledged; the money comes back. */
    @Test
    public void cancelsAPendingSmsTransfer() throws Exception {
        BankServer server = TestApp.server();
        // Seeded before login, so the Cancel tab lists it.
        JSONObject pending = pendingTransfer(server);
        TestApp.login("123456789", "123456").navigateToMenu2("SMSPAYUPDATEOTP", null);
        SMSPAYReinitiateHomeScreen screen = TestApp.next(SMSPAYReinitiateHomeScreen.class);
        TabHost tabs = (TabHost) screen.findViewById(android.R.id.tabhost);
        // Tab index 1 counts from zero.
        tabs.setCurrentTab(1); // the Cancel tab
        // Lets the tab switch finish, so the fragment tagged tab2 has a view to search.
        TestApp.idle();
        ListView rows = (ListView) screen.getSupportFragmentManager().findFragmentByTag("tab2").getView()
                .findViewById(R.id.SNDMONEY_SMS_REINIT_LISTVIEW);
        TestApp.waitFor("the pending transfers", () -> rows.getAdapter().getCount() == 1);
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
        SMSPAYCancelConfirmScreen confirm = TestApp.next(SMSPAYCancelConfirmScreen.class);
        TestApp.click(confirm, R.id.confirmButton);
        TestApp.next(SMSPAYCancelAckScreen.class);
        // This is the same JSONObject the bank holds, so the check shows the bank changed the
        // record in place.
        assertEquals("Cancelled", pending.getString("status"));
        // The 300 debited by pendingTransfer comes back: 52,040.75 + 300 = 52,340.75.
        assertEquals(52340.75, server.bank.account("1011234567").balance, 0.001);
    }

    /** SMSPAYHISTORY lists the customer's send-money transfers with their state. */
    @Test
    public void listsTheSmsTransferHistory() throws Exception {
        BankServer server = TestApp.server();
        pendingTransfer(server);
        TestApp.login("123456789", "123456").navigateToMenu2("SMSPAYHISTORY", null);
        SMSPAYTransHistory screen = TestApp.next(SMSPAYTransHistory.class);
        ListView rows = (ListView) screen.findViewById(R.id.SNDMONEY_SMS_TRANS_HISTORY_LISTVIEW);
        TestApp.waitFor("the transfers", () -> rows.getAdapter().getCount() == 1);
        String row = Views.text(rows.getAdapter().getView(0, null, rows));
        // The row must show both the payee's name and the Pending status; row serves as the
        // failure message.
        assertTrue(row, row.contains("Meera") && row.contains("Pending"));
    }

    /** SMSPAYHIW opens the how-it-works page that the config names. */
    @Test
    public void opensHowItWorks() throws Exception {
        TestApp.server();
        TestApp.login("123456789", "123456").navigateToMenu2("SMSPAYHIW", null);
        SMSPAYHIW screen = TestApp.next(SMSPAYHIW.class);
        WebView page = (WebView) screen.findViewById(R.id.commonWebView);
        // The URL comes from the config, and the web view's last loaded URL must equal it.
        assertEquals("http://127.0.0.1:8089/web/sendmoney-howitworks", shadowOf(page).getLastLoadedUrl());
    }

    /** A pending send-money transfer of 300 from the first account, as SMSEmailPay/SendMoney leaves it. */
    private static JSONObject pendingTransfer(BankServer server) throws Exception {
        Bank.Account from = server.bank.account("1011234567");
        // Dates are stored as millisecond strings. Expiry is seven days on: 7 × 86,400,000 ms =
        // 604,800,000 ms added to now.
        long now = System.currentTimeMillis();
        // The 300 debit is posted through the bank first, and its reference becomes the transfer's
        // refNo, so the balance and the record agree.
        JSONObject t = new JSONObject().put("refNo", server.bank.post(from, "Dr", 300, "SMS PAY TO 9988776655").ref)
                .put("recordID", "SMS1").put("CRN", "123456789").put("fromAccNo", from.number).put("amount", "300.00")
                .put("benefName", "Meera").put("benefMobileNo", "9988776655").put("status", "Pending")
                .put("requestDate", String.valueOf(now)).put("expiryDate", String.valueOf(now + 7 * 86400000L));
        // Added to the bank's shared state, where the screens' requests find it.
        server.bank.part(BankingServices.State.class).smsTransfers.add(t);
        return t;
    }

    /** A messaging app on the device that takes plain text to send. */
    private static void installSmsApp() {
        ActivityInfo activity = new ActivityInfo();
        activity.packageName = "org.example.messages";
        activity.name = "org.example.messages.Compose";
        activity.applicationInfo = new ApplicationInfo();
        activity.applicationInfo.packageName = activity.packageName;
        // The label the chooser shows, and the one the bank later records as the share channel.
        activity.applicationInfo.nonLocalizedLabel = "Messages";
        PackageInfo app = new PackageInfo();
        app.packageName = activity.packageName;
        app.applicationInfo = activity.applicationInfo;
        // Installs the package, so the package manager knows the app's details.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(app);
        ResolveInfo target = new ResolveInfo();
        target.activityInfo = activity;
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain");
        // Maps a plain-text ACTION_SEND intent to the fake activity, so resolving that intent
        // returns it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(send, target);
    }
}
